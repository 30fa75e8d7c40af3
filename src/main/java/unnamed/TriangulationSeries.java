/*
 * Triangulates the series' X/Y points one point at a time and paints the triangles, each coloured
 * by its first corner. fireStartEvent calls build. If build finds an exact duplicate it removes it
 * and does nothing else. Otherwise it sorts the points by distance from the midpoint of the
 * closest pair and seeds a counter-clockwise triangle. It then joins each further point to the
 * stretch of boundary it can see and flips edges whose triangles are too thin. Triangles are
 * stored as 1-based vertex triples in triIndices, and the boundary as 1-based (start, end,
 * adjacent triangle) records in triVertices. Many transient fields carry values from one build
 * step to the next, and drawAllValues reads both arrays.
 */
package unnamed;

import java.util.Random;

public class TriangulationSeries extends GradientSeries {
    /**
     * Number of triangles in triIndices; triangle t occupies slots 3t-2, 3t-1 and 3t.
     */
    public transient int triangleCount;
    private transient int triIndexCount;
    private transient int removedCount;
    private transient int startIndex;
    private transient int edgeCount;
    private transient int endIndex;
    private transient int lastIndex3;
    private transient int tempIndex;
    private transient int edgeListCount;
    /**
     * Shared holder for one triangle's three corners, refilled for every triangle painted.
     */
    private transient Triangle3D pointTriple;
    private transient TeeColor[] markerBuffer;
    /**
     * Head of the paint-order list built by insertSorted; reset to null on each depth-sorted
     * paint.
     */
    private transient SortNode sortedHead;
    /**
     * Read by insertSorted: true keeps the paint list in decreasing sortKey, false in increasing
     * sortKey.
     */
    private transient boolean ascending;
    /**
     * Pairs of point indices waiting for a flip check, pair k at slots 2k-1 and 2k; edgeCount is
     * the last used slot and edgeListCount the number of pairs.
     */
    private transient int[] edgeBuffer;
    /**
     * Point indices in insertion order. Slots 3 onward hold every point except the closest pair,
     * nearest to that pair's midpoint first, after which selectThirdPoint moves the first
     * non-collinear point into slot 3.
     */
    private transient int[] sortedIndex;
    /**
     * Squared distances to the closest pair's midpoint, kept parallel to sortedIndex while
     * sortByDistance sorts.
     */
    private transient double[] distances;
    /**
     * Reused by several steps: the closest pair's squared distance in removeDuplicates, the
     * running minimum in sortByDistance, then the clockwise extreme's squared distance in
     * findBestCandidate.
     */
    private transient double minDist;
    /**
     * Direction from the inserted point to the most clockwise boundary vertex found so far;
     * bestDirX and bestDirY track the most counter-clockwise one.
     */
    private transient double dirX;
    private transient double dirY;
    private transient double bestDirX;
    private transient double bestDirY;
    private transient double bestLength;
    /**
     * Relative margins, 1e-6 of the current squared length, so nearly collinear boundary vertices
     * are decided by distance rather than by the sign of a tiny cross product.
     */
    private transient double bestTolerance;
    private transient double tolerance;
    /**
     * The closest pair found by removeDuplicates; they seed the first triangle.
     */
    private transient int firstPoint;
    private transient int secondPoint;
    private transient int currentPoint;
    private transient int candidate;
    /**
     * The build loops visit point indices 1 through lastPoint, with lastPoint = pointCount - 1 and
     * pointLimit = lastPoint - 1.
     */
    private transient int pointLimit;
    private transient double baseX;
    private transient double probeX;
    private transient double baseY;
    private transient double probeY;
    private transient int lastPoint;
    private transient double dist;
    private transient int pointCount;
    /**
     * Squared closest-pair distance, saved in build and scaled by 1e-6 to give selectThirdPoint's
     * collinearity threshold.
     */
    private transient double initialLength;
    /**
     * Pen for the boundary outline drawn at the end of drawAllValues; the outline is skipped when
     * this is null or hidden.
     */
    private Pen highlight;
    /**
     * When true, fireStartEvent reuses a completed build instead of triangulating again.
     */
    private boolean cached;
    /**
     * Number of boundary records in triVertices.
     */
    private transient int triangleLimit;
    /**
     * Set only when build finishes inserting points; a build that removed a duplicate leaves it
     * false, so the next fireStartEvent builds again.
     */
    private transient boolean built;
    /**
     * Triangle vertex triples as point indices; triIndexCount is the last used slot, always 3 *
     * triangleCount.
     */
    private transient int[] triIndices;
    /**
     * Boundary as 1-based records (start point, end point, number of the triangle on that edge) in
     * counter-clockwise order; the space past triIndexEnd is copy room for compactTriangles.
     */
    private transient int[] triVertices;
    /**
     * Last used slot of triVertices, 3 * triangleLimit.
     */
    private transient int triIndexEnd;
    private transient int edgeA;
    private transient int edgeB;
    private transient int neighborA;
    private transient int neighborB;
    /**
     * Triangle numbers, in slots 1 and 2, of the two triangles sharing the edge under test in
     * flipIllegalEdges.
     */
    private transient int[] edgeOpposite;
    private transient int bestIndex;
    /**
     * When false, insertPoint skips flipIllegalEdges, so only the single-edge flips made in
     * addTriangles happen.
     */
    protected transient boolean flipEnabled = true;
    /**
     * Returned by initDefaults, which selects the depth-ordered painting path in drawAllValues.
     */
    private boolean depthSorted = true;

