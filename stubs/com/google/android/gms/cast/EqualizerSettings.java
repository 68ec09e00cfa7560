// Stand-in for the Cast API equalizer settings: not reported here.
package com.google.android.gms.cast;

public final class EqualizerSettings {
}
