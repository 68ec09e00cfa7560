package androidx.fragment.app;

/* Stand-in for androidx.fragment (an AAR, not served): a Fragment, built on the platform fragment
   (requestPermissions goes through the host activity). */
public class Fragment extends android.app.Fragment {
}
