/*
 * Static geometry helpers: square, an angle from atan2, half-up rounding, and shiftEnd, which
 * moves one point toward another along the line joining them.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class PointMath {

	public static final double  square (double a )    { return (double)( a * a );                }

	public static double   angle (double opposite ,double  adjacent) {
			return (double)( Math.atan2( opposite,adjacent ));                    
	}
	/**
	 * Returns destPoint moved Distance toward originPoint, e.g. origin (0,0), dest (3,4) and
	 * Distance 5 give (0,0); on a vertical line only y moves.
	 */
	public static Point shiftEnd(Point originPoint,Point destPoint,int Distance    ) {
		Point result=new Point(destPoint.x,destPoint.y);
		if (originPoint.x!=destPoint.x) {
			
			double a = angle( destPoint.y - originPoint.y , destPoint.x - originPoint.x );

			double sina=Math.sin( a ) ;
			double cosa=Math.cos( a );
			result.x=destPoint.x-round(cosa*Distance );
			result.y=destPoint.y-round(Distance*sina );
			
		}
		else if (destPoint.y<originPoint.y) {
			result.y=destPoint.y+(Distance) ;
		} else  {
			result.y=destPoint.y-(Distance) ;
		}	
		return result;
	}
	/**
	 * Rounds half up with floor(d + 0.5), so -2.5 gives -2.
	 */
	public static int round(double d) {
		return (int)(Math.floor(d + 0.5d));
	}

}
