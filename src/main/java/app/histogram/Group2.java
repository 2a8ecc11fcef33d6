/*
 * Holds a keyed pair of ranges, with the start and end angles each paired with arcAngle, plus an
 * int array. Identity rests only on the key, so equal keys compare equal and hash alike whatever
 * the ranges or sizes.
 */
package app.histogram;

import app.geometry.Range;

public final class Group2 {
  public final int key;
  public final Range[] ranges;
  public final int[] sizes;

  public Group2(int index, int startAngle, int endAngle, int arcAngle, int[] values) {
    this.key = index;
    this.sizes = values;
    this.ranges = new Range[]{
        new Range(startAngle, arcAngle),
        new Range(endAngle, arcAngle)
    };
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Group2) {
      Group2 group = (Group2) o;
      return key == group.key;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return key;
  }
}
