/*
 * A horizontal line series with stacker and marks hidden, X unsorted and Y kept in ascending
 * order.
 */
package unnamed;

public class SimpleSeries extends HitTestLineSeries {
   public SimpleSeries() {
      this((Chart) null);
   }

   public SimpleSeries(Chart aChart) {
      super(aChart);
      this.setHorizontal();
      this.getStacker().setVisible(false);
      this.getMarks().setVisible(false);
      this.getXValues().setSortOrder(SortOrder.NONE);
      this.getYValues().setSortOrder(SortOrder.ASCENDING);
   }
}
