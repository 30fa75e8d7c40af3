/*
 * Holds the fill settings of a chart element (colour, visibility, pattern, image and an optional
 * gradient) and turns them into an Android Paint. The getPaint overloads pick the shader. A
 * gradient is built by createShader over a rectangle, which is given directly or computed from
 * points by boundsOf. Otherwise a mirrored bitmap shader is used when an image is set, in the
 * rectangle overload only, and otherwise no shader. createPaint applies the choice to one cached
 * Paint. Setters mostly go through the changed* helpers or invalidate, which also tell the owning
 * chart through notifyChanged. The gradient Marker is created lazily by getGradient.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.talverex.teechart.drawing.Point;

public final class ShapeBrush extends ChartElement
{
	protected boolean enabled=true;
	protected TeeColor color=TeeColor.DEFAULT_BACKGROUND;
	private TeeColor gradientColor=TeeColor.DEFAULT_GRID;
	private GradientType gradientType=GradientType.DEFAULT;
	/**
	 * Null until getGradient creates it; isGradient also needs the Marker's highlighted flag set.
	 */
	private Marker gradient;
	/**
	 * Cleared by setPattern, and by setImage when it is given an image.
	 */
	private boolean automatic=true;
	private PatternKind pattern=PatternKind.SOLID;
	private boolean smooth=true;
	private transient Measurable image;
	private transient Measurable cachedImage;
	private boolean stretched;
	private int gradientStep;
	private int patternWidth;
	private int patternHeight;
	/**
	 * Zero-sized rectangle that the no-argument getPaint passes as the gradient area.
	 */
	private final Rect2 bounds=new Rect2(0,0,0,0);

    /**
     * One Paint is reused by every getPaint call, so a Paint returned earlier is changed by the
     * next call.
     */
    private transient Paint paint;

	/** Temporary holder of computed bounds
	 *	from a set of points.
	 */
	private final transient Rect2 tmpBounds=new Rect2(0,0,0,0);

	/**
	 * Defaults recorded at construction; setBaseColor and setBaseEnabled also overwrite the
	 * current values with them.
	 */
	protected transient TeeColor baseColor;
	protected transient boolean baseEnabled;

	public ShapeBrush(Chart c)
	{
		this(c,TeeColor.DEFAULT_BACKGROUND,true);
	}

	public ShapeBrush(Chart chart, TeeColor tempColor)
	{
		this(chart,tempColor,true);
	}

	/**
	 * The full constructor; the others supply DEFAULT_BACKGROUND and/or true for the missing
	 * arguments.
	 */
	public ShapeBrush(Chart c, TeeColor b, boolean drawBrush)
	{
		super(c);
		color=b;
		baseColor=color;
		enabled=drawBrush;
		baseEnabled=enabled;
	}

	/** Constructs a ShapeBrush object
	 *	@param chart The chart that contains this ShapeBrush.
	 *	@param drawBrush If true, a brush will be drawn. False otherwise.
	 */
	public ShapeBrush(Chart chart, boolean drawBrush)
	{
		this(chart,TeeColor.DEFAULT_BACKGROUND,drawBrush);
	}

    /**
     * Creates the Paint on first use with anti-aliasing and bitmap filtering; every call then
     * resets style, colour and shader, and dithering is on only when a shader is given.
     */
    private Paint createPaint(Shader Pattern)
    {
        if (paint==null)
        {
            paint=new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color.getArgb());
        paint.setShader(Pattern);
        paint.setDither(Pattern==null?false:true);
        return paint;
    }

	/** Returns the bounding rectangle of the given points.
	 */
	private Rect2 boundsOf(PointD[] points)
	{
		// Writes into the shared tmpBounds, so the result holds only until the next boundsOf call;
		// coordinates are truncated to int.
		final int t=points.length;
		tmpBounds.width=0;
		tmpBounds.height=0;

		// An empty array gives an empty rectangle at 0,0.
		if (t==0)
		{
			tmpBounds.x=0;
			tmpBounds.y=0;
		}
		else
		{
			tmpBounds.x=(int)points[0].x;
			tmpBounds.y=(int)points[0].y;

			for(int i=1;i<t;i++)
			{
				int tx=(int)points[i].x;
				int ty=(int)points[i].y;

				// A point left of x widens the rectangle by the shift so the right edge stays put:
				// x=10, width=5 and tx=4 give x=4, width=11, right still 15.
				if (tx<tmpBounds.x)
				{
					tmpBounds.width+=tmpBounds.x-tx;
					tmpBounds.x=tx;
				}
				else
					if (tx>tmpBounds.getRight())
						tmpBounds.setRight(tx);

				if (ty<tmpBounds.y)
					tmpBounds.setTop(ty);
				else
					if (ty>tmpBounds.getBottom())
						tmpBounds.setBottom(ty);
			}
		}
		return tmpBounds;
	}

	/** Returns the bounding rectangle of the given points.
	 */
	private Rect2 boundsOf(Point[] points)
	{
		// Same walk as the PointD version, but the coordinates are already int, so nothing is
		// truncated.
		final int t=points.length;
		tmpBounds.width=0;
		tmpBounds.height=0;

		if (t==0)
		{
			tmpBounds.x=0;
			tmpBounds.y=0;
		}
		else
		{
			tmpBounds.x=points[0].x;
			tmpBounds.y=points[0].y;

			for(int i=1;i<t;i++)
			{
				int tx=points[i].x;
				int ty=points[i].y;

				if (tx<tmpBounds.x)
				{
					tmpBounds.width+=tmpBounds.x-tx;
					tmpBounds.x=tx;
				}
				else
					if (tx>tmpBounds.getRight())
						tmpBounds.setRight(tx);

				if (ty<tmpBounds.y)
					tmpBounds.setTop(ty);
				else
					if (ty>tmpBounds.getBottom())
						tmpBounds.setBottom(ty);
			}
		}
		return tmpBounds;
	}

	/**
	 * Builds the gradient from the Marker's colours. These are fill, border and shadow when its
	 * border is visible, otherwise fill and shadow. The colours are spread evenly because the
	 * positions array is null.
	 */
	private Shader createShader(Rect2 rect)
    {
		Shader Pattern;
        MarkerShape markerShape=gradient.getShape();

        final int[] shades;
        final int[] dimensions3;
        if (gradient.isBorderVisible())
        {
        	dimensions3= new int[] {gradient.getFillColor().getArgb(),gradient.getBorderColor().getArgb(),gradient.getShadowColor().getArgb()};
        	shades=dimensions3;
        }
        else
        {
        	dimensions3=new int[] {gradient.getFillColor().getArgb(),gradient.getShadowColor().getArgb()};
        	shades=dimensions3;
        }

        // The Marker shape sets the direction. SQUARE runs left to right, CIRCLE top to bottom,
        // STAR outward from the centre moved by the offsets, DIAMOND from the left edge toward the
        // bottom-right, and any other shape from bottom-left to top-right. CLAMP repeats the end
        // colours beyond that span.
        if (markerShape==MarkerShape.SQUARE)
        {
            Pattern=new LinearGradient((float)rect.x,(float)0,(float)rect.getRight(),(float)0,shades,null,Shader.TileMode.CLAMP);
        }
        else
            if (markerShape==MarkerShape.CIRCLE)
            {
                Pattern=new LinearGradient((float)0,(float)rect.y,(float)0,(float)rect.getBottom(),shades,null,Shader.TileMode.CLAMP);
            }
            else
                if (markerShape==MarkerShape.STAR)
                {
                    // The radius is the rectangle's diagonal, so 30 by 40 gives 50, which reaches
                    // past every corner from the centre.
                    float dimension=(float)Math.hypot(rect.width, rect.height);
                    Point center=rect.getCenter();

                    Pattern=new RadialGradient((float)center.x+gradient.getOffsetX(),(float)center.y+gradient.getOffsetY(),dimension,shades,null,Shader.TileMode.CLAMP);
                }
                else
                    if (markerShape==MarkerShape.DIAMOND)
                    {
                        Pattern=new LinearGradient((float)rect.x,(float)0,(float)rect.getRight(),(float)rect.getBottom(),shades,null,Shader.TileMode.CLAMP);
                    }
                    else
                    {
                        Pattern=new LinearGradient((float)0,(float)rect.getBottom(),(float)rect.getRight(),(float)rect.y,shades,null,Shader.TileMode.CLAMP);
                    }

        // The Marker's opacity value is used as the rotation in degrees, which setAngle stores
        // there; 0 leaves the shader unrotated, and setRotate turns it about the origin, not the
        // rectangle's centre.
        double anAngle=gradient.getOpacity();

        if (anAngle!=0)
        {
            Matrix mx=new Matrix();
            mx.setRotate((float)anAngle);
            Pattern.setLocalMatrix(mx);
        }
        return Pattern;
    }

	/**
	 * Without a chart, the change is only stored.
	 */
	private void notifyChanged()
	{
		if (chart!=null)
			chart.changed(this);
	}

	/**
	 * Gives the same result as getTransparency: the colour's alpha as a percentage.
	 */
	public int getColorValue()
	{
		return TeeColor.alphaToPercent(color);
	}

	/**
	 * A gradient takes precedence over an image; the image's bitmap is tiled mirrored both ways.
	 */
	public Paint getPaint(Rect2 rect)
	{
        return isGradient()? createPaint(createShader(rect)):
               image!=null? createPaint(new BitmapShader(image.bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)):
                            createPaint((Shader)null);
	}

	public Paint getPaint(PointD[] points)
	{
		return isGradient()? createPaint(createShader(boundsOf(points))):
				            createPaint((Shader)null);
	}

	public Paint getPaint(Point[] points)
	{
		return isGradient()? createPaint(createShader(boundsOf(points))):
				            createPaint((Shader)null);
	}

	/**
	 * Resolves the number through Graphics3DBase.paletteColor with the current colour as fallback
	 * argument, and passes the same number to an existing gradient's setShadowDepth; no change
	 * notice is sent.
	 */
	public void setColor(int value)
	{
		color=Graphics3DBase.paletteColor(value, color);
		if (gradient!=null)
		    gradient.setShadowDepth(value);
	}

	/**
	 * Moves an existing gradient to the same chart without creating one.
	 */
	@Override
	public void setChart(Chart c)
	{
		super.setChart(c);
		if (gradient!=null)
            gradient.setChart(chart);
	}

	public void setGradientType(GradientType value)
	{
		if (gradientType!=value)
		{
			gradientType=value;
			invalidate();
		}
	}

	/** Copies the properties from the given ShapeBrush instance to this one.
	 *	At the end of the operation, this ShapeBrush will have the same properties
	 *	as the given ShapeBrush.
	 */
    public void copyFrom(ShapeBrush c)
    {
        // Colour and image references are shared, while the gradient is copied into this brush's
        // own Marker; pattern size, gradient step and the base values are not copied.
        gradientColor=c.gradientColor;
        color=c.color;
        enabled=c.enabled;
        pattern=c.pattern;
        image=c.image;
        stretched=c.stretched;
        automatic=c.automatic;
        smooth=c.smooth;
        gradientType=c.gradientType;

        if (c.gradient!=null)
            getGradient().copyFrom(c.gradient);
        else
            gradient=null;

        // One notification after all fields are set, instead of one per field.
        notifyChanged();
    }

	/**
	 * Changes the current colour without notifying the chart.
	 */
	public void setBaseColor(TeeColor value)
	{
		baseColor=value;
		color=baseColor;
	}

	/** Changes the color and transparency all at once.
	 */
	protected void setColorAt(TeeColor newColor, int transparency)
	{
		color=newColor;
		// Applied after the colour assignment, so the transparency acts on newColor.
		setAlpha(transparency);
	}

    /** Copies the given gradient, or removes the gradient when null.
     */
	public void setGradient(Marker value)
	{
        // A non-null value is copied into the brush's own Marker, so later changes to value do not
        // reach the brush; neither branch notifies.
        if (value==null)
            gradient=null;
        else
            getGradient().copyFrom(value);
	}

	public void setPattern(PatternKind value)
	{
		if (pattern!=value)
		{
			// Choosing a pattern turns automatic off and drops the cached image.
			pattern=value;
			automatic=false;
			cachedImage=null;
			invalidate();
		}
	}

	/** Sets the fill image. The brush is automatic only when there is no image.
	 */
	public void setImage(Measurable value)
	{
		// Invalidates even when the same image is set again.
		image=value;
		automatic=image==null;
		invalidate();
	}

	/** Sets whether the fill is automatic
	 */
	public void setAutomatic(boolean value)
	{
		automatic=changedFlag(automatic,value);
	}

	@Override
	public void invalidate()
	{
		// The chart is told before the base invalidation runs.
		notifyChanged();
		super.invalidate();
	}

	/** Changes the transparency of this ShapeBrush's color.
	 *	@param value The level of transparency.
	 */
	public void setAlpha(int value)
	{
		// Works on the current colour, not on baseColor.
		color=color.darker(value);
		notifyChanged();
	}

	public void setGradientColor(TeeColor value)
	{
	    gradientColor=changedColor(gradientColor,value);
	}

	/** The themes' name for the second (hatch) colour, kept apart from the fill colour. */
	public void setFillColor(TeeColor value)
	{
		setGradientColor(value);
	}

	public void setVisible(boolean value)
	{
		enabled=changedFlag(enabled,value);
	}

	public boolean isAutomatic()
	{
		return automatic;
	}

	public void setColorValue(TeeColor value)
	{
		color=changedColor(color,value);
	}

	public void setColor(TeeColor value)
	{
		setColorValue(value);
	}

	/** Paints the gradient, or not. */
	public void setGradientEnabled(boolean value)
	{
		// Creates the gradient if absent; its highlighted flag is what isGradient reads.
		getGradient().setHighlighted(value);
		invalidate();
	}

	/** The number of colour steps of the gradient; Android shaders blend smoothly, so it is only kept. */
	public void setGradientStep(int value)
	{
		gradientStep=value;
	}

	/** Turns the gradient by degrees. */
	public void setAngle(double degrees)
	{
		// Stored in the Marker's opacity slot, where createShader reads it back as the rotation.
		getGradient().setOpacity(degrees);
		invalidate();
	}

	public void setStyle(PatternKind value)
	{
		setPattern(value);
	}

	/** The hatch pattern by its number (Graphics3DBase.getMarkerStyle). */
	public void setStyle(int index)
	{
		setPattern(Graphics3DBase.getMarkerStyle(index));
	}

	public void setPatternStyle(int index)
	{
		setStyle(index);
	}

	public void setPatternWidth(int value)
	{
		patternWidth=value;
		invalidate();
	}

	public void setPatternHeight(int value)
	{
		patternHeight=value;
		invalidate();
	}

	/** The colour used when none is set: the base colour, which the colour takes now. */
	public void setDefaultColor(TeeColor value)
	{
		setBaseColor(value);
	}

	public void setForeground(TeeColor value)
	{
		setColorValue(value);
	}

	public boolean getVisible()
	{
		return enabled;
	}

	/**
	 * getSolid, getVisible and isVisible all read the same enabled flag, which setSolid, setActive
	 * and setEnabled set through setVisible.
	 */
	public boolean getSolid()
	{
		return enabled;
	}

	public void setSolid(boolean value)
	{
		setVisible(value);
	}

	public void setActive(boolean value)
	{
		setVisible(value);
	}

	public void setEnabled(boolean value)
	{
		setVisible(value);
	}

	public void assign(ShapeBrush source)
	{
		copyFrom(source);
	}

	/** Transparency in percent, 0 opaque to 100 invisible. */
	public int getTransparency()
	{
		return TeeColor.alphaToPercent(color);
	}

	public void setTransparency(int percent)
	{
		color=changedColor(color,color.withTransparency(percent));
	}

	public void setBaseEnabled(boolean value)
	{
		// Like setBaseColor, this overwrites the current flag without notifying.
		baseEnabled=value;
		enabled=baseEnabled;
	}

	public boolean isGradient()
	{
		// Checks for null first, so unlike getGradient it never creates a Marker.
		return gradient!=null && gradient.highlighted;
	}

	public Marker getGradient()
	{
		// Created on the brush's current chart; code that only needs to know whether a gradient is
		// drawn should call isGradient instead.
		if (gradient==null)
			gradient=new Marker(chart);
		return gradient;
	}

	public TeeColor getGradientColor()
	{
		return gradientColor;
	}

	public TeeColor getColor()
	{
		return color;
	}

	public boolean isVisible()
	{
		return enabled;
	}

	public PatternKind getPattern()
	{
		return pattern;
	}

	public Measurable getImage()
	{
		return image;
	}

    public Paint getPaint()
    {
        // Uses the zero-sized bounds field, so a gradient here spans an empty rectangle.
        return getPaint(bounds);
    }
}
