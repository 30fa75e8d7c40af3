/*
 * Wraps an ARGB int in a Serializable Color subclass, plus two flags marking the AUTOMATIC and
 * TRANSPARENT sentinels, which carry no colour of their own. Named constants and DEFAULT_ aliases
 * point at shared instances, so an alias and its constant are the same object. Factories and
 * constructors build colours from channels, darker, withTransparency and withAlpha derive new
 * instances, and setIndex alone changes one in place. Channel getters decode the stored int
 * through Color's static helpers, and equals and hashCode compare that int with both flags.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;

public class TeeColor extends Color implements Serializable {
	  /**
	   * Both sentinels come from the private flag constructor, so only these two and no-argument
	   * TeeColors, which match the first, have a flag set.
	   */
	  public static final TeeColor AUTOMATIC = new TeeColor(true, false);
      public static final TeeColor TRANSPARENT = new TeeColor(false, true);
      /**
       * DEFAULT is the TRANSPARENT instance itself, so isEmpty holds for it.
       */
      public static final TeeColor DEFAULT = TRANSPARENT;
      public static final TeeColor BLACK = new TeeColor(0xff000000);
      public static final TeeColor DEFAULT_TEXT = BLACK;
      public static final TeeColor DARK_GRAY = new TeeColor(169, 169, 169);
      public static final TeeColor DEFAULT_AXIS = DARK_GRAY;
      public static final TeeColor YELLOW = new TeeColor(0xffffff00);
      public static final TeeColor DEFAULT_HIGHLIGHT = YELLOW;
      public static final TeeColor RED = new TeeColor(0xffff0000);
      public static final TeeColor DEFAULT_ERROR = RED;
      public static final TeeColor GREEN = new TeeColor(0xff00ff00);
      public static final TeeColor DEFAULT_SUCCESS = GREEN;
      public static final TeeColor BLUE = new TeeColor(0xff0000ff);
      public static final TeeColor DEFAULT_LINK = BLUE;
      public static final TeeColor SILVER = new TeeColor(192, 192, 192);
      public static final TeeColor DEFAULT_GRID = SILVER;
      public static final TeeColor GRAY = new TeeColor(0xff888888);
      public static final TeeColor DEFAULT_SHADOW = GRAY;
      public static final TeeColor WHITE = new TeeColor(0xffffffff);
      public static final TeeColor DEFAULT_BACKGROUND = WHITE;
      public static final TeeColor WHITE_SMOKE = new TeeColor(245, 245, 245);
      public static final TeeColor DEFAULT_WALL = WHITE_SMOKE;
      public static final TeeColor NAVY = new TeeColor(0, 0, 128);
      public static final TeeColor DEFAULT_TITLE = NAVY;
      public static final TeeColor GOLD = new TeeColor(255, 215, 0);
      public static final TeeColor DEFAULT_BORDER = GOLD;
      public static final TeeColor LIGHT_YELLOW = new TeeColor(255, 255, 224);
      public static final TeeColor DEFAULT_PANEL = LIGHT_YELLOW;
      public static final TeeColor MAGENTA = new TeeColor(255, 0, 255);
      public static final TeeColor DEFAULT_MAGENTA = MAGENTA;
      public static final TeeColor TEAL = new TeeColor(0, 128, 128);
      public static final TeeColor DEFAULT_TEAL = TEAL;
      public static final TeeColor MAROON = new TeeColor(128, 0, 0);
      public static final TeeColor DEFAULT_MAROON = MAROON;
      public static final TeeColor LIME = new TeeColor(0, 255, 0);
      public static final TeeColor DEFAULT_LIME = LIME;
      public static final TeeColor OLIVE = new TeeColor(128, 128, 0);
      public static final TeeColor DEFAULT_OLIVE = OLIVE;
      public static final TeeColor PURPLE = new TeeColor(128, 0, 128);
      public static final TeeColor DEFAULT_PURPLE = PURPLE;
      public static final TeeColor AQUA = new TeeColor(0, 255, 255);
      public static final TeeColor DEFAULT_AQUA = AQUA;
      public static final TeeColor GREEN_YELLOW = new TeeColor(173, 255, 47);
      public static final TeeColor DEFAULT_GREEN_YELLOW = GREEN_YELLOW;
      public static final TeeColor SKY_BLUE = new TeeColor(135, 206, 235);
      public static final TeeColor DEFAULT_SKY_BLUE = SKY_BLUE;
      public static final TeeColor BISQUE = new TeeColor(255, 228, 196);
      public static final TeeColor DEFAULT_BISQUE = BISQUE;
      public static final TeeColor INDIGO = new TeeColor(75, 0, 130);
      public static final TeeColor DEFAULT_INDIGO = INDIGO;
      public static final TeeColor DARK_YELLOW = new TeeColor(200, 200, 0, 255);
      public static final TeeColor DEFAULT_DARK_YELLOW = DARK_YELLOW;
      public static final TeeColor DARK_RED = new TeeColor(200, 0, 0, 255);
      public static final TeeColor DEFAULT_DARK_RED = DARK_RED;
      public static final TeeColor FUCHSIA = new TeeColor(0xffff00ff);
      public static final TeeColor DEFAULT_FUCHSIA = FUCHSIA;
      public static final TeeColor CYAN = new TeeColor(0xff00ffff);
      public static final TeeColor DEFAULT_CYAN = CYAN;
      public static final TeeColor LIGHT_GRAY = new TeeColor(0xffcccccc);
      public static final TeeColor DEFAULT_LIGHT_GRAY = LIGHT_GRAY;
      /**
       * automatic and transparent are set only by the private constructor; argb only by the
       * channel constructors and setIndex.
       */
      private boolean automatic;
      private boolean transparent;
      private int argb;
      
      public TeeColor() {
          this(true, false);
      }

      /**
       * Only the RGB bits of the argument are kept and alpha is forced to 255, so fromArgb also
       * yields an opaque colour; fromAlphaRgb or withAlpha keep a chosen alpha.
       */
      public TeeColor(int rgb) {
          argb = Color.argb(255, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
      }

      public TeeColor(int r, int g, int b) {
          // Three-channel colours are always fully opaque.
          this(r, g, b, 255);
      }

      public TeeColor(int r, int g, int b, int a) {
          // Arguments go straight to Color.argb with no range check.
          argb = Color.argb(a, r, g, b);
      }

      private TeeColor(boolean automatic, boolean transparent) {
          this.automatic = automatic;
          this.transparent = transparent;
      }

      public static int alphaToPercent(TeeColor color) {
          // Maps alpha to a transparency percent: 255 gives 0, 0 gives 100, and in between the
          // product is truncated, e.g. alpha 128 gives 127 × 0.39216 = 49.8, so 49.
          int alpha = color.getAlpha();
          if (alpha == 255) {
              return 0;
          }
          if (alpha == 0) {
              return 100;
          }
          return (int) (0.39216 * (255 - alpha));
      }

      public static TeeColor fromArgb(int argb) {
          return new TeeColor(argb);
      }

      public static TeeColor fromRgb(int r, int g, int b) {
          return new TeeColor(r, g, b);
      }

      public static TeeColor fromAlphaRgb(int a, int r, int g, int b) {
          return new TeeColor(r, g, b, a);
      }

      public static TeeColor withAlpha(int alpha, TeeColor color) {
          // Copies RGB from color and replaces its alpha, returning a new instance.
          return new TeeColor(color.getRed(), color.getGreen(), color.getBlue(), alpha);
      }

      public boolean isAutomatic() {
          return automatic;
      }

      public TeeColor withTransparency(int transPercent) {
          // Inverse of the percent scale: 0 gives alpha 255, 100 gives 0 and 40 gives 153, with
          // RGB kept.
          return new TeeColor(getRed(), getGreen(), getBlue(), ChartUtils.round((100 - transPercent) * 2.55));
      }

      public boolean isTransparent() {
          return transparent;
      }

      /** This colour made transparent by percent (0 to 100); itself at 0. */
      public TeeColor atIndex(int percent) {
          return percent == 0 ? this : withTransparency(percent);
      }

      /** Sets this colour's alpha (0 to 255). */
      public void setIndex(int alpha) {
          // Works in place, so calling it on a shared constant alters every user of it; alpha is
          // masked to its low 8 bits, e.g. 300 becomes 44.
          argb = (argb & 0x00ffffff) | ((alpha & 0xff) << 24);
      }

      /**
       * Equal colours have the same ARGB value and flags (android's Color.equals compares state
       * TeeColor never sets, so every TeeColor would be equal to every other).
       */
      @Override
      public boolean equals(Object o) {
          // Rejects null and any object that is not a TeeColor.
          if (!(o instanceof TeeColor)) {
              return false;
          }
          TeeColor c = (TeeColor) o;
          // A no-argument TeeColor equals AUTOMATIC, since both share the same flags and stored
          // value.
          return c.argb == argb && c.automatic == automatic && c.transparent == transparent;
      }

      @Override
      public int hashCode() {
          // Built from the same three fields equals compares, so equal colours hash alike.
          return argb * 31 + (automatic ? 1 : 0) + (transparent ? 2 : 0);
      }

      /** True for a colour not chosen: AUTOMATIC, or TRANSPARENT. */
      public boolean isEmpty() {
          return automatic || transparent;
      }

      public int getArgb() {
          return argb;
      }

      public TeeColor darker(int amount) {
          // Each channel drops by amount and is clamped at 0, alpha kept: (200, 100, 30) darkened
          // by 50 gives (150, 50, 0).
          int red = getRed();
          if (red > amount) {
              red -= amount;
          } else {
              red = 0;
          }
          int green = getGreen();
          if (green > amount) {
              green -= amount;
          } else {
              green = 0;
          }
          int blue = getBlue();
          if (blue > amount) {
              blue -= amount;
          } else {
              blue = 0;
          }
          // Returns a new instance, leaving this colour unchanged.
          return new TeeColor(red, green, blue, getAlpha());
      }

      public int getAlpha() {
          // Channel getters read the stored int, not any state of the Color superclass.
          return Color.alpha(argb);
      }

      public int getRed() {
          return Color.red(argb);
      }

      public int getGreen() {
          return Color.green(argb);
      }

      public int getBlue() {
          return Color.blue(argb);
      }
}
