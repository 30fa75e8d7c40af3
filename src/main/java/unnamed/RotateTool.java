/*
 * Rotates the chart view or a pie series while a drag with the configured button is in progress.
 * processTouch starts the drag on a down event, calls rotate on each move and restores auto
 * repaint on release. rotate turns the pixel movement since the last event into degree steps and
 * applies them to the 3D rotation and elevation, or, without full rotation, to the first enabled
 * pie series or the 2D view. With the pen visible, auto repaint is turned off for the drag and a
 * box around the chart rectangle is drawn at each step.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * This tool allows using the mouse to rotate charts at runtime.
 * For 3D charts the view is rotated and, when the Pen is visible, a box is drawn around the 3D view.
 * Otherwise the first active pie series is rotated.
 */
public class RotateTool extends ChartTool {

    /**
     * Button number compared with the down event's button to start a drag.
     */
    private int button = 1;
    private RotateAxis axis = RotateAxis.both;

    /**
     * Default constructor.
     */
    public RotateTool() {
        this((ChartHost) null);
    }

    /**
     * Creates the tool for the given chart.
     *
     * @param chart The chart the tool belongs to.
     */
    public RotateTool(ChartHost chart) {
        super(chart);
    }

    /**
     * Wraps by one turn only: 370 gives 10, -20 gives 340, and 360 itself stays 360.
     */
    private static int normalizeAngle(int a) {
        int result = a;
        if (result > 360)
            result -= 360;
        else if (result < 0)
            result += 360;

        return result;
    }

    private int addAngles(int a1, int a2) {
        int result = a1 + a2;
        return result;
    }

    private Point project(Canvas2 g, int x, int y, int z) {
        return g.calc3DPoint(x, y, z);
    }


    /**
     * firstDrag is set on each down event; the first rotate step with a visible pen clears it and
     * stores the previous auto repaint setting in savedState.
     */
    private boolean firstDrag;
    private boolean savedState;

    private void drawBoundingBox() {
        Canvas2 g = chart.getGraphics3D();
        g.setPen(getPen());

        int depth = chart.getAspect().getDepth();
        Rect2 r = chart.getChartRect();
        // Projects the chart rectangle's four corners at depth 0 and at the full depth; the twelve
        // lines below join the front face, the back face and the matching corners.
        Point[] front = {project(g, r.getX(), r.getY(), 0),
                project(g, r.getX(), r.getBottom(), 0),
                project(g, r.getRight(), r.getBottom(), 0),
                project(g, r.getRight(), r.getY(), 0)};
        Point[] back = {project(g, r.getX(), r.getY(), depth),
                project(g, r.getX(), r.getBottom(), depth),
                project(g, r.getRight(), r.getBottom(), depth),
                project(g, r.getRight(), r.getY(), depth)};

        g.line(front[0], front[1]);
        g.line(front[1], front[2]);
        g.line(front[2], front[3]);
        g.line(front[3], front[0]);
        g.line(back[0], back[1]);
        g.line(back[1], back[2]);
        g.line(back[2], back[3]);
        g.line(back[3], back[0]);
        g.line(front[0], back[0]);
        g.line(front[1], back[1]);
        g.line(front[2], back[2]);
        g.line(front[3], back[3]);
    }

