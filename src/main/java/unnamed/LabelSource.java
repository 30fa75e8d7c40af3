package unnamed;

/**
 * What the labels of an axis show: chosen by the axis (AUTO), nothing (NONE), the values
 * (SERIES_LABELS), the widest point label (CHART_WIDTH) or the series' own point labels
 * (CHART_HEIGHT).
 */
public enum LabelSource {
    AUTO, NONE, SERIES_LABELS, CHART_WIDTH, CHART_HEIGHT
}
