/*
 * Paints the rectangle one row at a time, each row filled with a colour mixed between the
 * configured colours by how far down it lies. A transparent or null middle colour gives one blend
 * from start to end; otherwise the top half blends start to middle and the bottom half middle to
 * end.
 */
package unnamed;

/**
 * A vertical gradient from the start colour at the top, through the optional middle colour, to the
 * end colour at the bottom, painted as one-pixel bands.
 */
public class GradientFill {
    private TeeColor startColor = TeeColor.WHITE;
    private TeeColor middleColor = TeeColor.TRANSPARENT;
    private TeeColor endColor = TeeColor.BLACK;

    public void setStartColor(TeeColor value) {
        startColor = value;
    }

    public void setMiddleColor(TeeColor value) {
        middleColor = value;
    }

    public void setEndColor(TeeColor value) {
        endColor = value;
    }

    public void draw(Canvas2 g, Rect2 r) {
        g.getPen().setVisible(false);
        g.getBrush().setVisible(true);
        for (int i = 0; i < r.height; i++) {
            // t runs from 0 at the top row to 1 at the bottom; a height of 0 or 1 gives 0,
            // avoiding a division by zero. Height 5, row 2 gives 0.5.
            double t = r.height <= 1 ? 0.0D : (double) i / (r.height - 1);
            TeeColor c;
            if (middleColor == null || middleColor.isTransparent()) {
                c = blend(startColor, endColor, t);
            } else if (t < 0.5D) {
                c = blend(startColor, middleColor, 2.0D * t);
            } else {
                c = blend(middleColor, endColor, 2.0D * t - 1.0D);
            }
            g.setBrushColor(c);
            g.fillRectangle(new Rect2(r.x, r.y + i, r.width, 1));
        }
    }

    private static TeeColor blend(TeeColor a, TeeColor b, double t) {
        // Each of alpha, red, green and blue moves from a toward b by its difference times t,
        // rounded; red 0 to 255 at t 0.5 gives 128.
        return TeeColor.fromAlphaRgb(a.getAlpha() + (int) Math.round((b.getAlpha() - a.getAlpha()) * t),
                a.getRed() + (int) Math.round((b.getRed() - a.getRed()) * t),
                a.getGreen() + (int) Math.round((b.getGreen() - a.getGreen()) * t),
                a.getBlue() + (int) Math.round((b.getBlue() - a.getBlue()) * t));
    }
}
