package unnamed;

/**
 * The chart as the host of its series, tools and canvas. Callers use this name and Chart for the
 * same object; every chart a TChart builds is a ChartHost (in fact a ScrollChart).
 */
public class ChartHost extends Chart {
    public ChartHost() {
        super();
    }
}