    private void rotate(TouchEvent e) {
        ChartSettings s = chart.getAspect();

        if (getPen().isVisible()) {
            // On later steps the box is drawn once with the previous step's angles before they
            // change, and again after.
            if (firstDrag) {
                savedState = chart.getAutoRepaint();
                chart.setAutoRepaint(false);
                firstDrag = false;
            } else
                drawBoundingBox();
        }

        s.setRotationEnabled(true);
        s.setOrthogonal(false);

        // Movement is scaled so a full chart width is 90 degrees: 100 pixels on a 900 pixel wide
        // chart give 10. The vertical step uses lastY - y, so dragging up is positive.
        int dx = PointMath.round((e.getX() - lastX) * 90.0 / chart.getWidth());
        if (clockwise)
            dx = -dx;
        int dy = PointMath.round((lastY - e.getY()) * 90.0 / chart.getHeight());
        if (clockwise)
            dy = -dy;

        // With full rotation both angles are wrapped by normalizeAngle.
        if (chart.getGraphics3D().supportsFullRotation()) {
            // rotate 3D
            if (axis == RotateAxis.horizontal || axis == RotateAxis.both)
                s.setRotation(normalizeAngle(dx + s.getRotation()));
            if (axis == RotateAxis.vertical || axis == RotateAxis.both)
                s.setElevation(normalizeAngle(s.getElevation() + dy));
        } else
            // rotate the first active pie series, or the 2D view
        {
            if (axis == RotateAxis.horizontal || axis == RotateAxis.both) {
                // Without full rotation, horizontal drags turn the first enabled pie series if
                // there is one, keeping the view rotation at 360 and the tilt at 0.
                PieSeries p = findRotatableChart(chart);

                if (p != null) {
                    s.setRotation(360);
                    if (!chart.getGraphics3D().supportsFullRotation())
                        s.setTilt(0);
                    // The pie angle is changed only for a non-zero step.
                    if (dx != 0) {
                        int angle = normalizeAngle(dx + p.getAngleDegrees());
                        p.setAngleDegrees(angle);
                    }
                } else
                    s.setRotation(addAngles(s.getRotation(), dx));
            }
            // Here elevation, like the view rotation when no pie is found, is summed without
            // wrapping.
            if (axis == RotateAxis.vertical || axis == RotateAxis.both)
                s.setElevation(addAngles(s.getElevation(), dy));
        }

        // The current position becomes the base for the next step, so each step uses only the
        // movement since the last event.
        lastX = e.getX();
        lastY = e.getY();

        chart.setCancelMouse(true);

        // With the pen visible the brush is hidden and drawing is clipped to the chart rectangle
        // before the box is drawn.
        if (getPen().isVisible()) {
            chart.getGraphics3D().getBrush().setVisible(false);
            chart.getGraphics3D().unClip();
            chart.getGraphics3D().clipRectangle(chart.getChartRect());
            drawBoundingBox();
        }

        chart.getCanvas().refresh();
    }

    private int lastX, lastY;
    private boolean dragging;

    private boolean clockwise;

    @Override
    public TouchResult processTouch(TouchEvent e, TouchResult t) {
        if (e.getAction() == TouchEvent.ACTION_UP) {
            // Auto repaint is restored only when a rotate step saved it while the pen was visible.
            if (dragging) {
                dragging = false;
                if (getPen().isVisible() && !firstDrag) {
                    chart.setAutoRepaint(savedState);
                    chart.invalidate();
                }
            }
        } else if (e.getAction() == 29 || e.getAction() == TouchEvent.ACTION_MOVE) {
            if (dragging)
                rotate(e);
        } else if (e.getAction() == TouchEvent.ACTION_DOWN) {
            // Only the configured button starts a drag; other buttons leave the drag state as it
            // was.
            if (e.getButton() == button) {
                dragging = true;
                lastX = e.getX();
                lastY = e.getY();
                firstDrag = true;
                chart.setCancelMouse(true);
            }
            if (dragging) {
            }
        }

        return t;
    }

    public Pen getPen() {
        if (fillBrush == null)
            fillBrush = new Pen(chart, TeeColor.DEFAULT_BACKGROUND, false);
        return fillBrush;
    }

    @Override
    public String getToolName() {
        return Messages.getString("RotateTool");
    }

    /**
     * Returns the first series in index order that is both a pie series and enabled, or null when
     * there is none.
     */
    public static PieSeries findRotatableChart(Chart c) {
        PieSeries r = null;

        for (int t = 0; t < c.getSeriesCount(); t++) {
            ChartSeries s = c.getSeries(t);
            if (s instanceof PieSeries) {
                if (s.isEnabled()) {
                    r = (PieSeries) s;
                    break;
                }
            }
        }

        return r;
    }
}