    public TriangulationSeries() {
        this((Chart) null);
    }

    public TriangulationSeries(Chart oChart) {
        super(oChart);
        // Allocates the scratch arrays and triple that the build and paint methods index without
        // null checks.
        ensureStops();
    }

    /**
     * Rotates the boundary records so that record removedCount+1 becomes record 1, keeping their
     * cyclic order. Example: with four records R1..R4 and removedCount 2, R1 and R2 are first
     * copied to records 5 and 6, then records 3..6 are copied down, giving R3, R4, R1, R2.
     */
    private void compactTriangles() {
        int i;

        for (i = 1; i <= removedCount; ++i) {
            this.triVertices[this.triIndexEnd + 3 * i - 2] = this.triVertices[3 * i - 2];
            this.triVertices[this.triIndexEnd + 3 * i - 1] = this.triVertices[3 * i - 1];
            this.triVertices[this.triIndexEnd + 3 * i] = this.triVertices[3 * i];
        }

        for (i = 1; i <= this.triIndexEnd / 3; ++i) {
            this.triVertices[3 * i - 2] = this.triVertices[this.removedCount * 3 + 3 * i - 2];
            this.triVertices[3 * i - 1] = this.triVertices[this.removedCount * 3 + 3 * i - 1];
            this.triVertices[3 * i] = this.triVertices[this.removedCount * 3 + 3 * i];
        }

        // startIndex was found before the rotation, so it has to move with its record.
        this.startIndex -= this.removedCount;
    }

    /**
     * Scans records 2..triangleLimit (record 1's start vertex already seeds both searches in
     * insertPoint). Seen from the new point, it keeps the most clockwise vertex in bestIndex, dirX
     * and dirY, and the most counter-clockwise in startIndex, bestDirX and bestDirY. These two
     * bound the chain of boundary edges the point can see. Within the tolerance the nearer vertex
     * wins, and each accepted vertex resets the tolerance to 1e-6 of its squared distance.
     */
    private void findBestCandidate() {
        for (int i = 2; i <= this.triangleLimit; ++i) {
            this.candidate = this.triVertices[3 * i - 2];
            this.probeX = this.getXValues().values[this.candidate];
            this.probeY = this.getYValues().values[this.candidate];
            double dx = this.probeX - this.baseX;
            double dy = this.probeY - this.baseY;
            // Negative when the probe lies clockwise of dir; e.g. dir (1,0) and d (0,-1) give
            // 1*(-1) - 0*0 = -1.
            double cross = this.dirX * dy - this.dirY * dx;
            if (cross <= this.tolerance) {
                this.dist = ChartUtils.square(dx) + ChartUtils.square(dy);
                if (cross < -this.tolerance || this.dist < this.minDist) {
                    this.bestIndex = i;
                    this.dirX = dx;
                    this.dirY = dy;
                    this.minDist = this.dist;
                    this.tolerance = this.minDist * 1e-06;
                }
            }

            // Mirror test for the counter-clockwise extreme, with the inequalities reversed.
            cross = this.bestDirX * dy - this.bestDirY * dx;
            if (cross >= -this.bestTolerance) {
                this.dist = ChartUtils.square(dx) + ChartUtils.square(dy);
                if (cross > this.bestTolerance || this.dist < this.bestLength) {
                    this.startIndex = i;
                    this.bestDirX = dx;
                    this.bestDirY = dy;
                    this.bestLength = this.dist;
                    this.bestTolerance = this.bestLength * 1e-06;
                }
            }
        }

    }

