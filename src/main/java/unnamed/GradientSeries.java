/*
 * Colours a series' points from their values in one of two modes: a continuous blend from a start
 * colour through an optional middle colour to an end colour, or an ascending list of value stops
 * that each carry a fixed colour. noop lazily builds the stops and stores the reciprocal of the
 * displayed value range. colorFor uses that reciprocal to map a value into 0..1 before
 * interpolating. buildStops fills the stop list from a grey ramp, a sinusoidal palette or theme
 * colours, spaced over the data range or over a custom start and step. The legend methods
 * formatValueWith, colorAt and getCountValue index into the same stops to produce legend labels,
 * swatches and the row count.
 */
package unnamed;

import java.text.DecimalFormat;

public class GradientSeries extends ValuesSeries {
   /**
    * Kept ascending by amount through addStop; each entry pairs a value threshold with its colour.
    * buildStops refills it and clearStops empties it.
    */
   private transient ValueList stops;
   /**
    * Selects how buildStops colours the stops: THEME, GRAY, INVERTED_GRAY, or a sinusoidal palette
    * for every other style; CYCLIC also changes the angle step.
    */
   private PaletteStyle gradientType;
   private TeeColor startColor;
   private TeeColor midColor;
   private TeeColor endColor;
   /**
    * First stop amount when useCustomStart is set; otherwise buildStops starts at the displayed
    * minimum.
    */
   private double customStart;
   /**
    * Spacing between stop amounts; zero makes buildStops derive the spacing from customRange or
    * from the displayed range.
    */
   private double stepSize;
   private boolean useCustomStart;
   /**
    * Used only when stepSize is zero and this is non-zero: buildStops then spaces stops by
    * customRange / stopCount.
    */
   private double customRange;
   /**
    * Reciprocal of the displayed value range, set by noop. Zero means the range was zero, and
    * colorFor then returns the start colour.
    */
   private transient double invSpan;
   protected boolean gradientEnabled = true;
   protected boolean stopsEnabled;
   /**
    * Divisors of the angle in the sinusoidal palette of buildStops; a larger period makes that
    * channel cycle more slowly.
    */
   private double periodRed = 2.0D;
   private double periodGreen = 1.0D;
   private double periodBlue = 1.0D;
   private Pen legend;
   /**
    * Copies of the colours read by interpolateColor, refreshed by updateCaches.
    */
   private transient TeeColor midColorCache;
   private transient TeeColor startColorCache;
   /**
    * Per-channel differences from start to mid, or from start to end when the mid colour is
    * transparent, computed by updateCaches; interpolateColor adds a fraction of them.
    */
   private transient int alphaStep1;
   private transient int redStep1;
   private transient int greenStep1;
   private transient int blueStep1;
   /**
    * Differences from mid to end, set only when the mid colour is not transparent.
    */
   private transient int alphaStep2;
   private transient int redStep2;
   private transient int greenStep2;
   private transient int blueStep2;
   /**
    * Number of stops passed to buildStops by ensureStops and setStopCount.
    */
   protected int stopCount = 32;

   // Returns the color of the first stop whose amount reaches value, else the last stop's color.
   private TeeColor findStopColor(double value) {
      int i = 0;

      ColoredValue s;
      // Linear scan over ascending stops, so the first amount not below value is the smallest stop
      // covering it. Example: with stops 0, 10, 20, value 15 returns the colour of 20, while value
      // 25 runs off the end and takes the last stop's colour. The caller checks that the list is
      // not empty.
      do {
         if (i >= this.stops.size()) {
            s = this.stops.getPoint(this.stops.size() - 1);
            return s.color;
         }

         s = this.stops.getPoint(i);
         ++i;
      } while(s.amount < value);

      return s.color;
   }

