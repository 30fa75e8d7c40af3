/*
 * Animates series on a host. The animation mode is set while the base constructor runs, and the
 * tool reports its own name.
 */
package unnamed;

/**
 * Animate series
 */

public class SeriesAnimTool extends AxisChartTool {
    protected transient AnimationMode animation;
    private int animationDuration = 100;
    private boolean animateOnLoad = true;
    private boolean animateOnChange = true;

    public SeriesAnimTool() {
        this(null);
    }

    public SeriesAnimTool(ChartHost chart) {
        super(chart);
    }

    @Override
    protected Object initListeners() {
        // ChartTool's constructor calls this method. animation has no initializer, so the value
        // set here survives after the subclass fields are initialized.
        animation = AnimationModes.DEFAULT;
        return super.initListeners();
    }

    @Override
    public String getToolName() {
        return Messages.getString("SeriesAnimTool");
    }
}
