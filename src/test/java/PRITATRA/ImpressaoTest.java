/*
 * Prints labels through IMPRESSORA and reads back the PDFs that appear in the PDF folder as text
 * via Janela.pdfsImpressos. It checks description, price, barcode, date, copy count and the
 * rotation of the arrow shape. Copies are counted by splitting on the form feed that separates
 * pages. The last test switches to queueing, where a label becomes a FILA_IMPRESSAO row in BD.FDB,
 * and then drains that queue as the print server.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import SOLNELIN.consultasProdutos;

import OBJETOS.PRODUTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Labels printed through LibreOffice to the PDF queue, the print queue and its server. */
class ImpressaoTest {

    /**
     * Searches by code and overrides the first result's label preferences. It assumes the search
     * returns at least one product, or get(0) throws.
     */
    static ArrayList<PRODUTO> produto(IMPRESSORA f, String cod, String tamanho, String seta, String familia, String qtde) {
        ArrayList<PRODUTO> lista = consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor(cod, f);
        lista.get(0).getPf().setTP_ETIQUETA(tamanho);
        lista.get(0).getPf().setSETA(seta);
        lista.get(0).getPf().setPRINT_FAMILIA(familia);
        lista.get(0).getPf().setQTDE_ETIQUETA(qtde);
        return lista;
    }

    @Test
    void etiquetaGrandeComOfertaSetaParaBaixoEDuasCopias() throws Exception {
        IMPRESSORA f = Janela.abrir();
        Set<String> antes = Janela.agora();
        f.imprimirProdutos(produto(f, "2", "GRANDE", "BAIXO", "NÃO", "2"));
        List<String> pdfs = Janela.pdfsImpressos(antes, 1);
        assertEquals(1, pdfs.size());
        // Collapses runs of spaces and newlines so phrases broken up by the layout still match,
        // while form feeds survive for the page count.
        String texto = pdfs.get(0).replaceAll("[ \\n]+", " ");
        assertTrue(texto.contains("BISCOITO RECHEADO MORANGO 140G"), texto);
        assertTrue(texto.contains("2.99") && texto.contains("OFERTA"), texto);
        // The label must carry today's date in dd/MM/yyyy form.
        assertTrue(texto.contains("7891000000028") && texto.contains(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date())), texto);
        assertEquals(2, texto.split("\f").length, "duas cópias");
        // RotateAngle is in hundredths of a degree, so 18000 is a half turn for an arrow pointing
        // down.
        assertEquals(18000, IMPRESSORA.seta.getPropertyValue("RotateAngle"));

