/*
 * Computes a standard deviation from running sums of the values and their squares, either over a
 * window of one series in valueAt or across several series at one index in valueAcross. Both paths
 * reset the shared sum, sumSquares and count fields before accumulating, then initFlags applies
 * the one-pass formula.
 */
package unnamed;

import java.util.ArrayList;

public class RollingDeviationFunction extends Indicator {
   /**
    * False gives the sample deviation, dividing by count * (count - 1); true divides by count
    * squared.
    */
   private boolean usePopulation;
   private double sum;
   private double sumSquares;
   private int count;

   public RollingDeviationFunction() {
      this((Chart)null);
   }

   public RollingDeviationFunction(Chart chart) {
      super(chart);
   }

   private double initFlags() {
      double divisor;
      if(this.usePopulation) {
         divisor = (double)(this.count * this.count);
      } else {
         divisor = (double)(this.count * (this.count - 1));
      }

      // Example: values 2 and 4 give 2 * 20 - 36 = 4, then 4 / 2 = 2 and about 1.41 as a sample,
      // or 4 / 4 = 1 and 1 as a population. Rounding can push the variance slightly below zero,
      // hence the clamp.
      double variance = (double)this.count * this.sumSquares - this.sum * this.sum;
      variance /= divisor;
      return Math.sqrt(variance < 0.0D?0.0D:variance);
   }

   private void accumulate(double value) {
      this.sum += value;
      this.sumSquares += value * value;
   }

   @Override
   public double valueAt(ChartSeries series, int first, int last) {
      double result = 0.0D;
      // -1 means the whole series.
      if(first == -1) {
         first = 0;
         this.count = series.getCount();
         last = this.count - 1;
      } else {
         this.count = last - first + 1;
      }

      // One value or none returns 0, which also keeps the sample divisor from being zero.
      if(this.count > 1) {
         this.sumSquares = 0.0D;
         this.sum = 0.0D;
         ValueList2 values = this.getInput(series);

         for(int i = first; i <= last; ++i) {
            this.accumulate(values.values[i]);
         }

         result = this.initFlags();
      }

      return result;
   }

   @Override
   public double valueAcross(ArrayList list, int index) {
      double result;
      if(!list.isEmpty()) {
         this.count = 0;
         this.sumSquares = 0.0D;
         this.sum = 0.0D;

         for(int i = 0; i < list.size(); ++i) {
            ValueList2 values = this.getInput((ChartSeries)list.get(i));
            // Series too short to have a point at index are left out of the count.
            if(values.count > index) {
               this.accumulate(values.values[index]);
               ++this.count;
            }
         }

         if(this.count > 1) {
            result = this.initFlags();
         } else {
            result = 0.0D;
         }
      } else {
         result = 0.0D;
      }

      return result;
   }
}
