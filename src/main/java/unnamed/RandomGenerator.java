/*
 * Gives random doubles in [0, 1) and ints in [0, n) from one Random shared by every instance,
 * seeded once from ChartSettings when the class loads.
 */
package unnamed;

import java.util.Random;

public class RandomGenerator
{
  private static Random random;
  public double minimum;
  public double maximum;
  public double mean;
  public double spread;
  public double sum;
  
  static {
    RandomGenerator.random = new Random(ChartSettings.getInstance().getRandomSeed());
  }
  
  public double nextValue() {
    return RandomGenerator.random.nextDouble();
  }
  
  public double nextIndex(final int n) {
    return RandomGenerator.random.nextInt(n);
  }
}
