package unnamed;

/** The lines between a legend's rows: drawn with the legend's border pen while it is visible. */
public class LegendDividers {
    private final SeriesLegend legend;

    public LegendDividers(SeriesLegend legend) {
        this.legend = legend;
    }

    public Pen getPen() {
        return legend.getBorderPen();
    }

    public void setVisible(boolean value) {
        getPen().setVisible(value);
    }

    public void setActive(boolean value) {
        setVisible(value);
    }
}
