package unnamed;

/**
 * The touch event under the name series and some tools use for it. A press or a release is one
 * click (a tap); a move is none.
 */
public class MouseEvent extends TouchEvent {
    public Object target;
    /** The tool that handled this event, for the tool's touch listeners. */
    public ChartTool tool;

    public MouseEvent(int action, int x, int y) {
        super(action, x, y);
    }

    public void setTool(ChartTool tool) {
        this.tool = tool;
    }

    public int getEventType() {
        return getAction();
    }

    public int getClickCount() {
        return getAction() == ACTION_DOWN || getAction() == ACTION_UP ? 1 : 0;
    }
}
