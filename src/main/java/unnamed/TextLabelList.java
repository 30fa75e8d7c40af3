/*
 * Keeps a chart's TextLabel entries; setChart2 replaces the list's chart and hands that same chart
 * to each label.
 */
package unnamed;

public class TextLabelList extends ChartRegistry {

    public TextLabelList() {
        this((ScrollChart) null);
    }

    public TextLabelList(Chart chart) {
        super(chart);
    }

    public TextLabel getLabel(int i) {
        return (TextLabel) super.get(i);
    }

    public void setChart2(Chart chart) {
        this.chart = chart;
        for (int i = 0; i < this.size(); ++i) {
            this.getLabel(i).setChart(chart);
        }

    }
}
