package com.google.android.gms.cast;

// Stand-in for the Cast API JoinOptions: none are used.
public final class k {
}
