/*
 * IntPair with a Group2 and a mutable count; equality ignores both.
 */
package app.histogram;

public final class CountedIntPair extends IntPair {
  public final Group2 group;
  public int count;

  public CountedIntPair(int x, int y, Group2 group) {
    super(x, y);
    this.group = group;
  }
}
