/*
 * Stand-in for the PDF library's writer (the library itself is not served): it hands on to
 * OpenPDF's PdfWriter, which writes the document to the stream once it is opened.
 */
package unnamed;

import java.io.OutputStream;

public class PdfWriter {

    private PdfWriter() {
    }

    public static com.lowagie.text.pdf.PdfWriter getInstance(mc document, OutputStream out) throws DocumentException {
        try {
            return com.lowagie.text.pdf.PdfWriter.getInstance(document, out);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
