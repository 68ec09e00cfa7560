package app.country;

import app.R;

/** Views of a country-code row. */
public final class CountryViewIds {
    public static final int countryNameText = R.id.countryNameText;
    public static final int initialText = R.id.initialText;

    private CountryViewIds() {
    }
}
