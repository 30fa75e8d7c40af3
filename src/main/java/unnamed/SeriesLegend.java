/*
 * Lays out and draws a chart legend whose rows list either whole series or the points of one
 * series, and maps clicks back to item indexes. paint runs the pipeline: it resolves the effective
 * tick style, applies paging, counts items and splits each item's text into two cells. It then
 * measures the columns, places the box beside the plot (left or right, one column) or above or
 * below it (several columns), and draws each row's text and symbol. Transient fields such as rows,
 * columns, rowSize, firstIndex and lastIndex are written by paint and read by drawRow, indexAt and
 * selectAt, so hit testing reflects the last paint. A SeriesList caches each row's text position
 * and symbol box.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

import java.lang.reflect.Array;

/** Legend that lists series or point texts in rows and columns, each with its symbol. */
public class SeriesLegend extends WrappedLabel {
    /**
     * Frame thickness used to inset the box: the rounded frame pen width, 0 without a visible
     * frame, or the layout gap when the layout names a side.
     */
    private transient int borderWidth;
    private int columns;
    /**
     * Measured widths of the two text columns; measureColumns and drawRow use only indexes 0 and
     * 1.
     */
    protected int columnWidths[] = new int[10];
    private transient int contentWidth;
    /**
     * An x position, not a y: setTopOffsets stores here where the row text starts.
     */
    private transient int contentY;
    private transient ChartSeries currentSeries;
    private int padding;
    private int savedHeight;
    private int savedWidth;
    private transient int spacing;
    private AxisLabels2 axisLabels;
    /**
     * Texts of the shown items, one row per item and two columns each; buildCells reallocates it
     * on every paint.
     */
    private transient String[][] cells;
    private Align align = Align.RIGHT;
    private transient int cursorX;
    private transient int cursorY;
    /**
     * Cleared by applyClip once a right-aligned cell has already moved cursorX past its column, so
     * drawRow does not add that width a second time.
     */
    private transient boolean cellDrawn;
    private int rows;
    private transient int rowWidth;
    private PointStyle pointStyle = PointStyle.CIRCLE;
    /**
     * Caps the row count in the top and bottom layout; updateTickStyle overwrites it with 8 or 10
     * whenever it picks the style itself.
     */
    private int maxColumns = 10;
    private boolean reversed;
    private SeriesList seriesList;
    private SeriesStyle seriesStyle;
    private transient int symbolX;
    /**
     * An x position: where the symbol column starts, set by setTopOffsets.
     */
    private transient int titleY;
    protected boolean measureWidths = true;
    private boolean showAll = true;
    private int marginLeft;
    private int marginRight;
    private boolean multiSeries = false;
    private boolean fixedSize;
    /**
     * Index of the first item shown; with paging it moves by whole pages.
     */
    protected transient int firstIndex;
    private transient ChartSeries series;
    private Pen borderPen;
    /**
     * Symbol width, as the series style computes it from the text width; 0 suppresses symbol
     * drawing.
     */
    private transient int itemHeight;
    private transient int visibleCount;
    protected transient int lastIndex;
    /**
     * Effective style resolved by updateTickStyle from configuredTickStyle; it stays NONE only
     * until the first resolution.
     */
    public transient TickStyle tickStyle;
    private TickStyle configuredTickStyle = TickStyle.NONE;
    private transient int rowSize;
    private boolean colorRows;
    private boolean autoLayout = true;
    /**
     * Percent of spare room used to push the box off its edge: down the height in the side layout
     * and across the width in the top and bottom layout.
     */
    private int percent = 10;
    private int rowPadding = 2;
    private Painter legendResolver = new NullPainter();
    private final LegendLayout layout = new LegendLayout(this);
    private final LegendDividers dividers = new LegendDividers(this);

    public SeriesLegend(Chart chart) {
        super(chart);
        initState();
        getBorderSettings().getPen().setBaseColor(TeeColor.DEFAULT_TEXT);
        this.getShadow().setSize(3);
        this.getShadow().setEnabled(true);
    }

    private Pen framePen() {
        return this.getPen();
    }

    /**
     * Picks the label source by the effective style: INSIDE asks the chart by item index, OUTSIDE
     * and CUSTOM read a point of the shown series, and CROSS reads the last point of the series at
     * index. Any other style gives an empty string.
     */
    public String labelAt(int index) {
        Chart tempChart = this.chart;
        return tickStyle == TickStyle.INSIDE ? tempChart.getLabel(index, !this.isMultiSeries())
                : tickStyle == TickStyle.OUTSIDE ? tempChart.getLabel(seriesOrDefault(), index)
                : tickStyle == TickStyle.CROSS ? tempChart.getLabel(tempChart.getSeriesAt(index), tempChart.getSeriesAt(index).getCount() - 1)
                : tickStyle == TickStyle.CUSTOM ? tempChart.getLabel(seriesOrDefault(), index) : "";
    }

    private ChartSeries seriesOrDefault() {
        final ChartSeries current = this.series;
        return current == null ? this.chart.getDefaultSeries() : current;
    }

