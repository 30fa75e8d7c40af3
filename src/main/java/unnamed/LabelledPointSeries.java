package unnamed;

import com.talverex.teechart.drawing.Point;

import java.util.Random;

/**
 * A series of polygon-shaped elements held in points. Each element carries a title, a value and
 * its own extent.
 */
public class LabelledPointSeries extends GradientSeries {
	 private SeriesGroupList points;
	   SeriesElement[] sortBuffer;
	   private transient Random random;
	   /**
	    * clipping and clipBounds are captured by hitTest for isInClipBounds.
	    */
	   private transient boolean clipping;
	   private transient Rect2 clipBounds;
	   private transient int hitIndex;

	   public LabelledPointSeries() {
	      this((Chart)null);
	   }

	   public LabelledPointSeries(Chart var1) {
	      super(var1);
	      this.hitIndex = 0;
	   }
	   
	   private boolean isInClipBounds(GroupLabel var1) {
		      boolean var2 = true;
		      // With clipping off, every element counts as inside.
		      if (this.clipping) {
		         boolean var3 = false;
		         Axis var4 = this.getLeftAxisField();
		         int var5 = var4.calcPosValue(var1.getXValues().getMinimum());
		         if (var5 < this.clipBounds.getX() || var5 > this.clipBounds.getRight()) {
		            int var6 = var4.calcPosValue(var1.getXValues().getMaximum());
		            var3 = var5 >= this.clipBounds.getX() && var6 > this.clipBounds.getRight() && var5 > this.clipBounds.getRight();
		         }

		         Axis var7 = this.getRightAxisField();
		         int var8 = var7.calcPosValue(var1.getYValues().getMaximum());
		         // Only this vertical test can reject an element: it needs both the maximum and
		         // minimum pixel on the same side outside the clip's vertical extent.
		         if (var8 < this.clipBounds.getY() || var8 > this.clipBounds.getBottom()) {
		            int var10 = var7.calcPosValue(var1.getYValues().getMinimum());
		            if ((var10 < this.clipBounds.getY() && var8 < this.clipBounds.getY()) || (var10 > this.clipBounds.getBottom() && var8 > this.clipBounds.getBottom())) {
		               var2 = false;
		            }
		         }
		      }

		      return var2;
		   }

		   // Draws the points ordered by value, highest first.
		   private void ensureStops() {
		      // sortBuffer exists only during this call. The comparator and swapper read it
		      // through their owner, and finally clears it even if drawing throws.
		      int var1 = 0;
		      int var2 = this.getPoints().size();
		      if (var2 > 0) {
		         this.sortBuffer = new SeriesElement[var2];

		         try {
		            for(var1 = 0; var1 < var2; ++var1) {
		               this.sortBuffer[var1] = this.getPoints().getSeries(var1);
		            }

		            // Sorts ascending by value over indices 0 to n-1 inclusive. Walking from the
		            // end then draws the highest first.
		            ChartUtils.sort(0, var2 - 1, new PointYComparator(this), new PointSwapper(this));

		            for(var1 = var2 - 1; var1 >= 0; --var1) {
		               this.sortBuffer[var1].draw(this.getChart2().getCanvas(), this.sortBuffer[var1].getIndex());
		               if (this.sortBuffer[var1].isLabelled()) {
		                  // As in draw: a labelled element takes the series' point colour, any other
		                  // its own brush colour.
		                  this.sortBuffer[var1].setColor(this.getColorAt(this.sortBuffer[var1].getIndex()));
		               } else {
		                  this.sortBuffer[var1].setColor(this.sortBuffer[var1].getLabelStyle().getColor());
		               }
		            }
		         } finally {
		            this.sortBuffer = null;
		         }
		      }
		   }

		   @Override
		   protected void clearAllLists() {
		      super.clearAllLists();
		      if (this.points != null) {
		         this.points.clear();
		      }

		   }