    /**
     * Walks the visible edges, records startIndex..triangleLimit after rotation. For each edge A-B
     * it adds triangle (B, A, new point) and tests the old triangle across A-B with shouldFlip; a
     * thin pair is flipped at once and its two outer edges are queued. Record startIndex becomes
     * the edge from its start to the new point, and record startIndex+1 the edge from the new
     * point to record 1's start. The boundary therefore shrinks to startIndex+1 records, passed
     * back in lastIndex3 and endIndex.
     */
    private void addTriangles() {
        this.edgeCount = 0;
        this.endIndex = 0;

        for (int i = this.startIndex; i <= this.triangleLimit; ++i) {
            this.edgeA = this.triVertices[3 * i - 2];
            this.edgeB = this.triVertices[3 * i - 1];
            int oppositeVertex = this.triVertices[3 * i];
            ++this.triangleCount;
            this.triIndexCount += 3;
            this.triIndices[this.triIndexCount - 2] = this.edgeB;
            this.triIndices[this.triIndexCount - 1] = this.edgeA;
            this.triIndices[this.triIndexCount] = this.currentPoint;
            // The first visible edge becomes the boundary edge from its start to the new point,
            // bordering the new triangle.
            if (i == this.startIndex) {
                this.triVertices[3 * i - 1] = this.currentPoint;
                this.triVertices[3 * i] = this.triangleCount;
            }

            // The last visible edge yields the closing boundary edge from the new point back to
            // record 1's start.
            if (i == this.triangleLimit) {
                this.lastIndex3 = this.startIndex + 1;
                this.endIndex = this.lastIndex3 * 3;
                this.triVertices[this.endIndex - 2] = this.currentPoint;
                this.triVertices[this.endIndex - 1] = this.triVertices[1];
                this.triVertices[this.endIndex] = this.triangleCount;
            }

            // oppositeVertex is the triangle number from the boundary record, so this looks up
            // that triangle's vertex that is not on A-B.
            this.tempIndex = 3 * oppositeVertex;
            int neighbor = this.triIndices[this.tempIndex - 2];
            if (neighbor == this.edgeA || neighbor == this.edgeB) {
                neighbor = this.triIndices[this.tempIndex - 1];
                if (neighbor == this.edgeA || neighbor == this.edgeB) {
                    neighbor = this.triIndices[this.tempIndex];
                }
            }

            // The flip turns the pair into (neighbor, A, new point) and (B, neighbor, new point),
            // after which the boundary records whose adjacent triangle changed are patched.
            if (this.shouldFlip(this.currentPoint, neighbor, this.edgeA, this.edgeB) != 0) {
                this.triIndices[this.tempIndex - 2] = neighbor;
                this.triIndices[this.tempIndex - 1] = this.edgeA;
                this.triIndices[this.tempIndex] = this.currentPoint;
                this.triIndices[this.triIndexCount - 1] = neighbor;
                if (i == this.startIndex) {
                    this.triVertices[3 * i] = oppositeVertex;
                }

                // Record 1's edge starts at B, which the old triangle no longer contains after the
                // flip, so that record must name the new triangle.
                if (i == this.triangleLimit && this.triVertices[3] == oppositeVertex) {
                    this.triVertices[3] = this.triangleCount;
                }

                // Queue A-neighbor and neighbor-B, the edges now opposite the new point, for the
                // flip pass.
                this.edgeCount += 4;
                this.edgeBuffer[this.edgeCount - 3] = this.edgeA;
                this.edgeBuffer[this.edgeCount - 2] = neighbor;
                this.edgeBuffer[this.edgeCount - 1] = neighbor;
                this.edgeBuffer[this.edgeCount] = this.edgeB;
            }
        }

    }

