package app.base;

/**
 * Common base of the score histograms.
 */
public abstract class HistogramBase {
}
