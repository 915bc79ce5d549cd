/*
 * These tests drive the label program end to end. They fill a LibreOffice label document, export
 * it to PDF and read the text back with the pdftotext command. They also click the test frame's
 * loop button and poll for its output, copy product images listed in a CSV, check MAIN's text and
 * field helpers, and run product, preference and print-queue queries. Several tests read and write
 * fixed paths on drives C: and G: and in the working directory, so they depend on that disk
 * layout.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import CONEXOES.conexaoAccess;
import CONEXOES.conexaoFirebird;

import PRINT.FunvcoesDodOdt;

import SOLNELIN.consultasBdProdutosSite;
import SOLNELIN.consultasProdutos;

import OBJETOS.PREFERENCIAS_IMPRESSAO;

import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextDocument;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The image copy window, the LibreOffice test window, MAIN's helpers and the calls kept for other code. */
class ProgramasEAjudantesTest {

    @Test
    void janelaDeTesteDoLibreOfficeExportaPdfEImprimeComOJPedal() throws Exception {
        Janela.abrir();
        XTextDocument doc = FunvcoesDodOdt.abrirDocumento("C:\\Users\\usuario\\Documents\\etiquetas librareoffice\\ETIQUETA ARGOX GRANDE SEM SETA.odt");
        // The template must hold draw shapes named PRECO and DESCRICAO on its draw page; each
        // one's text is replaced in place before export.
        XTextCursor preco = FunvcoesDodOdt.indexarShapeXTextCursor(IMPRESSORA.paginaDesenho(doc), "PRECO");
        FunvcoesDodOdt.alterarTextoShapeXTextCursor(preco, "12,34");
        FunvcoesDodOdt.alterarTextoShapeXTextCursor(FunvcoesDodOdt.indexarShapeXTextCursor(IMPRESSORA.paginaDesenho(doc), "DESCRICAO"), "ROSBIFE");
        // nomePdf is static, so it sets the file name for the next export and stays set for later
        // calls.
        FunvcoesDodOdt.nomePdf = "pdf1";
        File pdf = FunvcoesDodOdt.exportarParaPDFlibrareOffice(doc);
        Process texto = new ProcessBuilder("pdftotext", pdf.getPath(), "-").start();
        // (?s) lets . match across line breaks, so the description only has to come before the
        // price somewhere in the extracted text.
        assertTrue(new String(texto.getInputStream().readAllBytes()).matches("(?s).*ROSBIFE.*12,34.*"));

        // the JPedal stand-in renders the pages as pictures, so the printed PDF has no text to read
        Set<String> antes = Janela.agora();
        FunvcoesDodOdt.imprimirPdfJpedal("PDF", pdf.getAbsolutePath());
        // The set taken before printing is passed with a count of 1, and exactly one entry must
        // come back.
        assertEquals(1, Janela.pdfsImpressos(antes, 1).size());
    }