    /**
     * Runs up to 100 passes over the queued edges. Each edge's two triangles are found and, if
     * shouldFlip agrees, the edge is swapped for the diagonal joining their opposite vertices and
     * the four outer edges are queued. Boundary edges have one triangle and are passed over. After
     * a pass only the edges queued during it are kept, moved to the front of edgeBuffer. The loop
     * stops early once a pass queues nothing.
     */
    private void flipIllegalEdges() {
        int triMax = this.triIndexCount + 3;

        for (int iteration = 1; iteration <= 100; ++iteration) {
            for (int i = 1; i <= this.edgeListCount; ++i) {
                this.edgeA = this.edgeBuffer[2 * i - 1];
                this.edgeB = this.edgeBuffer[2 * i];
                int foundCount = 0;
                boolean searching = true;

                // Find the two triangles sharing the edge edgeA-edgeB
                for (int j = 3; searching && j <= this.triIndexCount; j += 3) {
                    // With triMax = triIndexCount + 3, j = 3 gives the last triangle's third slot,
                    // so the search runs from the newest triangle backwards.
                    this.tempIndex = triMax - j;
                    int a = this.triIndices[this.tempIndex - 2];
                    int b = this.triIndices[this.tempIndex - 1];
                    int c = this.triIndices[this.tempIndex];
                    if ((this.edgeA == a || this.edgeA == b || this.edgeA == c) && (this.edgeB == a || this.edgeB == b || this.edgeB == c)) {
                        ++foundCount;
                        // tempIndex is a multiple of 3, so this is the triangle number.
                        this.edgeOpposite[foundCount] = this.tempIndex / 3;
                        if (foundCount == 2) {
                            searching = false;
                        }
                    }
                }

                if (foundCount >= 2) {
                    int firstBase = 3 * this.edgeOpposite[1];
                    this.neighborA = this.triIndices[firstBase - 2];
                    if (this.neighborA == this.edgeA || this.neighborA == this.edgeB) {
                        this.neighborA = this.triIndices[firstBase - 1];
                        if (this.neighborA == this.edgeA || this.neighborA == this.edgeB) {
                            this.neighborA = this.triIndices[firstBase];
                        }
                    }

                    int secondBase = 3 * this.edgeOpposite[2];
                    this.neighborB = this.triIndices[secondBase - 2];
                    if (this.neighborB == this.edgeA || this.neighborB == this.edgeB) {
                        this.neighborB = this.triIndices[secondBase - 1];
                        if (this.neighborB == this.edgeA || this.neighborB == this.edgeB) {
                            this.neighborB = this.triIndices[secondBase];
                        }
                    }

                    // After the flip the triangles are (nA, nB, A) and (nB, nA, B), so the
                    // diagonal nA-nB replaces A-B.
                    if (this.shouldFlip(this.neighborA, this.neighborB, this.edgeA, this.edgeB) != 0) {
                        this.triIndices[firstBase - 2] = this.neighborA;
                        this.triIndices[firstBase - 1] = this.neighborB;
                        this.triIndices[firstBase] = this.edgeA;
                        this.triIndices[secondBase - 2] = this.neighborB;
                        this.triIndices[secondBase - 1] = this.neighborA;
                        this.triIndices[secondBase] = this.edgeB;
                        this.edgeCount += 8;
                        this.edgeBuffer[this.edgeCount - 7] = this.edgeA;
                        this.edgeBuffer[this.edgeCount - 6] = this.neighborA;
                        this.edgeBuffer[this.edgeCount - 5] = this.neighborA;
                        this.edgeBuffer[this.edgeCount - 4] = this.edgeB;
                        this.edgeBuffer[this.edgeCount - 3] = this.edgeB;
                        this.edgeBuffer[this.edgeCount - 2] = this.neighborB;
                        this.edgeBuffer[this.edgeCount - 1] = this.neighborB;
                        this.edgeBuffer[this.edgeCount] = this.edgeA;
                        // Boundary records on A-nB or B-nA may now border the other triangle of
                        // the pair; isFirstOfGroup repoints them.
                        this.isFirstOfGroup();
                    }
                }
            }

            // edgeCount kept growing from the end of the list being checked, so any pairs past
            // lastEdgeCount were queued in this pass.
            int lastEdgeCount = this.edgeListCount;
            this.edgeListCount = this.edgeCount / 2;
            if (this.edgeListCount == lastEdgeCount) {
                break;
            }

            // Copy the newly queued pairs to the front; e.g. with 2 old and 4 new pairs, pairs
            // 3..6 move to 1..4.
            this.edgeCount = 0;
            ++lastEdgeCount;
            int upper = 2 * this.edgeListCount;

            for (int i = lastEdgeCount * 2; i <= upper; i += 2) {
                this.edgeCount += 2;
                this.edgeBuffer[this.edgeCount - 1] = this.edgeBuffer[i - 1];
                this.edgeBuffer[this.edgeCount] = this.edgeBuffer[i];
            }

            this.edgeListCount = this.edgeCount / 2;
        }

    }

    /**
     * Fills slots 3..lastPoint with every point except the closest pair, each keyed by squared
     * distance to that pair's midpoint. It then selection-sorts slots 3..pointLimit ascending,
     * which leaves the largest key in the final slot. The swap writes only distances[bestIndex],
     * since slot i is not read again.
     */
    private void sortByDistance() {
        double midX = (this.getXValues().values[this.firstPoint] + this.getXValues().values[this.secondPoint]) * 0.5;
        double midY = (this.getYValues().values[this.firstPoint] + this.getYValues().values[this.secondPoint]) * 0.5;

        int jndex;
        int i;
        // i starts at 2, so the first stored point lands in slot 3.
        for (i = 2, jndex = 1; jndex <= this.lastPoint; ++jndex) {
            if (jndex != this.firstPoint && jndex != this.secondPoint) {
                ++i;
                this.sortedIndex[i] = jndex;
                this.distances[i] = ChartUtils.square(this.getXValues().values[jndex] - midX) + ChartUtils.square(this.getYValues().values[jndex] - midY);
            }
        }

        for (i = 3; i <= this.pointLimit; ++i) {
            this.minDist = this.distances[i];
            this.bestIndex = i;

            for (jndex = i; jndex <= this.lastPoint; ++jndex) {
                double d = this.distances[jndex];
                if (d < this.minDist) {
                    this.minDist = d;
                    this.bestIndex = jndex;
                }
            }

            jndex = this.sortedIndex[i];
            this.sortedIndex[i] = this.sortedIndex[this.bestIndex];
            this.sortedIndex[this.bestIndex] = jndex;
            this.distances[this.bestIndex] = this.distances[i];
        }

    }

