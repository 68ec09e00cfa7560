// Stand-in for the Cast API ApplicationMetadata: the receiver application's id and name.
package com.google.android.gms.cast;

import java.util.Objects;

public final class ApplicationMetadata {
    private final String applicationId;
    private final String name;

    /**
     * Only id and name are kept; Cast's class also holds namespaces and images.
     */
    public ApplicationMetadata(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApplicationMetadata && Objects.equals(((ApplicationMetadata) o).applicationId, applicationId)
                && Objects.equals(((ApplicationMetadata) o).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }
}
