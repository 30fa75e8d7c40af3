package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * A touch on the chart view: its action (the codes the tools test: 3 press, 4 release, 5 move)
 * and pixel position.
 */
public class TouchEvent {
    public static final int ACTION_DOWN = 3;
    public static final int ACTION_UP = 4;
    public static final int ACTION_MOVE = 5;

    /** The action code for an android.view.MotionEvent masked action: down, up (or cancel), move. */
    public static int fromMotionAction(int motionAction) {
        switch (motionAction) {
            case 0:
                return ACTION_DOWN;
            case 2:
                return ACTION_MOVE;
            default:
                return ACTION_UP;
        }
    }

    public int x;
    public int y;
    private final int action;
    private final int pointer;

    public TouchEvent(int action, int x, int y) {
        this(action, x, y, 0);
    }

    public TouchEvent(int action, int x, int y, int pointer) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pointer = pointer;
    }

    public int getAction() {
        return action;
    }

    public int getId() {
        return action;
    }

    public int getButton() {
        return pointer + 1;
    }

    public int getPointer() {
        return pointer;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Point getPoint() {
        return new Point(x, y);
    }
}
