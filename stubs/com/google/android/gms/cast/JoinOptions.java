// Stand-in for the Cast API JoinOptions: none are used.
package com.google.android.gms.cast;

public final class JoinOptions {
}
