/*
 * Holds one grid row: boxed point indexes by column position, with -1 marking an empty cell, sized
 * for 2000 entries.
 */
package unnamed;

import java.util.ArrayList;

public final class GridRow extends ArrayList {
   final SurfacePlot owner;

   public GridRow(SurfacePlot owner) {
      super(2000);
      this.owner = owner;
   }

   public int getValue(int index) {
      return (Integer)super.get(index);
   }

   public void setValue(int index, int value) {
      super.set(index, new Integer(value));
   }
}
