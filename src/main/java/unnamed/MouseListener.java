package unnamed;

import java.util.EventListener;

/** Hears touches on the points of a series. */
public interface MouseListener extends EventListener {
    void seriesClicked(MouseEvent2 e);

    void seriesMouseEntered(MouseEvent2 e);

    void seriesMouseExited(MouseEvent2 e);
}
