package unnamed;

/**
 * Swaps sortBuffer entries only. The elements' stored indexes stay unchanged.
 */
public class PointSwapper implements Swapper {
	   final LabelledPointSeries owner;

	   protected PointSwapper(LabelledPointSeries var1) {
	      this.owner = var1;
	   }

	   @Override
	   public final void swap(int var1, int var2) {
	      // Valid only during the sort in ensureStops, while sortBuffer is set.
	      SeriesElement var3 = ((LabelledPointSeries)this.owner).sortBuffer[var1];
	      SeriesElement var4 = ((LabelledPointSeries)this.owner).sortBuffer[var2];
	      ((LabelledPointSeries)this.owner).sortBuffer[var1] = var4;
	      ((LabelledPointSeries)this.owner).sortBuffer[var2] = var3;
	   }
}