    /**
     * With NONE configured, any legend showing check boxes or a chart with more than one series
     * lists series (INSIDE). A single gradient series gets CUSTOM with an 8-row cap, and any other
     * single series gets OUTSIDE with a 10-row cap.
     */
    private void updateTickStyle() {
        if (this.configuredTickStyle == TickStyle.NONE) {
            if (multiSeries || this.chart.getSeriesTotal() > 1) {
                this.tickStyle = TickStyle.INSIDE;
            } else {
                if (seriesOrDefault() instanceof GradientSeries) {
                    this.maxColumns = 8;
                    this.tickStyle = TickStyle.CUSTOM;
                } else {
                    this.maxColumns = 10;
                    this.tickStyle = TickStyle.OUTSIDE;
                }
            }
        } else {
            this.tickStyle = configuredTickStyle;
        }
    }

    /**
     * Series styles count checked series that are visible (or all checked ones when multiSeries is
     * on); point styles count the values of the shown series. Items before firstIndex are
     * subtracted and the result is floored at 0, so 5 checked series with firstIndex 2 give 3.
     */
    private int countRows() {
        final int result;
        if (tickStyle == TickStyle.INSIDE || tickStyle == TickStyle.CROSS) {
            int count = 0;
            for (int i = 0; i < this.chart.getSeriesCount(); i++) {
                ChartSeries series = this.chart.getSeriesAt(i);
                if ((multiSeries || series.isVisible()) && series.getCheckFlag()) {
                    count++;
                }
            }
            result = count - this.firstIndex;
        } else {
            final ChartSeries current = seriesOrDefault();
            if (current != null && current.getCheckFlag()) {
                result = current.getCountValue() - this.firstIndex;
            } else {
                result = 0;
            }
        }
        return Math.max(0, result);
    }

    /**
     * Centres the box under or over the plot. With contentWidth 40, rowPadding 2, itemHeight 12
     * and 3 columns, extent = 54*3 + 10 + 12 = 184. On a 600-wide chart halfExtent is 92, and the
     * 10 percent offset is round(10*(600-184)*0.01) = 42, so the left edge is originX - 92 + 42.
     */
    private void layoutVertical() {
        int extent = isVisibleFlag() ? (contentWidth + this.rowPadding + itemHeight) * this.columns + 10 + ((this.columns - 1) * 6) : this.savedWidth;
        if (this.showsHeader()) {
            extent += (this.columns * 13) + 4 + 8;
        }
        if (this.hasAxisLabels()) {
            extent = Math.max(extent, this.getAxisLabels().measureWidth());
        }
        // The extent is capped at the chart width before halving, so the box never spans wider
        // than the chart.
        int halfExtent = Math.min(this.chart.getWidth(), extent) / 2;
        if (!this.isWrapping()) {
            if (this.isVisibleFlag()) {
                int offset = ChartUtils.round(1.00d * this.percent * (this.chart.getWidth() - (halfExtent * 2)) * 0.01d);
                this.rect.setLeft((this.chart.getCanvas().getOriginX() - halfExtent) + offset);
            } else {
                this.rect.setLeft(this.chart.getCanvas().getOriginX() - halfExtent);
            }
        }
        setWidth(this.rect.x + (halfExtent * 2));
        int left = this.rect.x;

        // With check boxes, the check box sits 4 pixels in and the item columns start 15 pixels
        // further right.
        if (this.showsHeader()) {
            this.symbolX = this.rect.x + 4;
            left += 15;
        }
        this.setTopOffsets(left);
        this.syncRect();
    }

    /**
     * The row width is the text width plus 10, plus the symbol and its padding plus 5. For
     * example, 60 + 10 + (2 + 12) + 5 = 89, widened to the header's width when a header is shown.
     * A hidden legend keeps its saved width.
     */
    private void computeWidths() {
        this.contentWidth = this.measureColumns(this.rows);
        this.rowWidth = this.contentWidth + 8;
        rowWidth += 2;
        this.itemHeight = this.getSeriesStyle().computeSpacing(this.contentWidth);
        if (this.isVisibleFlag()) {
            rowWidth += (this.rowPadding + itemHeight) + 5;
            if (this.hasAxisLabels()) {
                rowWidth = Math.max(rowWidth, this.getAxisLabels().measureWidth());
            }
        } else {
            rowWidth = this.savedWidth;
        }
    }

    /**
     * Only the right side alignment (or a wrapping legend) reaches here. The right edge is pulled
     * in by a positive shadow size and by the frame, and the left edge is set one row width
     * further left. The left alignment instead pushes the left edge in past the frame.
     */
    private void layoutHorizontal() {
        if (!this.isWrapping() && this.align != Align.LEFT) {
            if (getBorderSettings().isEnabled()) {
                this.rect.setRight(this.rect.getRight() - Math.max(0, getBorderSettings().getTop()));
            }
            if (framePen().isVisible()) {
                this.rect.setRight(this.rect.getRight() - this.borderWidth + 1);
            }
            computeWidths();
            this.rect.setLeft(this.rect.getRight() - this.rowWidth);
            if (this.showsHeader()) {
                this.rect
                    .setLeft((this.rect.getX() - 11) + 4);
            }
        } else {
            if (!this.isWrapping()) {
                if (framePen().isVisible()) {
                    this.rect.setLeft(this.rect.getX() + this.borderWidth + 1);
                }
            }

            computeWidths();
        }
        int left;
        if (this.showsHeader()) {
            this.symbolX = this.rect.getX() + 4;
            left = this.symbolX + 11;
        } else {
            left = this.rect.getX();
        }
        // The right edge is recomputed from where the item columns start, so the box is exactly
        // one row wide from there.
        this.rect.setRight(this.rowWidth + left);
        this.setTopOffsets(left);
        this.syncRect();
    }

