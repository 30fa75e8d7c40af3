/*
 * Implements an error-bar series that draws a whisker and cap for each point, sized from a
 * per-point error kept in stdErrorValues. Points enter through add2 or addWithLabel, which stage
 * the error before the base addValue. At paint time drawMark converts the error to pixels and
 * passes position and sizes to drawErrorBar. drawErrorBar loads the shared ErrorBarDrawer and
 * picks the directions from errorStyle. The same errorStyle decides which axis margins grow and
 * which axis field converts the error.
 */
package unnamed;

public class ErrorBarSeries2 extends ShapeSeries {
    private Pen pen;
    /**
     * Sets the whisker direction: none, dot and cross draw along x (minus, plus, both), while
     * circle, square and diamond draw along y (minus, plus, both).
     */
    protected PolarMarkerStyle errorStyle;
    protected boolean stacked;
    /**
     * Cap size: with sizeUnit clockwiseSweep it is a percentage of the bounds width, otherwise
     * pixels; 0 keeps the full bounds width.
     */
    private int size;
    private PolarSweepMode sizeUnit;
    /**
     * One drawer is reused for every bar, and drawErrorBar overwrites all its fields before each
     * draw call.
     */
    private transient ErrorBarDrawer drawer;
    private ValueList2 stdErrorValues;

    public ErrorBarSeries2(Chart aChart) {
        super(aChart);
        this.errorStyle = PolarMarkerStyle.diamond;
        this.stacked = false;
        this.size = 100;
        this.sizeUnit = PolarSweepMode.clockwiseSweep;
        this.drawer = new ErrorBarDrawer(this);
        this.stdErrorValues = new ValueList2(this, Messages.getString("ValuesStdError"));
        this.getMarks().setVisible(false);
    }

    /**
     * Applies the shared series pen, taking the point's own color only when an index is given (not
     * -1) and the series is not stacked.
     */
    private void setupPen(Canvas2 c, int index) {
        TeeColor lColor = TeeColor.AUTOMATIC;
        c.setPen(this.calcMargin());
        if (index != -1 && !this.stacked) {
            c.getPen().setColor(this.getColorAt(index));
        }

    }

    private void drawErrorBar(Canvas2 c, int x, int y, int sizeX, int sizeY, boolean horizontal) {
        this.drawer.canvas = c;
        this.drawer.x = x;
        this.drawer.y = y;
        this.drawer.width = this.getMarginTop();
        this.drawer.capSize = sizeX;
        this.drawer.horizontal = horizontal;
        // In the none/dot/cross branches the offset is applied to x, in the others to y; a
        // negative sizeY from a stacked value below the base flips each direction.
        if (this.errorStyle == PolarMarkerStyle.none) {
            this.drawer.drawTopCap(x - sizeY);
        } else if (this.errorStyle == PolarMarkerStyle.dot) {
            this.drawer.drawTopCap(x + sizeY);
        } else if (this.errorStyle == PolarMarkerStyle.cross) {
            this.drawer.drawTopCap(x - sizeY);
            this.drawer.drawTopCap(x + sizeY);
        } else if (this.errorStyle == PolarMarkerStyle.circle) {
            this.drawer.drawBottomCap(y - sizeY);
        } else if (this.errorStyle == PolarMarkerStyle.square) {
            this.drawer.drawBottomCap(y + sizeY);
        } else if (this.errorStyle == PolarMarkerStyle.diamond) {
            this.drawer.drawBottomCap(y - sizeY);
            this.drawer.drawBottomCap(y + sizeY);
        }

    }

    /**
     * Creates the pen lazily, so setupPen, drawMark and both margin methods share one instance.
     */
    public Pen calcMargin() {
        if (this.pen == null) {
            this.pen = new Pen(this.chart, TeeColor.DEFAULT_TEXT, true);
        }

        return this.pen;
    }

    public int add2(double x, double y, double error) {
        return this.addWithLabel(x, y, error, "", TeeColor.AUTOMATIC);
    }

    public int addWithLabel(double x, double y, double error, String aLabel, TeeColor aColor) {
        // The error is staged before addValue so it is in place when the new point is added.
        this.stdErrorValues.tempValue = error;
        return this.addValue(x, y, aLabel, aColor);
    }

    @Override
    public void drawMark(int drawIndex, int screenX, int screenY) {
        // Stacked series also draw the base mark; the bar itself is drawn only while the error pen
        // is visible.
        if (this.stacked) {
            super.drawMark(drawIndex, screenX, screenY);
        }

        if (this.calcMargin().isVisible()) {
            double error = Math.abs(this.stdErrorValues.values[drawIndex]);
            // The absolute value is used, so a negative error draws like a positive one, and zero
            // draws nothing.
            if (error != 0.0) {
                int sizeX = this.bounds.width;
                if (this.size != 0) {
                    // Example: size 100 with bounds width 12 gives a 12-pixel cap; size 50 gives
                    // 6.
                    if (this.sizeUnit == PolarSweepMode.clockwiseSweep) {
                        sizeX = ChartUtils.round(this.size * sizeX * 0.01);
                    } else {
                        sizeX = this.size;
                    }
                }

                int ypos = this.rightIndexOf(this.yValues.values[drawIndex]);
                // The along-x styles (none, dot, cross) convert the error with the left axis
                // field, the rest with the right axis field.
                int sizeY = this.errorStyle != PolarMarkerStyle.none & this.errorStyle != PolarMarkerStyle.dot & this.errorStyle != PolarMarkerStyle.cross ? this.getRightAxisField().valueToPixels(error) : this.getLeftAxisField().valueToPixels(error);
                // A stacked point below the base value gets its bar pointing the opposite way.
                if (this.stacked && this.yValues.values[drawIndex] < this.baseValue) {
                    sizeY *= -1;
                }

                this.setupPen(this.chart.getGraphics3D(), drawIndex);
                Canvas2 c = this.chart.getGraphics3D();
                int x = (this.bounds.getRight() + this.bounds.getX()) / 2;
                this.drawErrorBar(c, x, ypos, sizeX, sizeY, this.chart.getAspect().isView3D());
            }
        }
    }