		   @Override
		   public void onChartAssigned() {
		      // The right axis settings mode is forced to FIRST before the base class handles the
		      // new chart.
		      if (this.getRightAxisField().getChartSettings().style != LabelSource.AUTO) {
		         this.getRightAxisField().getChartSettings().style = LabelSource.AUTO;
		      }

		      super.onChartAssigned();
		   }

		   @Override
		   public int hitTest(int var1, int var2) {
		      if (this.getChart2() != null) {
		         this.clipping = this.getChart2().getSettings().isEnabled();
		         this.clipBounds = this.getChart2().getChartRect();

		         // Searches from the last element down, so the highest index that contains the
		         // point wins. Returns -1 with no chart or no hit.
		         for(int var3 = this.getPoints().size() - 1; var3 >= 0; --var3) {
		            SeriesElement var4 = this.getPoints().getSeries(var3);
		            if (this.isInClipBounds(var4.getTool())) {
		               this.getChart2().getCanvas().unproject(var1, var2, this.getZColor(var3));
		               if (Graphics3DBase.isPointInPolygon(new Point(var1, var2), var4.computePoints())) {
		                  return var3;
		               }
		            }
		         }
		      }

		      return -1;
		   }

		   @Override
		   protected void placeLabel(int var1, String var2, MarkPlacement var3) {
		      // An index past the end leaves the label's corner as given.
		      if (this.getPoints().size() > var1) {
		         Rect2 var4 = this.getPoints().getSeries(var1).getBounds();
		         // Centers the label box on the element's bounds. For x from 10 to 30 and a width
		         // of 8, the corner is 20-4=16.
		         var3.corner.x = (var4.getRight() + var4.getX()) / 2 - var3.width / 2;
		         var3.corner.y = (var4.getBottom() + var4.getY()) / 2 - var3.height / 2;
		      }

		      super.placeLabel(var1, var2, var3);
		   }

		   @Override
		   public void calcHorizMargins(IntRange var1) {
		      super.calcHorizMargins(var1);
		      if (this.getLegend2().isEnabled()) {
		         int var2 = this.getLegend2().getWidth();
		         // Both ends shift by the legend spacing, so the range moves rather than widens.
		         var1.left += var2;
		         var1.right += var2;
		      }

		   }

		   /**
		    * var2 needs at least as many entries as var1, read pairwise as x and y. var3 must not
		    * be null.
		    */
		   public void addPoints(int[] var1, int[] var2, String var3) {
		      int var4 = 0;
		      if (this.random == null) {
		         this.random = new Random();
		      }
		      int var5;
		      int var6;

		      // Past the default count, each copy gets a random offset in [0, count) on both axes,
		      // so repeated shapes do not land exactly on top of each other.
		      if (this.getCount() > this.getDefaultCount()) {
		         var5 = this.random.nextInt(this.getDefaultCount());
		         var6 = this.random.nextInt(this.getDefaultCount());
		      } else {
		         var5 = 0;
		         var6 = 0;
		      }

		      SeriesElement var7 = new SeriesElement(this.getPoints(), this.getChart2());

		      for (var4 = 0; var4 < var1.length; ++var4) {
		         var7.indexAt((double) (var1[var4] + var5), var2[var4] + var6);
		      }
		      int var8 = this.getPoints().addSeries(var7);
		      // An empty title becomes the element's list index.
		      if (var3.equals("")) {
		         this.getPoints().getSeries(var8).setTitle(Integer.toString(var8));
		      } else {
		         this.getPoints().getSeries(var8).setTitle(var3);
		      }
		      // The value is random in steps of 0.001, from 0 to 0.999.
		      this.getPoints().getSeries(var8).setValue(this.random.nextInt(1000) / 1000.0D);
		   }

		   @Override
		   protected void shiftPosition(int var1, int var2) {
		      super.shiftPosition(var1, var2);
		      // Elements and their indexes are both swapped, so each index stays with its slot.
		      SeriesElement var3 = this.getPoints().getSeries(var1);
		      SeriesElement var4 = this.getPoints().getSeries(var2);
		      int var5 = var3.getIndex();
		      var3.setIndex(var4.getIndex());
		      var4.setIndex(var5);
		      this.getPoints().set(var1, var4);
		      this.getPoints().set(var2, var3);
		   }

