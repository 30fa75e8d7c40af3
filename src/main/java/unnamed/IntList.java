/*
 * ArrayList of Integer used as an int array. Reading past the end gives 0, and writing past the
 * end first pads the list with zeros. swap exchanges two positions through these methods.
 */
package unnamed;

import java.util.ArrayList;

/** ArrayList of int
 */

public final class IntList extends ArrayList {

  final PieSeries chart;

  public IntList(PieSeries chart, int initialCapacity) {
    super(initialCapacity);
    this.chart = chart;
  }

  final void swap(int a, int b) {
    int old = valueAt(a);
    setValue(a, valueAt(b));
    setValue(b, old);
  }

  public int valueAt(int index) {
    return (index < size()) ? ((Integer) super.get(index)).intValue() : 0;
  }

  public void setValue(int i, int v) {
    // On a list of size 2, setValue(5, 7) adds zeros at positions 2 to 5 and then sets position 5
    // to 7.
    while (size() <= i) {
      add(new Integer(0));
    }
    set(i, new Integer(v));
  }
}
