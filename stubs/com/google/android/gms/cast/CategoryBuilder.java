// Stand-in for the Cast SDK: collects an application id and its namespaces for CategoryFormatter.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CategoryBuilder {
    private String id;
    private final List<String> namespaces = new ArrayList<>();

    CategoryBuilder(Object unused) {
    }

    static void setApplicationId(CategoryBuilder builder, String id) {
        builder.id = id;
    }

    static void addNamespaces(CategoryBuilder builder, Collection namespaces) {
        for (Object namespace : namespaces) {
            builder.namespaces.add(String.valueOf(namespace));
        }
    }

    static CategoryBuilder build(CategoryBuilder builder) {
        return builder;
    }

    String getId() {
        return id;
    }

    List<String> getNamespaces() {
        return namespaces;
    }
}
