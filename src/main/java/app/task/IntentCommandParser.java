/*
 * Turns an incoming intent into an action: it reads an integer type code from one of two extras,
 * picks a record class for that code, and fills the record from the intent's extras bundle. The
 * other two methods hand an action to the builder, which returns either a message to send out or a
 * task to run locally.
 */
package app.task;

import android.content.Intent;

import apkmanager.stringen.v1.StringDecoder;

import app.component.ActionBuilder;
import app.component.SignedNotificationGuard;

import app.packet.BlobRecord;
import app.packet.ContentRecord;
import app.packet.CountedLabel;
import app.packet.DefaultRecord;
import app.packet.DeviceInfoPacket;
import app.packet.DocumentRecord;
import app.packet.GroupRecord;
import app.packet.ItemListRecord;
import app.packet.KeepAlivePacket;
import app.packet.PageRange;
import app.packet.ScreenInfoPacket;
import app.packet.SerialRecord;

import app.util.AppLogger;

public final class IntentCommandParser implements CommandParser {
    private ActionBuilder builder;

    public IntentCommandParser() {
        this.builder = new ActionBuilder();
    }

    @Override
    public final Action parseCommand(Intent intent) {
        Action record;
        // A missing primary extra reads as -1, and any negative value makes the code fall back to
        // the second extra.
        int extra = intent.getIntExtra(StringDecoder._se_v1("").intern(), -1);
        if (extra < 0) {
            extra = intent.getIntExtra(StringDecoder._se_v1("").intern(), -1);
        }
        // Codes 1–2 and 10–11 share a class that keeps the code; for example, code 11 gives a
        // device info packet built with 11. An unknown code, including -1 when neither extra is
        // present, gives null.
        switch (extra) {
            case 1:
            case 2:
                record = new GroupRecord(extra);
                break;
            case 3:
                record = new ContentRecord();
                break;
            case 4:
                record = new DocumentRecord();
                break;
            case 5:
                record = new BlobRecord();
                break;
            case 6:
                record = new DefaultRecord();
                break;
            case 7:
                record = new CountedLabel();
                break;
            case 8:
                record = new ItemListRecord();
                break;
            case 9:
                record = new KeepAlivePacket();
                break;
            case 10:
            case 11:
                record = new DeviceInfoPacket(extra);
                break;
            case 12:
                record = new ScreenInfoPacket();
                break;
            case 20:
                record = new SerialRecord();
                break;
            case 2016:
                record = new PageRange();
                break;
            default:
                record = null;
                break;
        }
        // Parameters are read only when a bundle can be built; otherwise the record is still
        // returned with unread fields after a debug log.
        if (record != null) {
            IntentExtras bundle = IntentExtras.fromIntent(intent);
            if (bundle == null) {
                AppLogger.logDebug(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            } else {
                record.readParams(bundle);
            }
        }
        return record;
    }

    @Override
    public final Task createMessage(Action action) {
        return ActionBuilder.buildMessage(action);
    }

    @Override
    public final SignedNotificationGuard createTask(Action action) {
        return ActionBuilder.buildTask(action);
    }
}
