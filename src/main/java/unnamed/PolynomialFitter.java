/*
 * Fits a polynomial by least squares and evaluates it. fit builds the normal-equation matrix and
 * right-hand side from the first order powers of each x, then solves them into coefficients by
 * Gaussian elimination; evaluate sums each coefficient times its power. With order 5 the
 * polynomial has terms up to x^4. The powers field is scratch space that every powerVector call
 * overwrites.
 */
package unnamed;

public class PolynomialFitter {
   /**
    * Length of the coefficient array and of the normal matrix, so order must not exceed it.
    */
   public static int maxTerms = 20;
   /**
    * Number of polynomial terms, so the degree is order - 1.
    */
   private int order;
   public double[] coefficients;
   private double[] powers;

   public PolynomialFitter() {
      this.order = 5;
      if(coefficients == null) {
         coefficients = new double[maxTerms];
      }

      if(this.powers == null) {
         this.powers = new double[maxTerms];
      }

   }

   // Gaussian elimination with partial pivoting; returns the determinant, or 0 for a singular matrix
   private double solveGaussian(double tolerance, double[][] matrix, double[] rhs, double[] solution) {
      double determinant = 1.0D;
      int swaps = 0;

      int i;
      int j;
      double value;
      for(i = 0; i < this.order - 1; ++i) {
         // Partial pivoting picks the row at or below i with the largest magnitude in column i.
         j = i;
         value = Math.abs(matrix[i][i]);
         int k = i + 1;
         if(k < this.order) {
            do {
               if(Math.abs(matrix[k][i]) > value) {
                  j = k;
                  value = Math.abs(matrix[k][i]);
               }
            } while(++k < this.order);
         }

         if(j != i) {
            // Columns left of i are not swapped, because their entries are never read again.
            for(k = i; k < this.order; ++k) {
               double temp = matrix[i][k];
               matrix[i][k] = matrix[j][k];
               matrix[j][k] = temp;
            }

            value = rhs[i];
            rhs[i] = rhs[j];
            rhs[j] = value;
            ++swaps;
         }

         // A pivot below tolerance marks the matrix as singular, and the method returns before
         // writing solution.
         if(Math.abs(matrix[i][i]) < tolerance) {
            return 0.0D;
         }

         // Subtracts a multiple of the pivot row from each lower row, only to the right of column
         // i, and applies the same step to rhs.
         for(k = i + 1; k < this.order; ++k) {
            value = matrix[k][i] / matrix[i][i];

            for(j = i + 1; j < this.order; ++j) {
               matrix[k][j] -= matrix[i][j] * value;
            }

            rhs[k] -= value * rhs[i];
         }
      }

      if(Math.abs(matrix[this.order - 1][this.order - 1]) < tolerance) {
         return 0.0D;
      } else {
         // Back substitution from the last row; the determinant is the product of the final
         // diagonal.
         for(i = this.order - 1; i >= 0; --i) {
            value = 0.0D;

            for(j = i + 1; j < this.order; ++j) {
               value += matrix[i][j] * solution[j];
            }

            solution[i] = (rhs[i] - value) / matrix[i][i];
            determinant *= matrix[i][i];
         }

         // Each row swap flips the determinant's sign. Example: one swap with diagonal 2, 3, 1, 1,
         // 1 gives -6.
         if(swaps % 2 == 1) {
            determinant *= -1.0D;
         }

         return determinant;
      }
   }

   private double[] powerVector(double x) {
      double[] result = new double[this.order];
      // Example: x = 2 with order 5 gives 1, 2, 4, 8, 16.
      result[0] = 1.0D;

      for(int i = 1; i < this.order; ++i) {
         result[i] = result[i - 1] * x;
      }

      return result;
   }

   public double evaluate(double x) {
      double sum = 0.0D;
      this.powers = this.powerVector(x);

      for(int i = 0; i < this.order; ++i) {
         sum += this.coefficients[i] * this.powers[i];
      }

      return sum;
   }

   // least-squares fit through the normal equations
   public void fit(int count, double[] xs, double[] ys) {
      double[] rhs = new double[maxTerms];
      // Row i holds x^i for each sample; the extra column at index count stays zero.
      double[][] design = new double[this.order][];

      for(int i = 0; i < this.order; ++i) {
         design[i] = new double[count + 1];

         for(int j = 0; j <= count; ++j) {
            design[i][j] = 0.0D;
         }
      }

      double[][] normal = new double[maxTerms][];

      for(int i = 0; i < maxTerms; ++i) {
         normal[i] = new double[maxTerms];
      }

      try {
         for(int i = 0; i < count; ++i) {
            this.powers = this.powerVector(xs[i]);

            for(int j = 0; j < this.order; ++j) {
               design[j][i] = this.powers[j];
            }
         }

         // normal[j][i] is the sum over the samples of x^(i+j), so the matrix is symmetric and is
         // filled from both sides.
         for(int i = 0; i < this.order; ++i) {
            for(int j = 0; j < this.order; ++j) {
               normal[j][i] = 0.0D;

               for(int k = 0; k < count; ++k) {
                  normal[j][i] += design[j][k] * design[i][k];
               }

               normal[i][j] = normal[j][i];
            }
         }

         // rhs[i] is the sum over the samples of x^i * y.
         for(int i = 0; i < this.order; ++i) {
            rhs[i] = 0.0D;

            for(int j = 0; j < count; ++j) {
               rhs[i] += design[i][j] * ys[j];
            }
         }

         // The returned determinant is not used. If a pivot falls below 1e-15 the call returns
         // early, and coefficients keep their earlier contents.
         this.solveGaussian(1.0E-15D, normal, rhs, this.coefficients);
      } catch (Throwable e) {
         throw e;
      }
   }
}
