// Stand-in for the Cast API ApplicationMetadata: the receiver application's id and name.
package com.google.android.gms.cast;

import java.util.Objects;

public final class d_2 {
    private final String applicationId;
    private final String name;

    public d_2(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && Objects.equals(((d_2) o).applicationId, applicationId)
                && Objects.equals(((d_2) o).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }
}
