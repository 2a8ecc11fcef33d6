package app.histogram;

import app.base.HistogramBase;

public abstract class ScoreHistogram extends HistogramBase {
  public final int[] smallCounts;
  public final int[] bins;
  public final float[] smallValues;
  public final float[] values;
  public final int[] firstHalf;
  public final int[] secondHalf;

  public ScoreHistogram() {
    this.smallCounts = new int[4];
    this.bins = new int[8];
    this.smallValues = new float[4];
    this.values = new float[4];
    // Both halves take half of bins, so with 8 bins each holds 4 counts.
    this.firstHalf = new int[bins.length / 2];
    this.secondHalf = new int[bins.length / 2];
  }

  // Lowers the count at the index whose value is the smallest.
  public static void decrementAtMin(float[] values, int[] array) {
    float min = values[0];
    int offset = 0;

    // The loop is bounded by array, so values must be at least as long as array; on ties the
    // earliest index wins.
    for (int i = 1; i < array.length; i++) {
      float value = values[i];
      if (value < min) {
        min = value;
        offset = i;
      }
    }
    array[offset]--;
  }

  // Raises the count at the index whose value is the largest.
  public static void incrementAtMax(float[] values, int[] array) {
    float max = values[0];
    int offset = 0;

    // Same bounds rule as decrementAtMin: values must be at least as long as array, and ties keep
    // the earliest index.
    for (int i = 1; i < array.length; i++) {
      float value = values[i];
      if (value > max) {
        max = value;
        offset = i;
      }
    }
    array[offset]++;
  }

  // The first two counts must make up a fixed share of the total,
  // and no count may reach ten times the smallest one.
  public static boolean isValidRatio(int[] sums) {
    int total = sums[0] + sums[1];
    int totalFirst = total;
    total += sums[2];
    total += sums[3];
    // Example: {40, 45, 10, 5} gives 85 / 100 = 0.85, which passes. A total of zero gives NaN,
    // which fails the range check.
    float ratio = (float) totalFirst / total;
    if (!(ratio >= 0.7916667F && ratio <= 0.89285713F)) {
      return false;
    }

    // total is reused here as the running minimum.
    total = Integer.MAX_VALUE;
    int max = Integer.MIN_VALUE;

    for (int i : sums) {
      if (i > max) {
        max = i;
      }

      if (i < total) {
        total = i;
      }
    }
    // A zero count always fails, since the largest count cannot be below 10 * 0.
    return max < 10 * total;
  }
}
