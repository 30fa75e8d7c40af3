/*
 * Compares two sortBuffer entries of the owner by element value: 1 when the first is larger, -1
 * when smaller, 0 when equal, so 0.7 against 0.2 gives 1.
 */
package unnamed;

public class PointYComparator implements IndexComparator {
	   final LabelledPointSeries owner;

	   protected PointYComparator(LabelledPointSeries series) {
	      this.owner = series;
	   }

	   @Override
	   public final int compare(int index1, int index2) {
	      double value1 = ((LabelledPointSeries)this.owner).sortBuffer[index1].getValue();
	      double value2 = ((LabelledPointSeries)this.owner).sortBuffer[index2].getValue();
	      int result;
	      if (value1 > value2) {
	         result = 1;
	      } else if (value1 < value2) {
	         result = -1;
	      } else {
	         result = 0;
	      }

	      return result;
	   }
}