    @Override
    public void setColor(TeeColor value) {
        super.setColor(value);
    }

    @Override
    protected void paintPoint(Canvas2 c, int index, Rect2 r) {
        this.setupPen(c, index);
        // Legend sample: the cap is the rect width, and the whisker length is half the height
        // minus one, e.g. height 10 gives 4, with horizontal false.
        this.drawErrorBar(c, (r.x + r.getRight()) / 2, (r.y + r.getBottom()) / 2, r.width, r.height / 2 - 1, false);
    }

    @Override
    public void calcHorizMargins(IntRange pm) {
        super.calcHorizMargins(pm);
        // Reserves the rounded pen width only on the sides the style draws toward, matching
        // drawErrorBar's x directions.
        int margin = ChartUtils.round(this.calcMargin().getWidth());
        if (this.errorStyle == PolarMarkerStyle.none || this.errorStyle == PolarMarkerStyle.cross) {
            pm.left = Math.max(pm.left, margin);
        }

        if (this.errorStyle == PolarMarkerStyle.dot || this.errorStyle == PolarMarkerStyle.cross) {
            pm.right = Math.max(pm.right, margin);
        }

    }

    @Override
    public void calcVertMargins(IntRange pm) {
        super.calcVertMargins(pm);
        int margin = ChartUtils.round(this.calcMargin().getWidth());
        // Same rule for the y-drawing styles: circle and diamond raise pm.left, square and diamond
        // raise pm.right.
        if (this.errorStyle == PolarMarkerStyle.circle || this.errorStyle == PolarMarkerStyle.diamond) {
            pm.left = Math.max(pm.left, margin);
        }

        if (this.errorStyle == PolarMarkerStyle.square || this.errorStyle == PolarMarkerStyle.diamond) {
            pm.right = Math.max(pm.right, margin);
        }

    }

    @Override
    protected void addSampleValues(int numValues) {
        RandomGenerator gen = this.createGenerator(numValues);

        for (int t = 1; t <= numValues; ++t) {
            // x starts at gen.minimum and advances by gen.maximum for each point.
            this.add2(gen.minimum, ChartUtils.round(gen.sum * gen.nextValue()), gen.sum / (20.0D + gen.nextValue()));
            gen.minimum += gen.maximum;
        }

    }

    @Override
    public double getMaxYValue() {
        // A stacked series starts from the base maximum and can only raise it; a non-stacked one
        // ignores it, and an empty series returns 0.
        double result = this.stacked ? super.getMaxYValue() : 0.0D;

        for (int t = 0; t < this.getCount(); ++t) {
            if (this.stacked) {
                double yError = this.stdErrorValues.values[t];
                double value = this.yValues.values[t];
                double top;
                // Negative stacked values extend by subtracting the error, e.g. -5 with error 2
                // gives -7, while 5 gives 7.
                if (value < 0.0D) {
                    top = value - yError;
                } else {
                    top = value + yError;
                }

                if (top > result) {
                    result = top;
                }
            } else {
                double top = this.yValues.values[t] + this.stdErrorValues.values[t];
                if (t == 0) {
                    result = top;
                } else {
                    result = Math.max(result, top);
                }
            }
        }

        return result;
    }

    @Override
    public Object clone() {
        // the drawer is transient and must point at the new instance
        this.drawer = new ErrorBarDrawer(this);
        return super.clone();
    }

    @Override
    public double getMinYValue() {
        // This mirrors getMaxYValue. Non-stacked returns the smallest value minus error, and an empty
        // series gives 0.
        double result = this.stacked ? super.getMinYValue() : 0.0D;

        for (int t = 0; t < this.getCount(); ++t) {
            // The stacked case extends each value away from zero by its error, as getMaxYValue
            // does, and keeps the smallest against the base minimum.
            if (this.stacked) {
                double yError = this.stdErrorValues.values[t];
                double value = this.yValues.values[t];
                double bottom;
                if (value < 0.0D) {
                    bottom = value - yError;
                } else {
                    bottom = value + yError;
                }

                if (bottom < result) {
                    result = bottom;
                }
            } else {
                double bottom = this.yValues.values[t] - this.stdErrorValues.values[t];
                if (t == 0) {
                    result = bottom;
                } else {
                    result = Math.min(result, bottom);
                }
            }
        }

        return result;
    }
}
