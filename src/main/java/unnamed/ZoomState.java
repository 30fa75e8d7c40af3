package unnamed;

/**
 * Internal class used by the ZoomTool.
 */
public class ZoomState {

    /**
     * Eight entries: the minimum and maximum pairs for the left, top, right and bottom axes.
     */
    public double[] values;
    public int count;
    public double[][] pointValues;
    final RectangleTool owner;

    public ZoomState(RectangleTool tool) {
        this.owner = tool;
    }
}
