package app.task;

import android.content.Intent;
import android.os.Bundle;

import apkmanager.stringen.v1.StringDecoder;

/**
 * A command packet exchanged with the push service: a request code, the package it comes from,
 * and the extras each packet writes and reads itself.
 */
public abstract class Action {
    private int requestCode;
    private String sourcePackage;
    private boolean background;

    public Action(int requestCode) {
        this.requestCode = requestCode;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /** The package the action belongs to. */
    public final String getTag() {
        return this.sourcePackage;
    }

    public final String getSourcePackage() {
        return this.sourcePackage;
    }

    public final void setSourcePackage(String sourcePackage) {
        this.sourcePackage = sourcePackage;
    }

    public final boolean isBackground() {
        return this.background;
    }

    protected abstract void writeExtras(IntentExtras extras);

    protected abstract void readExtras(IntentExtras extras);

    /** Reads the header that {@link #attachExtras} writes, then the packet's own extras. */
    public final void readParams(IntentExtras extras) {
        String source = extras.getData();
        if (source != null) {
            this.sourcePackage = source;
        }
        this.background = extras.getBoolean("background");
        readExtras(extras);
    }

    /**
     * Writes the header (source package, then the request code under the key that
     * {@link IntentCommandParser} reads), then the packet's own extras.
     */
    public final void attachExtras(IntentExtras extras) {
        extras.putString(StringDecoder._se_v1("").intern(), this.sourcePackage);
        extras.putInt(StringDecoder._se_v1("").intern(), this.requestCode);
        extras.putBoolean("background", this.background);
        writeExtras(extras);
    }

    public final void applyToServiceIntent(Intent intent) {
        applyTo(intent);
    }

    public final void applyToReceiverIntent(Intent intent) {
        applyTo(intent);
    }

    private void applyTo(Intent intent) {
        IntentExtras extras = new IntentExtras(this.sourcePackage, intent.getPackage(), new Bundle());
        attachExtras(extras);
        intent.putExtras(extras.getExtras());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '(' + this.requestCode + ')';
    }
}
