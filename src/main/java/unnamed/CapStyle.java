package unnamed;

/** How a pen ends its lines: flat at the end point (BUTT), ROUND, or SQUARE past it. */
public enum CapStyle {
    BUTT, ROUND, SQUARE
}
