/*
 * Checks the app-facing flows end to end on the shared window from Janela.abrir. Products are
 * reloaded from the point-of-sale Firebird database into the app's MariaDB PRODUTOS table. Label
 * requests in the app's ETIQUETA table are printed or deleted. Cost and supplier lines are written
 * to the local BD.FDB and then pushed to the app database. All tests share one IMPRESSORA, so each
 * one that changes a source row or a static setting restores it in a finally block. Every check
 * reads rows back through Janela.linhas, which joins columns with '|' and turns null into an empty
 * field.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import CONEXOES.conexaoMySQL;

import SOLNELIN.consultasBDMySQL;
import SOLNELIN.consultasBd;

import OBJETOS.PRODUTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Labels asked for in the app, products, costs and suppliers sent to the app database (MariaDB), and the utilities check. */
class AppTest {

    @Test
    void recargaCompletaEDepoisAtualizacaoDoPrecoAlterado() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // Both flags false gives the pass that fills PRODUTOS with every active product, six rows
        // in this data.
        new consultasBDMySQL(f, false).atualizaProdutosOnline(false);
        List<String> produtos = Janela.linhas(Janela.app(), "select COD, BARRAS, DESCRICAO, SECAO, PRECO_1, OFERTA_1, DATA_ULT_ALT_1 from PRODUTOS order by COD");
        assertEquals(6, produtos.size(), "o produto da seção INATIVADOS fica de fora");
        // Rows are ordered by COD, so index 1 is product 2, and every column of the select appears
        // in order, including the offer price.
        assertEquals("2|7891000000028|BISCOITO RECHEADO MORANGO 140G|MERCEARIA|3.49|2.99|2026-12-01", produtos.get(1));
        // Index 3 is product 4, whose barcode column holds its own code and whose offer is zero.
        assertEquals("4|4|BANANA PRATA KG|HORTIFRUTI|5.99|0.00|2026-12-10", produtos.get(3));

