/*
 * Lays a series' points out on a two-dimensional grid of point indexes so a surface can be drawn
 * cell by cell, and can fill the series with sample heights. X values select the row slot and Z
 * values the column, either by rank among the distinct values (sorted mode) or by rounded distance
 * from the minimum; positions start at 1. updateGridSize runs from noop whenever there are points;
 * it rebuilds the grid and stores its width and height. isCellValid then checks the four corners
 * of a cell and records their point indexes. plotGrid replaces all points with a width-by-height
 * sample surface from sampleValue, then rebuilds the gradient stops.
 */
package unnamed;

import java.util.ArrayList;

public class SurfacePlot extends GradientSeries {
   protected boolean rendering;
   /**
    * Holds 2000 slots, each null until setValue creates a row for that X position.
    */
   protected GridRows rows = new GridRows(this);
   protected int gridWidth = 10;
   protected int gridHeight = 10;
   private boolean sortedMode;
   /**
    * Point indexes at the four corners of the cell last checked by isCellValid.
    */
   protected int corner00;
   protected int corner10;
   protected int corner11;
   protected int corner01;
   /**
    * Distances from a cell's first corner to its opposite row and column, read by isCellValid.
    */
   protected int rowOffset;
   protected int colOffset;
   protected int cellRows;
   protected int cellCols;
   /**
    * When set, supplies every sample height in place of the built-in surface.
    */
   private ValueFunction valueFunction;
   public SurfacePlot() {
      this((Chart)null);
   }

   public SurfacePlot(Chart value) {
      super(value);
      // ArrayList.set works only on existing indexes, so all 2000 slots are added as null up
      // front.
      rows.reserve(2000);

      for(int i = 0; i < 2000; ++i) {
         this.rows.add((GridRow)null);
      }

   }

   // Appends key when it is not among the first count entries; returns the new count.
   private static int addUnique(int count, double[] keys, double key) {
      int i = 0;

      // Needs a count of at least 1; with 0 the loop never runs and nothing is added. A new key is
      // stored at index count, and the next pass then finds it and stops. The arrays hold 2000
      // keys.
      while(i < count) {
         if (keys[i] == key) {
            break;
         }

         if (++i == count) {
            keys[i] = key;
            ++count;
         }
      }

      return count;
   }

   /**
    * Creates row x on first use, with 2000 cells set to -1 meaning no point, then stores the point
    * index.
    */
   private void setValue(int x, int y, int value) {
      if (this.rows.get(x) == null) {
         this.rows.set(x, new GridRow(this));

         for(int t = 0; t < 2000; ++t) {
            this.rows.getRow(x).add(new Integer(-1));
         }
      }

      this.rows.getRow(x).setValue(y, value);
   }

   // Sorts the entries from index 1 on; index 0 keeps the origin.
   private static void sortValues(int count, double[] keys) {
      // Selection sort. Index 0 holds the minimum passed in as the origin, so it is already in
      // place. Example: 1, 9, 4, 6 becomes 1, 4, 6, 9.
      for(int i = 1; i < count - 1; ++i) {
         double lValue = keys[i];
         int index = i;

         for(int t = i + 1; t < count; ++t) {
            if (keys[t] < lValue) {
               lValue = keys[t];
               index = t;
            }
         }

         if (index != i) {
            keys[index] = keys[i];
            keys[i] = lValue;
         }
      }

   }

   // Returns the one-based position of key.
   private static int indexOf(int count, double[] keys, double key) {
      int index;
      // Example: keys 3, 5, 8 with key 5 give 2, so the smallest key maps to position 1 and slot 0
      // stays unused.
      for (index = 0; key != keys[index] && index < count; ++index) {
      }

      ++index;
      return index;
   }

