/*
 * Lets the user drag Gantt bars along the horizontal axis. A press near either end of a bar picks
 * that end for resizing, and a press on a bar picks the whole bar. Each move adds the axis-value
 * change since the previous event to the chosen end values, and a release ends the drag.
 * dragIndex, handle and lastValue carry the drag state from handlePress into handleDrag; without a
 * drag, moves only set the cursor. Every step is skipped while the tool's series is not a
 * GanttSeries.
 */
package unnamed;

/**
 * Interactive tool that lets the user drag and resize the bars of a
 * {@link GanttSeries}, with hover feedback for which item the cursor is over.
 */
public class GanttTool extends AxisChartTool
{
    private int handle; // 0 whole bar, 1 start handle, 2 end handle
    /**
     * Axis value under the pointer at the previous press or move; each move applies the difference
     * from it.
     */
    private double lastValue;
    /**
     * When true, a press on a bar body starts a whole-bar drag and hovering a bar shows
     * hoverCursor.
     */
    private boolean selectItems = true;
    /**
     * When true, presses within tolerance of a bar end start a resize.
     */
    private boolean dragHandles = true;
    /**
     * Row being dragged, or -1 when idle; reset on every press and release.
     */
    private int dragIndex = -1;
    private TouchResult hoverCursor = TouchResult.HOVER;
    private TouchResult resizeCursor = TouchResult.RESIZE;
    /**
     * Horizontal pixel distance from a bar end that still counts as on it; the test is strict, so
     * 5 accepts up to 4 pixels.
     */
    private int tolerance = 5;

    /** Creates a new, unattached Gantt interaction tool. */
    public GanttTool()
    {
        this((ChartHost) null);
    }

    /** Creates a new Gantt interaction tool attached to {@code chart}. */
    public GanttTool(ChartHost chart)
    {
        super(chart);
    }

    /**
     * With no drag, only sets the cursor and marks the event handled; with a drag, shifts the
     * values of row dragIndex.
     */
    private TouchResult handleDrag(TouchEvent t, TouchResult defCursor)
    {
        if (dragIndex == -1)
        {
            if (dragHandles)
            {
                // A row is in range when the pointer y lies within half the stacker's vertical
                // radius of the row's pixel y, bounds included.
                int hitPadding = getGanttChart().getStacker().getVerticalRadius() / 2;

                for (int row = 0; row < getGanttChart().getCount(); row++)
                {
                    int py = getGanttChart().getRightAxis().calcPosition(
                        getGanttChart().getYValues().values[row]);

                    if ((t.getY() >= py - hitPadding) && (t.getY() <= py + hitPadding))
                    {
                        int lx = getGanttChart().getLeftAxis().calcPosition(
                            getGanttChart().propagateMode().values[row]);

                        if (Math.abs(t.getX() - lx) < tolerance)
                        {
                            defCursor = resizeCursor;
                            chart.setMouseHandled(true);
                            break;
                        }
                        else
                        if (Math.abs(getGanttChart().getLeftAxis().calcPosition(
                            getGanttChart().getBaseIndex().values[row]) - t.getX()) < tolerance)
                        {
                            defCursor = resizeCursor;
                            chart.setMouseHandled(true);
                            break;
                        }
                    }
                }
            }

            // Runs after the loop, so a bar-body hover cursor replaces a resize cursor found
            // there.
            if (selectItems && (dragIndex == -1) && (getGanttChart().clicked(t.getPoint()) != -1))
            {

                defCursor = hoverCursor;
                chart.setMouseHandled(true);
            }
        }
        else
        {
            // Example: lastValue 10 and pointer value 12.5 give delta 2.5; whole-bar mode adds it
            // to both end values, keeping the bar's length.
            double newValue = getGanttChart().getLeftAxis().calcValue(t.getX());
            double delta = newValue - lastValue;

            if (handle == 0)
            {
                getGanttChart().propagateMode().values[dragIndex] += delta;
                getGanttChart().getBaseIndex().values[dragIndex] += delta;
                fireLayoutListeners(new ToolEvent(this));
            }
            else if (handle == 1)
            {
                getGanttChart().propagateMode().values[dragIndex] += delta;

                // A start pushed past the other end is clamped to it, so the bar never gets
                // negative length; handle 2 clamps the same way from the other side.
                if (getGanttChart().propagateMode().values[dragIndex] > getGanttChart().getBaseIndex().values[dragIndex])
                {
                    getGanttChart().propagateMode().values[dragIndex] = getGanttChart().getBaseIndex().values[dragIndex];
                }

                fireEventListeners(new ToolEvent(this));
            }
            else if (handle == 2)
            {
                getGanttChart().getBaseIndex().values[dragIndex] += delta;

                if (getGanttChart().getBaseIndex().values[dragIndex] < getGanttChart().propagateMode().values[dragIndex])
                {
                    getGanttChart().getBaseIndex().values[dragIndex] = getGanttChart().propagateMode().values[dragIndex];
                }

                fireEventListeners(new ToolEvent(this));
            }

            // Updated after every step so the next move applies only its own change, even after
            // clamping.
            lastValue = getGanttChart().getLeftAxis().calcValue(t.getX());
            getGanttChart().invalidate();
        }

        return defCursor;
    }

