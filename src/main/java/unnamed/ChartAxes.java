package unnamed;

/**
 * A collection of axes for all axis positions, top, bottom, left and right.
 */
public class ChartAxes extends ChartComponent {

    protected ShapeList customAxes;
    private boolean autoScale;
    private boolean visible;
    private Axis leftAxisTool;
    private Axis rightAxisTool;
    private Axis topAxisTool;
    private Axis bottomAxisTool;

    protected ToggleShape frontWall;
    protected ToggleShape backWall;

    /**
     * Creating a collection of axes for all axis positions: Top, Bottom, Left and Right.
     */
    public ChartAxes() {
        this(null);
    }

    /**
     * Creating a collection of axes for all axis positions: Top, Bottom, Left and Right.
     * @param chart the chart host
     */
    public ChartAxes(ChartHost chart) {
        super(chart);
        this.customAxes = new ShapeList();
        this.autoScale = true;
        this.visible = true;
        // The custom list gets the same host as the fixed axes.
        customAxes.setOwner(this.chart);

        leftAxisTool = new Axis(this.chart);
        leftAxisTool.getTitle().setAngle(90);

        rightAxisTool = new Axis(false, true, this.chart);
        // The right and top axes are placed at position 100, while left and bottom keep the
        // default.
        rightAxisTool.position = 100;
        rightAxisTool.getRelativePosition().setValue(100D);
        rightAxisTool.getTitle().setAngle(270);

        topAxisTool = new Axis(true, true, this.chart);
        topAxisTool.position = 100;
        topAxisTool.getRelativePosition().setValue(100D);

        bottomAxisTool = new Axis(true, false, this.chart);

        frontWall = new ToggleShape(false, true, this.chart);
        backWall = new ToggleShape(false, false, this.chart);
    }

    /**
     * Returns the count of all axes.
     */
    public int getAxisCount() {
        // Six fixed entries (four axes plus the front and back walls) come before the custom axes.
        // For example, two custom axes give 8.
        return this.customAxes.size() + 6;
    }

    /**
     * Returns the n-th axis.
     * @param index
     */
    public Axis getAxis(int index) {
        // Index order is 0 left, 1 top, 2 right, 3 bottom, 4 front wall, 5 back wall, and 6 and up
        // for custom axes. Negative indexes fall through to null.
        if (index < this.getAxisCount()) {
            if (index >= 6) {
                return this.customAxes.getShape(index - 6);
            }

            switch (index) {
            case 0:
                return this.leftAxisTool;
            case 1:
                return this.topAxisTool;
            case 2:
                return this.rightAxisTool;
            case 3:
                return this.bottomAxisTool;
            case 4:
                return this.frontWall;
            case 5:
                return this.backWall;
            }
        }

        return null;
    }

    /**
     * A null field is replaced by a fresh Axis that is not stored, so changes made to it are lost.
     */
    protected Axis orDefault(Axis expr) {
        return expr == null ? new Axis(this.chart) : expr;
    }

    /**
     * Sets the axis ranges of the chart from a pixel rectangle.
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void setBounds(int x1, int y1, int x2, int y2) {
        // The horizontal axes take x1 and x2. The vertical axes receive y2 before y1, because
        // screen y grows downward and the larger y is the lower edge.
        this.chart.setAxisBounds(this.getTopAxis().calcValue(x1), this.getTopAxis().calcValue(x2),
                this.getBottomAxis().calcValue(x1), this.getBottomAxis().calcValue(x2),
                this.getLeftAxis().calcValue(y2), this.getLeftAxis().calcValue(y1),
                this.getRightAxis().calcValue(y2), this.getRightAxis().calcValue(y1));
    }

    /**
     * Sets the instance of the current chart.
     * @param chart
     */
    @Override
    public void setChart(Chart chart) {
        // Passes the new host to every axis, both walls and the custom list, so none keeps the old
        // chart.
        super.setChart(chart);
        this.leftAxisTool.setChart(this.chart);
        this.topAxisTool.setChart(this.chart);
        this.rightAxisTool.setChart(this.chart);
        this.bottomAxisTool.setChart(this.chart);
        this.frontWall.setChart(this.chart);
        this.backWall.setChart(this.chart);
        this.customAxes.setOwner(this.chart);
    }

