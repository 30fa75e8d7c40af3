package unnamed;

public final class ThemeApplier {

	/**
	 * Applies the specified theme to the specified chart.
	 * @param c the chart.
	 * @param themeId the identifier of the theme.
	 */

	public static void applyTheme(Chart c, int themeId) {
		// Only identifiers 0 to 9 are mapped. Any other value matches no case and leaves the chart
		// unchanged.
		switch (themeId) {
			case 0 :
				applyTheme(c, new OperaTheme(c));
				break;
			case 1 :
				applyTheme(c, new DefaultTheme(c));
				break;
			case 2 :
				applyTheme(c, new DefaultTheme2(c));
				break;
			case 3 :
				applyTheme(c, new LightTheme(c));
				break;
			case 4 :
				applyTheme(c, new ClassicTheme(c));
				break;
			case 5 :
				applyTheme(c, new XPTheme(c));
				break;
			case 6 :
				applyTheme(c, new WebTheme(c));
				break;
			case 7 :
				applyTheme(c, new BusinessTheme(c));
				break;
			case 8 :
				applyTheme(c, new OfficeTheme(c));
				break;
			case 9 :
				applyTheme(c, new GrayscaleTheme(c));
				break;
		}
	}

	/**
	 * Applies the specified theme to the specified chart.
	 * @param c the chart.
	 * @param theme the theme.
	 */
	public static void applyTheme(Chart c, ChartTheme theme) {
		// -1 means no extra palette, so only the palette chosen by the theme itself is applied.
		applyTheme(c, theme, -1);
	}

	/**
	 * Applies the specified theme to the specified chart.
	 * @param c the chart.
	 * @param theme the theme.
	 * @param paletteId the identifier of the palette, or -1 for none.
	 */
	public static void applyTheme(Chart c, ChartTheme theme, int paletteId) {
		// The theme runs first, so an explicit paletteId replaces the theme's own palette.
		theme.apply();
		if (paletteId != -1)
			Palettes.applyPalette(c, paletteId);
	}

}
