/*
 * Holds a mutable record of two string values, a tag, a number and a note, which are filled in
 * through setters and read back through two getters. toString joins all five fields in a fixed
 * order, with decoded literal pieces between them.
 */
package app.info;

import apkmanager.stringen.v1.StringDecoder;

public final class InfoRecord {
    private String primaryValue;
    private String tag;
    private int number;
    private String note;
    private String secondaryValue;

    public final String getSecondaryValue() {
        return this.secondaryValue;
    }

    public final String getPrimaryValue() {
        return this.primaryValue;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }

    public final void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Concatenates primaryValue, tag, secondaryValue, number and note in that order between
        // six decoded pieces; a null field appears as the text "null".
        return StringDecoder._se_v1("").intern() + this.primaryValue + StringDecoder._se_v1("").intern() + this.tag + StringDecoder._se_v1("").intern() + this.secondaryValue + StringDecoder._se_v1("").intern() + this.number + StringDecoder._se_v1("").intern() + this.note + StringDecoder._se_v1("").intern();
    }
}
