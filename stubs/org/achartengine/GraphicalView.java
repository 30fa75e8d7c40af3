/*
 * Stand-in for the bar/line chart library that ChartBar and ChartTrend use (no registry serves
 * it): the chart view. It draws its dataset the way its renderer is set, as bars or as lines.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import unnamed.BarChartRenderer;
import unnamed.CategoryDataset;

public class GraphicalView extends View {

    private final CategoryDataset dataset;
    private final BarChartRenderer renderer;
    private final boolean bars;

    public GraphicalView(Context context, CategoryDataset dataset, BarChartRenderer renderer, boolean bars) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.bars = bars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, dataset, bars, getWidth(), getHeight());
    }
}