    /**
     * The steps must run in this order. removeDuplicates finds the closest pair and minDist, which
     * sortByDistance, selectThirdPoint and initialTriangle all read. Insertion then starts at
     * sortedIndex slot 4 because slot 3 is already in the seed triangle.
     */
    private void build() {
        this.pointCount = this.getCount();
        this.lastPoint = this.pointCount - 1;
        this.pointLimit = this.lastPoint - 1;
        if (!this.removeDuplicates()) {
            this.triIndices = new int[this.pointCount * 6 - 15];
            this.triVertices = new int[this.pointCount * 6];
            this.edgeBuffer = new int[this.pointCount * 18];
            this.sortedIndex = new int[this.pointCount];
            this.distances = new double[this.pointCount];
            // Saved here because sortByDistance overwrites minDist.
            this.initialLength = this.minDist;
            this.sortByDistance();
            this.selectThirdPoint();
            this.initialTriangle();

            for (int i = 4; i <= this.lastPoint; ++i) {
                this.insertPoint(i);
            }

            this.built = true;
        }

    }

    /**
     * Returns (p2 - p1) x (p3 - p1), positive when p3 lies left of p1->p2; e.g. p1 (0,0), p2
     * (1,0), p3 (0,1) give 1*1 - 0*0 = 1.
     */
    private static double crossProduct(double x1, double y1, double x2, double y2, double x3, double y3) {
        return (y3 - y1) * (x2 - x1) - (x3 - x1) * (y2 - y1);
    }

    // Returns 1 when the shared edge C-D should be replaced by the edge A-B.
    private int shouldFlip(int pointA, int pointB, int pointC, int pointD) {
        int result = 0;
        double xA = this.getXValues().values[pointA];
        double yA = this.getYValues().values[pointA];
        double xB = this.getXValues().values[pointB];
        double yB = this.getYValues().values[pointB];
        double xC = this.getXValues().values[pointC];
        double yC = this.getYValues().values[pointC];
        double xD = this.getXValues().values[pointD];
        double yD = this.getYValues().values[pointD];
        // cross = (A-C)x(B-C) and cross2 = (B-D)x(A-D); a positive product means C and D lie on
        // opposite sides of line A-B, which the swap requires.
        double cross = (yB - yC) * (xA - xC) - (xB - xC) * (yA - yC);
        double cross2 = (yA - yD) * (xB - xD) - (xA - xD) * (yB - yD);
        if (cross * cross2 > 0.0) {
            // m1..m6 are squared side and diagonal lengths, and each ai below is a squared cross
            // product over two of them, near 0 for a thin triangle. a1 and a2 rate the two
            // triangles on C-D, a3 and a4 the two on A-B. The result is 1 when the worse current
            // triangle is worse than the worse alternative.
            double m1 = ChartUtils.square(xA - xC) + ChartUtils.square(yA - yC);
            double m2 = ChartUtils.square(xD - xA) + ChartUtils.square(yD - yA);
            double m3 = ChartUtils.square(xC - xD) + ChartUtils.square(yC - yD);
            double m4 = ChartUtils.square(xB - xD) + ChartUtils.square(yB - yD);
            double m5 = ChartUtils.square(xC - xB) + ChartUtils.square(yC - yB);
            double m6 = ChartUtils.square(xB - xA) + ChartUtils.square(yB - yA);
            double spokeDot1 = (yC - yA) * (xD - xA) - (xC - xA) * (yD - yA);
            double a1 = ChartUtils.square(spokeDot1) / (Math.max(m1, m2) * m3);
            double spokeDot2 = (yD - yB) * (xC - xB) - (xD - xB) * (yC - yB);
            double a2 = ChartUtils.square(spokeDot2) / (Math.max(m4, m5) * m3);
            double a3 = ChartUtils.square(cross) / (Math.max(m5, m1) * m6);
            double a4 = ChartUtils.square(cross2) / (m6 * Math.max(m2, m4));
            // Example A (0,1), B (0,-1), C (-3,0), D (3,0): cross = cross2 = -6, a1 = a2 =
            // 36/(10*36) = 0.1 and a3 = a4 = 36/(10*4) = 0.9, so C-D is flipped. With C (-1,0) and
            // D (1,0) all four are 0.5, and the strict test keeps C-D.
            if (Math.min(a1, a2) < Math.min(a3, a4)) {
                result = 1;
            }
        }

        return result;
    }

