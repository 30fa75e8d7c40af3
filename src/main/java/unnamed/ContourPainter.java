/*
 * Draws contour lines for a gridded point series. Each grid cell is split into four triangles
 * around a centre whose value is the mean of its four corners, and every level inside the cell's
 * value range is traced through those triangles using a sign-based case table. In ON calc mode the
 * crossings stay in value coordinates and are joined into polylines stored on each level point,
 * which drawCurves then draws, optionally leaving gaps for rotated labels. In other modes they are
 * stored as pixel segments in each level's RenderState, and drawCurves draws those only in OFF
 * mode. draw() runs fixed steps in order, and the per-cell corner arrays are scratch state written
 * by computeCells and read by traceCell and the interpolation helpers.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.text.DecimalFormat;

/**
 * The owner series supplies the label text slot title2 and the value format. The source series
 * supplies the grid data, axes, marks, canvas and the level points being traced.
 */
public final class ContourPainter extends SeriesPainter
        {
        /**
         * Polyline or single point being drawn, shared with drawPointers. drawCurves and
         * drawPointLabels set it back to null after each use.
         */
        Point[] points;
        /**
         * Whether the level currently being drawn gets labels. drawCurves sets it per level, and
         * drawPointLabels reads it.
         */
        boolean drawLabels;
        /**
         * Pixel value used as the middle coordinate in 3D drawing. It starts from centerX, and
         * when markersVisible is set it moves to each level's own value, so drawFrame sees
         * whatever the last level left here.
         */
        int baseLevel;
        /**
         * Number of levels, equal to the source's point count when draw builds curves.
         */
        private int curveCount;
        /**
         * Level being tested in computeCells' inner loop.
         */
        private RenderState currentCurve;
        /**
         * One render state per level, in the same order as the source's level points. computeCells
         * treats the first entry as the lowest level and the last as the highest when it skips
         * whole cells.
         */
        private RenderState[] curves;
        /**
         * Value axis cached by initCurves. computeCells and drawPointLabels map Z values through
         * it.
         */
        private Axis vertAxis;
        /**
         * Created on first use by drawOverlay and reused on later draws.
         */
        private LevelOverlay overlaySeries;
        /**
         * Series whose title2 holds the current label text and whose value format formats level
         * values; each RenderState is also built with it.
         */
        final PointSeries owner;
        /**
         * Per-axis distance within which mergeSegments treats two polyline ends as the same point.
         */
        double tolerance = 0.0001D;
        /**
         * Multiplier applied before rounding in addSegment. A summed |dx|+|dy| of 0.00001 becomes
         * 0.1 and rounds to 0, which counts as a match, while 0.001 becomes 10, which does not.
         */
        double scale = 10000.0D;
        /**
         * Cell values minus the level value. Index 0 is the cell centre and 1 to 4 are the corners
         * in order around the cell, so a sign change between two indices means the level crosses
         * the edge joining them.
         */
        private double[] offsets = new double[5];
        /**
         * Value-space coordinates of the same five positions, filled and read only in ON mode.
         */
        private double[] xValues = new double[5];
        private double[] yValues = new double[5];
        /**
         * Pixel coordinates of the five positions, filled and read when calc mode is not ON.
         */
        int[] pixelX = new int[5];
        int[] pixelY = new int[5];
        /**
         * Replaced by the source's calcMode at the start of each draw.
         */
        private CalcMode mode = CalcMode.ON;
        /**
         * Series providing grid values, axes, marks, level points and the chart canvas.
         */
        private PointSeries source;

        public ContourPainter(PointSeries owner, PointSeries source)
                {
                super(source.chart);
                this.owner = owner;
                this.source = source;
                }

        // Screen point where the level crosses the edge between two cell corners.
        private Point interpolatePoint(int from, int to)
                {
                // This is the same linear crossing as interpolate, applied to the pixel arrays and
                // rounded. For offsets 2 at pixel 10 and −2 at pixel 30 it gives (−2·10 −
                // 2·30)/(−4) = 20, the midpoint.
                double delta = this.offsets[to] - this.offsets[from];
                Point result = new Point();
                // delta is zero only when both corners carry the same offset. No crossing ratio
                // exists then, and the reciprocal would be infinite.
                if (delta != 0.0D)
                        {
                        delta = 1.0D / delta;
                        result.x = ChartUtils.round((this.offsets[to] * (double)this.pixelX[from] - this.offsets[from] * (double)this.pixelX[to]) * delta);
                        result.y = ChartUtils.round(delta * (this.offsets[to] * (double)this.pixelY[from] - this.offsets[from] * (double)this.pixelY[to]));
                        }
                else
                        {
                        result.x = ChartUtils.round((double)(this.pixelX[to] - this.pixelX[from]));
                        result.y = ChartUtils.round((double)(this.pixelY[to] - this.pixelY[from]));
                        }

                return result;
                }

        final void draw()
                {
                // Nothing is drawn unless the series has data and at least one level point.
                // computeCells reads the first and last curves entries, so an empty level list
                // would leave it nothing to index.
                if (this.source.getCount() > 0 && this.source.getPointCount() > 0)
                        {
                        this.curveCount = this.source.getPointCount();
                        // The curves array is rebuilt on each draw, so states from an earlier
                        // draw, including their pixel segment buffers, are discarded.
                        this.curves = new RenderState[this.curveCount];

                        for (int index = 0; index < this.curveCount; ++index)
                                {
                                SeriesPoint level = this.source.getPoints().getPoint(index);
                                // The value and colour given here are overwritten by initCurves,
                                // which also links the state to its level point.
                                this.curves[index] = new RenderState(this.owner, level.getValue(), level.getCustomColor());
                                }

                        // The mode is read once per draw, so every step below agrees on which
                        // coordinate set and which storage is in use.
                        this.mode = this.source.calcMode;
                        // These calls must stay in this order. initCurves caches the value axis
                        // and clears old shapes or segment counts, computeCells fills them,
                        // drawCurves consumes them, and drawFrame relies on the baseLevel that
                        // drawCurves leaves behind.
                        this.initCurves();
                        this.computeCells();
                        this.drawCurves();
                        // The frame is drawn only when the object returned by initDefaults reports
                        // itself visible.
                        if (this.source.initDefaults().isVisible())
                                {
                                this.drawFrame();
                                }
                        }

                }

        // Appends a segment to a shape of the level whose end it touches, or starts a new shape.
        private void addSegment(double x1, double y1, double x2, double y2, int levelIndex)
                {
                // Each level point owns a list of open polylines. A segment attaches at an end it
                // touches, checked in this order: x1 at the start, x2 at the start, x1 at the end,
                // x2 at the end. The first match in the first matching shape wins.
                SeriesPoint level = this.source.points.getPoint(levelIndex);
                boolean found = false;

                int shapeIndex;
                PointSet shape;
                // shape.index is the point count and always equals points.length, because every
                // resizePoints call here passes the incremented count.
                for (shapeIndex = 0; shapeIndex < level.pointsShape.size(); ++shapeIndex)
                        {
                        shape = level.pointsShape.getItem(shapeIndex);
                        // The distance test is |dx|+|dy| scaled by 10000 and rounded. Two
                        // separately computed endpoints therefore still match when they differ
                        // only by floating error.
                        if (ChartUtils.round(this.scale * (Math.abs(x1 - shape.points[0].x) + Math.abs(y1 - shape.points[0].y))) == 0)
                                {
                                found = true;
                                ++shape.index;
                                // Offset 1 leaves slot 0 empty for the new start point. A 3-point
                                // shape becomes [null, p0, p1, p2] of length 4 before slot 0 is
                                // filled.
                                shape.points = this.resizePoints(shape.index, 1, shape.points);
                                shape.points[0] = new PointD(x2, y2);
                                // The new start may now touch another polyline of the same level,
                                // so mergeSegments tries to join them. With only one shape there
                                // is nothing to join.
                                if (level.pointsShape.size() > 1)
                                        {
                                        this.mergeSegments(shapeIndex, 0, level);
                                        }
                                break;
                                }

                        // x2 touches the start, so x1 is prepended instead.
                        if (ChartUtils.round(this.scale * (Math.abs(x2 - shape.points[0].x) + Math.abs(y2 - shape.points[0].y))) == 0)
                                {
                                found = true;
                                ++shape.index;
                                shape.points = this.resizePoints(shape.index, 1, shape.points);
                                shape.points[0] = new PointD(x1, y1);
                                if (level.pointsShape.size() > 1)
                                        {
                                        this.mergeSegments(shapeIndex, 0, level);
                                        }
                                break;
                                }

                        // Offset 0 keeps the existing points in place and adds a free last slot
                        // for the appended point.
                        if (ChartUtils.round(this.scale * (Math.abs(x1 - shape.points[shape.index - 1].x) + Math.abs(y1 - shape.points[shape.index - 1].y))) == 0)
                                {
                                found = true;
                                ++shape.index;
                                shape.points = this.resizePoints(shape.index, 0, shape.points);
                                shape.points[shape.index - 1] = new PointD(x2, y2);
                                if (level.pointsShape.size() > 1)
                                        {
                                        // The joint passed on is the new last point, at
                                        // shape.index − 1.
                                        this.mergeSegments(shapeIndex, shape.index - 1, level);
                                        }
                                break;
                                }

                        // x2 touches the end, so x1 is appended.
                        if (ChartUtils.round(this.scale * (Math.abs(x2 - shape.points[shape.index - 1].x) + Math.abs(y2 - shape.points[shape.index - 1].y))) == 0)
                                {
                                found = true;
                                ++shape.index;
                                shape.points = this.resizePoints(shape.index, 0, shape.points);
                                shape.points[shape.index - 1] = new PointD(x1, y1);
                                if (level.pointsShape.size() > 1)
                                        {
                                        this.mergeSegments(shapeIndex, shape.index - 1, level);
                                        }
                                break;
                                }
                        }

                // No shape touches either end, so the segment starts a new two-point polyline.
                if (!found)
                        {
                        shape = new PointSet();
                        shape.index = 2;
                        shape.points = new PointD[2];
                        shape.points[0] = new PointD(x1, y1);
                        shape.points[1] = new PointD(x2, y2);
                        level.pointsShape.add(shape);
                        }

                }

        /**
         * Marks every data point whose Y value equals the level value within nearlyEqual's default
         * tolerance. drawCurves calls it for the first or last level when that level produced no
         * polyline. Each hit goes into points as a one-element array so drawPointers can reuse it.
         * It is drawn as a pointer when the extra tool is visible, otherwise as a single pixel,
         * and is followed by the label when drawLabels is set.
         */
        private void drawPointLabels(double value, TeeColor color, MarkPlacement bounds)
                {
                for (int index = 0; index < this.source.getCount(); ++index)
                        {
                        double pointValue = this.source.getYValues().values[index];
                        // An epsilon of 0 selects the relative tolerance.
                        if (this.nearlyEqual(pointValue, value, 0.0D))
                                {
                                this.points = new Point[1];
                                // X maps through getLeftAxisField and Z through the cached
                                // vertAxis, the same mapping computeCells uses for pixel corners.
                                this.points[0] = new Point(this.source.getLeftAxisField().calcPosValue(this.source.getXValues().getValue(index)), this.vertAxis.calcPosValue(this.source.getZValues().getValue(index)));
                                if (this.source.getExtraTool().isVisible())
                                        {
                                        this.drawPointers(color, color);
                                        }
                                else if (this.source.chart.getSettings().is3D())
                                        {
                                        // In 3D the pixel takes baseLevel as its middle coordinate
                                        // and the Z position as its last, as drawPointers does.
                                        this.source.chart.getCanvas().setPixel(this.points[0].x, this.baseLevel, this.points[0].y, color);
                                        }
                                else
                                        {
                                        this.source.chart.getCanvas().setPixel(this.points[0].x, this.points[0].y, 0, color);
                                        }

                                if (this.drawLabels)
                                        {
                                        // Labels here are drawn unrotated at the point, using the
                                        // text drawCurves placed in owner.title2.
                                        this.drawLabel(this.points[0].x, this.points[0].y, 0, this.owner.title2, color, color, bounds);
                                        }

                                // Cleared so a later drawPointers call does not reuse this
                                // one-point array.
                                this.points = null;
                                }
                        }

                }

        // Classifies the cell corners against the current level and emits the matching segments.
        private void traceCell(int levelIndex)
                {
                // Signs of the five offsets: 1 above the level, −1 below it, 0 exactly on it.
                int[] signs = new int[5];

                for (int corner = 0; corner <= 4; ++corner)
                        {
                        if (this.offsets[corner] > 0.0D)
                                {
                                signs[corner] = 1;
                                }
                        else if (this.offsets[corner] < 0.0D)
                                {
                                signs[corner] = -1;
                                }
                        else
                                {
                                signs[corner] = 0;
                                }
                        }

                // Every triangle shares the centre, so its sign is read once.
                int centerSign = signs[0];

                // The four triangles are centre–1–2, centre–2–3, centre–3–4 and centre–4–1.
                // Wrapping second from 4 back to 1 closes the cell.
                for (int first = 1; first <= 4; ++first)
                        {
                        int second;
                        if (first == 4)
                                {
                                second = 1;
                                }
                        else
                                {
                                second = first + 1;
                                }

                        // The table is indexed by the three signs shifted to 0..2, in the order
                        // first corner, centre, second corner. A zero code means the triangle adds
                        // no segment for this level.
                        byte caseCode = PointSeries.TABLE[signs[first] + 1][centerSign + 1][signs[second] + 1];
                        if (caseCode != 0)
                                {
                                // ON keeps value coordinates so segments can be joined later. Any
                                // other mode stores pixel segments directly.
                                if (this.mode == CalcMode.ON)
                                        {
                                        this.addCellSegment(first, second, caseCode, levelIndex);
                                        }
                                else
                                        {
                                        this.addPixelSegment(first, second, caseCode, levelIndex);
                                        }
                                }
                        }

                }

        /**
         * Turns a case code into one value-space segment and hands it to addSegment. Codes 1 to 3
         * use two triangle vertices as ends: first–centre, centre–second and second–first. Codes 4
         * to 6 join one vertex to an interpolated point on the opposite edge. Codes 7 to 9 join
         * interpolated points on two edges.
         */
        private void addCellSegment(int first, int second, int caseCode, int levelIndex)
                {
                double startX = 0.0D;
                double startY = 0.0D;
                double endX = 0.0D;
                double endY = 0.0D;
                PointD crossing;
                PointD otherCrossing;
                switch (caseCode)
                        {
                case 1:
                        startX = this.xValues[first];
                        startY = this.yValues[first];
                        endX = this.xValues[0];
                        endY = this.yValues[0];
                        break;
                case 2:
                        startX = this.xValues[0];
                        startY = this.yValues[0];
                        endX = this.xValues[second];
                        endY = this.yValues[second];
                        break;
                case 3:
                        startX = this.xValues[second];
                        startY = this.yValues[second];
                        endX = this.xValues[first];
                        endY = this.yValues[first];
                        break;
                case 4:
                        startX = this.xValues[first];
                        startY = this.yValues[first];
                        // Corner first is joined to the crossing on the centre–second edge.
                        crossing = this.interpolate(0, second);
                        endX = crossing.x;
                        endY = crossing.y;
                        break;
                case 5:
                        startX = this.xValues[0];
                        startY = this.yValues[0];
                        // The centre is joined to the crossing on the outer edge second–first.
                        crossing = this.interpolate(second, first);
                        endX = crossing.x;
                        endY = crossing.y;
                        break;
                case 6:
                        startX = this.xValues[second];
                        startY = this.yValues[second];
                        // Corner second is joined to the crossing on the first–centre edge.
                        crossing = this.interpolate(first, 0);
                        endX = crossing.x;
                        endY = crossing.y;
                        break;
                case 7:
                        // Both ends are interpolated, on the two edges that meet at the centre.
                        crossing = this.interpolate(first, 0);
                        startX = crossing.x;
                        startY = crossing.y;
                        otherCrossing = this.interpolate(0, second);
                        endX = otherCrossing.x;
                        endY = otherCrossing.y;
                        break;
                case 8:
                        crossing = this.interpolate(0, second);
                        startX = crossing.x;
                        startY = crossing.y;
                        otherCrossing = this.interpolate(second, first);
                        endX = otherCrossing.x;
                        endY = otherCrossing.y;
                        break;
                case 9:
                        crossing = this.interpolate(second, first);
                        startX = crossing.x;
                        startY = crossing.y;
                        otherCrossing = this.interpolate(first, 0);
                        endX = otherCrossing.x;
                        endY = otherCrossing.y;
                        }

                this.addSegment(startX, startY, endX, endY, levelIndex);
                }

        /**
         * Draws one label mark at x, y, rotated by angle on top of the marks' own angle. It is
         * skipped when overlap avoidance is on and its box hits an earlier label. The marks' angle
         * and font colour change only for this call and are restored afterwards.
         */
        private void drawLabel(int x, int y, int angle, String text, TeeColor color, TeeColor lineColor, MarkPlacement bounds)
                {
                // In 3D the incoming y is stored in the marks' index field, and the label's y
                // becomes baseLevel.
                if (this.source.chart.getSettings().is3D())
                        {
                        this.source.getMarks().index = y;
                        y = this.baseLevel;
                        }

                // bounds already holds the label size from layoutLabel; only its position changes
                // here.
                bounds.moveTo(x, y);
                if (!this.source.getLevelMarks().isAvoidOverlap() || !this.hasOverlap(bounds))
                        {
                        // Saved so the rotation and the level colour apply to this mark only.
                        double oldAngle = this.source.getMarks().getAngle();
                        TeeColor oldFontColor = this.source.getMarks().getFont().getColor();
                        this.source.getMarks().setAngle(angle + oldAngle);
                        if (this.source.getLevelMarks().isUseLevelColor())
                                {
                                this.source.getMarks().getFont().setColor(color);
                                }

                        this.source.chart.getCanvas().setFont(this.source.getMarks().getFont());
                        this.source.getMarks().drawMark(0, color, text, bounds);
                        // A copy is stored because drawCurves moves the same bounds object again
                        // for the next label. Storing it directly would move every recorded box
                        // with it.
                        if (this.source.getLevelMarks().isAvoidOverlap())
                                {
                                MarkPlacement placed = new MarkPlacement();
                                placed.copyFrom(bounds);
                                this.source.getMarks().getPoints().add(placed);
                                }

                        this.source.getMarks().setAngle(oldAngle);
                        if (this.source.getLevelMarks().isUseLevelColor())
                                {
                                this.source.getMarks().getFont().setColor(oldFontColor);
                                }

                        // The pen is reset to the contour line pen in lineColor because drawCurves
                        // continues the polyline after the label.
                        this.source.chart.getCanvas().setPen(this.source.getLegend2());
                        this.source.chart.getCanvas().getPen().setColor(lineColor);
                        this.source.chart.getCanvas().getPen().setVisible(this.source.getLegend2().isVisible());
                        }

                }

        // Joins the shape at shapeIndex with another shape whose end meets the given point.
        private void mergeSegments(int shapeIndex, int pointIndex, SeriesPoint level)
                {
                // Only the shape's end at pointIndex is tested: index 0 for its start, otherwise
                // its last point. The first other shape with an end within tolerance on both axes
                // is joined and removed, so at most one join happens per call.
                PointD joint = level.pointsShape.getItem(shapeIndex).points[pointIndex];
                int jointCount = level.pointsShape.getItem(shapeIndex).index;

                int otherIndex;
                PointSet other;
                int otherCount;
                PointD otherEnd;
                PointSet merged;
                int index;
                for (otherIndex = 0; otherIndex < level.pointsShape.size(); ++otherIndex)
                        {
                        if (otherIndex != shapeIndex)
                                {
                                other = level.pointsShape.getItem(otherIndex);
                                otherCount = other.index;
                                otherEnd = other.points[0];
                                if (Math.abs(joint.x - otherEnd.x) <= this.tolerance && Math.abs(joint.y - otherEnd.y) <= this.tolerance)
                                        {
                                        merged = level.pointsShape.getItem(shapeIndex);
                                        // The shared joint is kept once, so counts 2 and 3 give 4
                                        // points.
                                        merged.index = otherCount + jointCount - 1;
                                        merged.points = this.resizePoints(merged.index, 0, merged.points);
                                        // When the joint is at the end, the other shape's points
                                        // after its first, which is the joint, are appended in
                                        // order. For example, [p, q] joined with [q, r, s] becomes
                                        // [p, q, r, s].
                                        if (pointIndex != 0)
                                                {
                                                for (index = 1; index < otherCount; ++index)
                                                        {
                                                        merged.points[jointCount + index - 1] = other.points[index];
                                                        }
                                                }
                                        else
                                                {
                                                // When the joint is at the start, the existing
                                                // points move right by otherCount − 1. The loop
                                                // walks downward so no point is overwritten before
                                                // it is copied.
                                                for (index = jointCount - 1; index >= 0; --index)
                                                        {
                                                        merged.points[index + otherCount - 1] = merged.points[index];
                                                        }

                                                // The other shape is written in reverse in front,
                                                // skipping its first point, which equals the joint
                                                // now at index otherCount − 1. For example, [q, p]
                                                // joined with [q, r, s] becomes [s, r, q, p].
                                                for (index = 0; index < otherCount - 1; ++index)
                                                        {
                                                        merged.points[index] = other.points[otherCount - 1 - index];
                                                        }
                                                }

                                        // The absorbed shape is dropped, and the method returns at
                                        // once so otherIndex is not used after the list changes.
                                        this.removeSegment(level, otherIndex);
                                        return;
                                        }

                                // The other shape's last point matches instead, so its points are
                                // taken in the opposite order.
                                otherEnd = other.points[otherCount - 1];
                                if (Math.abs(joint.x - otherEnd.x) <= this.tolerance && Math.abs(joint.y - otherEnd.y) <= this.tolerance)
                                        {
                                        merged = level.pointsShape.getItem(shapeIndex);
                                        merged.index = otherCount + jointCount - 1;
                                        merged.points = this.resizePoints(merged.index, 0, merged.points);
                                        if (pointIndex != 0)
                                                {
                                                // Appends the other shape from its second-to-last
                                                // point back to its first. For example, [p, q]
                                                // joined with [s, r, q] becomes [p, q, r, s].
                                                for (index = 0; index < otherCount - 1; ++index)
                                                        {
                                                        merged.points[jointCount + index] = other.points[otherCount - 2 - index];
                                                        }
                                                }
                                        else
                                                {
                                                for (index = jointCount - 1; index >= 0; --index)
                                                        {
                                                        merged.points[index + otherCount - 1] = merged.points[index];
                                                        }

                                                // Prepends the other shape in its stored order
                                                // without its last point. For example, [q, p] joined
                                                // with [s, r, q] becomes [s, r, q, p].
                                                for (index = 0; index < otherCount - 1; ++index)
                                                        {
                                                        merged.points[index] = other.points[index];
                                                        }
                                                }

                                        this.removeSegment(level, otherIndex);
                                        return;
                                        }
                                }
                        }

                }

        private void removeSegment(SeriesPoint level, int shapeIndex)
                {
                level.pointsShape.getItem(shapeIndex).points = null;
                level.pointsShape.remove(shapeIndex);
                }

        // A zero epsilon means a relative tolerance of 1e-12.
        private boolean nearlyEqual(double first, double second, double epsilon)
                {
                // With a zero epsilon the tolerance is the smaller magnitude times 1e-12, but
                // never below 1e-12, so values near zero get an absolute bound. For example, 1e6
                // and 1e6 + 1e-7 compare equal with bound 1e-6, while 0 and 1e-11 do not with
                // bound 1e-12.
                boolean equal = true;
                if (epsilon == 0.0D)
                        {
                        epsilon = Math.max(Math.min(Math.abs(first), Math.abs(second)) * 1.0E-12D, 1.0E-12D);
                        }

                // The difference is always taken larger minus smaller, so the test is symmetric. A
                // difference exactly equal to epsilon counts as equal.
                if (first > second)
                        {
                        equal = equal & first - second <= epsilon;
                        }
                else
                        {
                        equal = equal & second - first <= epsilon;
                        }

                return equal;
                }

        /**
         * Checks the label box against every box drawLabel stored since drawCurves last cleared
         * the list. Null entries are skipped. Boxes that only touch, with a zero-width or
         * zero-height intersection, do not count as overlapping.
         */
        private boolean hasOverlap(MarkPlacement bounds)
                {
                boolean overlaps = false;
                Rect2 rect = bounds.getRect();
                ItemList placed = this.source.getMarks().getPoints();

                for (int index = 0; index < placed.size(); ++index)
                        {
                        if (placed.getItem(index) != null)
                                {
                                Rect2 other = placed.getItem(index).getRect();
                                Rect2 common = new Rect2();
                                Rect2.intersect(other, rect, common);
                                if (common.width > 0 && common.height > 0)
                                        {
                                        return true;
                                        }
                                }
                        }

                return overlaps;
                }

        // Copies the points into a new array of the given size, starting at offset.
        private PointD[] resizePoints(int size, int offset, PointD[] original)
                {
                // size must be at least original.length + offset, or the copy runs past the new
                // array. Slots outside offset to offset + original.length − 1 stay null for the
                // caller to fill; resizePoints(4, 1, [a, b, c]) gives [null, a, b, c].
                PointD[] resized = new PointD[size];
                int sourceIndex = 0;

                for (int index = offset; index < original.length + offset; ++index)
                        {
                        resized[index] = original[sourceIndex];
                        ++sourceIndex;
                        }

                return resized;
                }

        /**
         * Links each render state to its level point and resets storage for the current mode. ON
         * clears the level's polylines. Other modes zero the segment count and capacity, so
         * addPixelSegment allocates a fresh buffer on its first call.
         */
        private void initCurves()
                {
                this.vertAxis = this.source.getValueAxis();

                for (int index = 0; index < this.curveCount; ++index)
                        {
                        SeriesPoint level = this.source.getPoints().getPoint(index);
                        this.curves[index].current = level;
                        this.curves[index].value = level.getValue();
                        this.curves[index].color = level.getColor();
                        if (this.mode == CalcMode.ON)
                                {
                                this.curves[index].current.pointsShape.clear();
                                }
                        else
                                {
                                this.curves[index].count = 0;
                                this.curves[index].capacity = 0;
                                }

                        // The level's cursor later decides whether its line pen is visible.
                        this.curves[index].cursor = this.curves[index].current.getCursor();
                        // When the source is first of its group, the series colour overrides the
                        // level colours unless it is AUTOMATIC.
                        if (!this.source.isFirstOfGroup())
                                {
                                this.curves[index].currentColor = this.curves[index].color;
                                }
                        else
                                {
                                this.curves[index].currentColor = this.source.color;
                                if (this.curves[index].currentColor == TeeColor.AUTOMATIC)
                                        {
                                        this.curves[index].currentColor = this.curves[index].color;
                                        }
                                }
                        }

                }

        /**
         * Pixel-space counterpart of addCellSegment, with the same case codes and the same choice
         * of ends. It builds from pixelX and pixelY, using interpolatePoint for crossings, and
         * stores each segment unjoined as an IntQuad in the level's buffer.
         */
        private void addPixelSegment(int first, int second, int caseCode, int levelIndex)
                {
                RenderState state = this.curves[levelIndex];
                // The buffer grows by 1000 slots whenever it is full, copying the count entries in
                // use. From capacity 0, the first call allocates 1000.
                if (state.count >= state.capacity)
                        {
                        state.capacity += 1000;
                        IntQuad[] grown = new IntQuad[state.capacity];
                        if (state.items != null)
                                {
                                System.arraycopy(state.items, 0, grown, 0, state.count);
                                }
                        state.items = grown;
                        }

                if (state.items[state.count] == null)
                        {
                        state.items[state.count] = new IntQuad();
                        }

                IntQuad segment = state.items[state.count];
                Point crossing;
                switch (caseCode)
                        {
                case 1:
                        segment.x1 = this.pixelX[first];
                        segment.y1 = this.pixelY[first];
                        segment.x2 = this.pixelX[0];
                        segment.y2 = this.pixelY[0];
                        break;
                case 2:
                        segment.x1 = this.pixelX[0];
                        segment.y1 = this.pixelY[0];
                        segment.x2 = this.pixelX[second];
                        segment.y2 = this.pixelY[second];
                        break;
                case 3:
                        segment.x1 = this.pixelX[second];
                        segment.y1 = this.pixelY[second];
                        segment.x2 = this.pixelX[first];
                        segment.y2 = this.pixelY[first];
                        break;
                case 4:
                        segment.x1 = this.pixelX[first];
                        segment.y1 = this.pixelY[first];
                        crossing = this.interpolatePoint(0, second);
                        segment.x2 = crossing.x;
                        segment.y2 = crossing.y;
                        break;
                case 5:
                        segment.x1 = this.pixelX[0];
                        segment.y1 = this.pixelY[0];
                        crossing = this.interpolatePoint(second, first);
                        segment.x2 = crossing.x;
                        segment.y2 = crossing.y;
                        break;
                case 6:
                        segment.x1 = this.pixelX[second];
                        segment.y1 = this.pixelY[second];
                        crossing = this.interpolatePoint(first, 0);
                        segment.x2 = crossing.x;
                        segment.y2 = crossing.y;
                        break;
                case 7:
                        crossing = this.interpolatePoint(first, 0);
                        segment.x1 = crossing.x;
                        segment.y1 = crossing.y;
                        Point otherCrossing = this.interpolatePoint(0, second);
                        segment.x2 = otherCrossing.x;
                        segment.y2 = otherCrossing.y;
                        break;
                case 8:
                        crossing = this.interpolatePoint(0, second);
                        segment.x1 = crossing.x;
                        segment.y1 = crossing.y;
                        otherCrossing = this.interpolatePoint(second, first);
                        segment.x2 = otherCrossing.x;
                        segment.y2 = otherCrossing.y;
                        break;
                case 9:
                        crossing = this.interpolatePoint(second, first);
                        segment.x1 = crossing.x;
                        segment.y1 = crossing.y;
                        otherCrossing = this.interpolatePoint(first, 0);
                        segment.x2 = otherCrossing.x;
                        segment.y2 = otherCrossing.y;
                        }

                state.items[state.count] = segment;
                ++state.count;
                this.curves[levelIndex] = state;
                }

        /**
         * Draws the extra tool at each point in the points field, which the caller must set first.
         * In 3D each point is projected with baseLevel as its middle coordinate. The pen is then
         * reset to the line pen in lineColor, so later shapes of the same level keep drawing with
         * it.
         */
        private void drawPointers(TeeColor color, TeeColor lineColor)
                {
                int index;
                if (this.source.chart.getSettings().is3D())
                        {
                        for (index = 0; index < this.points.length; ++index)
                                {
                                // In 3D the level's pixel is the height and the point's y its
                                // depth, so the pointer goes where that 3D position projects.
                                Point projected = this.source.chart.getCanvas().calc3DPosition(this.points[index].x, this.baseLevel, this.points[index].y);
                                this.source.getExtraTool().drawAt(projected.x, projected.y, color);
                                }
                        }
                else
                        {
                        for (index = 0; index < this.points.length; ++index)
                                {
                                this.source.getExtraTool().drawAt(this.points[index].x, this.points[index].y, color);
                                }
                        }

                this.source.chart.getCanvas().setPen(this.source.getLegend2());
                this.source.chart.getCanvas().getPen().setColor(lineColor);
                this.source.chart.getCanvas().getPen().setVisible(this.source.getLegend2().isVisible());
                }

        // Value-space point where the level crosses the edge between two cell corners.
        private PointD interpolate(int from, int to)
                {
                // Solves for where the linearly varying offset reaches zero: x = (o_to·x_from −
                // o_from·x_to)/(o_to − o_from). With offsets −1 at x 0 and 3 at x 4 this gives (0
                // + 4)/4 = 1, a quarter of the way along the edge.
                double delta = this.offsets[to] - this.offsets[from];
                PointD result = new PointD();
                // Equal offsets give delta 0, and the branch below avoids the division.
                if (delta != 0.0D)
                        {
                        delta = 1.0D / delta;
                        result.x = (this.offsets[to] * this.xValues[from] - this.offsets[from] * this.xValues[to]) * delta;
                        result.y = delta * (this.offsets[to] * this.yValues[from] - this.offsets[from] * this.yValues[to]);
                        }
                else
                        {
                        result.x = this.xValues[to] - this.xValues[from];
                        result.y = this.yValues[to] - this.yValues[from];
                        }

                return result;
                }

        // Walks the grid cells; index 0 of the corner arrays holds the cell centre.
        private void computeCells()
                {
                this.source.rowOffset = 1;
                this.source.colOffset = 1;

                // Rows and columns start at 1 and stop below gridHeight and gridWidth, so a W by H
                // grid runs (W−1)·(H−1) iterations. Cells for which isCellValid returns false are
                // skipped. corner00 to corner11 are read from the source only after that call.
                for (int row = 1; row < this.source.gridHeight; ++row)
                        {
                        for (int col = 1; col < this.source.gridWidth; ++col)
                                {
                                if (this.source.isCellValid(col, row))
                                        {
                                        if (this.mode == CalcMode.ON)
                                                {
                                                // Corner00 sits at position 1, corner10 at 2,
                                                // corner11 at 3 and corner01 at 4. The vertical
                                                // coordinate comes from Z, so positions 1 and 2
                                                // share corner00's Z and positions 3 and 4 share
                                                // corner01's.
                                                this.yValues[1] = this.source.getZValues().getValue(this.source.corner00);
                                                this.yValues[3] = this.source.getZValues().getValue(this.source.corner01);
                                                this.yValues[2] = this.yValues[1];
                                                this.yValues[4] = this.yValues[3];
                                                // The centre sits at the midpoint of the cell's Z
                                                // range and of its X range.
                                                this.yValues[0] = (this.yValues[1] + this.yValues[3]) * 0.5D;
                                                this.xValues[1] = this.source.getXValues().getValue(this.source.corner00);
                                                this.xValues[2] = this.source.getXValues().getValue(this.source.corner10);
                                                this.xValues[3] = this.xValues[2];
                                                this.xValues[4] = this.xValues[1];
                                                this.xValues[0] = (this.xValues[1] + this.xValues[2]) * 0.5D;
                                                }
                                        else
                                                {
                                                // Same layout in pixels. The centre uses integer
                                                // halving, so pixels 10 and 15 give 12.
                                                this.pixelY[1] = this.vertAxis.calcPosValue(this.source.getZValues().getValue(this.source.corner00));
                                                this.pixelY[3] = this.vertAxis.calcPosValue(this.source.getZValues().getValue(this.source.corner01));
                                                this.pixelY[2] = this.pixelY[1];
                                                this.pixelY[4] = this.pixelY[3];
                                                this.pixelY[0] = (this.pixelY[1] + this.pixelY[3]) / 2;
                                                Axis horizAxis = this.source.getLeftAxisField();
                                                this.pixelX[1] = horizAxis.calcPosValue(this.source.getXValues().getValue(this.source.corner00));
                                                this.pixelX[2] = horizAxis.calcPosValue(this.source.getXValues().getValue(this.source.corner10));
                                                this.pixelX[3] = this.pixelX[2];
                                                this.pixelX[4] = this.pixelX[1];
                                                this.pixelX[0] = (this.pixelX[1] + this.pixelX[2]) / 2;
                                                }

                                        ValueList2 values = this.source.getYValues();
                                        double value00 = values.getValue(this.source.corner00);
                                        double value01 = values.getValue(this.source.corner01);
                                        double value10 = values.getValue(this.source.corner10);
                                        double value11 = values.getValue(this.source.corner11);
                                        // The centre value is the mean of the four corners, which
                                        // gives each of the four triangles a definite value at
                                        // every vertex.
                                        double center = 0.25D * (value00 + value01 + value10 + value11);
                                        double minValue = value01 < value00 ? value01 : value00;
                                        minValue = value10 < minValue ? value10 : minValue;
                                        minValue = value11 < minValue ? value11 : minValue;
                                        // Cells whose whole range lies below the first level or
                                        // above the last are skipped before any per-level work.
                                        // With levels 0, 10 and 20, a cell spanning 25 to 30 is
                                        // rejected here.
                                        if (minValue <= this.curves[this.curveCount - 1].value)
                                                {
                                                double maxValue = value01 > value00 ? value01 : value00;
                                                maxValue = value10 > maxValue ? value10 : maxValue;
                                                maxValue = value11 > maxValue ? value11 : maxValue;
                                                if (maxValue >= this.curves[0].value)
                                                        {
                                                        for (int levelIndex = 0; levelIndex < this.curveCount; ++levelIndex)
                                                                {
                                                                this.currentCurve = this.curves[levelIndex];
                                                                // Only levels within the cell's minimum and maximum,
                                                                // inclusive, are traced. A level equal to a corner
                                                                // value gives that corner sign 0.
                                                                if (this.currentCurve.value >= minValue && this.currentCurve.value <= maxValue)
                                                                        {
                                                                        // Offsets follow the corner layout above: value00 at
                                                                        // 1, value10 at 2, value11 at 3, value01 at 4, and
                                                                        // the centre at 0. For example, level 5 with corners
                                                                        // 2, 8, 8, 2 gives offsets −3, 3, 3, −3 and a centre
                                                                        // offset of 0.
                                                                        this.offsets[1] = value00 - this.currentCurve.value;
                                                                        this.offsets[2] = value10 - this.currentCurve.value;
                                                                        this.offsets[3] = value11 - this.currentCurve.value;
                                                                        this.offsets[4] = value01 - this.currentCurve.value;
                                                                        this.offsets[0] = center - this.currentCurve.value;
                                                                        this.traceCell(levelIndex);
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }

                }

        /**
         * Draws every level in order. It sets the level's line pen, then in ON mode draws each
         * joined polyline, optionally cut by rotated labels and followed by pointers; in OFF mode
         * it draws the stored pixel segments. For the first series of a group the overlay is drawn
         * before any level. Recorded label boxes are cleared so overlap checks compare only labels
         * from this pass.
         */
        private void drawCurves()
                {
                Canvas2 canvas = this.source.chart.getCanvas();
                ChartSettings settings = this.source.chart.getSettings();
                // One bounds object is reused for every label. layoutLabel sizes it and drawLabel
                // moves it.
                MarkPlacement bounds = new MarkPlacement();
                this.points = null;
                // Default middle coordinate for 3D drawing, kept for all levels unless
                // markersVisible is set.
                this.baseLevel = this.source.getRightAxisField().calcPosValue(this.source.centerX);
                if (this.source.isFirstOfGroup())
                        {
                        this.drawOverlay();
                        }

                this.source.getMarks().getPoints().clear();

                for (int levelIndex = 0; levelIndex < this.curveCount; ++levelIndex)
                        {
                        RenderState curve = this.curves[levelIndex];
                        if (this.source.markersVisible)
                                {
                                // The level's own value, mapped through the right axis, replaces
                                // the default and gives each level its own 3D position.
                                this.baseLevel = this.source.getRightAxisField().calcPosValue(curve.value);
                                }

                        boolean marksVisible = this.source.getMarks().isVisible();
                        boolean labelsVisible = this.source.getLevelMarks().isVisible() & marksVisible;
                        // Only every stepSize-th level is labelled: with step 3, levels 0, 3 and 6
                        // get labels.
                        this.drawLabels = levelIndex % this.source.getMarks().getStepSize() == 0 & labelsVisible;
                        Point labelSize;
                        if (this.drawLabels)
                                {
                                // title2 holds the text for every label of this level and is read
                                // later by drawLabel and drawPointLabels. Ordinal 10 uses the
                                // series title, 11 the level index, and any other style the level
                                // value in the owner's value format.
                                switch (this.source.getMarks().getStyle().getOrdinal())
                                        {
                                        case 10:
                                                this.owner.title2 = this.source.getTitle();
                                                break;
                                        case 11:
                                                this.owner.title2 = Integer.toString(levelIndex);
                                                break;
                                        default:
                                                DecimalFormat format = new DecimalFormat(this.owner.getValueFormat());
                                                this.owner.title2 = format.format(curve.value);
                                                }

                                // Measures the label at the origin, so its width and height are
                                // known before choosing where along the line it fits.
                                this.source.layoutLabel(this.source.getMarks(), this.owner.title2, 0, 0, bounds);
                                labelSize = new Point(bounds.width, bounds.height);
                                }
                        else
                                {
                                labelSize = new Point(0, 0);
                                }

                        canvas.setPen(this.source.getLegend2());
                        canvas.getPen().setColor(curve.currentColor);
                        // The level's cursor visibility decides whether its line pen draws.
                        canvas.getPen().setVisible(curve.cursor.isVisible());
                        int drawn;
                        double distance;
                        if (this.mode == CalcMode.ON)
                                {
                                int lastShape = curve.current.pointsShape.size() - 1;
                                // When the first or last level produced no polyline, the data
                                // points whose value equals it are marked instead. This happens
                                // only if the extra tool is visible or labels are on.
                                if ((levelIndex == 0 || levelIndex == this.curveCount - 1) && lastShape == -1 && (this.source.getExtraTool().isVisible() || this.drawLabels))
                                        {
                                        this.drawPointLabels(curve.value, curve.color, bounds);
                                        }

                                for (int shapeIndex = 0; shapeIndex <= lastShape; ++shapeIndex)
                                        {
                                        // points holds this shape's points while it is drawn;
                                        // drawPointers reads them.
                                        this.points = curve.current.getPoints(shapeIndex);
                                        if (this.drawLabels)
                                                {
                                                // Gaps in the line are left where labels are placed.
                                                int labelSpace = labelSize.x + this.source.getLevelMarks().getGap() * 2;
                                                if (settings.is3D())
                                                        {
                                                        canvas.moveTo3D(this.points[0].x, this.baseLevel, this.points[0].y);
                                                        }
                                                else
                                                        {
                                                        canvas.moveTo(this.points[0]);
                                                        }

                                                // drawn is the index of the last point the pen has
                                                // reached. gapCount counts the places along this
                                                // polyline where the chord from drawn has grown
                                                // longer than labelSpace.
                                                int gapCount = 0;
                                                drawn = 0;
                                                int length = this.points.length;

                                                for (int current = 1; current < length; ++current)
                                                        {
                                                        int dx = this.points[current].x - this.points[drawn].x;
                                                        int dy = this.points[current].y - this.points[drawn].y;
                                                        distance = Math.sqrt((double) (dx * dx + dy * dy));
                                                        // A label is considered only once the straight
                                                        // distance from the last drawn point exceeds the
                                                        // label width plus both gaps.
                                                        if (distance > labelSpace)
                                                                {
                                                                int stepX = this.points[current].x - this.points[current - 1].x;
                                                                int stepY = this.points[current].y - this.points[current - 1].y;
                                                                double step = Math.sqrt((double) (stepX * stepX + stepY * stepY));
                                                                ++gapCount;
                                                                // Only every frequency-th candidate gets a label.
                                                                // With frequency 2, the second, fourth and later
                                                                // even candidates are used, and the rest are drawn
                                                                // as plain line.
                                                                if (gapCount % this.source.getLevelMarks().getFrequency() == 0)
                                                                        {
                                                                        // If the last edge alone is longer than labelSpace,
                                                                        // the line is drawn up to the start of that edge and
                                                                        // the label is placed on it, with distance set to
                                                                        // that edge's length.
                                                                        if (step > labelSpace)
                                                                                {
                                                                                ++drawn;

                                                                                while (true)
                                                                                        {
                                                                                        if (drawn >= current)
                                                                                                {
                                                                                                drawn = current - 1;
                                                                                                distance = step;
                                                                                                break;
                                                                                                }

                                                                                        if (settings.is3D())
                                                                                                {
                                                                                                canvas.lineTo3D(this.points[drawn].x, this.baseLevel, this.points[drawn].y);
                                                                                                }
                                                                                        else
                                                                                                {
                                                                                                canvas.lineTo(this.points[drawn].x, this.points[drawn].y);
                                                                                                }

                                                                                        ++drawn;
                                                                                        }
                                                                                }

                                                                        // When the label sits on the last edge, the line
                                                                        // continues to gapStart, found by shiftEnd with half
                                                                        // of (step − labelSpace). For a 100-pixel edge and
                                                                        // labelSpace 40, that offset is 30.
                                                                        if (drawn == current - 1)
                                                                                {
                                                                                Point gapStart = PointMath.shiftEnd(this.points[current], this.points[current - 1], ChartUtils.round(0.5D * (step - (double) labelSpace)));
                                                                                if (settings.is3D())
                                                                                        {
                                                                                        canvas.lineTo3D(gapStart.x, this.baseLevel, gapStart.y);
                                                                                        }
                                                                                else
                                                                                        {
                                                                                        canvas.lineTo(gapStart.x, gapStart.y);
                                                                                        }
                                                                                }

                                                                        // labelPos is found by shiftEnd with half the chord
                                                                        // length between points[drawn] and points[current].
                                                                        Point labelPos = PointMath.shiftEnd(this.points[current], this.points[drawn], ChartUtils.round(distance * 0.5D));
                                                                        // Angle in degrees from atan2 of (dx, dy) plus a
                                                                        // quarter turn. A chord with dx 0 and dy 10 gives
                                                                        // 90; one with dx 10 and dy 0 gives 180.
                                                                        int angle = ChartUtils.round((Math.atan2((double) (this.points[current].x - this.points[drawn].x), (double) (this.points[current].y - this.points[drawn].y)) + 1.5707963267948966) * 180.0D / 3.141592653589793D);
                                                                        if (angle < 0)
                                                                                {
                                                                                angle += 360;
                                                                                }

                                                                        // Keep the text from being drawn upside down.
                                                                        if (angle > 90 && angle < 270)
                                                                                {
                                                                                // Angles strictly between 90 and 270 turn half a
                                                                                // circle: 120 becomes 300, and 200 becomes 380,
                                                                                // wrapped to 20. 180 becomes exactly 360 and is left
                                                                                // so.
                                                                                angle += 180;
                                                                                if (angle > 360)
                                                                                        {
                                                                                        angle -= 360;
                                                                                        }
                                                                                }

                                                                        // The y is moved down by half the label height that
                                                                        // layoutLabel measured.
                                                                        this.drawLabel(labelPos.x, labelPos.y + labelSize.y / 2, angle, this.owner.title2, curve.color, curve.currentColor, bounds);
                                                                        Point gapEnd;
                                                                        // gapEnd's offset is half of (labelSpace + step), 70
                                                                        // in the 100/40 example, so it lies labelSpace
                                                                        // further along than gapStart. When the edge is too
                                                                        // short, the gap ends at points[current], skipping
                                                                        // the points in between.
                                                                        if (step > labelSpace)
                                                                                {
                                                                                gapEnd = PointMath.shiftEnd(this.points[current], this.points[current - 1], ChartUtils.round(0.5D * ((double) labelSpace + step)));
                                                                                }
                                                                        else
                                                                                {
                                                                                gapEnd = this.points[current];
                                                                                }

                                                                        if (settings.is3D())
                                                                                {
                                                                                canvas.moveTo3D(gapEnd.x, this.baseLevel, gapEnd.y);
                                                                                }
                                                                        else
                                                                                {
                                                                                canvas.moveTo(gapEnd.x, gapEnd.y);
                                                                                }
                                                                        }
                                                                else
                                                                        {
                                                                        // Not this label's turn, so the line is drawn
                                                                        // through every point from drawn up to current.
                                                                        for (; drawn <= current; ++drawn)
                                                                                {
                                                                                if (settings.is3D())
                                                                                        {
                                                                                        canvas.lineTo3D(this.points[drawn].x, this.baseLevel, this.points[drawn].y);
                                                                                        }
                                                                                else
                                                                                        {
                                                                                        canvas.lineTo(this.points[drawn].x, this.points[drawn].y);
                                                                                        }
                                                                                }
                                                                        }

                                                                // Whether or not a label was placed, the next chord
                                                                // is measured from current.
                                                                drawn = current;
                                                                }
                                                        }

                                                // Draws whatever remains after the last gap, from
                                                // drawn to the final point.
                                                for (; drawn < length; ++drawn)
                                                        {
                                                        if (settings.is3D())
                                                                {
                                                                canvas.lineTo3D(this.points[drawn].x, this.baseLevel, this.points[drawn].y);
                                                                }
                                                        else
                                                                {
                                                                canvas.lineTo(this.points[drawn].x, this.points[drawn].y);
                                                                }
                                                        }
                                                }
                                        else if (settings.is3D())
                                                {
                                                canvas.moveTo3D(this.points[0].x, this.baseLevel, this.points[0].y);

                                                for (drawn = 1; drawn < this.points.length; ++drawn)
                                                        {
                                                        canvas.lineTo3D(this.points[drawn].x, this.baseLevel, this.points[drawn].y);
                                                        }
                                                }
                                        else
                                                {
                                                // Without labels, a 2D shape is drawn in a single
                                                // polyline call.
                                                canvas.drawPolyline(this.points);
                                                }

                                        // Pointers reuse the same points array and leave the pen
                                        // set as the line pen for the next shape.
                                        if (this.source.getExtraTool().isVisible())
                                                {
                                                this.drawPointers(curve.color, curve.currentColor);
                                                }

                                        this.points = null;
                                        }
                                }
                        else if (this.mode == CalcMode.OFF)
                                {
                                // OFF mode draws each stored cell segment as its own line, with no
                                // joining and no labels. count is the number of filled slots, not
                                // the buffer capacity.
                                for (int segmentIndex = 0; segmentIndex < curve.count; ++segmentIndex)
                                        {
                                        IntQuad segment = curve.items[segmentIndex];
                                        if (settings.is3D())
                                                {
                                                canvas.moveTo3D(segment.x1, this.baseLevel, segment.y1);
                                                canvas.lineTo3D(segment.x2, this.baseLevel, segment.y2);
                                                }
                                        else
                                                {
                                                canvas.drawLine(segment.x1, segment.y1, segment.x2, segment.y2);
                                                }
                                        }
                                }
                        }

                }

        /**
         * Outlines the data extent: X from the series minimum to maximum on getLeftAxisField, and
         * vertically from getMinimum to getMaximum on the value axis. It uses the source's cursor
         * pen and no fill. In 3D it becomes a plane at baseLevel, which holds whatever drawCurves
         * last set.
         */
        private void drawFrame()
                {
                Canvas2 canvas = this.source.chart.getCanvas();
                canvas.getBrush().setVisible(false);
                canvas.setPen(this.source.cursor);
                int left = this.source.getLeftAxisField().calcPosValue(this.source.getMinXValue());
                int right = this.source.getLeftAxisField().calcPosValue(this.source.getMaxXValue());
                int bottom = this.source.getValueAxis().calcPosValue(this.source.getMaximum());
                int top = this.source.getValueAxis().calcPosValue(this.source.getMinimum());
                int swap;
                // Axis mapping can put the larger value at the smaller pixel, so both pairs are
                // ordered. Maximum at 50 and minimum at 300 give top 50 and bottom 300.
                if (left > right)
                        {
                        swap = left;
                        left = right;
                        right = swap;
                        }

                if (top > bottom)
                        {
                        swap = top;
                        top = bottom;
                        bottom = swap;
                        }

                if (this.source.chart.getSettings().is3D())
                        {
                        canvas.floorPlane(left, this.baseLevel, right, top, bottom);
                        }
                else
                        {
                        canvas.drawRectangle(Rect2.ofCorners(left, top, right, bottom));
                        }

                }

        /**
         * Feeds the level values and colours into an embedded LevelOverlay bound to the source,
         * then draws it with a fixed range, no pen and no marks. drawCurves calls it before any
         * level line, so curves must already hold this draw's levels.
         */
        private void drawOverlay()
                {
                if (this.overlaySeries == null)
                        {
                        this.overlaySeries = new LevelOverlay(this.source.chart);
                        }

                this.overlaySeries.embedded = true;
                this.overlaySeries.setSeries(this.source);
                this.overlaySeries.setAutoRange(false);
                this.overlaySeries.setSteps(this.curveCount);
                this.overlaySeries.getEntries().clear();

                // One step per level, each reading curves[index].
                for (int index = 0; index < this.curveCount; ++index)
                        {
                        this.overlaySeries.getEntries().add(new ColoredValue(this.curves[index].value, this.curves[index].color));
                        }

                // The overlay is flat unless markersVisible is set, the same flag that gives each
                // level its own 3D position in drawCurves. Its depth is the same centerX used for
                // the default baseLevel.
                this.overlaySeries.setFlat(!this.source.markersVisible);
                this.overlaySeries.setDepth(this.source.centerX);
                this.overlaySeries.getPen().setVisible(false);
                this.overlaySeries.getMarks().setVisible(false);
                // Settings and entries are applied before refresh and draw, so the overlay is
                // built from this pass's levels.
                this.overlaySeries.refresh();
                this.overlaySeries.draw();
                }
        }
