package unnamed;

/**
 * Paging of a chart's points: pageSize points to a page (0 shows them all on one page), the
 * current page counted from 1.
 */
public class ChartPage extends ChartComponent {
    private int pageSize;
    private int current = 1;

    public ChartPage(Chart chart) {
        super(chart);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int value) {
        pageSize = changedInt(pageSize, Math.max(0, value));
    }

    public int getPageIndex() {
        return current;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int value) {
        current = changedInt(current, Math.max(1, Math.min(value, getCount())));
    }

    /** The number of pages the largest visible series fills. */
    public int getCount() {
        if (pageSize == 0 || chart == null) {
            return 1;
        }
        int most = 0;
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            if (chart.getSeries(i).isVisible()) {
                most = Math.max(most, chart.getSeries(i).getCount());
            }
        }
        return Math.max(1, (most + pageSize - 1) / pageSize);
    }
}
