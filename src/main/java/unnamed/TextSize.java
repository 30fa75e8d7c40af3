package unnamed;

/** The size of a text of one or more lines: width is the widest line, height the line count. */
public class TextSize extends PointPair {
    public TextSize(int width, int lines) {
        super(width, lines);
    }

    /** Measures each line of text with the canvas font. */
    public static TextSize measure(Canvas2 g, String text) {
        String[] lines = text.split(Messages.LINE_SEPARATOR);
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, g.getTextWidth(line));
        }
        return new TextSize(width, lines.length);
    }
}
