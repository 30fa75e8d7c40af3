/*
 * Returns the percent change from the series' first input value to the one at last, or at the
 * series end when first is -1; for example 50 then 75 gives 50, and a zero first value gives 0.
 */
package unnamed;

public class ChangeFromFirstFunction extends WindowedIndicator {
   public ChangeFromFirstFunction() {
      this((Chart)null);
   }

   public ChangeFromFirstFunction(Chart chart) {
      super(chart);
   }

   @Override
   public double valueAt(ChartSeries series, int first, int last) {
      int index = first == -1?series.getCount() - 1:last;
      ValueList2 values = this.getInput(series);
      return values.values[0] != 0.0D?(values.values[index] - values.values[0]) * 100.0D / values.values[0]:0.0D;
   }
}
