package unnamed;

/**
 * Clip state of the canvas (ON, OFF, CLIPPED, UNCLIPPED), also used for the horizontal alignment
 * of text drawn on it (LEFT, CENTER, RIGHT).
 */
public enum ClipMode {
    DEFAULT, ON, OFF, CLIPPED, UNCLIPPED, LEFT, CENTER, RIGHT
}
