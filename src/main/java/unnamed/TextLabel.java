package unnamed;

/**
 * A tool to draw text labels in a specified position of chart client area. The label can be aligned ot left, right, bottom or top.
 */
public class TextLabel extends AnnotationTool {

    /**
     * Must be set before computeOffsets runs, which reads it without a null check.
     */
    public Rect2 bounds;

    private boolean centered = false;
    private boolean visible19 = true;
    private double widthRatio = 0.4;
    private double heightRatio = 1.0 / 3;
    private double spacingRatio = 0.8;
    private boolean horizontal = false;

    public TextLabel() {
        this((ScrollChart) null, "", 11, LabelAlignment.RIGHT, ClipMode.DEFAULT, TeeColor.DEFAULT_TEXT,
                TeeColor.DEFAULT_BACKGROUND);
    }

    /**
     * Creates this instance of TextLabel
     *
     * @param chart    The chart (not used)
     * @param text     The text to draw
     * @param fontSize The font size
     * @param position The border position
     * @param align    How this tool is aligned to
     * @param color    The font color
     * @param color1   The back color
     */
    public TextLabel(ChartHost chart, String text, int fontSize, LabelAlignment position,
                     ClipMode align, TeeColor color, TeeColor color1) {
        centered = true;
        horizontal = false;
        getLabel().getFont().setName("Arial");
        setAlignment(align);
        setText(text);
        getLabel().getFont().setSize(fontSize);
        getLabel().getBorderPen().setVisible(false);
        getLabel().getFont().setColor(color);
        getLabel().setColor(color1);
        getLabel().getShadow().setVisible(false);
        setPosition(position);
        // NONE switches to the horizontal layout that computeOffsets uses.
        if (getPosition() == LabelAlignment.NONE) {
            horizontal = true;
        }
    }

    /**
     * Creates this instance of TextLabel
     *
     * @param text     The text to draw
     * @param fontSize The font size
     * @param position The border position
     * @param align    How this tool is aligned to
     * @param color    The font color
     * @param color1   The back color
     */
    public TextLabel(String text, int fontSize, LabelAlignment position,
                     ClipMode align, TeeColor color, TeeColor color1) {
        this((ScrollChart) null, text, fontSize, position, align, color, color1);
    }

    @Override
    protected void drawLine(Graphics3DBase g1, int textWidth, int textHeight, int left, int top, String strings[]) {
        super.drawLine(g1, textWidth, textHeight, left, top, strings);
    }

    @Override
    protected void computeOffsets(int result[], int textWidth, int textHeight, int left, int top) {
        // Right and bottom placements keep twice the left margin and four times the top margin.
        // For example, right 300, textWidth 80 and left 5 give x = 210.
        int x = bounds.getRight() - textWidth - left * 2;
        int y = bounds.getBottom() - textHeight - top * 4;
        // Label width and height are swapped here: width takes the text height, and height takes
        // the bounds width less both margins.
        if (horizontal == true) {
            setLabelWidth(textHeight);
            setLabelHeight(bounds.width - left * 2);
            result[0] = bounds.getX() + left * 2;
            // Centers the text vertically. For example, height 100 and textHeight 20 give an
            // offset of 40 below bounds.getY().
            result[1] = (int) Math.round((double) (bounds.getHeight() - textHeight) / 2) + bounds.getY();
        } else {
            // LEFT places the text top-left, RIGHT bottom-left, TOP top-right, and any other
            // position bottom-right.
            if (getPosition().equals(LabelAlignment.LEFT)) {

                result[0] = bounds.getX() + left * 2;
                result[1] = bounds.getY() + top * 4;
            } else if (getPosition().equals(LabelAlignment.RIGHT)) {
                result[0] = bounds.getX() + left * 2;
                result[1] = y;
            } else if (getPosition().equals(LabelAlignment.TOP)) {
                result[0] = x;
                result[1] = bounds.getY() + top * 4;
            } else {
                result[0] = x;
                result[1] = y;
            }
        }
    }

    public boolean isCentered() {
        return centered;
    }
}
