package com.google.android.gms.common.internal;

// Stand-in for Play services common: the short name of Preconditions.
public final class n_2 extends Preconditions {
}
