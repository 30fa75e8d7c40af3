/*
 * Redraws the scroll pager's band handles on every sub-chart event.
 */
package unnamed;

class SubChartListener extends ChartAdapter {

    final ScrollPagerTool owner;

    SubChartListener(ScrollPagerTool tool) {
        super();
        owner = tool;
    }

    @Override
    public void onChartEvent(ChartEvent e) {
        owner.refreshBands();
    }
};
