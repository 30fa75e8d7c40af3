/*
 * Holds seventeen color sets, with a display name for each at the same position, and applies one
 * set to a chart's canvas.
 */
package unnamed;

public class Palettes {

    public static final TeeColor[][] palettes = {
            ChartTheme.seriesColors,
            ChartTheme.darkColors,
            ChartTheme.brightColors,
            ChartTheme.mutedColors,
            ChartTheme.softPastelColors,
            ChartTheme.primaryColors,
            ChartTheme.vividColors,
            ChartTheme.boldColors,
            ChartTheme.lightPastelColors,
            ChartTheme.blueGradientColors,
            ChartTheme.xpColors,
            ChartTheme.lightColors,
            ChartTheme.coolColors,
            ChartTheme.greyBlueColors,
            ChartTheme.warmColors,
            ChartTheme.greyScaleColors,
            ChartTheme.gradientColors};

    public static final String[] paletteNames = {
            "TeeChart",
            "Opera",
            "Excel",
            "Victorian",
            "Pastels",
            "Solid",
            "Classic",
            "Web",
            "Modern",
            "Rainbow",
            "Windows XP",
            "MacOS",
            "Windows Vista",
            "Cool",
            "Warm",
            "Grayscale",
            "OnBlack"};

    /**
     * The index picks by position, so 6 gives vividColors, named Classic; an index outside 0 to 16
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void applyPalette(final Chart c, final int index) {
        applyColors(c, palettes[index]);
    }

    /**
     * Sets the canvas colors and then invalidates the chart.
     */
    public static void applyColors(Chart chart1, TeeColor[] colors) {
        chart1.getCanvas().setColors(colors);
        chart1.invalidate();
    }
}
