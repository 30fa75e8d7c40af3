/*
 * Draws a text box on the chart, with an optional connector line, and responds to touches inside
 * it. draw asks computeBounds for a box sized from the measured text. When wrapping is on, the box
 * is placed from the label's stored bounds; otherwise computeOffsets puts it at the corner chosen
 * by position. draw then paints the box, each text line and the connector, and writes bounds back
 * to the label. contains and processTouch hit-test against those stored bounds.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

public class AnnotationTool extends ChartTool {

	private WrappedLabel label;
	private CursorTool arrow;
	/**
	 * Set only by setLabelWidth and setLabelHeight, and never cleared. When true, computeBounds
	 * uses the label's minimum size and draw restores the bounds it found.
	 */
	private boolean sizeOverridden;
	private LabelAlignment position = LabelAlignment.LEFT;
	/**
	 * Controls horizontal text placement in draw. Any value other than LEFT, RIGHT or CENTER keeps
	 * the origin from computeBounds.
	 */
	private ClipMode alignment = ClipMode.LEFT;
	private TouchResult defaultResult = TouchResult.DEFAULT;
	private boolean enabled2 = true;
	/**
	 * NORMAL reads wrapped label bounds as pixels; any other value reads them as percent of the
	 * chart size.
	 */
	private ScaleMode scaleMode;

	public AnnotationTool() {
		this((Chart) null);
	}

	public AnnotationTool(final Chart c) {
		super(c);
		this.getLabel().setAutoSize(false);
		this.label.setVisible(true);
		this.getArrow().setChart(this.chart);
		this.scaleMode = ScaleMode.NORMAL;
		this.label.setWrapping(false);
		this.label.autoSize = false;
	}

	// Fills offsets with the line count, the text width and the text origin.
	private Rect2 computeBounds(final Graphics3DBase g, final int[] offsets) {
		final String textToMeasure = this.getText();
		// Empty text is measured as one space, as draw does, so the box is always sized from a
		// non-empty string.
		final String textToUse = (textToMeasure.length() == 0) ? " " : textToMeasure;
		g.setFont(this.label.getFont());
		final int lineHeight = g.getTextMargin();
		final TextSize size = this.measureText(g, textToUse);
		final int textWidth = size.width;
		offsets[0] = size.height;
		final int linesHeight = lineHeight * offsets[0];
		final int pad;
		if (this.label.getPen().isVisible()) {
			pad = (this.label.getPen().getWidth() + 1) / 2;
		} else {
			pad = 0;
		}
		final int textHeight2 = linesHeight + pad;
		final int textWidth2 = textWidth + pad;
		final int x;
		final int y;
		if (this.label.isWrapping()) {
			if (this.scaleMode == ScaleMode.NORMAL) {
				// The text origin is 4 right and 2 below the stored corner, so the box built at
				// the end starts back on that corner.
				x = this.label.getBounds().getX() + 4;
				y = this.label.getBounds().getY() + 2;
			} else {
				// Bounds are given in percent of the chart size.
				x = ChartUtils.round(this.label.getBounds().getX() * 0.01f * this.getChart2().getWidth());
				// For example, an X of 25 on an 800-wide chart gives round(0.25 * 800) = 200.
				y = ChartUtils.round(this.label.getBounds().getY() * 0.01f * this.getChart2().getHeight());
			}
		} else {
			final int[] origin = new int[2];
			this.computeOffsets(origin, textWidth2, textHeight2, 4, 2);
			x = origin[0];
			y = origin[1];
		}
		int extraX;
		int extraY;
		if (this.sizeOverridden) {
			extraX = this.label.getMinWidth();
			extraY = this.label.getMinHeight();
		} else {
			// For example, 3 lines of 12 px with a pad of 2 give textHeight2 = 38 and a box 42
			// high; text 100 wide with the same pad gives a box 110 wide.
			extraY = textHeight2 + 2 + 2;
			extraX = textWidth2 + 4 + 4;
		}
		offsets[1] = textWidth2;
		offsets[2] = x;
		offsets[3] = y;
		return Rect2.ofCorners(x - 4, y - 2, x - 4 + extraX, y - 2 + extraY);
	}

	@Override
	public TouchResult processTouch(final TouchEvent touch, TouchResult result) {
		final MouseEvent e = touch instanceof MouseEvent ? (MouseEvent) touch : new MouseEvent(touch.getAction(), touch.x, touch.y);
		if (e.getEventType() == 3) {
			// A type 3 event inside the box fires listeners with this tool set and no target, and
			// passes the result through unchanged.
			if (this.contains(e.getPoint())) {
				e.target = null;
				e.setTool(this);
				this.fireTouchListeners(e);
			}
		} else if (e.getEventType() == 5 && this.contains(e.getPoint())) {
			result = this.defaultResult;
		}
		return result;
	}

	protected TextSize measureText(final Graphics3DBase g, final String text) {
		final TextSize measure = TextSize.measure(g, text);
		return measure;
	}

	public CursorTool getArrow() {
		if (this.arrow == null) {
			this.arrow = new CursorTool(null);
		}
		return this.arrow;
	}

	public void setLabelWidth(final int value) {
		this.sizeOverridden = true;
		this.label.setWidth(value);
	}

	@Override
	public void setChart(final Chart value) {
		super.setChart(value);
		this.getLabel().setChart(this.chart);
		this.getArrow().setChart(this.chart);
	}

	public void draw(final Graphics3DBase g) {
		String text = this.getText();
		g.setFont(this.getLabel().getFont());
		final int lineHeight = g.getTextMargin();
		if (text.length() == 0) {
			text = " ";
		}
		final int[] offsets = new int[4];
		final Rect2 bounds = this.computeBounds(g, offsets);
		final int width = offsets[1];
		int x = offsets[2];
		final int y = offsets[3];
		final int lineCount = offsets[0];
		// Copied before the label bounds are replaced, so the last step can restore the old bounds
		// or reuse their origin.
		final Rect2 oldBounds = this.label.getBounds().copy();
		this.label.setBounds(bounds);
		if (this.label.isDrawn()) {
			this.label.draw(g, bounds);
		}
		final int height = ChartUtils.round(g.getTextHeight("W"));
		if (this.alignment.equals(ClipMode.LEFT)) {
			x = this.label.getBounds().getX() + 2;
		} else if (this.alignment.equals(ClipMode.RIGHT)) {
			x = this.label.getBounds().getRight() - width - ChartUtils.round(height / g.getFont().getFontSize());
		} else if (this.alignment.equals(ClipMode.CENTER)) {
			// For example, a box from 100 to 210 with text 102 wide gives 155 - 51 = 104.
			x = ChartUtils.round((this.label.getBounds().getX() + this.label.getBounds().getRight()) / 2)
					- ChartUtils.round(width / 2);
		}
		final String[] temp = text.split(Messages.LINE_SEPARATOR);
		for (int a = 1; a <= lineCount; ++a) {
			// Line a is drawn at y + (a - 1) * lineHeight, and drawLine reads lines[a - 1].
			this.drawLine(g, x, y, a, lineHeight, temp);
		}
		if (this.arrow.isVisible() || this.arrow.getPen().isVisible()) {
			final Point p2 = new Point(this.arrow.getX(), this.arrow.getY());
			final Point p3 = this.arrow.clampPoint(this.label.getBounds(), p2);
			Point p4 = p2;
			// A nonzero offset moves the connector's far end through shiftEnd; an offset of zero
			// keeps the arrow's own point.
			if (this.arrow.getOffset() != 0) {
				p4 = ChartUtils.shiftEnd(p3, p2, this.arrow.getOffset());
			}
			this.arrow.drawConnector(TeeColor.AUTOMATIC, p3, p4, this.arrow.getIndex());
		}
		if (this.sizeOverridden) {
			this.label.setBounds(oldBounds);
		} else {
			final int ww = this.label.getBounds().getRight() - this.label.getBounds().getX();
			final int hh = this.label.getBounds().getBottom() - this.label.getBounds().getY();
			// Keeps the measured size but moves it back to the old origin: an old corner of (50,
			// 60) with a 110 by 42 box gives (50, 60) to (160, 102).
			final Rect2 newBounds = Rect2.ofCorners(oldBounds.getX(), oldBounds.getY(), ww + oldBounds.getX(),
					hh + oldBounds.getY());
			this.label.setBounds(newBounds);
		}
	}

	void drawLine(final Graphics3DBase g, final int x, final int y, final int position, final int lineHeight,
			final String[] lines) {
		g.drawLabel(x, (position - 1) * lineHeight + y, lines[position - 1]);
	}

	/**
	 * Wrapping is turned off so that computeBounds places the box by the new corner; an equal
	 * value does nothing.
	 */
	public void setPosition(final LabelAlignment value) {
		if (this.position != value) {
			this.position = value;
			this.label.setWrapping(false);
			this.invalidate();
		}
	}

	public void setAlignment(final ClipMode value) {
		if (this.alignment != value) {
			this.alignment = value;
			this.invalidate();
		}
	}

	@Override
	public void onChartEvent(final ChartEvent e) {
		super.onChartEvent(e);
		if (e.getCode() == 54874550 && e.getValue() == 1) {
			this.render();
		}
	}

	public void setText(final String value) {
		this.getLabel().setText(value);
	}

	/**
	 * Needs the chart set. For example, with a chart 500 wide, wid 102 and padding 4, wb = 500 -
	 * 102 - 8 = 390; hb subtracts four times topBottomPadding.
	 */
	protected void computeOffsets(final int[] offset, final int wid, final int hei, final int leftRightPadding,
			final int topBottomPadding) {
		final int wb = this.chart.getWidth() - wid - leftRightPadding * 2;
		final int hb = this.chart.getHeight() - hei - topBottomPadding * 4;
		if (this.position.equals(LabelAlignment.LEFT)) {
			// LEFT gives (10, 10); RIGHT keeps x at 10 with y = hb; TOP gives (wb, 10); any other
			// value gives (wb, hb).
			offset[1] = (offset[0] = 10);
		} else if (this.position.equals(LabelAlignment.RIGHT)) {
			offset[1] = (offset[0] = 10);
			offset[1] = hb;
		} else if (this.position.equals(LabelAlignment.TOP)) {
			offset[1] = (offset[0] = wb);
			offset[1] = 10;
		} else {
			offset[1] = (offset[0] = wb);
			offset[1] = hb;
		}
	}

	public boolean contains(final Point p) {
		return this.getLabel().getBounds().contains(p);
	}

	public LabelAlignment getPosition() {
		return this.position;
	}

	public void setLabelHeight(final int value) {
		this.sizeOverridden = true;
		this.label.setHeight(value);
	}

	public WrappedLabel getLabel() {
		if (this.label == null) {
			this.label = new WrappedLabel(this.chart);
		}
		return this.label;
	}

	protected String getLabelText() {
		return this.label.getText();
	}

	public String getText() {
		return this.getLabelText();
	}

	@Override
	public String getToolName() {
		return Messages.getString("AnnotationTool");
	}

	public void render() {
		this.draw((Graphics3DBase) this.getChart2().getGraphics());
	}
}
