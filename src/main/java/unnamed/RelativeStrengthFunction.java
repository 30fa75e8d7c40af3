/*
 * Computes a relative-strength value from 0 to 100 over a window of a candle series, as 100 - 100
 * / (1 + gains / losses). In LEVEL_MODE each close counts as a loss when the open is above it and
 * as a gain otherwise. In CHANGE_MODE close-to-close differences are split into gains and losses.
 */
package unnamed;

public class RelativeStrengthFunction extends WindowedIndicator {
   private ValueList2 compareValues;
   private ValueList2 priceValues;
   private SignMode mode;
   /**
    * The close and open axes are looked up again only when a different series object arrives.
    */
   private ChartSeries cachedSeries;

   public RelativeStrengthFunction() {
      this((Chart)null);
   }

   public RelativeStrengthFunction(Chart chart) {
      super(chart);
      this.mode = SignMode.LEVEL_MODE;
      this.cachedSeries = null;
      this.drawsLine = true;
      this.inverted = true;
   }

   @Override
   public double valueAt(ChartSeries series, int first, int last) {
      if(series instanceof CandleSeries) {
         CandleSeries candles = (CandleSeries)series;
         if(this.cachedSeries != series) {
            this.priceValues = candles.getCloseAxis();
            this.compareValues = candles.getOpenAxis();
            this.cachedSeries = candles;
         }

         double losses;
         double gains;
         double value;
         if(this.mode == SignMode.LEVEL_MODE) {
            losses = 0.0D;
            gains = 0.0D;

            for(int index = first; index <= last; ++index) {
               value = this.priceValues.values[index];
               if(this.compareValues.values[index] > value) {
                  losses += value;
               } else {
                  gains += value;
               }
            }
         } else {
            losses = 0.0D;
            gains = 0.0D;

            // Starts one after first so that each difference stays inside the window.
            for(int index = first + 1; index <= last; ++index) {
               value = this.priceValues.values[index] - this.priceValues.values[index - 1];
               if(value < 0.0D) {
                  losses -= value;
               } else {
                  gains += value;
               }
            }
         }

         int count = last - first + 1;
         losses /= (double)count;
         gains /= (double)count;
         // Example: gains 3 and losses 1 give 100 - 100 / 4 = 75. Zero losses, like any non-candle
         // series, return 100.
         if(losses != 0.0D) {
            double result = 100.0D - 100.0D / (Math.abs(gains / losses) + 1.0D);
            if(result < 0.0D) {
               result = 0.0D;
            } else if(result > 100.0D) {
               result = 100.0D;
            }

            return result;
         }
      }

      return 100.0D;
   }
}
