package unnamed;

/**
 * How GradientSeries builds its colour stops: DEFAULT (sine waves per channel), CYCLIC (the same
 * over one full period), GRAY, INVERTED_GRAY, and THEME (the chart palette).
 */
public final class PaletteStyle extends IntEnum {
    public static final PaletteStyle DEFAULT = new PaletteStyle(0);
    public static final PaletteStyle CYCLIC = new PaletteStyle(1);
    public static final PaletteStyle GRAY = new PaletteStyle(2);
    public static final PaletteStyle INVERTED_GRAY = new PaletteStyle(3);
    public static final PaletteStyle THEME = new PaletteStyle(4);

    private PaletteStyle(int value) {
        super(value);
    }
}
