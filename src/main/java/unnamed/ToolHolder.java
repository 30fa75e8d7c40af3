/*
 * Holds a pen created for the owning GridTool's chart, plus an enabled flag that starts true.
 */
package unnamed;

// Referenced classes of package unnamed:
//            GridTool

final class ToolHolder {

    private boolean enabled;
    private Pen tool;
    private GridTool owner;

    public Pen getTool() {
        return tool;
    }

    public ToolHolder(GridTool gridtool) {
        enabled = true;
        owner = gridtool;
        tool = new Pen(owner.chart, false);
    }
}
