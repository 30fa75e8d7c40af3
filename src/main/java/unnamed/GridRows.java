/*
 * Holds a SurfacePlot's grid rows by position; a slot stays null until its row is created.
 */
package unnamed;

import java.util.ArrayList;

public final class GridRows extends ArrayList {
   final SurfacePlot owner;

   public GridRows(SurfacePlot owner) {
      super();
      this.owner = owner;
   }

   public GridRow getRow(int index) {
      return (GridRow)super.get(index);
   }

   public void reserve(int capacity) {
      ensureCapacity(capacity);
   }
}
