/* Stand-in for androidx.appcompat's activity base class AppCompatActivity (an AAR, not served); used as a type only. */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
