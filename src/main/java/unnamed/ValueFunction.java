/*
 * Supplies the height that SurfacePlot samples at grid position x, y.
 */
package unnamed;

public interface ValueFunction {
   double evaluate(SeriesView series, int x, int y);
}
