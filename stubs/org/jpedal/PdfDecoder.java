/*
 * STAND-IN (stubs/): replaces JPedal's org.jpedal.PdfDecoder, whose printing build is not served
 * by Maven Central. It holds only the members that PRINT.FunvcoesDodOdt calls and hands the
 * rendering of each page to Apache PDFBox.
 */
package org.jpedal;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPrintable;
import org.jpedal.exception.PdfException;

public class PdfDecoder implements Printable {

    private PDDocument documento;
    private Printable paginas;

    public void openPdfFile(String arquivo) throws PdfException {
        try {
            documento = Loader.loadPDF(new File(arquivo));
            paginas = new PDFPrintable(documento);
        } catch (IOException ex) {
            throw new PdfException("Não foi possível abrir o PDF " + arquivo, ex);
        }
    }

    public void closePdfFile() {
        try {
            if (documento != null) {
                documento.close();
            }
        } catch (IOException ex) {
            System.out.println("Erro ao fechar o PDF: " + ex);
        }
        documento = null;
        paginas = null;
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (paginas == null) {
            return NO_SUCH_PAGE;
        }
        return paginas.print(graphics, pageFormat, pageIndex);
    }
}
