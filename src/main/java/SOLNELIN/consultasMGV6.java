/*
 * Reads scale, department, item and nutrition-table rows from the MGV6 SQL Server database into
 * the OBJETOS beans, and writes an item's nutrition code back. Every method is static and
 * independent. Each one gets a connection from conexaoSqlServer.conectaSqlServerMGV6WindowsAut for
 * the given IMPRESSORA form and runs one statement; the read methods copy each result row, column
 * by column, into a new bean and return the list. Nothing is shared between calls, so they can run
 * in any order, and the form is only passed through to the connection helper. Only SQLException is
 * caught, and it is logged at SEVERE rather than rethrown.
 */
package SOLNELIN;

import CONEXOES.conexaoSqlServer;

import PRITATRA.IMPRESSORA;
import PRITATRA.MAIN;

import OBJETOS.BALANCA;
import OBJETOS.DEPARTAMENTO_MGV6;
import OBJETOS.INFO_NUTRI_MGV6;
import OBJETOS.ITEM_MGV6;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static query helpers for the MGV6 tables. Each method opens its own connection through
 * conectaSqlServerMGV6WindowsAut and closes it, also when a query fails. A null return means no
 * connection or a failed query, while an empty list means no rows matched, so callers must tell
 * the two apart.
 */
public class consultasMGV6 {

