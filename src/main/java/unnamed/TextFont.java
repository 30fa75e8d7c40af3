/*
 * Describes the font for chart text (name, size and style flags) with a lazily created fill brush,
 * shadow and border, and turns it into an Android Paint. getPaint takes its Paint from the fill
 * brush and adds size, typeface and decorations, so the text colour is the fill's colour. The
 * cached Typeface is rebuilt by updateTypeface after setFontName, setBold, or a copyFrom that
 * changes the name or a style flag.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class TextFont extends ChartElement
{
	private String fontName="Default";
	private int fontSize=10;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strikeThrough;
	private ShapeBrush fill;
	private Offset shadow;
	private Pen border;

	private transient Paint paint=null;
	/**
	 * Stays null until one of those changes rebuilds it; a null typeface on a Paint means the
	 * platform default.
	 */
	private transient Typeface typeface=null;

	public TextFont(Chart c)
	{
		super(c);
	}

	private void updateTypeface()
    {
        // Bold and italic give BOLD_ITALIC, and neither gives NORMAL.
        int style = bold ?
                ((italic)?Typeface.BOLD_ITALIC:Typeface.BOLD):
                        italic?Typeface.ITALIC:Typeface.NORMAL;
        typeface=Typeface.create(fontName,style);
    }

	private void notifyChanged()
	{
		if (chart!=null)
			chart.changed(this);
	}

	/** Returns a paint for drawing text at the given scale.
	 */
	public Paint getPaint(float scale)
	{
	    // The Paint belongs to the fill brush, whose createPaint does not reset text size or
	    // decorations, so these settings carry over to other uses of that brush; fontSize 10 at
	    // scale 2 gives a text size of 20.
	    paint=getFill().getPaint();
	    paint.setTextSize(fontSize*scale);
	    paint.setTypeface(typeface);
	    paint.setUnderlineText(underline);
	    paint.setStrikeThruText(strikeThrough);
	    return paint;
	}

	public String getFontName()
	{
		return fontName;
	}

	public void setFontSize(int value)
	{
		fontSize=changedInt(fontSize,value);
	}

	@Override
	public void setChart(Chart c)
	{
		super.setChart(c);

		if (shadow!=null)
			shadow.setChart(chart);

		if (fill!=null)
			fill.setChart(chart);

		if (border!=null)
			border.setChart(chart);
	}

	public void copyFrom(TextFont c)
	{
		if (c.fill==null)
			fill=null;
	    else
            getFill().copyFrom(c.fill);
        if (c.shadow==null)
			shadow=null;
        else
            getShadow().copyFrom(c.shadow);
        if (c.border==null)
			border=null;
        else
            getBorder().copyFromAndUpdate(c.border);

        // Size is left out of this test because the typeface does not depend on it.
        boolean changed=fontName!=c.fontName
                       || bold!=c.bold
                       || strikeThrough !=c.strikeThrough
                       || underline!=c.underline
                       || italic!=c.italic;
        bold=c.bold;
        strikeThrough=c.strikeThrough;
        underline=c.underline;
        italic=c.italic;
        fontName=c.fontName;
	    fontSize=c.fontSize;

	    if (changed)
            updateTypeface();
	    // Notifies even when nothing changed.
	    notifyChanged();
	}

	public void setFillColor(TeeColor value)
	{
		getFill().setColorValue(value);
	}

	public void setFontName(String value)
	{
        fontName=changedText(fontName,value);
        // The typeface is rebuilt on every call, even when the name is unchanged.
        updateTypeface();
	}

	public void setBold(boolean value)
	{
	    bold=changedFlag(bold,value);
	    updateTypeface();
	}

	@Override
	public void invalidate()
	{
		// Here the chart is notified after the base invalidation.
		super.invalidate();
		notifyChanged();
	}

	public int getFontSize()
	{
		return fontSize;
	}

	public boolean isBold()
	{
	    return bold;
	}

	public boolean isItalic()
	{
	    return italic;
	}

	public boolean isUnderline()
	{
	    return underline;
	}

	public boolean isStrikeThrough()
	{
	    return strikeThrough;
	}

	public TeeColor getFillColor()
	{
		return getFill().getColor();
	}

	public Offset getShadow()
	{
		if (shadow==null)
			shadow=new Offset(chart,1);
		return shadow;
	}

	public boolean hasShadow()
	{
		// Does not create the shadow, and a zero offset on both axes counts as no shadow.
		return (shadow!=null) && shadow.isEnabled() && (shadow.getX()!=0 || shadow.getY()!=0);
	}

	public ShapeBrush getFill()
	{
		// Created on first access with DEFAULT_TEXT, so getFillColor and getColor also create it.
		if (fill==null)
			fill=new ShapeBrush(chart,TeeColor.DEFAULT_TEXT);
		return fill;
	}
	
	public Pen getBorder()
	{
		if (border==null)
			border=new Pen(chart,false);
		return border;
	}
	
	public void setColor(TeeColor value)
	{
		setFillColor(value);
	}

	public TeeColor getColor()
	{
		return getFillColor();
	}

	public void setName(String value)
	{
		setFontName(value);
	}

	public void assign(TextFont source)
	{
		copyFrom(source);
	}

	/** Sets the size in points, whole points taken. */
	public void setSize(double value)
	{
		// Truncates toward zero, so 10.9 becomes 10.
		setFontSize((int) value);
	}

	public double getSize()
	{
		return fontSize;
	}
}
