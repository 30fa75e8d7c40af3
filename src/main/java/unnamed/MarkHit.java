/*
 * Result holder: series and point index found for the owning tool.
 */
package unnamed;

class MarkHit {
    final MarksTipTool owner;
    ChartSeries series;
    int valueIndex;

    MarkHit(MarksTipTool tool) {
        owner = tool;
    }
}
