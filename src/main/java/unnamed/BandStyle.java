package unnamed;

/**
 * Shapes a SelectionBand draws, numbered from 0 in the order SelectionBand.drawShape tests them.
 * STYLE_2 names value 2.
 */
public enum BandStyle {
    RECTANGLE, CIRCLE, SPHERE, POLISHED_SPHERE, TRIANGLE, DOWN_TRIANGLE, LEFT_TRIANGLE,
    RIGHT_TRIANGLE, CROSS, DIAGONAL_CROSS, STAR, DIAMOND, SMALL_DOT;

    public static final BandStyle STYLE_2 = SPHERE;
}
