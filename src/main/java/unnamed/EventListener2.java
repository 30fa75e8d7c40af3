package unnamed;

import java.util.EventListener;

/** Hears a series being drawn. */
public interface EventListener2 extends EventListener {
    void seriesBeforeDraw(ChartEvent e);

    void seriesAfterDraw(ChartEvent e);
}