		   @Override
		   public void executeCommand(int var1) {
		      // This style value switches on per-point colors instead of reaching the base class.
		      if (var1 == 2) {
		         this.setUseColors(true);
		      } else {
		         super.executeCommand(var1);
		      }

		   }

		   @Override
		   public void calcVertMargins(IntRange var1) {
		      super.calcVertMargins(var1);
		      // The range gains one pixel at its right end before the legend shift.
		      ++var1.right;
		      if (this.getLegend2().isEnabled()) {
		         int var2 = this.getLegend2().getWidth();
		         var1.left += var2;
		         var1.right += var2;
		      }

		   }
		   

		   @Override
		   protected void drawAllValues() {
			      // Stacked mode draws through the sorted path.
			      if (this.getChart2().getSettings().is3D()) {
			    	 this.ensureStops();
			      } else {
			         super.drawAllValues();
			      }

			   }

		   // Sample outlines, one letter-named shape per point.
		   @Override
		   protected void addSampleValues(int var1) {
			      // Paired arrays: x values, then y values of the same length.
			      int[] var31 = new int[]{ 1, 3,4,4,5,5,6,6,4,3,2,1,2,2};
			      int[] var32 = new int[]{ 7, 5, 5, 7, 8, 9, 10,11, 11, 12, 12, 11, 10,8};
			      int[] var3= new int[]{  5,7, 8,8,7,6,5,4,4};
			      int[] var4 = new int[]{  4,4,5,6,7,7,8,7 ,5 };
			      int[] var5= new int[]{  9,10,11,11,12,9,8,7,6  ,6,5,5,6,7,8,8 };
			      int[] var6 = new int[]{   5,6,6,7,8,11,11,12,11   ,10,9,8,7,7,6,5};
			      int[] var7= new int[]{  12,14,15,14,13,12,11,11 };
			      int[] var8 = new int[]{5,5,6,7,7,8,7,6 };
			      int[] var9= new int[]{  4,6,7,7,6,6,5,4,3,3,2 };
			      int[] var10= new int[]{ 11,11,12,13,14,15,16,16,15,14,13 };
			      int[] var11= {   7,8,9,11,10,8,7,6,5 ,5,6,6};
			      int[] var12 = {13,14,14,16,17, 17,18,18,17,16,15,14 };
			      int[] var13 = {  10,12, 12,14,13,11,9,8 ,7,7,8,9 };
			      int[] var14 = {          10,12,13,15,16,16,14,14,13,12,11,11 };
			      int[] var15 = {  17, 19,18,18,17, 15, 14 ,13,15,16};
			      int[] var16 = {                   11,13,14,16,17,15,15,14,12,12};
			      int[] var17 = { 15,16,17,16,15,14,14,13,12,11,10 , 11,12,13,14};
			      int[] var18 = {             6,6,7,8,8,9,10,11,12,11,10,9,8,7,7};
			      int[] var19 = {15,16,16,17,17,16,15,13,12,12,14,14};
			      int[] var20 = {          8,8,9,10,11,12,12,14,13,12,10,9};
			      int[] var21 = {  17,19,20,20,19,17,16,16,17,16};
			      int[] var22= {                5,5,6,8,8,10,9,8,7,6 };
			      int[] var23= {19,20,21,21,19,17,17};
			      int[] var24 = {    8,8,9,11,13,11,10};

			      for (int i = 0; i < var1; ++i) {
			         // The cases cover remainders 0 to 11, matching the 12 from getDefaultCount.
			         switch (i % this.getDefaultCount()) {
			         case 0:
			        	 this.addPoints(var31, var32, "A");
		            break;
			         case 1:
			        	 this.addPoints(var3, var4, "B");
		            break;
			         case 2:
			        	 this.addPoints(var5, var6, "C");
		            break;
			         case 3:
			        	 this.addPoints(var7, var8,  "D");
		            break;
			         case 4:
			        	 this.addPoints(var9, var10, "E");
		            break;
			         case 5:
			        	 this.addPoints(var11,var12, "F");
		            break;
			         case 6:
			        	 this.addPoints(var13,var14, "G");
		            break;
			         case 7:
			        	 this.addPoints(var15, var16, "H");
		            break;
			         case 8:
			        	 this.addPoints(var17,var18, "I");
		            break;
			         case 9:
			        	 this.addPoints(var19, var20, "J");
		            break;
			         case 10:
			        	 this.addPoints(var21,var22, "K");
		            break;
			         case 11:
			        	 this.addPoints(var23, var24, "L");
			        break;  
			         }

			         // Once points exist, the mode moves from FIRST to THIRD. Any other mode is
			         // left alone.
			         if (this.getRightAxisField().getChartSettings().style == LabelSource.AUTO) {
			            this.getRightAxisField().getChartSettings().style = LabelSource.SERIES_LABELS;
			         }
			      }

			   }

