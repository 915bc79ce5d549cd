/*
 * Reads and writes label-printing data in local databases and copies cost and supplier summaries
 * to a cloud MySQL database. Configuration, the print queue and the cost and supplier tables are
 * reached through conexaoFirebird.conetaBdConfig, per-product print preferences through
 * conetaBdPreferencias, and the cloud through conexaoMySQL.conectaBdMySQL. Syncing works in two
 * stages. First, incluirCustosBancoLocal and incluirResumoFornecedoresBancoLocal write rows
 * locally with SINC_NUVEM set to 'P'. Then the two cloud methods read the 'P' rows, write them to
 * the cloud and flip each successful row to 'S'. Most methods open their own connection, log
 * exceptions instead of throwing them, and signal failure with null, 0 or false.
 */
package SOLNELIN;

import CONEXOES.conexaoFirebird;
import CONEXOES.conexaoMySQL;

import PRITATRA.IMPRESSORA;

import OBJETOS.CONFIG;
import OBJETOS.FORNECEDOR_PRODUTO;
import OBJETOS.PREFERENCIAS_IMPRESSAO;
import OBJETOS.PRODUTO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Holds no fields, so instances carry no state and each call works only through the databases it
 * connects to.
 */
public class consultasBd {

    /**
     * Loads the configuration record from CONFIG into a CONFIG object. Null is returned only when
     * connecting or querying throws, after the error is logged.
     */
    public CONFIG pesquisaConfigs() {
        try {
            Connection c = conexaoFirebird.conetaBdConfig();
            String sql = "select*from CONFIG";
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            CONFIG cf = new CONFIG();
            // Only the first row is read, so any extra rows are ignored. With an empty table the
            // object is still returned, with every field left at its default.
            if (rs.next()) {
                cf.setID(rs.getInt("ID"));
                cf.setPRINT_AUTO(rs.getString("PRINT_AUTO"));
                cf.setADD_LIST(rs.getString("ADD_LIST"));
                cf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
                cf.setTAM_ETIQUETA(rs.getString("TAM_ETIQUETA"));
                cf.setSETA(rs.getString("SETA"));
                cf.setIMPRESSORA_ETIQUETA(rs.getString("IMPRESSORA_ETIQUETA"));
                cf.setIMPRESSORA_PLACAS_SEM_FUNDO(rs.getString("IMPRESSORA_PLACAS_SEM_FUNDO"));
                cf.setIMRESSORA_PLACA_SEM_TEXTO(rs.getString("IMRESSORA_PLACA_SEM_TEXTO"));
                cf.setIMPRESSORA_PLACA_P_SEM_FUNDO(rs.getString("IMPRESSORA_PLACA_P_SEM_FUNDO"));
                cf.setIMPRESSORA_PLACA_P_SEM_TEXTO(rs.getString("IMPRESSORA_PLACA_P_SEM_TEXTO"));
                cf.setLOOKANDFEEL(rs.getString("LOOKANDFEEL"));
                cf.setTP_CONFIG(rs.getString("TP_CONFIG"));
                cf.setCAMINHO_BD_SYSPDV(rs.getString("CAMINHO_BD_SYSPDV"));
                cf.setIP_SERVER_SYSPDV(rs.getString("IP_SERVER_SYSPDV"));
                cf.setIP_BD_PREFENCIAS(rs.getString("IP_BD_PREFENCIAS"));
                cf.setCAMINHO_BD_PREFENCIAS(rs.getString("CAMINHO_BD_PREFENCIAS"));
                cf.setSECOES_IGNORAR_ALTERADOS(rs.getString("SECOES_IGNORAR_ALTERADOS"));
                cf.setLIMITE_ET_FAMILIA_IMPRESS(rs.getString("LIMITE_ET_FAMILIA_IMPRESS"));
                cf.setQTDE_LIMIT_FAMILIA_IMPRESS(rs.getString("QTDE_LIMIT_FAMILIA_IMPRESS"));
                cf.setHOST_BD_APP_ETIQUETAS(rs.getString("HOST_BD_APP_ETIQUETAS"));
                cf.setNOME_BD_APP_ETIQUETAS(rs.getString("NOME_BD_APP_ETIQUETAS"));
                cf.setUSER_BD_APP_ETIQUETAS(rs.getString("USER_BD_APP_ETIQUETAS"));
                cf.setSENHA_BD_APP_ETIQUETAS(rs.getString("SENHA_BD_APP_ETIQUETAS"));
                cf.setLOJA_BD_APP_ETIQUETAS(rs.getString("LOJA_BD_APP_ETIQUETAS"));
                // The column name CAM_BD_PF_SERVIDOR_IMPRESSAO is shorter than the setter name, so
                // this pairing has to be kept by hand if either side is renamed.
                cf.setCAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO(rs.getString("CAM_BD_PF_SERVIDOR_IMPRESSAO"));
                cf.setSERVIDOR_IMPRESSAO(rs.getString("SERVIDOR_IMPRESSAO"));
                cf.setIMPRIMIR_DIRETAMENTE(rs.getString("IMPRIMIR_DIRETAMENTE"));
                cf.setTIPO_ARQUIVO_BALANCA(rs.getString("TIPO_ARQUIVO_BALANCA"));
                cf.setPASTA_ARQUIVO_BALANCA(rs.getString("PASTA_ARQUIVO_BALANCA"));
                cf.setNOME_ARQUIVO_BALANCA(rs.getString("NOME_ARQUIVO_BALANCA"));

                // The column here is LOJAS_ENVIAR_MGV while the setter is setLOJAS_ENVAR_MGV, so
                // this mapping too depends on the exact strings on both sides.
                cf.setLOJAS_ENVAR_MGV(rs.getString("LOJAS_ENVIAR_MGV"));
                cf.setNOME_BANCO_MGV6(rs.getString("NOME_BANCO_MGV6"));
                cf.setPORTA_BANCO_MGV6(rs.getString("PORTA_BANCO_MGV6"));

            }
            c.close();
            return cf;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Sets one column of the configuration row whose id is 0. campo is joined into the SQL text as
     * a column name while valor is bound as a parameter, so campo must be an existing CONFIG
     * column.
     */
    public void alteraConfig(String campo, String valor) {
        try {
            Connection c = conexaoFirebird.conetaBdConfig();
            String sql = "UPDATE CONFIG set " + campo + "=? where id=0";
            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, valor);
            // executeUpdate returns the row count, so the message appears only when a row with id
            // 0 exists; otherwise nothing changes and nothing is printed.
            if (stmt.executeUpdate() > 0) {
                System.out.println("Alterado com sucesso!");
            }
            c.close();

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);

        }

    }

