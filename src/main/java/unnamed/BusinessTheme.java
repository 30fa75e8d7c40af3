/*
 * Starts from the DefaultTheme2 settings, then thickens the panel border, adds margin, highlights
 * the panel gradient, legend and series marks, recolors the walls and applies the muted palette.
 */
package unnamed;

public class BusinessTheme extends DefaultTheme2 {

	public BusinessTheme(Chart chart) {
		super(chart);
	}
	
	/**
	 * Highlights the mark marker of one series and gives it the grid default fill.
	 */
	private void applySeriesStyle(ChartSeries series) {
                
		series.getMarks().getMarker().setHighlighted(true);
		series.getMarks().getMarker().setFillColor(TeeColor.DEFAULT_GRID);
	}

	
    @Override
    public void apply() {
        
        // Base settings run first, so every line below overrides them.
        super.apply();
        
        // Default series
        chart.getPanel().getBevel().setBevelInner( Side.LEFT);
        chart.getPanel().setMargin(10);

        chart.getPanel().getPen().setVisible(true);
        chart.getPanel().getPen().setWidth(6);
        chart.getPanel().getPen().setColor(TeeColor.DEFAULT_TITLE);

        chart.getPanel().getGradient().setHighlighted(true);
        chart.getPanel().getGradient().setShadowColor(TeeColor.DEFAULT_AXIS);

        // Legend style
        chart.getLegend().getFrame().setBorderWidth(3);
        chart.getLegend().getMarker().setHighlighted(true);

        // Axis style
        chart.getWalls().getLeft().setColor(TeeColor.fromRgb(255, 255, 128));
        chart.getWalls().getRight().setColor(TeeColor.DEFAULT_GRID);
        chart.getWalls().getBack().setColor(TeeColor.DEFAULT_GRID);
        chart.getWalls().getBottom().setColor(TeeColor.DEFAULT_BACKGROUND);

        // All series marks
        for (int i = 0; i < chart.getSeriesCount(); i++)
        {
        	// Only series already in the chart are styled; ones added later keep their own marks.
        	applySeriesStyle(chart.getSeries(i));
        }

        Palettes.applyColors(chart, ChartTheme.mutedColors);
        
    }
	
	
	@Override
    public String toString() {
        return Messages.getString("BusinessTheme");
    }
}