    // Inserts the node into the linked list ordered by sortKey.
    private void insertSorted(SortNode oNode) {
        SortNode last = null;
        SortNode candidate = this.sortedHead;

        while (candidate != null) {
            // With ascending true the walk passes nodes whose key is >= the new one, so the list
            // runs from largest to smallest sortKey; with it false, from smallest to largest.
            // Nodes with equal keys stay in arrival order, the new node going after them.
            if ((!this.ascending || !(oNode.sortKey > candidate.sortKey)) && (this.ascending || !(candidate.sortKey > oNode.sortKey))) {
                SortNode next = candidate.next;
                last = candidate;
                candidate = next;
                continue;
            }

            if (candidate.previous != null) {
                oNode.previous = candidate.previous;
                candidate.previous.next = oNode;
            } else {
                this.sortedHead = oNode;
            }

            candidate.previous = oNode;
            oNode.next = candidate;
            return;
        }

        // Reached the end: append after the last node, or start the list when it was empty.
        if (last != null) {
            last.next = oNode;
            oNode.previous = last;
        } else {
            this.sortedHead = oNode;
        }
    }

    /**
     * Records point secondaryIndex's colour in markerBuffer[primaryIndex]. drawAllValues fills each
     * triangle with slot 0, its first corner's colour.
     */
    private Point3D createPoint(int primaryIndex, int secondaryIndex) {
        this.markerBuffer[primaryIndex] = this.getColorAt(secondaryIndex);
        return new Point3D(this.getXPosition(secondaryIndex), this.getYPosition(secondaryIndex), this.getZColor(secondaryIndex));
    }

    /**
     * edgeOpposite has length 3 because flipIllegalEdges uses slots 1 and 2; markerBuffer holds
     * one colour per triangle corner.
     */
    private void ensureStops() {
        this.flipEnabled = true;
        this.edgeOpposite = new int[3];
        this.pointTriple = new Triangle3D();
        this.markerBuffer = new TeeColor[3];
    }

    /**
     * Adds the point at sortedIndex[point]. Record 1's start seeds both extreme searches, and
     * findBestCandidate locates the visible chain. The boundary is then rotated so the clockwise
     * extreme is record 1, the fan of new triangles is added, and the shorter boundary is adopted
     * before the flip pass.
     */
    private void insertPoint(int point) {
        this.currentPoint = this.sortedIndex[point];
        this.baseX = this.getXValues().values[this.currentPoint];
        this.baseY = this.getYValues().values[this.currentPoint];
        this.candidate = this.triVertices[1];
        this.bestIndex = 1;
        this.probeX = this.getXValues().values[this.candidate];
        this.probeY = this.getYValues().values[this.candidate];
        this.dirX = this.probeX - this.baseX;
        this.dirY = this.probeY - this.baseY;
        this.minDist = ChartUtils.square(this.dirX) + ChartUtils.square(this.dirY);
        this.tolerance = this.minDist * 1e-06;
        this.startIndex = 1;
        this.bestDirX = this.dirX;
        this.bestDirY = this.dirY;
        this.bestLength = this.minDist;
        this.bestTolerance = this.tolerance;
        this.findBestCandidate();
        // Keeps the counter-clockwise extreme after the clockwise one in cyclic order. Example: 6
        // records, bestIndex 5, startIndex 2 give startIndex 8, and after 4 records are rotated
        // out it becomes 4.
        if (this.startIndex < this.bestIndex) {
            this.startIndex += this.triangleLimit;
        }

        this.removedCount = this.bestIndex - 1;
        if (this.removedCount > 0) {
            this.compactTriangles();
        }

        this.addTriangles();
        this.triangleLimit = this.lastIndex3;
        this.triIndexEnd = this.endIndex;
        // addTriangles left edgeCount at twice the number of queued pairs.
        this.edgeListCount = this.edgeCount / 2;
        if (this.edgeListCount != 0 && this.flipEnabled) {
            this.flipIllegalEdges();
        }

    }

    /**
     * After a flip in flipIllegalEdges, repoints any boundary record on A-nB (either direction) to
     * edgeOpposite[1], now (nA, nB, A). Any record on B-nA goes to edgeOpposite[2], now (nB, nA,
     * B).
     */
    private void isFirstOfGroup() {
        for (int i = 1; i <= this.triIndexEnd / 3; ++i) {
            int idxA = this.triVertices[3 * i - 2];
            int idxB = this.triVertices[3 * i - 1];
            if (idxA == this.edgeA && idxB == this.neighborB || idxB == this.edgeA && idxA == this.neighborB) {
                this.triVertices[3 * i] = this.edgeOpposite[1];
            }

            if (idxA == this.edgeB && idxB == this.neighborA || idxB == this.edgeB && idxA == this.neighborA) {
                this.triVertices[3 * i] = this.edgeOpposite[2];
            }
        }

    }

