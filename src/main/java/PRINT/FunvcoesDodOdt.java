/*
 * Drives a hidden LibreOffice Writer label document through UNO. abrirDocumento gets a component
 * context from an office process on localhost port 8100 and loads the file hidden. The indexar
 * methods scan the draw page for shapes by name and return a text cursor or a property set, which
 * the alterar and rotacionar methods then write text or a rotation into. Output goes either
 * through imprimirDocumento, which uses the office's own print call, or through
 * exportarParaPDFlibrareOffice, which stores a PDF named after the static nomePdf;
 * imprimirPdfJpedal can then render that PDF with JPedal to a Java print service. criaFrameTeste
 * wires all of this into a Swing test window whose buttons act on cursors and an arrow property
 * set that stay bound to the one document it opened.
 */
package PRINT;

import com.sun.star.beans.PropertyValue;
import com.sun.star.beans.PropertyVetoException;
import com.sun.star.beans.UnknownPropertyException;
import com.sun.star.beans.XPropertySet;
import com.sun.star.container.XNamed;
import com.sun.star.drawing.XDrawPage;
import com.sun.star.drawing.XDrawPageSupplier;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XStorable;
import com.sun.star.io.IOException;
import com.sun.star.lang.WrappedTargetException;
import com.sun.star.lang.XComponent;
import com.sun.star.text.XText;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextDocument;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;
import com.sun.star.view.XPrintable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ooo.connector.BootstrapConnector;

import org.jpedal.PdfDecoder;
import org.jpedal.exception.PdfException;

public class FunvcoesDodOdt {

    /**
     * Base name, without extension, of the next PDF export; exportarParaPDFlibrareOffice appends
     * .pdf and resolves it against the working directory, and the loop thread rewrites it before
     * each export, so it is shared state read at export time.
     */
    public static String nomePdf="pdf";
    
