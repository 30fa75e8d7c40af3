package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talverex.teechart.TChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pie and the gauge of the chart screen, built as Chartactivity builds them, drawn and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ChartCoreTest {

    private static final int RIGHT = 0xff1d7b63;
    private static final int WRONG = 0xffb3080e;

    /** A chart view as Chartactivity.onCreate sets it up, with its default theme. */
    static TChart newChart() {
        TChart chart = new TChart(RuntimeEnvironment.getApplication());
        chart.getPanel().setMarginTop(15);
        chart.getAspect().setSmoothing(true);
        ThemeApplier.applyTheme(chart.getChart(), 0);
        chart.removeAllSeries();
        chart.getHeader().setVisible(false);
        return chart;
    }

    static Bitmap draw(TChart chart) {
        int spec = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        chart.measure(spec, spec);
        chart.layout(0, 0, 480, 480);
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels of the colour in the box [x0,x1) x [y0,y1). */
    static int count(Bitmap bitmap, int argb, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (bitmap.getPixel(x, y) == argb) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Grey to black pixels in the box [x0,x1) x [y0,y1). */
    static int dark(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = bitmap.getPixel(x, y);
                if (Color.alpha(p) > 200 && Color.red(p) < 160 && Color.green(p) < 160 && Color.blue(p) < 160) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The performance pie of showPerformanceChart(0): 7 right, 8 wrong, 5 skipped. */
    static GaugeSeries performancePie(TChart chart) {
        GaugeSeries gv = new GaugeSeries(chart.getChart());
        chart.getLegend().setAlign(Align.BOTTOM);
        chart.getLegend().setTransparent(true);
        gv.setAngleDegrees(180);
        gv.setSliceGap(10);
        gv.setKeepAspect(false);
        gv.setExplodePercent(30);
        gv.setArrowLength(5);
        gv.setEdgeStyle(ModeStyle.MODE_2);
        gv.setShadowSize(10);
        chart.getLegend().getFont().setFontSize(25);
        ((PieSeries) chart.getSeries(0)).setRadiusPercent(5);
        ((PieSeries) chart.getSeries(0)).getMarks().setVisible(false);
        ((PieSeries) chart.getSeries(0)).setKeepAspect(true);
        gv.addValue(7, " Right 35.0%", TeeColor.fromArgb(RIGHT));
        gv.addValue(8, " Wrong 40.0%", TeeColor.fromArgb(WRONG));
        gv.addValue(5, " Skipped 25.0%", TeeColor.GOLD);
        return gv;
    }

    @Test
    public void pieDrawsEachSliceColourAndItsLegendText() {
        TChart chart = newChart();
        performancePie(chart);
        Bitmap bitmap = draw(chart);
        // Slices fill a large area each; the legend's symbols stand below the pie.
        int[] colours = {RIGHT, WRONG, TeeColor.GOLD.getArgb()};
        String[] texts = {" Right 35.0%", " Wrong 40.0%", " Skipped 25.0%"};
        for (int i = 0; i < 3; i++) {
            assertTrue(count(bitmap, colours[i], 0, 0, 480, 400) > 10000);
            assertTrue(count(bitmap, colours[i], 0, 400, 480, 480) > 200);
            assertEquals(texts[i], chart.getLegend().labelAt(i));
        }
        // The legend's text is drawn in dark pixels beside the symbols, on the theme's white panel.
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2));
        assertTrue(dark(bitmap, 0, 400, 480, 480) > 500);
    }

    /** A drawn 3D pie draws again after it gets one more slice. */
    @Test
    public void drawnPieDrawsAgainWithOneMoreSlice() {
        TChart chart = newChart();
        chart.getAspect().setView3D(true);
        GaugeSeries gv = performancePie(chart);
        draw(chart);
        gv.addValue(5, " More", TeeColor.fromArgb(0xff0000ff));
        assertTrue(count(draw(chart), 0xff0000ff, 0, 0, 480, 400) > 5000);
    }

    /** The completion gauge of showGaugeChart(1) at the value. */
    static Bitmap gauge(double value) {
        TChart chart = newChart();
        CircularSeriesBase circularSeries = new CircularSeriesBase(chart.getChart());
        circularSeries.getRightAxisField().getChartSettings().getFont().setFontSize(25);
        circularSeries.setAngleDegrees(180);
        circularSeries.setSweepAngle(180.0);
        circularSeries.getRightAxisField().getChartSettings().getFont().setFillColor(TeeColor.DEFAULT_BACKGROUND);
        circularSeries.getRightAxisField().getChartSettings().getFont().setBold(true);
        circularSeries.getSecondaryPointer().setActive(true);
        circularSeries.setMinimum(0.0);
        circularSeries.setMaximum(100.0);
        circularSeries.getPrimaryPointer().setActive(false);
        circularSeries.setValue(value);
        return draw(chart);
    }

    @Test
    public void gaugeNeedlePointsWhereTheValuePutsIt() {
        Bitmap at0 = gauge(0);
        Bitmap at60 = gauge(60);
        // The dial runs from 0 at the right to 100 at the left around the centre (240,245): 60
        // lies at 108 degrees, up and to the left; 0 lies along the centre row to the right.
        assertTrue(dark(at60, 195, 120, 225, 180) > 10);
        assertEquals(0, dark(at0, 195, 120, 225, 180));
        assertTrue(dark(at0, 300, 240, 400, 250) > 50);
        assertEquals(0, dark(at60, 300, 240, 400, 250));
    }

    static class Heard extends ChartListenerAdapter {
        int index = -1;

        @Override
        public void onSelection(ChartSelectionEvent e) {
            index = e.getIndex();
        }
    }

    @Test
    public void tapOnSliceReachesTheListenerWithItsIndex() {
        TChart chart = newChart();
        GaugeSeries gv = performancePie(chart);
        Heard heard = new Heard();
        gv.addMouseListener(heard);
        Bitmap bitmap = draw(chart);
        int[] colours = {RIGHT, WRONG, TeeColor.GOLD.getArgb()};
        for (int i = 0; i < 3; i++) {
            int[] at = find(bitmap, colours[i]);
            long t = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            assertEquals(i, heard.index);
        }
    }

    /** A point well inside the slice of the colour (the middle of its longest run in the pie's rows). */
    private static int[] find(Bitmap bitmap, int argb) {
        int[] best = {0, 0, 0};
        for (int y = 0; y < 400; y += 4) {
            int run = 0;
            for (int x = 0; x < 480; x++) {
                run = bitmap.getPixel(x, y) == argb ? run + 1 : 0;
                if (run > best[2]) {
                    best = new int[] {x - run / 2, y, run};
                }
            }
        }
        return best;
    }
}
