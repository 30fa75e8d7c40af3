package unnamed;

/** Which side something is on, or a bevel's style (NONE, RAISED, LOWERED). */
public enum Side {
    NONE, LEFT, RIGHT, TOP, BOTTOM, RAISED, LOWERED
}