  /**
   * Opens the large label template once and resolves six text shapes and the SETA shape before
   * building the window, so every button acts on these same objects; an exception while opening or
   * building is logged and no window is shown.
   */
  public static void criaFrameTeste() {
try {
           XTextDocument docG= FunvcoesDodOdt.abrirDocumento("C:\\Users\\usuario\\Documents\\etiquetas librareoffice\\ETIQUETA ARGOX GRANDE SEM SETA.odt");
        // The shapes sit on the document's draw page, so the text document is first queried for a
        // page supplier.
        XDrawPageSupplier xdrawCodP = UnoRuntime.queryInterface(
        XDrawPageSupplier.class, docG);
        //Obtendo O drawpagem
        XDrawPage drawPageG = xdrawCodP.getDrawPage();

        // A shape that is not found yields a null cursor; writing to it later only prints a stack
        // trace inside alterarTextoShapeXTextCursor.
        XTextCursor shapePreco=indexarShapeXTextCursor(drawPageG, "PRECO");
        XTextCursor shapeDescricao=indexarShapeXTextCursor(drawPageG, "DESCRICAO");
        XTextCursor shapeData=indexarShapeXTextCursor(drawPageG, "DATA");
        XTextCursor shapeBarras=indexarShapeXTextCursor(drawPageG, "BARRAS");
        XTextCursor shapeCod=indexarShapeXTextCursor(drawPageG, "COD");
        XTextCursor shapeUn=indexarShapeXTextCursor(drawPageG, "UN");
        // Stays null when no shape is named SETA, in which case every rotation request is ignored.
        XPropertySet seta=indexarShapeSeta(drawPageG);
        
            JFrame jf = new JFrame();
            jf.setSize(500, 500);
            // Closing the window ends the whole JVM.
            jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            jf.setLocationRelativeTo(null);
            JPanel p = new JPanel();
            jf.getContentPane().add(p);
            // A vertical BoxLayout stacks the components top to bottom in the order they are added
            // below.
            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

            JButton bGirar180 = new JButton("GIRAR seta 180");
            JButton bGirar360 = new JButton("GIRAR seta 360");

            JButton bLoopGiroSeta = new JButton("lOOP GIRO SETA");
            JButton gravar = new JButton("gravar");
            JButton bGerarpdf = new JButton("Gerar PDF");
            JButton bLoopGeraPdf = new JButton("loop gerar pdf");
            JTextArea jTextCampo = new JTextArea();
            JTextField jTqtde=new JTextField();

            p.add(bGirar180);
            p.add(bGirar360);
            p.add(bLoopGiroSeta);
            p.add(bLoopGeraPdf);
            p.add(jTqtde);

            p.add(jTextCampo);
            p.add(gravar);
            p.add(bGerarpdf);


            bGirar180.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(seta, 180);
                }
            });

            // 360 degrees becomes 36000 centi-degrees, a full turn, so the arrow returns to the
            // same orientation as an angle of 0.
            bGirar360.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(seta, 360);
                }
            });

            bLoopGiroSeta.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Runs on its own thread so the button handler returns at once. The text area
                    // is updated on the event thread.
                    Thread t = new Thread() {
                        @Override
                        public void run() {

                            // Thirty iterations, each setting 180 and then 360, give 60 rotations
                            // and 60 appended lines in total.
                            for (int i = 0; i < 30; i++) {
                                FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(seta, 180);
                                SwingUtilities.invokeLater(() -> jTextCampo.append(" \n loop 180"));
                                FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(seta, 360);
                                SwingUtilities.invokeLater(() -> jTextCampo.append(" \n loop 360"));

                            }
                        }
                    };
                    t.start();
                }
            });
            bLoopGeraPdf.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // A separate thread keeps the UNO writes, exports and printing off the event
                    // thread, so the window stays responsive during the loop.
                    Thread t = new Thread() {
                        @Override
                        public void run() {
                            
                            long tempIni=System.currentTimeMillis();
                            long tempFim=0;
                            int qtde = 0;
                            // The quantity is read from the text field; empty or non-numeric text
                            // prints the error and ends the thread before any export.
                            try {
                                qtde = Integer.parseInt(jTqtde.getText());
                            } catch (Exception ex) {
                                System.out.println("Erro conversão" + ex);
                                return;
                            }
                            // Numbering starts at 1, so a quantity of 3 writes pdf1.pdf, pdf2.pdf
                            // and pdf3.pdf, each with its loop index as the price text; a quantity
                            // of 0 or less skips the loop but still prints the elapsed time.
                            for (int i = 1; i <= qtde; i++) {
                                // Must be set before the export, because
                                // exportarParaPDFlibrareOffice reads this field to name the file.
                                nomePdf="pdf"+i;
                                FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapePreco,i+"");
                                             FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapeDescricao, "ROSBIFE A CLARE ASMAK");
                                             FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapeUn, "KG");
                                             FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapeData,"10/10/18");
                                             FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapeCod,"1234567897899");
                                             FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapeBarras,"1234567897899");
                                             //gera pdf
                                File arq =FunvcoesDodOdt.exportarParaPDFlibrareOffice(docG);
                                // A failed export is already logged; the loop goes on with the next PDF.
                                if (arq != null) {
                               // Each exported file goes to the first print service whose name
                               // contains the given text; if none matches, imprimirPdfJpedal
                               // returns without printing.
                               FunvcoesDodOdt.imprimirPdfJpedal("Microsoft Print to PDF", arq.getAbsolutePath());
                                }
                            }
                            
                            tempFim=System.currentTimeMillis();
                            // The elapsed milliseconds are formatted through a Date as minutes,
                            // seconds and milliseconds, so hours are not shown.
                            System.out.println("Tempo transcorrido:"+new SimpleDateFormat("mm:ss:SSS").format(new Date(tempFim-tempIni)));

                        }
                    };

                    t.start();
              
                    }
                
            });

            gravar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    FunvcoesDodOdt.alterarTextoShapeXTextCursor(shapePreco, jTextCampo.getText());
                }
            });
            
           bGerarpdf.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Uses the current nomePdf, which stays pdf until the loop changes it, so
                        // repeated clicks before a loop overwrite the same pdf.pdf.
                        FunvcoesDodOdt.exportarParaPDFlibrareOffice(docG);
                    } catch (Exception ex) {
                        Logger.getLogger(FunvcoesDodOdt.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            

            jf.setVisible(true);

        } catch (Exception ex) {
            Logger.getLogger(FunvcoesDodOdt.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public static void main(String[] args) {
        criaFrameTeste();
    }
  
  public static XTextDocument abrirDocumento(String caminhoArquivo) throws Exception {
    //DIRETORIO DA INSTALAÇÃO DO LIBRAREOFFICE PROGRAM
    String oooExecFolder = "C:\\Program Files\\LibreOffice\\program";
    
    // Conexão master soffice --accept="socket,host=localhost,port=8100;urp;" --norestore
    String oooAcceptOption = "-accept=socket,host=localhost,port=8100;urp;";
    // The accept option and the connection string must name the same host and port: the first
    // tells the office where to listen, the second is where the bridge connects.
    String oooConnectionString = "uno:socket,host=localhost,port=8100;urp;StarOffice.ComponentContext";

    // Inicializa o bootstrap
    XComponentContext xContext = BootstrapConnector.bootstrap(oooExecFolder, oooAcceptOption, oooConnectionString);

        //instancia o servico de recurso do library
        XComponentLoader xCompLoader = UnoRuntime.queryInterface(
                        XComponentLoader.class,
                        xContext.getServiceManager().createInstanceWithContext("com.sun.star.frame.Desktop", xContext));

        // caminho do doc
        String url = "file:///" + caminhoArquivo.replace("\\", "/"); 

        // abre o documento oculto
        PropertyValue[] loadProps = new PropertyValue[1];
        // A single load property, Hidden set to true, keeps the document out of view while it
        // stays fully editable through UNO.
        loadProps[0] = new PropertyValue();
        loadProps[0].Name = "Hidden";
        loadProps[0].Value = Boolean.TRUE;

        // carrega o documento documento 
        XComponent xComp = xCompLoader.loadComponentFromURL(
                url,
                "_blank", 0,loadProps);

        // retorna o documento como textdocument
        XTextDocument xTextDocument = UnoRuntime.queryInterface(XTextDocument.class, xComp);


        // queryInterface gives null when the loaded component does not offer XTextDocument, such
        // as a spreadsheet file.
        if (xTextDocument == null) {
            throw new Exception("Falha ao abrir o documento como XTextDocument.");
        }

        return xTextDocument;
    }
  
  /**
   * Matches a case-insensitive substring and returns the first service in lookup order; for
   * example etiq matches a service named Impressora ETIQUETA. Returns null when nothing matches.
   */
  public static PrintService selecionarPrintServicePorNome(String namePrint) {
        // Procurar na lista de serviços de impressão disponíveis
        PrintService[] services = PrinterJob.lookupPrintServices();
        for (PrintService service : services) {
            if (service.getName().toLowerCase().contains(namePrint.toLowerCase())) {
                return service;
            }
        }
        return null;
    }
  
  /**
   * Prints without a dialog by setting the PdfDecoder as the Printable of a job bound to the
   * chosen service; PDF or printer errors only print a stack trace.
   */
  public static void imprimirPdfJpedal(String impressora,String Arquivo) {
        try {
            PrintService print=selecionarPrintServicePorNome(impressora);
            // A missing printer returns silently, with nothing logged.
            if(print==null)return;
            // Carregar o arquivo PDF
            PdfDecoder decode_pdf = new PdfDecoder();
            decode_pdf.openPdfFile(Arquivo);

            // Criar um objeto PrinterJob
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(print);
            job.setJobName("impressão etiqueta");
            job.setPrintable(decode_pdf);

            // Imprimir diretamente sem exibir o diálogo
            try {
                // The finally block closes the PDF file even when print throws.
                job.print();
            } finally {
                // Fechar o arquivo PDF
                decode_pdf.closePdfFile();
            }

            System.out.println("Impressão enviada para a impressora!");
        } catch (PdfException | PrinterException e) {
            e.printStackTrace();
        }
    }
  
    /**
     * Stores a copy as PDF with the writer_pdf_Export filter through storeToURL, which does not
     * make the PDF the document's location. Returns the File on success; a UNO IOException is
     * logged and gives null.
     */
    public static File exportarParaPDFlibrareOffice(XTextDocument xTextDocument){
        try {
            // Obtém a interface XStorable para exportar o documento
            XStorable xStorable = UnoRuntime.queryInterface(XStorable.class, xTextDocument);
        
            if (xStorable == null) {
                try {
                    throw new Exception("Não foi possível obter interface XStorable. O documento não suporta exportação.");
                } catch (Exception ex) {
                    Logger.getLogger(FunvcoesDodOdt.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Define propriedades para salvar como PDF
            PropertyValue[] storeProps = new PropertyValue[1];
            storeProps[0] = new PropertyValue();
            storeProps[0].Name = "FilterName";
            storeProps[0].Value = "writer_pdf_Export";
             // A relative name, so the PDF lands in the process's working directory.
             File saida = new File(FunvcoesDodOdt.nomePdf+".pdf");

            // Converte caminho do arquivo para URL
            String url = "file:///" + saida.getAbsolutePath().replace("\\", "/");
            xStorable.storeToURL(url, storeProps);
           
            System.out.println("PDF geradom: " + url);
             return saida;
        } catch (IOException ex) {
            Logger.getLogger(FunvcoesDodOdt.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
            
    }
    public static void imprimirPDF(String caminhoPdf, String nomeImpressoraContem, int copias, boolean duplex) {
    }
    /**
     * Hands the document to the office print call with four options: printer name, copy count,
     * Dialog and Wait. Any failure, including a missing XPrintable, only prints a stack trace, so
     * the caller gets no signal.
     */
    public static void imprimirDocumento(XTextDocument xTextDocument, String impressora, int copias) {
        try {
            // Obtém a interface XPrintable do documento
          XPrintable xPrintable = UnoRuntime.queryInterface(XPrintable.class, xTextDocument);

            if (xPrintable == null) {
                throw new Exception("Não foi possível obter a interface XPrintable.");
            }

            // Define as opções de impressão
            PropertyValue[] printOpts = new PropertyValue[4];

            // Nome da impressora
            printOpts[0] = new PropertyValue();
            printOpts[0].Name = "Name";
            printOpts[0].Value = impressora;

            // Número de cópias
            printOpts[1] = new PropertyValue();
            printOpts[1].Name = "CopyCount";
            printOpts[1].Value = copias;

            // Diálogo de impressão
            printOpts[2] = new PropertyValue();
            printOpts[2].Name = "Dialog";
            printOpts[2].Value = (short) 0; // 0: Não exibir diálogo, 1: Exibir diálogo
          
             printOpts[3] = new PropertyValue();
            printOpts[3].Name = "Wait";
            printOpts[3].Value = false; // não aguarda o fim da impressão
            // Chama o método print
            xPrintable.print(printOpts);

            System.out.println("Documento enviado para a impressora '" + impressora + "' com " + copias + " cópias.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }   

    /**
     * Walks the draw page in index order and returns a new text cursor for the first shape whose
     * name equals nomeShape exactly, case included, and that has text. A name match without text
     * is skipped and the search goes on. When nothing qualifies it prints a notice and returns
     * null; an access error prints a stack trace and returns null with no notice.
     */
    public static XTextCursor indexarShapeXTextCursor(XDrawPage xDrawPage, String nomeShape) {
        try {
            // Obtendo a quantidade de shapes no XDrawPage
            int count = xDrawPage.getCount();

            for (int i = 0; i < count; i++) {
                Object shapeObj = xDrawPage.getByIndex(i);

                // Convertendo para XNamed para acessar o nome do shape
                XNamed xNamed = UnoRuntime.queryInterface(XNamed.class, shapeObj);

                if (xNamed != null && nomeShape.equals(xNamed.getName())) {
                    // Convertendo para XText para criar um cursor de texto
                    XText xText = UnoRuntime.queryInterface(XText.class, shapeObj);
                    if (xText != null) {
                        // Retorna o cursor associado ao texto
                        return xText.createTextCursor();
                    }
                }
            }

            // Se não encontrar o shape com o nome especificado, apenas avisa e retorna null
            System.out.println("Shape com nome '" + nomeShape + "' não encontrado.");
        } catch (com.sun.star.lang.IndexOutOfBoundsException | WrappedTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any failure, including a null cursor from a shape that was not found, is caught and printed,
     * so callers go on to the next field.
     */
    public static void alterarTextoShapeXTextCursor(XTextCursor xTextcursor, String novoTexto) {
        try {
            // Define o novo texto no cursor.
            xTextcursor.setString(novoTexto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gira o shape "seta" no documento de etiquetas.
     * Recebe o ângulo desejado em graus (0-360).
     *
     * @param seta Shape a ser rotacionado.
     * @param anguloGrau Ângulo em graus (ex: 0, 90, 180, 360).
     */
    public static void rotacionarShapeSetaXpropertSet(XPropertySet seta, int anguloGrau) {
        // A null seta, as when no SETA shape exists, is skipped; a rejected property write prints
        // a stack trace.
        try {
            // Gira o shape em ângulos padrão
            if (seta != null) {
                // LibreOffice expects angles in "centi-degrees" (int*100), ou seja, 180 => 18000
                int anguloCentigrados = anguloGrau * 100;
                // The angle replaces the current one rather than adding to it, so two calls with
                // 180 still leave 18000.
                seta.setPropertyValue("RotateAngle", anguloCentigrados);
            }
        } catch (PropertyVetoException | UnknownPropertyException | com.sun.star.lang.IllegalArgumentException | WrappedTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scan as indexarShapeXTextCursor, but it looks for the fixed name SETA and returns the
     * shape's property set; it prints no notice when the shape is absent and then returns null.
     */
    public static XPropertySet indexarShapeSeta(XDrawPage xDrawPage) {
        try {
            // Obtendo a quantidade de shapes no XDrawPage
            int count = xDrawPage.getCount();

            for (int i = 0; i < count; i++) {
                Object shapeObj = xDrawPage.getByIndex(i);
                // Convertendo para XNamed para acessar o nome do shape
                XNamed xNamed = UnoRuntime.queryInterface(XNamed.class, shapeObj);

                if (xNamed != null && "SETA".equals(xNamed.getName())) {
                    // Retorna as propriedades do shape
                    return UnoRuntime.queryInterface(XPropertySet.class, shapeObj);

                }
            }

        } catch (com.sun.star.lang.IndexOutOfBoundsException | WrappedTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Retorna o primeiro shape com nome no XDrawPage.
     * 
     * @param xDrawPage A DrawPage onde procurar o shape
     * @param nomeShape Nome do shape (não usado na busca)
     * @return O shape encontrado ou null
     * @throws Exception Em erro de acesso aos shapes
     */
    public static Object indexarShapePorNomeporMap(XDrawPage xDrawPage, String nomeShape) throws Exception {
        // Unlike the other scan methods, this one lets UNO index errors propagate to the caller
        // instead of printing them.
        int count = xDrawPage.getCount();
        for (int i = 0; i < count; i++) {
            Object shapeObj = xDrawPage.getByIndex(i);
            XNamed xNamed = UnoRuntime.queryInterface(XNamed.class, shapeObj);
            if (xNamed != null ) {
                return shapeObj;
            }
        }
        return null ;
    }

    
}
