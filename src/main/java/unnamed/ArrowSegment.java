/*
 * Holds one arrow's start and end screen points, tied to its owning series.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

final class ArrowSegment {
    final ArrowSeries series;
    Point start;
    Point end;

    ArrowSegment(ArrowSeries series) {
        this.series = series;
    }
}
