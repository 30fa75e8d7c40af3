package unnamed;

import java.text.DecimalFormat;

/**
 * The labels of an axis: their font and box (as a LabelText), angle, alignment, spacing
 * (separation, in percent of a label's size), where they stand (position, in pixels, set by the
 * axis layout), what they show (style) and how values turn into their text.
 */
public class AxisSettings extends LabelText {
    public transient Axis axis;
    /** Whether labels are clipped to the chart. */
    public boolean clip = true;
    public int position;
    public int separation = 10;
    public LabelSource style = LabelSource.AUTO;
    private int angle;
    private int customSize;
    private boolean alternate;
    private boolean exactDateTime = true;
    private boolean exponent;
    private boolean roundFirstLabel = true;
    private boolean reversed;
    private boolean rounded;
    private AxisLabelAlign align = AxisLabelAlign.DEFAULT;
    private String dateFormat = "dd/MM/yyyy";
    private String valueFormat = "#,##0.###";
    private TextLabelList items;

    public AxisSettings(Axis axis) {
        super(axis.getChart());
        this.axis = axis;
        setTransparent(true);
        getPen().setVisible(false);
    }

    public boolean isEnabled() {
        return isVisible();
    }

    public void setEnabled(boolean value) {
        setVisible(value);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int value) {
        angle = changedInt(angle, value % 360);
    }

    public void setLabelsAngle(int value) {
        setAngle(value);
    }

    /** A fixed size of the labels' space in pixels; 0 measures the labels. */
    public int getCustomSize() {
        return customSize;
    }

    public boolean isAlternate() {
        return alternate;
    }

    public boolean isExactDateTime() {
        return exactDateTime;
    }

    public boolean isExponent() {
        return exponent;
    }

    public boolean isRoundFirstLabel() {
        return roundFirstLabel;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isRounded() {
        return rounded;
    }

    public AxisLabelAlign getAlign() {
        return align;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String value) {
        dateFormat = changedText(dateFormat, value);
    }

    public String getValueFormat() {
        return valueFormat;
    }

    public void setValueFormat(String value) {
        valueFormat = changedText(valueFormat, value);
    }

    /** The custom labels shown instead of the values, when there are any. */
    public TextLabelList getItems() {
        if (items == null) {
            items = new TextLabelList(getChart2());
        }
        return items;
    }

    /** The text of the label at value: a date for a date-time axis, else the number. */
    public String labelValue(double value) {
        if (axis != null && axis.isDateTime()) {
            return new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date((long) value));
        }
        return new DecimalFormat(valueFormat).format(value);
    }

    private int textWidth(String text) {
        Canvas2 g = chart == null ? null : chart.getGraphics();
        if (g == null) {
            return 0;
        }
        g.setFont(getFont());
        int result = 0;
        for (String line : text.split(java.util.regex.Pattern.quote(Messages.LINE_SEPARATOR))) {
            result = Math.max(result, g.textWidth(line));
        }
        return result;
    }

    private int textHeight(String text) {
        Canvas2 g = chart == null ? null : chart.getGraphics();
        if (g == null) {
            return 0;
        }
        g.setFont(getFont());
        return g.getFontHeight() * text.split(java.util.regex.Pattern.quote(Messages.LINE_SEPARATOR)).length;
    }

    /** The width in pixels the label of value takes, its angle counted. */
    public int labelWidth(double value) {
        String text = labelValue(value);
        return angle == 90 || angle == 270 ? textHeight(text) : textWidth(text);
    }

    /** The height in pixels the label of value takes, its angle counted. */
    public int labelHeight(double value) {
        String text = labelValue(value);
        return angle == 90 || angle == 270 ? textWidth(text) : textHeight(text);
    }
}
