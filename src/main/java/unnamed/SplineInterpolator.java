/*
 * Builds and evaluates a uniform cubic B-spline through a list of points. Points are added with
 * addPoint or setPoint, and every change marks the state invalid. The next interpolate or
 * getSegmentCount call then runs recompute to build the control points. Interior points flagged as
 * duplicated are entered three times. When naturalBoundary is set, the control points are solved
 * from a tridiagonal system so the curve passes through the data; otherwise the data points serve
 * directly as control points.
 */
package unnamed;

public class SplineInterpolator {
   /**
    * False means coefficients and segmentCount are stale and must be rebuilt before use.
    */
   private boolean valid;
   private int capacity;
   private boolean naturalBoundary;
   private FloatPoint[] points;
   private boolean[] duplicated;
   /**
    * Control points at indices 0 to segmentCount + 1; the two end entries are phantom points added
    * by extendEnds.
    */
   private FloatPoint[] coefficients;
   private double[][] matrix;
   private int resolution;
   private int pointCount;
   /**
    * Number of control points taken from the data, with each duplicated point counted three times.
    */
   private int segmentCount;

   private void ensureCapacity(int newCapacity) {
      // Reallocates to exactly newCapacity and copies the old entries over.
      if(newCapacity != this.capacity) {
         int oldCapacity = this.capacity;
         FloatPoint[] oldPoints = this.points;
         boolean[] oldDuplicated = this.duplicated;
         this.points = null;
         this.duplicated = null;
         if(newCapacity > 0) {
            this.points = new FloatPoint[newCapacity];
            this.duplicated = new boolean[newCapacity];
            if(oldCapacity != 0) {
               System.arraycopy(oldPoints, 0, this.points, 0, oldPoints.length);
               System.arraycopy(oldDuplicated, 0, this.duplicated, 0, oldDuplicated.length);
            }
         }

         this.capacity = newCapacity;
      }

   }

   // tridiagonal system of the cubic B-spline; runs of equal points are pinned with identity rows
   private void buildSystem() {
      if(this.segmentCount > 2 && this.segmentCount <= 250) {
         for(int i = 2; i < this.segmentCount; ++i) {
            // Each interior row states that the curve at knot i, (P[i-1] + 4 P[i] + P[i+1]) / 6,
            // equals the data point. The first and last rows fix the end control points to the
            // data.
            this.matrix[i][i - 1] = 0.16666667163372040D;
            this.matrix[i][i] = 0.66666668653488160D;
            this.matrix[i][i + 1] = 0.16666667163372040D;
         }

         this.matrix[1][1] = 1.0D;
         this.matrix[this.segmentCount][this.segmentCount] = 1.0D;

         for(int i = 3; i < this.segmentCount - 1; ++i) {
            // Points closer than 0.00001 in both x and y count as equal. After a run is pinned, i
            // advances by two in all.
            if(Math.abs(this.coefficients[i].x - this.coefficients[i - 1].x) < 0.00001D && Math.abs(this.coefficients[i + 1].x - this.coefficients[i].x) < 0.00001D && Math.abs(this.coefficients[i].y - this.coefficients[i - 1].y) < 0.00001D && Math.abs(this.coefficients[i + 1].y - this.coefficients[i].y) < 0.00001D) {
               for(int row = i - 1; row <= i + 1; ++row) {
                  this.matrix[row][row - 1] = 0.0D;
                  this.matrix[row][row] = 1.0D;
                  this.matrix[row][row + 1] = 0.0D;
               }

               ++i;
            }
         }

      }
   }

   private boolean isDuplicated(int index) {
      boolean result;
      // The first and last points are never treated as duplicated.
      if(index != 0 && index != this.pointCount - 1) {
         result = this.duplicated[index];
      } else {
         result = false;
      }

      return result;
   }

   private void solveCoefficients() {
      // Runs only for 3 to 249 segments; otherwise the control points stay equal to the data
      // points.
      if(this.segmentCount < 250 && this.segmentCount > 2) {
         FloatPoint[] solved = new FloatPoint[this.segmentCount + 2];

         for(int i = 1; i <= this.segmentCount; ++i) {
            for(int row = i + 1; row <= this.segmentCount; ++row) {
               // Elimination runs without pivoting. The diagonal stays nonzero because 2/3
               // outweighs the two 1/6 neighbours and pinned rows have 1 on the diagonal. In a
               // tridiagonal matrix only row i + 1 gets a nonzero factor, so row - 1 is the pivot
               // row whenever the right-hand side actually changes.
               double factor = this.matrix[row][i] / this.matrix[i][i];

               for(int col = 1; col <= this.segmentCount; ++col) {
                  this.matrix[row][col] -= this.matrix[i][col] * factor;
               }

               this.coefficients[row].x = (float)((double)this.coefficients[row].x - (double)this.coefficients[row - 1].x * factor);
               this.coefficients[row].y = (float)((double)this.coefficients[row].y - factor * (double)this.coefficients[row - 1].y);
            }
         }

         solved[this.segmentCount] = new FloatPoint((float)(this.coefficients[this.segmentCount].x / this.matrix[this.segmentCount][this.segmentCount]), (float)(this.coefficients[this.segmentCount].y / this.matrix[this.segmentCount][this.segmentCount]));

         // Back substitution needs only the superdiagonal, the single entry left to the right of
         // each diagonal after elimination.
         for(int i = this.segmentCount - 1; i >= 1; --i) {
            solved[i] = new FloatPoint((float)(1.0D / this.matrix[i][i] * (this.coefficients[i].x - this.matrix[i][i + 1] * solved[i + 1].x)), (float)(1.0D / this.matrix[i][i] * (this.coefficients[i].y - this.matrix[i][i + 1] * solved[i + 1].y)));
         }

         this.clearCoefficients();
         this.coefficients = solved;
      }

   }

