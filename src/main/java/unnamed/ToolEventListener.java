package unnamed;

import java.util.EventListener;

/** Hears a tool's own events. */
public interface ToolEventListener extends EventListener {
    void onToolEvent(ToolEvent e);
}
