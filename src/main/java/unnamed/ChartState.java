package unnamed;

/**
 * What a chart shares with the sub-charts drawn inside it: the canvas it is painting on and its
 * current selection.
 */
public class ChartState {
    private Canvas2 canvas;
    private ChartSelection selection;

    public Canvas2 getCanvas() {
        return this.canvas;
    }

    void setCanvas(Canvas2 canvas) {
        this.canvas = canvas;
    }

    public ChartSelection getSelection() {
        return this.selection;
    }

    public void setSelection(ChartSelection selection) {
        this.selection = selection;
    }
}