    @Test
    void loopDaJanelaDeTestePreencheTodosOsCamposESegueQuandoUmPdfFalha() throws Exception {
        // pdf1.pdf é uma pasta, então a primeira exportação falha
        File pasta = new File("pdf1.pdf");
        File pdf2 = new File("pdf2.pdf");
        // Leftovers from an earlier run are deleted first, so mkdir can succeed and pdf2.pdf is
        // known to come from this run.
        pasta.delete();
        pdf2.delete();
        assertTrue(pasta.mkdir());
        try {
            FunvcoesDodOdt.criaFrameTeste();
            JFrame janela = null;
            // Every showing JFrame with a "loop gerar pdf" button matches; if there are several,
            // the last one found is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof JFrame && w.isShowing() && Janela.componentes((JFrame) w, JButton.class).stream().anyMatch(b -> b.getText().equals("loop gerar pdf"))) {
                    janela = (JFrame) w;
                }
            }
            Janela.componentes(janela, JTextField.class).get(0).setText("2");
            JButton loop = Janela.componentes(janela, JButton.class).stream().filter(b -> b.getText().equals("loop gerar pdf")).findFirst().get();
            // invokeAndWait returns once the click handler returns, and the PDF is then polled
            // for.
            SwingUtilities.invokeAndWait(loop::doClick);
            String texto = "";
            // Polls every 500 ms up to 120 times, about one minute, and stops early once the
            // extracted text holds ASMAK.
            for (int tentativa = 0; tentativa < 120 && !texto.contains("ASMAK"); tentativa++) {
                Thread.sleep(500);
                if (pdf2.exists()) {
                    texto = new String(new ProcessBuilder("pdftotext", pdf2.getPath(), "-").start().getInputStream().readAllBytes());
                }
            }
            janela.dispose();
            // The -1 limit keeps trailing empty pieces, so a length of 3 means the barcode number
            // appears exactly twice.
            assertTrue(texto.matches("(?s).*ROSBIFE A CLARE ASMAK.*") && texto.contains("KG") && texto.contains("10/10/18")
                    && texto.split("1234567897899", -1).length == 3, texto);
        } finally {
            // Runs even when an assertion fails, so the directory does not stay behind.
            pasta.delete();
        }
    }

    @Test
    void copiaAsImagensDosProdutosDoHortifrutiDaLista() throws Exception {
        String pasta = "G:\\Meu Drive\\ARQUIVOS\\IMAGENS\\IMAGENS_MERCEARIA\\";
        // Each CSV line is code;name; only code 4 gets a source image, so only 4.PNG should be
        // copied.
        Files.writeString(new File("C:\\ARQUIVOS\\PRODUTOS_HORTIFRUTI.CSV").toPath(), "4;BANANA PRATA\n5;MACA GALA\n");
        Files.write(new File(pasta + "4.png").toPath(), new byte[]{1, 2, 3});
        new testeForm().copia();
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(pasta + "HORTIFRUTI\\4.PNG").toPath()));
        assertFalse(new File(pasta + "HORTIFRUTI\\5.PNG").exists());
    }

    @Test
    void ajudantesDeTextoECampo() {
        assertEquals("LEITE SOJA", MAIN.removePronomesAcentosFiltro("leite,de soja"));
        assertEquals("ACUCAR CRISTAL", MAIN.removePronomesAcentosFiltro(" Açúcar  Cristal "));
        assertEquals("7", MAIN.removeZeroAEsquerda("007"));
        // Input with no digits gives an empty string, not the input unchanged.
        assertEquals("", MAIN.removeZeroAEsquerda("abc"));
        assertEquals("7", MAIN.removeZeroAEsquerda(" 007 "));
        assertEquals("2.5", MAIN.removeZeroAEsquerda("002.5"));
        assertEquals("00045", MAIN.completeToLeft("45", '0', 5));
        assertEquals("45000", MAIN.completeToRight("45", '0', 5));
        assertEquals("Po10", MAIN.removeLetras("Pão-10"));
        assertEquals("abc", MAIN.removeNumeros("a1b2c3"));

        JTextField campo = new JTextField("bom bisc");
        // The completed part stays selected, so further typing replaces it.
        MAIN.autoComplet(campo);
        assertEquals("bom biscoito", campo.getText());
        assertEquals("oito", campo.getSelectedText());

        MAIN.propriedadeAceitaSomenteNumero(campo, 5);
        campo.setText("12a");
        // Once the field is restricted, inserting a letter leaves the text as it was.
        campo.replaceSelection("x");
        assertEquals("12a", campo.getText());
    }

    @Test
    void chamadasGuardadasParaOutrosCodigos() throws Exception {
        IMPRESSORA f = Janela.abrir();
        assertEquals("1", consultasProdutos.pesquisaItemFamilia(f).get("00000000000002").getCodFamilia());
        assertEquals("BISCOITOS RECHEADOS 140G", consultasProdutos.pesquisaFamiliaProd("1", f).trim());
        assertEquals("", consultasProdutos.pesquisaFamiliaProd("99", f));

        // The connection count is read before the preference and queue calls and checked again at
        // the end.
        int conexoes = Janela.conexoesBdLocal();
        consultasBdProdutosSite site = new consultasBdProdutosSite();
        assertEquals("1", site.pesquisaConfigs().getLOJA_BD_APP_ETIQUETAS());
        PREFERENCIAS_IMPRESSAO pf = f.prefereciasSelecionadasForm();
        pf.setCOD_PROD("6");
        // Saved twice for the same product code: the second call must update the row, as the SEM
        // read back shows.
        site.salvaouModificaPreferenciaProduto(pf, f);
        pf.setSETA("SEM");
        site.salvaouModificaPreferenciaProduto(pf, f);
        assertEquals("SEM", site.pesquisaPreferencias("6", f).getSETA());
        site.addFilaImpresaoBd(pf, f);
        ArrayList<PREFERENCIAS_IMPRESSAO> fila = site.pesquisaListaImpressao(f);
        assertEquals(1, fila.size());
        site.excluirItensFila(fila);
        assertEquals(List.of(), site.pesquisaListaImpressao(f));
        assertEquals(conexoes, Janela.conexoesBdLocal(), "as leituras de preferências e da fila fecham as suas conexões");

        // try-with-resources closes the connection once the non-null check is done.
        try (Connection c = conexaoFirebird.conetaBdFilaAlteracoesMGV("localhost", new File("").getAbsolutePath())) {
            assertNotNull(c);
        }
        assertDoesNotThrow(() -> new conexaoAccess().conectaSyspdv());
    }
}
