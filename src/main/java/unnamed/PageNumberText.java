package unnamed;

/*
Draws the text representing the current page number and the number of pages.
*/
public class PageNumberText extends AnnotationTool {

    public PageNumberText() {
        this(null);
    }

    /*
    Creates a instance of PageNumberText
    /param p1 The chart on which the tool is attached.
    */
    public PageNumberText(ChartHost p1) {
        super(p1);

        setText(Messages.getString("PageOfPages"));
    }

    /**
     * Fills the current page and page count into the raw text. In design mode, or when formatting
     * throws, the raw text is shown as it is.
     */
    @Override
    protected String getLabelText() {
        String s = "";
        if (!chart.isDesignMode()) {
            try {
                s = Strings.format(getRawText(), chart.getPage().getCurrent(), chart
                        .getPage().getCount());
            } catch (Exception ex) {
                s = getRawText();
            }
        } else {
            s = getRawText();
        }

        return s;
    }

    @Override
    public String getToolName() {
        return Messages.getString("PageNumber");
    }

    /**
     * Returns the text without the page substitution.
     */
    public String getRawText() {
        return super.getLabelText();
    }
}