   /**
    * Maps factor in 0..1 to a colour using the cached steps. Alpha is copied from the start cache,
    * or from the mid cache for the upper half, rather than interpolated.
    */
   private TeeColor interpolateColor(double factor) {
      TeeColor result;
      if (this.midColor.isTransparent()) {
         result = TeeColor.fromAlphaRgb(this.startColorCache.getAlpha(), this.startColorCache.getRed() + ChartUtils.round((double)this.redStep1 * factor), this.startColorCache.getGreen() + ChartUtils.round((double)this.greenStep1 * factor), this.startColorCache.getBlue() + ChartUtils.round((double)this.blueStep1 * factor));
      } else {
         // With a mid colour the range is split in two, and each half is stretched to a full step.
         // Example: factor 0.75 gives (0.75 - 0.5) * 2 = 0.5, halfway from mid to end; factor 0.25
         // gives halfway from start to mid.
         if (factor < 0.5D) {
            result = TeeColor.fromAlphaRgb(this.startColorCache.getAlpha(), this.startColorCache.getRed() + ChartUtils.round(2.0D * factor * (double)this.redStep1), this.startColorCache.getGreen() + ChartUtils.round(2.0D * factor * (double)this.greenStep1), this.startColorCache.getBlue() + ChartUtils.round(2.0D * factor * (double)this.blueStep1));
         } else {
            result = TeeColor.fromAlphaRgb(this.midColorCache.getAlpha(), this.midColorCache.getRed() + ChartUtils.round((factor - 0.5D) * 2.0D * (double)this.redStep2), this.midColorCache.getGreen() + ChartUtils.round((factor - 0.5D) * 2.0D * (double)this.greenStep2), this.midColorCache.getBlue() + ChartUtils.round((factor - 0.5D) * 2.0D * (double)this.blueStep2));
         }
      }

      return result;
   }

   /**
    * Starts with an empty stop list and default colours, then refreshes the colour caches so
    * interpolateColor matches them. Runs from the constructor and from initialize.
    */
   private void initDefaults() {
      this.stops = new ValueList();
      this.gradientType = PaletteStyle.DEFAULT;
      this.endColor = TeeColor.DEFAULT_TITLE;
      this.startColor = TeeColor.DEFAULT_BACKGROUND;
      this.midColor = TeeColor.DEFAULT;
      this.updateCaches();
   }

   /**
    * Builds the stops lazily, only once the series has points and the list is still empty, so
    * range-based spacing has data to use.
    */
   private void ensureStops() {
      if (this.getCount() > 0 && this.stops.size() == 0) {
         this.buildStops(this.stopCount);
      }

   }

   public GradientSeries() {
      this((Chart)null);
   }

   public GradientSeries(Chart chart) {
      super(chart);
      this.initDefaults();
   }

   public ShapeBrush getPlotArea() {
      return this.styleData;
   }

   /**
    * The pen is created on first use with the chart and the default text colour; setChart keeps
    * its chart in step afterwards.
    */
   public Pen getLegend2() {
      if (this.legend == null) {
         this.legend = new Pen(this.chart, TeeColor.DEFAULT_TEXT);
      }

      return this.legend;
   }

   public double getPeriodGreen() {
      return this.periodGreen;
   }

   public double getPeriodBlue() {
      return this.periodBlue;
   }

   public TeeColor getStartColor() {
      return this.startColor;
   }

   public TeeColor getMidColor() {
      return this.midColor;
   }

   public TeeColor getEndColor() {
      return this.endColor;
   }

   public ValueList getStops() {
      return this.stops;
   }

   /**
    * Must run after any change to the start, mid or end colour, or interpolateColor keeps using
    * the old steps. A transparent mid colour means a single start-to-end blend, so only the first
    * set of steps is filled.
    */
   protected void updateCaches() {
      this.startColorCache = this.getStartColor();
      if (!this.getMidColor().isTransparent()) {
         this.midColorCache = this.getMidColor();
         this.alphaStep2 = this.getEndColor().getAlpha() - this.midColorCache.getAlpha();
         this.redStep2 = this.getEndColor().getRed() - this.midColorCache.getRed();
         this.greenStep2 = this.getEndColor().getGreen() - this.midColorCache.getGreen();
         this.blueStep2 = this.getEndColor().getBlue() - this.midColorCache.getBlue();
         this.alphaStep1 = this.midColorCache.getAlpha() - this.startColorCache.getAlpha();
         this.redStep1 = this.midColorCache.getRed() - this.startColorCache.getRed();
         this.greenStep1 = this.midColorCache.getGreen() - this.startColorCache.getGreen();
         this.blueStep1 = this.midColorCache.getBlue() - this.startColorCache.getBlue();
      } else {
         this.alphaStep1 = this.getEndColor().getAlpha() - this.startColorCache.getAlpha();
         this.redStep1 = this.getEndColor().getRed() - this.startColorCache.getRed();
         this.greenStep1 = this.getEndColor().getGreen() - this.startColorCache.getGreen();
         this.blueStep1 = this.getEndColor().getBlue() - this.startColorCache.getBlue();
      }

   }

