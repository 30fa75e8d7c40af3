package unnamed;

import java.util.EventListener;

/**
 * Receives notifications from a {@link DrawLineTool}.
 */
public abstract interface LineToolListener extends EventListener
{
    /** Fired when a new line has been drawn. */
    void onChanging(ToolEvent e);

    /** Fired when another line has been selected. */
    void onChanged(ToolEvent e);
}
