package res;

import app.R;

/** Array ids of the contacts list. */
public final class ArrayIds {
    public static final int random_color = R.array.random_color;

    private ArrayIds() {
    }
}
