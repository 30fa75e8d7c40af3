package unnamed;

/** Hook a MarksTipTool asks for the text of its tip; the text it returns is shown. */
public interface MarksTipFormatter {
    String format(MarksTipTool tool, String text);
}