        f.imprimirProdutos(produto(f, "3", "GRANDE", "CIMA", "NÃO", "1"));
        // Waits for this second PDF. The earlier one is already in antes, because pdfsImpressos
        // added it.
        Janela.pdfsImpressos(antes, 1);
        // Taking the angle modulo 36000 accepts both 0 and a full 36000 turn.
        assertEquals(0, ((Number) IMPRESSORA.seta.getPropertyValue("RotateAngle")).intValue() % 36000, "360 graus: seta para cima");
    }

    @Test
    void etiquetaGrandeSemSetaEPequenaComNomeDaFamilia() throws Exception {
        IMPRESSORA f = Janela.abrir();
        Set<String> antes = Janela.agora();
        f.imprimirProdutos(produto(f, "3", "GRANDE", "SEM", "NÃO", "1"));
        List<String> pdfs = Janela.pdfsImpressos(antes, 1);
        assertTrue(pdfs.get(0).contains("REFRIGERANTE COLA 2L") && pdfs.get(0).contains("8,99"), pdfs.get(0));

        
        f.imprimirProdutos(produto(f, "1", "PEQUENA", "SEM", "SIM", "1"));
        pdfs = Janela.pdfsImpressos(antes, 1);
        String texto = pdfs.get(0);
        // Splitting with limit -1 keeps trailing empty pieces, so length minus 1 counts
        // occurrences: the family name appears twice.
        assertEquals(2, texto.split("BISCOITOS RECHEADOS", -1).length - 1, texto);
        assertFalse(texto.contains("CHOCOLATE"), texto);
        String hoje = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        // Both small labels carry the full date, not a shortened one.
        assertEquals(2, texto.split(hoje, -1).length - 1, "a data inteira nas duas etiquetas: " + texto);
    }

    @Test
    void imprimirDaJanelaSegueAsEscolhasDeAcimaNaHoraDeImprimir() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // Fills the table with product 3 and selects its row, as a user would before printing.
        f.mostraProdutos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("3", f));
        f.jTprodutos.setRowSelectionInterval(0, 0);
        Set<String> antes = Janela.agora();
        // Size and quantity change after selection, and the print must still use them. The finally
        // restores the defaults other tests expect.
        f.jCtamanho.setSelectedItem("PEQUENA");
        f.jTqtde.setText("2");
        try {
            f.imprimirSelecionados();
        } finally {
            f.jCtamanho.setSelectedItem("GRANDE");
            f.jTqtde.setText("1");
        }
        String texto = Janela.pdfsImpressos(antes, 1).get(0);
        assertEquals(2, texto.split("\f").length, "duas cópias");
        // Four occurrences are two copies times two small labels on each page.
        assertEquals(4, texto.split("REFRIGERANTE COLA 2L", -1).length - 1, "duas etiquetas pequenas por cópia: " + texto);
    }

    @Test
    void filaDoServidorDeImpressaoEImpressaPeloServidor() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // With NÃO, imprimirProdutos queues the job instead of printing it. The outer finally
        // switches direct printing back on.
        IMPRESSORA.config.setIMPRIMIR_DIRETAMENTE("NÃO");
        try {
            f.imprimirProdutos(produto(f, "5", "PEQUENA", "BAIXO", "SIM", "3"));
            assertEquals(List.of("5|PEQUENA|BAIXO|SIM|3|SIM"), Janela.linhas(Janela.bdLocal(),
                    "select COD_PROD, TP_ETIQUETA, SETA, PRINT_FAMILIA, QTDE_ETIQUETA, UTILIZAR_CONFIG_CLIENTE from FILA_IMPRESSAO"));
            assertTrue(f.jLstatus.getText().contains("Enviado para impressão"));

            String servidor = IMPRESSORA.SERVIDOR_IMPRESSAO;
            // A name under the .invalid domain never resolves, so this job must fail with "sem
            // conexão".
            IMPRESSORA.SERVIDOR_IMPRESSAO = "servidor-desligado.invalid";
            try {
                f.imprimirProdutos(produto(f, "4", "GRANDE", "CIMA", "NÃO", "1"));
                assertTrue(f.jLstatus.getText().contains("sem conexão"));
            } finally {
                IMPRESSORA.SERVIDOR_IMPRESSAO = servidor;
            }
            // Only the first job is in the queue, so the failed send added no row.
            assertEquals(1, Janela.linhas(Janela.bdLocal(), "select ID from FILA_IMPRESSAO").size());
        } finally {
            IMPRESSORA.config.setIMPRIMIR_DIRETAMENTE("SIM");
        }

        assertTrue(f.isServidorImpressao());
        Set<String> antes = Janela.agora();
        int conexoes = Janela.conexoesBdLocal();
        // The second call finds an empty queue and must print nothing, which is why exactly one
        // new PDF is expected.
        f.imprimirFilaServidor();
        f.imprimirFilaServidor();
        String texto = Janela.pdfsImpressos(antes, 1).get(0);
        assertTrue(texto.contains("MACA GALA KG") && texto.contains("7.99") && texto.contains("OFERTA"), texto);
        // Three pages follow from the QTDE_ETIQUETA of 3 stored with the queued job.
        assertEquals(3, texto.split("\f").length, "três cópias");
        assertEquals(List.of(), Janela.linhas(Janela.bdLocal(), "select ID from FILA_IMPRESSAO"));
        assertEquals(conexoes, Janela.conexoesBdLocal(), "cada leitura da fila fecha a sua conexão");
    }
}
