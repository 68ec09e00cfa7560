/* Stand-in for the Xiaomi push SDK: an XML element tree node. */
package com.xiaomi.push;

import java.util.List;

public class y4_2 {
    public final String name;
    public final String namespace;
    public final String[] attrNames;
    public final String[] attrValues;
    public final String text;
    public final List children;

    public y4_2(String name, String namespace, String[] attrNames, String[] attrValues, String text, List children) {
        this.name = name;
        this.namespace = namespace;
        this.attrNames = attrNames;
        this.attrValues = attrValues;
        this.text = text;
        this.children = children;
    }
}
