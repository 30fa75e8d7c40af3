/*
 * Static helpers for the drawing code: point and segment geometry, half-up rounding, a quicksort
 * over positions driven by caller callbacks, a drawn check box, color darkening, rectangle helpers
 * and math wrappers. The file ends with three class lists and three int tables.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class TextUtils {

	/**
	 * Takes the logarithm in any base by change of base, e.g. logBase(8, 2) gives 3, up to
	 * floating-point rounding.
	 */
	public static double logBase(double value, double base) {
		return Math.log(value) / Math.log(base);
	}

	/**
	 * Gives the distance from p to the segment, not to the whole line: past either end it measures
	 * to that endpoint, and a zero-length segment counts as a point.
	 */
	public static double distanceToSegment(Point p, int x0, int y0, int x1, int y1) {
		double result;
		if ((x1 == x0) && (y1 == y0)) {
			result = Math.sqrt(PointMath.square(p.x - x0) + PointMath.square(p.y - y0));
		} else {
			double x01 = x1 - x0;
			double y01 = y1 - y0;
			// u is where p projects onto the line, 0 at the start and 1 at the end, e.g. p (5,5)
			// on (0,0)-(10,0) gives u 0.5 and a distance of 5.
			double u = ((p.x - x0) * x01 + (p.y - y0) * y01) / (PointMath.square(x01) + PointMath.square(y01));
			double distanceX, distanceY;
			if (u < 0) {
				distanceX = p.x - x0;
				distanceY = p.y - y0;
			} else if (u > 1) {
				distanceX = p.x - x1;
				distanceY = p.y - y1;
			} else {
				distanceX = p.x - (x0 + u * x01);
				distanceY = p.y - (y0 + u * y01);
			}
			result = Math.sqrt(PointMath.square(distanceX) + PointMath.square(distanceY));
		}
		return result;
	}

	/**
	 * Rounds half up with floor(d + 0.5), so 2.5 gives 3 and -2.5 gives -2.
	 */
	public static int round(double d) {
		return (int) (Math.floor(d + 0.5d));
	}

	public static PointD offset(PointD point, double dx, double dy) {
		return new PointD(point.x + dx, point.y + dy);
	}

	/**
	 * Same geometry as PointMath.shiftEnd: destPoint moves distance toward originPoint along the
	 * line joining them.
	 */
	public static Point shiftEnd(Point originPoint, Point destPoint, int distance) {
		Point result = new Point(destPoint.x, destPoint.y);
		if (originPoint.x != destPoint.x) {
			double a = angle(destPoint.y - originPoint.y, destPoint.x - originPoint.x);
			double sina = Math.sin(a);
			double cosa = Math.cos(a);
			result.x -= round(cosa * distance);
			result.y -= round(distance * sina);
		} else if (destPoint.y < originPoint.y) {
			result.y += distance;
		} else {
			result.y -= distance;
		}
		return result;
	}

	public static void drawBlank(int imageX, int imageY) {
	}

	/**
	 * Sorts positions begin to end inclusive by index alone: the comparator reads the caller's
	 * data and the swapper moves it, so any indexed store can be sorted.
	 */
	public static void sort(int begin, int end, IndexComparator comparator, Swapper swapper) {
		quickSort(begin, end, comparator, swapper);

	}

	private static void quickSort(int begin, int end, IndexComparator comparator, Swapper swapper) {
		int i, j, pivot;
		// The pivot is tracked by position, so when a swap moves it, pivot follows it to its new
		// slot and later compares stay against the same element.
		pivot = (begin + end) / 2;
		i = begin;
		j = end;

		// Partition step: i skips elements that order before the pivot, j skips elements that
		// order after it, and each out-of-place pair is swapped.
		while (i < j) {
			while (comparator.compare(i, pivot) < 0)
				i++;
			while (comparator.compare(pivot, j) < 0)
				j--;
			if (i < j) {
				swapper.swap(i, j);
				if (i == pivot)
					pivot = j;
				else if (j == pivot)
					pivot = i;
			}
			if (i <= j) {
				i++;
				j--;
			}
		}
		// Recurses only into a side that still holds at least two positions.
		if (begin < j) {
			quickSort(begin, j, comparator, swapper);
		}
		if (i < end) {
			quickSort(i, end, comparator, swapper);
		}
	}

	/**
	 * Draws an 11-pixel box at (x,y): shadow-colored top and left edges, light gray bottom and
	 * right edges, and an inner text-colored line; when checked is true, a tick is drawn inside.
	 */
	public static void drawCheckBox(int x, int y, Canvas2 canvas, boolean checked, boolean active, TeeColor backColor) {

		int squareSize = 11;
		canvas.getPen().setDashStyle(DashStyle.SOLID);
		canvas.getPen().setWidth(1);
		canvas.getPen().setColor(TeeColor.DEFAULT_SHADOW);
		canvas.drawLine(x + squareSize, y, x, y);
		canvas.drawLine(x, y, x, y + squareSize + 1);
		canvas.getPen().setColor(TeeColor.LIGHT_GRAY);
		canvas.drawLine(x, y +squareSize + 1, x + squareSize + 1, y + squareSize + 1);
		canvas.drawLine(x + squareSize + 1, y + squareSize + 1, x + squareSize + 1, y);
		canvas.getPen().setColor(TeeColor.DEFAULT_TEXT);
		canvas.drawLine(x + 1, y + 1, x + squareSize, y + 1);
		canvas.drawLine(x + 1, y + 1, x + 1, squareSize + y);

		if (checked) {
			canvas.getPen().setDashStyle(DashStyle.SOLID);
			canvas.getPen().setColor(TeeColor.DEFAULT_TEXT);

			// Draws the tick as three strokes stepping down for the short arm, then four stepping
			// up for the long arm, each stroke 3 pixels tall.
			for (int t = 1; t < 4; t++) {
				canvas.drawLine(x + 2 + t, y + 4 + t, x + 2 + t, y + 7 + t);
			}

			for (int m = 1; m < 5; m++) {
				canvas.drawLine(x + 5 + m, y + 7 - m, x + 5 + m, y + 10 - m);
			}
		}

	}

	/**
	 * Runs the quicksort with an IntArraySwapper over indices, so the comparator decides the order
	 * of positions start to end inclusive.
	 */
	public static void sortIndices(int[] indices, int start, int end, IndexComparator comparator) {
		sort(start, end, comparator, new IntArraySwapper(indices)) ;
	}

	/**
	 * Compares by reference, so only the Rect2.EMPTY object itself counts as empty.
	 */
	public static boolean isEmpty(Rect2 r) {
		return r == Rect2.EMPTY;
	}

	public static boolean intersects(Rect2 rect, Rect2 rect2) {

		Rect2 l = new Rect2(0, 0, 0, 0);
		// Rect2.intersect fills the scratch rectangle l; the two count as intersecting when l has
		// a positive width or a positive height.
		Rect2.intersect(rect, rect2, l);
		return l.getWidth() > 0 || l.getHeight() > 0;
	}

	public static boolean isEmptyColor(TeeColor c) {
		// Compares against the color built by emptyRect, which has alpha 0 and RGB 0.
		return c.equals(emptyRect());
	}

	public static boolean isNear(Point point, int x0, int y0, int x1, int y1, int tolerance) {
		boolean hit = true;

		// A point equal to either endpoint is always a hit; any other point is a hit when its
		// distance to the segment is at most tolerance, e.g. tolerance 3 accepts 3.0 but not 3.2.
		if (!((point.x == x0 && point.y == y0) || (point.x == x1 && point.y == y1))) {

			double distance = distanceToSegment(point, x0, y0, x1, y1);
			double a = Math.abs(distance);
			int marginOfError = tolerance + 1;
			hit = a <= tolerance;
		}

		return hit;

	}

	public static boolean isBlank(String text) {
		return ((text == null) || (text.length() == 0));
	}

	/**
	 * Scales each RGB channel to p percent and keeps alpha, so p below 100 darkens the color, e.g.
	 * red 200 at p 50 gives 100.
	 */
	public static TeeColor darken(TeeColor c, int p) {

		int r = scale(c.getRed(), p);
		int g = scale(c.getGreen(), p);
		int b = scale(c.getBlue(), p);

		return TeeColor.fromAlphaRgb(c.getAlpha(), r, g, b);

	}

	public static Rect2 newRect(int x0, int y0, int x1, int y1) {
		// Passes x1-x0 and y1-y0 as the last two arguments, e.g. corners (2,3) and (10,7) give 8
		// and 4.
		return new Rect2(x0, y0, x1 - x0, y1 - y0);
	}

	public static TeeColor emptyRect() {
		return TeeColor.fromAlphaRgb(0, 0, 0, 0);
	}

	public static final double square(double a) {
		return (double) (a * a);
	}

	/**
	 * Orders values the way Double.compare does: a plain compare first, then raw bits when neither
	 * is less, so NaN sorts above every number and -0.0 below 0.0.
	 */
	public static int compare(double l, double v) {
		int r = -1;
		if (l < v) {
			r = -1;
		} else if (l > v) {
			r = 1;
		} else {
			long lv = Double.doubleToLongBits(l);
			long lw = Double.doubleToLongBits(v);

			if (lv == lw) {
				r = 0;
			} else {
				r = lv >= lw ? 1 : -1;
			}
		}
		return r;

	}

	private static int scale(int value, int p) {

		// Zero stays zero; any other value is multiplied by p/100 and truncated, e.g. 255 at 30
		// gives 76.
		return value != 0 ? (int) ((value * (p / 100.0))) : value;
	}

	public static Rect2 empty() {

		return Rect2.EMPTY;
	}

	/**
	 * Returns five points that trace the rectangle from the top-left through the other corners and
	 * back to the start, so a polyline closes the outline.
	 */
	public static Point[] toPoints(Rect2 area) {
		Point[] r = new Point[5];
		Point upleft = new Point(area.getX(), area.getY());
		Point upright = new Point(area.getRight(), area.getY());
		Point downright = new Point(area.getRight(), area.getBottom());
		Point downleft = new Point(area.getX(), area.getBottom());

		r[0] = upleft;
		r[1] = upright;
		r[2] = downright;
		r[3] = downleft;
		r[4] = upleft;

		return r;
	}

	public static double ln(double v) {
		return Math.log(v);
	}

	/**
	 * atan2 covers all four quadrants and a zero adjacent side, e.g. angle(1, -1) is 3π/4.
	 */
	public static double angle(double opposite, double adjacent) {
		return (double) (Math.atan2(opposite, adjacent));
	}

	/**
	 * Multiplies by 180/π to turn radians into degrees.
	 */
	public static double toDegrees(double a) {
		return a * 57.295779513082320877;
	}

	public static double power(double base, double exponent) {
		return (Math.pow(base, exponent));
	}

	public static double exp(double v) {
		return Math.exp(v);
	}

	public static double truncate(double v) {
		// Drops the fraction toward zero through a long cast, e.g. -2.7 gives -2.0; values outside
		// the long range saturate.
		return (long) v;
	}
	
	
	/**
	 * A list of 23 classes; it has no matching int table in this file.
	 */
	public static final Class[] primaryClasses = new Class[] { 
		AnnotationTool.class,
		RotateTool.class,
		ImageTool.class,
		CursorTool2.class,
		DragMarksTool.class,
		AxisArrowTool.class,
		ColorLineTool.class,
		ColorBandTool.class,
		DrawLineTool.class,
		NearestTool.class,
		MarksTipTool.class,
		ExtraLegendTool.class,
		DragPointTool.class,
		SeriesAnimTool.class,
		PieTool.class,
		GridTransposeTool.class,
		GanttTool.class,
		GridBandTool.class,
		PageNumberText.class,
		SeriesBandTool.class,
		AxisBreaksTool.class,
		SubChartTool.class,
		ScrollPagerTool.class, };

	/**
	 * A list of 38 classes, the same count as the kinds table below.
	 */
	public static final Class[] secondaryClasses = new Class[] { 
		AddFunction.class,
		SubtractFunction.class,
		ProductIndicator.class,
		DivideFunction.class,
		MaxIndicator.class,
		MinIndicator.class,
		AverageFunction.class,
		CountFunction.class,
		DifferenceIndicator.class,
		PercentChangeIndicator.class,
		MomentumFunction.class,
		SmoothedAverage.class,
		SplineCurveFunction.class,
		TrendFunction.class,
		DeviationFunction.class,
		RollingDeviationFunction.class,
		RangePercentFunction.class,
		ExponentialAverage.class,
		ChangeFromFirstFunction.class,
		StochasticFunction.class,
		CumulativeFunction.class,
		CorrelationFunction.class,
		OffsetSeriesFunction.class,
		CompressFunction.class,
		WeightedAverageIndicator.class,
		PercentChangeFunction.class,
		BinningIndicator.class,
		SimpleFunction.class,
		MedianFunction.class,
		ModeFunction.class,
		PolygonOutlineFunction.class,
		CrossPointsFunction.class,
		PerformanceFunction.class,
		VarianceFunction.class,
		MacdIndicator.class,
		ParabolicSarFunction.class,
		RelativeStrengthFunction.class,
		HistogramIndicator.class};
	
	/**
	 * Has 38 entries, as many as secondaryClasses.
	 */
	public static final int[] kinds = new int[]{	
		  0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,2 ,2 ,1 ,1 ,3 ,3 ,1 ,1 ,2 ,2 ,2 ,3 , 2 ,2 ,2 ,2 ,1 ,2 ,3 ,3,
		  1 ,1 ,3 ,3 ,2 ,2 ,2 ,2 ,2 ,1 };
	
	/**
	 * Has 56 entries, as many as tertiaryClasses and modes.
	 */
	public static final int[] arities = new int[]{	
		  2 ,2 ,2 ,2 ,2 ,2 ,2 ,1 ,3 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,2 ,2 ,1 ,
		  1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,2 ,2 ,1 ,1 ,1 ,1 ,1 ,1 ,2 ,1 ,1 ,1 ,1,
		  1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 ,1 };
	/**
	 * Has 56 entries, as many as tertiaryClasses and arities.
	 */
	public static final int[] modes = new int[]{	
		  0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,0 ,3 ,0 ,0 ,2 ,3 ,2 ,4 ,4 ,3 ,3 ,7,
		  7 ,3 ,4 ,7 ,7 ,4 ,4 ,1 ,1 ,1 ,4 ,3 ,7 ,
		  1,  4 ,1 ,1,1,0,4 ,2 ,5,
		  4 ,3 ,3 ,7 ,4 ,5 ,5 ,5,5,5 ,1,6,1 ,1  };
		
	
	/**
	 * A list of 56 classes, matching the length of arities and of modes.
	 */
	public static final Class[] tertiaryClasses = new Class[] { 
		HitTestLineSeries.class, 
		ChartCommandHandler.class, 
		LineSeries.class, 
		StepLineSeries.class, 
		SimpleSeries.class, 
		ShapeSeries.class, 
		PointerSeries.class, 
		PieSeries.class, 
		ShapeTool.class, 
		ArrowSeries.class, 
		BubbleSeries.class, 
		GanttSeries.class, 
		ErrorBarSeries.class, 
		GaugeSeries.class, 
		BarSeries5.class, 
		OffsetSeries.class, 
		DraggablePointSeries.class, 
		CircleSeries.class, 
		RandomPieSeries.class, 
		ClockGauge.class, 
		CompassAxis.class, 
		WaterfallSeries.class, 
		GridTool.class, 
		MarkerSeries.class, 
		LinkSeries.class, 
		BarSeries.class, 
		LineSeries4.class, 
		BarSeries3.class,  
		PolarPointSeries.class, 
		PolarAreaSeries.class, 
		RadarSeries.class, 
		SmithChart.class, 
		CalendarTool.class, 
		HighLowSeries.class, 
		TriangulationSeries.class, 
		FunnelSeries.class, 
		ConstantSeries.class, 
		FixedValueSeries.class, 
		GaugeAxis.class, 
		BarTool.class, 
		UpDownIndicator.class, 
		CircularGauge2.class, 
		VectorSeries.class, 
		LabelledPointSeries.class, 
		CurveSeries.class, 
		PatternFillSeries.class, 
		PolygonFillSeries.class, 
		CircularSeriesBase.class, 
		AxisRuler.class, 
		FlatSeries.class, 
		FrequencySeries.class, 
		CircularGaugeSeries.class, 
		BarSeries4.class,  
		MapSeries.class,  
		PolarTextSeries.class, 
		PolarBarSeries.class   };

}
