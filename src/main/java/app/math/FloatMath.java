/*
 * Rounds a float to the nearest int and rejects NaN rather than letting Math.round turn it into 0.
 */
package app.math;

import apkmanager.stringen.v1.StringDecoder;

/**
 * Float负责处理nan的情况
 */
abstract class FloatMath extends BaseMath {
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException(StringDecoder._se_v1("").intern());
        }

        return Math.round(value);
    }
}
