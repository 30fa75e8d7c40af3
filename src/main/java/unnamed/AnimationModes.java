package unnamed;

/** The tools' default hooks: the calendar keeps the date it is given, the tip shows its text. */
public final class AnimationModes implements AnimationMode, MarksTipFormatter {
    public static final AnimationModes DEFAULT = new AnimationModes();

    private AnimationModes() {
    }

    @Override
    public NumberFormatter adjust(CalendarTool tool, NumberFormatter date) {
        return date;
    }

    @Override
    public String format(MarksTipTool tool, String text) {
        return text;
    }
}