    /**
     * Ends are tested before bar bodies: the first in-range row with an end near the pointer wins,
     * start end before far end.
     */
    private TouchResult handlePress(TouchEvent t, TouchResult cursor)
    {
        dragIndex = -1;

        if (dragHandles)
        {
            int hitPadding = getGanttChart().getStacker().getVerticalRadius() / 2;
            // Starting axis value for the first step of a drag.
            lastValue = getGanttChart().getLeftAxis().calcValue(t.getX());

            for (int row = 0; row < getGanttChart().getCount(); row++)
            {
                int py = getGanttChart().getRightAxis().calcPosition(getGanttChart().getYValues().values[row]);

                if ((t.getY() >= py - hitPadding) && (t.getY() <= py +
                    hitPadding))
                {
                    int lx = getGanttChart().getLeftAxis().calcPosition(getGanttChart().propagateMode().values[row]);
                    int rx = getGanttChart().getLeftAxis().calcPosition(getGanttChart().getBaseIndex().values[row]);

                    if (Math.abs(t.getX() - lx) < tolerance)
                    {
                        dragIndex = row;
                        handle = 1;
                        break;
                    }
                    else
                    if (Math.abs(t.getX() - rx) < tolerance)
                    {
                        dragIndex = row;
                        handle = 2;
                        break;
                    }
                }
            }
        }

        if ((dragIndex == -1) && selectItems)
        {
            // -1 here means no bar under the point and leaves the tool idle.
            dragIndex = getGanttChart().clicked(t.getPoint());

            if (dragIndex != -1)
            {
                handle = 0;
            }
        }

        return cursor;
    }

    /** Starts a drag on mouse-down, continues it on move and ends it on mouse-up. */
    @Override
    public TouchResult processTouch(TouchEvent t, TouchResult defCursor)
    {
        if (getGanttChart() != null)
        {
            // Release ends any drag; moves and presses go to their handlers.
            if (t.getId() == 4)
            {
                dragIndex = -1;
            }
            else if ((t.getId() == 5) || (t.getId() == 29))
            {
                defCursor = handleDrag(t, defCursor);
            }
            else if (t.getId() == 3)
            {
                defCursor = handlePress(t, defCursor);
            }
        }

        return defCursor;
    }

    /** The {@link GanttSeries} this tool interacts with, or {@code null}. */
    public GanttSeries getGanttChart()
    {

        // Any other series type, or none, gives null, which makes processTouch ignore all events.
        if (series != null && series instanceof GanttSeries)
        {
            return (GanttSeries) series;
        }
        else
        {
            return null;
        }
    }

    /** Display name shown by the tool editor. */
    @Override
    public String getToolName()
    {
        return Messages.getString("GanttTool");
    }
}