    /**
     * Unless the item cache was marked modified, it is emptied and drawRow rebuilds it during this
     * pass. Reversed order feeds the last item to slot 0, so it appears first.
     */
    private void drawRows() {
        this.currentSeries = seriesOrDefault();
        if (!this.getSeriesList().isModified()) {
            this.seriesList.clear();
        }
        if (this.reversed) {
            for (int i = this.lastIndex; i >= this.firstIndex; i--) {
                this.drawRow(i, this.lastIndex - i);
            }
        } else {
            for (int i = this.firstIndex; i <= this.lastIndex; i++) {
                this.drawRow(i, i - this.firstIndex);
            }
        }
    }

    /**
     * Row count is lastIndex - firstIndex + 1; reversed, item lastIndex fills row 0, matching the
     * slot numbering drawRow uses.
     */
    private void buildCells() {
        int[] dims = {this.lastIndex - this.firstIndex + 1, 10};
        this.cells = (String[][]) Array.newInstance(String.class, dims);
        if (this.isReversed()) {
            for (int i = this.lastIndex; i >= this.firstIndex; i--) {
                this.fillCells(this.lastIndex - i, i);
            }
            return;
        }
        for (int i = this.firstIndex; i <= this.lastIndex; i++) {
            this.fillCells(i - this.firstIndex, i);
        }
    }

    /**
     * A zero margin means a percentage of the total: with base 3 and a 500-pixel chart it becomes
     * 15.
     */
    private static int resolveMargin(int value, int base, int total) {
        return value == 0 ? base * total / 100 : value;
    }

    /**
     * Counts how many steps of size step fit between pos and the far edge, minus the frame on both
     * sides, capped at visibleCount. Example: rect y 50, height 300, pos 70, pen 1, step 17 gives
     * (300 - 2 - 70 + 50) / 17 = 16. A pos past limit or a non-positive step yields 0.
     */
    private int maxRowsFor(int pos, int limit, int size, int offset, int step) {
        if (pos < limit && step > 0) {
            // A fixed-size top or bottom legend measures against the whole chart width instead of
            // its own size.
            int width = isHorizontalAlign() || !isFixedSize() ? size : this.chart.getWidth();
            return Math.min((int) ((width - (this.framePen().getWidth() * 2.0d) - pos + offset) / step), visibleCount);
        }
        return 0;
    }

    /**
     * Right-aligned text is drawn from the column's right edge, so the cursor is advanced first
     * and cellDrawn is cleared to stop drawRow adding the width again.
     */
    private void applyClip(int index, boolean flag) {
        if (flag) {
            this.chart.getCanvas().setTextAlign(ClipMode.RIGHT);
            this.cursorX += columnWidths[index];
            this.cellDrawn = false;
        } else {
            this.chart.getCanvas().setTextAlign(ClipMode.LEFT);
        }
    }

    /**
     * A null series paints a solid background-coloured box in place of a symbol; nothing is drawn
     * when the symbol width is 0.
     */
    private void drawSeriesItem(ChartSeries series, int pointIndex, Rect2 r) {
        if (itemHeight > 0) {
            if (series != null) {
                series.paintAt(pointIndex, r);
            } else {
                this.chart.getCanvas().getBrush().setColor(TeeColor.DEFAULT_BACKGROUND);
                this.chart.getCanvas().getBrush().setSolid(true);
                this.chart.getCanvas().fillRect(r);
            }
        }
    }

    /**
     * Height is one rowSize per row plus 2, plus the header and its shadow. With rowSize 17, 4
     * rows and a 20-pixel header, that is 70 + 22 = 92. A bottom-aligned legend grows upward from
     * its bottom edge; every other case extends down from its top.
     */
    private void layoutBounds() {
        int bottom = (this.rowSize * this.rows) + 2;
        if (this.hasAxisLabels()) {
            bottom += this.getAxisLabels().getHeight() + 2;
            if (this.getAxisLabels().getShadow().isVisible()) {
                bottom += Math.abs(this.getAxisLabels().getShadow().getVertSize());
            }
        }
        if (this.getAlign() == Align.BOTTOM && !this.isWrapping()) {
            if (this.isVisibleFlag()) {
                this.setY(this.rect.getBottom() - bottom);
            } else {
                this.setY(this.rect.getBottom() - this.savedHeight);
            }
        } else if (this.isVisibleFlag()) {
            this.moveY(this.rect.getY() + bottom);
        } else {
            this.moveY(this.rect.getY() + this.savedHeight);
        }
        this.rect.height = bottom;
    }

    /**
     * Despite its name, returns the y coordinate where rows begin: the box top plus the header and
     * its vertical shadow.
     */
    private int headerHeight() {
        int value = this.getBounds().getY();
        if (hasAxisLabels()) {
            value += getAxisLabels().getHeight();
            if (getAxisLabels().getShadow().isVisible()) {
                value += Math.abs(getAxisLabels().getShadow().getVertSize());
            }
        }
        return value;
    }

