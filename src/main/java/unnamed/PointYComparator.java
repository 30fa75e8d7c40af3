package unnamed;

/**
 * Orders sortBuffer entries by ascending value, so that ensureStops can draw them from the end.
 */
public class PointYComparator implements IndexComparator {
	   final LabelledPointSeries owner;

	   protected PointYComparator(LabelledPointSeries var1) {
	      this.owner = var1;
	   }

	   @Override
	   public final int compare(int var1, int var2) {
	      // sortBuffer is only non-null while ensureStops runs. NaN values compare equal to
	      // everything.
	      double var3 = ((LabelledPointSeries)this.owner).sortBuffer[var1].getValue();
	      double var5 = ((LabelledPointSeries)this.owner).sortBuffer[var2].getValue();
	      int var7;
	      if (var3 > var5) {
	         var7 = 1;
	      } else if (var3 < var5) {
	         var7 = -1;
	      } else {
	         var7 = 0;
	      }

	      return var7;
	   }
}
