/*
 * A LabelText that sets its colour to TeeColor.DEFAULT when built, with or without a host chart.
 */
package unnamed;

public class PlainLineTool extends LabelText {
    public static final TeeColor defaultStyle;

    public PlainLineTool() {
        this((Chart) null);
    }

    public PlainLineTool(Chart chartHost) {
        super(chartHost);
        this.setColor(defaultStyle);
    }

    static {
        defaultStyle = TeeColor.DEFAULT;
    }
}