    /**
     * Uses the symbol pen only while the symbol style is not marked dirty; otherwise the canvas
     * pen set by drawRow stays.
     */
    private void applyFont() {
        if (!this.getSeriesStyle().isDirty()) this.chart.getCanvas().setPen(this.getSeriesStyle().getPen());
    }

    /**
     * A hidden legend reports the size saved by paint instead of its computed edges.
     */
    private void syncRect() {
        if (this.isVisibleFlag()) {
            this.rect.height = this.rect.getBottom() - this.rect.getY();
            this.rect.width = this.rect.getRight() - this.rect.getX();
        } else {
            this.rect.height = this.savedHeight;
            this.rect.width = this.savedWidth;
        }
    }

    /**
     * Each pass cuts the character at the first match and searches again, so "a\nb\nc" with "\n"
     * becomes "abc".
     */
    private static String removeAll(String seek, String value) {
        while (true) {
            int index = value.indexOf(seek);
            if (index == -1) {
                return value;
            }
            value = value.substring(0, index) + value.substring(index + 1);
        }
    }

    /**
     * A real change marks the item cache modified, so drawRow then reuses the cached titles and
     * positions instead of recomputing them.
     */
    private void setTextIfChanged(String value) {
        if (getText().equals(value)) {
            return;
        }
        super.setText(value);
        this.getSeriesList().setModified(true);
    }

    /**
     * Row r spans headerHeight()+1 + r*rowHeight through one rowHeight more; both ends are
     * inclusive, so a shared boundary pixel goes to the upper row. With a top of 70 and rowHeight
     * 17, y 88 falls in row 0. Reversed legends map the slot back to its item row.
     */
    private int rowAt(int rowHeight, int py) {
        for (int r = 0; r < rows; r++) {
            int topValue = headerHeight() + 1 + (r * rowHeight);
            if (py >= topValue && py <= topValue + rowHeight) {
                return isReversed() ? (rows - r) - 1 : r;
            }
        }
        return -1;
    }

