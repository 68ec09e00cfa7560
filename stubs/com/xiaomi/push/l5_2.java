/* Stand-in for the Xiaomi push SDK: XML entity unescaping. */
package com.xiaomi.push;

public class l5_2 {
    public static String e(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
