package app.storage;

import static org.junit.Assert.assertThrows;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void schemaFailureOnCreateReachesTheOpener() {
        // the schema statements are hidden strings (empty), which SQLite rejects; the opener must see that so the
        // database is not marked created
        SQLiteDatabase database = SQLiteDatabase.create(null);
        try {
            assertThrows(SQLException.class,
                    () -> new DatabaseHelper(RuntimeEnvironment.getApplication()).onCreate(database));
        } finally {
            database.close();
        }
    }
}