    /**
     * pos is the display slot and seriesIndex the item. Slots at or beyond visibleCount draw
     * nothing.
     */
    private void drawRow(int seriesIndex, int pos) {
        Rect2 r = new Rect2();
        if (pos < visibleCount) {
            final Canvas2 canvas = this.chart.getCanvas();
            canvas.getPen().setColor(getRowColor());
            canvas.getPen().setActive(false);
            this.applyFont();
            int left = this.contentY;
            this.cursorY = this.headerHeight() + 1;
            int titleLeft = this.titleY;
            final int offset;
            final int row;
            // Top and bottom layouts fill slots across first: with 3 columns, slot 4 is row 1,
            // column 1, shifted right by one column width.
            if (!this.isHorizontalAlign()) {
                row = pos / this.columns;
                int adj = contentWidth + this.itemHeight + this.rowPadding + 4 + 2;
                if (showsHeader()) {
                    adj += 15;
                }
                offset = pos % this.columns * adj;
                left += offset;
                titleLeft += offset;
            } else {
                offset = 0;
                row = pos;
            }
            // Half the row padding is put above the text so it sits centred in its row.
            this.cursorY = this.cursorY + ((this.padding / 2) + (row * this.rowSize));
            // The chart legend's resolver may move the row. The Insets fields are read back
            // crosswise: top becomes the text x, right becomes the row y and bottom becomes the
            // symbol x.
            if (this.chart.getLegend() != null) {
                final Insets insets = new Insets(seriesIndex, left, this.cursorY, titleLeft);
                final Insets result = this.chart.getLegend().getLegendResolver().computeInsets(this, insets);
                left = result.getTop();
                this.cursorY = result.getRight();
                titleLeft = result.getBottom();
            }
            this.cursorX = left;
            // Series styles colour a row by its series; point styles use the colour of that point.
            if (colorRows) {
                if ((this.tickStyle == TickStyle.INSIDE) || (tickStyle == TickStyle.CROSS)) {
                    canvas.getBrush().setColor(this.chart.getSeriesAt(seriesIndex, !multiSeries).getColor());
                } else {
                    canvas.getBrush().setColor(this.currentSeries.getColorAt(seriesIndex));
                }
            }

            int width = 0;
            // Only the first two cells are drawn; after each cell the cursor moves by that
            // column's width unless applyClip already did, and always by one space.
            for (int col = 0; col < 2; col++) {
                String text = this.cells[pos][col];
                this.cellDrawn = true;
                if (text != null) {
                    // The point style decides, per column, whether the text is right-aligned;
                    // INSIDE rows are always left-aligned.
                    if (this.tickStyle == TickStyle.INSIDE) {
                        canvas.setTextAlign(ClipMode.LEFT);
                    } else if (col == 0) {
                        if (this.pointStyle == PointStyle.STAR || this.pointStyle == PointStyle.DOT ||
                                this.pointStyle == PointStyle.DASH || this.pointStyle == PointStyle.PLUS ||
                                this.pointStyle == PointStyle.X || this.pointStyle == PointStyle.DIAMOND ||
                                this.pointStyle == PointStyle.CIRCLE) {
                            this.applyClip(col, true);
                        } else {
                            this.applyClip(col, false);
                        }
                    } else if (col == 1) {
                        if (this.pointStyle == PointStyle.TRIANGLE || this.pointStyle == PointStyle.PLUS ||
                                this.pointStyle == PointStyle.X || this.pointStyle == PointStyle.CROSS) {
                            this.applyClip(col, true);
                        } else {
                            this.applyClip(col, false);
                        }
                    }
                    if (text.length() != 0) {
                        int legendTextY = showsHeader() ? cursorY + 1 : cursorY;
                        // A modified cache that already holds this item supplies the text, its x,
                        // its width and its alignment. Otherwise the freshly computed values are
                        // stored for later paints and hit tests.
                        if (seriesList.isModified() && seriesList.size() > seriesIndex) {
                            final LegendItem item = seriesList.seriesAt(seriesIndex);
                            if (col == 0) {
                                this.cursorX = item.getIndex();
                                width = item.getWidth();
                                text = item.getTitle();
                                canvas.setTextAlign(item.getBrush());
                            } else {
                                text = item.getSubtitle();
                            }
                        } else {
                            LegendItem item = seriesList.seriesAt(seriesIndex);
                            if (col == 0) {
                                item.setIndex(this.cursorX);
                                item.setWidth(width);
                                item.setTitle(text);
                                item.setSubtitle(this.cellText(pos, 1));
                                item.setBrush(canvas.getClip());
                            }
                        }
                        canvas.drawLabel(this.cursorX, legendTextY, text);
                    }
                }
                if (this.cellDrawn) {
                    this.cursorX += columnWidths[col];
                }
                this.cursorX += this.spacing;
            }

            if (this.seriesList.isModified()) {
                r = this.seriesList.seriesAt(seriesIndex).getBounds();
            } else {
                r.x = titleLeft;
                r.width = this.itemHeight;
                r.y = this.cursorY;
                r.height = this.rowSize + 1;
                if (!this.getSeriesStyle().continuous || pos == 0) {
                    r.y += 2;
                    r.height -= 2;
                }
                if (!this.getSeriesStyle().continuous || pos == lastIndex - firstIndex) {
                    r.height -= (this.padding + 3);
                }
                this.seriesList.seriesAt(seriesIndex).setBounds(r);
            }

            // Series rows with check boxes draw the box, vertically centred: with rowSize 17 and
            // padding 0 it sits (17-0-11)/2 - 1 = 2 below the row top. Point rows draw the symbol
            // of the point the item index maps to.
            if ((this.tickStyle == TickStyle.INSIDE) || (this.tickStyle == TickStyle.CROSS)) {
                if (this.multiSeries) {
                    int tempLeft = this.symbolX;
                    this.currentSeries = this.chart.getSeriesAt(seriesIndex, false);
                    if (!isHorizontalAlign()) {
                        tempLeft += offset;
                    }
                    if (canvas instanceof Graphics3DBase) {
                        ChartUtils.drawCheckBox(tempLeft, this.cursorY + (((this.rowSize - this.padding) - 11) / 2) - 1, canvas, this.currentSeries.isVisible(), true, getRowColor());
                    }
                    this.drawSeriesItem(this.currentSeries, -1, r);
                } else {
                    this.drawSeriesItem(this.chart.getSeries(seriesIndex), -1, r);
                }
            } else if (this.currentSeries != null) {
                this.drawSeriesItem(this.currentSeries, this.currentSeries.getPointIndex(seriesIndex), r);
            } else {
                this.drawSeriesItem(null, -1, r);
            }

            // Add custom grid lines
            if (pos > 0 && this.borderPen != null && this.borderPen.isVisible()) {
                canvas.setPen(this.borderPen);
                if (isHorizontalAlign()) {
                    canvas.lineTo(this.getBounds().getX(), this.getBounds().getRight(),
                            (this.cursorY - (this.padding / 2)));
                } else {
                    canvas.verticalLine(this.getBounds().getX() + offset + 2,
                            this.getBounds().getY(),
                            this.getBounds().getBottom());
                }
            }
        }
    }

    /**
     * Splits the item's text on the column separator into at most two cells. "Apple\t12\t30%"
     * gives "Apple" and "12", and "30%" is dropped once two columns are filled. Text with no
     * separator fills only cell 0.
     */
    private void fillCells(int row, int seriesIndex) {
        String result = this.chart.getRowText(seriesIndex);
        int col = 0;
        while (true) {
            int colIndex = result.indexOf(Messages.columnSeparator);
            if (colIndex == -1) {
                break;
            }
            this.cells[row][col] = result.substring(0, colIndex);
            result = result.substring(colIndex + 1);
            col++;
            if (result.length() == 0 || col > 1) {
                break;
            }
        }
        if (result.length() != 0 && col <= 1) {
            this.cells[row][col] = result;
        }
    }

    /**
     * Side legends count rows from the header bottom to the box bottom; top and bottom legends
     * count columns across the width starting at pos. A hidden legend measures against its saved
     * size, centred on the canvas origin across.
     */
    private int computeRows(int pos, int step) {
        if (this.isHorizontalAlign()) {
            return this.isVisibleFlag() ?
                    maxRowsFor(pos, rect.getBottom(), (rect.getBottom() - rect.getY()), rect.getY(), step)
                    : maxRowsFor(pos, rect.getY() + savedHeight, savedHeight,
                            rect.getY(), step);
        } else {
            return this.isVisibleFlag() ? maxRowsFor(pos, rect.getRight(),
                    rect.getRight() - rect.getX(), 0, step)
                    : maxRowsFor(pos, this.chart.getCanvas().getOriginX() - ChartUtils.round(this.savedWidth / 2.0), this.savedWidth, 0, step);
        }
    }

