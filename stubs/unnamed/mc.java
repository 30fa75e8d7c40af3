/*
 * Stand-in for the PDF library's document that Answers writes its report into (the library
 * itself is not served): it hands on to OpenPDF's Document.
 */
package unnamed;

import com.lowagie.text.Document;

public class mc extends Document {

    /** Opens the document for writing. */
    public void a() {
        open();
    }

    /** Adds a paragraph to the open document. */
    public boolean a(Paragraph paragraph) throws DocumentException {
        try {
            return add(paragraph);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** Closes the document, which finishes the file. */
    public void b() {
        close();
    }
}
