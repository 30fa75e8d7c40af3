package unnamed;

import java.util.EventListener;

/** Hears touches handled by a tool. */
public interface ToolMouseListener extends EventListener {
    void onTouch(TouchEvent e);
}
