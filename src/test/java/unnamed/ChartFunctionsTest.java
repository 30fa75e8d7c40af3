package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.talverex.teechart.TChart;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The functions' rules, computed as the library wires a function: a series whose function is set
 * and whose data source is another series (or a list of series), which recalculates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartFunctionsTest {

    private final Chart chart = new TChart(RuntimeEnvironment.getApplication()).getChart();
    /** y 2, 4, 6, 5, 3 at x 0 to 4. */
    private final ChartSeries a = source(2, 4, 6, 5, 3);
    /** y 1, 5, 2, 6, 3 at x 0 to 4. */
    private final ChartSeries b = source(1, 5, 2, 6, 3);
    private final ArrayList both = new ArrayList(Arrays.asList(a, b));

    private ChartSeries source(double... ys) {
        LineSeries s = new LineSeries(chart);
        for (int i = 0; i < ys.length; i++) {
            s.addValue(i, ys[i]);
        }
        return s;
    }

    /** The points (x then y of each) that the function gives for the data source. */
    private double[] points(Indicator function, double period, Object dataSource) {
        LineSeries out = new LineSeries(chart);
        function.setPeriod(period);
        out.setFunction(function);
        out.setDataSource(dataSource);
        double[] xy = new double[2 * out.getCount()];
        for (int i = 0; i < out.getCount(); i++) {
            xy[2 * i] = out.getXValues().values[i];
            xy[2 * i + 1] = out.getYValues().values[i];
        }
        return xy;
    }

    private static void check(double[] expected, double[] actual) {
        assertArrayEquals(expected, actual, 1e-9);
    }

    @Test
    public void pointByPointFunctionsOfOneSeries() {
        check(new double[] {0, 2, 1, 6, 2, 12, 3, 17, 4, 20}, points(new CumulativeFunction(chart), 1, a));
        check(new double[] {1, 2, 2, 2, 3, -1, 4, -2}, points(new MomentumFunction(chart), 1, a));
        check(new double[] {1, 100, 2, 50, 3, -50.0 / 3, 4, -40}, points(new PerformanceFunction(chart), 1, a));
        check(new double[] {0, 0, 1, 100, 2, 200, 3, 150, 4, 50}, points(new ChangeFromFirstFunction(chart), 1, a));
        check(new double[] {0, 2, 1, 4, 2, 6, 3, 5, 4, 3}, points(new SimpleFunction(chart), 1, a));
        // Least squares: slope 0.3, offset 3.4, drawn from the first x to the last.
        check(new double[] {0, 3.4, 4, 4.6}, points(new TrendFunction(chart), 1, a));
        // Where the close stands in each sliding window's range, in percent.
        check(new double[] {2, 100, 3, 50, 4, 0}, points(new StochasticFunction(chart), 3, a));
        // The last point of each group of two; a short last group still counts.
        check(new double[] {1, 4, 3, 5, 4, 3}, points(new CompressFunction(chart), 2, a));
        // Separate windows of two, each at its middle x; the lone last point makes no window.
        check(new double[] {0.5, 6, 2.5, 11}, points(new AddFunction(chart), 2, a));
        // Sample standard deviation of 2, 4, 6 at the window's middle.
        check(new double[] {1, 2}, points(new RollingDeviationFunction(chart), 3, a));
    }

    @Test
    public void wholeSeriesFunctionsDrawOneValueAcrossTheSeries() {
        check(new double[] {0, 20, 4, 20}, points(new AddFunction(chart), 0, a));
        check(new double[] {0, 4, 4, 4}, points(new AverageFunction(chart), 0, a));
        check(new double[] {0, 5, 4, 5}, points(new CountFunction(chart), 0, a));
        check(new double[] {0, 4, 4, 4}, points(new MedianFunction(chart), 0, a));
        check(new double[] {0, 3, 3, 3}, points(new ModeFunction(chart), 0, source(3, 1, 3, 2)));
        check(new double[] {0, 2, 4, 2}, points(new VarianceFunction(), 0, a));
        // Root of the sum of squares over n - 1: 90 / 4.
        check(new double[] {0, Math.sqrt(22.5), 4, Math.sqrt(22.5)}, points(new DeviationFunction(chart), 0, a));
        double r = 5 / Math.sqrt(172);
        check(new double[] {0, r, 4, r}, points(new CorrelationFunction(chart), 0, both));
    }

    @Test
    public void functionsAcrossSeriesCombineEachIndex() {
        check(new double[] {0, 3, 1, 9, 2, 8, 3, 11, 4, 6}, points(new AddFunction(chart), 1, both));
        check(new double[] {0, 1, 1, -1, 2, 4, 3, -1, 4, 0}, points(new SubtractFunction(), 1, both));
        check(new double[] {0, 2, 1, 0.8, 2, 3, 3, 5.0 / 6, 4, 1}, points(new DivideFunction(chart), 1, both));
        check(new double[] {0, 1.5, 1, 4.5, 2, 4, 3, 5.5, 4, 3}, points(new AverageFunction(chart), 1, both));
        check(new double[] {0, 0.25, 1, 0.25, 2, 4, 3, 0.25, 4, 0}, points(new VarianceFunction(), 1, both));
        // Where the two polylines cross, the last one at their common end.
        check(new double[] {0.5, 3, 1.2, 4.4, 2.8, 5.2, 4, 3}, points(new CrossPointsFunction(chart), 1, both));
    }

    @Test
    public void candleFunctions() {
        CandleSeries candles = new CandleSeries(chart);
        // x, open, high, low, close
        candles.addCandle(0, 10, 12, 9, 11);
        candles.addCandle(1, 11, 13, 10, 12);
        candles.addCandle(2, 12, 15, 11, 14);
        candles.addCandle(3, 14, 14, 8, 9);
        candles.addCandle(4, 9, 10, 7, 8);
        // Closes above their opens are gains, below are losses: 100 - 100 / (1 + gains / losses).
        check(new double[] {1, 100, 2, 100, 3, 100 - 100 / (1 + 14.0 / 9), 4, 0},
                points(new RelativeStrengthFunction(chart), 2, candles));
        // Each low or high that crosses the stop reverses it to the last extreme.
        check(new double[] {2, 12, 3, 11, 4, 14}, points(new ParabolicSarFunction(chart), 1, candles));
    }
}
