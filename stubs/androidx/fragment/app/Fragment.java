/* Stand-in for androidx.fragment (an AAR, not served): a Fragment, built on the platform fragment
   (requestPermissions goes through the host activity). */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
