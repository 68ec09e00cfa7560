package app.country;

import app.R;

/** Layout of a country-code row. */
public final class CountryLayouts {
    public static final int itemCountryCode = R.layout.item_country_code;

    private CountryLayouts() {
    }
}
