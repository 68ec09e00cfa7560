// Stand-in for the Cast SDK: the id, then its namespaces, separated by slashes and commas.
package com.google.android.gms.cast;

final class CategoryFormatter {
    private CategoryFormatter() {
    }

    static String format(CategoryBuilder builder) {
        StringBuilder out = new StringBuilder(builder.getId());
        if (!builder.getNamespaces().isEmpty()) {
            out.append('/').append(String.join(",", builder.getNamespaces()));
        }
        return out.toString();
    }
}