        // The price is changed only in the point-of-sale table, so a 9.49 in PRODUTOS can only
        // come from the true/true pass. The finally below puts 8.99 back, which the printing tests
        // expect for product 3.
        Janela.linhas(Janela.pdv(), "update PRODUTO set PROPRCVDAVAR=9.49 where PROCOD='00000000000003'");
        try {
            new consultasBDMySQL(f, true).atualizaProdutosOnline(true);
        } finally {
            Janela.linhas(Janela.pdv(), "update PRODUTO set PROPRCVDAVAR=8.99 where PROCOD='00000000000003'");
        }
        // Product 1 keeps its earlier price while product 3 takes the new one, so the pass rewrote
        // only what changed at the source.
        assertEquals(List.of("1|3.49", "3|9.49"), Janela.linhas(Janela.app(), "select COD, PRECO_1 from PRODUTOS where COD in ('1','3') order by COD"));
        assertEquals(List.of("N"), Janela.linhas(Janela.app(), "select distinct INATIVO from PRODUTOS"), "a origem só traz produtos ativos");
    }

    @Test
    void recargaSemDataDeAlteracaoGuardaOsPrecosDeOutraLojaENaoApagaSemOrigem() throws Exception {
        IMPRESSORA f = Janela.abrir();
        new consultasBDMySQL(f, false).atualizaProdutosOnline(false);
        // PRECO_2 exists only in the app database, so the reload below must keep 4.50 for product
        // 1 instead of clearing it.
        Janela.linhas(Janela.app(), "update PRODUTOS set PRECO_2=4.5 where COD='1'");
        // With no change date at the source, product 6 must still be loaded, just with an empty
        // DATA_ULT_ALT_1.
        Janela.linhas(Janela.pdv(), "update PRODUTO set PROPRCDATALT=null where PROCOD='00000000000006'");
        try {
            new consultasBDMySQL(f, false).atualizaProdutosOnline(false);
            // Empty fields are nulls mapped to "" by linhas: products 5 and 6 have no PRECO_2, and
            // 6 has no date.
            assertEquals(List.of("1|3.49|4.50|2026-12-01", "5|9.90||2026-12-10", "6|69.90||"), Janela.linhas(Janela.app(),
                    "select COD, PRECO_1, PRECO_2, DATA_ULT_ALT_1 from PRODUTOS where COD in ('1','5','6') order by COD"));
            new consultasBDMySQL(f, true).atualizaProdutosOnline(true);
            // The incremental pass leaves product 5's date alone and does not invent one for
            // product 6.
            assertEquals(List.of("5|2026-12-10", "6|"), Janela.linhas(Janela.app(), "select COD, DATA_ULT_ALT_1 from PRODUTOS where COD in ('5','6') order by COD"));
        } finally {
            Janela.linhas(Janela.pdv(), "update PRODUTO set PROPRCDATALT='2026-12-10' where PROCOD='00000000000006'");
        }

        // sem o banco de produtos nada é apagado e a janela de progresso fecha
        String caminho = IMPRESSORA.caminhobancoSyspdv;
        // A path to a file that does not exist makes the source database unreachable, and the
        // finally restores the real path even if the reload throws.
        IMPRESSORA.caminhobancoSyspdv = caminho + ".nao-existe";
        try {
            new consultasBDMySQL(f, false).atualizaProdutosOnline(false);
        } finally {
            IMPRESSORA.caminhobancoSyspdv = caminho;
        }
        // All six rows survive the failed reload, so a missing source never empties the table.
        assertEquals(6, Janela.linhas(Janela.app(), "select COD from PRODUTOS").size());
        // No visible JFrame titled "ATUALIZACÃO" may remain, meaning the progress window was
        // closed on the failure path too.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            assertFalse(w instanceof javax.swing.JFrame && "ATUALIZACÃO".equals(((javax.swing.JFrame) w).getTitle()) && w.isShowing());
        }
    }

    @Test
    void etiquetasPedidasNoAppSaoImpressasMarcadasOuExcluidas() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // Emptying ETIQUETA first makes the row counts and the id order below depend only on these
        // inserts.
        Janela.linhas(Janela.app(), "delete from ETIQUETA");
        Janela.linhas(Janela.app(), "insert into ETIQUETA (nome, qtde, cod, barras, loja, TAMANHO_ETIQUETA, SETA) values "
                + "('REFRIGERANTE', 2, '3', '7891000000035', '1', 'GRANDE', 'BAIXO'), ('DE OUTRA LOJA', 1, '1', '', '2', 'GRANDE', 'CIMA')");
        f.listaEtiquetasApp();
        assertEquals(1, f.modeloApp.getRowCount());
        // Snapshot of the PDF folder so that pdfsImpressos counts only files written after this
        // point.
        Set<String> antes = Janela.agora();
        f.imprimirEtiquetasApp();
        String texto = Janela.pdfsImpressos(antes, 1).get(0);
        // The request's nome is just 'REFRIGERANTE', yet the label shows the full description and
        // price, so the printed data comes from the product looked up by cod.
        assertTrue(texto.contains("REFRIGERANTE COLA 2L") && texto.contains("8,99"), texto);
        assertEquals(2, texto.split("\f").length, "a quantidade pedida no app");
        // The printed request is marked impresso 1, and the other store's request stays 0 and
        // unprinted.
        assertEquals(List.of("3|1", "1|0"), Janela.linhas(Janela.app(), "select cod, impresso from ETIQUETA order by id"));
        assertEquals(0, f.modeloApp.getRowCount());

        Janela.linhas(Janela.app(), "insert into ETIQUETA (nome, qtde, cod, loja) values ('BANANA', 1, '4', '1'), ('MACA', 1, '5', '1')");
        f.listaEtiquetasApp();
        // The listing order is not assumed: column 1 holds cod, so the banana row is found by
        // value.
        int linhaBanana = f.modeloApp.getValueAt(0, 1).equals("4") ? 0 : 1;
        f.jTapp.setRowSelectionInterval(linhaBanana, linhaBanana);
        f.excluirEtiquetasApp();
        // Only the selected request was deleted. The two from the first part remain ahead of '5'
        // in id order.
        assertEquals(List.of("3", "1", "5"), Janela.linhas(Janela.app(), "select cod from ETIQUETA order by id"));
    }

    /**
     * Builds one invoice cost line for store 1 and supplier 10: two boxes of twelve, so a unit of
     * 2.15 gives 25.8 per box and 51.6 in total.
     */
    static PRODUTO custo(String nota, String cod, double unitario) {
        PRODUTO p = new PRODUTO();
        p.setCOD_LOJA(1);
        p.setCOD_FORNECEDOR(10);
        p.setFORNECEDOR("DISTRIBUIDORA CENTRAL");
        p.setN_NOTA(nota);
        p.setENTRADA(java.sql.Date.valueOf("2026-12-15"));
        p.setEMISSAO(java.sql.Date.valueOf("2026-12-14"));
        p.setCod(cod);
        p.setUn("CX");
        p.setQTDE_POR_VOLUME(12.0);
        p.setQTDE_VOLUME(2.0);
        p.setVALOR_VOLUME(unitario * 12);
        p.setVALOR_TOTAL(unitario * 24);
        p.setUNITARIO(unitario);
        p.setCOD_OPER(1);
        p.setPRODUTO("PRODUTO " + cod);
        return p;
    }

    @Test
    void custosEFornecedoresPendentesVaoParaOBancoDoApp() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // Wrapped in a mutable ArrayList because incluirCustosBancoLocal takes an ArrayList and
        // one element is changed and resent later.
        ArrayList<PRODUTO> custos = new ArrayList<>(List.of(custo("NF100", "1", 2.15), custo("NF100", "3", 6.4)));
        new consultasBd().incluirCustosBancoLocal(custos, f, f.jTlogCustos, f.jLstatusCustos);
        // New lines start as 'P' in the local CUSTOS table until a sync succeeds.
        assertEquals(List.of("1|P", "3|P"), Janela.linhas(Janela.bdLocal(), "select COD, SINC_NUVEM from CUSTOS order by COD"));

        // sem o banco do app os custos ficam pendentes
        String senha = IMPRESSORA.SENHA_BD_APP_ETIQUETAS;
        // A wrong password makes the app database unreachable. The sync must swallow that failure,
        // and the lines must stay 'P'.
        IMPRESSORA.SENHA_BD_APP_ETIQUETAS = "senha-errada";
        try {
            assertDoesNotThrow(() -> f.sincronizaCustosFornecedores());
        } finally {
            IMPRESSORA.SENHA_BD_APP_ETIQUETAS = senha;
        }
        assertEquals(List.of("1|P", "3|P"), Janela.linhas(Janela.bdLocal(), "select COD, SINC_NUVEM from CUSTOS order by COD"));

        // Counts the other attachments to BD.FDB, so an equal count afterwards shows the sync
        // closed every connection it opened.
        int conexoes = Janela.conexoesBdLocal();
        f.sincronizaCustosFornecedores();
        assertEquals(conexoes, Janela.conexoesBdLocal(), "as conexões com o BD.FDB são fechadas");
        assertEquals(List.of("1|NF100|2.15", "3|NF100|6.4"), Janela.linhas(Janela.app(), "select COD, N_NOTA, UNITARIO from CUSTOS order by COD"));
        assertEquals(List.of("1|S", "3|S"), Janela.linhas(Janela.bdLocal(), "select COD, SINC_NUVEM from CUSTOS order by COD"));
        assertEquals(List.of("10|1|DISTRIBUIDORA CENTRAL"), Janela.linhas(Janela.app(), "select COD_FORNECEDOR, COD_LOJA, FORNECEDOR from FORNECEDORES"));
        assertEquals(List.of("S"), Janela.linhas(Janela.bdLocal(), "select SINC_NUVEM from FORNECEDORES"));
        // The label shows the entry date set by custo, in dd/MM/yyyy form.
        assertEquals("ÚLTIMA ENTRADA: 15/12/2026", f.jLultimaEntrada.getText());

        // a changed cost line goes pending again and updates the app's row
        custos.get(0).setUNITARIO(2.3);
        // Only the changed first line is sent again. The single row for COD '1' afterwards shows
        // the app row was updated, not duplicated.
        new consultasBd().incluirCustosBancoLocal(new ArrayList<>(custos.subList(0, 1)), f, f.jTlogCustos, f.jLstatusCustos);
        f.sincronizaCustosFornecedores();
        assertEquals(List.of("1|2.3"), Janela.linhas(Janela.app(), "select COD, UNITARIO from CUSTOS where COD='1'"));
    }

    @Test
    void verificacaoDoBancoDeUtilitariosConecta() {
        // conexaoMySQL.main reads this property for its host, and its standard output is captured
        // to find the success message.
        System.setProperty("utilitarios.host", "localhost");
        assertTrue(Janela.saida(() -> conexaoMySQL.main(new String[0])).contains("Conectado com sucesso!"));
    }
}
