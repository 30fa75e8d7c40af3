package unnamed;

/** Where axis labels stand: on the DEFAULT side of the axis or the OPPOSITE one. */
public enum AxisLabelAlign {
    DEFAULT, OPPOSITE
}