    public void drawAxes(Canvas2 canvas) {
        if (this.chart.getParent() != null) {
            // The parent hears beforeDrawAxes before any axis is drawn.
            this.chart.getParent().beforeDrawAxes();
        }

        if (this.chart.isAxisShown(this.leftAxisTool)) {
            this.leftAxisTool.draw(true);
        }

        if (this.chart.isAxisShown(this.rightAxisTool)) {
            this.rightAxisTool.draw(true);
        }

        if (this.chart.isAxisShown(this.topAxisTool)) {
            this.topAxisTool.draw(true);
        }

        // The bottom axis is also skipped while chart option 0 is set.
        if (this.chart.isAxisShown(this.bottomAxisTool) && !this.chart.hasOption(0)) {
            this.bottomAxisTool.draw(true);
        }

        if (this.chart.isAxisShown(this.frontWall)) {
            this.frontWall.draw(true);
        }

        if (this.chart.isAxisShown(this.backWall)) {
            this.backWall.draw(true);
        }

        for (int i = 0; i < this.customAxes.size(); ++i) {
            Axis axis = this.customAxes.getShape(i);
            // Custom axes are drawn only when automatic labels are on; isAxisShown is not checked
            // for them.
            if (axis.isAutomaticLabels()) {
                axis.draw(true);
            }
        }

    }

    /**
     * Sets if axes should automatically change scale. Default is true.
     */
    public void setAutoScale(boolean value) {
        this.autoScale = this.changedFlag(this.autoScale, value);
    }

    /**
     * Returns true if the axes are visible.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /** Shows or hides every axis (gauges and clocks hide them). */
    public void setVisible(boolean value) {
        this.visible = this.changedFlag(this.visible, value);
    }

    /**
     * List of all axes for custom use.
     */
    public ShapeList getCustomAxes() {
        return this.customAxes;
    }

    /**
     * Reset all axes.
     */
    public void resetAxes() {
        // The six fixed entries are recalculated first, then the custom axes in list order.
        this.leftAxisTool.recalcRange();
        this.topAxisTool.recalcRange();
        this.rightAxisTool.recalcRange();
        this.bottomAxisTool.recalcRange();
        this.frontWall.recalcRange();
        this.backWall.recalcRange();

        for (int i = 0; i < this.customAxes.size(); ++i) {
            this.customAxes.getShape(i).recalcRange();
        }

    }

    /**
     * Sets up the labels of all axes.
     */
    public void layoutAxes() {
        // Same order as resetAxes: the fixed entries first, then the custom axes.
        this.leftAxisTool.setupLabels();
        this.topAxisTool.setupLabels();
        this.rightAxisTool.setupLabels();
        this.bottomAxisTool.setupLabels();
        this.frontWall.setupLabels();
        this.backWall.setupLabels();

        for (int i = 0; i < this.customAxes.size(); ++i) {
            this.customAxes.getShape(i).setupLabels();
        }

    }

    public Axis getLeftAxis() {
        return this.orDefault(this.leftAxisTool);
    }

    public Axis getTopAxis() {
        return this.orDefault(this.topAxisTool);
    }

    public Axis getRightAxis() {
        return this.orDefault(this.rightAxisTool);
    }

    public Axis getBottomAxis() {
        return this.orDefault(this.bottomAxisTool);
    }

    public ToggleShape getFrontWall() {
        // Created again only if the field was cleared, because the constructor always sets both
        // walls.
        if (this.frontWall == null) {
            this.frontWall = new ToggleShape(false, true, this.chart);
        }

        return this.frontWall;
    }

    public Axis getBackWall() {
        if (this.backWall == null) {
            this.backWall = new ToggleShape(false, false, this.chart);
        }

        return this.backWall;
    }

    /** Extra room between the chart rect and an axis' ticks: the axis' own spacing. */
    public int getSpacing(Axis axis) {
        return axis.calcSpacing();
    }

    /** The axis the values stand on: the left one. */
    public Axis getDefaultAxis() {
        return getLeftAxis();
    }

    /** Shows or hides every axis. */
    public void setEnabled(boolean value) {
        this.visible = this.changedFlag(this.visible, value);
    }

    public boolean isAutoScale() {
        return this.autoScale;
    }
}
