package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talverex.teechart.TChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Each family of series draws through TChart, in its colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ChartFamiliesTest {

    private static final int COLOUR = 0xffdd2211;

    @Test
    public void everyFamilyDrawsItsPointsInItsColour() throws Exception {
        // line, bar (horizontal), area, point, polar, circular
        Class[] families = {HitTestLineSeries.class, PointerSeries.class, LineSeries.class,
                MarkerSeries.class, PolarSeries.class, PieSeries.class};
        double[] ys = {3, 5, 2, 6, 4};
        for (Class family : families) {
            TChart chart = ChartCoreTest.newChart();
            Bitmap empty = ChartCoreTest.draw(chart);
            ChartSeries s = (ChartSeries) family.getConstructor(Chart.class).newInstance(chart.getChart());
            s.setColor(TeeColor.fromArgb(COLOUR));
            for (int i = 0; i < ys.length; i++) {
                s.addValue(i, ys[i], "", TeeColor.fromArgb(COLOUR));
            }
            Bitmap drawn = ChartCoreTest.draw(chart);
            assertFalse(family.getSimpleName(), drawn.sameAs(empty));
            assertTrue(family.getSimpleName(), reddish(drawn) > 50);
        }
    }

    /** Pixels of the series colour, or near it where lines are smoothed into the background. */
    private static int reddish(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.red(p) > 150 && Color.green(p) < 90 && Color.blue(p) < 90) {
                    n++;
                }
            }
        }
        return n;
    }
}
