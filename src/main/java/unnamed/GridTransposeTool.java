package unnamed;

/**
 * Overrides only the tool name; everything else comes from ChartTool.
 */
public class GridTransposeTool extends ChartTool {

    /**
     * Default constructor
     */
    public GridTransposeTool() {
        this((ChartHost) null);
    }

    /**
     * Creates the tool for the given chart.
     *
     * @param chart The chart the tool belongs to
     */
    public GridTransposeTool(ChartHost chart) {
        super(chart);
    }

    /**
     * Returns the name of this tool
     *
     * @return The tool name
     */
    @Override
    public String getToolName() {
        return Messages.getString("GridTranspose");
    }
}
