/*
 * Holds three ints fixed at construction with no getters, so toString is the only way their values
 * leave the object, printed in first, second, third order.
 */
package app.model2;

import apkmanager.stringen.v1.StringDecoder;

public class IntTriple {
    private final int third;
    private final int first;
    private final int second;

    public IntTriple(int first, int second, int third) {

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        return StringDecoder._se_v1("").intern() + this.first + StringDecoder._se_v1("").intern() + this.second + StringDecoder._se_v1("").intern() + this.third + "";
    }
}