    /**
     * Compares pairs among indices 1..lastPoint, keeping the closest pair in firstPoint,
     * secondPoint and minDist. On the first exact match (squared distance 0.0) it shifts the later
     * X and Y values down one slot over the duplicate, shortens the point counts, stops and
     * returns true.
     */
    private boolean removeDuplicates() {
        boolean foundDuplicate = false;
        // Seeds the closest-pair search with points 1 and 2.
        this.minDist = ChartUtils.square(this.getXValues().values[2] - this.getXValues().values[1]) + ChartUtils.square(this.getYValues().values[2] - this.getYValues().values[1]);
        this.firstPoint = 1;
        this.secondPoint = 2;

        for (this.currentPoint = 1; this.currentPoint <= this.pointLimit && !foundDuplicate; ++this.currentPoint) {
            this.baseX = this.getXValues().values[this.currentPoint];
            this.baseY = this.getYValues().values[this.currentPoint];

            for (this.candidate = this.currentPoint + 1; this.candidate <= this.lastPoint && !foundDuplicate; ++this.candidate) {
                this.probeX = this.getXValues().values[this.candidate];
                this.probeY = this.getYValues().values[this.candidate];
                this.dist = ChartUtils.square(this.probeX - this.baseX) + ChartUtils.square(this.probeY - this.baseY);
                if (this.dist == 0.0) {
                    for (int j = this.candidate; j < this.lastPoint; ++j) {
                        this.getXValues().values[j] = this.getXValues().values[j + 1];
                        this.getYValues().values[j] = this.getYValues().values[j + 1];
                    }

                    --this.pointCount;
                    --this.lastPoint;
                    --this.pointLimit;
                    --this.candidate;
                    foundDuplicate = true;
                } else if (this.dist < this.minDist) {
                    this.minDist = this.dist;
                    this.firstPoint = this.currentPoint;
                    this.secondPoint = this.candidate;
                }
            }
        }

        return foundDuplicate;
    }

    /**
     * Finds, in distance order from slot 3, the first point whose cross product with the closest
     * pair's direction exceeds the threshold, and moves it to slot 3. The skipped slots shift up
     * one so the rest stay in order; e.g. if slot 5 qualifies, slot 4 moves to 5, slot 3 to 4, and
     * the point goes to 3.
     */
    private void selectThirdPoint() {
        double threshold = this.initialLength * 1e-06;
        this.baseX = this.getXValues().values[this.firstPoint];
        this.baseY = this.getYValues().values[this.firstPoint];
        double dx = this.getXValues().values[this.secondPoint] - this.baseX;
        double dy = this.getYValues().values[this.secondPoint] - this.baseY;
        int candidate = 0;
        int i = 3;

        // First point, in distance order, that is not collinear with the first two
        for (double cross = 0.0; i <= this.lastPoint && cross <= threshold; cross = Math.abs((this.getYValues().values[candidate] - this.baseY) * dx - (this.getXValues().values[candidate] - this.baseX) * dy), ++i) {
            candidate = this.sortedIndex[i];
        }

        // The for-update computes candidate's cross product and then increments i, so i ends one
        // past candidate's slot.
        --i;
        if (i != 3) {
            int j = i + 1;

            for (int k = 4; k <= i; ++k) {
                --j;
                this.sortedIndex[j] = this.sortedIndex[j - 1];
            }

            this.sortedIndex[3] = candidate;
        }

    }

    /**
     * Orders the closest pair and sortedIndex[3] counter-clockwise, swapping the pair when
     * crossProduct is negative. It stores them as triangle 1 and sets up three boundary records,
     * each bordering triangle 1.
     */
    private void initialTriangle() {
        this.currentPoint = this.firstPoint;
        this.candidate = this.secondPoint;
        int rawIndex = this.sortedIndex[3];
        if (crossProduct(this.getXValues().values[this.currentPoint], this.getYValues().values[this.currentPoint], this.getXValues().values[this.candidate], this.getYValues().values[this.candidate], this.getXValues().values[rawIndex], this.getYValues().values[rawIndex]) < 0.0) {
            this.currentPoint = this.secondPoint;
            this.candidate = this.firstPoint;
        }

        this.triangleCount = 1;
        this.triIndexCount = 3;
        this.triIndices[1] = this.currentPoint;
        this.triIndices[2] = this.candidate;
        this.triIndices[3] = rawIndex;
        this.triangleLimit = 3;
        this.triIndexEnd = 9;
        this.triVertices[1] = this.currentPoint;
        this.triVertices[2] = this.candidate;
        this.triVertices[3] = 1;
        this.triVertices[4] = this.candidate;
        this.triVertices[5] = rawIndex;
        this.triVertices[6] = 1;
        this.triVertices[7] = rawIndex;
        this.triVertices[8] = this.currentPoint;
        this.triVertices[9] = 1;
    }

    @Override
    public void clearAllLists() {
        super.clearAllLists();
        // Forces the next fireStartEvent to triangulate again.
        this.built = false;
    }

    @Override
    protected void placeLabel(int index, String label, MarkPlacement mk) {
        this.getMarks().setIndex(this.getZColor(index));
        this.getMarks().shiftForLayout(mk);
        super.placeLabel(index, label, mk);
    }

