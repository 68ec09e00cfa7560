// Stand-in for Play services common: the short name of Preconditions.
package com.google.android.gms.common.internal;

public final class n_2 extends Preconditions {
}
