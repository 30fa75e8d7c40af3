/*
 * A horizontal box series whose Y range collapses to the single whiskerOffset value, so its
 * minimum and maximum Y are equal.
 */
package unnamed;

public class FixedValueSeries extends BoxSeries {
   @Override
   public double getMaxYValue() {
      return this.whiskerOffset;
   }

   @Override
   public double getMinYValue() {
      return this.whiskerOffset;
   }

   public FixedValueSeries() {
      this((Chart) null);
   }

   public FixedValueSeries(Chart aChart) {
      super(aChart);
      this.setHorizontal();
      this.vertical = false;
   }
}
