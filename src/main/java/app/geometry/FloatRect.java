package app.geometry;

/** A rectangle of float edges, compared by value. */
public abstract class FloatRect {

    public static FloatRect create(float left, float top, float right, float bottom) {
        return new ImmutableFloatRect(left, top, right, bottom);
    }

    public abstract float getLeft();

    public abstract float getTop();

    public abstract float getRight();

    public abstract float getBottom();
}
