package unnamed;

/**
 * The touch event under the name series and some tools use for it. A release counts as one click.
 */
public class MouseEvent extends TouchEvent {
    public Object target;

    public MouseEvent(int action, int x, int y) {
        super(action, x, y);
    }

    public int getEventType() {
        return getAction();
    }

    public int getClickCount() {
        return getAction() == ACTION_UP ? 1 : 0;
    }
}
