package unnamed;

/** A band behind an axis' labels, hidden until the axis shows it. */
public class AxisPanel extends ChartShape {
    public AxisPanel(Axis axis) {
        super(axis.getChart());
        setVisible(false);
    }
}
