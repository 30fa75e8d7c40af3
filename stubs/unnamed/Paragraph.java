/*
 * Stand-in for the PDF library's paragraph (the library itself is not served): it hands on to
 * OpenPDF's Paragraph.
 */
package unnamed;

public class Paragraph extends com.lowagie.text.Paragraph {

    public Paragraph(String text) {
        super(text);
    }

    /** Appends a chunk of text. */
    public boolean a(Chunk chunk) {
        return add(chunk);
    }

    /** Sets the alignment: 0 left, 1 centre, 2 right, 3 justified. */
    public void a(int alignment) {
        setAlignment(alignment);
    }
}
