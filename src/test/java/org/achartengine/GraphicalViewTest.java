/*
 * Builds a bar chart and a line chart with the renderer settings that ChartBar and ChartTrend use.
 * Each chart is drawn into a 480 by 600 bitmap and checked by colour. fullestRow finds the row
 * where a series' colour appears most, runs splits that row into horizontal stretches of the
 * colour, and shows matches a pixel to a colour within a small tolerance. The bars must have
 * heights ordered like their values. Each flat line must be one stretch spanning its three point
 * markers, and the lines must be stacked by value.
 */
package org.achartengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BarChartRenderer;
import unnamed.CategoryDataset;
import unnamed.CategorySeries;
import unnamed.ChartFactory;
import unnamed.ChartStyle;
import unnamed.ChartViewFactory;
import unnamed.PointStyle2;
import unnamed.SeriesRenderer;
import unnamed.TitledSeries;

/** The bar and line charts as ChartBar and ChartTrend fill them, drawn into a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicalViewTest {

    /**
     * The series colours, looked up in the picture to find each series' bars.
     */
    private static final int BASIC = Color.rgb(255, 251, 244);
    private static final int ADVANCED = Color.rgb(206, 184, 165);

    @Test
    public void barChartDrawsOneBarAValueTallerForLarger() {
        // As ChartBar's buildRenderer, applyBarStyle and buildBarChart fill it.
        BarChartRenderer renderer = new BarChartRenderer();
        renderer.setAxisTitleTextSize(25.0F);
        renderer.setChartTitleTextSize(37.0F);
        renderer.setLabelsTextSize(25.0F);
        renderer.setLegendTextSize(25.0F);
        for (int color : new int[] {BASIC, ADVANCED}) {
            SeriesRenderer r = new SeriesRenderer();
            r.setColor(color);
            renderer.addSeriesRenderer(r);
        }
        renderer.setOrientation(BarChartRenderer.Orientation.HORIZONTAL);
        renderer.setChartTitle(" ");
        renderer.setXTitle(" ");
        renderer.setYTitle(" ");
        // X runs from 0.5 to 3.5, so the three categories at 1, 2 and 3 each get a full unit, half
        // on either side.
        renderer.setXAxisMin(0.5);
        renderer.setXAxisMax(3.5);
        renderer.setYAxisMin(0.0);
        renderer.setYAxisMax(100.0);
        renderer.setAxesColor(Color.BLACK);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setXLabels(0);
        renderer.setYLabels(5);
        renderer.setXLabelsColor(Color.BLACK);
        // Alpha 0 makes the background colour fully transparent, and a grid colour of 0 is
        // transparent too, so shows can never match either of them.
        renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));
        renderer.setShowGrid(true);
        renderer.setGridColor(0);
        renderer.setBarSpacing(0.5);
        String[] labels = {"Basic Maths", "Series", "Logic"};
        for (int i = 0; i < labels.length; i++) {
            renderer.addXTextLabel(i + 1, labels[i].replace(" ", "\n"));
        }
        renderer.setShowLabels(true);
        renderer.setShowAxes(true);
        renderer.setShowLegend(true);
        for (int i = 0; i < renderer.getSeriesRendererCount(); i++) {
            renderer.getSeriesRendererAt(i).setDisplayChartValues(true);
            renderer.getSeriesRendererAt(i).setChartValuesTextSize(25.0F);
        }
        CategoryDataset dataset = new CategoryDataset();
        String[] titles = {"Basic", "Advanced"};
        // Each row of values is one series: Basic's bars are 40, 80 and 60, and Advanced's are 90,
        // 20 and 50.
        double[][] values = {{40, 80, 60}, {90, 20, 50}};
        for (int i = 0; i < titles.length; i++) {
            CategorySeries series = new CategorySeries(titles[i]);
            for (double v : values[i]) {
                series.add(v);
            }
            dataset.addSeries(series.toSeries());
        }
        Bitmap picture = draw(ChartFactory.getBarChartView(RuntimeEnvironment.getApplication(), dataset, renderer, ChartStyle.DEFAULT));

        int[] colors = {BASIC, ADVANCED};
        for (int s = 0; s < 2; s++) {
            // The row holding the most of a series' colour is taken as the one that crosses all
            // its bars.
            int row = fullestRow(picture, colors[s]);
            List<int[]> bars = runs(picture, colors[s], row);
            // Three runs means each bar shows across that row as its own stretch, none merged with
            // a neighbour.
            assertEquals(3, bars.size());
            int[] heights = new int[3];
            for (int k = 0; k < 3; k++) {
                // Each bar's extent is measured straight up and down from the found row, at the
                // middle of its run.
                int x = (bars.get(k)[0] + bars.get(k)[1]) / 2;
                int top = row;
                while (shows(picture, x, top - 1, colors[s])) top--;
                int bottom = row;
                while (shows(picture, x, bottom + 1, colors[s])) bottom++;
                heights[k] = bottom - top;
            }
            for (int a = 0; a < 3; a++) {
                for (int b = 0; b < 3; b++) {
                    // Only strictly larger values are compared, so for Basic 80 must be taller
                    // than 60, and 60 taller than 40.
                    if (values[s][a] > values[s][b]) {
                        assertTrue(heights[a] > heights[b]);
                    }
                }
            }
        }
    }

    @Test
    public void lineChartDrawsItsLinesAndPoints() {
        // As ChartTrend's setRenderer, showBarChart and buildDataset fill it.
        int[] colors = {Color.rgb(50, 205, 50), Color.rgb(255, 0, 0), Color.rgb(255, 215, 0)};
        // Colours, point styles and series titles line up by index, so the Correct series at 70
        // uses the first colour and diamonds.
        PointStyle2[] styles = {PointStyle2.DIAMOND, PointStyle2.TRIANGLE, PointStyle2.SQUARE};
        BarChartRenderer renderer = new BarChartRenderer();
        renderer.setAxisTitleTextSize(25f);
        renderer.setChartTitleTextSize(37f);
        renderer.setLabelsTextSize(25f);
        renderer.setLegendTextSize(25f);
        renderer.setPointSize(5f);
        renderer.setMargins(new int[] {20, 30, 15, 20});
        for (int i = 0; i < colors.length; i++) {
            SeriesRenderer r = new SeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            renderer.addSeriesRenderer(r);
            r.setFillPoints(true);
        }
        renderer.setChartTitle(" ");
        renderer.setXTitle(" ");
        renderer.setYTitle(" ");
        renderer.setXAxisMin(0.5);
        renderer.setXAxisMax(3.5);
        renderer.setYAxisMin(0.0);
        renderer.setYAxisMax(100.0);
        renderer.setAxesColor(Color.BLACK);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setBackgroundColor(Color.argb(0, 1, 1, 1));
        renderer.setShowGrid(true);
        renderer.setGridColor(0);
        renderer.setXLabels(0);
        renderer.setYLabels(5);
        renderer.setXLabelsColor(Color.BLACK);
        renderer.addXTextLabel(1, "Basic\nMaths");
        renderer.addXTextLabel(2, "Series");
        renderer.addXTextLabel(3, "Logic");
        renderer.setShowLabels(true);
        renderer.setShowAxes(true);
        renderer.setShowLegend(true);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setFitLegend(true);
        for (int i = 0; i < renderer.getSeriesRendererCount(); i++) {
            SeriesRenderer r = renderer.getSeriesRendererAt(i);
            r.setDisplayChartValues(true);
            r.setChartValuesTextSize(20f);
            r.setLineWidth(2.0f);
        }
        CategoryDataset dataset = new CategoryDataset();
        String[] titles = {"Correct", "Wrong", "Skipped"};
        // Each series repeats one value at all three categories, so its line is flat.
        double[] levels = {70, 40, 10};
        for (int i = 0; i < titles.length; i++) {
            TitledSeries series = new TitledSeries(titles[i]);
            for (int k = 0; k < 3; k++) {
                series.add(levels[i]);
            }
            dataset.addSeries(series.toSeries());
        }
        Bitmap picture = draw(ChartViewFactory.createChartView(RuntimeEnvironment.getApplication(), dataset, renderer));

        // Higher values sit higher on screen, so in colour order (70, 40, 10) each line's row must
        // be lower than the one before.
        int previousRow = 0;
        for (int color : colors) {
            // Each series is level, so its line is the row with the most of its colour: one run
            // through all its points. Just under the line only the three points show.
            int row = fullestRow(picture, color);
            assertTrue(row > previousRow);
            previousRow = row;
            List<int[]> line = runs(picture, color, row);
            List<int[]> points = runs(picture, color, row + 2);
            assertEquals(1, line.size());
            assertEquals(3, points.size());
            // The line's one run must reach from the first marker's centre to the last marker's
            // centre.
            assertTrue(line.get(0)[0] <= (points.get(0)[0] + points.get(0)[1]) / 2);
            assertTrue(line.get(0)[1] >= (points.get(2)[0] + points.get(2)[1]) / 2);
        }
    }

    private static Bitmap draw(View view) {
        // EXACTLY specs fix the view at 480 by 600 before layout, so it draws at the bitmap's
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 600);
        Bitmap picture = Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    /** Whether the pixel is the colour, opaque, give or take the rounding of shapes drawn over each other. */
    private static boolean shows(Bitmap picture, int x, int y, int color) {
        int p = picture.getPixel(x, y);
        // A pixel below full alpha never matches, whatever its colour.
        return Color.alpha(p) == 255 && Math.abs(Color.red(p) - Color.red(color)) <= 2
                && Math.abs(Color.green(p) - Color.green(color)) <= 2 && Math.abs(Color.blue(p) - Color.blue(color)) <= 2;
    }

    /**
     * Ties keep the topmost row, and -1 comes back when no pixel has the colour.
     */
    private static int fullestRow(Bitmap picture, int color) {
        int best = -1;
        int bestCount = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            int count = 0;
            for (int x = 0; x < picture.getWidth(); x++) {
                if (shows(picture, x, y, color)) count++;
            }
            if (count > bestCount) {
                best = y;
                bestCount = count;
            }
        }
        return best;
    }

    /** The first and last x of each stretch of the colour in the row. */
    private static List<int[]> runs(Bitmap picture, int color, int y) {
        List<int[]> runs = new ArrayList<int[]>();
        for (int x = 0; x < picture.getWidth(); x++) {
            if (shows(picture, x, y, color)) {
                int start = x;
                while (x + 1 < picture.getWidth() && shows(picture, x + 1, y, color)) x++;
                runs.add(new int[] {start, x});
            }
        }
        return runs;
    }
}
