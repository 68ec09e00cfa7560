/*
 * Mirrors three string resource ids from the app's R class as constants for the contacts list.
 */
package res;

import app.R;

/** String ids of the contacts list. */
public final class StringIds {
    public static final int m1_invitatjoin = R.string.m1_invitatjoin;
    public static final int m1_add_friend = R.string.m1_add_friend;
    public static final int n1_contacts_friended = R.string.n1_contacts_friended;

    private StringIds() {
    }
}
