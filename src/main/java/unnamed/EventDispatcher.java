package unnamed;

/** Hands a touch to every ToolMouseListener in a (type, listener) pair array, last pair first. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatch(Object[] pairs, TouchEvent e) {
        for (int i = pairs.length - 2; i >= 0; i -= 2) {
            if (pairs[i] == ToolMouseListener.class) {
                ((ToolMouseListener) pairs[i + 1]).onTouch(e);
            }
        }
    }
}
