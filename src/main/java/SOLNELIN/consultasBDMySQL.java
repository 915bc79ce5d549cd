/*
 * Copies active products from the Syspdv database, read over a Firebird connection, into the MySQL
 * PRODUTOS table, and manages the ETIQUETA rows of the labels app. run calls
 * atualizaProdutosOnline, which opens a progress window and reads the source list with
 * pesquisaProdutosSyspdv. It then either updates matching rows in place or clears this store's
 * columns with limparTbprodutos and upserts the whole list. Store-specific columns are named by
 * appending "_" and IMPRESSORA.LOJA_BD_APP_ETIQUETAS, so the store value decides which columns of
 * the shared table are written. The ETIQUETA methods read the store's unprinted labels, mark one
 * as printed by id, or delete one by id, each opening and closing its own connection.
 */
package SOLNELIN;

import CONEXOES.conexaoFirebird;
import CONEXOES.conexaoMySQL;

import PRITATRA.IMPRESSORA;

import OBJETOS.PREFERENCIAS_IMPRESSAO;
import OBJETOS.PRODUTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Runs the product sync on its own thread. The constructor flag picks an in-place update or a full
 * reload of this store's columns of PRODUTOS. Progress is shown in a small window that is
 * disposed when the sync ends.
 */
public class consultasBDMySQL extends Thread {

    /**
     * Handed to every connection call in this class; run passes it on to the sync methods.
     */
    IMPRESSORA form;
    boolean isUpdateProd;
    /**
     * Shared between the sync methods: atualizaProdutosOnline puts it in the window,
     * updateProdTbProdutos sets its range to the list size, and addProdTbProdutos keeps the
     * default 0 to 100 range and writes a percentage.
     */
    JProgressBar progesso = new JProgressBar();
    /**
     * Last percentage written by addProdTbProdutos; nothing else in this class reads it.
     */
    int progressoProd=0;

    /**
     * Only stores the arguments; the sync starts when the thread is started and run is called.
     */
    public consultasBDMySQL(IMPRESSORA form, boolean isUpdateProd) {
        this.form = form;
        this.isUpdateProd = isUpdateProd;
    }

    @Override
    public void run() {
        atualizaProdutosOnline(isUpdateProd);
    }

    /**
     * Uses its own isUpdate argument rather than the field; when called from run the two are the
     * same.
     */
    public void atualizaProdutosOnline(boolean isUpdate) {
        JLabel titulo = new JLabel("PESQUISANDO PRODUTOS...");
        JFrame janela = new JFrame("ATUALIZACÃO");
        janela.setSize(300, 90);
        janela.setLocationRelativeTo(null);
        // Closing the window only disposes it; the sync on this thread carries on to the end.
        janela.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        janela.setResizable(false);

        progesso.setStringPainted(true);
        JPanel jp = new JPanel();
        jp.setLayout(new BoxLayout(jp, BoxLayout.PAGE_AXIS));
        jp.add(titulo);
        jp.add(progesso);
        janela.setContentPane(jp);
        janela.setVisible(true);

        // The window shows "PESQUISANDO PRODUTOS..." for the whole read; the bar does not move
        // until a write loop starts.
        ArrayList<PRODUTO> pr = pesquisaProdutosSyspdv(form);
        // Without the source list nothing is changed in PRODUTOS.
        if (pr == null) {
            janela.dispose();
            return;
        }
        // true updates only rows already in PRODUTOS; false runs the full reload described on
        // addProdTbProdutos.
        if (isUpdate) {
            titulo.setText("ATUALIZANDO PRODUTOS...");
            updateProdTbProdutos(form, pr);
        } else {
            titulo.setText("SUBINDO PRODUTOS...");
            addProdTbProdutos(form, pr);

        }
        // Both sync methods catch and log their checked exceptions, so the window is also disposed
        // after a sync that failed with one of them.
        janela.dispose();
    }

