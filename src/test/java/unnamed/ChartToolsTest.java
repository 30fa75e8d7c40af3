/*
 * Builds line charts, attaches a tool to each, draws them at 480 by 480 through the helpers in
 * ChartCoreTest, and checks pixels, axis ranges or tool values. Touch events go to the TChart
 * through dispatchTouchEvent after a draw, so each tool hit-tests positions from that layout. The
 * last test applies ThemeApplier themes and reads the panel and legend colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.talverex.teechart.TChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tools drawn through the chart's drawing steps, and the themes ThemeApplier applies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ChartToolsTest {

    /**
     * Pure green is easy to tell apart from the red series 0xffdd2211 when pixels are counted.
     */
    private static final int GREEN = 0xff00ff00;

    /**
     * Adds five points at x 0 to 4 with y 3, 5, 2, 6, 4, each in the given colour, and returns the
     * same chart so calls can be chained.
     */
    private static TChart lineChart(TChart chart, int argb) {
        ChartSeries s = new HitTestLineSeries(chart.getChart());
        s.setColor(TeeColor.fromArgb(argb));
        double[] ys = {3, 5, 2, 6, 4};
        for (int i = 0; i < ys.length; i++) {
            s.addValue(i, ys[i], "", TeeColor.fromArgb(argb));
        }
        return chart;
    }

    @Test
    public void colorLineAndBandDrawWhereTheirValuesPutThem() {
        TChart chart = lineChart(ChartCoreTest.newChart(), 0xffdd2211);
        Axis left = chart.getChart().getAxisSet().getLeftAxis();
        ColorLineTool line = new ColorLineTool(chart.getChart());
        line.setAxis(left);
        line.setValue(4.5);
        ColorBandTool band = new ColorBandTool(chart.getChart());
        band.setAxis(left);
        band.getHandleGroup().setColor(TeeColor.fromArgb(GREEN));
        band.setStartValue(2.5);
        band.setEndValue(3.5);
        Bitmap bitmap = ChartCoreTest.draw(chart);
        // These are read after the draw, so they come from the axis as it was just laid out;
        // larger values sit higher, so at35 is smaller than at25.
        int at45 = left.calcPosValue(4.5);
        int at35 = left.calcPosValue(3.5);
        int at25 = left.calcPosValue(2.5);
        // The line crosses the plot in dark pixels at 4.5; the band fills the rows from 3.5 to 2.5.
        assertTrue(ChartCoreTest.dark(bitmap, 100, at45 - 1, 440, at45 + 2) > 300);
        assertEquals(GREEN, bitmap.getPixel(300, (at35 + at25) / 2));
        // The band is 340 pixels wide in this box. With at35 200 and at25 240, the box has 36
        // rows, and the test asks for more than 300 × 34 = 10200 green pixels.
        assertTrue(ChartCoreTest.count(bitmap, GREEN, 100, at35 + 2, 440, at25 - 2) > 300 * (at25 - at35 - 6));
        // Rows within 2 pixels of each band edge are left out of the empty checks.
        assertEquals(0, ChartCoreTest.count(bitmap, GREEN, 0, 0, 480, at35 - 2));
        assertEquals(0, ChartCoreTest.count(bitmap, GREEN, 0, at25 + 2, 480, 480));
    }

    @Test
    public void subChartDrawsInsideItsBoundsOnEveryDraw() {
        TChart chart = lineChart(ChartCoreTest.newChart(), 0xffdd2211);
        // The sub-chart is added through the tool's holder and filled with the green line, so
        // green pixels can only come from it.
        SubChartTool tool = new SubChartTool((ChartHost) chart.getChart(), RuntimeEnvironment.getApplication());
        TChart sub = lineChart(tool.getHolder().addChart("sub"), GREEN);
        // The Rect2 is changed in place, so the sub-chart lies over x 20 to 220 and y 300 to 450,
        // the box that greenish checks.
        Rect2 bounds = sub.getChart().getBounds();
        bounds.x = 20;
        bounds.y = 300;
        bounds.width = 200;
        bounds.height = 150;
        // A second draw checks that the sub-chart is placed again, not only on the first draw.
        for (int n = 0; n < 2; n++) {
            Bitmap bitmap = ChartCoreTest.draw(chart);
            assertTrue(greenish(bitmap, 20, 300, 220, 450) > 50);
            assertEquals(0, greenish(bitmap, 0, 0, 480, 300));
        }
    }

    @Test
    public void draggingThePagerBandScrollsTheHostAxis() {
        TChart host = lineChart(ChartCoreTest.newChart(), 0xffdd2211);
        ScrollPagerTool tool = new ScrollPagerTool((ChartHost) host.getChart());
        TChart sub = lineChart(tool.getSubChart(), GREEN);
        Rect2 bounds = sub.getChart().getBounds();
        bounds.x = 20;
        bounds.y = 300;
        bounds.width = 440;
        bounds.height = 150;
        // The start is larger than the end; the left value 4 used for the touch row lies between
        // them.
        tool.getPager().setStartValue(5);
        tool.getPager().setEndValue(3);
        ChartCoreTest.draw(host);
        Axis bottom = sub.getAxes().getBottomAxis();
        int y = sub.getAxes().getLeftAxis().calcPosValue(4);
        // Down at x 1, move to x 2, then up at x 2 drags one bottom-axis step.
        int[] xs = {bottom.calcPosValue(1), bottom.calcPosValue(2), bottom.calcPosValue(2)};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            host.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], xs[i], y, 0));
        }
        // Dragged one bottom-axis step right: the host's left axis shows 4 to 6 (larger bound in minimum).
        Axis left = host.getChart().getAxisSet().getLeftAxis();
        assertEquals(4, left.getMaximum(), 0.05);
        assertEquals(6, left.getMinimum(), 0.05);
        // A later move of the same pointer brings the pager to the host's new range.
        left.setMinMax(0, 2);
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, xs[0], y, 0));
        assertEquals(0, tool.getPager().getEndValue(), 0.05);
    }

    @Test
    public void pressOnADrawnLineDrawsItsHandlesInTheContrastColour() {
        TChart chart = lineChart(ChartCoreTest.newChart(), 0xffdd2211);
        DrawLineTool tool = new DrawLineTool((ChartHost) chart.getChart());
        tool.setSeries(chart.getSeries(0));
        DrawnLine line = new DrawnLine(tool);
        line.startCoords = new FloatPoint(1, 3);
        line.endCoords = new FloatPoint(3, 5);
        Bitmap bitmap = ChartCoreTest.draw(chart);
        // The handle rectangles are read after the draw, and each press lands 3 pixels inside one
        // of them.
        Rect2 start = line.getStartHandleRect();
        Rect2 end = line.getEndHandleRect();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, start.x + 3, start.y + 3, 0));
        // The white background's contrast colour is black.
        assertEquals(Color.BLACK, bitmap.getPixel(start.x + 3, start.y + 3));
        assertEquals(Color.BLACK, bitmap.getPixel(end.x + 3, end.y + 3));
    }

    /** Pixels of the sub-chart's green line, smoothed or not, in the box [x0,x1) x [y0,y1). */
    private static int greenish(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int p = bitmap.getPixel(x, y);
                // Thresholds that keep the sub-chart's green and leave out the red series and the
                // white panel.
                if (Color.green(p) > 150 && Color.red(p) < 120 && Color.blue(p) < 120) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void themesChangeThePanelTheChartDraws() {
        int[] corner = new int[2];
        for (int id = 0; id < 2; id++) {
            // A bare TChart is used here, because newChart already applies theme 0.
            TChart chart = lineChart(new TChart(RuntimeEnvironment.getApplication()), 0xffdd2211);
            ThemeApplier.applyTheme(chart.getChart(), id);
            corner[id] = ChartCoreTest.draw(chart).getPixel(2, 2);
        }
        // Opera (0) paints a white panel, the default theme (1) a dark grey one.
        assertEquals(Color.WHITE, corner[0]);
        assertNotEquals(Color.WHITE, corner[1]);
        // A red channel below 100 confirms that the panel is dark.
        assertTrue(Color.red(corner[1]) < 100);
        // Office (8) rounds the legend box's corners: the box, not its shadow, fills them.
        TChart chart = ChartCoreTest.newChart();
        // Theme 8 is applied over the theme 0 that newChart set.
        ThemeApplier.applyTheme(chart.getChart(), 8);
        ChartSeries pie = new PieSeries(chart.getChart());
        for (int i = 0; i < 5; i++) {
            // Five slices valued 1 to 5 give the legend five entries to draw in its box.
            pie.addValue(i + 1, "p" + i, TeeColor.AUTOMATIC);
        }
        Bitmap bitmap = ChartCoreTest.draw(chart);
        Rect2 box = chart.getLegend().getBounds();
        // A light pixel 3 pixels inside the box's top-left corner shows the box, not the dark
        // shadow, fills that corner.
        assertTrue(Color.red(bitmap.getPixel(box.x + 3, box.y + 3)) > 200);
    }
}