    /**
     * Returns every row of tbBalanca as one BALANCA each, in the order the database returns them,
     * copying only the six code columns. getInt yields 0 for a SQL NULL, so a missing code cannot
     * be told apart from code 0.
     */
    public static ArrayList<BALANCA> listaBalancas(IMPRESSORA form) {
        try (Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form)) {
            if (c == null) {
                return null;
            }
            ArrayList<BALANCA> balancas = new ArrayList<>();
            String sql = "select*from tbBalanca";
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                BALANCA balanca = new BALANCA();
                balanca.setBAL_CODIGO(rs.getInt("BAL_CODIGO"));
                balanca.setTPB_CODIGO(rs.getInt("TPB_CODIGO"));
                balanca.setETL_CODIGO(rs.getInt("ETL_CODIGO"));
                balanca.setPBL_CODIGO(rs.getInt("PBL_CODIGO"));
                balanca.setGEN_CODIGO(rs.getInt("GEN_CODIGO"));
                balanca.setMSG_CODIGO(rs.getInt("MSG_CODIGO"));
                balancas.add(balanca);
            }
            // The try-with-resources also closes the connection at block exit; closing a
            // Connection that is already closed is a no-op under JDBC, so the two closes do not
            // conflict.
            c.close();
            return balancas;

        } catch (SQLException ex) {
            // The log entry has no message of its own, only the exception, and the method then
            // falls through to return null.
            Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Matches textPesq anywhere in DPT_NOME. A % or _ in the text acts as a LIKE wildcard, and a
     * null textPesq becomes the literal pattern %null% through string concatenation.
     */
    public static ArrayList<DEPARTAMENTO_MGV6> listaDepartamentos(IMPRESSORA form, String textPesq) {
        try (Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form)) {
            if (c == null) {
                return null;
            }
            ArrayList<DEPARTAMENTO_MGV6> departamentos = new ArrayList<>();
            // Departments whose name holds the search text; an empty text lists them all.
            String sql = "select*from tbDepartamento where DPT_NOME like ?";
            PreparedStatement stmt = c.prepareStatement(sql);
            // For textPesq "ACOU" the bound value is %ACOU%, so any name containing ACOU matches.
            stmt.setString(1, "%" + textPesq + "%");
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                DEPARTAMENTO_MGV6 departamento = new DEPARTAMENTO_MGV6();
                departamento.setDPT_CODIGO(rs.getInt("DPT_CODIGO"));
                departamento.setDPT_NOME(rs.getString("DPT_NOME"));
                // DPT_DATA is kept as a Timestamp so its time part is preserved; a SQL NULL gives
                // a null field.
                departamento.setDPT_DATA(rs.getTimestamp("DPT_DATA"));
                departamento.setDPT_ATIVA_MODO_AUDITORIA(rs.getInt("DPT_ATIVA_MODO_AUDITORIA"));
                departamentos.add(departamento);
            }
            c.close();
            return departamentos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Builds one of three queries from filtro. When MAIN.isNumber accepts the trimmed text, it is
     * an exact ITN_CODIGO lookup. Otherwise it is a single LIKE on ITN_DESCRITIVO, or one LIKE per
     * space-separated word joined with AND, so every word must appear in any order. filtro must
     * not be null, because trim() would throw a NullPointerException that the SQLException handler
     * does not catch.
     */
    public static ArrayList<ITEM_MGV6> listaItens(IMPRESSORA form, String filtro) {
        try (Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form)) {
            if (c == null) {
                return null;
            }
            String sql = "select*from tbItens";
            String addCon = "";
            // valores dos LIKE, passados como parametros
            ArrayList<String> params = new ArrayList<>();
            filtro = filtro.trim();
            if (MAIN.isNumber(filtro)) {
                // The numeric text is concatenated into the SQL, so no parameter is added and the
                // binding loop below runs zero times.
                sql = "select*from tbItens where ITN_CODIGO=" + filtro;

            } else if (!MAIN.isNumber(filtro)) {
                // This branch is taken for every non-numeric text. Terms are built from the result
                // of MAIN.removePronomesAcentosFiltro, not from the raw input.
                filtro = MAIN.removePronomesAcentosFiltro(filtro);

                if (filtro.contains(" ")) {
                    // split(" ") keeps empty strings between adjacent spaces, so "carne  moida"
                    // yields carne, an empty term and moida. The empty term becomes %%, a
                    // condition any non-null description meets.
                    String[] termos = filtro.split(" ");
                    int cont = 0;
                    for (String termo : termos) {

                        // cont makes the first term open the WHERE clause and later terms append
                        // AND. For example, "carne moida" gives WHERE ITN_DESCRITIVO LIKE ? and
                        // ITN_DESCRITIVO LIKE ? with params %carne% and %moida%.
                        if (++cont == 1) {
                            addCon = " WHERE ITN_DESCRITIVO LIKE ? ";
                        } else {
                            addCon = addCon + " and ITN_DESCRITIVO LIKE ? ";
                        }
                        // Params are added in the same order as their placeholders, which the
                        // binding loop relies on.
                        params.add("%" + termo + "%");
                    }
                    sql = "select*from tbItens " + addCon;
                } else {

                    sql = "select*from tbItens where ITN_DESCRITIVO like ? ";
                    params.add("%" + filtro + "%");
                }

            }
            ArrayList<ITEM_MGV6> itens = new ArrayList<>();
            PreparedStatement stmt = c.prepareStatement(sql);
            // JDBC parameter indexes start at 1, so list entry i is bound to placeholder i + 1.
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            // Columns are read by name, so every listed column must exist in tbItens. Otherwise
            // the driver throws SQLException and the whole call returns null.
            while (rs.next()) {
                ITEM_MGV6 item = new ITEM_MGV6();
                item.setITN_CODIGO(rs.getInt("ITN_CODIGO"));
                item.setITN_TIPO(rs.getInt("ITN_TIPO"));
                // Price and promotion are read as double, and getDouble gives 0.0 for a SQL NULL.
                item.setITN_PRECO(rs.getDouble("ITN_PRECO"));
                item.setITN_PROMOCAO(rs.getDouble("ITN_PROMOCAO"));
                item.setDPT_CODIGO(rs.getInt("DPT_CODIGO"));
                item.setITN_DESCRITIVO(rs.getString("ITN_DESCRITIVO"));
                item.setITN_VALIDADE_BALANCA(rs.getInt("ITN_VALIDADE_BALANCA"));
                item.setITN_VALIDADE(rs.getInt("ITN_VALIDADE"));
                item.setIET_CODIGO(rs.getInt("IET_CODIGO"));
                item.setIMG_CODIGO(rs.getInt("IMG_CODIGO"));
                item.setITN_IMP_EMBALAGEM(rs.getInt("ITN_IMP_EMBALAGEM"));
                item.setITN_IMP_VALIDADE(rs.getInt("ITN_IMP_VALIDADE"));
                item.setTAR_CODIGO(rs.getInt("TAR_CODIGO"));
                item.setITN_LOTE(rs.getString("ITN_LOTE"));
                item.setFRN_CODIGO(rs.getInt("FRN_CODIGO"));
                item.setITN_EAN(rs.getString("ITN_EAN"));
                item.setITN_VS_PRECO_IU(rs.getString("ITN_VS_PRECO_IU"));
                item.setSOM_CODIGO(rs.getInt("SOM_CODIGO"));
                item.setFRC_CODIGO(rs.getInt("FRC_CODIGO"));
                item.setCNS_CODIGO(rs.getInt("CNS_CODIGO"));
                item.setCE1_CODIGO(rs.getInt("CE1_CODIGO"));
                item.setCE2_CODIGO(rs.getInt("CE2_CODIGO"));
                item.setIN_CODIGO(rs.getInt("IN_CODIGO"));
                item.setITN_CODIGO_ESPECIAL(rs.getString("ITN_CODIGO_ESPECIAL"));
                item.setITN_UTILIZA_IET_CODIGO(rs.getInt("ITN_UTILIZA_IET_CODIGO"));
                item.setITN_UTILIZA_IMG_CODIGO(rs.getInt("ITN_UTILIZA_IMG_CODIGO"));
                item.setITN_UTILIZA_TAR_CODIGO(rs.getInt("ITN_UTILIZA_TAR_CODIGO"));
                item.setITN_UTILIZA_FRN_CODIGO(rs.getInt("ITN_UTILIZA_FRN_CODIGO"));
                item.setITN_UTILIZA_SOM_CODIGO(rs.getInt("ITN_UTILIZA_SOM_CODIGO"));
                item.setITN_UTILIZA_FRC_CODIGO(rs.getInt("ITN_UTILIZA_FRC_CODIGO"));
                item.setITN_UTILIZA_CNS_CODIGO(rs.getInt("ITN_UTILIZA_CNS_CODIGO"));
                item.setITN_UTILIZA_CE1_CODIGO(rs.getInt("ITN_UTILIZA_CE1_CODIGO"));
                item.setITN_UTILIZA_CE2_CODIGO(rs.getInt("ITN_UTILIZA_CE2_CODIGO"));
                item.setITN_UTILIZA_IN_CODIGO(rs.getInt("ITN_UTILIZA_IN_CODIGO"));
                item.setITN_DATA(rs.getTimestamp("ITN_DATA"));
                item.setPGL_CODIGO(rs.getInt("PGL_CODIGO"));
                item.setITN_UTILIZA_PGL_CODIGO(rs.getInt("ITN_UTILIZA_PGL_CODIGO"));
                item.setITN_DESCRITIVO_EXTRA(rs.getString("ITN_DESCRITIVO_EXTRA"));
                item.setCE3_CODIGO(rs.getInt("CE3_CODIGO"));
                item.setCE4_CODIGO(rs.getInt("CE4_CODIGO"));
                item.setMID_CODIGO(rs.getInt("MID_CODIGO"));
                item.setITN_UTILIZA_CE3_CODIGO(rs.getInt("ITN_UTILIZA_CE3_CODIGO"));
                item.setITN_UTILIZA_CE4_CODIGO(rs.getInt("ITN_UTILIZA_CE4_CODIGO"));
                item.setITN_UTILIZA_MID_CODIGO(rs.getInt("ITN_UTILIZA_MID_CODIGO"));
                item.setITN_ATIVO(rs.getInt("ITN_ATIVO"));
                item.setITN_SOLICITA_FORN_BAL(rs.getInt("ITN_SOLICITA_FORN_BAL"));
                item.setITN_SOLICITA_TARA_OPERACAO(rs.getInt("ITN_SOLICITA_TARA_OPERACAO"));
                item.setITN_INFO_PLU(rs.getString("ITN_INFO_PLU"));
                item.setITN_INFO_PLU2(rs.getString("ITN_INFO_PLU2"));
                itens.add(item);
            }
            c.close();
            return itens;

        } catch (SQLException ex) {
            Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public static void editarItem(IMPRESSORA form) {

        try {
            Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form);
            if (c != null) {
                ArrayList<DEPARTAMENTO_MGV6> balancas = new ArrayList<>();
                String sql = "update tbItens set  where cod=";
                PreparedStatement stmt = c.prepareStatement(sql);

                ResultSet rs = stmt.executeQuery();
                c.close();

            }
        } catch (SQLException ex) {
            Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Returns the nutrition row for one IN_CODIGO when codInfoNutri is 1 or more, otherwise every
     * row of tbInfoNutri. For example, 9 gives where IN_CODIGO=9, while 0 or -1 lists the whole
     * table. A code with no row gives an empty list, not null.
     */
    public static ArrayList<INFO_NUTRI_MGV6> listaInfoNutris(IMPRESSORA form, int codInfoNutri) {
        try (Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form)) {
            if (c == null) {
                return null;
            }
            String sql = "";
            ArrayList<INFO_NUTRI_MGV6> infNutris = new ArrayList<>();
            if (codInfoNutri >= 1) {
                sql = "select*from tbInfoNutri where IN_CODIGO=" + codInfoNutri;
            } else {
                sql = "select*from tbInfoNutri";
            }

            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                INFO_NUTRI_MGV6 infoNutri = new INFO_NUTRI_MGV6();
                infoNutri.setIN_CARBOIDRATO(rs.getDouble("IN_CARBOIDRATO"));
                infoNutri.setIN_CODIGO(rs.getInt("IN_CODIGO"));
                infoNutri.setIN_DATA(rs.getTimestamp("IN_DATA"));
                infoNutri.setIN_DESCRICAO_MEDIDA_CASEIRA(rs.getInt("IN_DESCRICAO_MEDIDA_CASEIRA"));
                infoNutri.setIN_FIBRA_ALIMENTAR(rs.getDouble("IN_FIBRA_ALIMENTAR"));
                infoNutri.setIN_GORDURA_SATURADA(rs.getDouble("IN_GORDURA_SATURADA"));
                infoNutri.setIN_GORDURA_TOTAL(rs.getDouble("IN_GORDURA_TOTAL"));
                infoNutri.setIN_GORDURA_TRANS(rs.getDouble("IN_GORDURA_TRANS"));
                infoNutri.setIN_MEDIDA_CASEIRA(rs.getInt("IN_MEDIDA_CASEIRA"));
                infoNutri.setIN_NC_CARBOIDRATO(rs.getInt("IN_NC_CARBOIDRATO"));
                infoNutri.setIN_NC_FIBRA_ALIMENTAR(rs.getInt("IN_NC_FIBRA_ALIMENTAR"));
                infoNutri.setIN_NC_GORDURA_SATURADA(rs.getInt("IN_NC_GORDURA_SATURADA"));
                infoNutri.setIN_NC_GORDURA_TOTAL(rs.getInt("IN_NC_GORDURA_TOTAL"));
                infoNutri.setIN_NC_GORDURA_TRANS(rs.getInt("IN_NC_GORDURA_TRANS"));
                infoNutri.setIN_NC_PROTEINA(rs.getInt("IN_NC_PROTEINA"));
                infoNutri.setIN_NC_SODIO(rs.getInt("IN_NC_SODIO"));
                infoNutri.setIN_NC_VAL_ENERGETICO(rs.getInt("IN_NC_VAL_ENERGETICO"));
                infoNutri.setIN_OBSERVACAO(rs.getString("IN_OBSERVACAO"));
                // Nutrient amounts are read as doubles, so fractional values are kept.
                infoNutri.setIN_PROTEINA(rs.getDouble("IN_PROTEINA"));
                infoNutri.setIN_QTD_PORCAO(rs.getInt("IN_QTD_PORCAO"));
                infoNutri.setIN_SODIO(rs.getDouble("IN_SODIO"));
                infoNutri.setIN_UNIDADE_PORCAO(rs.getInt("IN_UNIDADE_PORCAO"));
                // The energy value is read as an int, unlike the nutrient amounts above, which are
                // read as doubles.
                infoNutri.setIN_VAL_ENERGETICO(rs.getInt("IN_VAL_ENERGETICO"));
                infNutris.add(infoNutri);
            }
            c.close();
            return infNutris;
        } catch (SQLException ex) {
            Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Sets IN_CODIGO of the item whose ITN_CODIGO is codProd to codInfoNutri, linking the item to
     * a nutrition-table row. The arguments come codProd first, but the SQL binds codInfoNutri to
     * placeholder 1 and codProd to placeholder 2. Nothing is returned, so a null connection leaves
     * no trace at all, and a failed update shows only in the log.
     */
    public static void alteraIfoNutriCodProdMGV(int codProd, int codInfoNutri, IMPRESSORA form) {

        Connection c = conexaoSqlServer.conectaSqlServerMGV6WindowsAut(form);

        if (c != null) {
            String sql = " update tbItens  set IN_CODIGO=? WHERE ITN_CODIGO=?";

            // try (c) uses the already opened, effectively final connection as the resource and
            // closes it when the block exits; a null connection never reaches this block.
            try (c) {
                PreparedStatement stmt = c.prepareStatement(sql);

                //SETANDO VALORES A SEREM ALTERADOS
                stmt.setInt(1, codInfoNutri);

                //FILTRO DO WHERE
                stmt.setInt(2, codProd);
                // executeUpdate returns the number of changed rows. A result of 0 means no item
                // has that code and prints nothing, while 1 or more prints the success line.
                int res = stmt.executeUpdate();
                if (res > 0) {
                    System.out.println("Info nutri produto atualizada com sucesso!");
                }
                c.close();
            } catch (SQLException ex) {
                Logger.getLogger(consultasMGV6.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Runs the update once by hand, linking item 1 to nutrition code 9 and passing a null form to
     * the connection helper.
     */
    public static void main(String[] args) {
        alteraIfoNutriCodProdMGV(1, 9, null);
    }

}
