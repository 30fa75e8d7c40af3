/*
 * Draws a block of text lines inside a given rectangle and works out that block's size. paint
 * first shrinks the rectangle to the label box with updateBounds, draws the frame with
 * drawRotated, then calls layoutLabels. layoutLabels measures the "W" glyph to get the line height
 * and margin, then draws each line through drawLabel. lineHeight, rowOffset, labelX and charHalf
 * are shared state: layoutLabels writes them and drawLabel reads them, so drawLabel relies on
 * layoutLabels having run first. measureWidth and updateWidth copy the label font into the chart
 * graphics before they measure.
 */
package unnamed;

public class AxisLabels2 extends LabelText {

	private  int lineHeight;
	private  int rowOffset;
	/**
	 * Sets where each line sits across the box: LEFT fixes labelX once in layoutLabels, while
	 * RIGHT and CENTER compute it again for each line.
	 */
	private ClipMode alignment2 =ClipMode.CENTER;

	private  int labelX;


	/**
	 * Holds the full width of "W"; both the left and right margins use half of it.
	 */
	private int charHalf;

	public AxisLabels2(ChartHost chart) {
		super(chart);
		getFont().setColor(TeeColor.DEFAULT_TEXT);
		getFont().getBorder().setColor(TeeColor.DEFAULT_TEXT);
		getPen().setVisible(false);
	}

	private void updateBounds(Rect2 bounds) {

		// Insets the rectangle by 2 on the left, top and right, and gives it the current height
		// plus 2, e.g. y 10 and height 30 give top 12 and bottom 44.
		Rect2 r=Rect2.ofCorners(bounds.getX()+2,bounds.getY()+2, bounds.getRight()-2, bounds.getY()+4+getHeight());

		setBounds(r);
		
		// An opaque box with a visible shadow is trimmed on the side the shadow reaches: a
		// positive horizontal size pulls the right edge in, otherwise the left edge moves right by
		// minus the size, and a negative vertical size pushes the top down.
		if (isTransparent()==false&&getShadow().isVisible()) {

			
			if (getShadow().getHorizSize()>0) {

				setRight(getRight()-(getShadow().getHorizSize()));
			} else {
				
				setLeft(getLeft()-getShadow().getHorizSize());
			}
			if (getShadow().getVertSize()<0) {
				
				setTop(getTop()-getShadow().getVertSize());
			}

		}
	}

	public void paint(Canvas2 canvas, Rect2 bounds) {
	
		// The bounds must be updated before the frame is drawn and before layoutLabels, because
		// every text position reads getBounds.
		updateBounds(bounds);
		drawRotated(canvas, getBounds(), 0,
		        0);
		layoutLabels();

	}

	
	public void drawLabel(int lineIndex) {
		String wrappedText=  getLines()[lineIndex];

		int labelY = getBounds().getY() + lineHeight
				* lineIndex + rowOffset;

		// Right alignment ends the text half a "W" width (charHalf/2) before the right edge.
		if (alignment2==ClipMode.RIGHT) {
			labelX = getBounds().getRight()
					- TextUtils.round(getChart2().getGraphics().textWidth(wrappedText))
							- (charHalf / 2);

		} else if (alignment2==ClipMode.CENTER) {
			// The integer division halves the rounded sum of the edges, e.g. x 12 and right 113
			// give 62, and then half the rounded text width is subtracted.
			labelX = TextUtils.round(getBounds().getX()
					+ getBounds().getRight())
					/ 2
					- TextUtils.round(getChart2().getGraphics().textWidth(wrappedText) / 2);

		}
		
		getChart2().getGraphics().textOut(labelX,labelY, wrappedText);
	}


	public void layoutLabels() {

		// Text starts below the frame pen: at the pen width when the pen is visible, else at 1
		// pixel.
		if (getPen().isVisible()) {
			rowOffset = getPen().getWidth();
		} else {
			rowOffset = 1;
		}

		charHalf = TextUtils.round(getChart2().getGraphics().textWidth("W"));

		lineHeight = TextUtils.round(getChart2().getGraphics().getTextHeight("W"));
		
		if (alignment2==ClipMode.LEFT) {
			labelX = getBounds().getX() + (charHalf/2);
		}
		// Without split lines, the whole text is drawn once at labelX, with the alignment handed
		// to the graphics.
		if (getLines() != null) {
			
			for (int c = 0; c < getLines().length; c++) {
				drawLabel(c);
			}	
		} else {

			getChart2().getGraphics().setTextAlign(alignment2);
			getChart2().getGraphics().textOut(labelX,	rowOffset+getBounds().getY(),getText());
			
		}
		
	}
	public int measureWidth() {
	
		// The label font is copied into the chart graphics first, so that textWidth measures in
		// that font.
		getChart2().getGraphics().getFont().assign(getFont());

		int result = 0;

		for (int lineIndex = 0; lineIndex < getLines().length; lineIndex++) {
			result = Math.max(result,
					TextUtils.round(getChart2().getGraphics().textWidth(getLines()[lineIndex])));
		}

		result += TextUtils.round(getChart2().getGraphics().textWidth("W"));
		if (isTransparent()== false) {
			
			
			if (getPen().isVisible()) {

				result += getPen().getWidth() * 2;
			}

			if (getShadow().isVisible()) {

				result += getShadow().getHorizSize();
			}

		}
		
		return result;
		
	}
	public void updateWidth() {
		getChart2().getGraphics().getFont().assign(getFont());
	

		// The height is one "W" height per line, e.g. 3 lines at 13.4 give round(40.2) = 40; an
		// opaque box adds 2 more, plus twice the pen width when the pen is visible.
		setHeight(TextUtils.round(getChart2().getGraphics().getTextHeight("W")*getLines().length));
		
		if (isTransparent()== false) {
			setHeight(getHeight()+2);
			if (getPen().isVisible()) {

				setHeight(getHeight() + getPen().getWidth() * 2);
			}
		}
		
	}
}
