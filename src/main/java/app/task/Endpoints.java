/*
 * Holds three content provider Uri constants, each parsed once when the class loads. The private
 * constructor stops the class from being instantiated.
 */
package app.task;

import android.net.Uri;

import apkmanager.stringen.v1.StringDecoder;

/** The push service's content provider addresses. */
public final class Endpoints {
    public static final Uri primaryUri = Uri.parse(StringDecoder._se_v1("").intern());
    public static final Uri secondaryUri = Uri.parse(StringDecoder._se_v1("").intern());
    public static final Uri tertiaryUri = Uri.parse(StringDecoder._se_v1("").intern());

    private Endpoints() {
    }
}
