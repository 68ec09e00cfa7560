/*
 * Translates between four decoded name strings and the integer codes 0 to 3, in both directions,
 * with null standing for any input that has no mapping. Both methods are static and keep no state,
 * so they can be called in any order.
 */
package app.codec;

import apkmanager.stringen.v1.StringDecoder;

public abstract class CodeMapper {

    public static Integer codeOf(String name) {
        if (name != null) {
            // Switching on the hash first narrows the search, and the equals test after it guards
            // against a different string with the same hash; such a string falls to break and ends
            // at the null return.
            switch (name.hashCode()) {
                case -1118317585:
                    if (name.equals(StringDecoder._se_v1("").intern())) {
                        return 3;
                    }
                    break;
                case 1645952171:
                    if (name.equals(StringDecoder._se_v1("").intern())) {
                        return 0;
                    }
                    break;
                case -962896020:
                    if (name.equals(StringDecoder._se_v1("").intern())) {
                        return 2;
                    }
                    break;
                case 1645938909:
                    if (name.equals(StringDecoder._se_v1("").intern())) {
                        return 1;
                    }
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    public static String nameOf(Integer code) {
        if (code != null) {
            // Codes outside 0 to 3 match no case and reach the null return, as does a null code.
            switch (code) {
                case 0:
                    return StringDecoder._se_v1("").intern();
                case 1:
                    return StringDecoder._se_v1("").intern();
                case 2:
                    return StringDecoder._se_v1("").intern();
                case 3:
                    return StringDecoder._se_v1("").intern();
            }
        }
        return null;
    }
}
