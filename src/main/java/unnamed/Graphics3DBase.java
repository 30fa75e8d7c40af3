/*
 * Provides the common base for a chart canvas: it maps 3D chart coordinates to 2D screen points
 * and builds solids, arcs, arrows, curves and hit tests from the line, polygon, text, image and
 * clip primitives that subclasses implement. initProjection stores the bounds and settings, sets
 * the orthogonal tilt terms and zoom, and calls updateRotation to cache sines, cosines and inverse
 * terms. calcProjection then fixes the origin and perspective, and projectInto, projectD,
 * projectDInt and unproject all read that cached state, so both must run before projecting. The
 * calc3D helpers and projectCoords go through projectInto. Scratch objects such as quad,
 * boxCorners, textPoint, textSize, pointA and pointB are reused across calls, so their contents
 * last only until the next drawing call.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public abstract class Graphics3DBase extends ChartComponent implements
		Canvas2
{
	/**
	 * Inverse-projection terms cached by updateRotation and read only by unproject; the two scale
	 * terms are clamped to at least 1e-05 so unproject can divide by them.
	 */
	private double inverseScaleY;
	private double inverseScaleX;
	private double inverseCrossY;
	private double inverseDepthX;
	private double inverseDepthY;
	private boolean usePerspective;
	private boolean isTilted;
	/**
	 * Sign, +1 or -1, applied to z in the orthogonal projection; initProjection sets it to -1 when
	 * the tilt angle is over 90 degrees.
	 */
	private double zSignX;
	/**
	 * Vertical shift per unit of depth in the orthogonal projection: the tangent of the tilt
	 * angle, or 1.0 when its cosine is below 0.01.
	 */
	private double tiltTangent;
	/**
	 * Scale applied around the origin by every projection: the zoom percentage divided by 100 in
	 * 3D views, 1.0 otherwise; textOut3D also uses it to resize fonts.
	 */
	private double shadowZoom;
	/**
	 * Perspective divisor coefficient set by calcPerspective; projections divide the zoom by 1
	 * plus this times a depth term when usePerspective is set.
	 */
	private double perspective;
	private boolean isShadowed;
	/**
	 * Centre of the projection in chart space, set by calcProjection; the projected origin adds
	 * the settings' screen offset to it.
	 */
	private int originX;
	private int originY;
	private int originZ;
	private int projectedOriginX;
	private int projectedOriginY;
	/**
	 * Created lazily on the first shadedShape call and then reused.
	 */
	private ShadedRenderer shadedRenderer;
	protected Rect2 bounds;
	protected ChartSettings settings;
	protected boolean is3D;
	protected boolean filled;
	public boolean clipped;
	private boolean orthogonal;
	private double sinY;
	private double cosZ;
	private double sinZ;
	private double cosX;
	private double sinX;
	private double cosY;
	private double cosYSinX;
	public Point[] cornerPoints = new Point[4];
	protected boolean enableColor = true;
	protected boolean enableBrush = true;
	/**
	 * Holds the current clip mode read and written by getClipMode and setClipMode.
	 */
	protected ClipState clipStack = new ClipState();
	protected Pen pen = new Pen(TeeColor.DEFAULT_TEXT);
	protected ShapeBrush brush = new ShapeBrush(null);
	protected TextFont font = new TextFont(null);
	private boolean enabled = true;
	private Point3D originOffset = new Point3D();
	/**
	 * Scratch quadrilateral: projectInto writes into these four existing points and drawQuad draws
	 * them, so no points are allocated per face.
	 */
	private Point[] quad = new Point[4];
	public PointD[] pointBuffer = new PointD[4];
	/**
	 * Starts as the first built-in palette; colorAt cycles through it by index.
	 */
	private TeeColor[] colors = Palettes.palettes[0];
	/**
	 * Scratch target for textOut3D's projected position.
	 */
	private transient Point textPoint = new Point(0, 0);
	/**
	 * Scratch corners shared by the faces in cube.
	 */
	private transient Point[] boxCorners = new Point[4];
	/**
	 * Filled by measureText and read straight after by textWidth and textHeight.
	 */
	private final PointPair textSize = new PointPair(0, 0);
	/**
	 * Scratch end points for the axis-aligned 3D line helpers.
	 */
	private final Point pointA = new Point();
	private final Point pointB = new Point();

	public Graphics3DBase(Chart parent)
	{
		super(parent);
		// The points are allocated up front because projectInto and setLocation overwrite existing
		// Point objects instead of returning new ones.
		quad[0] = new Point(0, 0);
		quad[1] = new Point(0, 0);
		quad[2] = new Point(0, 0);
		quad[3] = new Point(0, 0);
		boxCorners[0] = new Point(0, 0);
		boxCorners[1] = new Point(0, 0);
		boxCorners[2] = new Point(0, 0);
		boxCorners[3] = new Point(0, 0);
		// With no chart the settings stay null until initProjection supplies them, so projection
		// and updateRotation must not run before that.
		if (chart != null)
		{
			setSettings(chart.getSettings());
		}
	}

	private static boolean isDisabled()
	{
		return false;
	}

	private void drawQuad()
	{
		polygon(quad);
	}

	/**
	 * Z component of the cross product of the edges from quad[2] to quad[3] and to quad[1]; cube
	 * uses its sign, that is the winding of the projected face, to choose which faces to draw.
	 */
	private double quadCrossProduct()
	{
		return (quad[3].x - quad[2].x) * (quad[1].y - quad[2].y) - (quad[1].x - quad[2].x)
				* (quad[3].y - quad[2].y);
	}

	public static TeeColor paletteColor(int index, TeeColor defaultColor)
	{
		return defaultColor.atIndex(index);
	}

	/**
	 * Finds where the lines through two segments meet using slope-intercept form, and separately
	 * whether the segments cross. Example: (0,0)-(2,2) and (0,2)-(2,0) give m1 = 1, m2 = -1, c1 =
	 * 0, c2 = 2, denominator -2, so x = (0 - 2) / -2 = 1 and y = 1.
	 */
	public static LineIntersection intersect(double x1, double y1, double x2, double y2,
			double x3, double y3, double x4, double y4)
	{
		double dy1 = y2 - y1;
		double dy2 = y4 - y3;
		double dx1 = x2 - x1;
		double dx2 = x4 - x3;
		double m1 = dy1 / dx1;
		double m2 = dy2 / dx2;
		double c1 = y1 - m1 * x1;
		double c2 = y3 - m2 * x3;
		double denominator = m2 - m1;
		LineIntersection lineIntersection = new LineIntersection();
		// Slopes differing by 1e-15 or less count as parallel, and the x of the second point of
		// the first segment is used instead of dividing.
		if (Math.abs(denominator) > 1e-15)
		{
			lineIntersection.point.x = (c1 - c2) / denominator;
		}
		else
		{
			// parallel lines
			lineIntersection.point.x = x2;
		}
		lineIntersection.point.y = m1 * lineIntersection.point.x + c1;
		// Each cross term makes dy*x - dx*y - cross zero on that segment's line, so its sign tells
		// which side a point is on.
		double cross1 = x1 * y2 - x2 * y1;
		double cross2 = x3 * y4 - x4 * y3;
		// The first pair asks whether each segment has its end points strictly on opposite sides
		// of the other's line; the second pair also accepts the case where exactly one end point
		// of each segment lies on the other's line.
		lineIntersection.intersects = ((dy1 * x4 - dx1 * y4 - cross1 > 0.0) ^ (dy1 * x3 - dx1 * y3 - cross1 > 0.0))
				&& ((dy2 * x2 - dx2 * y2 - cross2 > 0.0) ^ (dy2 * x1 - dx2 * y1 - cross2 > 0.0))
				|| ((dy1 * x4 - dx1 * y4 - cross1 != 0.0) ^ (dy1 * x3 - dx1 * y3 - cross1 != 0.0))
				&& ((dy2 * x2 - dx2 * y2 - cross2 != 0.0) ^ (dy2 * x1 - dx2 * y1 - cross2 != 0.0));
		return lineIntersection;
	}

	/**
	 * Rotates (x, y), given relative to center, with the passed cosine and sine, truncates to int
	 * and adds the center back.
	 */
	private static Point rotatePoint(int x, int y, Point center, double cos,
			double sin)
	{
		Point result;
		result = new Point();
		result.x = center.x + ((int) ((x * cos + y * sin)));
		result.y = center.y + ((int) ((-x * sin + y * cos)));
		return result;
	}

	/**
	 * Returns p2 moved radius units back toward p1 along the line between them. Example: p1 (0,0),
	 * p2 (10,0), radius 3 gives atan2 = 0, so the result is (7,0).
	 */
	public static Point offsetPoint(Point p1, Point p2, int radius)
	{
		double rads;
		int x;
		int y;
		x = p2.x;
		y = p2.y;
		if (p2.x != p1.x)
		{
			rads = Math.atan2(p2.y - p1.y, p2.x - p1.x);
			x = (int) ((x - Math.round(radius * Math.cos(rads))));
			y = (int) ((y - Math.round(Math.sin(rads) * radius)));

		}
		else
		{
			// Same x: y moves toward p1, so with p2 above p1 (smaller y) radius is added.
			if (p2.y < p1.y)
			{
				y = y + radius;
			}
			else
			{
				y = y - radius;
			}
		}
		return new Point(x,y);
	}

	/**
	 * Treats the points as a chain of quadratic Bezier segments sharing end points: points[0]
	 * starts, then each pair (control, end) at indices 1-2, 3-4 and so on. It needs at least three
	 * points; with an even count the last point is not reached.
	 */
	private void drawSmoothPath(int z, boolean is3D,
			Point[] points)
	{
		if (is3D)
		{
			moveToPoint3D(points[0],z);
		}
		else
		{
			moveToPoint(points[0]);
		}
		// The first segment is drawn before the loop, which then continues from index 4 in steps
		// of 2.
		drawBezierSegment(is3D,z,points,2);
		int k = 4;
		while(k < points.length)
		{
			drawBezierSegment(is3D, z, points, k);
			k = k + 2;
		}

	}

	/**
	 * Caches the view and orthogonal flags used by the projection and pushes this canvas's color
	 * and brush enable flags into the settings.
	 */
	private void setSettings(ChartSettings value)
	{
		this.settings = value;
		this.is3D = this.settings.isView3D();
		this.orthogonal = this.settings.isOrthogonal();
		this.settings.setEnableColor(this.enableColor);
		this.settings.setEnableBrush(this.enableBrush);
	}

	/**
	 * Draws the top and left edges with pen1 and the bottom and right edges with pen2, each one
	 * pixel inside the rectangle's right and bottom edges.
	 */
	private void drawRectOutline(Rect2 rect, Pen pen1,
			Pen pen2)
	{
		Point p1;
		Point p2;
		Point p3;
		p1 = new Point(rect.getRight() - 1, rect.y);
		p2 = new Point(rect.x, rect.getBottom() - 1);
		p3 = new Point(rect.getRight() - 1, rect.getBottom() - 1);
		penLine(pen1, rect.getLocation(), p1);
		penLine(pen1, rect.getLocation(), p2);
		penLine(pen2, p2, p3);
		penLine(pen2, p3, p1);
	}

	public static void setColorIndex(TeeColor c, int value)
	{
		c.setIndex(value);
	}

	/**
	 * Static entry point that forwards to the private applyColor for a given canvas.
	 */
	static void access$000(Graphics3DBase canvas,
			TeeColor color, int value)
	{
		canvas.applyColor(color,value);
	}

	/**
	 * Draws the segment from points[index-2] through control points[index-1] to points[index] as
	 * 31 line pieces from the current pen position, at t = i/32 for i = 1 to 31, using (1-t)^2 S +
	 * 2(1-t)t C + t^2 E. Example t = 0.5 weights start, control and end by 0.25, 0.5 and 0.25.
	 */
	private void drawBezierSegment(boolean is3D, int z,
			Point[] points, int index)
	{
		Point start;
		Point control;
		Point end;
		Point p;
		int i;
		double t2;
		double mt;
		double mt2;
		start = points[index - 2];
		control = points[index - 1];
		end = points[index];
		p = new Point();
		i = 1;
		while(i < 32)
		{
			double t = i / 32.0;
			t2 = (t * t);
			mt = (1.0 - t);
			mt2 = (mt * mt);
			// Coordinates are truncated to int, so the path steps by whole pixels.
			p.x = ((int) ((start.x * mt2 + control.x * 2 * mt * t + end.x * t2)));
			double startPart = mt2 * start.y;
			p.y = ((int) ((t * (mt * (control.y * 2)) + startPart + t2 * end.y)));
			if (is3D)
			{
				lineToPoint3D(p,z);
			}
			else
			{
				lineToPoint(p);
			}
			i++;
		}
	}

	/**
	 * Quicksorts values ascending between iLo and iHi inclusive, swapping points in lockstep so
	 * each point keeps its value; the pivot is the middle value.
	 */
	private static void quickSortPoints(Point[] points, double[] values, int iLo, int iHi)
	{
		int lo;
		int hi;
		double mid;
		Point TmpArg;
		double TmpArg1;

		lo = iLo;
		hi = iHi;
		mid = values[(iLo + iHi) / 2];

		while(true)
		{
			while(values[lo] < mid)
			{
				lo = lo + 1;

			}

			while(values[hi] > mid)
			{
				hi = hi - 1;

			}
			// When the scans have not crossed, swap both arrays and step past the pair; the loop
			// ends once hi falls below lo.
			if (hi >= lo)
			{
				TmpArg = points[lo];
				points[lo] = points[hi];
				points[hi] = TmpArg;
				TmpArg1 = values[lo];
				values[lo] = values[hi];
				values[hi] = TmpArg1;
				lo = lo + 1;
				hi = hi - 1;
			}
			if (hi < lo)
			{
			}
			else
			{
				continue;
			}
			break;
		}
		// Recurse on each side that still has more than one element.
		if (hi > iLo)
		{
			quickSortPoints(points,values,iLo,hi);
		}
		if (lo < iHi)
		{
			quickSortPoints(points,values,lo,iHi);
		}

	}

	/**
	 * The triangle's base runs from (left, baseY) to (right, baseY) and its apex sits at the
	 * middle x and apexY.
	 */
	public static boolean isPointInTriangle(Point p, int left,
			int right, int baseY, int apexY)
	{
		return isPointInPolygon(p, new Point[] {new Point(left, baseY),
				new Point((left + right) / 2, apexY), new Point(right, baseY)});
	}

	/**
	 * Picks the line form from lineEquation: for mostly horizontal lines it computes y from x, for
	 * mostly vertical ones x from y, and compares with the point within tolerance. Example: line
	 * (0,0)-(10,5), point (4,3), tolerance 1 gives slope 0.5 and intercept 0, so y = 2 and |2 - 3|
	 * = 1 passes.
	 */
	public static boolean isPointNearLine(Point point, int x1,
			int y1, int x2, int y2, int tolerance)
	{
		Point line1;
		Point line2;
		Anchor equ;
		boolean result;
		result = true;
		line1 = new Point(x1, y1);
		line2 = new Point(x2, y2);
		equ = lineEquation(line1,line2);
		if (equ.origin == LineKind.HORIZONTAL)
		{
			// Points outside the segment's x span fall through and return false.
			if (point.x >= Math.min(line1.x,line2.x) && point.x <= Math.max(line1.x,line2.x))
			{
				if (Math.abs(ChartUtils.round(equ.x * point.x + equ.y) - point.y) <= tolerance)
				{
					return result;
				}
				return false;
			}
		}
		else if (equ.origin == LineKind.VERTICAL)
		{
			if (point.y >= Math.min(line1.y,line2.y) && point.y <= Math.max(line1.y,line2.y))
			{
				if (Math.abs(ChartUtils.round(equ.x * point.y + equ.y) - point.x) > tolerance)
				{
					result = false;
				}
				return result;
			}
		}
		else if (equ.origin == LineKind.POINT)
		{
			// Both ends coincide: the test becomes a box around them widened by half the tolerance
			// on each side.
			int half = tolerance / 2;
			return Rect2.ofCorners(line1.x - half,line1.y - half,line2.x + half,half + line2.y).containsPoint(point.x,point.y);
		}
		return false;
	}

	/**
	 * Tests the diamond whose corners are the midpoints of the rectangle's sides: the distances
	 * from the center, divided by the half-width and half-height, must sum to at most 1. Example:
	 * rect (0,0,10,10), point (7,6) gives 2/5 + 1/5 = 0.6, so true. A zero half-size returns
	 * false.
	 */
	public static boolean isPointInRoundRect(Point point, Rect2 rect)
	{
		int centerX;
		int centerY;
		double px;
		Point center;
		center = rect.getCenter();
		centerX = (int) Math.abs(center.x - rect.x);
		centerY = (int) Math.abs(center.y - rect.y);
		if (centerX != 0 && centerY != 0)
		{
			px = Math.abs(point.x - center.x) / (double) centerX;
			if (Math.abs(point.y - center.y) / (double) centerY + px <= 1.0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the cross product of a-b and c-b is negative. Example: a (0,0), b (1,0), c (1,1)
	 * gives -1 * 1 - 0 * 0 = -1, so true.
	 */
	public static boolean isClockwise(Point a, Point b,
			Point c)
	{
		return (a.x - b.x) * (c.y - b.y) - (c.x - b.x) * (a.y - b.y) < 0;
	}

	public static boolean isPointNearSegment(Point point,
			Point a, Point b, int tolerance)
	{
		return isPointNearLine(point,a.x,a.y,b.x,b.y,tolerance);
	}

	/**
	 * Even-odd ray test: each edge that spans the point's y, with a half-open rule so a shared
	 * vertex counts once, toggles the result when the point lies left of where the edge crosses
	 * that y. An empty array returns false.
	 */
	public static boolean isPointInPolygon(Point point,
			Point[] points)
	{
		int i;
		int j;
		int last;
		boolean result;
		last = points.length - 1;
		j = last;
		result = false;
		i = 0;
		while(i <= last)
		{
			if (points[i].y <= point.y && point.y < points[j].y || points[j].y <= point.y && point.y < points[i].y)
			{
				// The crossing x is computed in integer arithmetic, so the division truncates.
				if (point.x < (points[j].x - points[i].x) * (point.y - points[i].y) / (points[j].y - points[i].y) + points[i].x)
				{
					if (result == false)
					{
						result = true;
					}
					else
					{
						result = false;
					}
				}
			}
			j = i;
			i++;
		}
		return result;
	}

	/**
	 * Copies the first aCount references into a new array of exactly that length; aCount larger
	 * than the source throws.
	 */
	public static Point[] copyPoints(Point[] points,
			int aCount)
	{
		Point[] result;
		result = new Point[aCount];
		int i = 0;
		while(i < aCount)
		{
			result[i] = points[i];
			i++;
		}
		return result;
	}

	public static PatternKind getMarkerStyle(int index)
	{
		PatternKind[] styles;

		styles = new PatternKind[] {
PatternKind.SOLID,PatternKind.HORIZONTAL,PatternKind.VERTICAL,
PatternKind.CROSS,PatternKind.DIAGONAL,PatternKind.BACK_DIAGONAL,PatternKind.DIAGONAL_CROSS,
PatternKind.DOTS,PatternKind.DASH,PatternKind.STRIPE,PatternKind.CHECK,PatternKind.WAVE,PatternKind.ZIGZAG,
PatternKind.TRIANGLE,PatternKind.DIAMOND,
PatternKind.HEX,PatternKind.STAR,PatternKind.RING
};
		// Cycles through the 18 patterns; index must be non-negative because % keeps the sign.
		return styles[index % styles.length];
	}

	/**
	 * gradientDepth is passed through to the brush; callers here use multiples of 16, 64 and 128.
	 */
	private void applyColor(TeeColor color, int gradientDepth)
	{
		brush.setColorAt(color,gradientDepth);
	}

	// draws a cylinder or cone side; percent is the top size relative to the base
	private void drawCylinderSurface(boolean vertical, Rect2 rect,
			int start, int end, boolean applyGradient, int percent)
	{
		// pt holds a ring of 16 points around the base ellipse; pp holds the current side quad:
		// previous top, previous bottom, current bottom, current top.
		Point3D[] pt = new Point3D[16];
		Point[] pp = new Point[4];
		TeeColor solid;
		if (brush.getVisible())
		{
			solid = brush.getColor();
		}
		else
		{
			solid = getBrushColor();
		}
		// mh is half the depth range and md its middle, so the ring spans start to end in z.
		int mh = (end - start) / 2;
		int md = (end + start) / 2;
		int radius;
		int center;
		int height;
		// A vertical shape has its ring in the x-z plane at rect.y with the bottom offset by the
		// height; a horizontal one has its ring in the y-z plane at rect.x with the far end offset
		// by minus the width.
		if (vertical)
		{
			radius = (rect.getRight() - rect.x) / 2;
			center = (rect.getRight() + rect.x) / 2;
			height = rect.height;
			for (int tt = 0; tt < 16; tt++)
			{
				// Sixteen steps of pi/8 cover a full turn, starting three steps before zero.
				double sin = Math.sin((tt - 3) * 0.39269908169872414);
				double cos = Math.cos((tt - 3) * 0.39269908169872414);
				pt[tt] = new Point3D();
				pt[tt].x = ChartUtils.round(sin * radius) + center;
				pt[tt].y = rect.y;
				pt[tt].z = md - ChartUtils.round(cos * mh);
			}
		}
		else
		{
			radius = (rect.getBottom() - rect.y) / 2;
			center = (rect.getBottom() + rect.y) / 2;
			height = rect.width;
			for (int tt = 0; tt < 16; tt++)
			{
				double sin = Math.sin((tt - 4) * 0.39269908169872414);
				double cos = Math.cos((tt - 4) * 0.39269908169872414);
				pt[tt] = new Point3D();
				pt[tt].x = rect.x;
				pt[tt].y = ChartUtils.round(sin * radius) + center;
				pt[tt].z = md - ChartUtils.round(cos * mh);
			}
		}
		// The top ring is the base ring scaled by percent: 100 keeps the full radius, 0 collapses
		// it to the center.
		int topRadius = ChartUtils.round(radius * percent * 0.01);
		int topDepth = ChartUtils.round(mh * percent * 0.01);
		// Index 0 is handled before the loop: its bottom point is projected from the base ring,
		// then pt[0] is overwritten with its top-ring position at the same angle the ring formula
		// gives for index 0.
		if (vertical)
		{
			pp[1] = calc3DPosition(pt[0].x, pt[0].y + height, pt[0].z);
			double sin = Math.sin(-1.1780972450961724);
			double cos = Math.cos(-1.1780972450961724);
			pt[0].x = ChartUtils.round(sin * topRadius) + center;
			pt[0].z = md - ChartUtils.round(topDepth * cos);
		}
		else
		{
			pp[1] = calc3DPosition(pt[0].x - height, pt[0].y, pt[0].z);
			double sin = Math.sin(-1.5707963267948966);
			double cos = Math.cos(-1.5707963267948966);
			pt[0].y = ChartUtils.round(sin * topRadius) + center;
			pt[0].z = md - ChartUtils.round(topDepth * cos);
		}
		pp[0] = calc3DVertex(pt[0]);
		// Kept to close the side between the last ring index and index 0 after the loop.
		Point firstBottom = pp[1];
		int step = 0;
		// Each step projects the bottom point from the unscaled ring before overwriting pt[tt]
		// with its scaled top position, so both rings come from one array.
		for (int tt = 1; tt < 16; tt++)
		{
			if (vertical)
			{
				pp[2] = calc3DPosition(pt[tt].x, pt[tt].y + height, pt[tt].z);
				double sin = Math.sin((tt - 3) * 0.39269908169872414);
				double cos = Math.cos((tt - 3) * 0.39269908169872414);
				pt[tt].x = ChartUtils.round(sin * topRadius) + center;
				pt[tt].z = md - ChartUtils.round(topDepth * cos);
			}
			else
			{
				pp[2] = calc3DPosition(pt[tt].x - height, pt[tt].y, pt[tt].z);
				double sin = Math.sin((tt - 4) * 0.39269908169872414);
				double cos = Math.cos((tt - 4) * 0.39269908169872414);
				pt[tt].y = ChartUtils.round(sin * topRadius) + center;
				pt[tt].z = md - ChartUtils.round(topDepth * cos);
			}
			pp[3] = calc3DVertex(pt[tt]);
			// Only quads whose projected winding is not clockwise are drawn, so the hidden half of
			// the side is skipped.
			if (!isClockwise(pp[0], pp[1], pp[2]))
			{
				if (applyGradient)
				{
					// The shade steps with the face index: depth is step * 16, counted down from
					// 16 when the height is negative.
					applyColor(solid, (height < 0 ? 16 - step : step) * 16);
				}
				polygon(new Point[] {pp[0], pp[1], pp[2], pp[3]});
			}
			// The current top and bottom become the previous edge of the next quad.
			pp[0] = pp[3];
			pp[1] = pp[2];
			step++;
		}
		pp[3] = calc3DVertex(pt[0]);
		pp[2] = firstBottom;
		if (!isClockwise(pp[0], pp[1], pp[2]))
		{
			polygon(pp);
		}
		// Projects a small right-angle triangle in the plane x = 0 to find how that plane winds on
		// screen, which chooses the cap below.
		projectInto(pp[0], 0, 0, 0);
		projectInto(pp[1], 0, 10, 0);
		projectInto(pp[2], 0, 10, 10);
		boolean clockwise = isClockwise(pp[0], pp[1], pp[2]);
		Point[] cap = new Point[16];
		// For a horizontal shape with that winding the cap is drawn at rect.x with y and z scaled
		// by 100 / percent, undoing the top scaling; percent 0 is raised to 1 so this does not
		// divide by zero.
		if (!vertical && clockwise)
		{
			if (percent == 0)
			{
				percent = 1;
			}
			for (int tt = 0; tt < 16; tt++)
			{
				cap[tt] = calc3DCoords(rect.getX(), ChartUtils.round(100.0 * pt[tt].y / percent),
						ChartUtils.round(100.0 * pt[tt].z / percent));
			}
		}
		else
		{
			// Otherwise the cap is the top ring itself, which for percent 0 collapses to one
			// point.
			for (int tt = 0; tt < 16; tt++)
			{
				cap[tt] = calc3DVertex(pt[tt]);
			}
		}
		// After the loop step is 15, so the cap gets depth 240, or 16 when the height is negative.
		if (applyGradient)
		{
			applyColor(solid, (height < 0 ? 16 - step : step) * 16);
		}
		polygon(cap);
	}

	/**
	 * The triangle's base runs down x = baseX from top to bottom and its apex is at apexX at the
	 * middle y.
	 */
	public static boolean isPointInTriangleY(Point p, int top,
			int bottom, int baseX, int apexX)
	{
		return isPointInPolygon(p, new Point[] {new Point(baseX, top),
				new Point(apexX, (top + bottom) / 2), new Point(baseX, bottom)});
	}

	/**
	 * Returns slope in x and intercept in y of an Anchor: for |dx| >= |dy| the line is y = slope *
	 * x + intercept (HORIZONTAL), otherwise x = slope * y + intercept (VERTICAL); equal points
	 * give POINT with zeros.
	 */
	private static Anchor lineEquation(Point line1, Point line2)
	{
		Anchor result;
		Point compare;
		result = new Anchor();
		compare = new Point((line1.x - line2.x),(line1.y - line2.y));
		if (compare.x == 0 && compare.y == 0)
		{
			result.x = 0.0;
			result.y = 0.0;
			result.origin = LineKind.POINT;
		}
		else if (Math.abs(compare.x) >= Math.abs(compare.y))
		{
			if (compare.x == 0)
			{
				result.x = 0.0;
			}
			else
			{
				result.x = compare.y / ((double) compare.x);
			}
			result.y = line1.y - line1.x * result.x;
			result.origin = LineKind.HORIZONTAL;
		}
		else
		{
			if (compare.y == 0)
			{
				result.x = 0.0;
			}
			else
			{
				result.x = compare.x / ((double) compare.y);
			}
			result.y = line1.x - line1.y * result.x;
			result.origin = LineKind.VERTICAL;
		}
		return result;
	}

	/**
	 * Builds a six-point outline of the projected box from the front-left bottom edge around the
	 * top to the front-right bottom and hands it to clipPolygon.
	 */
	private void drawBox(Rect2 r, int z0, int z1)
	{
		Point[] points;
		Point tmpArg1;
		Point tmpArg2;
		points = new Point[6];
		points[0] = calc3DPosition(r.x,r.getBottom(),z0);
		points[1] = calc3DPosition(r.x,r.y,z0);
		tmpArg1 = calc3DPosition(r.x,r.y,z1);
		tmpArg2 = calc3DPosition(r.getRight(),r.y,z0);
		// Keeps whichever of the front-right-top and back-left-top corners is higher on screen
		// (smaller y), preferring the back-left one on a tie.
		if (tmpArg2.y >= tmpArg1.y)
		{
			tmpArg2 = tmpArg1;
		}
		points[2] = tmpArg2;
		points[3] = calc3DPosition(r.getRight(),r.y,z1);
		tmpArg1 = calc3DPosition(r.getRight(),r.getBottom(),z1);
		tmpArg2 = calc3DPosition(r.getRight(),r.y,z0);
		// Keeps whichever of the back-right-bottom and front-right-top corners lies further right.
		if (tmpArg2.x > tmpArg1.x)
		{
			tmpArg1 = tmpArg2;
		}
		points[4] = tmpArg1;
		points[5] = calc3DPosition(r.getRight(),r.getBottom(),z0);

		// When the front-right bottom projects left of the front-left bottom, the first point
		// takes its x and, if higher, the y of the front-right top.
		if (points[5].x < points[0].x)
		{
			points[0].x = points[5].x;
			if (tmpArg2.y < points[0].y)
			{
				points[0].y = tmpArg2.y;
			}
		}

		clipPolygon(points);
	}

	public static boolean isPointInRect(Point p, int left,
			int top, int right, int bottom)
	{
		return isPointInRoundRect(p,Rect2.ofCorners(left,top,right,bottom));
	}

	/**
	 * Six-point outline used for orthogonal views tilted past 90 degrees, running along the back
	 * edges (z1) between the front bottom corners.
	 */
	private void drawBoxBottom(Rect2 rect, int z0, int z1)
	{
		clipPolygon(new Point[] {calc3DPosition(rect.x,rect.getBottom(),z0),
calc3DPosition(rect.x,rect.getBottom(),z1),
calc3DPosition(rect.x,rect.y,z1),
calc3DPosition(rect.getRight(),rect.y,z1),
calc3DPosition(rect.getRight(),rect.y,z0),
calc3DPosition(rect.getRight(),rect.getBottom(),z0)});
	}

	public static boolean isClockwiseTriangle(Point[] points)
	{
		return isClockwise(points[0],points[1],points[2]);
	}

	public static Point centerPoint(Rect2 rect)
	{
		return new Point((rect.x + rect.getRight()) / 2,(rect.y + rect.getBottom()) / 2);
	}

	/**
	 * Grows a rectangle from the first point so each later point can push its left, right, top or
	 * bottom edge out; width and height are extents, not inclusive pixel counts. Example: (5,5),
	 * (2,8) gives (2,5) with width 3 and height 3. An empty array returns a default Rect2.
	 */
	public static Rect2 boundsOf(Point[] points)
	{
		int i;
		Rect2 gb;
		gb = new Rect2();
		if (points.length > 0)
		{
			gb.x = points[0].x;
			gb.width = 0;
			gb.y = points[0].y;
			gb.height = 0;
			i = 0;
			while(i < points.length)
			{
				if (points[i].x < gb.x)
				{
					// Moving the left edge recomputes the width from the old right edge so the
					// right edge stays put.
					gb.width = gb.getRight() - points[i].x;
					gb.x = points[i].x;
				}
				if (points[i].x > gb.getRight())
				{
					gb.width = gb.width + (points[i].x - gb.getRight());
				}
				if (points[i].y < gb.y)
				{
					gb.height = gb.getBottom() - points[i].y;
					gb.y = points[i].y;
				}
				if (points[i].y > gb.getBottom())
				{
					gb.height = gb.height + (points[i].y - gb.getBottom());
				}
				i++;
			}
		}
		return gb;
	}

	/**
	 * Integer division truncates the midpoint toward zero.
	 */
	public static int[] centerCoords(Rect2 rect)
	{
		return new int[] {(rect.getX() + rect.getRight()) / 2,(rect.getY() + rect.getBottom()) / 2};
	}

	// recalculates the rotation sines and cosines and the inverse projection terms
	@Override
	public void updateRotation()
	{
		double angleX;
		double angleY;
		double angleZ;
		// Orthogonal views use all-zero angles, so every sine is 0 and every cosine is 1.
		if (!this.settings.isOrthogonal())
		{
			angleX = -this.settings.getElevation();
			angleY = -this.settings.getRotation();
			angleZ = this.settings.getTilt();
		}
		else
		{
			angleZ = 0.0;
			angleY = 0.0;
			angleX = 0.0;
		}
		// Elevation feeds the Z pair, rotation the Y pair and tilt the X pair, converted from
		// degrees to radians.
		this.sinZ = Math.sin(angleX * 0.017453292519943295);
		this.cosZ = Math.cos(angleX * 0.017453292519943295);
		this.sinY = Math.sin(angleY * 0.017453292519943295);
		this.cosY = Math.cos(angleY * 0.017453292519943295);
		this.sinX = Math.sin(angleZ * 0.017453292519943295);
		this.cosX = Math.cos(angleZ * 0.017453292519943295);
		this.cosYSinX = this.cosY * this.sinX;
		// With all angles zero the two scale terms are 1 and the cross and depth terms are 0, so
		// unproject reduces to undoing the zoom.
		this.inverseScaleY = Math.max(1e-05, this.cosY * this.cosX);
		this.inverseScaleX = Math.max(1e-05, this.sinZ * this.sinY * this.sinX + this.cosZ
				* this.cosX);
		this.inverseCrossY = this.cosX * this.sinZ * this.sinY - this.cosZ * this.sinX;
		this.inverseDepthX = this.cosZ * this.sinY * this.sinX - this.cosX * this.sinZ;
		this.inverseDepthY = this.cosZ * this.cosX * this.sinY + this.sinZ * this.sinX;
		// no perspective by default
		this.usePerspective = false;
		this.perspective = 0.0;
		// Only a non-zero tilt makes the projection use its extra in-plane rotation branch.
		this.isTilted = angleZ != 0.0;
	}

	@Override
	public int textWidth(TextFont textFont, String text)
	{
		// Measures into the shared textSize, so the width must be read before another measurement.
		measureText(textSize, textFont, text);
		return textSize.width;
	}

	@Override
	public int stringWidth(String text)
	{
		return textWidth(this.font, text);
	}

	/**
	 * Point on a logarithmic spiral: the radius starts at the smaller half-size and is multiplied
	 * by e^(angle in radians * proportion). Example: angle 0 puts the point half the smaller side
	 * right of the center. Unlike ellipsePoint, the sine is added to y.
	 */
	@Override
	public PointD spiralPoint(Rect2 rect, double angle, double proportion)
	{
		Point center = rect.getCenter();
		double startRad = 3.141592653589793 * angle / 180.0;
		double halfWidth = rect.getWidth() / 2.0;
		double halfHeight = rect.getHeight() / 2.0;
		double radius = (halfWidth > halfHeight ? halfHeight : halfWidth) * Math.exp(startRad * proportion);
		double px = center.x + Math.cos(startRad) * radius;
		double centerY = center.y;
		double py = radius * Math.sin(startRad) + centerY;
		return new PointD(px, py);
	}

	@Override
	public PointD ellipsePoint(Rect2 rect, double angle, int smooth)
	{
		// Uses the polar form of an ellipse about its center, r = minor / sqrt(1 - e^2 * cos^2),
		// with the cosine swapped for the sine when the ellipse is taller than wide.
		Point center = rect.getCenter();
		double angleRad = 3.141592653589793 * angle / 180.0;
		double a = rect.getWidth() / 2.0;
		double b = rect.getHeight() / 2.0;
		boolean wider = a > b;
		double major;
		if (wider)
		{
			major = a;
		}
		else
		{
			major = b;
		}
		// After this b holds the smaller half-size and major the larger.
		if (!wider)
		{
			b = a;
		}
		// eccentricity
		double e = Math.sqrt(1.0 - b * b / (major * major));
		// Example: a 20 x 10 rect gives a = 10, b = 5, e^2 = 0.75; at 0 degrees r = 5 / sqrt(0.25)
		// = 10, at 90 degrees r = 5. A circle gives e = 0 and r equal to the radius.
		double r = b / Math.sqrt(1.0 - Math.pow(wider ? Math.cos(angleRad) : Math.sin(angleRad), 2.0) * (e * e));
		double px = center.x + Math.cos(angleRad) * r;
		double py = center.y - r * Math.sin(angleRad);
		PointD result;
		// A positive smooth is used as the z depth and projected through projectD.
		if (smooth > 0)
		{
			result = new PointD();
			projectD(result, px, py, smooth);
		}
		else
		{
			result = new PointD(px, py);
		}
		return result;
	}

	/**
	 * Parametric point on the ellipse in rect: x = mid + half-width * cos, y = mid -/+ half-height
	 * * sin. aHeightLeft adds the sine, otherwise it is subtracted. The midpoint is integer.
	 */
	@Override
	public PointD ellipseAnglePoint(Rect2 rect, double angle, int smooth, boolean aHeightLeft)
	{
		int[] mid = centerCoords(rect);
		int midX = mid[0];
		int midY = mid[1];
		double angleRad = 3.141592653589793 * angle / 180.0;
		double maxW = rect.getWidth() / 2.0;
		double maxH = rect.getHeight() / 2.0;
		double px = midX + maxW * Math.cos(angleRad);
		double py;
		if (aHeightLeft)
		{
			py = Math.sin(angleRad) * maxH + midY;
		}
		else
		{
			py = midY - Math.sin(angleRad) * maxH;
		}
		PointD result = new PointD();
		if (smooth > 0)
		{
			projectD(result, px, py, smooth);
		}
		else
		{
			result = new PointD(px, py);
		}
		return result;
	}

	/**
	 * Same parametric point as ellipseAnglePoint, but the center and radii come from ellipse.
	 */
	public PointD ellipseInfoPoint(EllipseInfo ellipse, double angle, int smooth, boolean aHeightLeft)
	{
		double angleRad = 3.141592653589793 * angle / 180.0;
		double px = ellipse.center.x + ellipse.radiusX * Math.cos(angleRad);
		double py;
		if (aHeightLeft)
		{
			double centerY = ellipse.center.y;
			double radiusY = ellipse.radiusY;
			py = centerY + Math.sin(angleRad) * radiusY;
		}
		else
		{
			double centerY = ellipse.center.y;
			double radiusY = ellipse.radiusY;
			py = centerY - Math.sin(angleRad) * radiusY;
		}
		PointD result;
		if (smooth > 0)
		{
			result = new PointD();
			projectD(result, px, py, smooth);
		}
		else
		{
			result = new PointD(px, py);
		}
		return result;
	}

	/**
	 * Scans the first count points, moving the left or top edge or stretching width or height,
	 * then adds one to width and height so a single point gives a 1 x 1 rectangle.
	 */
	public Rect2 polygonBounds(final int count, Point[] points)
	{
		int i;
		Rect2 rect;
		rect = new Rect2(points[0].x,points[0].y,0,0);
		i = 1;
		while(i < count)
		{
			if (points[i].x < rect.x)
			{
				rect.x = points[i].x;
			}
			else
			{
				if (points[i].x > rect.getRight())
				{
					rect.width = points[i].x - rect.x;
				}
			}
			if (points[i].y < rect.y)
			{
				rect.y = points[i].y;
			}
			else
			{
				if (points[i].y > rect.getBottom())
				{
					rect.height = points[i].y - rect.y;
				}
			}
			i++;
		}
		rect.width++;
		rect.height++;
		return rect;
	}

	/**
	 * Projects both corners at depth z and writes the result back into r, which is changed in
	 * place and returned.
	 */
	@Override
	public Rect2 projectRect(Rect2 r, int z)
	{
		Point LeftTop;
		Point RightBottom;
		LeftTop = projectCoords(r.x,r.y,z);
		RightBottom = projectCoords(r.getRight(),r.getBottom(),z);
		r.x = LeftTop.x;
		r.y = LeftTop.y;
		r.width = RightBottom.x - r.x;
		r.height = RightBottom.y - r.y;
		return r;
	}

	/**
	 * The index wraps modulo the palette length; negative indices are not handled.
	 */
	@Override
	public TeeColor colorAt(int index)
	{
		return this.colors[index % this.colors.length];
	}

	@Override
	public Point calc3DVertex(Point3D vertex)
	{
		return projectCoords(vertex.x, vertex.y, vertex.z);
	}

	@Override
	public Point calc3DPoint(Point p, int z)
	{
		return projectCoords(p.x, p.y, z);
	}

	@Override
	public abstract void moveTo(int x, int y);

	/**
	 * Plots one pixel in the pen color at the projected position.
	 */
	@Override
	public void drawShapeAt(int x, int y, int z)
	{
		Point p = projectCoords(x, y, z);
		setPixel(p.x, p.y, z, pen.getColor());
	}

	public void ellipse(int x0, int y0, int x1, int y1)
	{
		drawEllipse(x0, y0, x1, y1);
	}

	@Override
	public void pie(int x0, int y0, int x1, int y1, double startAngle, double endAngle)
	{
		// A filled slice of the ellipse in the box, angles in radians counter-clockwise from 3
		// o'clock, drawn as a polygon from the centre along the arc.
		double cx = (x0 + x1) * 0.5;
		double cy = (y0 + y1) * 0.5;
		double rx = (x1 - x0) * 0.5;
		double ry = (y1 - y0) * 0.5;
		// Example: a quarter turn (pi/2) gives round(64 * 0.5) = 32 steps and 34 polygon points.
		int steps = Math.max(2, Math.min(128, ChartUtils.round(64.0 * Math.abs(endAngle - startAngle) / Math.PI)));
		Point[] points = new Point[steps + 2];
		points[0] = new Point(ChartUtils.round(cx), ChartUtils.round(cy));
		for (int i = 0; i <= steps; i++)
		{
			double a = startAngle + (endAngle - startAngle) * i / steps;
			points[i + 1] = new Point(ChartUtils.round(cx + rx * Math.cos(a)), ChartUtils.round(cy - ry * Math.sin(a)));
		}
		polygon(points);
	}

	/**
	 * Builds one closed polygon for a ring slice: the outer arc runs forward in indices 1..parts
	 * and the inner arc is stored backward after it, with its first point at index 0.
	 */
	@Override
	public void donut(int x, int y, int xRadius, int yRadius, double startAngle, double endAngle, int holePercent)
	{
		Point[] tmpPathFront = new Point[256];
		double innerX = 0.01 * (holePercent * xRadius);
		double innerY = 0.01 * (holePercent * yRadius);
		// One segment per pi/128 of sweep, clamped to 2..128; a full turn of 2*pi gives 256,
		// clamped to 128.
		int partsFront = ChartUtils.round(128.0 * (endAngle - startAngle) / 3.141592653589793);
		if (partsFront < 2)
		{
			partsFront = 2;
		}
		else if (partsFront > 128)
		{
			partsFront = 128;
		}

		double angle = startAngle;
		// Dividing by parts - 1 makes the first and last points land exactly on the start and end
		// angles.
		double angleInc = (endAngle - startAngle) / (partsFront - 1);
		int k = 1;
		while(k <= partsFront)
		{
			double sinus = Math.sin(angle);
			double cosinus = Math.cos(angle);
			tmpPathFront[k] = new Point(ChartUtils.round(xRadius * cosinus) + x, y - ChartUtils.round(yRadius * sinus));
			// Example with 2 parts: k = 1 puts inner at 0 and outer at 1, k = 2 puts outer at 2
			// and inner at 3, giving inner start, outer start, outer end, inner end.
			int index = k == 1 ? 0 : partsFront * 2 - k + 1;
			tmpPathFront[index] = new Point(ChartUtils.round(cosinus * innerX) + x, y - ChartUtils.round(sinus * innerY));
			angle = angle + angleInc;
			k++;
		}

		polygon(copyPoints(tmpPathFront, partsFront * 2));
	}

	@Override
	public void line3D(int x0, int y0, int x1, int y1, int z)
	{
		linePoints(projectCoords(x0,y0,z), projectCoords(x1,y1,z));
	}

	@Override
	public void lineBetween3D(int x0, int y0, int z0, int x1, int y1, int z1)
	{
		linePoints(projectCoords(x0,y0,z0), projectCoords(x1,y1,z1));
	}

	@Override
	public void shadedShape(int x, int y, int offsetX, int offsetY, int left, int top, int right, int bottom,
			double startAngle, double endAngle, boolean darkSides, boolean vertical, int segments, int depth,
			ModeStyle style, boolean closed)
	{
		// The renderer is created with this canvas as both arguments and kept for later calls.
		if (shadedRenderer == null)
		{
			shadedRenderer = new ShadedRenderer(this, this);
		}
		// The x offset is added and the y offset subtracted.
		shadedRenderer.draw(x + offsetX, y - offsetY, left, top, right, bottom, startAngle, endAngle,
				darkSides, vertical, segments, depth, style, closed);
	}

	@Override
	public void cube(int left, int top, int right, int bottom, int z0, int z1, boolean aDarkSides)
	{
		// The brush color is saved because applyColor changes it for darker sides; it is put back
		// at the end.
		TeeColor color = brush.getColor();
		// Corners: 0 left-top-front, 1 right-top-front, 2 right-bottom-front, 3 right-top-back,
		// where front is z0 and back is z1.
		projectInto(boxCorners[0], left, top, z0);
		projectInto(boxCorners[1], right, top, z0);
		projectInto(boxCorners[2], right, bottom, z0);
		projectInto(boxCorners[3], right, top, z1);
		quad[0].setLocation(boxCorners[0]);
		quad[1].setLocation(boxCorners[1]);
		quad[2].setLocation(boxCorners[2]);
		projectInto(quad[3], left, bottom, z0);
		// If the front face winds positively it is drawn; otherwise the back face at z1 is drawn
		// in its place.
		if (quadCrossProduct() > 0.0)
		{
			drawQuad();
		}
		else
		{
			projectInto(quad[0], left, top, z1);
			projectInto(quad[1], right, top, z1);
			projectInto(quad[2], right, bottom, z1);
			projectInto(quad[3], left, bottom, z1);
			drawQuad();
		}
		// Right face: right-top-front, right-top-back, right-bottom-back, right-bottom-front,
		// drawn only when it winds positively, darkened with depth 128.
		projectInto(quad[2], right, bottom, z1);
		quad[0].setLocation(boxCorners[1]);
		quad[1].setLocation(boxCorners[3]);
		quad[3].setLocation(boxCorners[2]);
		if (quadCrossProduct() > 0.0)
		{
			if (aDarkSides)
			{
				applyColor(color, 128);
			}
			drawQuad();
		}
		// Left face: its winding is tested around quad[0] with the same sign rule, and it is
		// darkened like the right face.
		quad[0].setLocation(boxCorners[0]);
		projectInto(quad[1], left, top, z1);
		projectInto(quad[2], left, bottom, z1);
		projectInto(quad[3], left, bottom, z0);
		if ((quad[3].x - quad[0].x) * (quad[1].y - quad[0].y) - (quad[1].x - quad[0].x) * (quad[3].y - quad[0].y) > 0.0)
		{
			if (aDarkSides)
			{
				applyColor(color, 128);
			}
			drawQuad();
		}
		// Top face: winding is checked from corners 0, 1 and 3 before filling the quad; darkened
		// with depth 64.
		projectInto(quad[3], left, top, z1);
		if ((boxCorners[0].x - boxCorners[1].x) * (boxCorners[3].y - boxCorners[1].y)
				- (boxCorners[3].x - boxCorners[1].x) * (boxCorners[0].y - boxCorners[1].y) > 0.0)
		{
			quad[0].setLocation(boxCorners[0]);
			quad[1].setLocation(boxCorners[1]);
			quad[2].setLocation(boxCorners[3]);
			if (aDarkSides)
			{
				applyColor(color, 64);
			}
			drawQuad();
		}
		// Bottom face: its vertices run in the opposite order to the top's, so it is drawn when
		// the cross product is negative.
		projectInto(quad[0], left, bottom, z0);
		projectInto(quad[2], right, bottom, z1);
		projectInto(quad[1], left, bottom, z1);
		quad[3].setLocation(boxCorners[2]);
		if (quadCrossProduct() < 0.0)
		{
			if (aDarkSides)
			{
				applyColor(color, 64);
			}
			drawQuad();
		}
		brush.setColor(color);
	}

	@Override
	public void ellipse3D(int x0, int y0, int x1, int y1, int z, boolean drawborder)
	{
		Point p0 = projectCoords(x0,y0,z);
		Point p1 = projectCoords(x1,y1,z);
		ellipse(p0.x,p0.y,p1.x,p1.y);
	}

	@Override
	public void drawEllipse(int x0, int y0, int x1, int y1, boolean drawBorder)
	{
		ellipse(x0,y0,x1,y1);
	}

	@Override
	public void textOut3D(int x, int y, int z, String aText)
	{
		// Writes into the shared textPoint, then draws it as 2D text.
		projectInto(textPoint,x,y,z);
		// In a shadowed 3D view the font size is scaled by shadowZoom, at least 1, on the shared
		// font and is not restored here.
		if (this.isShadowed && this.shadowZoom != -1.0)
		{
			double normalSize = this.font.getSize() * chart.getSettings().getScale() * 0.01;
			int newFontSize = (int) Math.max(1.0, this.shadowZoom * normalSize);
			if (normalSize != newFontSize)
			{
				this.font.setFontSize(newFontSize);
			}

		}
		textOutPoint(textPoint,aText);
	}

	@Override
	public void rotatedText3D(int x, int y, int z, String text, double angle)
	{
		rotatedTextPoint(projectCoords(x,y,z), text, angle);
	}

	@Override
	public void textOut(int x, int y, String text)
	{
		TextFont textFont;
		Offset offset;
		textFont = getFont();
		// The shadow is drawn first so the main text is painted over it.
		if (textFont.hasShadow())
		{
			offset = textFont.getShadow();
			rotatedText(offset.getX() + x, offset.getY() + y, text, offset.getAngle());
		}
		fillText(x, y, text, textFont.getFill());
	}

	@Override
	public void rotatedText(int x, int y, String text, double degree)
	{
		rotateLabel(x, y, text, degree);
	}

	protected abstract void fillText(int left, int top, String text, ShapeBrush fill);

	@Override
	public void planeFromPoints(int z, int z2, Point[] points)
	{
		// The first two points are projected at depth z and the last two at z2.
		projectInto(quad[0],points[0].x,points[0].y,z);
		projectInto(quad[1],points[1].x,points[1].y,z);
		projectInto(quad[2],points[2].x,points[2].y,z2);
		projectInto(quad[3],points[3].x,points[3].y,z2);
		drawQuad();
	}

	@Override
	public void calcProjection(int depth, Rect2 r)
	{
		// The origin is the center of r plus the origin offset, and its depth is half the total
		// depth. This must follow initProjection, since it reads settings and calcPerspective
		// reads shadowZoom.
		originX = (int) (r.x + r.width * 0.5 + getOriginOffset().x);
		originY = (int) (r.y + r.height * 0.5 + getOriginOffset().y);
		originZ = (int) (depth * 0.5 + getOriginOffset().z);
		projectedOriginX = originX + settings.getOffsetX();
		projectedOriginY = originY + settings.getOffsetY();
		calcPerspective(r);
	}

	@Override
	public void initProjection(ChartSettings aSettings, Rect2 r, int depth)
	{
		double aO;
		this.bounds = r;
		this.setSettings(aSettings);
		this.shadowZoom = 1.0;
		// zSignX and tiltTangent are set only for 3D orthogonal views; shadowZoom stays 1.0 in 2D.
		if (this.is3D)
		{
			if (this.orthogonal)
			{
				aO = this.settings.getTiltAngle();
				if (aO > 90.0)
				{
					// when orthogonal and tilting more than 90 then invert X
					this.zSignX = -1.0;
					aO = 180.0 - aO;
				}
				else
				{
					this.zSignX = 1.0;
				}
				double ang = this.settings.getTiltAngle() * 0.017453292519943295;
				double cst = Math.cos(ang);
				// The tangent is replaced by 1.0 when the cosine is below 0.01, which covers
				// angles near 90 degrees and any angle past it. Example: 45 degrees gives 1, so
				// each unit of depth lifts a point by one unit.
				this.tiltTangent = !(cst < 0.01) ? Math.sin(ang) / cst : 1.0;
			}
			this.shadowZoom = this.settings.getZoom() * 0.01;
			this.isShadowed = this.settings.hasShadow();
		}
		// Runs last so the rotation sees the settings just stored.
		this.updateRotation();
	}

	@Override
	public void frame3D(Side side, Rect2 rect, int bwidth,
			TeeColor topColor, TeeColor backColor)
	{
		Pen pen1;
		Pen pen2;

		// RAISED draws top and left in topColor; otherwise the two colors swap.
		if (side == Side.RAISED)
		{
			pen1 = new Pen(topColor);
			pen2 = new Pen(backColor);
		}
		else
		{
			pen1 = new Pen(backColor);
			pen2 = new Pen(topColor);
		}

		// One outline per unit of width; rect is changed by shrink(-1,-1) after each pass and
		// stays changed for the caller.
		while(bwidth > 0)
		{
			bwidth--;
			drawRectOutline(rect,pen1,pen2);
			rect.shrink(-1,-1);
		}
	}

	public abstract void measureText(PointPair aResults,
			TextFont aFont, String aText);

	/**
	 * Double-precision version of projectInto. Outside 3D the input is returned unchanged.
	 * Orthogonal example: zoom 1, zSignX 1, tiltTangent 1, origin (100,100), projected origin
	 * (110,100) maps (120,100) at z 10 to x = 20 + 10 + 110 = 140 and y = 0 - 10 + 100 = 90.
	 */
	public void projectD(PointD point, double x, double y, double z)
	{
		point.x = x;
		point.y = y;
		if (orthogonal)
		{
			point.x = this.shadowZoom * (x - originX + zSignX * z) + projectedOriginX;
			point.y = this.shadowZoom * (y - originY - tiltTangent * z) + projectedOriginY;
		}
		else if (is3D)
		{
			double dz = z - originZ;
			double dx = x - originX;
			double dy = y - originY;
			// shY is the depth after rotating about the vertical axis; with perspective it shrinks
			// the zoom for points further back.
			double shY = cosY * dz - sinY * dx;

			// Z zoom factor
			double zf = shadowZoom;
			if (usePerspective)
			{
				zf /= 1.0 + perspective * (cosZ * shY + sinZ * dy);
			}

			// The tilt branch rotates the result by the tilt angle within the screen plane.
			if (isTilted)
			{
				double rotX = dx * cosY;
				double shX = dz * sinY + rotX;
				double shZ = cosZ * dy - sinZ * shY;
				point.x = (cosX * shX - sinX * shZ) * zf + projectedOriginX;
				double tiltY = shZ * cosX;
				point.y = zf * (shX * sinX + tiltY) + projectedOriginY;
			}
			else
			{
				double rotX = dx * cosY;
				point.x = (dz * sinY + rotX) * zf + projectedOriginX;
				point.y = zf * (cosZ * dy - sinZ * shY) + projectedOriginY;
			}
		}
	}

	/**
	 * Same as projectD but with integer deltas from the origin.
	 */
	public void projectDInt(PointD point, int x, int y, int z)
	{
		point.x = x;
		point.y = y;
		if (orthogonal)
		{
			point.x = this.shadowZoom * (x - originX + zSignX * z) + projectedOriginX;
			point.y = this.shadowZoom * (y - originY - tiltTangent * z) + projectedOriginY;
		}
		else if (is3D)
		{
			int dz = z - originZ;
			int dx = x - originX;
			int dy = y - originY;
			double shY = dz * cosY - dx * sinY;

			// Z zoom factor
			double zf = shadowZoom;
			if (usePerspective)
			{
				zf /= 1.0 + perspective * (cosZ * shY + dy * sinZ);
			}

			if (isTilted)
			{
				double rotX = dx * cosY;
				double shX = dz * sinY + rotX;
				double shZ = dy * cosZ - shY * sinZ;
				point.x = (cosX * shX - sinX * shZ) * zf + projectedOriginX;
				double tiltY = shZ * cosX;
				point.y = zf * (shX * sinX + tiltY) + projectedOriginY;
			}
			else
			{
				double rotX = dx * cosY;
				point.x = (dz * sinY + rotX) * zf + projectedOriginX;
				point.y = zf * (dy * cosZ - shY * sinZ) + projectedOriginY;
			}
		}
	}

	@Override
	public void fillRectangle(Rect2 rect)
	{
		// Hides the pen for drawRectangle so only the fill is drawn, then restores its visibility.
		boolean outline = pen.isVisible();
		pen.setVisible(false);
		drawRectangle(rect);
		pen.setVisible(outline);
	}

	@Override
	public void drawRectShape(Rect2 rect, int xValue, int yValue, int startValue, int endValue)
	{
		RectShape shape = new RectShape();
		shape.rect = rect;
		shape.xValue = xValue;
		shape.yValue = yValue;
		shape.startValue = startValue;
		shape.endValue = endValue;
		shape.draw(this);
	}

	@Override
	public void cubeRect(Rect2 rect, int z0, int z1, boolean darkSides)
	{
		cube(rect.x, rect.y, rect.getRight(), rect.getBottom(), z0, z1, darkSides);
	}

	@Override
	public void rectangleWithMode(Rect2 rect, int z, boolean outline)
	{
		if (outline)
		{
			rectangleBounds(rect);
		}
		else
		{
			fillRectangle(rect);
		}
	}

	@Override
	public void drawImageMode(Rect2 rect, Measurable image, ImageMode mode, boolean transparent)
	{
		// TILE and STRETCH draw nothing in this method. CENTER shifts the image into the middle,
		// e.g. a 40-wide image in a 100-wide rect moves right by 30; NORMAL keeps the top-left
		// corner; any other mode draws into rect unchanged.
		if (mode != ImageMode.TILE && mode != ImageMode.STRETCH)
		{
			int imageWidth = image.measureWidth(null);
			int imageHeight = image.measureHeight(null);
			Rect2 target = new Rect2(rect);
			if (mode == ImageMode.CENTER)
			{
				target.x += (rect.width - imageWidth) / 2;
				target.y += (rect.height - imageHeight) / 2;
				target.width = imageWidth;
				target.height = imageHeight;
			}
			else if (mode == ImageMode.NORMAL)
			{
				target.width = imageWidth;
				target.height = imageHeight;
			}
			drawImage(target, image, transparent);
		}
	}

	@Override
	public abstract void drawImage(Rect2 rect, Measurable image, boolean transparent);

	@Override
	public void triangleVertices(Triangle3D triangle)
	{
		polygon(new Point[] {calc3DVertex(triangle.p0), calc3DVertex(triangle.p1), calc3DVertex(triangle.p2)});
	}

	@Override
	public void setBrush(ShapeBrush value)
	{
		// A null brush is ignored; otherwise its settings are assigned into the existing brush
		// object.
		if (value != null)
		{
			brush.assign(value);
		}
	}

	@Override
	public void setFont(TextFont value)
	{
		font.assign(value);
	}

	@Override
	public void setPen(Pen value)
	{
		if (value != null)
		{
			pen.assign(value);
		}
	}

	protected abstract void penLine(Pen linePen, Point from, Point to);

	@Override
	public void setBrushColor(TeeColor color)
	{
		brush.setColor(color);
	}

	@Override
	public void setClipMode(ClipMode mode)
	{
		clipStack.mode = mode;
	}

	@Override
	public void moveToPoint(Point p)
	{
		moveTo(p.x,p.y);
	}

	// projects the 3D coordinates into the given point
	@Override
	public void projectInto(Point point, int x2, int y2, int z)
	{
		// Outside 3D the coordinates pass through unchanged. Results are truncated to int before
		// adding the projected origin. With all angles zero shY equals dz, so depth has no visible
		// effect unless perspective is on.
		point.x = x2;
		point.y = y2;
		if (orthogonal)
		{
			point.x = (int) (this.shadowZoom * (x2 - originX + zSignX * z)) + projectedOriginX;
			point.y = (int) (this.shadowZoom * (y2 - originY - tiltTangent * z)) + projectedOriginY;
		}
		else if (is3D)
		{
			int dz = z - originZ;
			int dx = x2 - originX;
			int dy = y2 - originY;
			double shY = dz * cosY - dx * sinY;

			// Z zoom factor
			double zf = shadowZoom;
			if (usePerspective)
			{
				zf /= 1.0 + perspective * (cosZ * shY + dy * sinZ);
			}

			if (isTilted)
			{
				double rotX = dx * cosY;
				double shX = dz * sinY + rotX;
				double shZ = dy * cosZ - shY * sinZ;
				point.x = (int) ((cosX * shX - sinX * shZ) * zf) + projectedOriginX;
				double tiltY = shZ * cosX;
				point.y = (int) (zf * (shX * sinX + tiltY)) + projectedOriginY;
			}
			else
			{
				double rotX = dx * cosY;
				point.x = (int) ((dz * sinY + rotX) * zf) + projectedOriginX;
				point.y = (int) (zf * (dy * cosZ - shY * sinZ)) + projectedOriginY;
			}
		}
	}

	@Override
	public void linePoints(Point p0, Point p1)
	{
		line(p0.x,p0.y,p1.x,p1.y);
	}

	/**
	 * A wall between p0 and p1 spanning depths z0 to z1.
	 */
	public void plane(Point p0, Point p1, int z0, int z1)
	{
		projectInto(quad[0],p0.x,p0.y,z0);
		projectInto(quad[1],p1.x,p1.y,z0);
		projectInto(quad[2],p1.x,p1.y,z1);
		projectInto(quad[3],p0.x,p0.y,z1);
		drawQuad();
	}

	@Override
	public void quadAtZ(Point r1, Point r2, Point r3, Point r4, int z)
	{
		projectInto(quad[0],r1.x,r1.y,z);
		projectInto(quad[1],r2.x,r2.y,z);
		projectInto(quad[2],r3.x,r3.y,z);
		projectInto(quad[3],r4.x,r4.y,z);
		drawQuad();
	}

	public void textOutPoint(Point p, String text)
	{
		textOut(p.x, p.y, text);
	}

	public void rotatedTextPoint(Point p, String text, double angle)
	{
		rotatedText(p.x,p.y,text,angle);
	}

	@Override
	public void setEnableColor(boolean paint)
	{
		// The returned value replaces the flag.
		enableColor = setBooleanProperty(enableColor, paint);
	}

	@Override
	public void pyramid(boolean vertical, int left, int top, int right, int bottom, int z0,
			int z1, boolean darkSides)
	{
		TeeColor colorResult;
		// The starting color comes from the brush color in both branches.
		if (brush.getVisible())
		{
			colorResult = brush.getColor();
		}
		else
		{
			colorResult = this.getBrushColor();
		}

		if (vertical)
		{
			// Vertical: front face, then left and back faces only when the apex points up and the
			// back-left base corner projects above the apex, with the right side darkened at depth
			// 128.
			if (top != bottom)
			{
				Point baseLeft = calc3DPosition(left,bottom,z0);
				Point baseRight = calc3DPosition(right,bottom,z0);
				Point apex = calc3DPosition((left + right) / 2,top,(z0 + z1) / 2);
				triangle(baseLeft,apex,baseRight);
				Point backLeft = calc3DPosition(left,bottom,z1);
				if (top < bottom && backLeft.y < apex.y)
				{
					triangle(baseLeft,apex,backLeft);
				}
				if (darkSides)
				{
					applyColor(colorResult,128);
				}
				Point backRight = calc3DPosition(right,bottom,z1);
				triangle(baseRight,apex,backRight);
				if (top < bottom && backLeft.y < apex.y)
				{
					triangle(apex,backLeft,backRight);
				}
			}
			// An upside-down or flat pyramid (top at or below bottom) also draws its base at the
			// bottom y, darkened at depth 64.
			if (top >= bottom)
			{
				if (darkSides)
				{
					applyColor(colorResult,64);
				}
				floorPlane(left,bottom,right,z0,z1);
			}
		}
		else
		{
			// Horizontal: base at x = left, apex at x = right, mid-height and mid-depth; the front
			// and top faces are drawn, and the base plane only when left >= right. The color set
			// by applyColor is left on the brush after return.
			if (left != right)
			{
				Point baseTop = calc3DPosition(left,top,z0);
				Point baseBottom = calc3DPosition(left,bottom,z0);
				Point apex = calc3DPosition(right,(top + bottom) / 2,(z0 + z1) / 2);
				triangle(baseTop,apex,baseBottom);

				if (darkSides)
				{
					applyColor(colorResult,64);
				}
				triangle(baseTop,apex,calc3DPosition(left,top,z1));
			}
			if (left >= right)
			{
				if (darkSides)
				{
					applyColor(colorResult,128);
				}
				sidePlane(left,top,bottom,z0,z1);
			}
		}
	}

	@Override
	public void pyramidRect(boolean vertical, Rect2 rect, int z0, int z1,
			boolean darkSides)
	{
		pyramid(vertical, rect.x, rect.y, rect.getRight(), rect.getBottom(), z0, z1, darkSides);
	}

	@Override
	public void cone(boolean vertical, Rect2 r, int z0, int z1, boolean darkSides, int percent)
	{
		drawCylinderSurface(vertical, r, z0, z1, darkSides, percent);
	}

	@Override
	public void arrow(boolean closed, Point from, Point to, int headWidth,
			int headHeight, int z)
	{
		// dy is from.y - to.y, so the sine is positive when the arrow points toward smaller y.
		int dx = to.x - from.x;
		int dy = from.y - to.y;
		double length = Math.sqrt(dx * dx + dy * dy);
		if (length > 0.0)
		{
			ArrowHead head = new ArrowHead();
			head.z = z;
			head.owner = this;
			// The head length is capped at the arrow's length; a zero-length arrow draws nothing.
			int size = Math.min(ChartUtils.round(length), headHeight);
			head.sin = dy / length;
			head.cos = dx / length;
			// The tip is expressed in a frame rotated by the arrow direction; head.x and head.y
			// are set in that frame and head.toPoint turns them into points.
			double tipX = to.x * head.cos - to.y * head.sin;
			double tipY = to.x * head.sin + to.y * head.cos;
			head.x = tipX - size;
			head.y = tipY - headWidth * 0.5;
			Point p1 = head.toPoint();
			head.y = headWidth * 0.5 + tipY;
			Point p2 = head.toPoint();
			// Closed arrows become one 7-point polygon whose shaft is half the head width; open
			// arrows draw the shaft and two barbs from the tip.
			if (closed)
			{
				double over = headWidth * 0.25;
				head.y = tipY - over;
				Point innerLeft = head.toPoint();
				head.y = tipY + over;
				Point innerRight = head.toPoint();
				head.x = from.x * head.cos - from.y * head.sin;
				head.y = tipY - over;
				Point tailLeft = head.toPoint();
				head.y = tipY + over;
				polygon(new Point[] {head.toPoint(), tailLeft, innerLeft, p1, calc3DPoint(to, z), p2, innerRight});
			}
			else
			{
				moveToPoint3D(from,z);
				lineToPoint3D(to,z);
				lineToPoint3D(p2,z);
				moveToPoint3D(to,z);
				lineToPoint3D(p1,z);
			}
		}
	}

	@Override
	public void polygon3D(Point3D[] vertices)
	{
		Point[] result;
		result = new Point[vertices.length];
		int k = 0;
		while(k < vertices.length)
		{
			result[k] = calc3DVertex(vertices[k]);
			k++;
		}
		polygon(result);
	}

	@Override
	public void polygonD(PointD[] points)
	{
		drawPolygonD(points);
	}

	@Override
	public void polygonDCount(PointD[] points, int aCount)
	{
		polygonDCopy(points, aCount);
	}

	@Override
	public void setColors(TeeColor[] values)
	{
		// The values are copied into a new array, so later changes to the caller's array do not
		// change the palette.
		this.colors = new TeeColor[values.length];
		int pad = 0;
		while(pad < values.length)
		{
			colors[pad] = values[pad];
			pad++;
		}
	}

	@Override
	public void polygon(Point[] points)
	{
		drawPolygon(points);
	}

	@Override
	public Point[] rotateRect(Rect2 r, double angle)
	{
		Point center;
		double rad;
		double sin;
		double cos;
		center = r.getCenter();
		rad = 0.017453292519943295 * angle;
		sin = Math.sin(rad);
		cos = Math.cos(rad);
		// Moves r, in place, to be relative to its own center, then rotates each corner and adds
		// the center back. Example: angle 0 returns the original corners.
		r.offset(-center.x,-center.y);
		return new Point[] {rotatePoint(r.x, r.y, center, cos, sin),
rotatePoint(r.getRight(),r.y,center,cos,sin),
rotatePoint(r.getRight(),r.getBottom(),center,cos,sin),
rotatePoint(r.x,r.getBottom(),center,cos,sin)};
	}

	@Override
	public int charWidth(TextFont textFont)
	{
		return textWidth(textFont,"W");
	}

	@Override
	public int textHeight(TextFont textFont, String text)
	{
		measureText(textSize, textFont, text);
		return textSize.height;
	}

	@Override
	public int stringHeight(String text)
	{
		return textHeight(font, text);
	}

	public PointD pointOnEllipse(Rect2 rect, double angle)
	{
		return ellipseAnglePoint(rect,angle,0,false);
	}

	public Point vertexToPoint(Point3D vertex)
	{
		return projectCoords(vertex.x, vertex.y, vertex.z);
	}

	public Point pointAtZ(Point p, int z)
	{
		return projectCoords(p.x, p.y, z);
	}

	@Override
	public void drawSymbolAt(int x, int y, int z)
	{
		drawShapeAt(x, y, z);
	}

	protected void ellipseFilled(int x1, int y1, int x2, int y2)
	{
		drawEllipse(x1, y1, x2, y2);
	}

	@Override
	public void rectangle3D(int x1, int y1, int x2, int y2, int z)
	{
		rectanglePoints(projectCoords(x1,y1,z), projectCoords(x2,y2,z));
	}

	public void ellipseRect3D(int x1, int y1, int x2, int y2, int z, boolean drawBorder)
	{
		Point p0 = projectCoords(x1,y1,z);
		Point p1 = projectCoords(x2,y2,z);
		ellipseRect(Rect2.ofCorners(p0.x,p0.y,p1.x,p1.y),z,drawBorder);
	}

	@Override
	public void circle(int x, int y, int z, int radius, boolean filledCircle)
	{
		if (filledCircle)
		{
			ellipseRect3D(x - radius, y - radius, x + radius, y + radius, z, true);
		}
		else
		{
			ellipseOutline(x - radius, y - radius, x + radius, y + radius);
		}
	}

	@Override
	public void polygonAtZ(int z, Point[] points)
	{
		int i;
		i = 0;
		while(i < points.length)
		{
			// The caller's array is overwritten with the projected points.
			points[i] = calc3DPoint(points[i],z);
			i++;
		}
		polygon(points);
	}

	@Override
	public abstract void clipRectangle(Rect2 rect);

	@Override
	public void pieRect(Rect2 rect, double startAngle, double endAngle)
	{
		pie(rect.getX(), rect.getY(), rect.getRight(), rect.getBottom(), startAngle, endAngle);
	}

	@Override
	public void clipCube(Rect2 aRect, int aStartZ, int aEndZ)
	{
		Point LeftTop;
		Point RightBottom;
		if (this.is3D)
		{
			// For elevation 270 with rotation 270 or 360, clips to the rectangle between the
			// projected left-top-front and right-top-back corners.
			if (this.settings.getElevation() == 270 && (this.settings.getRotation() == 270 || this.settings.getRotation() == 360))
			{
				LeftTop = calc3DPosition(aRect.x, aRect.y, aStartZ);
				RightBottom = calc3DPosition(aRect.getRight(), aRect.y, aEndZ);
				clipRectangleCorners(LeftTop.x, LeftTop.y, RightBottom.x, RightBottom.y);
			}
			else if (this.orthogonal)
			{
				if (this.settings.getTiltAngle() > 90)
				{
					drawBoxBottom(aRect, aStartZ, aEndZ);
				}
				else
				{
					drawBox(aRect, aStartZ, aEndZ);
				}
			}
			else if (this.settings.getRotation() >= 270)
			{
				drawBox(aRect, aStartZ, aEndZ);
			}
		}
		else
		{
			// In 2D the clip is inset by one pixel on each side.
			clipRectangleCorners(aRect.x + 1, aRect.y + 1, aRect.getRight() - 1, aRect.getBottom() - 1);
		}
	}

	@Override
	public void ellipseRect(Rect2 rect, int z, boolean drawBorder)
	{
		// drawBorder true fills the ellipse; false draws only its outline.
		if (drawBorder)
		{
			ellipseFilled(rect.x,rect.y,rect.getRight(),rect.getBottom());
		}
		else
		{
			ellipseOutline(rect.x,rect.y,rect.getRight(),rect.getBottom());
		}
	}

	@Override
	public void lineToPoint(Point p0)
	{
		lineTo(p0.x,p0.y);
	}

	public void rectanglePoints(Point p0, Point p1)
	{
		rectangle(p0.x,p0.y,p1.x,p1.y);
	}

	@Override
	public void linePoints3D(Point p0, Point p1, int z)
	{
		line3D(p0.x,p0.y,p1.x,p1.y,z);
	}

	public void triangle(Point p0, Point p1, Point p2)
	{
		polygon(new Point[] {p0,
p1,
p2});
	}

	@Override
	public void triangle3D(Point p0, Point p1, Point p2, int z)
	{
		triangle(calc3DPosition(p0.x,p0.y,z),calc3DPosition(p1.x,p1.y,z),calc3DPosition(p2.x,p2.y,z));
	}

	@Override
	public void setGraphics(Object o)
	{
	}

	@Override
	public void setEnableBrush(boolean paint)
	{
		enableBrush = setBooleanProperty(enableBrush, paint);
	}

	@Override
	public void coneCorners(boolean vertical, int left, int top, int right, int bottom,
			int z0, int z1, boolean darkSides)
	{
		drawCylinderSurface(vertical, Rect2.ofCorners(left,top,right,bottom), z0, z1, darkSides, 0);
	}

	@Override
	public void cylinder(boolean vertical, Rect2 rect, int z0, int z1, boolean darkSides)
	{
		drawCylinderSurface(vertical,rect,z0,z1,darkSides,100);
	}

	/**
	 * Copies the first size points into new PointD objects so the polygon gets an array of exactly
	 * that length that the caller cannot later change.
	 */
	public void polygonDCopy(PointD[] path, int size)
	{
		PointD[] smpath;
		int k;
		smpath = new PointD[size];
		k = 0;
		while(k < size)
		{
			smpath[k] = new PointD(path[k].x,path[k].y);
			k++;
		}
		polygonD(smpath);
	}

	@Override
	public abstract void clipPolygon(Point[] points);

	@Override
	public Point[] rectCorners3D(Rect2 aZRect, int aZ)
	{
		return new Point[] {calc3DPoint(aZRect.getLocation(),aZ),
calc3DPosition(aZRect.getRight(),aZRect.getY(),aZ),
calc3DPosition(aZRect.getRight(),aZRect.getBottom(),aZ),
calc3DPosition(aZRect.getX(),aZRect.getBottom(),aZ)};
	}

	@Override
	public Rect2 rectBounds3D(Rect2 r, int z)
	{
		// Bounding rectangle of the rectangle's four projected corners, one larger in each
		// direction than their extent.
		return polygonBounds(4,rectCorners3D(r,z));
	}

	@Override
	public Point calc3DCoords(int x, int y, int z)
	{
		return projectCoords(x, y, z);
	}

	@Override
	public void setXCenter(int value)
	{
		this.originX = value;
	}

	@Override
	public abstract void lineTo(int x1, int y1);

	/** The height of a line of text in the current font. */
	@Override
	public int getTextMargin()
	{
		return getFontHeight();
	}

	@Override
	public void rectangle(int x1, int y1, int x2, int y2)
	{
		drawRectangle(Rect2.ofCorners(x1, y1, x2, y2));
	}

	@Override
	public void sidePlane(int aLeftX, int aTopY, int aBottomY, int aZ0, int aZ1)
	{
		projectInto(quad[0],aLeftX,aTopY,aZ0);
		projectInto(quad[1],aLeftX,aTopY,aZ1);
		projectInto(quad[2],aLeftX,aBottomY,aZ1);
		projectInto(quad[3],aLeftX,aBottomY,aZ0);
		drawQuad();
	}

	@Override
	public void smoothCurve3D(int z, Point[] p)
	{
		drawSmoothPath(z,true,p);
	}

	@Override
	public void moveToVertex(Point3D vertex)
	{
		moveToPoint(vertexToPoint(vertex));
	}

	@Override
	public void moveToPoint3D(Point p, int z)
	{
		moveToPoint(pointAtZ(p,z));
	}

	@Override
	public void setSmoothing(boolean enabled)
	{
	}

	// converts a screen position at the given depth back to 3D coordinates
	@Override
	public Point unproject(int x, int y, int z)
	{
		if (shadowZoom != 0.0)
		{
			double scale = 1.0 / shadowZoom;
			if (orthogonal)
			{
				x = ChartUtils.round((x - projectedOriginX) * scale - zSignX * z) + originX;
				y = ChartUtils.round((y - projectedOriginY) * scale + tiltTangent * z) + originY;
			}
			else if (is3D && inverseScaleX != 0.0 && inverseScaleY != 0.0)
			{
				// newX holds the result so the y formula still reads the original screen x.
				int dz = z - originZ;
				int newX = ChartUtils.round(((x - projectedOriginX) * scale - dz * inverseDepthX
						- (y - originY) * cosYSinX) / inverseScaleX) + originX;
				y = ChartUtils.round((scale * (y - projectedOriginY) - dz * inverseDepthY
						- (x - originX) * inverseCrossY) / inverseScaleY) + originY;
				x = newX;
			}
		}
		return new Point(x, y);
	}

	@Override
	public void setYCenter(int value)
	{
		this.originY = value;
	}

	@Override
	public abstract void line(int x1, int y1, int x2, int y2);

	@Override
	public void floorPlane(int aLeftX, int aLeftY, int aRightX, int aZ0, int aZ1)
	{
		projectInto(quad[0],aLeftX,aLeftY,aZ0);
		projectInto(quad[1],aRightX,aLeftY,aZ0);
		projectInto(quad[2],aRightX,aLeftY,aZ1);
		projectInto(quad[3],aLeftX,aLeftY,aZ1);
		drawQuad();
	}

	@Override
	public void polylineAtZ(int z, Point[] p)
	{
		// Projects every point first, then draws each consecutive pair as a segment; fewer than
		// two points draw nothing.
		int sm;
		Point[] rp;
		int p1;
		sm = p.length;
		rp = new Point[sm];
		p1 = 0;
		while(p1 < sm)
		{
			rp[p1] = calc3DPoint(p[p1],z);
			p1++;
		}
		p1 = 1;
		while(p1 < sm)
		{
			linePoints(rp[p1 - 1],rp[p1]);
			p1++;
		}
	}

	@Override
	public void lineToVertex(Point3D vertex)
	{
		lineToPoint(vertexToPoint(vertex));
	}

	@Override
	public void rectangleBounds(Rect2 r)
	{
		rectangle(r.x,r.y,r.getRight(),r.getBottom());
	}

	@Override
	public void rectangleZ(Rect2 r, int z)
	{
		rectangle3D(r.x,r.y,r.getRight(),r.getBottom(),z);
	}

	@Override
	public void lineToPoint3D(Point p, int z)
	{
		lineTo3D(p.x,p.y,z);
	}

	// reorders the points into their convex hull and returns the count of hull points
	@Override
	public int convexHull(Point[] points)
	{
		int maxX = 10000000;
		int result = 0;
		// Exactly three points are returned as they are; fewer than three return 0.
		if (points.length == 3)
		{
			result = 3;
		}
		else if (points.length >= 3)
		{
			int last = points.length - 1;
			int p = last - 1;
			int start = 0;
			int minY = 10000000;
			// find the point with minimum y
			for (int k = 0; k <= last; k++)
			{
				// Finds the point with the smallest y, moves the last point into its slot and
				// keeps it aside as key.
				if (points[k].y == minY)
				{
					if (points[k].x > maxX)
					{
						maxX = points[k].x;
						start = k;
					}
				}
				else if (points[k].y < minY)
				{
					minY = points[k].y;
					maxX = points[k].x;
					start = k;
				}
			}
			Point key = points[start];
			points[start] = points[last];
			// Sorts the remaining points by dx / distance from key, a cosine of the direction to
			// key, with coincident points given 0.
			double[] dev = new double[p + 1];
			for (int k = 0; k <= p; k++)
			{
				int dx = key.x - points[k].x;
				int dy = key.y - points[k].y;
				double dist = Math.sqrt(dy * dy + dx * dx);
				dev[k] = dist == 0.0 ? 0.0 : dx / dist;
			}
			quickSortPoints(points,dev,0,p);
			// now find convex points only
			int k = 1;
			do
			{
				int convex;
				if (k == 0)
				{
					convex = 1;
				}
				else
				{
					Point prev = points[k - 1];
					Point next;
					if (k == p)
					{
						next = key;
					}
					else
					{
						next = points[k + 1];
					}
					convex = (prev.x - points[k].x) * (next.y - points[k].y)
							- (next.x - points[k].x) * (prev.y - points[k].y) < 0 ? 1 : 0;
				}
				if (convex != 0)
				{
					k++;
				}
				else
				{
					if (k != p)
					{
						for (int i = k; i < p; i++)
						{
							points[i] = points[i + 1];
						}
					}
					p--;
					k--;
				}
			}
			while(k != p);
			// Puts key after the last kept point and returns the count of hull points, key
			// included.
			int lastIndex = p + 1;
			points[lastIndex] = key;
			result = lastIndex + 1;
		}
		return result;
	}

	@Override
	public Point calc3DPosition(int x, int y, int z)
	{
		return projectCoords(x, y, z);
	}

	@Override
	public void refresh()
	{
	}

	@Override
	public void verticalLine3D(int x, int y0, int y1, int z)
	{
		// Uses the shared scratch points, so no new points are allocated per line.
		projectInto(pointA,x,y0,z);
		projectInto(pointB,x,y1,z);
		linePoints(pointA,pointB);
	}

	@Override
	public void planeAtZCorners(int x, int y, int x1, int y1, int z)
	{
		Rect2 r;
		r = Rect2.ofCorners(x,y,x1,y1);
		planeAtZ(r,z);
	}

	@Override
	public void planeAtZ(Rect2 r, int z)
	{
		projectInto(quad[0],r.x,r.y,z);
		projectInto(quad[1],r.getRight(),r.y,z);
		projectInto(quad[2],r.getRight(),r.getBottom(),z);
		projectInto(quad[3],r.x,r.getBottom(),z);
		drawQuad();
	}

	public Point projectCoords(int x, int y, int z)
	{
		Point tmp1;
		tmp1 = new Point();

		projectInto(tmp1,x,y,z);
		return tmp1;
	}

	@Override
	public abstract void flush();

	@Override
	public void ellipseOutline(int x1, int y1, int x2, int y2)
	{
		double cx = (x1 + x2) * 0.5;
		double cy = (y1 + y2) * 0.5;
		double rx = (x2 - x1) * 0.5;
		double ry = (y2 - y1) * 0.5;
		moveTo(ChartUtils.round(cx + rx), ChartUtils.round(cy));
		// Draws 128 segments, starting and ending at angle 0, so the outline closes on itself.
		for (int i = 1; i <= 128; i++)
		{
			double a = 2.0 * Math.PI * i / 128;
			lineTo(ChartUtils.round(cx + rx * Math.cos(a)), ChartUtils.round(cy - ry * Math.sin(a)));
		}
	}

	@Override
	public void moveTo3D(int x, int y, int z)
	{
		moveToPoint(projectCoords(x,y,z));
	}

	@Override
	public void zLine3D(int x, int y, int z0, int z1)
	{
		projectInto(pointA,x,y,z0);
		projectInto(pointB,x,y,z1);
		linePoints(pointA,pointB);
	}

	@Override
	public void calcPerspective(Rect2 r)
	{
		int p;
		// Perspective is on only for a positive setting. The coefficient is zoom * p / 150 /
		// width, with width at least 1. Example: p 15, zoom 1, width 100 gives 0.001, so a depth
		// term of 100 divides the zoom by 1.1.
		p = settings.getPerspective();
		usePerspective = p > 0;
		if (usePerspective)
		{
			int w = r.width;
			if (w < 1)
			{
				w = 1;
			}
			perspective = this.shadowZoom * p * 0.006666666666666667 / w;
		}
	}

	@Override
	public void smoothCurve(Point[] points)
	{
		drawSmoothPath(0, false, points);
	}

	@Override
	public ChartSettings getSettings()
	{
		return chart.getSettings();
	}

	@Override
	public Rect2 normalizeRect(Rect2 r)
	{
		// A negative width puts x past the right edge; x moves to the right edge and the width
		// becomes positive. Example: x 10, width -4 gives x 6, width 4.
		if (r.getX() > r.getRight())
		{
			r.x = r.getRight();
			r.width = Math.abs(r.width);
		}
		if (r.getY() > r.getBottom())
		{
			r.y = r.getBottom();
			r.height = Math.abs(r.height);
		}
		return r;
	}

	@Override
	public void lineTo3D(int x, int y, int z)
	{
		lineToPoint(projectCoords(x,y,z));
	}

	@Override
	public void horizontalLine3D(int x0, int x1, int y, int z)
	{
		projectInto(pointA,x0,y,z);
		projectInto(pointB,x1,y,z);
		linePoints(pointA,pointB);
	}

	@Override
	public Pen getPen()
	{
		return pen;
	}

	@Override
	public void fillRectCorners(int x0, int y0, int x1, int y1)
	{
		int width;
		// Computes absolute sizes and leaves x1 and y1 holding the smaller coordinates. Example:
		// (10,5,2,8) fills x 2, y 5, width 8, height 3.
		if (x0 > x1)
		{
			width = x0 - x1;
		}
		else
		{
			width = x1 - x0;
			x1 = x0;
		}
		int height;
		if (y0 > y1)
		{
			height = y0 - y1;
		}
		else
		{
			height = y1 - y0;
			y1 = y0;
		}
		fillRectangle(new Rect2(x1,y1,width,height));
	}

	@Override
	public ShapeBrush getBrush()
	{
		// A null brush is replaced with a new one before it is returned.
		if (brush == null)
		{
			brush = new ShapeBrush(null);
		}
		return brush;
	}

	public void clipRectangleCorners(int aX1, int aY1, int aX2, int aY2)
	{
		clipRectangle(Rect2.ofCorners(aX1,aY1,aX2,aY2));
	}

	@Override
	public Marker getMarker()
	{
		return brush.getGradient();
	}

	@Override
	public boolean supportsFullRotation()
	{
		return false;
	}

	@Override
	public TextFont getFont()
	{
		return this.font;
	}

	@Override
	public int getColorCount()
	{
		return colors.length;
	}

	@Override
	public TeeColor[] getColors()
	{
		return this.colors;
	}

	@Override
	public boolean isFilled()
	{
		return this.filled;
	}

	@Override
	public boolean isClipped()
	{
		return this.clipped;
	}

	@Override
	public ClipMode getClipMode()
	{
		return clipStack.mode;
	}

	@Override
	public int getXCenter()
	{
		return originX;
	}

	@Override
	public int getYCenter()
	{
		return originY;
	}

	@Override
	public boolean getDisabled()
	{
		return isDisabled();
	}

	public TeeColor getBrushColor()
	{
		return this.brush.getColor();
	}

	@Override
	public boolean isBuffered()
	{
		return false;
	}

	public Point3D getOriginOffset()
	{
		return originOffset;
	}

	@Override
	public int paddedCharWidth()
	{
		// The width of one W plus two pixels.
		return stringWidth("W") + 2;
	}

	/**
	 * Draws the public pointBuffer array, which callers fill before calling.
	 */
	public void polygonBuffer()
	{
		polygonD(pointBuffer);
	}
}
