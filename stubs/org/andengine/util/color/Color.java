// Stand-in for AndEngine (a whole game engine not served by any registry): no OpenGL and no drawing.
package org.andengine.util.color;

/** Immutable RGBA colour, components 0..1. */
public final class Color {
    public static final Color RED = new Color(1f, 0f, 0f);
    public static final Color GREEN = new Color(0f, 1f, 0f);
    public static final Color BLUE = new Color(0f, 0f, 1f);
    public static final Color YELLOW = new Color(1f, 1f, 0f);
    public static final Color PINK = new Color(1f, 0.75f, 0.8f);
    public static final Color WHITE = new Color(1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f);
    public static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);

    /**
     * These are final here, whereas AndEngine's Color can be changed in place through its setters.
     */
    private final float mRed, mGreen, mBlue, mAlpha;

    public Color(float red, float green, float blue) { this(red, green, blue, 1f); }

    public Color(float red, float green, float blue, float alpha) {
        mRed = red; mGreen = green; mBlue = blue; mAlpha = alpha;
    }

    public float getRed() { return mRed; }
    public float getGreen() { return mGreen; }
    public float getBlue() { return mBlue; }
    public float getAlpha() { return mAlpha; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof Color)) return false;
        Color c = (Color) o;
        return Float.compare(mRed, c.mRed) == 0 && Float.compare(mGreen, c.mGreen) == 0
                && Float.compare(mBlue, c.mBlue) == 0 && Float.compare(mAlpha, c.mAlpha) == 0;
    }

    @Override public int hashCode() {
        int h = Float.floatToIntBits(mRed);
        h = 31 * h + Float.floatToIntBits(mGreen);
        h = 31 * h + Float.floatToIntBits(mBlue);
        return 31 * h + Float.floatToIntBits(mAlpha);
    }

    @Override public String toString() {
        return "Color(" + mRed + ", " + mGreen + ", " + mBlue + ", " + mAlpha + ")";
    }
}