    /**
     * Top and bottom legends read an offset row; when lastIndex equals visibleCount - 1, as when
     * paging starts at 0 and every item fits, the offset row equals row.
     */
    private String cellText(int row, int col) {
        return this.isHorizontalAlign() ? this.cells[row][col] : this.cells[((this.visibleCount + row) - this.lastIndex) - 1][col];
    }

    /**
     * Sets x positions, not y: with the style's shadow ON the symbol comes first and the text
     * after it, otherwise the text comes first. For left 100, itemHeight 12 and rowPadding 2, the
     * symbol is at 106 and the text at 124.
     */
    private void setTopOffsets(int top) {
        int base = top + 2 + 4;
        if (getSeriesStyle().shadow == Toggle.ON) {
            titleY = base;
            contentY = (titleY + itemHeight + 4) + rowPadding;
        } else {
            contentY = base;
            titleY = (contentY + contentWidth) + rowPadding;
        }
    }

    /**
     * Each column's width is its widest text plus rowPadding over the shown rows; the total adds
     * two spaces minus 1. For widths 40 and 20 with spacing 3, the total is 65. With measuring
     * off, the previous widths are reused.
     */
    private int measureColumns(int count) {
        if (this.measureWidths) {
            final Canvas2 canvas = this.chart.getCanvas();
            for (int y = 0; y < 2; y++) {
                this.columnWidths[y] = 0;
                for (int x = this.firstIndex; x <= this.lastIndex; x++) {
                    String localText = this.cells[x - this.firstIndex][y];
                    if (localText != null) {
                        this.columnWidths[y] = Math.max(
                                this.columnWidths[y],
                                (ChartUtils.round(canvas.getTextWidth(localText)) + this.rowPadding));
                    }
                }
            }
        }
        int width = (this.spacing * 2) - 1;
        for (int col = 0; col < 2; col++) {
            width += this.columnWidths[col];
        }
        return width;
    }

    /** The legend's shadow: its size (getTop() across, getBottom() down) takes room beside the legend. */
    public Offset getBorderSettings() {
        return this.getShadow();
    }

    /** The hook that may change the legend's bounds, row positions and texts; unchanged by default. */
    public Painter getLegendResolver() {
        return this.legendResolver;
    }

    public void setLegendResolver(Painter value) {
        // Null becomes a NullPainter, so resolver calls never see null.
        this.legendResolver = value == null ? new NullPainter() : value;
    }

    /** The colour behind the rows: the legend's own. */
    private TeeColor getRowColor() {
        return this.getColor();
    }

    /** Where the legend stands and how it is framed. */
    public LegendLayout getLayout() {
        return this.layout;
    }

    public void setMaxColumns(int value) {
        // Values below 1 are raised to 1.
        this.maxColumns = changedInt(this.maxColumns, Math.max(1, value));
    }

    /** The legend's title. */
    public AxisLabels2 getHeader() {
        return getAxisLabels();
    }

    /** The lines between the rows. */
    public LegendDividers getSpacing() {
        return this.dividers;
    }

    /** The vertical room between rows, in pixels. */
    public void setSpacing(int value) {
        // Sets the extra vertical room added to each row height in computeRowWidth.
        this.padding = changedInt(this.padding, value);
    }

    /** How the symbols of the items are drawn. */
    public SeriesStyle getSymbol() {
        return getSeriesStyle();
    }

    /** The largest symbol size: a row's height. */
    public int getMaxSize() {
        return this.rowSize;
    }

    public AxisLabels2 getAxisLabels() {
        if (axisLabels == null) {
            axisLabels = new AxisLabels2(this.getChart2());
        }
        return axisLabels;
    }

    public SeriesStyle getSeriesStyle() {
        if (seriesStyle == null) {
            seriesStyle = new SeriesStyle(this);
        }
        return seriesStyle;
    }

    public boolean isReversed() {
        return reversed;
    }