   /**
    * Tolerates a null list and keeps the same list object.
    */
   public void clearStops() {
      if (this.stops != null) {
         this.stops.clear();
      }

   }

   public boolean isGradientEnabled() {
      return this.gradientEnabled;
   }

   public boolean isStopsEnabled() {
      return this.stopsEnabled;
   }

   // Inserts the stop before the first stop with a larger amount, else appends it.
   public int addStop(double value, TeeColor color) {
      int i;
      // The strict comparison puts a stop with an equal amount after the existing ones. Example:
      // with stops 0 and 10, value 5 is inserted at index 1 and returns 1, while value 10 is
      // appended and returns 2.
      for(i = 0; i < this.stops.size(); ++i) {
         if (value < this.stops.getPoint(i).amount) {
            this.stops.add(i, new ColoredValue(value, color));
            return i;
         }
      }

      this.stops.add(new ColoredValue(value, color));
      i = this.stops.size() - 1;
      return i;
   }

   @Override
   public String formatValueWith(int index, PointStyle format) {
      String label = "";
      if (this.getCount() > 0 && (this.gradientEnabled || this.stopsEnabled)) {
         int cc = this.getCountValue();
         int tmp;
         // CUSTOM and NONE tick styles show at most getMaxColumns rows, so the stops are sampled.
         // The first row shows the largest stop, the last row the smallest, and rows in between
         // step through the stops by (size - 1) / cc with integer division. Example: 32 stops and
         // cc 4 after the decrement give a step of 31 / 4 = 7, so row 2 shows stop 7 * 2 = 14.
         if ((this.chart.getLegend().tickStyle == TickStyle.CUSTOM || this.chart.getLegend().tickStyle == TickStyle.NONE) && cc > 0 && this.stops.size() > 0) {
            --cc;
            // The cc == 0 check avoids dividing by zero for a one-row legend.
            tmp = cc == 0 ? 0 : (this.stops.size() - 1) / cc * (cc - index);
            if (index == 0) {
               double v = this.stops.getPoint(this.stops.size() - 1).amount;
               label = (new DecimalFormat(this.getValueFormat())).format(v);
            } else if (index == cc) {
               double xval = this.stops.getPoint(0).amount;
               label = (new DecimalFormat(this.getValueFormat())).format(xval);
            } else {
               double xval = this.stops.getPoint(tmp).amount;
               label = (new DecimalFormat(this.getValueFormat())).format(xval);
            }
         } else if (this.chart.getLegend().tickStyle == TickStyle.CROSS && this.stops.size() > 0) {
            double xval = this.stops.getPoint(0).amount;
            label = (new DecimalFormat(this.getValueFormat())).format(xval);
         } else if (this.stops.size() > 0) {
            double xval = this.stops.getPoint(this.stops.size() - index - 1).amount;
            label = (new DecimalFormat(this.getValueFormat())).format(xval);
         }
      } else {
         label = super.formatValueWith(index, format);
      }

      return label;
   }

   /**
    * Applies ChartTheme.blueGradientColors through Palettes.applyColors, then gives stop i the
    * palette colour i at amount start + i * step.
    */
   protected void generateStops(int count, double start, double step) {
      Palettes.applyColors(this.getChart2(), ChartTheme.blueGradientColors);

      for(int i = 0; i < count; ++i) {
         this.addStop((double)i * step + start, this.getChart2().getGraphics().colorAt(i));
      }

   }

   @Override
   public void setChart(Chart value) {
      super.setChart(value);
      if (this.legend != null) {
         this.legend.setChart(value);
      }

   }

   @Override
   protected void paintCell(Canvas2 g, int index, Rect2 rect) {
      if (index == -1 && this.isGradientEnabled()) {
         g.getBrush().setVisible(false);
         g.setPen(new Pen(TeeColor.DEFAULT_TEXT));
         g.drawRectangle(rect);
         GradientFill fill = new GradientFill();
         fill.setStartColor(this.getStartColor());
         fill.setMiddleColor(this.getMidColor());
         fill.setEndColor(this.getEndColor());
         rect.offset(1, 1);
         fill.draw(g, rect);
      } else {
         super.paintCell(g, index, rect);
      }

   }

