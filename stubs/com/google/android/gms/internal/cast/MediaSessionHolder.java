// Stand-in for the Cast framework's session holder: handed the cast media session, or null when it ends.
package com.google.android.gms.internal.cast;

import android.support.v4.media.session.MediaSessionCompat;

public interface MediaSessionHolder {
    void setMediaSession(MediaSessionCompat session);
}
