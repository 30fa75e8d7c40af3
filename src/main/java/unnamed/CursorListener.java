/*
 * Callback that CursorTool2 calls with each CursorEvent it dispatches.
 */
package unnamed;

import java.util.EventListener;

public interface CursorListener extends EventListener
{

  void onCursorChanged(CursorEvent event);
}
