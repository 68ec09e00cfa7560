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

    public final void setNumber(int i) {
        this.number = i;
    }

    public final void setNote(String str) {
        this.note = str;
    }

    public final void setSecondaryValue(String str) {
        this.secondaryValue = str;
    }

    public final void setPrimaryValue(String str) {
        this.primaryValue = str;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    @Override
    public String toString() {
        return StringDecoder._se_v1("").intern() + this.primaryValue + StringDecoder._se_v1("").intern() + this.tag + StringDecoder._se_v1("").intern() + this.secondaryValue + StringDecoder._se_v1("").intern() + this.number + StringDecoder._se_v1("").intern() + this.note + StringDecoder._se_v1("").intern();
    }
}
