/*
 * Compares two exponential averages of the source: a fast one with this indicator's period (12 by
 * default) and a slow one fixed at 26. Each average is run on the source list, and its results are
 * read back point by point from the line series it was attached to in the constructor. The two are
 * then combined into a percentage and stored at the source's sorted value.
 */
package unnamed;

import java.util.ArrayList;

public class PercentChangeFunction extends Indicator {
   /**
    * True gives (fast - slow) / fast; false gives fast - slow. Both are then scaled by 100.
    */
   private boolean relativeMode;
   private HitTestLineSeries valueSeries;
   private HitTestLineSeries baseSeries;
   private ExponentialAverage valueCalc;
   private ExponentialAverage baseCalc;

   public PercentChangeFunction() {
      this((Chart)null);
   }

   public PercentChangeFunction(Chart chart) {
      super(chart);
      this.setPeriod(12.0D);
      this.drawsLine = true;
      this.inverted = true;
      this.needsWarmup = false;
      this.relativeMode = true;
      this.valueSeries = new HitTestLineSeries();
      this.baseSeries = new HitTestLineSeries();
      this.valueCalc = new ExponentialAverage();
      this.valueCalc.setPeriod(this.getPeriod());
      this.baseCalc = new ExponentialAverage();
      this.baseCalc.setPeriod(26.0D);
      this.valueSeries.setFunction(this.valueCalc);
      this.baseSeries.setFunction(this.baseCalc);
   }

   @Override
   public void calculate(ArrayList list) {
      if(!this.disabled && list != null && list.size() > 0 && this.getPeriod() > 0.0D) {
         this.getSeries().refreshAll();
         // Re-applied on every run so that a later period change reaches the fast average.
         this.valueCalc.setPeriod(this.getPeriod());
         this.valueCalc.calculate(list);
         this.baseCalc.calculate(list);
         SeriesView source = (SeriesView)list.get(0);

         for(int i = 0; i < source.getCount(); ++i) {
            double value = this.valueSeries.getDisplayedValues().values[i];
            if(this.relativeMode) {
               if(value != 0.0D) {
                  // Example: fast 10 and slow 8 give (10 - 8) / 10 * 100 = 20.
                  value = (value - this.baseSeries.getDisplayedValues().values[i]) / value;
               } else {
                  // A zero fast value avoids the division and outputs the slow value times 100.
                  value = this.baseSeries.getDisplayedValues().values[i];
               }
            } else {
               value -= this.baseSeries.getDisplayedValues().values[i];
            }

            this.getSeries().addValue(source.getSortedValues().values[i], value * 100.0D);
         }
      }

   }
}