    public void updateProdTbProdutos(IMPRESSORA form, ArrayList<PRODUTO> produtos) {
        // For example, a store value of 3 makes the columns PRECO_3, ESTOQUE_3, DATA_ULT_ALT_3 and
        // OFERTA_3.
        String loja = "_" + IMPRESSORA.LOJA_BD_APP_ETIQUETAS;
        try {

            // Rows are matched on both COD and BARRAS. A product with no row in PRODUTOS is not
            // created here, and rows missing from the source list keep all their values, INATIVO
            // included.
            String sql = " UPDATE PRODUTOS  SET  DESCRICAO=?,SECAO=?,"
                    + "GRUPO=?,UN=?,PRECO" + loja + "=?,ACT_BALANCA=?,ESTOQUE" + loja + "=?,"
                    + "FAMILIA=?,DATA_ULT_ALT" + loja + "=?,INATIVO=?,COD_ASSOCIADOS=?,"
                    + "MARCA=?, OFERTA" + loja + "=? WHERE  COD=? AND BARRAS=?";

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                PreparedStatement stmt = c.prepareStatement(sql);
                int cont = 0;
                int tamanho = produtos.size();
                progesso.setMinimum(0);
                // The range is the product count, so the value is a count too: after the 250th of
                // 500 products the bar shows 50%.
                progesso.setMaximum(tamanho);
                for (PRODUTO prod : produtos) {
                    cont++;
                    //atualiza o produtos na tabela produto sql
                    stmt.setString(1, prod.getDesc());
                    stmt.setString(2, prod.getSecao());
                    stmt.setString(3, prod.getGrupo());
                    stmt.setString(4, prod.getUn());
                    stmt.setString(5, prod.getPreco());
                    stmt.setString(6, prod.getACT_BALANCA());
                    stmt.setString(7, prod.getEstoque());
                    stmt.setString(8, prod.getFamilia());
                    // A null or empty date is bound as SQL NULL, so the column never receives an
                    // empty string.
                    if (prod.getData() != null && !prod.getData().isEmpty()) {
                        stmt.setString(9, prod.getData());
                    } else {
                        stmt.setString(9, null);
                    }
                    // The source list holds active products only, so every matched row gets
                    // INATIVO set to "N".
                    stmt.setString(10, "N");
                    stmt.setString(11, prod.getCodAssociados());
                    stmt.setString(12, prod.getMARCA());
                    stmt.setString(13, prod.getOferta());
                    stmt.setString(14, prod.getCod());
                    stmt.setString(15, prod.getBarras());

                    int atu = stmt.executeUpdate();
                    // The bar moves only when the update reports a row. A product with no matching
                    // row leaves it at the last match, so the bar can end below its maximum.
                    if (atu > 0) {
                        progesso.setValue(cont);
                    }

                }
                // Reached only when the loop finishes. An SQLException on any product jumps to the
                // outer catch, and the products after it are not updated.
                stmt.close();
                c.close();
                System.out.println("ATUALIZAÇÕES Finalizadas");
            } else {
                // With no connection the method waits one second and calls itself again with the
                // same list, with no limit on attempts.
                System.out.println("Tentando novamente em 1 segundo...");
                Thread.sleep(1000);
                updateProdTbProdutos(form, produtos);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | InterruptedException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Full reload: this store's columns of PRODUTOS are cleared first, then the whole list is
     * inserted, a product already in the table (same COD and BARRAS) being written over. Other
     * stores' columns are kept. An empty list leaves this store's columns empty.
     */
    public void addProdTbProdutos(IMPRESSORA form, ArrayList<PRODUTO> produtos) {
        // limparTbprodutos retries until it gets a connection, but any exception it catches is
        // only logged, so the inserts below run either way.
        limparTbprodutos(form);
        String loja = "_" + IMPRESSORA.LOJA_BD_APP_ETIQUETAS;
        try {

            // INATIVO is not in the column list. New rows get the table's default, and existing
            // rows keep theirs, unlike the update path, which writes "N".
            String sql = "INSERT INTO PRODUTOS (COD,BARRAS,DESCRICAO,SECAO,GRUPO,UN,PRECO"
                    + loja + ",ACT_BALANCA,estoque" + loja + ",familia,DATA_ULT_ALT" + loja + ",COD_ASSOCIADOS,MARCA,OFERTA" + loja + ")  VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    + " ON DUPLICATE KEY UPDATE DESCRICAO=VALUES(DESCRICAO),SECAO=VALUES(SECAO),GRUPO=VALUES(GRUPO),UN=VALUES(UN),"
                    + "PRECO" + loja + "=VALUES(PRECO" + loja + "),ACT_BALANCA=VALUES(ACT_BALANCA),ESTOQUE" + loja + "=VALUES(ESTOQUE" + loja + "),"
                    + "FAMILIA=VALUES(FAMILIA),DATA_ULT_ALT" + loja + "=VALUES(DATA_ULT_ALT" + loja + "),COD_ASSOCIADOS=VALUES(COD_ASSOCIADOS),"
                    + "MARCA=VALUES(MARCA),OFERTA" + loja + "=VALUES(OFERTA" + loja + ")";

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                PreparedStatement stmt = c.prepareStatement(sql);
                int cont = 0;
                int tamanho = produtos.size();
                for (PRODUTO prod : produtos) {
                    cont++;
                    //insere o produtos na tabela produto sql
                    stmt.setString(1, prod.getCod());
                    stmt.setString(2, prod.getBarras());
                    stmt.setString(3, prod.getDesc());
                    stmt.setString(4, prod.getSecao());
                    stmt.setString(5, prod.getGrupo());
                    stmt.setString(6, prod.getUn());
                    stmt.setString(7, prod.getPreco());
                    stmt.setString(8, prod.getACT_BALANCA());
                    stmt.setString(9, prod.getEstoque());
                    stmt.setString(10, prod.getFamilia());
                    if (prod.getData() != null && !prod.getData().isEmpty()) {
                        stmt.setString(11, prod.getData());
                    } else {
                        stmt.setString(11, null);
                    }
                    stmt.setString(12, prod.getCodAssociados());
                    stmt.setString(13, prod.getMARCA());
                    stmt.setString(14, prod.getOferta());

                    // Each product has its own try, so a failing product is printed and skipped
                    // and the loop goes on to the next one.
                    try {
                        stmt.executeUpdate();
                    } catch (SQLException e) {
                        System.out.println("Erro no produto cod:" + prod.getCod() + "  motivo:" + e);
                    }
                    // Integer percentage. For example, the 3rd of 8 products gives 300 / 8 = 37.
                    // tamanho cannot be zero here, because the loop body runs only for a non-empty
                    // list.
                    progressoProd = (cont * 100) / tamanho;
                    progesso.setValue(progressoProd);

                }
                stmt.close();
                c.close();
                System.out.println("Inserções Finalizadas");
            } else {
                // Same unbounded one-second retry as the update path. limparTbprodutos runs again
                // on each attempt, because it is the first step of this method.
                System.out.println("Tentando novamente em 1 segundo...");
                Thread.sleep(1000);
                addProdTbProdutos(form, produtos);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | InterruptedException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Reads every active product from the Syspdv database over the Firebird connection. Returns
     * null when there is no connection or the query throws SQLException, and an empty list when
     * no row matches.
     */
    public ArrayList<PRODUTO> pesquisaProdutosSyspdv(IMPRESSORA form) {
        // Only SQLException is caught; any other failure leaves this method unhandled.
        try {
            System.out.println("Pesquisa iniciada");
            ArrayList<PRODUTO> produtos = new ArrayList<>();
            // The UNION has two branches. The first gives one row per PRODUTOAUX entry of a
            // product, with the aux code as BARRAS. The second covers products with no PRODUTOAUX
            // entry, using PROCOD as both code and BARRAS. Each correlated MAX subquery returns
            // one value or NULL. A product with no section gives NULL for NOT (... LIKE ...), so
            // the WHERE rejects it along with the INATIVADO sections. UNION also drops duplicate
            // rows.
            String comandoSQL = "SELECT CAST( PRODUTOAUX.PROCOD AS BIGINT) AS PROCOD,"
                    + " CAST (PRODUTOAUX.PROCODAUX AS BIGINT) AS PROCODAUX, TRIM(PRODUTO.PRODES) as PRODES,"
                    + " ( select max(MARCA.mar_descricao) from MARCA where PRODUTO.PRO_MAR_CODIGO=MARCA.MAR_CODIGO ) "
                    + " as MARCA,( select max(secao.secdes) from secao where PRODUTO.seccod=secao.seccod ) "
                    + " as secao,( select max(grupo.grpdes) from grupo where (PRODUTO.seccod=grupo.seccod and PRODUTO.grpcod=grupo.grpcod)  ) "
                    + " as grupo,produto.prounid, produto.proprcvdavar, produto.proenvbal,produto.procodorigem as codassociados,"
                    + " ( select max(estoque.estatu) from estoque where estoque.procod=produto.procod  ) "
                    + " as ESTOQUE ,( SELECT MAX(SIMILARES.SIMILARESDES) FROM SIMILARES WHERE SIMILARES.PROCODSIM=("
                    + " select MAX(item_similares.PROCODSIM) from item_similares where item_similares.procod=produto.procod  ) ) as FAMILIA  ,produto.proprcdatalt as dataAlt ,"
                    + " PRODUTO.proprcofevar AS OFERTA"
                    + " FROM PRODUTO,PRODUTOAUX WHERE PRODUTO.PROCOD=PRODUTOAUX.PROCOD AND NOT ( (SELECT max(secao.secdes) from secao where secao.seccod=produto.seccod) like '%INATIVADO%' " 
                    + " ) "
                    + "union "
                    + "SELECT CAST (PRODUTO.PROCOD AS BIGINT) AS PROCOD,  CAST (PRODUTO.PROCOD AS BIGINT) AS PROCODAUX, TRIM(PRODUTO.PRODES) as PRODES,"
                    + " ( select max(MARCA.mar_descricao) from MARCA where PRODUTO.PRO_MAR_CODIGO=MARCA.MAR_CODIGO ) "
                    + " as MARCA,( select max(secao.secdes) from secao where PRODUTO.seccod=secao.seccod ) "
                    + " as secao,( select max(grupo.grpdes) from grupo where (PRODUTO.seccod=grupo.seccod and PRODUTO.grpcod=grupo.grpcod)  ) "
                    + " as grupo,produto.prounid, produto.proprcvdavar, produto.proenvbal, produto.procodorigem as codassociados,"
                    + " ( select max(estoque.estatu) from estoque where estoque.procod=produto.procod  ) "
                    + " as ESTOQUE, ( SELECT MAX(SIMILARES.SIMILARESDES) FROM SIMILARES WHERE SIMILARES.PROCODSIM=( select MAX(item_similares.PROCODSIM) from item_similares where item_similares.procod=produto.procod  ) ) as FAMILIA  ,produto.proprcdatalt as dataAlt "
                    + ", PRODUTO.proprcofevar AS OFERTA "
                    + "FROM PRODUTO "
                    + "WHERE produto.procod not in(select produtoaux.procod FROM produtoaux) AND NOT ( (SELECT max(secao.secdes) from secao where secao.seccod=produto.seccod) like '%INATIVADO%' " 
                    + " )"
                    ;

            Connection c = conexaoFirebird.conectaSyspdv(form);
            if (c == null) {
                // A null return makes atualizaProdutosOnline close its window without touching
                // PRODUTOS.
                return null;
            }
            PreparedStatement stmt = c.prepareStatement(comandoSQL);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                PRODUTO prod = new PRODUTO();
                prod.setCod(rs.getString("PROCOD"));
                // For products from the second branch of the query, this holds the same value as
                // PROCOD.
                prod.setBarras(rs.getString("PROCODAUX"));
                prod.setDesc(rs.getString("PRODES"));

                prod.setSecao(rs.getString("secao"));
                prod.setGrupo(rs.getString("grupo"));
                prod.setUn(rs.getString("prounid"));
                prod.setPreco(rs.getString("proprcvdavar"));
                prod.setACT_BALANCA(rs.getString("proenvbal"));

                prod.setEstoque(rs.getString("ESTOQUE"));
                prod.setFamilia(rs.getString("FAMILIA"));
                // Kept as the raw string from the source; the write methods turn an empty value
                // into NULL.
                prod.setData(rs.getString("dataAlt"));
                prod.setCodAssociados(rs.getString("codassociados"));
                prod.setMARCA(rs.getString("marca"));
                prod.setOferta(rs.getString("OFERTA"));
                produtos.add(prod);
            }
            // The connection is closed only after every row has been read. The SQLException path
            // returns null from the end of the method instead.
            c.close();
            System.out.println("pesquisa feita com sucesso!");
            return produtos;
        } catch (SQLException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public void limparTbprodutos(IMPRESSORA form) {
        try {

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                // Clears this store's columns only; the rows and the other stores' columns stay.
                String loja = "_" + IMPRESSORA.LOJA_BD_APP_ETIQUETAS;
                // The UPDATE has no WHERE clause, so it covers every row in PRODUTOS.
                String sql = "UPDATE PRODUTOS SET PRECO" + loja + "=NULL,ESTOQUE" + loja + "=NULL,DATA_ULT_ALT" + loja + "=NULL,OFERTA" + loja + "=NULL";
                PreparedStatement stmt = c.prepareStatement(sql);
                stmt.execute();
                System.out.println("limpo com sucesso!");
                stmt.close();
                c.close();

            } else {
                // With no connection the method waits two seconds and calls itself again, with no
                // limit on attempts.
                System.out.println("Tentando limpar novamente em 2 segundos");
                Thread.sleep(2000);
                limparTbprodutos(form);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | InterruptedException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the store's unprinted labels keyed by id, or null when there is no connection or the
     * query fails; unlike the write methods, it does not retry. The HashMap does not keep the
     * ORDER BY data desc order of the query.
     */
    public Map<String, PRODUTO> pesquisaProdNaoImpressosAPP(IMPRESSORA form) {
        try {

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                String sql = "select  id,nome,qtde,cod,barras,data,impresso,TAMANHO_ETIQUETA,SETA  from ETIQUETA "
                        + "where loja = ? "
                        + "and impresso=false ORDER BY data desc";
                PreparedStatement stmt = c.prepareStatement(sql);
                // The store value is bound as a string and compared with the loja column.
                stmt.setString(1, String.valueOf(IMPRESSORA.LOJA_BD_APP_ETIQUETAS));
                ResultSet rs = stmt.executeQuery();
                Map<String, PRODUTO> produtos = new HashMap<>();
                while (rs.next()) {
                    PRODUTO pr = new PRODUTO();
                    pr.setIdApp(rs.getString("id"));
                    pr.setDesc(rs.getString("nome"));
                    pr.setQtde(rs.getString("qtde"));
                    pr.setCod(rs.getString("cod"));
                    pr.setBarras(rs.getString("barras"));
                    // Only the day is kept, as dd/MM/yyyy; any time part of the column is dropped.
                    pr.setData(new SimpleDateFormat("dd/MM/yyyy").format(rs.getDate("data")));
                    pr.setImpresso(rs.getBoolean("impresso"));
                    // The label size and arrow setting chosen in the app travel with the product
                    // as its print preferences.
                    PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
                    pf.setSETA(rs.getString("SETA"));
                    pf.setTP_ETIQUETA(rs.getString("TAMANHO_ETIQUETA"));
                    pr.setPf(pf);
                    // Keyed by id, so a repeated id keeps only the last row read.
                    produtos.put(pr.getIdApp(), pr);
                }
                stmt.close();
                rs.close();
                c.close();
                return produtos;
            } else {
                System.out.println("ERRO CONEXÃO AO TENTAR IMPORTAR ETIQUETAS");
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Marks one label as printed, so pesquisaProdNaoImpressosAPP no longer returns it. With no
     * connection it retries every two seconds with no limit.
     */
    public void alteraStatusImpressãoAPP(IMPRESSORA form, String id) {
        try {

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                String sql = "UPDATE ETIQUETA set impresso=true     where id=?";
                PreparedStatement stmt = c.prepareStatement(sql);
                // The id is bound as a string, the same form that pesquisaProdNaoImpressosAPP
                // stores with setIdApp.
                stmt.setString(1, id);
                stmt.execute();
                System.out.println("STATUS IMPRESSÃO ALTERADO COM SUCESSO do app!");
                stmt.close();
                c.close();
            } else {
                System.out.println("Tentando ALTERAR STATUS produtos impressos novamente em 2 segundos");
                Thread.sleep(2000);
                alteraStatusImpressãoAPP(form, id);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | InterruptedException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Deletes one label by id. An id with no row deletes nothing and prints no message. With no
     * connection it retries every two seconds with no limit.
     */
    public void excluirItemimpressoesAPP(IMPRESSORA form, String id) {
        try {

            Connection c = conexaoMySQL.conectaBdMySQL(form);
            if (c != null) {
                String sql = "delete from ETIQUETA where id=?";
                PreparedStatement stmt = c.prepareStatement(sql);
                stmt.setString(1, id);
                if (stmt.executeUpdate() > 0) {
                    System.out.println("etiqueta excluida com sucesso do app!");
                }
                stmt.close();
                c.close();
            } else {
                System.out.println("Tentando EXCLUIR ITENS impressos novamente em 2 segundos");
                Thread.sleep(2000);
                excluirItemimpressoesAPP(form, id);
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException | InterruptedException ex) {
            Logger.getLogger(consultasBDMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
