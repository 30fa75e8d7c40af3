package unnamed;

/**
 * A series touch listener whose methods do nothing; a click on a point reaches onSelection with
 * that point's index.
 */
public class ChartListenerAdapter implements MouseListener {
    public void onSelection(ChartSelectionEvent e) {
    }

    @Override
    public void seriesClicked(MouseEvent2 e) {
        onSelection(e);
    }

    @Override
    public void seriesMouseEntered(MouseEvent2 e) {
    }

    @Override
    public void seriesMouseExited(MouseEvent2 e) {
    }
}
