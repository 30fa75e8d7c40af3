/*
 * Configures a stacked series and its shape, the stacker, through numbered commands, and mirrors
 * colour changes into the stacker's fill. executeCommand always applies commands 1 to 5. It
 * applies 6 to 12 only when isCommandEnabled returns true, which it does here, so a subclass can
 * override that hook to switch those commands off. Construction sets the stacker fill to automatic
 * if the stacker field is still null after the superclass constructor, and sets the marks callout
 * length to zero.
 */
package unnamed;

public class ChartCommandHandler extends StackedSeries {
    /**
     * Constructor
     */
    public ChartCommandHandler() {
        this( (Chart) null);
    }

    /**
     * Constructor
     *
     * @param chart
     */
    public ChartCommandHandler(Chart chart) {
        super(chart);
        // The test reads the field, not getStacker(). The fill is set to automatic only when no
        // stacker was assigned during super(chart).
        if (this.stacker == null) {
            this.getStacker().setFillColor(TeeColor.AUTOMATIC);
        }
        getMarks().getCallout().setLength(0);
    }

    /**
     * Gate for commands 6 to 12 in executeCommand. Returning false leaves those commands with no
     * effect, while 1 to 5 still apply.
     */
    protected boolean isCommandEnabled() {
        return true;
    }

    /**
     * Sets Color
     *
     * @param value TeeColor
     */
    @Override
    public void setColor(TeeColor value) {
        super.setColor(value);
        // Keeps the stacker fill the same as the series colour, because getCurrentColor reports
        // the fill.
        getStacker().setFillColor(value);
    }

    /**
     *
     * Return color of series
     *
     * @return TeeColor
     */
    @Override
    public TeeColor getCurrentColor() {
        // Gives AUTOMATIC while the stacker field is null, without calling getStacker().
        return this.stacker == null ? TeeColor.AUTOMATIC : getStacker().getFillColor();
    }

    /**
     * Execute Function
     *
     * @param cmd int
     */
    @Override
    public void executeCommand(int cmd) {
        // Numbers outside 1 to 12 match no case in either switch and change nothing. They are not
        // passed to the superclass.
        switch (cmd) {
            case 1: {
                setUseColors(true);
                break;
            }
            case 2: {
                getMarks().setVisible(true);
                break;
            }
            case 3: {
                getStacker().getFill().setVisible(false);
                break;
            }
            case 4: {
                getStacker().getBorder().setVisible(false);
                break;
            }
            case 5: {
                getStacker().getGradient().setVisible(true);
                break;
            }
            default: {
                if (isCommandEnabled()) {
                    switch (cmd) {
                        case 6: {
                            getStacker().setSimpleDrawing(false);
                            break;
                        }
                        case 7: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_2);
                            break;
                        }
                        case 8: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_6);
                            break;
                        }
                        case 9: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_1);
                            // Command 9 is the only one that also sets the two radii, both to 8.
                            getStacker().setHorizontalRadius(8);
                            getStacker().setVerticalRadius(8);
                            break;
                        }
                        case 10: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_3);
                            break;
                        }
                        case 11: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_4);
                            break;
                        }
                        case 12: {
                            getStacker().setShapeStyle(ShapeStyle2.STYLE_7);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Set Use Colors
     *
     * @param value boolean
     */
    @Override
    public void setUseColors(boolean value) {
        super.setUseColors(value);
        if (value) {
            // Reads the stacker field directly, so the stacker must already be assigned when value
            // is true.
            stacker.getFill().setColor(TeeColor.AUTOMATIC);
        }
    }

    /**
     * Returns the pen.
     *
     * @return Pen
     */
    @Override
    public Pen getPen() {
        return super.getPen();
    }
}
