package unnamed;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void gridGaugeTriangleEdgeToEdgeTextCalendarAndMapSeriesDraw() throws Exception {
        double[] ys = {3, 5, 2, 6, 4};
        Bitmap[] pictures = new Bitmap[8];
        Class[] kinds = {BarSeries.class, TriangulationSeries.class, FrequencySeries.class, BarSeries3.class, BarSeries4.class,
                PolarTextSeries.class, CalendarTool.class, MapSeries.class};
        for (int k = 0; k < kinds.length; k++) {
            TChart chart = ChartCoreTest.newChart();
            ChartSeries s = (ChartSeries) kinds[k].getConstructor(Chart.class).newInstance(chart.getChart());
            s.setColor(TeeColor.fromArgb(COLOUR));
            // The map takes its shapes from its bundled region (Europe), not from values.
            for (int i = 0; i < ys.length && k < 7; i++) {
                // The horizontal histogram (BarSeries4) takes its positions as Y.
                s.addValue(k == 4 ? ys[i] : i, k == 4 ? i : ys[i]);
            }
            pictures[k] = ChartCoreTest.draw(chart);
        }
        // The grid and the triangles fill with their blue gradient; the gauge draws its grey box.
        assertTrue(ChartCoreTest.count(pictures[0], 0xff000080, 0, 0, 480, 480) > 10000);
        assertTrue(ChartCoreTest.count(pictures[1], 0xff000080, 0, 0, 480, 480)
                + ChartCoreTest.count(pictures[1], 0xff8080c0, 0, 0, 480, 480) > 10000);
        assertTrue(ChartCoreTest.count(pictures[2], 0xff646464, 0, 0, 480, 480) > 10000);
        // Histograms: the bar of 5 stands at x 1 (y 1), none of 2 at x 2 (y 2).
        assertTrue(pictures[3].getPixel(163, 245) == COLOUR && pictures[3].getPixel(263, 245) != COLOUR);
        assertTrue(pictures[4].getPixel(200, 352) == COLOUR && pictures[4].getPixel(200, 245) != COLOUR);
        // Text points in their colour, today's calendar cell in blue, the map's two shapes' edges.
        assertTrue(ChartCoreTest.count(pictures[5], COLOUR, 0, 0, 480, 480) > 50);
        assertTrue(ChartCoreTest.count(pictures[6], 0xff0000ff, 0, 0, 480, 480) > 2000);
        assertTrue(ChartCoreTest.dark(pictures[7], 215, 40, 230, 450) > 400);
    }

    @Test
    public void contourAndSmithSeriesDraw() throws Exception {
        // The contour's levels (Y = X + Z) lie over X and Z (Z on the vertical axis), so they run
        // as diagonals and cross the lower right of the grid too.
        TChart chart = ChartCoreTest.newChart();
        PointSeries contour = new PointSeries(chart.getChart());
        contour.getMarks().setVisible(false);
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 5; z++) {
                contour.addPoint(x, x + z, z);
            }
        }
        Bitmap lines = ChartCoreTest.draw(chart);
        int bluish = 0;
        for (int y = 250; y < 450; y++) {
            for (int x = 250; x < 460; x++) {
                bluish += Color.blue(lines.getPixel(x, y)) > Color.red(lines.getPixel(x, y)) + 30 ? 1 : 0;
            }
        }
        // The Smith chart draws its grid of circles and arcs, which closes one clip more than it
        // opens.
        chart = ChartCoreTest.newChart();
        new SmithChart(chart.getChart()).addValue(0.5, 0.5);
        int smith = ChartCoreTest.dark(ChartCoreTest.draw(chart), 0, 0, 480, 480);
        assertTrue(bluish > 300 && smith > 2000);
    }

    @Test
    public void rulerWithFixedAxisLabelsDrawsItsBand() {
        TChart chart = ChartCoreTest.newChart();
        Bitmap empty = ChartCoreTest.draw(chart);
        AxisRuler ruler = new AxisRuler(chart.getChart());
        ruler.getAxis().setAutomaticLabels(false);
        ruler.getLowLabel().setVisible(true);
        assertFalse(ChartCoreTest.draw(chart).sameAs(empty));
    }

    @Test
    public void extentsTakeInEveryPointAndEnd() {
        TChart chart = ChartCoreTest.newChart();
        BubbleSeries bubble = new BubbleSeries(chart.getChart());
        bubble.addBubble(0, 10, 1);
        bubble.addBubble(1, 10, 3);
        // Y 10 with radius 3 reaches 13 and 7, the last point included.
        assertEquals(13, bubble.getMaxYValue(), 0);
        assertEquals(7, bubble.getMinYValue(), 0);
        bubble.getStacker().autoSize = true;
        assertEquals(-3, bubble.getMinimum(), 0);
        assertEquals(3, bubble.getMaximum(), 0);
        VectorSeries vector = new VectorSeries(chart.getChart());
        vector.addVectorPoint(0, 0, 2, 1, 1, 5);
        vector.addVectorPoint(1, 1, 4, 2, 2, 1);
        assertEquals(1, vector.getMinimum(), 0);
        assertEquals(5, vector.getMaximum(), 0);
        // A dash is drawn longer than a dot.
        assertTrue(DashStyle.DASH.getIntervals()[0] > DashStyle.DOT.getIntervals()[0]);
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
