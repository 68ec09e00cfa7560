/*
 * Stores four float edge coordinates, fixed at construction, and returns them through the
 * FloatRect getters. Equality is by value against any FloatRect and compares each edge by its
 * float bit pattern. hashCode mixes the same bit patterns, so equal rectangles hash alike.
 */
package app.geometry;

import apkmanager.stringen.v1.StringDecoder;

final class ImmutableFloatRect extends FloatRect {

    private final float left, top, right, bottom;

    /**
     * Edges are stored as given, and nothing checks that left is below right or top below bottom.
     */
    ImmutableFloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public float getLeft() {
        return left;
    }
    @Override
    public float getRight() {
        return right;
    }

    @Override
    public float getBottom() {
        return bottom;
    }
    @Override
    public float getTop() {
        return top;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FloatRect) {
            FloatRect that = (FloatRect) o;
            // Comparing bit patterns makes NaN equal to NaN but makes 0.0f differ from -0.0f,
            // which matches hashCode below.
            return (Float.floatToIntBits(this.left)
                    == Float.floatToIntBits(that.getLeft()))
                    && (Float.floatToIntBits(this.top)
                    == Float.floatToIntBits(that.getTop()))
                    && (Float.floatToIntBits(this.right)
                    == Float.floatToIntBits(that.getRight()))
                    && (Float.floatToIntBits(this.bottom)
                    == Float.floatToIntBits(that.getBottom()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed by multiply-then-xor in left, top, right, bottom order, so swapping
        // two edges changes the hash.
        h *= 1000003;
        h ^= Float.floatToIntBits(this.left);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.top);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.right);
        h *= 1000003;
        h ^= Float.floatToIntBits(this.bottom);
        return h;
    }

    @Override
    public String toString() {
        return StringDecoder._se_v1("").intern() + left
                + StringDecoder._se_v1("").intern() + top
                + StringDecoder._se_v1("").intern() + right
                + StringDecoder._se_v1("").intern() + bottom + StringDecoder._se_v1("").intern();
    }
}
