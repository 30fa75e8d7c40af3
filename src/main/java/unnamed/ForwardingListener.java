/*
 * Swapper that passes both ints of each swap call unchanged to the target series' shiftPosition.
 */
package unnamed;

class ForwardingListener
  implements Swapper
{
  final ChartSeries target;
  
  ForwardingListener(final ChartSeries target) {
    super();
    this.target = target;
  }
  
  @Override
  public final void swap(final int series, final int property) {
    this.target.shiftPosition(series, property);
  }
}
