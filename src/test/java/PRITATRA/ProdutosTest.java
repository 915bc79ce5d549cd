/*
 * Runs the consultasProdutos searches on the point-of-sale database through the shared window and
 * compares sorted code lists. It checks that preferences saved for a product return only when
 * jRseguirIndividual is selected, and the section, group, brand, family and scale filters. It also
 * covers searches by change date with sections left out, the PROENVECOM online-shop flag, and the
 * fixed-width scale file. Each test that moves a window control puts it back in a finally block or
 * at its end, since later tests read those controls.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import SOLNELIN.consultasProdutos;

import OBJETOS.MARCA;
import OBJETOS.PRODUTO;
import OBJETOS.SECAO;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Product searches, saved preferences, the online shop flag and the scale file against the point-of-sale stand-in. */
class ProdutosTest {

    /**
     * Sorting makes the check independent of query order, and an empty list gives "".
     */
    static String codigos(List<PRODUTO> produtos) {
        return produtos.stream().map(PRODUTO::getCod).sorted().collect(Collectors.joining(","));
    }

    @Test
    void pesquisaPorPalavraDuasPalavrasECodigo() {
        IMPRESSORA f = Janela.abrir();
        assertEquals("1,2", codigos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("biscoito", f)));
        // Adding a second word narrows "biscoito" to the one product that also matches "morango".
        assertEquals("2", codigos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("biscoito morango", f)));
        // A 13-digit barcode is searched as such and finds product 2.
        List<PRODUTO> porBarras = consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("7891000000028", f);
        assertEquals("2", codigos(porBarras));
        PRODUTO p = porBarras.get(0);
        // Prices come back as text with a comma decimal separator.
        assertEquals("3,49", p.getPreco());
        assertEquals("2,99", p.getOferta());
        assertEquals("7891000000028", p.getBarras());
        // "seguir acima": the window's choices
        assertEquals("GRANDE", p.getPf().getTP_ETIQUETA());
        assertEquals("1", p.getPf().getQTDE_ETIQUETA());
    }

    @Test
    void preferenciaSalvaVoltaNoModoSeguirIndividual() throws Exception {
        IMPRESSORA f = Janela.abrir();
        f.mostraProdutos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("3", f));
        f.jTprodutos.setRowSelectionInterval(0, 0);
        f.jCtamanho.setSelectedItem("PEQUENA");
        f.jTqtde.setText("2");
        // The second save lands on the same PREFERENCIAS row, so the query below sees one row
        // combining size, quantity and arrow.
        f.salvaPreferencias();
        f.jCseta.setSelectedItem("BAIXO");
        f.salvaPreferencias();
        // The window goes back to its defaults before reading, so PEQUENA and BAIXO can only come
        // from the saved row.
        f.jCtamanho.setSelectedItem("GRANDE");
        f.jCseta.setSelectedItem("CIMA");
        f.jTqtde.setText("1");
        assertEquals(List.of("PEQUENA|BAIXO|2"), Janela.linhas(Janela.bdLocal(), "select TP_ETIQUETA, SETA, QTDE_ETIQUETA from PREFERENCIAS where COD_PROD='3'"));

        f.jRseguirIndividual.setSelected(true);
        try {
            PRODUTO salvo = consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("3", f).get(0);
            assertEquals("PEQUENA", salvo.getPf().getTP_ETIQUETA());
            assertEquals("BAIXO", salvo.getPf().getSETA());
            // without a saved preference the window's choices fill in
            PRODUTO semPreferencia = consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("1", f).get(0);
            assertEquals("GRANDE", semPreferencia.getPf().getTP_ETIQUETA());
        } finally {
            // Puts the shared window back to jRseguirAcima, the mode the other tests assume.
            f.jRseguirAcima.setSelected(true);
        }
    }

    @Test
    void pesquisaFiltradaPorSecaoGrupoMarcaFamiliaEBalanca() {
        IMPRESSORA f = Janela.abrir();
        try {
            // Index 0 is the neutral entry the finally returns to, and choosing HORTIFRUTI reloads
            // jCgrupo with two items.
            f.jCsecao.setSelectedIndex(2); // ordered by name: ACOUGUE, HORTIFRUTI, ...
            assertEquals("HORTIFRUTI", ((SECAO) f.jCsecao.getSelectedItem()).getDescSecao());
            assertEquals(2, f.jCgrupo.getItemCount());
            // With empty text, only the section filter applies.
            assertEquals("4,5", codigos(consultasProdutos.pesquisaProdSysPDv("", f, f.filtrosSelecionados())));
            f.jCgrupo.setSelectedIndex(1);
            f.jCsubgrupo.setSelectedIndex(1);
            // Group and subgroup narrow the text search "maca" to product 5.
            assertEquals("5", codigos(consultasProdutos.pesquisaProdSysPDv("maca", f, f.filtrosSelecionados())));
            f.jCsecao.setSelectedIndex(0);
            for (int i = 0; i < f.jCmarca.getItemCount(); i++) {
                if (f.jCmarca.getItemAt(i) instanceof MARCA && ((MARCA) f.jCmarca.getItemAt(i)).getMarDesc().equals("GELADA")) {
                    f.jCmarca.setSelectedIndex(i);
                }
            }
            assertEquals("3", codigos(consultasProdutos.pesquisaProdSysPDv("", f, f.filtrosSelecionados())));
            f.jCmarca.setSelectedIndex(0);
            f.jCfamilia.setSelectedIndex(1);
            assertEquals("1,2", codigos(consultasProdutos.pesquisaProdSysPDv("", f, f.filtrosSelecionados())));
            f.jCfamilia.setSelectedIndex(0);
            f.jCbalanca.setSelectedItem("SIM");
            // With jCbalanca on SIM, four products match, including 7, which no other search here
            // returns.
            assertEquals("4,5,6,7", codigos(consultasProdutos.pesquisaProdSysPDv("", f, f.filtrosSelecionados())));
        } finally {
            f.jCsecao.setSelectedIndex(0);
            f.jCmarca.setSelectedIndex(0);
            f.jCfamilia.setSelectedIndex(0);
            f.jCbalanca.setSelectedItem("");
        }
    }

    @Test
    void alteradosEntreDuasDatasIgnorandoSecoes() {
        IMPRESSORA f = Janela.abrir();
        // Dates are in dd.MM.yyyy form, and a range of one day includes products changed on that
        // day.
        assertEquals("1,2", codigos(consultasProdutos.pesquisaProdSysPDvAlterados("01.12.2026", "01.12.2026", "", f, false)));
        assertEquals("4,5,6", codigos(consultasProdutos.pesquisaProdSysPDvAlterados("02.12.2026", "18.12.2026", "", f, false)));
        // "HORTI" leaves out the products of HORTIFRUTI, so text that starts a section's name is
        // enough.
        assertEquals("6", codigos(consultasProdutos.pesquisaProdSysPDvAlterados("02.12.2026", "18.12.2026", "HORTI", f, false)));
        // A semicolon separates several sections, and leaving out ACOUGUE as well removes product
        // 6.
        assertEquals("", codigos(consultasProdutos.pesquisaProdSysPDvAlterados("02.12.2026", "18.12.2026", "HORTI;ACOUGUE", f, false)));
    }

    @Test
    void marcarEDesmarcarNoSiteMudaProenvecom() throws Exception {
        IMPRESSORA f = Janela.abrir();
        f.mostraProdutos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor("4", f));
        consultasProdutos.marcaAtivoEcommerceSysPDV(f, f.produtosSelecionados(), true);
        // In the point-of-sale table, PROCOD is the code zero-padded to 14 digits.
        assertEquals(List.of("S"), Janela.linhas(Janela.pdv(), "select PROENVECOM from PRODUTO where PROCOD='00000000000004'"));
        f.listaAtivosSite();
        // Marking product 4 raises the listed site products to three, and the progress bar ends at
        // 100.
        assertEquals(3, f.modeloSite.getRowCount());
        assertEquals(100, f.jPprogressoAtualizacaoAtivoSite.getValue());
        consultasProdutos.marcaAtivoEcommerceSysPDV(f, f.produtosSelecionados(), false);
        f.listaAtivosSite();
        assertEquals(2, f.modeloSite.getRowCount());
    }

    @Test
    void arquivoDaBalancaTemUmaLinhaPorProdutoDeBalanca() throws Exception {
        IMPRESSORA f = Janela.abrir();
        consultasProdutos.gerarArquivoBalancaMGV6(f);
        // The file name joins PASTA_ARQUIVO_BALANCA and NOME_ARQUIVO_BALANCA with a backslash and
        // a .TXT extension.
        File arquivo = new File(IMPRESSORA.PASTA_ARQUIVO_BALANCA + "\\" + IMPRESSORA.NOME_ARQUIVO_BALANCA + ".TXT");
        List<String> linhas = Files.readAllLines(arquivo.toPath());
        assertEquals(3, linhas.size());
        assertEquals("01030000004000599005BANANA PRATA             ", linhas.get(0).substring(0, 45));
        assertTrue(linhas.get(1).startsWith("01030000005000799010MACA GALA"));
        assertEquals("IDEAL PARA CHURRASCO. TEMPERE COM SAL GROSSO.     ", linhas.get(2).substring(70, 120));
        for (String linha : linhas) {
            // Every line is padded to exactly 320 characters.
            assertEquals(320, linha.length());
        }
    }
}
