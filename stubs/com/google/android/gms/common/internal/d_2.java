package com.google.android.gms.common.internal;

// Stand-in for Play services ClientSettings: none are used here.
public final class d_2 {
}
