package unnamed;

import java.util.EventListener;

/** Hears a tool's settings change. */
public interface ToolChangeListener extends EventListener {
    void onToolChange(ToolEvent e);
}
