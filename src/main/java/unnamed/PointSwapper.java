/*
 * Swaps two entries of the owner's sortBuffer during ChartUtils.sort; both indexes must lie inside
 * that buffer, which exists only while ensureStops sorts.
 */
package unnamed;

public class PointSwapper implements Swapper {
	   final LabelledPointSeries owner;

	   protected PointSwapper(LabelledPointSeries series) {
	      this.owner = series;
	   }

	   @Override
	   public final void swap(int index1, int index2) {
	      SeriesElement element1 = ((LabelledPointSeries)this.owner).sortBuffer[index1];
	      SeriesElement element2 = ((LabelledPointSeries)this.owner).sortBuffer[index2];
	      ((LabelledPointSeries)this.owner).sortBuffer[index1] = element2;
	      ((LabelledPointSeries)this.owner).sortBuffer[index2] = element1;
	   }
}
