package unnamed;

/**
 * A style a theme can carry besides its own settings; ChartTheme holds a primary and a secondary
 * one, both unset unless a caller assigns them.
 */
public class ThemeStyle {
}
