// Stand-in for the Cast SDK: collects an application id and its namespaces for r2_2.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class p2_2 {
    private String id;
    private final List<String> namespaces = new ArrayList<>();

    p2_2(Object unused) {
    }

    static void access$6900(p2_2 builder, String id) {
        builder.id = id;
    }

    static void access$7100(p2_2 builder, Collection namespaces) {
        for (Object namespace : namespaces) {
            builder.namespaces.add(String.valueOf(namespace));
        }
    }

    static p2_2 c(p2_2 builder) {
        return builder;
    }

    String getId() {
        return id;
    }

    List<String> getNamespaces() {
        return namespaces;
    }
}
