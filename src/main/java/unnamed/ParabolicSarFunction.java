/*
 * Computes a parabolic stop-and-reverse trail from the high, low and close axes of a candle
 * series. A single pass keeps the trend direction, the acceleration factor and the extreme high
 * and low as local state. Each step moves the SAR toward the current extreme, checks for a
 * reversal, then updates the extreme and acceleration and limits the SAR by the two previous
 * candles. Results for indices 2 onward are added as points once the whole array is filled.
 */
package unnamed;

import java.util.ArrayList;

public class ParabolicSarFunction extends Indicator {
   /**
    * Added to the acceleration at each new extreme and used as its starting value after every
    * reversal; 0.02 by default.
    */
   private double accelerationStep;
   /**
    * Upper limit of the acceleration, 0.2 by default.
    */
   private double maxAcceleration;

   public ParabolicSarFunction() {
      this((Chart)null);
   }

   public ParabolicSarFunction(Chart chart) {
      super(chart);
      this.accelerationStep = 0.02D;
      this.maxAcceleration = 0.2D;
      this.needsWarmup = false;
      this.drawsLine = true;
   }

   // smallest of the three values
   private double clampBetween(double value, double first, double second) {
      double result = value;
      if(!(value < first)) {
         result = first;
      }

      if(second < result) {
         result = second;
      }

      return result;
   }

   // largest of the three values
   private double clampReversed(double value, double first, double second) {
      double result = value;
      if(!(value > first)) {
         result = first;
      }

      if(second > result) {
         result = second;
      }

      return result;
   }

   @Override
   public void calculate(ArrayList list) {
      if(!this.disabled && list != null && list.size() > 0 && list.get(0) instanceof CandleSeries) {
         CandleSeries candles = (CandleSeries)list.get(0);
         // At least three candles are needed because each step reads the lows or highs of the two
         // previous candles.
         if(candles.getCount() > 2) {
            this.getSeries().refreshAll();
            double[] sar = new double[candles.getCount()];

            try {
               // Seeds for the first two indices; the trend starts long, with both extremes taken
               // from the first candle.
               sar[0] = candles.getCloseAxis().values[0];
               sar[1] = candles.getHighAxis().values[1];
               boolean isLong = true;
               double acceleration = this.accelerationStep;
               double extremeLow = candles.getLowAxis().values[0];
               double extremeHigh = candles.getHighAxis().values[0];

               for(int i = 2; i < candles.getCount(); ++i) {
                  if(isLong) {
                     // Example: SAR 10, extreme high 12 and acceleration 0.02 give 10 + 2 * 0.02 =
                     // 10.04.
                     sar[i] = sar[i - 1] + (extremeHigh - sar[i - 1]) * acceleration;
                  } else {
                     sar[i] = sar[i - 1] + (extremeLow - sar[i - 1]) * acceleration;
                  }

                  // a price crossing the SAR reverses the trend
                  boolean reversed = false;
                  if(isLong) {
                     if(candles.getLowAxis().values[i] < sar[i]) {
                        // On a reversal the SAR jumps to the previous trend's extreme, and the new
                        // extreme starts from this candle.
                        sar[i] = extremeHigh;
                        extremeLow = candles.getLowAxis().values[i];
                        acceleration = this.accelerationStep;
                        isLong = false;
                        reversed = true;
                     }
                  } else if(candles.getHighAxis().values[i] > sar[i]) {
                     sar[i] = extremeLow;
                     extremeHigh = candles.getHighAxis().values[i];
                     acceleration = this.accelerationStep;
                     isLong = true;
                     reversed = true;
                  }

                  if(!reversed) {
                     if(isLong) {
                        if(candles.getHighAxis().values[i] > extremeHigh) {
                           extremeHigh = candles.getHighAxis().values[i];
                           // Both limits are maxAcceleration, so this is min(acceleration + step,
                           // max). With the defaults, 0.18 becomes 0.20 and 0.20 stays 0.20.
                           acceleration = this.clampBetween(acceleration + this.accelerationStep, this.maxAcceleration, this.maxAcceleration);
                        }

                        // In a rising trend the SAR may not sit above either of the two previous
                        // lows.
                        sar[i] = this.clampBetween(sar[i], candles.getLowAxis().values[i - 1], candles.getLowAxis().values[i - 2]);
                     } else {
                        if(candles.getLowAxis().values[i] < extremeLow) {
                           extremeLow = candles.getLowAxis().values[i];
                           acceleration = this.clampBetween(acceleration + this.accelerationStep, this.maxAcceleration, this.maxAcceleration);
                        }

                        // In a falling trend the SAR may not sit below either of the two previous
                        // highs.
                        sar[i] = this.clampReversed(sar[i], candles.getHighAxis().values[i - 1], candles.getHighAxis().values[i - 2]);
                     }
                  }
               }

               // Indices 0 and 1 are only seeds and are not output.
               for(int i = 2; i < candles.getCount(); ++i) {
                  this.addPoint(candles.isFlipped(), candles.getSortedValues().values[i], sar[i]);
               }
            } catch (Throwable e) {
               throw e;
            }
         }
      }
   }
}