   /**
    * Chooses a value's colour by mode: gradient first, then stops if there are any, else the
    * series colour. Relies on the invSpan stored by the last noop.
    */
   protected TeeColor colorFor(double value) {
      TeeColor unused = TeeColor.AUTOMATIC;
      TeeColor result;
      if (this.gradientEnabled) {
         if (this.invSpan == 0.0D) {
            result = this.getStartColor();
         } else {
            // Values below the displayed minimum take the start colour and values above the
            // maximum take the end colour. Example: minimum 10 and maximum 30 give invSpan 1 / 20;
            // value 25 gives t = 15 and factor 0.75.
            double t = value - this.displayedValues.getMinimum();
            if (t < 0.0D) {
               result = this.startColor;
            } else if (value > this.displayedValues.getMaximum()) {
               result = this.endColor;
            } else {
               result = this.interpolateColor(t * this.invSpan);
            }
         }
      } else if (this.isStopsEnabled() && this.stops.size() > 0) {
         result = this.findStopColor(value);
      } else {
         result = this.getColor();
      }

      return result;
   }

   @Override
   public void executeCommand(int preset) {
      // Preset 1 switches to the continuous gradient and turns stops off; other presets go to the
      // base class.
      if (preset == 1) {
         this.setGradientEnabled(true);
         this.setStopsEnabled(false);
      } else {
         super.executeCommand(preset);
      }

   }

   public void setGradientEnabled(boolean value) {
      this.gradientEnabled = this.changedFlag(this.gradientEnabled, value);
      // Turning the gradient on clears useColors, so getColorAt derives colours from values
      // instead of returning the base per-point colour.
      if (value) {
         this.setUseColors(false);
      }

   }

   /**
    * After the base update, builds the stops if needed and stores 1 / range in invSpan. A zero
    * range leaves invSpan at 0, which colorFor treats as use-the-start-colour. Example: a range of
    * 20 gives 0.05.
    */
   @Override
   public void noop() {
      super.noop();
      this.ensureStops();
      this.invSpan = this.displayedValues.getRange();
      if (this.invSpan != 0.0D) {
         this.invSpan = 1.0D / this.invSpan;
      }

   }

   /**
    * Rebuilds the stops at once, whether or not the series has points.
    */
   public void setStopCount(int value) {
      this.stopCount = value;
      this.buildStops(this.stopCount);
   }

   public void setStopsEnabled(boolean value) {
      this.stopsEnabled = this.changedFlag(this.stopsEnabled, value);
      // Enabling stops also clears useColors and builds the stop list if there are points but no
      // stops yet.
      if (value) {
         this.setUseColors(false);
         this.ensureStops();
      }

   }

   @Override
   protected Object initialize() {
      this.initDefaults();
      return super.initialize();
   }