   private GridSize buildSortedGrid(double xOrigin, double yOrigin) {
      // Collects the distinct X and Z values, sorts them, and files each point under the ranks of
      // its X and Z. Example: X values 2, 5, 9 make a width of 3, and a point at X 5 goes to row
      // 2.
      int i = 0;
      double[] xKeys = new double[2000];
      double[] yKeys = new double[2000];
      xKeys[0] = xOrigin;
      yKeys[0] = yOrigin;
      int yCount = 1;
      int xCount = 1;

      for(int t = 0; t < this.getCount(); ++t) {
         xCount = addUnique(xCount, xKeys, this.getXValues().getValue(t));
         yCount = addUnique(yCount, yKeys, this.getZValues().getValue(t));
      }

      sortValues(xCount, xKeys);
      sortValues(yCount, yKeys);

      for(; i < this.getCount(); ++i) {
         this.setValue(indexOf(xCount, xKeys, this.getXValues().getValue(i)), indexOf(yCount, yKeys, this.getZValues().getValue(i)), i);
      }

      return new GridSize(this, xCount, yCount);
   }

   private GridSize buildLinearGrid(double xOrigin, double yOrigin) {
      // Treats values as whole-number steps from the origin: position = round(value - origin) + 1.
      // The size counts every step up to the maximum, even where no point lies. Example: X from 10
      // to 14 gives width 5, and X 13 goes to row 4.
      int xCount = ChartUtils.round(this.getXValues().getMaximum() - xOrigin) + 1;
      int yCount = ChartUtils.round(this.getZValues().getMaximum() - yOrigin) + 1;

      for(int i = 0; i < this.getCount(); ++i) {
         int xIndex = ChartUtils.round(this.getXValues().getValue(i) - xOrigin) + 1;
         int yIndex = ChartUtils.round(this.getZValues().getValue(i) - yOrigin) + 1;
         this.setValue(xIndex, yIndex, i);
      }

      return new GridSize(this, xCount, yCount);
   }

   // Uses the value function when set, else a built-in sample surface.
   private double sampleValue(int x, int y) {
      if (this.valueFunction != null) {
         return this.valueFunction.evaluate(this, x, y);
      } else {
         // Without a function, the built-in surface is produced only while canFillSamples or
         // rendering holds, otherwise 0. It combines two squared cosine waves scaled by the grid
         // size with a slower cosine along y.
         return !this.canFillSamples() && !this.rendering ? 0.0D : ChartUtils.power(Math.cos((double)x / ((double)this.gridWidth * 0.2D)), 2.0D) * 0.5D + ChartUtils.power(Math.cos((double)y / ((double)this.gridHeight * 0.2D)), 2.0D) - Math.cos((double)y / ((double)this.gridHeight * 0.5D));
      }
   }

   private void clearRows() {
      // Nulls every slot but keeps all 2000, so later set calls still have a valid index.
      for(int i = 0; i < 2000; ++i) {
         this.rows.set(i, (GridRow)null);
      }

   }

   @Override
   public void clearAllLists() {
      super.clearAllLists();
      this.refresh.setSortOrder(SortOrder.NONE);
      // Also drops all grid rows, so no point indexes from the cleared data remain.
      this.clearRows();
   }

   public boolean isSortedMode() {
      return this.sortedMode;
   }

   protected boolean shouldReverseAxis() {
      boolean r = this.chart.getAxes().getBottomAxis().isInverted();
      // The result is true when exactly one holds: the bottom axis is inverted, or the rotation is
      // strictly between 90 and 270.
      if (this.chart.getAspect().getRotation() > 90 && this.chart.getAspect().getRotation() < 270) {
         if (!r) {
            r = true;
         } else {
            r = false;
         }
      }

      return r;
   }

   /**
    * Whether cells are drawn in ascending depth order: true when exactly one holds, the depth
    * axis is inverted or the chart is seen from behind (rotation strictly between 90 and 270).
    */
   protected boolean isZAscending() {
      int rotation = this.chart.getAspect().getRotation();
      return this.chart.getAxes().getFrontWall().isInverted() != (rotation > 90 && rotation < 270);
   }

   protected boolean needsSampling() {
      // plotGrid fills samples only when this is true.
      return this.canFillSamples() || this.rendering || this.valueFunction != null;
   }