	   @Override
	   public void selectIndex(int var1) {
	      // Indexes beyond the list are ignored.
	      if (this.getPoints().size() > var1) {
	         this.getPoints().getSeries(var1).draw(this.getChart2().getCanvas(), var1);
	      }

	   }

	   @Override
	   public double getXTotal() {
	      double var1;
	      // With no elements, the extent is 0. Otherwise it covers every element's tool.
	      if (this.getPoints().size() == 0) {
	         var1 = 0.0D;
	      } else {
	         var1 = this.getPoints().getSeries(0).getTool().getXTotal();

	         for(int var3 = 1; var3 < this.getPoints().size(); ++var3) {
	            var1 = Math.max(var1, this.getPoints().getSeries(var3).getTool().getXTotal());
	         }
	      }

	      return var1;
	   }

	   @Override
	   public double getXMax() {
	      double var1;
	      // Same rule: 0 when empty, otherwise the smallest tool minimum.
	      if (this.getPoints().size() == 0) {
	         var1 = 0.0D;
	      } else {
	         var1 = this.getPoints().getSeries(0).getTool().getXMax();

	         for(int var3 = 1; var3 < this.getPoints().size(); ++var3) {
	            var1 = Math.min(var1, this.getPoints().getSeries(var3).getTool().getXMax());
	         }
	      }

	      return var1;
	   }

	   @Override
	   public double getYMax() {
	      double var1;
	      // Same rule: 0 when empty, otherwise the largest tool maximum.
	      if (this.getPoints().size() == 0) {
	    	  var1 = 0.0D;
	      } else {
	    	  var1 = this.getPoints().getSeries(0).getTool().getYMax();

	         for(int var3 = 1; var3 < this.getPoints().size(); ++var3) {
	            var1 = Math.max(var1, this.getPoints().getSeries(var3).getTool().getYMax());
	         }
	      }

	      return var1;
	   }

	   @Override
	   public double getYTotal() {
	      double var1;
	      // Same rule: 0 when empty, otherwise the smallest tool minimum.
	      if (this.getPoints().size() == 0) {
	    	  var1 = 0.0D;
	      } else {
	    	  var1 = this.getPoints().getSeries(0).getTool().getYTotal();

	         for(int var3 = 1; var3 < this.getPoints().size(); ++var3) {
	            var1 = Math.min(var1, this.getPoints().getSeries(var3).getTool().getYTotal());
	         }
	      }

	      return var1;
	   }

	   @Override
	   protected int getDefaultCount() {
	      return 12;
	   }

	   @Override
	   public void removeAt(int var1) {
	      super.removeAt(var1);
	      // Elements are removed together with the base data, so their positions stay aligned.
	      if (this.getPoints() != null) {
	         this.getPoints().remove(var1);
	      }

	   }

	   public SeriesGroupList getPoints() {
	      // Created lazily. clearData skips the list if it was never created.
	      if (this.points == null) {
	         this.points = new SeriesGroupList(this);
	      }

	      return this.points;
	   }
}
