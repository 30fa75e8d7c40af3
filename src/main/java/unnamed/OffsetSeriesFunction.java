/*
 * Builds a running total over a candle series. For each candle, the matching displayed value of
 * sourceSeries is added to, or subtracted from, the last output value and stored at that candle's
 * date. The output is cleared first and filled in candle order, because each step reads the value
 * added by the step before it.
 */
package unnamed;

import java.util.ArrayList;

public class OffsetSeriesFunction extends Indicator {
   /**
    * Supplies the per-candle amounts; while it is null, calculate clears the output and adds
    * nothing.
    */
   private SeriesView sourceSeries;

   public OffsetSeriesFunction() {
      this((Chart)null);
   }

   public OffsetSeriesFunction(Chart chart) {
      super(chart);
      this.setPeriod(1.0D);
      this.needsWarmup = false;
      this.drawsLine = true;
      this.inverted = true;
   }

   @Override
   public void calculate(ArrayList list) {
      if(!this.disabled && list != null && list.size() > 0) {
         SeriesView first = (SeriesView)list.get(0);
         // Only a candle series with at least one point produces output.
         if(first.getCount() > 0 && first instanceof CandleSeries) {
            this.getSeries().refreshAll();
            if(this.sourceSeries != null) {
               for(int i = 0; i < first.getCount(); ++i) {
                  if(this.sourceSeries.getCount() > i) {
                     double value = this.sourceSeries.getDisplayedValues().values[i];
                     // up candles add to the last output value, down candles subtract from it
                     if(((CandleSeries)first).getCloseAxis().values[i] > ((CandleSeries)first).getOpenAxis().values[i]) {
                        if(i > 0) {
                           // The first point is stored unchanged because there is no earlier
                           // output. Example: amounts 5 and 3 on an up candle then a down candle
                           // give 5, then 2. A close equal to the open counts as down.
                           value = value + this.getSeries().getDisplayedValues().getLast();
                        }
                     } else if(i > 0) {
                        value = this.getSeries().getDisplayedValues().getLast() - value;
                     }

                     this.getSeries().addValue(((CandleSeries)first).getDateAxis().values[i], value);
                  }
               }
            }
         }
      }

   }
}
