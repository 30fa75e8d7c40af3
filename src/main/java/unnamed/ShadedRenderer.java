package unnamed;

/**
 * Draws one slice of a pie or donut for a Graphics3DBase: centre x, y, radii xRadius and yRadius,
 * angles in radians counter-clockwise from 3 o'clock, a hole of holePercent of the radius.
 */
class ShadedRenderer {
    private final Graphics3DBase owner;
    private final Canvas2 canvas;

    ShadedRenderer(Graphics3DBase owner, Canvas2 canvas) {
        this.owner = owner;
        this.canvas = canvas;
    }

    /**
     * In 3D, the slice's side is drawn first at depth z1, darker when darkSides is set; then its
     * face at z0.
     */
    void draw(int x, int y, int xRadius, int yRadius, int z0, int z1, double startAngle, double endAngle,
            boolean darkSides, boolean explode, int holePercent, int gap, ModeStyle style, boolean last) {
        if (z1 > z0 && owner.getSettings() != null && owner.getSettings().isView3D()) {
            TeeColor color = canvas.getBrush().getColor();
            if (darkSides && color != null && !color.isEmpty()) {
                canvas.getBrush().setColorValue(color.darker(40));
            }
            paint(owner.calc3DPoint(new com.talverex.teechart.drawing.Point(x, y), z1), xRadius, yRadius, startAngle, endAngle, holePercent);
            canvas.getBrush().setColorValue(color);
        }
        paint(owner.calc3DPoint(new com.talverex.teechart.drawing.Point(x, y), z0), xRadius, yRadius, startAngle, endAngle, holePercent);
    }

    private void paint(com.talverex.teechart.drawing.Point c, int xRadius, int yRadius, double startAngle, double endAngle, int holePercent) {
        if (holePercent > 0) {
            canvas.donut(c.x, c.y, xRadius, yRadius, startAngle, endAngle, holePercent);
        } else {
            canvas.pie(c.x - xRadius, c.y - yRadius, c.x + xRadius, c.y + yRadius, startAngle, endAngle);
        }
    }
}
