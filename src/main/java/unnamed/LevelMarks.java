package unnamed;

/**
 * How ContourPainter labels the levels along their lines: whether the labels show (the series'
 * marks must show too), whether a label that would overlap one already placed is left out, whether
 * a label takes its level's colour, the space in pixels kept free on each side of a label, and on
 * which stretches of a line labels go (1 = every stretch long enough, 2 = every second one).
 */
public class LevelMarks extends ChartComponent {
    private boolean visible = true;
    private boolean avoidOverlap = true;
    private boolean useLevelColor;
    private int gap = 2;
    private int frequency = 1;

    public LevelMarks(Chart chart) {
        super(chart);
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAvoidOverlap() {
        return avoidOverlap;
    }

    public boolean isUseLevelColor() {
        return useLevelColor;
    }

    public int getGap() {
        return gap;
    }

    public int getFrequency() {
        return frequency;
    }
}
