package app.geometry;

/**
 * A start value and an extent, kept as given.
 */
public final class Range {
    public final float start;
    public final float extent;

    public Range(float start, float extent) {
        this.start = start;
        this.extent = extent;
    }
}
