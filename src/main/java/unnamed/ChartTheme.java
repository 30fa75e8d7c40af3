/*
 * Base for chart themes. It holds shared color arrays as public static final fields and declares
 * apply, which each concrete theme implements by writing style settings straight onto the chart
 * given to its constructor. Themes usually hand one of these arrays to Palettes.applyColors at the
 * end of apply, and XPTheme also reads single entries by index, so reordering an array changes
 * what those themes draw. Only the array references are final; their elements stay assignable, and
 * every theme reads the same arrays.
 */
package unnamed;

/**
 * Subclasses reach the chart through the chart field set by the ChartComponent constructor. The
 * arrays differ in length, from four entries in gradientColors to twenty-five in
 * blueGradientColors, so code that cycles through a palette must use the array's own length rather
 * than a fixed count.
 */
public abstract class ChartTheme extends ChartComponent {
	/**
	 * The series colors list.
	 */
	public static final TeeColor[] seriesColors = new TeeColor[] { TeeColor.DEFAULT_ERROR, TeeColor.DEFAULT_SUCCESS,
			TeeColor.DEFAULT_HIGHLIGHT, TeeColor.DEFAULT_LINK, TeeColor.DEFAULT_BACKGROUND, TeeColor.DEFAULT_SHADOW,
			TeeColor.DEFAULT_MAGENTA, TeeColor.DEFAULT_TEAL, TeeColor.DEFAULT_TITLE, TeeColor.DEFAULT_MAROON,
			TeeColor.DEFAULT_LIME, TeeColor.DEFAULT_OLIVE, TeeColor.DEFAULT_PURPLE, TeeColor.DEFAULT_GRID,
			TeeColor.DEFAULT_AQUA, TeeColor.DEFAULT_TEXT, TeeColor.DEFAULT_GREEN_YELLOW, TeeColor.DEFAULT_SKY_BLUE,
			TeeColor.DEFAULT_BISQUE, TeeColor.DEFAULT_INDIGO };
	/**
	 * The dark color scheme for series.
	 */
	public static final TeeColor[] darkColors = new TeeColor[] { TeeColor.fromArgb(-12425565),
			TeeColor.fromArgb(-811979), TeeColor.fromArgb(-963564), TeeColor.fromArgb(-11626584),
			TeeColor.fromArgb(-13942677), TeeColor.fromArgb(-14845085), TeeColor.fromArgb(-5044210),
			TeeColor.fromArgb(-868259), TeeColor.fromArgb(-10635362), TeeColor.fromArgb(-9408400),
			TeeColor.fromArgb(-791923), TeeColor.fromArgb(-4934476) };
	/**
	 * The gradient color scheme.
	 */
	public static final TeeColor[] gradientColors = new TeeColor[] { TeeColor.fromRgb(200, 230, 90),
			TeeColor.fromRgb(90, 150, 220), TeeColor.fromRgb(230, 90, 40), TeeColor.fromRgb(230, 160, 15) };
	/**
	 * The grey blue color scheme for series.
	 */
	public static final TeeColor[] greyBlueColors = new TeeColor[] { TeeColor.fromArgb(-13942677),
			TeeColor.fromArgb(-12888948), TeeColor.fromArgb(-12294493), TeeColor.fromArgb(-11626584),
			TeeColor.fromArgb(-10635362), TeeColor.fromArgb(-12476278), TeeColor.fromArgb(-13921667),
			TeeColor.fromArgb(-14845085) };
	/**
	 * The warm color scheme for series.
	 */
	public static final TeeColor[] warmColors = new TeeColor[] { TeeColor.fromArgb(-791923),
			TeeColor.fromArgb(-868259), TeeColor.fromArgb(-811979), TeeColor.fromArgb(-687844),
			TeeColor.fromArgb(-627947), TeeColor.fromArgb(-963564), TeeColor.fromArgb(-1697782),
			TeeColor.fromArgb(-5044210) };
	/**
	 * The light color scheme for series.
	 */
	public static final TeeColor[] lightColors = new TeeColor[] { TeeColor.fromArgb(-1), TeeColor.fromArgb(-199931),
			TeeColor.fromArgb(-39934), TeeColor.fromArgb(-2291706), TeeColor.fromArgb(-915324),
			TeeColor.fromArgb(-12189531), TeeColor.fromArgb(-16777004), TeeColor.fromArgb(-16602134),
			TeeColor.fromArgb(-14698732), TeeColor.fromArgb(-16751599), TeeColor.fromArgb(-11129851),
			TeeColor.fromArgb(-7311046), TeeColor.fromArgb(-4144960), TeeColor.fromArgb(-8355712),
			TeeColor.fromArgb(-12566464), TeeColor.fromArgb(-16777216) };
	/**
	 * The cool color scheme for series.
	 */
	public static final TeeColor[] coolColors = new TeeColor[] { TeeColor.fromArgb(-16769070),
			TeeColor.fromArgb(-2096639), TeeColor.fromArgb(-14785022), TeeColor.fromArgb(-1520258),
			TeeColor.fromArgb(-5264468), TeeColor.fromArgb(-5975847), TeeColor.fromArgb(-12764356),
			TeeColor.fromArgb(-6955727), TeeColor.fromArgb(-6422527), TeeColor.fromArgb(-2295948),
			TeeColor.fromArgb(-12190211), TeeColor.fromArgb(-3043724), TeeColor.fromArgb(-6236015),
			TeeColor.fromArgb(-2786715), TeeColor.fromArgb(-6908455) };
	/**
	 * The bright color scheme for series.
	 */
	public static final TeeColor[] brightColors = new TeeColor[] { TeeColor.fromArgb(-26215),
			TeeColor.fromArgb(-10079335), TeeColor.fromArgb(-3342337), TeeColor.fromArgb(-52),
			TeeColor.fromArgb(-10092442), TeeColor.fromArgb(-8355585), TeeColor.fromArgb(-3381760),
			TeeColor.fromArgb(-13108), TeeColor.fromArgb(-8388608), TeeColor.fromArgb(-65281),
			TeeColor.fromArgb(-16711681), TeeColor.fromArgb(-256), TeeColor.fromArgb(-8388480),
			TeeColor.fromArgb(-16777088), TeeColor.fromArgb(-8355840), TeeColor.fromArgb(-65536),
			TeeColor.fromArgb(-13312), TeeColor.fromArgb(-52), TeeColor.fromArgb(-3342388),
			TeeColor.fromArgb(-16711681), TeeColor.fromArgb(-13159), TeeColor.fromArgb(-3368449) };
	/**
	 * The muted color scheme for series.
	 */
	public static final TeeColor[] mutedColors = new TeeColor[] { TeeColor.fromArgb(-6183587),
			TeeColor.fromArgb(-13544508), TeeColor.fromArgb(-16148761), TeeColor.fromArgb(-11867914),
			TeeColor.fromArgb(-5791055), TeeColor.fromArgb(-8083511), TeeColor.fromArgb(-11437684),
			TeeColor.fromArgb(-4731432), TeeColor.fromArgb(-11311864), TeeColor.fromArgb(-8660745),
			TeeColor.fromArgb(-8100863) };
	/**
	 * The soft-pastel color scheme for series.
	 */
	public static final TeeColor[] softPastelColors = new TeeColor[] { TeeColor.fromArgb(-52),
			TeeColor.fromArgb(-3342337), TeeColor.fromArgb(-13108), TeeColor.fromArgb(-3355648),
			TeeColor.fromArgb(-3355444), TeeColor.fromArgb(-6711040), TeeColor.fromArgb(-6710887),
			TeeColor.fromArgb(-3355393), TeeColor.fromArgb(-10040065), TeeColor.fromArgb(-13108),
			TeeColor.fromArgb(-6710785), TeeColor.fromArgb(-6684673), TeeColor.fromArgb(-13159),
			TeeColor.fromArgb(-3342388) };
	/**
	 * The primary color scheme for series.
	 */
	public static final TeeColor[] primaryColors = new TeeColor[] { TeeColor.fromArgb(-65536),
			TeeColor.fromArgb(-16776961), TeeColor.fromArgb(-16711936), TeeColor.fromArgb(-16724737),
			TeeColor.fromArgb(-12566464), TeeColor.fromArgb(-16711681), TeeColor.fromArgb(-4194049),
			TeeColor.fromArgb(-1) };
	/**
	 * The vivid color scheme for series.
	 */
	public static final TeeColor[] vividColors = new TeeColor[] { TeeColor.fromArgb(-65536),
			TeeColor.fromArgb(-16711936), TeeColor.fromArgb(-256), TeeColor.fromArgb(-16776961),
			TeeColor.fromArgb(-65281), TeeColor.fromArgb(-16711681), TeeColor.fromArgb(-8388608),
			TeeColor.fromArgb(-16744448), TeeColor.fromArgb(-8355840), TeeColor.fromArgb(-16777088),
			TeeColor.fromArgb(-8388480), TeeColor.fromArgb(-16744320) };
	/**
	 * The bold color scheme for series.
	 */
	public static final TeeColor[] boldColors = new TeeColor[] { TeeColor.fromArgb(-16734721),
			TeeColor.fromArgb(-3276800), TeeColor.fromArgb(-16724480), TeeColor.fromArgb(-12517377),
			TeeColor.fromArgb(-192), TeeColor.fromArgb(-48897), TeeColor.fromArgb(-16760577),
			TeeColor.fromArgb(-5930880), TeeColor.fromArgb(-12550016) };
	/**
	 * The light-pastel color scheme for series.
	 */
	public static final TeeColor[] lightPastelColors = new TeeColor[] { TeeColor.fromArgb(-10053121),
			TeeColor.fromArgb(-10066177), TeeColor.fromArgb(-13159), TeeColor.fromArgb(-10053274),
			TeeColor.fromArgb(-6697780), TeeColor.fromArgb(-3381607), TeeColor.fromArgb(-10066228),
			TeeColor.fromArgb(-6697729), TeeColor.fromArgb(-39271), TeeColor.fromArgb(-3355444),
			TeeColor.fromArgb(-3342490), TeeColor.fromArgb(-26266), TeeColor.fromArgb(-6723943),
			TeeColor.fromArgb(-13108) };
	/**
	 * The blue gradient color scheme for series.
	 */
	public static final TeeColor[] blueGradientColors = new TeeColor[] { TeeColor.fromArgb(-16777063),
			TeeColor.fromArgb(-16777021), TeeColor.fromArgb(-16776978), TeeColor.fromArgb(-16770305),
			TeeColor.fromArgb(-16759041), TeeColor.fromArgb(-16747521), TeeColor.fromArgb(-16736257),
			TeeColor.fromArgb(-16724993), TeeColor.fromArgb(-16713729), TeeColor.fromArgb(-16190237),
			TeeColor.fromArgb(-15603773), TeeColor.fromArgb(-14951773), TeeColor.fromArgb(-14299773),
			TeeColor.fromArgb(-13713309), TeeColor.fromArgb(-13061310), TeeColor.fromArgb(-12409310),
			TeeColor.fromArgb(-11822590), TeeColor.fromArgb(-9795828), TeeColor.fromArgb(-7703270),
			TeeColor.fromArgb(-5610712), TeeColor.fromArgb(-3452874), TeeColor.fromArgb(-1360316),
			TeeColor.fromArgb(-54687), TeeColor.fromArgb(-60010), TeeColor.fromArgb(-65332) };
	/**
	 * The XP color scheme for series.
	 */
	public static final TeeColor[] xpColors = new TeeColor[] { TeeColor.fromArgb(-91262), TeeColor.fromArgb(-14364164),
			TeeColor.fromArgb(-15876996), TeeColor.fromArgb(-13662723), TeeColor.fromArgb(-196867),
			TeeColor.fromArgb(-14594334), TeeColor.fromArgb(-2738135), TeeColor.fromArgb(-16739145),
			TeeColor.fromArgb(-16742822), TeeColor.fromArgb(-16759086), TeeColor.fromArgb(-334381),
			TeeColor.fromArgb(-2565928), TeeColor.fromArgb(-8687265) };
	/**
	 * The grey scale color scheme for series.
	 */
	public static final TeeColor[] greyScaleColors = new TeeColor[] { TeeColor.fromArgb(-986896),
			TeeColor.fromArgb(-2039584), TeeColor.fromArgb(-3092272), TeeColor.fromArgb(-4144960),
			TeeColor.fromArgb(-5197648), TeeColor.fromArgb(-6250336), TeeColor.fromArgb(-7303024),
			TeeColor.fromArgb(-8355712), TeeColor.fromArgb(-9408400), TeeColor.fromArgb(-10461088),
			TeeColor.fromArgb(-11513776), TeeColor.fromArgb(-12566464), TeeColor.fromArgb(-13619152),
			TeeColor.fromArgb(-14671840), TeeColor.fromArgb(-15724528) };
	/**
	 * Starts as null, so any code that reads it must handle the unset case.
	 */
	public ThemeStyle primaryStyle = null;
	/**
	 * Starts as null under the same rule as primaryStyle.
	 */
	public ThemeStyle secondaryStyle = null;

	/**
	 * The chart must be set before apply runs, because every apply dereferences this.chart.
	 * ThemeApplier builds each theme with the same chart it later passes to Palettes, but a theme
	 * built on another chart would style that chart instead.
	 */
	public ChartTheme(Chart chart) {
		super(chart);
	}

	/**
	 * The subclasses apply styling by changing the chart's legend, panel, walls, axes, series
	 * marks and title in place. Each loop covers only the axes and series that exist at call time.
	 * ThemeApplier runs apply before any palette id it was given, so that palette replaces the
	 * colors the theme set.
	 */
	public abstract void apply();

}
