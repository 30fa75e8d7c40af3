package com.talverex.teechart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AndroidCanvasPainter;
import unnamed.Chart;
import unnamed.ChartAdapter;
import unnamed.ChartAxes;
import unnamed.ChartPanel;
import unnamed.ChartSeries;
import unnamed.ChartSettings;
import unnamed.ChartTool;
import unnamed.ChartToolList;
import unnamed.Canvas2;
import unnamed.ScrollChart;
import unnamed.SeriesLegend;
import unnamed.MouseEvent;
import unnamed.TouchEvent;
import unnamed.TouchResult;
import unnamed.WrappedLabel;
import unnamed.ZoomTool;

/**
 * The Android view that holds a Chart: it lays the chart out in its bounds, paints it through an
 * AndroidCanvasPainter and hands taps on to it.
 */
public class TChart extends View implements Chart.Parent {
    private final ScrollChart chart;
    private final AndroidCanvasPainter painter;
    private ZoomTool zoom;
    private ZoomTool panning;
    private TouchResult teeCursor = TouchResult.NONE;

    public TChart(Context context) {
        super(context);
        chart = new ScrollChart();
        chart.setParent(this);
        painter = new AndroidCanvasPainter(chart);
        chart.setCanvas(painter);
        setClickable(true);
    }

    public Chart getChart() {
        return chart;
    }

    public ChartSeries getSeries(int index) {
        return chart.getSeries(index);
    }

    public int getSeriesCount() {
        return chart.getSeriesCount();
    }

    /** Removes every series, so a new chart can be built in this view. */
    public void removeAllSeries() {
        chart.removeAllSeries();
    }

    public WrappedLabel getHeader() {
        return chart.getHeader();
    }

    public WrappedLabel getSubHeader() {
        return chart.getSubHeader();
    }

    public WrappedLabel getFooter() {
        return chart.getFooter();
    }

    public WrappedLabel getSubFooter() {
        return chart.getSubFooter();
    }

    public SeriesLegend getLegend() {
        return chart.getLegend();
    }

    public ChartPanel getPanel() {
        return chart.getPanel();
    }

    public ChartSettings getAspect() {
        return chart.getAspect();
    }

    public ChartAxes getAxes() {
        return chart.getAxes();
    }

    public Canvas2 getGraphics3D() {
        return chart.getGraphics3D();
    }

    public ChartToolList getTools() {
        return chart.getTools();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        painter.setGraphics(canvas);
        painter.setSmoothing(chart.getAspect().isSmoothing());
        chart.paint(painter, getWidth(), getHeight());
    }

    /** Hands a touch press or move to the chart. */
    public void touchMoved(TouchEvent e) {
        teeCursor = chart.processTouch(e);
    }

    /** Hands a touch release to the chart. */
    public void touchReleased(TouchEvent e) {
        teeCursor = chart.processTouch(e);
    }

    /** What the last touch did (the cursor it asks for). */
    public TouchResult getTeeCursor() {
        return teeCursor;
    }

    /** The zoom of this view's chart. */
    public ZoomTool getZoom() {
        if (zoom == null) {
            zoom = new ZoomTool(chart);
        }
        return zoom;
    }

    /** The panning of this view's chart; nothing pans it yet, so it is never active. */
    public ZoomTool getPanning() {
        if (panning == null) {
            panning = new ZoomTool(chart);
        }
        return panning;
    }

    /** Adds a listener of the chart's drawing events. */
    public void addChartAdapter(ChartAdapter listener) {
        chart.addChartAdapter(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchEvent e = new MouseEvent(TouchEvent.fromMotionAction(event.getActionMasked()), Math.round(event.getX()), Math.round(event.getY()));
        if (e.getAction() == TouchEvent.ACTION_UP) {
            touchReleased(e);
            performClick();
        } else {
            touchMoved(e);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Asks the parent chart, if this view is a sub-chart, to repaint. */
    public void repaintParent() {
        invalidate();
    }
}
