/*
 * Carries the width and height that a grid build found for its SurfacePlot.
 */
package unnamed;

final class GridSize {
   final SurfacePlot owner;
   int width;
   int height;

   public GridSize(SurfacePlot owner, int width, int height) {
      this.owner = owner;
      this.width = width;
      this.height = height;
   }
}
