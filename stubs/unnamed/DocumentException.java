/*
 * Stand-in for the PDF library's document error (the library itself is not served): OpenPDF's
 * DocumentException, rethrown under this name by mc and PdfWriter.
 */
package unnamed;

public class DocumentException extends com.lowagie.text.DocumentException {

    DocumentException(Exception cause) {
        super(cause);
    }
}
