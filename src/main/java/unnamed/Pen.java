/*
 * Stores a chart line's stroke settings and turns them into an Android Paint on demand. Colour,
 * width, cap, join, dash style and transparency live in fields, and transient copies record the
 * base colour, cap style, dash style and visibility given at construction or, for some, through
 * their own setters. A DashPathEffect is cached and rebuilt by the dash style and width setters,
 * and getPaint reuses one Paint object, rewriting every stroke property on each call so it
 * reflects the current fields.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class Pen extends ChartComponent {
    public DashStyle dashStyle;
    public int width;
    public TeeColor color;
    public CapStyle capStyle;
    public JoinStyle joinStyle = JoinStyle.BEVEL;
    public boolean visible = true;
    protected transient boolean active = true;
    protected transient TeeColor baseColor;
    protected transient CapStyle storedCapStyle;
    protected transient DashStyle dashStyleValue;
    protected transient boolean visibleFlag;
    private transient Paint paint;
    private int transparency;
    private transient DashPathEffect dashEffect;

    public Pen(Chart chart) {
        this(chart, TeeColor.AUTOMATIC, true, 1, CapStyle.BUTT, DashStyle.SOLID);
    }

    public Pen(Chart aChart, TeeColor baseColor) {
        this(aChart, baseColor, true, 1, CapStyle.BUTT, DashStyle.SOLID);
    }

    public Pen(Chart aChart, TeeColor baseColor, int width) {
        this(aChart, baseColor, true, width, CapStyle.BUTT, DashStyle.SOLID);
    }

    public Pen(Chart aChart, TeeColor baseColor, DashStyle style) {
        this(aChart, baseColor, true, 1, CapStyle.BUTT, style);
    }

    public Pen(Chart aChart, TeeColor baseColor, boolean visibled) {
        this(aChart, baseColor, visibled, 1, CapStyle.BUTT, DashStyle.SOLID);
    }

    /**
     * Every other constructor funnels here; style must not be null, since updateDashEffect reads
     * it last, after all fields are set.
     */
    public Pen(Chart aChart, TeeColor baseColor, boolean visibled, int w, CapStyle capStyM, DashStyle style) {
        super(aChart);
        this.baseColor = baseColor;
        this.color = this.baseColor;
        this.visibleFlag = visibled;
        this.visible = visibleFlag;
        this.width = w;
        this.capStyle  = capStyM;
        this.storedCapStyle = this.capStyle;
        this.dashStyle = style;
        this.dashStyleValue = this.dashStyle;
        
        updateDashEffect();
    }

    public Pen(Chart aChart, boolean visibled) {
        this(aChart, TeeColor.AUTOMATIC, visibled, 1, CapStyle.BUTT, DashStyle.SOLID);
    }

    public Pen(TeeColor baseColor) {
        this(null, baseColor);
    }

    private void updateDashEffect() {
        // SOLID needs no effect, so the Paint draws a continuous line; other styles become on/off
        // intervals with phase 1, e.g. DOT with dash width 3 gives {3, 3}.
        if (dashStyle == DashStyle.SOLID) {
            dashEffect = null;
        } else {
            dashEffect = new DashPathEffect(dashStyle.getIntervals(), 1);
        }
    }

    private void updateState() {
    }
    
    public DashStyle getDashStyle() {
    	return dashStyle;
    }
    
    public void copyFrom(Pen pen)
    {
        // Copies the cached dash effect by reference and leaves baseColor, active, the transient
        // copies and the Paint untouched.
        this.dashStyle=pen.dashStyle;
        this.width=pen.width;
        this.color=pen.color;
        this.capStyle=pen.capStyle;
        this.joinStyle=pen.joinStyle;
        this.visible=pen.visible;
        this.transparency = pen.transparency;
        this.dashEffect = pen.dashEffect;
    }

    // copyWithColor
    public void copyWithColor(Pen pen, TeeColor color) {
      copyFrom(pen);
      this.color = color;
      updateState();
    }

    public void setBaseColor(TeeColor baseColor) {
        this.baseColor = baseColor;
        this.color = this.baseColor;
    }

    public void applyDashStyle(DashStyle newValue) {
        // Records the requested style first, so dashStyleValue keeps it even when setDashStyle
        // finds no change.
        this.dashStyleValue = newValue;
        setDashStyle(dashStyleValue);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        updateState();
    }

    public void setWidth(int newValue) {
        if (this.width!=newValue) {
            // Rebuilds the cached dash effect after any real width change.
            this.width=changedInt(this.width,newValue);
            updateDashEffect();
        }
    }

    public void copyFromAndUpdate(Pen pen) {
        copyFrom(pen);
        updateState();
    }

    public void setColor(TeeColor newValue) {
        if (this.color != newValue) {
            this.color=newValue;
            invalidate();
        }
    }

    public void setDashStyle(DashStyle newStyle) {
        if (this.dashStyle!=newStyle) {
            // newStyle must not be null. The dash width carries over from the old style unless the
            // new style has a width other than 1, and SOLID instead takes the pen width: DASH at
            // width 2 switching to DOT at width 1 leaves DOT at 2, giving {2, 2}. The width is
            // written onto the shared constant, so every pen using that style sees it.
            int tmpDashWidth = (this.dashStyle != null ? this.dashStyle.getDashWidth() : 1);
            if (newStyle.getDashWidth() != 1) tmpDashWidth = newStyle.getDashWidth();

            this.dashStyle=newStyle;

            if (this.dashStyle == DashStyle.SOLID) {
                this.dashStyle.setDashWidth(getWidth());
            } else {
                this.dashStyle.setDashWidth(tmpDashWidth);
            }

            updateDashEffect();
            invalidate();
        }
    }

    public TeeColor getColor() {
        return color;
    }

    public TeeColor getBaseColor() {
        return baseColor;
    }

    /** The colour used when none is set: the base colour, which the colour takes now. */
    public void setDefaultColor(TeeColor value) {
        setBaseColor(value);
    }

    public void setPaintColor(TeeColor value) {
        setColor(value);
    }

    public void setStyle(DashStyle value) {
        setDashStyle(value);
    }

    public void assign(Pen source) {
        copyFromAndUpdate(source);
    }

    /** Rounds the ends of the lines, or cuts them flat. */
    public void setRounded(boolean value) {
        // Sets the field directly and invalidates even when the cap is unchanged.
        capStyle = value ? CapStyle.ROUND : CapStyle.BUTT;
        invalidate();
    }

    /** The line width, as the frames name it. */
    public void setBorderWidth(int value) {
        setWidth(value);
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return visible;
    }

    public void setEnabled(boolean value) {
        setVisible(value);
    }

    public void setActive(boolean value) {
        active = value;
    }

    public void setVisibleFlag(boolean newVisible) {
        // Writes both without the change helper.
        visibleFlag = newVisible;
        visible = newVisible;
    }

    public void setVisible(boolean newValue) {
        visible = changedFlag(visible, newValue);
    }

    public final boolean isVisible() {
        return visible;
    }

    public int getTransparency() {
        return transparency;
    }

    public TeeColor getDisplayColor() {
        // A transparency of 0 returns the colour itself; otherwise, e.g. 40, withTransparency
        // gives alpha (100 − 40) × 2.55 = 153.
        return transparency == 0 ? color : color.withTransparency(transparency);
    }

    public CapStyle getCapStyle() {
        return capStyle;
    }

    public JoinStyle getJoinStyle() {
        return joinStyle;
    }

    public int getWidth() {
        return width;
    }

    public Paint getPaint() {
        // Built once and then reused, so each caller gets the same object, whose settings the next
        // call overwrites.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
        }

        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(color.getArgb());

        // Must follow setColor, which also sets alpha; this replaces it, so transparency 0 gives a
        // fully opaque 255.
        paint.setAlpha(255 - transparency);

        paint.setStrokeWidth(width);

        Paint.Cap cap;

        // Any cap other than BUTT or SQUARE, null included, strokes round.
        if (capStyle == CapStyle.BUTT) {
            cap = Paint.Cap.BUTT;
        } else if (capStyle == CapStyle.SQUARE) {
            cap = Paint.Cap.SQUARE;
        } else {
            cap = Paint.Cap.ROUND;
        }

        paint.setStrokeCap(cap);

        Paint.Join join;

        // Any join other than BEVEL or ROUND, null included, falls to MITER.
        if (joinStyle == JoinStyle.BEVEL) {
            join = Paint.Join.BEVEL;
        } else if (joinStyle == JoinStyle.ROUND) {
            join = Paint.Join.ROUND;
        } else {
            join = Paint.Join.MITER;
        }

        paint.setStrokeJoin(join);

        // A null effect, as for SOLID, clears any dash left from an earlier call.
        paint.setPathEffect(dashEffect);

        return paint;
    }
}
