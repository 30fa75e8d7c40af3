/*
 * Builds a MACD line: the output is a 12-period exponential average of the source minus a slower
 * average whose period follows this indicator's period, 26 by default. signalLine takes the output
 * series as its data source with a 9-period exponential average attached. When histogramPlot is
 * visible, it is then filled with the output minus the signal.
 */
package unnamed;

import java.util.ArrayList;

public class MacdIndicator extends WindowedIndicator {
    private HitTestLineSeries fastLine;
    private HitTestLineSeries slowLine;
    private StepLineSeries signalLine;
    private BarSeries5 histogramPlot;
    private ExponentialAverage signalEma;
    private ExponentialAverage slowEma;
    private ExponentialAverage fastEma;

    public MacdIndicator() {
        this((Chart) null);
    }

    public MacdIndicator(Chart chart) {
        super(chart);
        drawsLine = true;
        fastEma = new ExponentialAverage();
        fastEma.setPeriod(12.0d);
        fastLine = new HitTestLineSeries();
        fastLine.setFunction(fastEma);
        slowEma = new ExponentialAverage();
        slowEma.setPeriod(26.0d);
        slowLine = new HitTestLineSeries();
        slowLine.setFunction(slowEma);
        // The indicator's period mirrors the slow average, and calculate copies it back into
        // slowEma, so changing the period changes the slow average.
        setPeriod(slowEma.getPeriod());
        signalEma = new ExponentialAverage();
        signalEma.setPeriod(9.0d);
        signalLine = new StepLineSeries();
        styleLine(signalLine);
        signalLine.setFunction(signalEma);
        signalLine.setColor(TeeColor.DEFAULT_SUCCESS);
        histogramPlot = new BarSeries5();
        styleLine(histogramPlot);
        histogramPlot.setColor(TeeColor.DEFAULT_ERROR);
        histogramPlot.setStacked2(true);
        histogramPlot.setBaseValue(0.0d);
    }

    private void styleLine(ChartSeries series) {
        series.setCheckFlag(false);
        series.visible = true;
    }

    private void copySettings(ChartSeries destination) {
        destination.setChart(getSeries().getChart2());
        destination.setValueFormat(getSeries().getValueFormat());
        destination.setStackingChoice(getSeries().getStackingMode());
        destination.getXValues().setVisible(getSeries().getXValues().isVisible());
    }

    @Override
    public void calculate(ArrayList list) {
        if (!disabled && list != null && list.size() > 0) {
            ChartSeries source = (ChartSeries) list.get(0);
            getSeries().refreshAll();
            if (source.getCount() > 1) {
                // Both averages must be calculated before the loop, which reads their results back
                // from fastLine and slowLine at the same index as each source point.
                fastEma.calculate(list);
                slowEma.setPeriod(getPeriod());
                slowEma.calculate(list);
                for (int i = 0; i < source.getCount(); i++) {
                    getSeries().addValue(source.getXValues().values[i], fastLine.getYValues().values[i] - slowLine.getYValues().values[i]);
                }
                fastLine.refresh();
                slowLine.refresh();
            }
            copySettings(signalLine);
            if (getSeries().getColor() == TeeColor.DEFAULT_BACKGROUND) {
                getSeries().setColor(TeeColor.DEFAULT_LINK);
            }
            // This must happen before the histogram loop, which reads signalLine's points.
            signalLine.setDataSource((Object) getSeries());
            if (histogramPlot.isVisible()) {
                copySettings(histogramPlot);
                // The points are added between beginUpdate and endUpdate.
                histogramPlot.beginUpdate();
                histogramPlot.refreshAll();
                for (int i2 = 0; i2 < signalLine.getCount(); i2++) {
                    histogramPlot.addValue(signalLine.getXValues().values[i2], getSeries().getYValues().values[i2] - signalLine.getYValues().values[i2]);
                }
                histogramPlot.endUpdate();
            }
        }
    }
}
