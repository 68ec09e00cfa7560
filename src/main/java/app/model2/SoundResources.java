package app.model2;

import app.R;

/** Sound resources of the scanner. */
public final class SoundResources {
    /** The short beep played when a code is read. */
    public static final int feedbackSound = R.raw.scan_beep;

    private SoundResources() {
    }
}
