/*
 * Paints a rectangle as four nested layers, fill, shadow, base and line, each inset from the one
 * before by an amount scaled from shadowPercent of the smaller side. draw hands the chart canvas
 * to drawLayers; the fill, shadow and base brushes are built lazily from the first three colors
 * through ThemedSeries.wrapColor, and setColors clears them so they are rebuilt. useDirect selects
 * paintRect or drawRect for every layer.
 */
package unnamed;

public class ShadowPainter extends ChartComponent
{

    public ShadowPainter()
    {
        this(((Chart) (null)), null);
    }

    public ShadowPainter(Chart Chart, TeeColor aColor[])
    {
        super(Chart);
        baseStyle = null;
        shadowPercent = 5;
        visible = true;
        lineStyle = new ShapeBrush(Chart, TeeColor.DEFAULT, true);
        colors = aColor;
        // Defaults to paintRect; the three-argument constructor can switch to drawRect.
        useDirect = true;
    }

    public ShadowPainter(Chart Chart, TeeColor aColor[], boolean flag)
    {
        this(Chart, aColor);
        useDirect = flag;
    }

    public Canvas2 applyStyle(Canvas2 Canvas2, ShapeBrush ShapeBrush)
    {
        Canvas2.setBrush(ShapeBrush);
        return Canvas2;
    }

    /**
     * The passed rectangle is changed in place. Example: a 200 by 100 rectangle with shadowPercent
     * 5 gives size 5 and d 0.5, so the insets are round(0.5) = 1, round(3.5) = 4 and round(1.0) =
     * 1.
     */
    public void drawLayers(Canvas2 Canvas2, Rect2 Rectangle)
    {
        // getFillStyle goes through getColors, which fills in the canvas colors before
        // getShadowStyle and getBaseStyle read the colors field directly.
        Canvas2 Canvas2_1 = applyStyle(Canvas2, getFillStyle());
        double d = (double)computeShadowSize(Rectangle) / 10D;
        if(useDirect)
            Canvas2_1.paintRect(Rectangle);
        else
            Canvas2_1.drawRect(Rectangle);
        Canvas2_1 = applyStyle(Canvas2, getShadowStyle());
        Rectangle.inflate(Math.round(-Math.round(1.0D * d)), Math.round(-Math.round(1.0D * d)));
        if(useDirect)
            Canvas2_1.paintRect(Rectangle);
        else
            Canvas2_1.drawRect(Rectangle);
        Canvas2_1 = applyStyle(Canvas2, getBaseStyle());
        Rectangle.inflate((int)(-Math.round(7D * d)), (int)(-Math.round(7D * d)));
        if(useDirect)
            Canvas2_1.paintRect(Rectangle);
        else
            Canvas2_1.drawRect(Rectangle);
        Canvas2_1 = applyStyle(Canvas2, lineStyle);
        Rectangle.inflate((int)(-Math.round(2D * d)), (int)(-Math.round(2D * d)));
        if(useDirect)
            Canvas2_1.paintRect(Rectangle);
        else
            Canvas2_1.drawRect(Rectangle);
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public void setColors(TeeColor aColor[])
    {
        colors = aColor;
        // The cached brushes are cleared so the next getter call rebuilds them from the new
        // colors.
        fillStyle = null;
        baseStyle = null;
        shadowStyle = null;
    }

    public TeeColor[] getColors()
    {
        // A null or empty array is replaced by the canvas colors, and the replacement is kept.
        if(colors == null || colors.length == 0)
            colors = chart.getCanvas().getColors();
        return colors;
    }

    public void draw(Rect2 Rectangle)
    {
        drawLayers(chart.getCanvas(), Rectangle);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public int computeShadowSize(Rect2 Rectangle)
    {
        // Percent of the smaller side, rounded: a 200 by 100 rectangle at 5 percent gives
        // round(1.0 * 5) = 5.
        return (int)Math.round(((double)Math.min(Rectangle.width, Rectangle.height) / 100D) * (double)shadowPercent);
    }

    public ShapeBrush getFillStyle()
    {
        if(fillStyle == null)
            fillStyle = new ShapeBrush(chart, ThemedSeries.wrapColor(0, getColors()), true);
        return fillStyle;
    }

    public ShapeBrush getShadowStyle()
    {
        if(shadowStyle == null)
            shadowStyle = new ShapeBrush(chart, ThemedSeries.wrapColor(1, colors), true);
        return shadowStyle;
    }

    public ShapeBrush getBaseStyle()
    {
        if(baseStyle == null)
            baseStyle = new ShapeBrush(chart, ThemedSeries.wrapColor(2, colors), true);
        return baseStyle;
    }

    private ShapeBrush fillStyle;
    private ShapeBrush baseStyle;
    private ShapeBrush shadowStyle;
    private int shadowPercent;
    private boolean visible;
    private ShapeBrush lineStyle;
    private TeeColor colors[];
    private boolean useDirect;
}
