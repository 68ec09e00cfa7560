/*
 * Keeps a record of a url, expected size, hash and received count, persisted in a
 * SharedPreferences file named by a fixed prefix plus name. load reads it back, matches tests
 * whether the record belongs to given parameters, setInfo starts a fresh record in memory, and
 * saveReceived updates the count and writes all four fields.
 */
package com.huawei.hms.availableupdate;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.StringDecoder;

public class UpdateInfo {
    public String url;
    public int size;
    public String hash;
    public int received;

    public void load(Context context, String name) {
        // Mode 0 is MODE_PRIVATE. Missing keys load as "" and 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder._se_v1("").intern() + name, 0);
        this.url = sharedPreferences.getString(StringDecoder._se_v1("").intern(), "");
        this.size = sharedPreferences.getInt(StringDecoder._se_v1("").intern(), 0);
        this.hash = sharedPreferences.getString(StringDecoder._se_v1("").intern(), "");
        this.received = sharedPreferences.getInt(StringDecoder._se_v1("").intern(), 0);
    }

    public boolean matches(String url, int size, String hash) {
        String value;
        // True only when url, size and hash all equal the stored ones and received does not exceed
        // size. With stored size 1000 and received 400 it is true; with received 1200 it is false.
        // Any null argument or stored string gives false.
        if (url == null || hash == null || (value = this.url) == null || !value.equals(url) || this.size != size || (value = this.hash) == null || !value.equals(hash) || this.received > this.size) {
            return false;
        }
        return true;
    }

    public int getReceived() {
        return this.received;
    }

    public int getSize() {
        return this.size;
    }

    public void saveReceived(Context context, int received, String name) {
        this.received = received;
        save(context, name);
    }

    public void setInfo(String url, int size, String hash) {
        this.url = url;
        this.size = size;
        this.hash = hash;
        // Resets received to zero; nothing is persisted until save runs.
        this.received = 0;
    }

    public final void save(Context context, String name) {
        SharedPreferences.Editor edit = context.getSharedPreferences(StringDecoder._se_v1("").intern() + name, 0).edit();
        edit.putString(StringDecoder._se_v1("").intern(), this.url);
        edit.putInt(StringDecoder._se_v1("").intern(), this.size);
        edit.putString(StringDecoder._se_v1("").intern(), this.hash);
        edit.putInt(StringDecoder._se_v1("").intern(), this.received);
        // commit writes synchronously and its boolean result is ignored.
        edit.commit();
    }
}