    @Override
    protected void drawAllValues() {
        Canvas2 g = this.chart.getCanvas();
        // Fills are drawn only when the pen or the brush is visible; the boundary outline below
        // does not depend on this.
        if (this.getLegend2().isVisible() || this.getPlotArea().isVisible()) {
            g.setBrush(this.getPlotArea());
            g.setPen(this.getLegend2());
            // The depth-sorted path needs initDefaults() true, a canvas without full rotation
            // support and a solid brush; otherwise triangles are painted in storage order.
            if (this.initDefaults() && !g.supportsFullRotation() && this.getPlotArea().getSolid()) {
                // Set from the right axis's inverted flag before any node is inserted, so with an
                // axis that is not inverted the list runs from largest to smallest sortKey.
                this.ascending = !this.getRightAxisField().isInverted();
                this.sortedHead = null;
                int jndex = 0;

                SortNode node;
                int secondaryIndex;
                for (secondaryIndex = 1; secondaryIndex <= this.triangleCount; ++secondaryIndex) {
                    jndex = 3 * secondaryIndex;
                    this.pointTriple.p0 = this.createPoint(0, this.triIndices[jndex - 2]);
                    this.pointTriple.p1 = this.createPoint(1, this.triIndices[jndex - 1]);
                    this.pointTriple.p2 = this.createPoint(2, this.triIndices[jndex]);
                    node = new SortNode(this);
                    node.next = null;
                    node.previous = null;
                    // The key is the largest Y value of the three corners.
                    node.sortKey = Math.max(this.getYValues().values[this.triIndices[jndex]], Math.max(this.getYValues().values[this.triIndices[jndex - 1]], this.getYValues().values[this.triIndices[jndex - 2]]));
                    node.vertices[0] = g.calc3DVertex(this.pointTriple.p0);
                    node.vertices[1] = g.calc3DVertex(this.pointTriple.p1);
                    node.vertices[2] = g.calc3DVertex(this.pointTriple.p2);
                    node.polygon = this.markerBuffer[0];
                    this.insertSorted(node);
                }

                // Painting follows the list order, so later triangles cover earlier ones where
                // they overlap.
                for (node = this.sortedHead; node != null; node = node.next) {
                    g.getBrush().setColor(node.polygon);
                    g.polygon(node.vertices);
                }
            } else {
                for (int i = 1; i <= this.triangleCount; ++i) {
                    int jndex = 3 * i;
                    this.pointTriple.p0 = this.createPoint(0, this.triIndices[jndex - 2]);
                    this.pointTriple.p1 = this.createPoint(1, this.triIndices[jndex - 1]);
                    this.pointTriple.p2 = this.createPoint(2, this.triIndices[jndex]);
                    g.getBrush().setColor(this.markerBuffer[0]);
                    g.triangleVertices(this.pointTriple);
                }
            }
        }

        // Outlines the boundary with one line per record in triVertices, from its start point to
        // its end point; createPoint also overwrites markerBuffer slots 0 and 1 here.
        if (this.highlight != null && this.highlight.isVisible()) {
            g.setPen(this.highlight);

            for (int i = 1; i <= this.triangleLimit; ++i) {
                this.pointTriple.p0 = this.createPoint(0, this.triVertices[3 * i - 2]);
                g.moveTo3D(this.pointTriple.p0.x, this.pointTriple.p0.y, this.pointTriple.p0.z);
                this.pointTriple.p1 = this.createPoint(1, this.triVertices[3 * i - 1]);
                g.lineTo3D(this.pointTriple.p1.x, this.pointTriple.p1.y, this.pointTriple.p1.z);
            }
        }

    }

    @Override
    protected void addSampleValues(int count) {
        // Adds count + 4 random points, so a count of 0 still yields four. x and y are
        // nextDouble() scaled by 1000 then 0.001, and the value is the square of ChartUtils.exp(y)
        // times cos(x*y), passed as addPoint(x, value, y).
        Random oRnd = new Random();

        for (int i = 1; i <= count + 4; ++i) {
            double x = 1000.0 * oRnd.nextDouble() * 0.001;
            double y = 0.001 * (1000.0 * oRnd.nextDouble());
            double z = ChartUtils.square(ChartUtils.exp(y)) * Math.cos(x * y);
            this.addPoint(x, z, y);
        }

    }

    @Override
    protected Object initialize() {
        // Recreates the scratch objects the constructor made before delegating.
        this.ensureStops();
        return super.initialize();
    }

    @Override
    protected int getDefaultCount() {
        return 15;
    }

    public boolean initDefaults() {
        return this.depthSorted;
    }

    @Override
    public void fireStartEvent() {
        super.fireStartEvent();
        // Rebuilds unless cached is set and a build has completed since the last clearAllLists.
        if (!this.cached || !this.built) {
            this.build();
        }

    }
}
