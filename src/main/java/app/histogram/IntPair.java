/*
 * Immutable pair of ints compared by both values.
 */
package app.histogram;

public class IntPair {
  public final int first;
  public final int second;

  public IntPair(int f, int s) {
    this.first = f;
    this.second = s;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof IntPair) {
      IntPair p = (IntPair) o;
      return first == p.first && second == p.second;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The XOR hash makes swapped pairs collide, e.g. (3,5) and (5,3) both give 6; equal pairs
    // still hash equal.
    return first ^ second;
  }

  @Override
  public final String toString() {
    // Renders as first(second), e.g. 3(5).
    return first + "(" + second + ')';
  }
}
