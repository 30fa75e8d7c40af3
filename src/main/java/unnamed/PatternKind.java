package unnamed;

/** The hatch of a brush: solid, or one of the line, dot and shape patterns. */
public enum PatternKind {
    SOLID, HORIZONTAL, VERTICAL, CROSS, DIAGONAL, BACK_DIAGONAL, DIAGONAL_CROSS, DOTS, DASH, STRIPE,
    CHECK, WAVE, ZIGZAG, TRIANGLE, DIAMOND, HEX, STAR, RING
}
