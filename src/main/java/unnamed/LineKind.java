package unnamed;

/** How a line between two points runs: mostly HORIZONTAL, mostly VERTICAL, or a single POINT. */
public enum LineKind {
    POINT, HORIZONTAL, VERTICAL
}