    /**
     * Looks up the print preferences saved for one product code. It returns null both when no row
     * matches and when an error was logged, so callers cannot tell the two apart.
     */
    public PREFERENCIAS_IMPRESSAO pesquisaPreferencias(String codProd, IMPRESSORA form) {
        try {
            Connection c = conexaoFirebird.conetaBdPreferencias(form);
            String sql = "select * from PREFERENCIAS "
                    + "where COD_PROD=?";
            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, codProd);
            ResultSet rs = stmt.executeQuery();
            PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
            if (rs.next()) {
                // The code is taken from the argument and trimmed, not read back from the row. For
                // example, " 123 " yields "123" in the result even though the query bound the
                // untrimmed value.
                pf.setCOD_PROD(codProd.trim());
                pf.setSETA(rs.getString("SETA"));
                pf.setTP_ETIQUETA(rs.getString("TP_ETIQUETA"));
                pf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
                pf.setQTDE_ETIQUETA(rs.getString("QTDE_ETIQUETA"));
            } else {
                // Closing before the early return keeps the no-match path from leaving the
                // connection open.
                c.close();
                return null;
            }

            c.close();
            return pf;
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * A null from pesquisaPreferencias leads to an INSERT, and any found row leads to
     * alteraPreferenciaProduto. Because the lookup also returns null after a logged error, a
     * failed lookup takes the insert path too.
     */
    public void salvaouModificaPreferenciaProduto(PREFERENCIAS_IMPRESSAO pf, IMPRESSORA form) {
        try {
            //verificar se ja existe preferencia xadastrada, se houver modificar, se não houver criar...

            if (pesquisaPreferencias(pf.getCOD_PROD(), form) == null) {
                // A separate connection is opened for the insert, since the one used by the lookup
                // was already closed inside pesquisaPreferencias.
                Connection con = conexaoFirebird.conetaBdPreferencias(form);
                String comandoSQL = "INSERT INTO PREFERENCIAS "
                        + " (SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,QTDE_ETIQUETA)"
                        + " VALUES"
                        + " (?,?,?,?,?) ";
                PreparedStatement stmt = con.prepareStatement(comandoSQL);
                stmt.setString(1, pf.getSETA());
                stmt.setString(2, pf.getPRINT_FAMILIA());
                stmt.setString(3, pf.getTP_ETIQUETA());
                stmt.setString(4, pf.getCOD_PROD());
                stmt.setString(5, pf.getQTDE_ETIQUETA());

                stmt.execute();
                con.close();
                stmt.close();

                System.out.println("preferencia salva com sucesso!");
            } else {
                alteraPreferenciaProduto(pf, form);
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Overwrites the four preference columns of every row whose COD_PROD equals pf's code. The
     * success message prints even when no row matched, since the update count is not checked.
     */
    public void alteraPreferenciaProduto(PREFERENCIAS_IMPRESSAO pf, IMPRESSORA form) {
        try {
            Connection c = conexaoFirebird.conetaBdPreferencias(form);
            String sql = "UPDATE preferencias set PRINT_FAMILIA=?,"
                    + "QTDE_ETIQUETA=?,SETA=?,TP_ETIQUETA=? "
                    + "where COD_PROD=?";
            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, pf.getPRINT_FAMILIA());
            stmt.setString(2, pf.getQTDE_ETIQUETA());
            stmt.setString(3, pf.getSETA());
            stmt.setString(4, pf.getTP_ETIQUETA());
            stmt.setString(5, pf.getCOD_PROD());

            stmt.execute();
            System.out.println("Preferência alterada com sucesso!");
            c.close();
            stmt.close();

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Queues one print job in FILA_IMPRESSAO on the print-server database and reports the outcome
     * in the form's status area. The connection is a try-with-resources resource, so it is closed
     * on every exit, including when an exception is thrown.
     */
    public static void addFilaImpresaoBd(PREFERENCIAS_IMPRESSAO pf, IMPRESSORA form) {
        try (Connection con = conexaoFirebird.conetaBdFilaDeImpressao()) {

            // A null connection means the print server could not be reached. The form then shows
            // the red no-connection message naming IMPRESSORA.SERVIDOR_IMPRESSAO, and nothing is
            // queued.
            if (con != null) {
                String comandoSQL = "INSERT INTO FILA_IMPRESSAO "
                        + " (SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,QTDE_ETIQUETA,UTILIZAR_CONFIG_CLIENTE) "
                        + " VALUES"
                        + " (?,?,?,?,?,?) ";

                PreparedStatement stmt = con.prepareStatement(comandoSQL);

                stmt.setString(1, pf.getSETA());
                stmt.setString(2, pf.getPRINT_FAMILIA());
                stmt.setString(3, pf.getTP_ETIQUETA());
                stmt.setString(4, pf.getCOD_PROD());
                stmt.setString(5, pf.getQTDE_ETIQUETA());
                stmt.setString(6, "SIM");//utilizar as configs do cliente por padrão
                stmt.execute();
                // The try-with-resources close that follows has no effect on a connection already
                // closed here.
                con.close();
                stmt.close();
                // The green message is shown only after execute returned without throwing; an
                // exception skips it and is only logged.
                form.exibirStatusImpressao("<html><font color='green'> Enviado para impressão em:</font> <font color='blue'><b>" + IMPRESSORA.SERVIDOR_IMPRESSAO + "</b></font></html>");
                System.out.println("novo item adicionado a fila com sucesso!");
                System.out.println("Produto enviado para impressão:" + pf.getCOD_PROD());
            } else {
                System.out.println("Sem conexão com o sevidor de impressão!");
                form.exibirStatusImpressao("<html><font color='red'> sem conexão com:</font> <font color='yellow'><b>" + IMPRESSORA.SERVIDOR_IMPRESSAO + "</b></font></html>");
            }

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Deletes queue rows by ID with one statement per item, so the IDs must come from rows read by
     * pesquisaListaImpressao, which sets them. An empty list deletes nothing and just closes the
     * connection.
     */
    public void excluirItensFila(ArrayList<PREFERENCIAS_IMPRESSAO> itens) {
        try {
            Connection c = conexaoFirebird.conetaBdConfig();
            //verifica se a conexao foi obtida
            if(c!=null){
                String sql = "DELETE FROM FILA_IMPRESSAO where id=?";
                for (PREFERENCIAS_IMPRESSAO item : itens) {
                    // A new statement is prepared for each item, so with three items the same
                    // DELETE is prepared and run three times.
                    PreparedStatement stmt = c.prepareStatement(sql);
                    stmt.setInt(1, item.getID());
                    stmt.execute();
                }
                c.close();
            }else{
                System.out.println("Sem conexão com o servidor de impressão!");
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns every row of FILA_IMPRESSAO as a PREFERENCIAS_IMPRESSAO, including ID and
     * UTILIZAR_CONFIG_CLIENTE. An empty queue gives an empty list, and only an error gives null.
     * There is no ORDER BY, so the list order is whatever the database returns.
     */
    public ArrayList<PREFERENCIAS_IMPRESSAO> pesquisaListaImpressao(IMPRESSORA form) {
        try {
            Connection c = conexaoFirebird.conetaBdConfig();
            String sql = "select SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,"
                    + "QTDE_ETIQUETA,ID,UTILIZAR_CONFIG_CLIENTE from FILA_IMPRESSAO ";

            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();

            ArrayList<PREFERENCIAS_IMPRESSAO> fila = new ArrayList<PREFERENCIAS_IMPRESSAO>();

            while (rs.next()) {
                PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
                pf.setCOD_PROD(rs.getString("COD_PROD"));
                System.out.println("Pesquisa item fila: " + pf.getCOD_PROD());

                pf.setSETA(rs.getString("SETA"));
                pf.setTP_ETIQUETA(rs.getString("TP_ETIQUETA"));
                pf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
                pf.setQTDE_ETIQUETA(rs.getString("QTDE_ETIQUETA"));
                pf.setUTILIZAR_CONFIG_CLIENTE(rs.getString("UTILIZAR_CONFIG_CLIENTE"));
                // ID is the value excluirItensFila later deletes by, so it is filled for every
                // queued item.
                pf.setID(rs.getInt("ID"));
                fila.add(pf);
            }
            c.close();
            return fila;
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Collects the local cost rows still marked 'P' for the cloud sync. Each row's id is stored in
     * idCusto so that atualizaStatusCustoLocal can later mark exactly that row as 'S'.
     */
    public ArrayList<PRODUTO> listaCustosPendetesSincronizacao(IMPRESSORA form) {
        try {
            ArrayList<PRODUTO> produtos = new ArrayList<>();
            Connection c = conexaoFirebird.conetaBdConfig();
            String sql = "select * from CUSTOS where SINC_NUVEM='P' ";
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                PRODUTO prod = new PRODUTO();
                prod.setCOD_LOJA(rs.getInt("COD_LOJA"));
                prod.setCOD_FORNECEDOR(rs.getInt("COD_FORNECEDOR"));
                prod.setFORNECEDOR(rs.getString("FORNECEDOR"));
                prod.setN_NOTA(rs.getString("N_NOTA"));
                prod.setENTRADA(rs.getDate("ENTRADA"));
                prod.setEMISSAO(rs.getDate("EMISSAO"));
                prod.setCod(rs.getString("COD"));
                prod.setUn(rs.getString("UN"));
                prod.setQTDE_POR_VOLUME(rs.getDouble("QTDE_POR_VOLUME"));
                prod.setQTDE_VOLUME(rs.getDouble("QTDE_VOLUME"));
                prod.setVALOR_VOLUME(rs.getDouble("VALOR_VOLUME"));
                prod.setVALOR_TOTAL(rs.getDouble("VALOR_TOTAL"));
                prod.setUNITARIO(rs.getDouble("UNITARIO"));
                prod.setCOD_OPER(rs.getInt("COD_OPER"));
                prod.setPRODUTO(rs.getString("PRODUTO"));
                // The id is read as a long to match the setLong used when the row's status is
                // updated.
                prod.setIdCusto(rs.getLong("id"));
                produtos.add(prod);
            }
            // An empty list, not null, means nothing is pending, and incluirCustosBancoNuvem then
            // clears its label.
            c.close();
            return produtos;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Marks one local cost row as synced by its id, using the caller's connection, which is left
     * open. Returns the number of rows changed: above 0 when a row with that id exists, 0 when
     * none does or when the update throws. Callers count the product as done only when this is
     * above 0.
     */
    public int atualizaStatusCustoLocal(IMPRESSORA form, PRODUTO prod, Connection c) {
        try {
            String sql = "update custos set "
                    + " SINC_NUVEM=? where "
                    + " id=? ";

            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, "S");
            stmt.setLong(2, prod.getIdCusto());
            return stmt.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    // retorna true quando ainda nao existe custo com as mesmas chaves
    public boolean pesquisaCustoIgualLocal(IMPRESSORA form, PRODUTO prod, Connection c) {
        // COD_LOJA, COD_FORNECEDOR, COD and N_NOTA together form the key that identifies a cost
        // row here and in both cost upserts. A SQLException returns false, which sends the caller
        // to its update branch instead of inserting.
        try {
            // FIRST 1 limits the result to one row, since only whether a match exists is read.
            String sql = "select FIRST 1 *from "
                    + " CUSTOS  where "
                    + " COD_LOJA=? and COD_FORNECEDOR=? and COD=? and N_NOTA=? ";

            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setInt(1, prod.getCOD_LOJA());
            stmt.setInt(2, prod.getCOD_FORNECEDOR());
            stmt.setString(3, prod.getCod());
            stmt.setString(4, prod.getN_NOTA());

            ResultSet rs = stmt.executeQuery();
            return !rs.next();
        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Upserts each product into the local CUSTOS table by the four-column key and sets SINC_NUVEM
     * to 'P' in both branches, so the next cloud sync picks the row up whether it is new or
     * changed. status shows the latest product written, and areaLog gets one summary line with the
     * count.
     */
    public void incluirCustosBancoLocal(ArrayList<PRODUTO> produtos, IMPRESSORA form, JTextArea areaLog, JLabel status) {
        try {
            //conectar no banco no servidor de impressão
            Connection con = conexaoFirebird.conetaBdConfig();
            // One statement variable is reused across the loop, and the previous statement is
            // closed before each new prepare so only one is open at a time.
            PreparedStatement stmt = null;
            // A null local connection skips the whole run without touching status or areaLog.
            if (con != null) {
                // cont counts products whose insert or update changed at least one row, not
                // products visited. For example, 10 products where one update matches nothing
                // gives 9.
                int cont = 0;
                for (PRODUTO prod : produtos) {

                    //verificar se ja existe custo igual
                    if (pesquisaCustoIgualLocal(form, prod, con)) {
                        // New key: every column is inserted, with SINC_NUVEM set to 'P'.
                        String comandoSQL = "INSERT INTO CUSTOS "
                                + " (COD_LOJA,COD_FORNECEDOR,"
                                + "FORNECEDOR,N_NOTA,ENTRADA,"
                                + "EMISSAO,COD,UN,"
                                + "QTDE_POR_VOLUME,QTDE_VOLUME,VALOR_VOLUME,"
                                + "VALOR_TOTAL,UNITARIO,COD_OPER,PRODUTO,SINC_NUVEM) "
                                + " VALUES"
                                + " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
                        if (stmt != null) {// verificar se ja existe,PS
                            stmt.close();
                        }
                        stmt = con.prepareStatement(comandoSQL);
                        stmt.setInt(1, prod.getCOD_LOJA());
                        stmt.setInt(2, prod.getCOD_FORNECEDOR());
                        stmt.setString(3, prod.getFORNECEDOR());
                        stmt.setString(4, prod.getN_NOTA());
                        stmt.setDate(5, prod.getENTRADA());
                        stmt.setDate(6, prod.getEMISSAO());
                        stmt.setString(7, prod.getCod());
                        stmt.setString(8, prod.getUn());
                        stmt.setDouble(9, prod.getQTDE_POR_VOLUME());
                        stmt.setDouble(10, prod.getQTDE_VOLUME());
                        stmt.setDouble(11, prod.getVALOR_VOLUME());
                        stmt.setDouble(12, prod.getVALOR_TOTAL());
                        stmt.setDouble(13, prod.getUNITARIO());
                        stmt.setInt(14, prod.getCOD_OPER());
                        stmt.setString(15, prod.getPRODUTO());
                        stmt.setString(16, "P");//Pendente de sicronizar...
                        int re = stmt.executeUpdate();
                        if (re > 0) {
                            cont++;
                            status.setText(prod.getPRODUTO() + " incluido com sucesso na tabela de custos local! " + "item nº" + cont);
                        }

                    } else {
                        // Existing key: the key columns go in the WHERE clause, and all other
                        // columns are overwritten, including SINC_NUVEM, which is set back to 'P'.
                        String comandoSQL = "update CUSTOS "
                                + " set "
                                + " FORNECEDOR=?,"
                                + "ENTRADA=?,EMISSAO=?,"
                                + "UN=?,"
                                + "QTDE_POR_VOLUME=?,QTDE_VOLUME=?,VALOR_VOLUME=?,"
                                + "VALOR_TOTAL=?,UNITARIO=?,COD_OPER=?,PRODUTO=?,SINC_NUVEM=? "
                                + " where "
                                + " COD_LOJA=? and COD_FORNECEDOR=?"
                                + " and COD=? and N_NOTA=?  ";
                        if (stmt != null) {// verificar se ja existe,PS
                            stmt.close();
                        }

                        stmt = con.prepareStatement(comandoSQL);
                        stmt.setString(1, prod.getFORNECEDOR());
                        stmt.setDate(2, prod.getENTRADA());
                        stmt.setDate(3, prod.getEMISSAO());
                        stmt.setString(4, prod.getUn());
                        stmt.setDouble(5, prod.getQTDE_POR_VOLUME());
                        stmt.setDouble(6, prod.getQTDE_VOLUME());
                        stmt.setDouble(7, prod.getVALOR_VOLUME());
                        stmt.setDouble(8, prod.getVALOR_TOTAL());
                        stmt.setDouble(9, prod.getUNITARIO());
                        stmt.setInt(10, prod.getCOD_OPER());
                        stmt.setString(11, prod.getPRODUTO());
                        stmt.setString(12, "P");//Pendente de sincronização... produto alterado..
                        stmt.setInt(13, prod.getCOD_LOJA());
                        stmt.setInt(14, prod.getCOD_FORNECEDOR());
                        stmt.setString(15, prod.getCod());
                        stmt.setString(16, prod.getN_NOTA());

                        int re = stmt.executeUpdate();
                        if (re > 0) {
                            cont++;
                            status.setText(prod.getPRODUTO() + " atualizado com sucesso na tabela de custos local! "
                                    + "item nº" + cont);
                        }
                    }
                }
                // With an empty list the loop does nothing and no log line is added, but the
                // connection is still closed below.
                if (!produtos.isEmpty()) {
                    areaLog.setText(areaLog.getText() + "\n Custos gravados com sucesso no banco local - " + cont + " produtos afetados! \n");
                    System.out.println("Custos gravados com sucesso no banco local");
                }
                con.close();
            }
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Pushes every locally pending cost row to the cloud CUSTOS table. For each product it checks
     * the cloud for the same key, inserts or updates there, and on success flips the local row to
     * 'S'. jMatualizacoes shows the remaining count during the run and is cleared when there is
     * nothing to send or no cloud connection.
     */
    public void incluirCustosBancoNuvem(IMPRESSORA form) {
        try {
            ArrayList<PRODUTO> produtos = listaCustosPendetesSincronizacao(form);
            // Null means the pending-list query failed, and returning here happens before any
            // connection is opened.
            if (produtos == null) {
                return;
            }
            // tam starts at the number of pending rows and drops by one only when both the cloud
            // write and the local status update succeed. With 5 pending and 3 successes, the label
            // ends at "2 pendentes".
            long tam = produtos.size();
            Connection conCloud = conexaoMySQL.conectaBdMySQL(form);
            Connection conLocal = conexaoFirebird.conetaBdConfig();
            try {
                PreparedStatement stmt = null;
                ResultSet rs = null;
                // Either a missing cloud connection or an empty pending list skips the loop and
                // clears the label in the else branch.
                if (conCloud != null && !produtos.isEmpty()) {
                    // cont counts every product visited, successful or not, and drives both the
                    // label text and the commit interval below.
                    int cont = 0;

                    for (PRODUTO prod : produtos) {
                        cont++;
                        //verificar se existe repetido
                        String comandoSQL = "select COD_LOJA,COD_FORNECEDOR,N_NOTA,"
                                + "COD FROM CUSTOS"
                                + " WHERE "
                                + " COD_LOJA=? and "
                                + "COD_FORNECEDOR=? and "
                                + "N_NOTA=? and "
                                + "COD=?"
                                + " LIMIT 1";
                        // The cloud key lookup uses MySQL's LIMIT 1 where the local queries use
                        // FIRST 1, and only whether a row comes back is read.
                        stmt = conCloud.prepareStatement(comandoSQL);
                        stmt.setInt(1, prod.getCOD_LOJA());
                        stmt.setInt(2, prod.getCOD_FORNECEDOR());
                        stmt.setString(3, prod.getN_NOTA());
                        stmt.setString(4, prod.getCod());
                        rs = stmt.executeQuery();
                        // No cloud row has this key, so it is inserted. The column list carries no
                        // SINC_NUVEM, because sync state is tracked only in the local table.
                        if (!rs.next()) {
                            comandoSQL = "INSERT INTO CUSTOS "
                                    + " (COD_LOJA,COD_FORNECEDOR,"
                                    + "FORNECEDOR,N_NOTA,ENTRADA,EMISSAO,"
                                    + "COD,UN,QTDE_POR_VOLUME,QTDE_VOLUME,"
                                    + "VALOR_VOLUME,VALOR_TOTAL,UNITARIO,COD_OPER,PRODUTO) "
                                    + " VALUES"
                                    + " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

                            stmt = conCloud.prepareStatement(comandoSQL);
                            stmt.setInt(1, prod.getCOD_LOJA());
                            stmt.setInt(2, prod.getCOD_FORNECEDOR());
                            stmt.setString(3, prod.getFORNECEDOR());
                            stmt.setString(4, prod.getN_NOTA());
                            stmt.setDate(5, prod.getENTRADA());
                            stmt.setDate(6, prod.getEMISSAO());
                            stmt.setString(7, prod.getCod());
                            stmt.setString(8, prod.getUn());
                            stmt.setDouble(9, prod.getQTDE_POR_VOLUME());
                            stmt.setDouble(10, prod.getQTDE_VOLUME());
                            stmt.setDouble(11, prod.getVALOR_VOLUME());
                            stmt.setDouble(12, prod.getVALOR_TOTAL());
                            stmt.setDouble(13, prod.getUNITARIO());
                            stmt.setInt(14, prod.getCOD_OPER());
                            stmt.setString(15, prod.getPRODUTO());

                            int re = stmt.executeUpdate();
                            int re2 = 0;
                            if (re > 0) {
                                //atualizar no banco local
                                conLocal.close();
                                conLocal = conexaoFirebird.conetaBdConfig();
                                re2 = atualizaStatusCustoLocal(form, prod, conLocal);
                            }
                            // The label is refreshed only for products that were fully synced. A
                            // product that failed stays 'P' locally and is picked up again on the
                            // next run.
                            if (re > 0 && re2 > 0) {
                                tam = tam - 1;
                                form.jMatualizacoes.setText(tam + " pendentes " + "- Sincronização em andamento, custos em sincronição:" + cont + " produtos atualizados");
                            }

                        } else {
                            // The key already exists in the cloud, so its non-key columns are
                            // overwritten there, and the local row is marked 'S' if the update
                            // reports changed rows.
                            comandoSQL = "update CUSTOS "
                                    + " set "
                                    + " FORNECEDOR=?,ENTRADA=?,"
                                    + "EMISSAO=?,UN=?,"
                                    + "QTDE_POR_VOLUME=?,QTDE_VOLUME=?,"
                                    + "VALOR_VOLUME=?,VALOR_TOTAL=?,"
                                    + "UNITARIO=?,"
                                    + "COD_OPER=?,PRODUTO=? "
                                    + " where "
                                    + " COD_LOJA=? and "
                                    + "COD_FORNECEDOR=? and "
                                    + "COD=? and N_NOTA=?  ";

                            stmt = conCloud.prepareStatement(comandoSQL);

                            stmt.setString(1, prod.getFORNECEDOR());
                            stmt.setDate(2, prod.getENTRADA());
                            stmt.setDate(3, prod.getEMISSAO());
                            stmt.setString(4, prod.getUn());
                            stmt.setDouble(5, prod.getQTDE_POR_VOLUME());
                            stmt.setDouble(6, prod.getQTDE_VOLUME());
                            stmt.setDouble(7, prod.getVALOR_VOLUME());
                            stmt.setDouble(8, prod.getVALOR_TOTAL());
                            stmt.setDouble(9, prod.getUNITARIO());
                            stmt.setInt(10, prod.getCOD_OPER());
                            stmt.setString(11, prod.getPRODUTO());
                            stmt.setInt(12, prod.getCOD_LOJA());
                            stmt.setInt(13, prod.getCOD_FORNECEDOR());
                            stmt.setString(14, prod.getCod());
                            stmt.setString(15, prod.getN_NOTA());
                            stmt.execute();
                            // re holds the count from this executeUpdate, and only re above 0
                            // leads to the local status update.
                            int re = stmt.executeUpdate();
                            int re2 = 0;
                            if (re > 0) {
                                re2 = atualizaStatusCustoLocal(form, prod, conLocal);
                            }
                            if (re > 0 && re2 > 0) {
                                tam = tam - 1;
                                form.jMatualizacoes.setText(tam + " pendentes " + "- Sincronização em andamento, custos em sincronição:" + cont + " produtos atualizados");
                            }

                        }
                        // commit runs when cont reaches 1000, 2000 and so on, so with 2500
                        // products it runs twice inside the loop.
                        if (cont % 1000 == 0) {
                            conCloud.commit();
                        }
                    }
                    System.out.println("Custos gravados com sucesso no banco Nuvem");
                    conCloud.close();
                    conLocal.close();
                } else {
                    form.jMatualizacoes.setText("");
                }

            } catch (Exception e) {
                // Any exception inside the loop, including runtime ones, is logged here so that
                // the closes below still run.
                Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, e);
            }

            // This runs on both branches. Connection.close() on a connection that is already
            // closed has no effect, so the earlier close inside the branch does not make this one
            // fail. Without the cloud connection there is none to close.
            if (conCloud != null) {
                conCloud.close();
            }
            conLocal.close();

        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            // Reached when opening a connection or one of the final closes throws a checked
            // exception.
            System.out.println("Erro:");
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds one FORNECEDOR_PRODUTO per distinct combination of supplier code, supplier name and
     * store in the local CUSTOS table, filling the three fields that
     * incluirResumoFornecedoresBancoLocal writes. Returns null when no connection is available or
     * on error, and an empty list when CUSTOS is empty.
     */
    public ArrayList<FORNECEDOR_PRODUTO> listarResumoFornecedoresCustos() {
        try {
            Connection con = conexaoFirebird.conetaBdConfig();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            ArrayList<FORNECEDOR_PRODUTO> fornecedores = new ArrayList<>();
            if (con != null) {
                // Grouping by name as well as code means a supplier code seen with two spellings
                // of its name yields two entries, for example code 7 under names X and Y in store
                // 1.
                String comandoSQL = "select  cod_fornecedor,fornecedor,cod_loja,count(cod)\n"
                        + "from\n"
                        + "CUSTOS\n"
                        + "group by cod_fornecedor,fornecedor,cod_loja\n";
                stmt = con.prepareStatement(comandoSQL);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    FORNECEDOR_PRODUTO fp = new FORNECEDOR_PRODUTO();
                    fp.setCOD_FORNECEDOR(rs.getString("cod_fornecedor"));
                    fp.setFORNECEDOR(rs.getString("fornecedor"));
                    fp.setCOD_LOJA(rs.getString("cod_loja"));
                    fornecedores.add(fp);
                }

                // This loop only prints each supplier name to standard output.
                for (FORNECEDOR_PRODUTO forne : fornecedores) {
                    System.out.println("Fornecedor:" + forne.getFORNECEDOR());
                }
                stmt.close();
                rs.close();
                con.close();
                return fornecedores;
            } else {
                return null;
            }

        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Returns the most recent ENTRADA date in the local CUSTOS table. Returns null when the table
     * is empty, when no connection is available, or after an error is logged.
     */
    public Date getDataUltAtua() {
        try {
            Connection con = conexaoFirebird.conetaBdConfig();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            if (con != null) {
                String comandoSQL = "select FIRST 1 entrada\n"
                        + " from\n"
                        + " CUSTOS\n"
                        + " ORDER BY entrada DESC\n";
                stmt = con.prepareStatement(comandoSQL);
                rs = stmt.executeQuery();
                Date data = null;
                if (rs.next()) {
                    data = rs.getDate("entrada");
                }
                stmt.close();
                rs.close();
                con.close();
                return data;
            } else {
                return null;
            }

        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    // retorna true quando ainda nao existe fornecedor com os mesmos dados
    public boolean pesquisaResumoFornecedorIgualLocal(IMPRESSORA form, FORNECEDOR_PRODUTO fornec, Connection c) {
        // Matches on supplier code, store and name together, so a changed name counts as a new
        // supplier. A SQLException returns false, so the caller skips the insert for that entry.
        try {
            String sql = "select FIRST 1 *from  FORNECEDORES "
                    + " where "
                    + " COD_FORNECEDOR=? and COD_LOJA=? and FORNECEDOR=?";

            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, fornec.getCOD_FORNECEDOR());
            stmt.setString(2, fornec.getCOD_LOJA());
            stmt.setString(3, fornec.getFORNECEDOR());

            ResultSet rs = stmt.executeQuery();
            return !rs.next();
        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Inserts each supplier summary not yet present locally, marked 'P' for the cloud sync. Unlike
     * the cost upsert, existing entries are left untouched and never updated. status shows the
     * latest insert, and areaLog gets one line with the count.
     */
    public void incluirResumoFornecedoresBancoLocal(ArrayList<FORNECEDOR_PRODUTO> fornecedores, IMPRESSORA form,
            JTextArea areaLog, JLabel status) {
        try {
            //conectar no banco no servidor de impressão
            Connection con = conexaoFirebird.conetaBdConfig();

            if (con != null) {
                System.out.println("passo 4");
                // cont counts only successful inserts, so 4 summaries of which 3 already exist
                // gives 1.
                int cont = 0;
                for (FORNECEDOR_PRODUTO forn : fornecedores) {
                    //verificar se ja existe fornecedor igual
                    if (pesquisaResumoFornecedorIgualLocal(form, forn, con)) {
                        String comandoSQL = "INSERT INTO FORNECEDORES\n"
                                + "     (COD_FORNECEDOR,FORNECEDOR,COD_LOJA,SINC_NUVEM)\n"
                                + "        VALUES\n"
                                + "  (?,?,?,?)\n";

                        // A new statement is prepared for each supplier that is not yet stored.
                        PreparedStatement stmt = con.prepareStatement(comandoSQL);
                        stmt.setString(1, forn.getCOD_FORNECEDOR());
                        stmt.setString(2, forn.getFORNECEDOR());
                        stmt.setString(3, forn.getCOD_LOJA());
                        stmt.setString(4, "P");//Pendente de sicronizar...
                        int re = stmt.executeUpdate();
                        if (re > 0) {
                            cont++;
                            status.setText(forn.getFORNECEDOR() + " incluido com sucesso na tabela de FONECEDORES local! "
                                    + "fornecedor nº" + cont);
                        }
                    }
                }
                if (!fornecedores.isEmpty()) {
                    areaLog.setText(areaLog.getText() + "\n fornecedores resumo, gravados com sucesso no banco local - " + cont
                            + " fornecedores afetados! \n");
                    System.out.println("fORNECEDORES gravados com sucesso no banco local");
                }
                con.close();
            }
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads the local supplier summaries still marked 'P' through the caller's connection, which
     * stays open for the status updates that follow in incluirResumofornecedorNuvem. Returns an
     * empty list when none are pending and null on error.
     */
    public ArrayList<FORNECEDOR_PRODUTO> listaResumoFornecedoresLocal(IMPRESSORA form, Connection c) {
        try {
            ArrayList<FORNECEDOR_PRODUTO> fornecedores = new ArrayList<>();
            String sql = "select * from FORNECEDORES where SINC_NUVEM='P' ";
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                FORNECEDOR_PRODUTO forn = new FORNECEDOR_PRODUTO();
                forn.setCOD_FORNECEDOR(rs.getString("COD_FORNECEDOR"));
                forn.setCOD_LOJA(rs.getString("COD_LOJA"));
                forn.setFORNECEDOR(rs.getString("FORNECEDOR"));
                // ID is the value atualizaStatusResumoFornecedoresLocal uses to mark this row as
                // synced.
                forn.setId(rs.getInt("ID"));
                fornecedores.add(forn);

            }
            return fornecedores;
        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Marks one local supplier summary as 'S' by its id on the caller's open connection. Returns
     * the number of rows changed, or 0 on error, and the caller counts the entry as synced only
     * when this is above 0.
     */
    public int atualizaStatusResumoFornecedoresLocal(IMPRESSORA form, FORNECEDOR_PRODUTO fornecedor, Connection c) {
        try {
         
            String sql = "update FORNECEDORES set "
                    + "SINC_NUVEM=? where "
                    + "id=? ";

            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, "S");
            stmt.setLong(2, fornecedor.getId());
            return stmt.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    /**
     * Sends pending local supplier summaries to the cloud FORNECEDORES table. Both connections are
     * opened first, and the local one is passed to listaResumoFornecedoresLocal and to each status
     * update, so it stays open for the whole loop. Only entries absent from the cloud are inserted
     * and marked 'S'. An entry already in the cloud gets no write, and its local row stays 'P', so
     * it is checked again on every run.
     */
    public void incluirResumofornecedorNuvem(IMPRESSORA form) {
        try {
            Connection conNuvem = conexaoMySQL.conectaBdMySQL(form);
            Connection conLocal = conexaoFirebird.conetaBdConfig();
            ArrayList<FORNECEDOR_PRODUTO> fornecedores = listaResumoFornecedoresLocal(form, conLocal);
            // The null check keeps tam at 0 when the pending list could not be read, so size is
            // never called on null.
            long tam = fornecedores == null ? 0 : fornecedores.size();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            // A missing cloud connection, a failed list read or an empty list each clears the
            // label and skips the loop.
            if (conNuvem != null && fornecedores != null && !fornecedores.isEmpty()) {
                int cont = 0;
                for (FORNECEDOR_PRODUTO forn : fornecedores) {
                    // cont counts every entry visited, including ones already in the cloud, so the
                    // label's second number can exceed the number actually synced.
                    cont++;
                    //verificar se existe repetido
                    String comandoSQL = "select COD_FORNECEDOR,COD_LOJA,FORNECEDOR"
                            + " FROM FORNECEDORES"
                            + " WHERE "
                            + " COD_FORNECEDOR=? and "
                            + "COD_LOJA=? and "
                            + "FORNECEDOR=? "
                            + " LIMIT 1";

                    stmt = conNuvem.prepareStatement(comandoSQL);
                    stmt.setString(1, forn.getCOD_FORNECEDOR());
                    stmt.setString(2, forn.getCOD_LOJA());
                    stmt.setString(3, forn.getFORNECEDOR());

                    rs = stmt.executeQuery();
                    // The cloud lookup matches all three columns, mirroring the local duplicate
                    // check, so an entry counts as present only when code, store and name all
                    // agree.
                    if (!rs.next()) {//nao existe no banco, incluir
                        comandoSQL = "INSERT INTO FORNECEDORES "
                                + " (COD_FORNECEDOR,COD_LOJA,FORNECEDOR) "
                                + " VALUES"
                                + " (?,?,?) ";
                        stmt = conNuvem.prepareStatement(comandoSQL);
                        stmt.setString(1, forn.getCOD_FORNECEDOR());
                        stmt.setString(2, forn.getCOD_LOJA());
                        stmt.setString(3, forn.getFORNECEDOR());
                        int re = stmt.executeUpdate();
                        int re2 = 0;
                        if (re > 0) {
                        //atualizar no banco local
                            re2 = atualizaStatusResumoFornecedoresLocal(form, forn, conLocal);
                        }
                        // tam goes down only for entries that were both inserted in the cloud and
                        // flipped locally, so with 6 pending and 2 inserted the label shows "4
                        // pendentes".
                        if (re > 0 && re2 > 0) {
                            tam = tam - 1;
                            System.out.println("Fornecedor gravados com sucesso no banco Nuvem");
                            form.jMatualizacoes.setText(tam + " pendentes " + "- Sincronização fornecedor em andamento, em sincronição:" + cont + " Fornecedores atualizados");
                        }

                    } 
                }
                conNuvem.close();
                conLocal.close();
            } else {
                form.jMatualizacoes.setText("");
            }
            // This runs on both branches. Connection.close() on an already closed connection has
            // no effect, so the close inside the branch does not make this one fail. Without the
            // cloud connection there is none to close.
            if (conNuvem != null) {
                conNuvem.close();
            }
            conLocal.close();
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            // Reached when opening a connection or a close throws, and also for SQL errors inside
            // the loop, since this method has no inner catch.
            System.out.println("Erro:");
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