   private void clearCoefficients() {
      this.coefficients = null;
   }

   // mirrored phantom points before the first and after the last segment
   private void extendEnds() {
      if(this.getSegmentCount() > 1) {
         // Example: P1 = (1, 1) and P2 = (2, 3) give P0 = (0, -1). interpolate reads these end
         // points when its window reaches index 0 or segmentCount + 1.
         this.coefficients[0] = new FloatPoint(this.coefficients[1].x * 2.0D - this.coefficients[2].x, this.coefficients[1].y * 2.0D - this.coefficients[2].y);
         this.coefficients[this.getSegmentCount() + 1] = new FloatPoint(this.coefficients[this.getSegmentCount()].x * 2.0D - this.coefficients[this.getSegmentCount() - 1].x, this.coefficients[this.getSegmentCount()].y * 2.0D - this.coefficients[this.getSegmentCount() - 1].y);
      }

   }

   public int getResolution() {
      return this.resolution;
   }

   public FloatPoint interpolate(double fraction) {
      FloatPoint result = new FloatPoint(0.0D, 0.0D);
      if(this.pointCount >= 2) {
         if(!this.valid) {
            this.recompute();
         }

         // Maps fraction 0 to 1 onto knot positions 1 to segmentCount. Example: 10 segments and
         // fraction 0.5 give position 5.5, reading indices 4 to 7 at distances 1.5, 0.5, 0.5 and
         // 1.5.
         double position = (double)(this.getSegmentCount() - 1) * fraction + 1.0D;
         int start = Math.max(0, (int)position - 1);
         int end = start + 3;
         if(start > this.segmentCount + 1) {
            start = this.segmentCount + 1;
         }

         for(int i = start; i <= end; ++i) {
            double distance = Math.abs((double)i - position);
            // The distance test also skips index segmentCount + 2 at fraction 1, which lies
            // outside the array.
            if(distance < 2.0D) {
               // cubic B-spline basis weight
               double weight;
               if(distance < 1.0D) {
                  // At a knot the centre weight is 2/3 and each neighbour gets 1/6, matching the
                  // rows of buildSystem.
                  weight = distance * (0.5D * distance * distance) + (0.6666666666666666D - distance * distance);
               } else {
                  weight = (2.0D - distance) * ((2.0D - distance) * (2.0D - distance)) / 6.0D;
               }

               result.x += (double)(float)(this.coefficients[i].x * weight);
               double previousY = result.y;
               result.y = (float)(weight * this.coefficients[i].y) + previousY;
            }
         }
      }

      return result;
   }

   public void addPoint(double x, double y) {
      if(this.pointCount == this.capacity) {
         // Grows in steps of 25: the 26th point raises capacity from 25 to 50.
         this.ensureCapacity(this.capacity + 25);
      }

      this.setPoint(this.pointCount, new FloatPoint(x, y));
      ++this.pointCount;
      this.setValid(false);
   }

   public void setResolution(int value) {
      if(this.resolution != value) {
         // Capped at 600 steps, so 800 becomes 600.
         this.resolution = Math.min(value, 600);
      }

   }

   public void setPoint(int index, FloatPoint point) {
      // index must be below capacity; setPoint does not change pointCount.
      this.points[index] = point;
      this.setValid(false);
   }

   public void setDuplicated(int index, boolean value) {
      this.duplicated[index] = value;
      this.setValid(false);
   }

   public void setValid(boolean value) {
      if(!value) {
         if(this.valid) {
            // Coefficients are dropped only if they were built; segmentCount is zeroed either way.
            this.clearCoefficients();
         }

         this.segmentCount = 0;
      }

      this.valid = value;
   }

   public int getSegmentCount() {
      if(!this.valid) {
         // Rebuilds on demand so callers see a count that matches the current points.
         this.recompute();
      }

      return this.segmentCount;
   }

   public FloatPoint getPoint(int index) {
      return this.points[index];
   }

   public void setNaturalBoundary(boolean value) {
      if(value != this.naturalBoundary) {
         this.naturalBoundary = value;
         this.setValid(false);
      }

   }

   public void recompute() {
      // With fewer than two points nothing is built, but the state is still marked valid.
      if(this.pointCount > 1) {
         this.clearCoefficients();
         this.segmentCount = 0;

         for(int i = 0; i < this.pointCount; ++i) {
            if(this.isDuplicated(i)) {
               this.segmentCount += 3;
            } else {
               ++this.segmentCount;
            }
         }

         // Two extra slots hold the phantom end points.
         this.coefficients = new FloatPoint[this.segmentCount + 2];
         int index = 0;

         for(int i = 0; i < this.pointCount; ++i) {
            FloatPoint point = this.getPoint(i);
            if(this.isDuplicated(i)) {
               // A duplicated point fills two extra slots before its own, three in all.
               this.coefficients[index + 1] = point;
               this.coefficients[index + 2] = point;
               index += 2;
            }

            this.coefficients[index + 1] = this.points[i];
            ++index;
         }

         if(this.naturalBoundary) {
            // Rows and columns start at 1; row 0 is left null and column 0 is unused.
            this.matrix = new double[this.segmentCount + 1][];

            for(int row = 1; row <= this.segmentCount; ++row) {
               this.matrix[row] = new double[this.segmentCount + 1];
            }

            this.buildSystem();
            this.solveCoefficients();
            // The matrix is only needed during the solve and is released afterward.
            this.matrix = (double[][])null;
         }
      }

      // valid is set before extendEnds, because its getSegmentCount calls would otherwise run
      // recompute again without end.
      this.valid = true;
      this.extendEnds();
   }
}
