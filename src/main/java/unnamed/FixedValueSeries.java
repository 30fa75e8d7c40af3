package unnamed;

/**
 * Y extent is fixed at whiskerOffset, whatever the data.
 */
public class FixedValueSeries extends BoxSeries {
   @Override
   public double getYMax() {
      return this.whiskerOffset;
   }

   @Override
   public double getYTotal() {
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
