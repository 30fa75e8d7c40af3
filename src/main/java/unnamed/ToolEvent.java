package unnamed;

import java.util.EventObject;

/** A change in a tool or the chart, sent to ChartEventListener. */
public class ToolEvent extends EventObject {
    public ToolEvent(Object source) {
        super(source);
    }
}
