package unnamed;

/**
 * Where a legend stands and how it is framed: its position (the side of the chart; NONE keeps the
 * legend's own alignment), its alignment along that side, its columns, and the gap its bevel
 * frame takes when the position is set.
 */
public class LegendLayout {
    private final SeriesLegend legend;
    private Side side = Side.NONE;
    private Side alignment = Side.NONE;
    private int gap = 2;

    public LegendLayout(SeriesLegend legend) {
        this.legend = legend;
    }

    public Side getSide() {
        return side;
    }

    /** Puts the legend on that side of the chart. */
    public void setPosition(Side value) {
        side = value;
        if (value == Side.LEFT) {
            legend.setAlign(Align.LEFT);
        } else if (value == Side.RIGHT) {
            legend.setAlign(Align.RIGHT);
        } else if (value == Side.TOP) {
            legend.setAlign(Align.TOP);
        } else if (value == Side.BOTTOM) {
            legend.setAlign(Align.BOTTOM);
        }
    }

    public Side getAlignment() {
        return alignment;
    }

    public void setAlignment(Side value) {
        alignment = value;
        legend.invalidate();
    }

    /** At most this many columns of items. */
    public void setColumns(int value) {
        legend.setMaxColumns(value);
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int value) {
        gap = value;
        legend.invalidate();
    }
}
