// Stand-in for Play services ClientSettings: none are used here.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
