/*
 * Gives a chart a plain look on top of DefaultTheme2, with one-pixel solid text-colored pens,
 * hidden walls, no gradient or highlighted markers, Times New Roman text and palette 6. apply runs
 * the base theme first and then calls the three helpers for each wall, axis and series present at
 * that moment.
 */
package unnamed;

public class ClassicTheme extends DefaultTheme2 {


	public ClassicTheme(final Chart chart) {
		super(chart);
	}
	

	/**
	 * Gives one wall a solid one-pixel text-colored pen and the background color, then hides it.
	 */
	private void applyGridStyle(final ChartGroup group) {
		
		group.getPen().setVisible(true);
		group.getPen().setColor(TeeColor.DEFAULT_TEXT);
		group.getPen().setWidth(1);
		group.getPen().setDashStyle(DashStyle.SOLID);
		group.getMarker().setHighlighted(false);

		group.setColor(TeeColor.DEFAULT_BACKGROUND);
		group.setVisible(false);
                group.setIndex(8);
	}
	
	/**
	 * Only the axis settings font gets a size; labels take the same face but keep their size.
	 */
	private void applyAxisStyle(final Axis axis) {
		
		axis.getAxisPen().setWidth(1);

		axis.getTicksPen().setVisible(true);
		axis.getTicksPen().setColor(TeeColor.DEFAULT_TEXT);
		axis.getTicksPen().setDashStyle(DashStyle.SOLID);

		axis.getTitle().setColor(TeeColor.DEFAULT_TEXT);
                
		axis.setPanelVisible(false);
                axis.getMinorTicks().setVisible(false);

		axis.getChartSettings().getFont().setFontName("Times New Roman");
		axis.getChartSettings().getFont().setFontSize(10);
		axis.getLabels().getFont().setFontName("Times New Roman");
	}
	
        /**
         * Shows marks for one series, unhighlighted, in 10 point Times New Roman with a
         * text-colored pen.
         */
        private void applySeriesStyle(final ChartSeries series) {
            
		series.getMarks().getMarker().setHighlighted(false);
		series.getMarks().setVisible(true);
		series.getMarks().getFont().setFontName("Times New Roman");
		series.getMarks().getFont().setFontSize(10);
		series.getMarks().getPen().setColor(TeeColor.DEFAULT_TEXT);
	}
        
	@Override
	public void apply() {

		// Base theme first so the settings below win.
		super.apply();
		
		// Default series
		chart.getPanel().getBevel().setBevelOuter(Side.LEFT);
		chart.getPanel().getBevel().setBevelInner( Side.LEFT);

		chart.getPanel().setMargin(0);

		chart.getPanel().getPen().setVisible(true);
		chart.getPanel().getPen().setWidth(1);
		chart.getPanel().getPen().setDashStyle(DashStyle.SOLID);
		chart.getPanel().getPen().setColor(TeeColor.DEFAULT_TEXT);
                chart.getPanel().setColor(TeeColor.DEFAULT_BACKGROUND);

		chart.getPanel().getGradient().setHighlighted(false);

		// Legend style
		chart.getLegend().getFrame().setBorderWidth(0);
		chart.getLegend().getHeader().setVisible(false);
		chart.getLegend().getFont().setFontName("Times New Roman");
		chart.getLegend().getFont().setFontSize(10);
		chart.getLegend().setVisible(true);
		chart.getLegend().getPen().setVisible(false);
		chart.getLegend().getMarker().setHighlighted(false);
		chart.getLegend().getSpacing().setActive(false);
		chart.getLegend().getSpacing().getPen().setVisible(false);

		// Axis style
		applyGridStyle(chart.getWalls().getLeft());
		applyGridStyle(chart.getWalls().getRight());
		applyGridStyle(chart.getWalls().getBack());
		applyGridStyle(chart.getWalls().getBottom());
		chart.getWalls().getBack().setVisible(false);

		for (int i = 0; i < chart.getAxes().getAxisCount(); i++) {	
			applyAxisStyle(chart.getAxes().getAxis(i));
		}
                
                // Runs after the axis loop, so only the default axis has its labels forced
                // visible.
                chart.getAxes().getDefaultAxis().getLabels().setVisible( true );
                
		 // All series marks
           for( int i = 0; i < chart.getSeriesCount(); i++ )
           {
              applySeriesStyle( chart.getSeries( i ) );
           }
        
		// Chart title
		chart.getTitle().getFont().setFontName("Times New Roman");
		chart.getTitle().getFont().setFontSize(12);
		chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_TEXT);
		chart.getTitle().getFont().setBold(false);

		// Index 6 in Palettes is vividColors, listed under the name Classic.
		Palettes.applyPalette(chart, 6);
	}
	

	@Override
	public String toString() {
		return Messages.getString("ClassicTheme");
	}
}
