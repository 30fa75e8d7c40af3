/*
 * Draws an analog clock on a circular dial. The label formatter turns the dial's 30-degree steps
 * into hour numerals, and drawAllValues reads the current time to draw hour and minute arrows, a
 * second line and a marker at its tip. A ClockTicker scheduled on the chart repaints it every
 * updateDelay milliseconds. setChart stops the ticker, moves the pens and marker to the new chart
 * and starts the ticker again, and detach stops it.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class ClockGauge extends LineSeries2 {

	private NumeralStyle numberStyle = NumeralStyle.ROMAN;
	/**
	 * Milliseconds between repaints.
	 */
	final int updateDelay=1000;
	final Runnable ticker;
	private Pen hourHand;
	private Pen minuteHand;
	private Pen secondHand;
	/** The marker drawn at the tip of the second hand. */
	private ChartShape centerPointer;
	
	private static final String[] romanNumerals=new String[]{ "I", "II", "III", "IV",
		"V", "VI", "VII", "VIII", "IX",  "X", "XI", "XII" };

	public ClockGauge() {
		this(null);
	}
	
	public ClockGauge(Chart c) {
		 super(c);
		 ticker = new ClockTicker(this);
		 hourHand=new Pen(c, TeeColor.DEFAULT_TEXT);
		 minuteHand=new Pen(c, TeeColor.DEFAULT_TEXT);
		 secondHand=new Pen(c, TeeColor.DEFAULT_TEXT);
		 centerPointer=new ChartShape(c, this);
		 
		 getLabelStyle().setVisible(false);
		 setUseColors(false);
		 getBrush().setSolid(true);
		 getBrush().setVisible(true);
		 setCircleEnabled(true);

		 // With startAngle π/2, angle 0 points straight up, at twelve o'clock.
		 setAngleDegrees(90);
		 setKeepAspect(true);
		 getBrush().setTransparency(0);
	}
	
	private void startTicker() {
		if (chart!=null) {
			chart.getScheduler().schedule( updateDelay, ticker);
		}
	}
	
	private void stopTicker() {
		if (chart!=null) {
			chart.getScheduler().schedule( -1, ticker);
		}
	}
	
	/**
	 * Converts degrees to radians and scales half the radius by length, so length 1.3 ends at 65%
	 * of the radius and 2 would reach the rim.
	 */
	private Point handPoint(double angle, double length) {
		// degrees to radians
		return polarToPoint(angle * 0.017453292519943295,
				getRadiusX()*length*0.5, getRadiusY()*length*0.5);
	}
	
	@Override
	public void detach() {
		stopTicker();
		super.detach();
	}

	@Override
	protected String formatLabel(double value, int labelIndex) {
		String result;
		
		// Dial angles run counter-clockwise, so 360 minus the angle gives the clockwise hour: 270
		// gives 3, while 0 and 360 both give 0, which becomes 12.
		int number=PointMath.round(((360-value)/30));
		if (number==0) number=12;

		if (numberStyle==NumeralStyle.ARABIC)
			result=Integer.toString(number);
		else
			result=romanNumerals[number-1];

		return result;
	}

	@Override
	public void setChart(Chart c) {
		if (chart!=c) {
			
			stopTicker();
			
			super.setChart(c);
			// A 30-degree step gives the twelve hour positions.
			setAngleIncrement(30.0);

			if (chart!=null) {
				chart.getAxes().setVisible(false);
			}
			
			hourHand.setChart(chart);
			minuteHand.setChart(chart);
			secondHand.setChart(chart);
			centerPointer.setChart(chart);
			
			startTicker();
		}
	}

	@Override
	protected void drawAllValues() {
		
		NumberFormatter time = NumberFormatter.getInstance();
		int hours = time.getHours();
		int minutes = time.getMinutes();
		int seconds = time.getSeconds();
		int milliseconds = time.getMilliseconds();
		
		Canvas2 c=chart.getCanvas();
	
		c.setBrush(getBrush());
		c.getBrush().setColor(getColor());
		
		Point p;
		
		if (hourHand.isVisible()) {
			c.setPen(hourHand);
			
			// The hour hand also moves with minutes over 720 minutes per turn, so 3:30 is 210
			// minutes or 105 degrees. The angle is subtracted from 360 because polar angles run
			// counter-clockwise.
			double position=((hours*60.0)+minutes)*360.0/(60*12);
			
			p=handPoint(360 - position, 1.3);
			c.arrow(true,new Point(getCenterX(),getCenterY()),
					p, 14, 20, getMarginBottom());
		}
		
		if (minuteHand.isVisible()) {
			c.setPen(minuteHand);
			
			double position=minutes*360.0/60;
			p=handPoint(360 - position, 1.7);
			c.arrow(true,new Point(getCenterX(),getCenterY()),
					p, 10, 16, getMarginBottom());
		}

		// smooth second hand
		p=handPoint( 360 - (seconds+(milliseconds/1000.0))*360.0/60, 1.8);

		if (secondHand.isVisible()) {
			c.setPen(secondHand);
			c.moveTo(getCenterX(),getCenterY(), getMarginBottom());
			c.lineToPoint3D(p, getMarginBottom());
		}

		if (centerPointer.isVisible()) {
			TeeColor color=centerPointer.getBorder().getColor();
			centerPointer.applyStyle(c, color);
			centerPointer.drawAt(p.x, p.y, color);
		}
	}

	@Override
	protected Object initialize() {
		return super.initialize();
	}

	@Override
	protected int getDefaultCount(){
		return 1;
	}
}
