package unnamed;

/** Whether a brush paints its gradient (DEFAULT) or only its plain colour (NONE). */
public enum GradientType {
    DEFAULT, NONE
}
