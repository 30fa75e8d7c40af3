/*
 * Start, exclusive end and step for the row and column loops GridTool builds in createScan.
 */
package unnamed;

// Referenced classes of package unnamed:
//            GridTool

public final class GridScan {

    public int rowStart;
    public int rowEnd;
    public int rowStep;
    public int colStart;
    public int colEnd;
    public int colStep;
    final GridTool owner;

    public GridScan(GridTool gridtool) {
        owner = gridtool;
    }
}
