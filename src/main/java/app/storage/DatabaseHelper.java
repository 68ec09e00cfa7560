/*
 * Opens a SQLite database under a fixed name at schema version 1. On first creation, it builds the
 * whole schema as one execSQL statement assembled from createStatements. Creation runs under the
 * static lock, and SQL failures are logged to ClientReportLog before being rethrown. Upgrades
 * change nothing.
 */
package app.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import apkmanager.stringen.v1.StringDecoder;

import logging.ClientReportLog;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Public and static, so any code holding this monitor is excluded from schema creation across
     * all helper instances.
     */
    public static final Object lock = new Object();

    private static int databaseVersion = 1;

    private static final String[] createStatements = {
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern(),
        StringDecoder._se_v1("").intern()
    };

    public DatabaseHelper(Context context) {
        super(context, StringDecoder._se_v1("").intern(), null, databaseVersion);
    }

    private void createSchema(SQLiteDatabase database) {
        // Entries are taken in pairs; each pair is joined and the pairs are joined into one statement.
        StringBuilder sb = new StringBuilder(StringDecoder._se_v1("").intern());
        // With 12 entries, i runs 0, 2, …, 10 for six pairs. An odd count would leave the last
        // entry unused.
        for (int i = 0; i < createStatements.length - 1; i += 2) {
            if (i != 0) {
                sb.append(StringDecoder._se_v1("").intern());
            }

            sb.append(createStatements[i]);
            sb.append(StringDecoder._se_v1("").intern());
            sb.append(createStatements[i + 1]);
        }
        sb.append(StringDecoder._se_v1("").intern());
        // The schema goes to the database as one statement in a single call.
        database.execSQL(sb.toString());
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        synchronized(lock) {
            try {
                createSchema(database);
            } catch (SQLException e) {
                ClientReportLog.logException(e);
                // Rethrowing makes SQLiteOpenHelper's open fail instead of leaving a partly
                // created schema unnoticed.
                throw e;
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
