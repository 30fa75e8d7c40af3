/*
 * Stand-in for the PDF library's chunk of text (the library itself is not served): it hands on
 * to OpenPDF's Chunk.
 */
package unnamed;

public class Chunk extends com.lowagie.text.Chunk {

    public Chunk(String text) {
        super(text);
    }
}
