/*
 * Series of labelled polygon outlines: each element is built from integer x and y pairs and gets a
 * title and a random value from 0 to 0.999. Elements live in a lazily created SeriesGroupList that
 * removeAt, shiftPosition and clearAllLists keep in step with the series' own values. In 3D,
 * drawing goes through sortBuffer, which PointYComparator and PointSwapper read and reorder during
 * ChartUtils.sort, so elements are drawn in value order. hitTest stores the clip setting and
 * rectangle in transient fields for isInClipBounds, then returns the index of the outline
 * containing the point. The axis extents are the minimum or maximum over all elements.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.Random;

public class LabelledPointSeries extends GradientSeries {
	 private SeriesGroupList points;
	   /**
	    * Set only while ensureStops runs and reset to null afterwards; PointYComparator and
	    * PointSwapper index into it.
	    */
	   SeriesElement[] sortBuffer;
	   /**
	    * Created on the first addPoints call and used there for position offsets and element
	    * values.
	    */
	   private transient Random random;
	   private transient boolean clipping;
	   /**
	    * Written by hitTest and read by isInClipBounds, so it is only meaningful during a hit
	    * test.
	    */
	   private transient Rect2 clipBounds;
	   private transient int hitIndex;

	   public LabelledPointSeries() {
	      this((Chart)null);
	   }

	   public LabelledPointSeries(Chart chartHost) {
	      super(chartHost);
	      this.hitIndex = 0;
	   }
	   
	   private boolean isInClipBounds(GroupLabel toolSeries) {
		      boolean inside = true;
		      // With clipping off, every element counts as inside. Example: clip y from 10 to 200
		      // with maximum and minimum pixels 250 and 300 lies wholly below, so the element is
		      // rejected.
		      if (this.clipping) {
		         boolean horizOutside = false;
		         Axis hAxis = this.getLeftAxisField();
		         int minXPixel = hAxis.calcPosValue(toolSeries.getXValues().getMinimum());
		         if (minXPixel < this.clipBounds.getX() || minXPixel > this.clipBounds.getRight()) {
		            int maxXPixel = hAxis.calcPosValue(toolSeries.getXValues().getMaximum());
		            horizOutside = minXPixel >= this.clipBounds.getX() && maxXPixel > this.clipBounds.getRight()
		                && minXPixel > this.clipBounds.getRight();
		         }

		         Axis vAxis = this.getRightAxisField();
		         int maxYPixel = vAxis.calcPosValue(toolSeries.getYValues().getMaximum());
		         // Only this vertical test can reject an element: it needs both the maximum and
		         // minimum pixel on the same side outside the clip's vertical extent.
		         if (maxYPixel < this.clipBounds.getY() || maxYPixel > this.clipBounds.getBottom()) {
		            int minYPixel = vAxis.calcPosValue(toolSeries.getYValues().getMinimum());
		            if ((minYPixel < this.clipBounds.getY() && maxYPixel < this.clipBounds.getY())
		                || (minYPixel > this.clipBounds.getBottom() && maxYPixel > this.clipBounds.getBottom())) {
		               inside = false;
		            }
		         }
		      }

		      return inside;
		   }

		   // Draws the points ordered by value, highest first.
		   private void ensureStops() {
		      int i = 0;
		      int elementCount = this.getPoints().size();
		      // An empty list does nothing, so sortBuffer is only allocated when there is
		      // something to draw.
		      if (elementCount > 0) {
		         this.sortBuffer = new SeriesElement[elementCount];

		         try {
		            for(i = 0; i < elementCount; ++i) {
		               this.sortBuffer[i] = this.getPoints().getSeries(i);
		            }

		            // sortBuffer must be filled first, because the comparator and swapper work on
		            // it by index over 0 to elementCount - 1 inclusive.
		            ChartUtils.sort(0, elementCount - 1, new PointYComparator(this), new PointSwapper(this));

		            // Drawing walks the sorted buffer from its end back to its start, and each
		            // element's colour is set after it is drawn.
		            for(i = elementCount - 1; i >= 0; --i) {
		               this.sortBuffer[i].draw(this.getChart2().getCanvas(), this.sortBuffer[i].getIndex());
		               if (this.sortBuffer[i].isLabelled()) {
		                  // As in draw: a labelled element takes the series' point colour, any other
		                  // its own brush colour.
		                  this.sortBuffer[i].setColor(this.getColorAt(this.sortBuffer[i].getIndex()));
		               } else {
		                  this.sortBuffer[i].setColor(this.sortBuffer[i].getLabelStyle().getColor());
		               }
		            }
		         } finally {
		            // Runs even if drawing throws, so sortBuffer is never left set outside this
		            // method.
		            this.sortBuffer = null;
		         }
		      }
		   }

		   @Override
		   protected void clearAllLists() {
		      super.clearAllLists();
		      // Checks the field instead of calling getPoints, so clearing never creates an empty
		      // list.
		      if (this.points != null) {
		         this.points.clear();
		      }

		   }

		   @Override
		   public void onChartAssigned() {
		      // The right axis label style is forced back to AUTO before the superclass handles
		      // the chart; addSampleValues later turns AUTO into SERIES_LABELS.
		      if (this.getRightAxisField().getChartSettings().style != LabelSource.AUTO) {
		         this.getRightAxisField().getChartSettings().style = LabelSource.AUTO;
		      }

		      super.onChartAssigned();
		   }

		   @Override
		   public int hitTest(int x, int y) {
		      if (this.getChart2() != null) {
		         // Clip state is captured here for isInClipBounds. Elements are tested from the
		         // highest index down, so where outlines overlap the higher index wins; -1 means
		         // no hit or no chart.
		         this.clipping = this.getChart2().getSettings().isEnabled();
		         this.clipBounds = this.getChart2().getChartRect();

		         for(int elementIndex = this.getPoints().size() - 1; elementIndex >= 0; --elementIndex) {
		            SeriesElement element = this.getPoints().getSeries(elementIndex);
		            if (this.isInClipBounds(element.getTool())) {
		               this.getChart2().getCanvas().unproject(x, y, this.getZColor(elementIndex));
		               if (Graphics3DBase.isPointInPolygon(new Point(x, y), element.computePoints())) {
		                  return elementIndex;
		               }
		            }
		         }
		      }

		      return -1;
		   }

		   @Override
		   protected void placeLabel(int valueIndex, String text, MarkPlacement placement) {
		      if (this.getPoints().size() > valueIndex) {
		         Rect2 bounds = this.getPoints().getSeries(valueIndex).getBounds();
		         // Centres the mark on the element's bounds: bounds x 10 to 50 and a mark width of
		         // 20 give corner x 30 - 10 = 20. An index beyond the list keeps the given
		         // placement.
		         placement.corner.x = (bounds.getRight() + bounds.getX()) / 2 - placement.width / 2;
		         placement.corner.y = (bounds.getBottom() + bounds.getY()) / 2 - placement.height / 2;
		      }

		      super.placeLabel(valueIndex, text, placement);
		   }

		   @Override
		   public void calcHorizMargins(IntRange range) {
		      super.calcHorizMargins(range);
		      // When the legend is enabled, its width is added to both margins.
		      if (this.getLegend2().isEnabled()) {
		         int legendWidth = this.getLegend2().getWidth();
		         range.left += legendWidth;
		         range.right += legendWidth;
		      }

		   }

		   /**
		    * yPoints needs at least as many entries as xPoints, read pairwise as x and y. pointTitle must not
		    * be null.
		    */
		   public void addPoints(int[] xPoints, int[] yPoints, String pointTitle) {
		      int i = 0;
		      if (this.random == null) {
		         this.random = new Random();
		      }
		      int xOffset;
		      int yOffset;

		      // Once the series count exceeds the 12 default shapes, each new element is shifted
		      // by random offsets from 0 to 11 on each axis; an x offset of 3 moves (1, 7) to (4,
		      // 7 + yOffset).
		      if (this.getCount() > this.getDefaultCount()) {
		         xOffset = this.random.nextInt(this.getDefaultCount());
		         yOffset = this.random.nextInt(this.getDefaultCount());
		      } else {
		         xOffset = 0;
		         yOffset = 0;
		      }

		      // Every x, y pair is added to one new element before that element joins the list.
		      SeriesElement element = new SeriesElement(this.getPoints(), this.getChart2());

		      for (i = 0; i < xPoints.length; ++i) {
		         element.indexAt((double) (xPoints[i] + xOffset), yPoints[i] + yOffset);
		      }
		      int elementIndex = this.getPoints().addSeries(element);
		      // An empty title is replaced by the element's list index, e.g. 5.
		      if (pointTitle.equals("")) {
		         this.getPoints().getSeries(elementIndex).setTitle(Integer.toString(elementIndex));
		      } else {
		         this.getPoints().getSeries(elementIndex).setTitle(pointTitle);
		      }
		      // The value is one of 0.000, 0.001, ..., 0.999; random is set by now because it is
		      // created at the top of this method.
		      this.getPoints().getSeries(elementIndex).setValue(this.random.nextInt(1000) / 1000.0D);
		   }

		   @Override
		   protected void shiftPosition(int index1, int index2) {
		      // After the superclass moves its values, the two elements trade list slots and swap
		      // their stored index values.
		      super.shiftPosition(index1, index2);
		      SeriesElement element1 = this.getPoints().getSeries(index1);
		      SeriesElement element2 = this.getPoints().getSeries(index2);
		      int element1Index = element1.getIndex();
		      element1.setIndex(element2.getIndex());
		      element2.setIndex(element1Index);
		      this.getPoints().set(index1, element2);
		      this.getPoints().set(index2, element1);
		   }

		   @Override
		   public void executeCommand(int command) {
		      // Command 2 turns per-element colours on; every other command goes to the
		      // superclass.
		      if (command == 2) {
		         this.setUseColors(true);
		      } else {
		         super.executeCommand(command);
		      }

		   }

		   @Override
		   public void calcVertMargins(IntRange range) {
		      super.calcVertMargins(range);
		      // Adds one pixel to the second margin before any legend width.
		      ++range.right;
		      if (this.getLegend2().isEnabled()) {
		         int legendWidth = this.getLegend2().getWidth();
		         range.left += legendWidth;
		         range.right += legendWidth;
		      }

		   }
		   

		   @Override
		   protected void drawAllValues() {
			      // In 3D the elements are drawn in value order through ensureStops; otherwise the
			      // superclass draws them.
			      if (this.getChart2().getSettings().is3D()) {
			    	 this.ensureStops();
			      } else {
			         super.drawAllValues();
			      }

			   }

		   // Sample outlines, one letter-named shape per point.
		   @Override
		   protected void addSampleValues(int count) {
			      int[] xA = new int[]{ 1, 3,4,4,5,5,6,6,4,3,2,1,2,2};
			      int[] yA = new int[]{ 7, 5, 5, 7, 8, 9, 10,11, 11, 12, 12, 11, 10,8};
			      int[] xB= new int[]{  5,7, 8,8,7,6,5,4,4};
			      int[] yB = new int[]{  4,4,5,6,7,7,8,7 ,5 };
			      int[] xC= new int[]{  9,10,11,11,12,9,8,7,6  ,6,5,5,6,7,8,8 };
			      int[] yC = new int[]{   5,6,6,7,8,11,11,12,11   ,10,9,8,7,7,6,5};
			      int[] xD= new int[]{  12,14,15,14,13,12,11,11 };
			      int[] yD = new int[]{5,5,6,7,7,8,7,6 };
			      int[] xE= new int[]{  4,6,7,7,6,6,5,4,3,3,2 };
			      int[] yE= new int[]{ 11,11,12,13,14,15,16,16,15,14,13 };
			      int[] xF= {   7,8,9,11,10,8,7,6,5 ,5,6,6};
			      int[] yF = {13,14,14,16,17, 17,18,18,17,16,15,14 };
			      int[] xG = {  10,12, 12,14,13,11,9,8 ,7,7,8,9 };
			      int[] yG = {          10,12,13,15,16,16,14,14,13,12,11,11 };
			      int[] xH = {  17, 19,18,18,17, 15, 14 ,13,15,16};
			      int[] yH = {                   11,13,14,16,17,15,15,14,12,12};
			      int[] xI = { 15,16,17,16,15,14,14,13,12,11,10 , 11,12,13,14};
			      int[] yI = {             6,6,7,8,8,9,10,11,12,11,10,9,8,7,7};
			      int[] xJ = {15,16,16,17,17,16,15,13,12,12,14,14};
			      int[] yJ = {          8,8,9,10,11,12,12,14,13,12,10,9};
			      int[] xK = {  17,19,20,20,19,17,16,16,17,16};
			      int[] yK= {                5,5,6,8,8,10,9,8,7,6 };
			      int[] xL= {19,20,21,21,19,17,17};
			      int[] yL = {    8,8,9,11,13,11,10};

			      for (int i = 0; i < count; ++i) {
			         // Shapes cycle through the 12 letters by i modulo the default count, so a
			         // count of 14 adds A to L and then A and B again.
			         switch (i % this.getDefaultCount()) {
			         case 0:
			        	 this.addPoints(xA, yA, "A");
		            break;
			         case 1:
			        	 this.addPoints(xB, yB, "B");
		            break;
			         case 2:
			        	 this.addPoints(xC, yC, "C");
		            break;
			         case 3:
			        	 this.addPoints(xD, yD,  "D");
		            break;
			         case 4:
			        	 this.addPoints(xE, yE, "E");
		            break;
			         case 5:
			        	 this.addPoints(xF,yF, "F");
		            break;
			         case 6:
			        	 this.addPoints(xG,yG, "G");
		            break;
			         case 7:
			        	 this.addPoints(xH, yH, "H");
		            break;
			         case 8:
			        	 this.addPoints(xI,yI, "I");
		            break;
			         case 9:
			        	 this.addPoints(xJ, yJ, "J");
		            break;
			         case 10:
			        	 this.addPoints(xK,yK, "K");
		            break;
			         case 11:
			        	 this.addPoints(xL, yL, "L");
			        break;  
			         }

			         // After each shape, an AUTO right-axis label style becomes SERIES_LABELS.
			         if (this.getRightAxisField().getChartSettings().style == LabelSource.AUTO) {
			            this.getRightAxisField().getChartSettings().style = LabelSource.SERIES_LABELS;
			         }
			      }

			   }

	   @Override
	   public void selectIndex(int index) {
	      // Redraws only an existing element; larger indices are ignored.
	      if (this.getPoints().size() > index) {
	         this.getPoints().getSeries(index).draw(this.getChart2().getCanvas(), index);
	      }

	   }

	   @Override
	   public double getMaxXValue() {
	      // Each of the four extent getters returns 0 for an empty list and otherwise folds the
	      // element tools' own extents with Math.max or Math.min, starting from element 0.
	      double xTotal;
	      if (this.getPoints().size() == 0) {
	         xTotal = 0.0D;
	      } else {
	         xTotal = this.getPoints().getSeries(0).getTool().getMaxXValue();

	         for(int i = 1; i < this.getPoints().size(); ++i) {
	            xTotal = Math.max(xTotal, this.getPoints().getSeries(i).getTool().getMaxXValue());
	         }
	      }

	      return xTotal;
	   }

	   @Override
	   public double getMinXValue() {
	      double xMax;
	      if (this.getPoints().size() == 0) {
	         xMax = 0.0D;
	      } else {
	         xMax = this.getPoints().getSeries(0).getTool().getMinXValue();

	         for(int i = 1; i < this.getPoints().size(); ++i) {
	            xMax = Math.min(xMax, this.getPoints().getSeries(i).getTool().getMinXValue());
	         }
	      }

	      return xMax;
	   }

	   @Override
	   public double getMaxYValue() {
	      double yMax;
	      if (this.getPoints().size() == 0) {
	    	  yMax = 0.0D;
	      } else {
	    	  yMax = this.getPoints().getSeries(0).getTool().getMaxYValue();

	         for(int i = 1; i < this.getPoints().size(); ++i) {
	            yMax = Math.max(yMax, this.getPoints().getSeries(i).getTool().getMaxYValue());
	         }
	      }

	      return yMax;
	   }

	   @Override
	   public double getMinYValue() {
	      double yTotal;
	      if (this.getPoints().size() == 0) {
	    	  yTotal = 0.0D;
	      } else {
	    	  yTotal = this.getPoints().getSeries(0).getTool().getMinYValue();

	         for(int i = 1; i < this.getPoints().size(); ++i) {
	            yTotal = Math.min(yTotal, this.getPoints().getSeries(i).getTool().getMinYValue());
	         }
	      }

	      return yTotal;
	   }

	   @Override
	   protected int getDefaultCount() {
	      // Number of sample shapes in addSampleValues, and the bound of the random offsets in
	      // addPoints.
	      return 12;
	   }

	   @Override
	   public void removeAt(int index) {
	      // Removes the same index from the element list, keeping it aligned with the series'
	      // values.
	      super.removeAt(index);
	      if (this.getPoints() != null) {
	         this.getPoints().remove(index);
	      }

	   }

	   public SeriesGroupList getPoints() {
	      // Created on first access, so callers get a list rather than null.
	      if (this.points == null) {
	         this.points = new SeriesGroupList(this);
	      }

	      return this.points;
	   }
}