    public Align getAlign() {
        return align;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getMaxColumns() {
        return this.maxColumns;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public TickStyle getConfiguredTickStyle() {
        return configuredTickStyle;
    }

    public Pen getBorderPen() {
        if (this.borderPen == null) {
            this.borderPen = new Pen(chart, TeeColor.DEFAULT_TEXT, false);
        }
        return this.borderPen;
    }

    /**
     * Row height is the font height, raised to 17 when check boxes are shown, plus the padding.
     * For example, font 13 with check boxes and padding 2 gives 19. Side legends with a visible
     * divider pen add its width.
     */
    protected int computeRowWidth() {
        int min = this.chart.getCanvas().getFontHeight();
        if (this.showsHeader()) {
            min = Math.max(17, min);
        }
        min += this.padding;
        return this.isHorizontalAlign() && (this.borderPen != null) && this.borderPen
                .isVisible() ? (min + ChartUtils.round(
                        borderPen.getWidth())) : min;
    }

    protected boolean hasAxisLabels() {
        return this.getAxisLabels().isVisible() && !"".equals(this.getAxisLabels().getText());
    }

    /**
     * Check boxes appear only for multi-series legends that list series rather than points.
     */
    public boolean showsHeader() {
        return this.multiSeries && (this.tickStyle != TickStyle.OUTSIDE);
    }

    public boolean isHorizontalAlign() {
        return this.align == Align.LEFT || this.align == Align.RIGHT;
    }

    public boolean isFixedSize() {
        return this.fixedSize;
    }

    public SeriesList getSeriesList() {
        if (seriesList == null) {
            seriesList = new SeriesList(this);
        }
        return seriesList;
    }

    /**
     * Returns the item index under a point, or -1. The font is set first because computeRowWidth
     * depends on its height.
     */
    public int indexAt(int x, int y) {
        int result = -1;
        if (getBounds().containsPoint(x, y)) {
            this.chart.getCanvas().setFont(getFont());
            int rowWidth = computeRowWidth();
            if (this.isHorizontalAlign()) {
                if (this.rows > 0) {
                    result = rowAt(rowWidth, y);
                    if (result != -1) {
                        result += this.firstIndex;
                    }
                }
            } else if (this.columns > 0) {
                int totalWidth = (getBounds().getRight() - getBounds().getX()) / this.columns;
                for (int col = 0; col < this.columns; col++) {
                    int posX = getBounds().getX() + 1 + (col * totalWidth);
                    if (x >= posX && x <= posX + totalWidth) {
                        result = rowAt(rowWidth, y);
                        if (result != -1) {
                            int row = result * this.columns;
                            if (this.isReversed()) {
                                row += this.columns - col - 1;
                                int offset = (this.lastIndex - this.firstIndex + 1) % this.columns;
                                if (offset > 0) {
                                    row -= this.columns - offset;
                                }
                            } else {
                                row += col;
                            }
                            if (row > (visibleCount - 1)) {
                                result = -1;
                            } else {
                                result = this.firstIndex + row;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /** Adjusts the given rectangle according to the alignment, margins and wrapping of the legend. */
    public Rect2 adjustBounds(Rect2 r) {
        int x = r.getX();
        int y = r.getY();
        int right = r.getRight();
        int bottom = r.getBottom();
        if (this.isShowAll() && !this.isWrapping()) {
            if (this.align == Align.LEFT) {
                x = this.rect.getRight();
                right = r.getRight();
            } else if (this.align == Align.RIGHT) {
                right = this.rect.getX();
                if (getBorderSettings().isEnabled()) {
                    // A negative horizontal shadow widens the space kept for a right legend.
                    right += Math.min(0, getBorderSettings().getTop());
                }
            } else if (this.align == Align.TOP) {
                y = this.rect.getBottom();
                if (getBorderSettings().isEnabled()) {
                    y += Math.max(0, getBorderSettings().getBottom());
                }
            } else if (this.align == Align.BOTTOM) {
                bottom = this.rect.y;
            }
        }
        if (this.isHorizontalAlign()) {
            int margin = resolveMargin(this.getMarginLeft(), 3, this.chart.getWidth());
            if (this.getAlign() == Align.LEFT) {
                x += margin;
            } else {
                right -= margin;
            }
        } else {
            int margin = resolveMargin(this.getMarginRight(), 4, this.chart.getHeight());
            if (this.getAlign() == Align.TOP) {
                y += margin;
            } else {
                bottom -= margin;
            }
        }
        r.x = x;
        r.y = y;
        r.width = right - x;
        r.height = bottom - y;
        return r;
    }

    /**
     * Returns the label of the point at index in the given series without line separators, or an empty string when index is -1.
     */
    public String getItemLabel(ChartSeries series, int index) {
        String result;
        if (index != -1) {
            result = removeAll(Messages.LINE_SEPARATOR, series.formatValueWith(index, this.getPointStyle()));
        } else {
            result = "";
        }
        return result;
    }

    /** Assigns the chart whose style and data hold this legend. */
    @Override
    public void setChart(Chart chart) {
        super.setChart(chart);
        if (this.seriesStyle != null) {
            // The symbol style points back to this legend so it follows the new chart.
            this.seriesStyle.chart3 = this;
        }
    }

    /** Sets the alignment of the legend. */
    public void setAlign(Align align) {
        if (this.align != align) {
            this.align = align;
            this.invalidate();
        }
    }

    /** Defines the contents of the Legend. */
    public void setTickStyle(TickStyle style) {
        // The effective style is re-resolved at once, so labelAt works before the next paint.
        if (this.configuredTickStyle != style) {
            this.configuredTickStyle = style;
            this.updateTickStyle();
            this.invalidate();
        }
    }

    public void setSeries(ChartSeries series) {
        this.series = series;
        this.invalidate();
    }

    @Override
    public void setText(String Text) {
        this.setTextIfChanged(Text);
    }

    @Override
    public void setLines(String[] value) {
        super.setLines(value);
    }

    public boolean selectAt(Point p) {
        boolean result = false;
        // Clicks toggle series only while check boxes are shown; true means a series changed
        // visibility.
        if (this.showsHeader()) {
            int seriesIndex = this.indexOf(p);
            if (seriesIndex != -1) {
                final ChartSeries series = this.chart.getSeriesAt(seriesIndex, false);
                result = true;
                series.setVisible(!series.isVisible());
            }
        }
        return result;
    }

    public int indexOf(Point p) {
        return this.indexAt(p.x, p.y);
    }

    @Override
    protected void paint(Canvas2 g, Rect2 r) {
        // A hidden legend remembers its last size, and the layout steps below use it in place of
        // measuring.
        if (!this.isVisibleFlag()) {
            this.savedWidth = this.rect.width;
            this.savedHeight = this.rect.height;
        }

        if (this.wrapping) {
            this.setBounds(new Rect2(rect.getX(), rect.getY(), r.width, r.height));
        } else {
            this.setBounds(r);
        }

        this.updateTickStyle();

        // Paging applies only to point lists with automatic layout; pages are numbered from 1, so
        // page 3 of size 10 starts at item 20.
        boolean usePager = this.tickStyle == TickStyle.OUTSIDE &&
                this.autoLayout && this.chart.getPage().getPageSize() > 0;

        if (usePager) {
            firstIndex = (this.chart.getPage().getPageIndex() - 1) *
                    this.chart.getPage().getPageSize();
        }

        this.visibleCount = this.countRows();

        if (usePager) {
            this.visibleCount = Math.min(this.visibleCount, this.chart.getPage().getPageSize());
        }

        g.setFont(this.getFont());
        // One space width, less 1, separates the columns.
        this.spacing = ChartUtils.round(g.getTextWidth(" ")) - 1;
        this.rowSize = this.computeRowWidth();

        if (this.hasAxisLabels()) {
            getAxisLabels().updateWidth();
        }

        if (framePen().isVisible()) {
            this.borderWidth = ChartUtils.round(framePen().getWidth());
        } else {
            this.borderWidth = 0;
        }

        if (getLayout().getSide() != Side.NONE) {
            this.borderWidth = getLayout().getGap();
        }

        // The side layout has a single column; its top is pushed down by percent of the height, 30
        // pixels for 10 percent of 300, and rows fill the rest.
        if (this.isHorizontalAlign()) {
            if (!this.wrapping) {
                int adj = (int) (percent * this.rect.height * 0.01);
                this.rect.y += adj;
                this.rect.height -= adj;
            }
            this.columns = 1;
            this.rows = computeRows(headerHeight(), this.rowSize);
            this.lastIndex = this.firstIndex + Math.min(this.visibleCount, this.rows) - 1;
            this.buildCells();
        } else {
            this.lastIndex = (this.firstIndex + this.visibleCount) - 1;
            this.buildCells();
            this.contentWidth = this.measureColumns(-1);
            this.itemHeight = this.getSeriesStyle().computeSpacing(this.contentWidth);
            if (!wrapping) {
                if (this.getAlign() == Align.BOTTOM) {
                    int extent = this.borderWidth - 1;
                    this.rect.setBottom(r.getBottom() - extent);
                    if (getBorderSettings().isEnabled()) {
                        this.rect.setBottom(this.rect.getBottom() - getBorderSettings().getBottom());
                    }
                } else {
                    this.rect.setTop((r.getY() + this.borderWidth) + 1);
                }
            }
            // One column's width: text plus symbol plus 8, plus 27 with check boxes and rowPadding
            // + 16 when padded. For example, 60 + 12 + 8 + 18 = 98.
            int holderHeight = this.contentWidth + this.itemHeight + 8;
            if (this.showsHeader()) {
                holderHeight += 27;
            }
            if (this.rowPadding > 0) {
                holderHeight = holderHeight + (this.rowPadding + 4 + 12);
            }
            this.columns = this.computeRows(8, holderHeight);
            if (this.columns > 0) {
                // Rows round up: 7 items in 3 columns need 3 rows; then the cap trims them, and
                // lastIndex drops items beyond columns*rows.
                if (this.isVisibleFlag()) {
                    this.rows = this.visibleCount / this.columns;
                    if (this.visibleCount % this.columns > 0) {
                        this.rows++;
                    }
                } else {
                    this.rows = ChartUtils.round(Math.floor(this.savedHeight / (double) this.rowSize));
                }
                this.rows = Math.min(this.rows, this.maxColumns);
            } else {
                this.rows = 0;
            }
            this.lastIndex = this.firstIndex + Math.min(this.visibleCount, this.columns * this.rows) - 1;
        }
        // Nothing is drawn when no item fits.
        if (this.lastIndex >= this.firstIndex) {
            this.layoutBounds();
            if (this.isHorizontalAlign()) {
                this.layoutHorizontal();
            } else {
                this.layoutVertical();
            }
            // The chart legend's resolver may override the final bounds before the frame is
            // painted.
            if (this.chart.getLegend() != null) {
                this.setBounds(this.chart.getLegend().getLegendResolver().computeBounds(this, this.getBounds()));
            }
            super.paint(g, this.getBounds());
            if (this.hasAxisLabels()) {
                this.getAxisLabels().paint(g, this.getBounds());
                // Resets the legend font after the header paints, so the rows use it.
                g.setFont(this.getFont());
            }
            this.drawRows();
        }
    }

    /** Initializes possible custom fields. */
    @Override
    protected Object initState() {
        this.tickStyle = TickStyle.NONE;
        // Provides a 100-by-10 cell grid for use before the first paint rebuilds it.
        int[] dim = {100, 10};
        this.cells = (String[][]) Array.newInstance(String.class, dim);
        return this;
    }

    public void setFixedSize(boolean value) {
        this.fixedSize = value;
    }

    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public String[] getLines() {
        return super.getLines();
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public boolean isMultiSeries() {
        return multiSeries;
    }
}