   public void updateGridSize() {
      // The minima become the grid origin, which maps to position 1.
      double divXStart = this.getXValues().getMinimum();
      double divYStart = this.getZValues().getMinimum();
      GridSize s;
      if (this.sortedMode) {
         s = this.buildSortedGrid(divXStart, divYStart);
      } else {
         s = this.buildLinearGrid(divXStart, divYStart);
      }

      if (s.width != this.gridWidth) {
         this.gridWidth = s.width;
      }

      if (s.height != this.gridHeight) {
         this.gridHeight = s.height;
      }

   }

   public int getGridWidth() {
      return this.gridWidth;
   }

   @Override
   protected void copyFromList(ArrayList source) {
      // The grid size is copied only when the first source's class is exactly GridTool (the surface), so
      // subclasses don't match. updateGridSize then recomputes it from the loaded data.
      if (source.get(0).getClass() == GridTool.class) {
         SurfacePlot sp = (SurfacePlot)source.get(0);
         this.gridWidth = sp.gridWidth;
         this.gridHeight = sp.gridHeight;
      }

      super.copyFromList(source);
      this.updateGridSize();
      this.invalidate();
   }

   @Override
   protected void addSampleValues(int limit) {
      if (limit > 0) {
         // rendering is forced on so sampleValue produces the sample surface. The finally block
         // restores it even if plotting throws. The preview size is capped at 1999 so positions
         // 1 to previewSize fit the row slots.
         boolean wasRendering = this.rendering;
         this.rendering = true;

         try {
            int previewSize = Math.min(1999, limit);
            this.plotGrid(previewSize, previewSize);
         } finally {
            this.rendering = wasRendering;
         }
      }

   }

   protected boolean isCellValid(int x, int y) {
      boolean valid = false;
      // Rows x and x + rowOffset must both exist. The corners are then read in the order (x, y),
      // (x + rowOffset, y), (x + rowOffset, y + colOffset), (x, y + colOffset), and the check
      // stops at the first -1, so the corner fields after that keep values from an earlier call.
      if (this.rows.get(x) != null && this.rows.get(this.rowOffset + x) != null) {
         this.corner00 = this.rows.getRow(x).getValue(y);
         if (this.corner00 > -1) {
            this.corner10 = this.rows.getRow(this.rowOffset + x).getValue(y);
            if (this.corner10 > -1) {
               this.corner11 = this.rows.getRow(this.rowOffset + x).getValue(this.colOffset + y);
               if (this.corner11 > -1) {
                  this.corner01 = this.rows.getRow(x).getValue(this.colOffset + y);
                  if (this.corner01 > -1) {
                     valid = true;
                  }
               }
            }
         }
      }

      return valid;
   }

   public void plotGrid(int width, int height) {
      // Does nothing unless a sample source applies. Otherwise it replaces all points with width *
      // height samples inside beginUpdate/endUpdate, with X and Z running from 1, then rebuilds
      // the stops for the new value range. Example: plotGrid(3, 2) adds 6 points.
      if (this.needsSampling()) {
         this.gridWidth = width;
         this.gridHeight = height;
         this.beginUpdate();
         this.clearAllLists();

         for(int y = 1; y <= height; ++y) {
            for(int x = 1; x <= width; ++x) {
               this.addPoint((double)x, this.sampleValue(x, y), (double)y);
            }
         }

         this.endUpdate();
         this.buildStops(this.stopCount);
      }

   }

   public int getValue(int x, int y) {
      // Returns -1 for an empty cell or for a row never created.
      return this.rows.getRow(x) != null ? this.rows.getRow(x).getValue(y) : -1;
   }

   @Override
   public void noop() {
      // Runs after the base update, so the stops and value span are current before the grid is
      // rebuilt from the points.
      super.noop();
      if (this.getCount() > 0) {
         this.updateGridSize();
      }

   }

   @Override
   protected int getDefaultCount() {
      // The default point count follows the grid width.
      return this.gridWidth;
   }

   public int getGridHeight() {
      return this.gridHeight;
   }
}
