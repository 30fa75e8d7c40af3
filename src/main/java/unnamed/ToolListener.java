/*
 * Callback with no arguments, called by ChartTool.fireSimpleListeners, for example from
 * setEnabled.
 */
package unnamed;

import java.util.EventListener;

public interface ToolListener  extends EventListener {
    public void onNotify();
}