   protected void buildStops(int stopCount) {
      this.clearStops();
      // Angle step per stop: 2π / stopCount for CYCLIC, so the stops span one full turn, else 255
      // / stopCount for the grey ramps. Example: 32 stops give 255 / 32 = 7.96875, and the last
      // grey level is (int)(31 * 7.96875) = 247.
      double delta = this.gradientType == PaletteStyle.CYCLIC ? 3.141592653589793D / (double)stopCount * 2.0D : 255.0D / (double)stopCount;
      double tmpStepSize = this.stepSize;
      // Spacing comes from an explicit stepSize, else customRange / stopCount, else the displayed
      // range over stopCount - 1, so the last stop lands on the maximum. Math.max keeps a single
      // stop from dividing by zero. Example: a range of 0 to 62 with 32 stops gives step 2 and
      // stops at 0, 2, ..., 62.
      if (this.stepSize == 0.0D) {
         if (this.customRange == 0.0D) {
            tmpStepSize = this.displayedValues.getRange() / (double)Math.max(1, stopCount - 1);
         } else {
            tmpStepSize = this.customRange / (double)stopCount;
         }
      }

      double tmpCustomStart = this.useCustomStart ? this.customStart : this.displayedValues.getMinimum();
      // THEME takes its colours from the applied palette; every other style is computed per stop
      // below.
      if (this.gradientType == PaletteStyle.THEME) {
         this.generateStops(stopCount, tmpCustomStart, tmpStepSize);
      } else {
         for(int i = 0; i < stopCount; ++i) {
            double x = (double)i * delta;
            TeeColor c;
            int b;
            if (this.gradientType == PaletteStyle.GRAY) {
               b = (int)x;
               c = TeeColor.fromRgb(b, b, b);
            } else if (this.gradientType == PaletteStyle.INVERTED_GRAY) {
               b = 255 - (int)x;
               c = TeeColor.fromRgb(b, b, b);
            } else {
               // Each channel is 127 * (wave + 1), so it stays within 0..254. The green value is
               // held in b and the blue value in g.
               int r = (int)(127.0D * (Math.sin(x / this.getPeriodRed()) + 1.0D));
               b = (int)(127.0D * (Math.sin(x / this.getPeriodGreen()) + 1.0D));
               int g = (int)((Math.cos(x / this.getPeriodBlue()) + 1.0D) * 127.0D);
               c = TeeColor.fromRgb(r, b, g);
            }

            this.addStop((double)i * tmpStepSize + tmpCustomStart, c);
         }
      }

      this.invalidate();
   }

   @Override
   public TeeColor getColorAt(int valueIndex) {
      TeeColor wr;
      // Without a colour list, or when valueIndex exceeds its count, the starting colour is
      // AUTOMATIC.
      if (this.colors == null || this.colors.count() < valueIndex) {
         wr = TeeColor.AUTOMATIC;
      } else if (this.useColors) {
         wr = super.getColorAt(valueIndex);
      } else {
         wr = this.colors.getColor(valueIndex);
      }

      // When useColors is off and the colour is neither DEFAULT nor transparent, an active
      // gradient or stop mode replaces it with colorFor of the displayed value. Otherwise an
      // AUTOMATIC colour falls back to the series colour.
      if (wr != TeeColor.DEFAULT && !this.useColors && !wr.isTransparent() && !this.useColors) {
         if (this.gradientEnabled || this.stopsEnabled) {
            return this.colorFor(this.displayedValues.values[valueIndex]);
         }

         if (wr.isAutomatic()) {
            return this.getColor();
         }
      }

      return wr;
   }

   @Override
   public TeeColor colorAt(int valueIndex) {
      TeeColor unused = TeeColor.AUTOMATIC;
      TeeColor result;
      if (this.getCount() > 0 && (this.gradientEnabled || this.stopsEnabled)) {
         if (this.chart.getLegend().tickStyle != TickStyle.CUSTOM && this.chart.getLegend().tickStyle != TickStyle.NONE) {
            result = this.colorFor(this.stops.getPoint(this.stops.size() - valueIndex - 1).amount);
         } else {
            int t = this.getCountValue();
            int ind = t - 1;
            // The ind == 0 check avoids dividing by zero when the legend has one row.
            int tmp = ind == 0 ? 0 : (this.stops.size() - 1) / (t - 1) * (ind - valueIndex);
            if (valueIndex == 0) {
               result = this.colorFor(this.stops.getPoint(this.stops.size() - 1).amount);
            } else if (valueIndex == ind) {
               result = this.colorFor(this.stops.getPoint(0).amount);
            } else {
               result = this.colorFor(this.stops.getPoint(tmp).amount);
            }
         }
      } else {
         result = super.colorAt(valueIndex);
      }

      return result;
   }

   @Override
   public int getCountValue() {
      // Legend row count: all stops while a colour mode is active, capped at getMaxColumns for the
      // CUSTOM and NONE tick styles; otherwise the base count.
      return this.getCount() > 0 && (this.gradientEnabled || this.stopsEnabled) ? (this.chart.getLegend().tickStyle != TickStyle.CUSTOM && this.chart.getLegend().tickStyle != TickStyle.NONE ? this.stops.size() : (this.chart.getLegend().getMaxColumns() <= this.stops.size() ? this.chart.getLegend().getMaxColumns() : this.stops.size())) : super.getCountValue();
   }

   public double getPeriodRed() {
      return this.periodRed;
   }
}
