/*
 * Restyles a chart without calling super.apply. The legend gets a framed, rounded box with a
 * visible header and a square highlighted marker, and the title a filled, bordered box. Three
 * walls get flat colors, each axis bold Tahoma text with dashed ticks, and the soft pastel palette
 * is applied last. applySeries, applyAxis and applyLegend are the overridden hooks that apply
 * calls.
 */
package unnamed;

public class OfficeTheme extends DefaultTheme2 {

	public OfficeTheme(Chart chart) {
		super(chart);
	}

	@Override
	public void apply() {

		chart.getLegend().getFrame().setVisible(true);
		
		chart.getPanel().getFrame().setColor(TeeColor.DEFAULT_TEXT);
		chart.getPanel().getBevel().setBevelOuter(Side.RIGHT);
		chart.getPanel().getBevel().setBevelInner(Side.LEFT);
		chart.getPanel().getSides().setSpacing(2);
		
		// The right wall is not passed here and keeps its current style.
		applySeries(chart.getWalls().getBack(), TeeColor.fromArgb(-201521));
		applySeries(chart.getWalls().getBottom(), TeeColor.fromArgb(-16544516));
		applySeries(chart.getWalls().getLeft(), TeeColor.fromArgb(-8355585));

		// The panel gradient takes the marker styling of applyLegend.
		applyLegend(chart.getPanel().getGradient());

		chart.getLegend().getHeader().setColor(TeeColor.DEFAULT_GRID);
		chart.getLegend().getHeader().setVisible(true);
		chart.getLegend().getFont().setFillColor(TeeColor.fromArgb(-16777116));
		chart.getLegend().getMarker().setShape(MarkerShape.SQUARE);
		chart.getLegend().getMarker().setShadowColor(TeeColor.fromArgb(-9266));
		chart.getLegend().getMarker().setBorderColor(TeeColor.fromArgb(-1448224));
		chart.getLegend().getMarker().setFillColor(TeeColor.fromArgb(-1379329));
		chart.getLegend().getMarker().setHighlighted(true);
		chart.getLegend().getFrame().setRoundness(5);
                chart.getLegend().getFrame().setHeight(4);
		chart.getLegend().getFrame().setWidth(50);
                chart.getLegend().getSpacing().setVisible(true);

		// Chart title style
		chart.getTitle().setFillColor(TeeColor.DEFAULT_TEXT);
		chart.getTitle().setHeight(70);

		chart.getTitle().getFont().setFillColor(TeeColor.DEFAULT_TITLE);
		chart.getTitle().getFont().setFontSize(12);

		chart.getTitle().getPen().setVisible(true);
		chart.getTitle().getPen().setWidth(2);
		chart.getTitle().getPen().setColor(TeeColor.fromArgb(-270951));

		chart.getTitle().getMarker().setShadowColor(TeeColor.DEFAULT_TEXT);
		chart.getTitle().getMarker().setBorderColor(TeeColor.fromArgb(-12582784));
		chart.getTitle().getMarker().setFillColor(TeeColor.DEFAULT_BACKGROUND);
		chart.getTitle().getMarker().setHighlighted(true);

               
                chart.getTitle().getFrame().setBorderWidth(4);
		chart.getTitle().getFrame().setWidth(70);

		// All axes styles
		for (int i = 0; i < chart.getAxes().getAxisCount(); i++) {
			applyAxis(chart.getAxes().getAxis(i));
		}

		Palettes.applyColors(chart, ChartTheme.softPastelColors);
	}
	
	@Override
	public void applySeries(ChartGroup group, TeeColor color) {
		group.getPen().setVisible(false);
		group.setColor(color);
		group.setVisible(true);
		group.setIndex(5);
	}

	@Override
	public void applyAxis(Axis axis) {
		axis.getAxisPen().setWidth(1);
		axis.getAxisPen().setColor(TeeColor.DEFAULT_TITLE);

		axis.getTicksPen().setColor(TeeColor.fromArgb(-4605441));
		axis.getTicksPen().setDashStyle(DashStyle.DASH);

		TextFont font = axis.getChartSettings().getFont();

		font.setFontName("Tahoma");
		font.setBold(true);
		font.setFillColor(TeeColor.DEFAULT_TITLE);
		axis.getGrid().setVisible(false);
		axis.getGrid().setColor(TeeColor.fromArgb(-1710619));
		axis.setTickCount(7);

		axis.getTitle().setSpacing(5);
		
		// These run after the earlier ticks settings, so DEFAULT_LINK is the ticks color that
		// remains.
		axis.getTicksPen().setColor(TeeColor.DEFAULT_LINK);
		axis.getTicksPen().setDashStyle(DashStyle.DASH);
	}

	@Override
	public void applyLegend(Marker marker) {
		// Highlighted marker with fixed ARGB fill and border and the background default as shadow.
		marker.setHighlighted(true);
		marker.setFillColor(TeeColor.fromArgb(-14679131));
		marker.setShadowColor(TeeColor.DEFAULT_BACKGROUND);
		marker.setBorderColor(TeeColor.fromArgb(-8323073));
	}
}
