/*
 * Reads and updates product data in a point-of-sale database and turns it into OBJETOS objects for
 * label printing and for a fixed-width scale file. Every static method opens its own connection
 * through conexaoFirebird with the IMPRESSORA form, runs one query or one update loop, and closes
 * the connection on the normal path. The search methods build their WHERE clause from typed text
 * and filter objects. Filters come from the lookups for sections, groups, subgroups, brands and
 * families. Preference merging reads radio buttons on the form. The few instance methods use the
 * shared con field instead.
 */
package SOLNELIN;

import CONEXOES.conexaoFirebird;

import PRITATRA.IMPRESSORA;
import PRITATRA.MAIN;

import OBJETOS.FAMILIA;
import OBJETOS.GRUPO;
import OBJETOS.ITEM_FAMILIA;
import OBJETOS.MARCA;
import OBJETOS.SECAO;
import OBJETOS.SUBGRUPO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Mixes static query helpers, which need no instance, with instance methods that depend on the con
 * field being set first.
 */
public class consultasProdutos {

    /**
     * Read only by the instance methods below; each of them closes it after one statement, so a
     * fresh connection has to be assigned before every further instance call.
     */
    public Connection con;

    /**
     * Lists the products whose PROENVECOM flag is 'S', with code, description, one auxiliary code
     * and section name. Returns null when no connection is available or on SQLException, and an
     * empty list when nothing is flagged, so callers must tell the two apart.
     */
    public static ArrayList<OBJETOS.PRODUTO> buscarAtivoEcommerceSysPDV(IMPRESSORA f) {
        try {
            Connection conexao = conexaoFirebird.conectaSyspdv(f);

            if (conexao == null) {
                return null;
            }
            // The MAX around each correlated subquery forces one value per product even when
            // several auxiliary or section rows match; a product with no PRODUTOAUX row gets a
            // null EAN.
            String sql = " SELECT   PROCOD AS COD,PRODES AS DESC, (SELECT MAX(PRODUTOAUX.PROCODAUX) FROM PRODUTOAUX WHERE PRODUTOAUX.PROCOD=PRODUTO.PROCOD) AS EAN, "
                    + "(SELECT MAX(SECAO.SECDES) FROM SECAO WHERE SECAO.SECCOD=PRODUTO.SECCOD) AS SECAO, "
                    + " PROENVECOM AS ATIVO_SITE FROM PRODUTO "
                    + " WHERE PROENVECOM='S'";
            PreparedStatement stmt = conexao.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<OBJETOS.PRODUTO> produtos = new ArrayList<>();

            while (rs.next()) {
                OBJETOS.PRODUTO p = new OBJETOS.PRODUTO();
                p.setCod(rs.getString("COD"));
                p.setDesc(rs.getString("DESC"));
                p.setBarras(rs.getString("EAN"));
                p.setSecao(rs.getString("SECAO"));
                p.setATIVO_SITE(rs.getString("ATIVO_SITE"));
                produtos.add(p);
            }

            stmt.close();
            rs.close();
            conexao.close();
            return produtos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Sets PROENVECOM to 'S' or 'N' for every product in the list, depending on IS_ACTIVE, and
     * stamps PRODATCADALT with today's date, while advancing the form's progress bar. A failure on
     * one product is printed and the loop continues; only a failure to prepare or close a
     * statement or the connection ends the run early and is logged.
     */
    public static void marcaAtivoEcommerceSysPDV(IMPRESSORA f, ArrayList<OBJETOS.PRODUTO> produtos, boolean IS_ACTIVE) {

        try {
            SimpleDateFormat forma = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Connection conexao = conexaoFirebird.conectaSyspdv(f);
            if (conexao == null) {
                return;
            }
            // A row matches either by its own code or by being the product that owns an auxiliary
            // code equal to the value, so the same number is bound to both parameters; a barcode
            // held in getCod therefore still reaches its product.
            String sql = " UPDATE PRODUTO P SET P.PROENVECOM=?,PRODATCADALT=?  WHERE  CAST(P.PROCOD AS BIGINT)=?  OR (select max(procod) FROM produtoaux WHERE CAST(procodaux AS BIGINT)=?)=cast(P.procod as bigint) ";
            // Held as double so cont / qtde is a floating division; with 8 products the third
            // iteration gives 3 / 8 * 100 = 37.5 and the bar is set to 37. An empty list never
            // enters the loop, so no division by zero happens.
            double qtde = produtos.size();
            int cont = 0;
            LocalDate agora = LocalDate.now();
            for (OBJETOS.PRODUTO produto : produtos) {
                cont++;
                double porcentagem = (cont / qtde) * 100;
                f.jPprogressoAtualizacaoAtivoSite.setValue((int) porcentagem);
                // One statement is prepared and closed per product rather than reused across the
                // loop.
                PreparedStatement stmt = conexao.prepareStatement(sql);
                try {
                    if (IS_ACTIVE) {
                        stmt.setString(1, "S");
                    } else {
                        stmt.setString(1, "N");
                    }
                    stmt.setDate(2, java.sql.Date.valueOf(agora));
                    // The code must parse as an int; a non-numeric code or one beyond 2147483647,
                    // such as a 13-digit value, throws NumberFormatException, which the catch
                    // below prints before moving on.
                    stmt.setInt(3, Integer.parseInt(produto.getCod()));
                    stmt.setInt(4, Integer.parseInt(produto.getCod()));
                    // Zero updated rows means neither the code nor any auxiliary code matched;
                    // that case prints nothing.
                    if (stmt.executeUpdate() > 0) {
                        System.out.println("Produtos alterado com sucesso! -->" + produto.getCod() + ">>" + produto.getDesc());
                    }
                } catch (NumberFormatException | SQLException e) {
                    System.out.println(" Erro ao tentar atualizar produto no syspdv: -->" + e);
                }
                stmt.close();

            }

            conexao.close();
        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public void salvaProduto(OBJETOS.PRODUTO etiqueta) {
        try {
            String comandoSQL = "INSERT INTO CADASTRO_CLIENTES "
                    + " (NOME,TEL1,TEL2,TEL3,DT_ULT_ALT,RUA,NUMERO,CEP,CIDADE,BAIRRO,UF,P_REFERENCIA,CPF,APELIDO,COMPLEMENTO) "
                    + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
            PreparedStatement stmt = con.prepareStatement(comandoSQL);

            stmt.execute();
            stmt.close();
            con.close();

        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Free-text product search limited to 50 rows, or to one row when the text is a number,
     * narrowed by the filters list. Each entry may be a SECAO, GRUPO, SUBGRUPO, MARCA, FAMILIA or
     * String; entries of other types are ignored. Returns null on SQLException.
     */
    public static ArrayList<OBJETOS.PRODUTO> pesquisaProdSysPDv(String filtroCampo, IMPRESSORA form, ArrayList<Object> filtros) {
        try {
            HashMap<String, ITEM_FAMILIA> familiasItens = null;
            String comandoSQL = null;
            filtroCampo = MAIN.removePronomesAcentosFiltro(filtroCampo);
            // aspas simples duplicadas para uso seguro dentro dos literais SQL
            filtroCampo = filtroCampo.replace("'", "''");
            String queryAdd = "";
            String filtroAdicional = "";
            // Each filter appends its own AND clause, so several filters accumulate; GRUPO repeats
            // the section code and SUBGRUPO repeats section and group, since the lower codes are
            // only compared together with the codes above them.
            if (filtros != null) {
                for (Object filtroAdd : filtros) {
                    if (filtroAdd instanceof SECAO) {
                        filtroAdicional += " and seccod=" + ((SECAO) filtroAdd).getCodSecao();
                    } else if (filtroAdd instanceof GRUPO) {
                        filtroAdicional += " and seccod=" + ((GRUPO) filtroAdd).getCodSecao() + " and grpcod=" + ((GRUPO) filtroAdd).getCodGrupo();
                    } else if (filtroAdd instanceof SUBGRUPO) {
                        filtroAdicional += " and seccod=" + ((SUBGRUPO) filtroAdd).getCodSecao() + " and grpcod=" + ((SUBGRUPO) filtroAdd).getCodGrupo() + " and sgrcod=" + ((SUBGRUPO) filtroAdd).getCodSubgrupo();
                    } else if (filtroAdd instanceof MARCA) {
                        filtroAdicional += " and pro_mar_codigo=" + ((MARCA) filtroAdd).getMarCod();
                    } else if (filtroAdd instanceof FAMILIA) {
                        // The family filter is not put into the SQL: all item-to-family links are
                        // loaded and, in the next line, every link of another family is dropped
                        // through the values view, which removes the entries from the map itself.
                        // The rows are then checked against what remains while they are read.
                        familiasItens = pesquisaItemFamilia(form);
                        familiasItens.values().removeIf(item -> !item.getCodFamilia().equals(((FAMILIA) filtroAdd).getCodFamilia()));
                    } else if (filtroAdd instanceof String) {
                        // Maps the words to single letters before comparing with proenvbal; for
                        // example "SIM" yields " and proenvbal='S'" and "NÃO" yields " and
                        // proenvbal='N'".
                        filtroAdicional += " and proenvbal='" + ((String) filtroAdd).replace("NÃO", "N").replace("SIM", "S") + "'";
                    }

                }
            }

            // Text with spaces is split into words that must all appear in PRODES; "arroz 5kg"
            // becomes "(PRODES LIKE '%arroz%') AND (PRODES LIKE '%5kg%') ". Two spaces in a row
            // yield an empty word whose LIKE '%%' matches any row.
            if (filtroCampo.contains(" ")) {
                String[] sp = filtroCampo.split(" ");
                queryAdd = "";
                int cont = 0;
                for (String t : sp) {
                    cont++;
                    if (cont == 1) {
                        queryAdd += "(PRODES LIKE '%" + t + "%') ";
                    } else {
                        queryAdd += "AND (PRODES LIKE '%" + t + "%') ";
                    }

                }
                // The extra filter clauses start with " and", so they can be appended right after
                // the word conditions.
                comandoSQL = "SELECT FIRST 50 PRODES,cast(PROCOD as bigint) as procod, PROUNID,PROPRCVDAVAR, "
                        + "PROPRCOFEVAR,"
                        + "(select max(SECDES) from SECAO where produto.SECCOD=SECAO.SECCOD) as SECAO,  "
                        + "casT( (select max(procodaux)from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                        + ",PROPRCDATALT FROM PRODUTO WHERE "
                        + queryAdd
                        + filtroAdicional;
            } else {
                // A single word that is not a number becomes one LIKE on the description plus the
                // extra filter clauses.
                if (!MAIN.isNumber(filtroCampo)) {

                    comandoSQL = "SELECT FIRST 50 PRODES,cast(PROCOD as bigint) as procod, PROUNID,PROPRCVDAVAR,PROPRCOFEVAR,"
                            + " (select max(SECDES) from SECAO where produto.SECCOD=SECAO.SECCOD) as SECAO, "
                            + "casT( (select max(procodaux)from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                            + ",PROPRCDATALT FROM PRODUTO WHERE PRODES LIKE '%" + filtroCampo + "%' "
                            + filtroAdicional;
                } else if (MAIN.isNumber(filtroCampo)) {

                    // A numeric text looks up one product by its own code or by an auxiliary code.
                    // filtroAdicional is not appended in this branch, so section, group, brand and
                    // scale-flag filters have no effect on numeric searches; only the family check
                    // in the row loop still applies.
                    comandoSQL = "SELECT FIRST 1 PRODES,cast(PROCOD as bigint) as procod, PROUNID,PROPRCVDAVAR,PROPRCOFEVAR, "
                            + " (select max(SECDES) from SECAO where produto.SECCOD=SECAO.SECCOD) as SECAO, "
                            + "casT( (select max(procodaux)from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                            + ",PROPRCDATALT FROM PRODUTO WHERE  ( cast(PRODUTO.procod as bigint)="
                            + filtroCampo + " or (select max(procod) FROM produtoaux WHERE CAST(procodaux AS BIGINT)=" + filtroCampo + ")=cast(PRODUTO.procod as bigint) )";
                }
            }

            Connection conexao = conexaoFirebird.conectaSyspdv(form);
            ArrayList<OBJETOS.PRODUTO> produtos = new ArrayList<>();
            PreparedStatement stmt = conexao.prepareStatement(comandoSQL);
            ResultSet re = stmt.executeQuery();
            // Today's date, formatted once as dd/MM/yyyy, is stamped on every returned product.
            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy");
            String dt = sp.format(new java.util.Date());
            while (re.next()) {
                OBJETOS.PRODUTO prod = new OBJETOS.PRODUTO();
                prod.setBarras(re.getString("BARRAS"));
                prod.setCod(re.getString("PROCOD"));
                prod.setUn(re.getString("PROUNID"));
                // Prices come back with a decimal point and are stored with a comma, so "12.5"
                // becomes "12,5".
                prod.setPreco(re.getString("PROPRCVDAVAR").replace(".", ","));
                prod.setOferta(re.getString("PROPRCOFEVAR").replace(".", ","));
                prod.setDesc(re.getString("PRODES"));
                prod.setSecao(re.getString("secao"));
                prod.setData(dt);

                prod.setDtLastAlt(re.getDate("PROPRCDATALT"));
                // com o filtro de família, só os produtos da família escolhida
                if (familiasItens != null && familiasItens.values().stream().noneMatch(item -> MAIN.removeZeroAEsquerda(item.getCodProduto()).equals(prod.getCod()))) {
                    // A row is skipped when no remaining family link has a product code that,
                    // after MAIN.removeZeroAEsquerda, equals this product's code. The query casts
                    // PROCOD to bigint, so a link code "000123" matches product 123. Because this
                    // filtering happens after the 50-row limit, fewer than 50 products may come
                    // back even when more family members exist.
                    continue;
                }
                produtos.add(prod);
                // For numeric searches only the first kept row is returned, matching the FIRST 1
                // in the query.
                if (MAIN.isNumber(filtroCampo)) {
                    break;

                }
            }
            stmt.close();
            re.close();
            conexao.close();
            return produtos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Lighter search returning up to 100 products, or one for a numeric text, with code,
     * description, prices and barcode, and attaches print preferences to each product. The text is
     * split and matched the same way as in the full search, but no extra filters are applied.
     * Returns null on SQLException.
     */
    public static ArrayList<OBJETOS.PRODUTO> pesquisaProdSysPDvSomenteNomesCodValor(String filtro, IMPRESSORA form) {
        try {
            String comandoSQL = null;
            filtro = MAIN.removePronomesAcentosFiltro(filtro);
            // aspas simples duplicadas para uso seguro dentro dos literais SQL
            filtro = filtro.replace("'", "''");

            String queryAdd = "";
            if (filtro.contains(" ")) {
                String[] sp = filtro.split(" ");
                queryAdd = "";
                int cont = 0;
                for (String t : sp) {
                    cont++;
                    if (cont == 1) {
                        queryAdd += "(PRODES LIKE '%" + t + "%') ";
                    } else {
                        queryAdd += "AND (PRODES LIKE '%" + t + "%') ";
                    }

                }
                comandoSQL = "SELECT FIRST 100 PRODES,cast(PROCOD as bigint) as procod, PROPRCVDAVAR,PROPRCOFEVAR,casT( (select max(procodaux)"
                        + "from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                        + "FROM PRODUTO WHERE "
                        + queryAdd;
            } else {
                if (!MAIN.isNumber(filtro)) {

                    comandoSQL = "SELECT FIRST 100 PRODES,cast(PROCOD as bigint) as procod, PROPRCVDAVAR ,PROPRCOFEVAR,casT( (select max(procodaux)"
                            + "from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                            + "FROM PRODUTO WHERE PRODES LIKE '%" + filtro + "%' ";
                } else if (MAIN.isNumber(filtro)) {

                    comandoSQL = "SELECT FIRST 1 PRODES,cast(PROCOD as bigint) as procod, PROPRCVDAVAR,PROPRCOFEVAR ,casT( (select max(procodaux)"
                            + "from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras "
                            + "FROM PRODUTO WHERE  ( cast(PRODUTO.procod as bigint)="
                            + filtro + " or (select max(procod) FROM produtoaux WHERE CAST(procodaux AS BIGINT)=" + filtro + ")=cast(PRODUTO.procod as bigint) )";
                }
            }

            Connection conexao = conexaoFirebird.conectaSyspdv(form);
            ArrayList<OBJETOS.PRODUTO> produtos = new ArrayList<>();
            PreparedStatement stmt = conexao.prepareStatement(comandoSQL);
            ResultSet re = stmt.executeQuery();
            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy");
            String dt = sp.format(new java.util.Date());
            while (re.next()) {
                OBJETOS.PRODUTO prod = new OBJETOS.PRODUTO();
                prod.setBarras(re.getString("BARRAS"));
                prod.setCod(re.getString("PROCOD"));
                prod.setPreco(re.getString("PROPRCVDAVAR").replace(".", ","));
                prod.setOferta(re.getString("PROPRCOFEVAR").replace(".", ","));
                prod.setDesc(re.getString("PRODES"));
                prod.setData(dt);
                // Stored preferences for this product code are looked up on every row, and the
                // form's current selection is read alongside them.
                OBJETOS.PREFERENCIAS_IMPRESSAO pf = new consultasBd().pesquisaPreferencias(prod.getCod(), form);
                OBJETOS.PREFERENCIAS_IMPRESSAO pfForm = form.prefereciasSelecionadasForm();
                // With jRseguirAcima selected, every product gets the form's preferences. With
                // jRseguirIndividual selected, a product without stored preferences gets the
                // form's, and one with stored preferences has each empty field filled from the
                // form; a stored SETA of "" with the form's SETA set ends up with the form's
                // value. With neither selected, setPf is not called here.
                if (form.jRseguirAcima.isSelected()) {
                    prod.setPf(form.prefereciasSelecionadasForm());
                } else if (form.jRseguirIndividual.isSelected()) {
                    if (pf == null) {
                        pf = pfForm;
                    } else {
                        if (pf.getSETA().isEmpty()) {
                            pf.setSETA(pfForm.getSETA());
                        }
                        if (pf.getTP_ETIQUETA().isEmpty()) {
                            pf.setTP_ETIQUETA(pfForm.getTP_ETIQUETA());
                        }
                        if (pf.getPRINT_FAMILIA().isEmpty()) {
                            pf.setPRINT_FAMILIA(pfForm.getPRINT_FAMILIA());
                        }
                        if (pf.getQTDE_ETIQUETA().isEmpty()) {
                            pf.setQTDE_ETIQUETA(pfForm.getQTDE_ETIQUETA());

                        }

                    }
                    prod.setPf(pf);
                }

                produtos.add(prod);
                // A numeric filter keeps only the first row, as the query already limits it to
                // one.
                if (MAIN.isNumber(filtro)) {
                    break;

                }
            }
            stmt.close();
            re.close();
            conexao.close();
            return produtos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Returns every product whose PROPRCDATALT falls between dtIni and dtFim, with no row limit.
     * Sections whose description starts with any term in secoesIgnorar are left out, and products
     * with a zero sale price are left out when isIgnorarSemPrecos is set. Rows are sorted by
     * description and then family code, and print preferences and family name are attached to
     * each. Returns null on SQLException.
     */
    public static ArrayList<OBJETOS.PRODUTO> pesquisaProdSysPDvAlterados(String dtIni, String dtFim, String secoesIgnorar, IMPRESSORA form, boolean isIgnorarSemPrecos) {
        try {

            String addClause = "";
            ArrayList<String> secoesParams = new ArrayList<>();

            // Each ';'-separated term adds one NOT LIKE clause and one pattern with a trailing %,
            // so matching is by prefix: "FRIOS;PADARIA" excludes sections starting with FRIOS or
            // with PADARIA. A leading or doubled semicolon yields an empty term whose pattern "%"
            // excludes every row. An empty string adds no clause.
            if (secoesIgnorar.contains(";")) {
                String[] terms = secoesIgnorar.split(";");
                for (String term : terms) {
                    addClause += "AND  NOT( (SELECT MAX(SECDES) FROM SECAO WHERE PRODUTO.SECCOD=SECAO.SECCOD) LIKE ? ) ";
                    secoesParams.add(term + "%");
                }
            } else if (!secoesIgnorar.isEmpty()) {
                addClause += "AND  NOT( (SELECT MAX(SECDES) FROM SECAO WHERE PRODUTO.SECCOD=SECAO.SECCOD) LIKE ? ) ";
                secoesParams.add(secoesIgnorar + "%");
            }
            String addClause2 = "";
            if (isIgnorarSemPrecos) {
                // Only a positive sale price passes when this option is set; zero or negative
                // prices are excluded.
                addClause2 += " AND PROPRCVDAVAR>0 ";
            }

            // BETWEEN includes both bounds, and the two dates are bound as strings and cast inside
            // the SQL.
            String comandoSQL = "SELECT PRODES,cast(PROCOD as bigint) as procod, PROUNID,PROPRCVDAVAR,PROPRCOFEVAR,"
                    + "(select max(SECDES) from SECAO where produto.SECCOD=SECAO.SECCOD) as SECAO, "
                    + " (select max(procodsim) from item_similares where produto.procod=item_similares.procod) as CODFAMILIA ,"
                    + "casT( (select max(procodaux)from produtoaux where produto.procod=produtoaux.procod and proeantrib='P') AS BIGINT) as barras,PROPRCDATALT "
                    + "FROM PRODUTO WHERE ( (PROPRCDATALT BETWEEN CAST(? AS VARCHAR(50)) AND CAST(? AS VARCHAR(50)) ) )" + addClause + addClause2 + " ORDER BY PRODES ASC, CODFAMILIA";

            Connection conexao = conexaoFirebird.conectaSyspdv(form);
            ArrayList<OBJETOS.PRODUTO> produtos = new ArrayList<>();
            PreparedStatement stmt = conexao.prepareStatement(comandoSQL);
            stmt.setString(1, dtIni);
            stmt.setString(2, dtFim);
            // Placeholders 1 and 2 are the dates, so the section patterns start at index 3 and
            // must be bound in the same order as their clauses were appended to addClause.
            int indiceParam = 3;
            for (String secaoParam : secoesParams) {
                stmt.setString(indiceParam++, secaoParam);
            }
            ResultSet re = stmt.executeQuery();
            SimpleDateFormat sp = new SimpleDateFormat("dd/MM/yyyy");
            String dt = sp.format(new java.util.Date());
            while (re.next()) {
                OBJETOS.PRODUTO prod = new OBJETOS.PRODUTO();
                prod.setBarras(re.getString("BARRAS"));
                prod.setCod(re.getString("PROCOD"));
                prod.setUn(re.getString("PROUNID"));
                prod.setPreco(re.getString("PROPRCVDAVAR").replace(".", ","));
                prod.setOferta(re.getString("PROPRCOFEVAR"));
                prod.setDesc(re.getString("PRODES"));
                prod.setCodFamilia(re.getString("CODFAMILIA"));
                prod.setData(dt);
                prod.setDtLastAlt(re.getDate("PROPRCDATALT"));
                prod.setSecao(re.getString("SECAO"));
                // Preferences are resolved exactly as in the lighter search: the form-wide option
                // copies the form's choice, and the per-product option fills empty stored fields
                // from the form.
                OBJETOS.PREFERENCIAS_IMPRESSAO pf = new consultasBd().pesquisaPreferencias(prod.getCod(), form);
                OBJETOS.PREFERENCIAS_IMPRESSAO pfForm = form.prefereciasSelecionadasForm();
                if (form.jRseguirAcima.isSelected()) {
                    prod.setPf(form.prefereciasSelecionadasForm());
                } else if (form.jRseguirIndividual.isSelected()) {
                    if (pf == null) {
                        pf = pfForm;
                    } else {
                        if (pf.getSETA().isEmpty()) {
                            pf.setSETA(pfForm.getSETA());
                        }
                        if (pf.getTP_ETIQUETA().isEmpty()) {
                            pf.setTP_ETIQUETA(pfForm.getTP_ETIQUETA());
                        }
                        if (pf.getPRINT_FAMILIA().isEmpty()) {
                            pf.setPRINT_FAMILIA(pfForm.getPRINT_FAMILIA());
                        }
                        if (pf.getQTDE_ETIQUETA().isEmpty()) {
                            pf.setQTDE_ETIQUETA(pfForm.getQTDE_ETIQUETA());

                        }

                    }
                    prod.setPf(pf);
                }
                // When the resolved preference PRINT_FAMILIA is "sim" in any letter case, the
                // family name is read from MAIN.familias by product code. A product missing from
                // that map gets an empty family name rather than null.
                if (prod.getPf().getPRINT_FAMILIA().equalsIgnoreCase("sim")) {
                    FAMILIA fam = MAIN.familias.get(prod.getCod());
                    String famDes = "";
                    if (fam != null) {
                        famDes = fam.getDescFamilia();
                    }
                    prod.setFamilia(famDes);
                }

                produtos.add(prod);

            }

            stmt.close();
            re.close();
            conexao.close();
            return produtos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Returns the description of the family with the given code, reading only the first matching
     * row. Both a missing family and a null description give "", while an SQLException gives null.
     */
    public static String pesquisaFamiliaProd(String codFamProd, IMPRESSORA form) {
        try {

            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select SIMILARESDES from SIMILARES where PROCODSIM=?";
            PreparedStatement stmt = c.prepareStatement(sql);
            stmt.setString(1, codFamProd);
            ResultSet rs = stmt.executeQuery();
            String familia = null;
            if (rs.next()) {
                familia = rs.getString("SIMILARESDES");
            }

            if (familia == null) {
                stmt.close();
                rs.close();
                c.close();
                return "";
            }

            stmt.close();
            rs.close();
            c.close();
            return familia;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Loads every product-to-family link keyed by trimmed product code. A product listed under
     * several families keeps only the link read last, since put replaces the earlier entry.
     * Returns null on SQLException.
     */
    public static HashMap<String, ITEM_FAMILIA> pesquisaItemFamilia(IMPRESSORA form) {
        try {
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select *from ITEM_SIMILARES  ";
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            HashMap<String, ITEM_FAMILIA> itensFamilias = new HashMap<>();
            while (rs.next()) {
                ITEM_FAMILIA item_familia = new ITEM_FAMILIA();
                item_familia.setCodFamilia(rs.getString("PROCODSIM"));
                item_familia.setCodProduto(rs.getString("PROCOD").trim());
                itensFamilias.put(item_familia.getCodProduto(), item_familia);
            }
            stmt.close();
            rs.close();
            c.close();

            return itensFamilias;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Lists every section sorted by description, or only the one whose code equals the filter
     * after MAIN.removeLetras. The filtered query has no ORDER BY, and descriptions are trimmed
     * before they are stored.
     */
    public static ArrayList<OBJETOS.SECAO> pesquisaSecoes(IMPRESSORA form, String codSecFiltro) {
        try {
            codSecFiltro = MAIN.removeLetras(codSecFiltro);
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select *from SECAO order by secdes asc ";
            if (!codSecFiltro.isEmpty()) {
                sql = "select *from SECAO where SECCOD=" + codSecFiltro;
            }
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<SECAO> secoes = new ArrayList<>();
            while (rs.next()) {
                SECAO secao = new SECAO();
                secao.setCodSecao(rs.getString("SECCOD"));
                secao.setDescSecao(rs.getString("SECDES").trim());
                secoes.add(secao);
            }
            stmt.close();
            rs.close();
            c.close();
            return secoes;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Lists the groups of one section sorted by description, or the single group matching the
     * filter code inside that section. Both codes pass through MAIN.removeLetras before they are
     * concatenated into the SQL.
     */
    public static ArrayList<OBJETOS.GRUPO> pesquisaGrupos(IMPRESSORA form, String codSecao, String codGrpFiltro) {
        try {
            codSecao = MAIN.removeLetras(codSecao);
            codGrpFiltro = MAIN.removeLetras(codGrpFiltro);
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select *from GRUPO where SECCOD=" + codSecao + " order by GRPDES asc";
            if (!codGrpFiltro.isEmpty()) {
                sql = "select *from GRUPO where SECCOD=" + codSecao + " and GRPCOD=" + codGrpFiltro;
            }

            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<GRUPO> grupos = new ArrayList<>();
            while (rs.next()) {
                GRUPO grupo = new GRUPO();
                grupo.setCodSecao(rs.getString("SECCOD"));
                grupo.setCodGrupo(rs.getString("GRPCOD"));
                grupo.setGrupoDesc(rs.getString("GRPDES").trim());
                grupos.add(grupo);

            }
            stmt.close();
            rs.close();
            c.close();
            return grupos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Same pattern one level down: subgroups of a section and group, all of them sorted, or the
     * one whose code matches the filter.
     */
    public static ArrayList<OBJETOS.SUBGRUPO> pesquisaSubgrupos(IMPRESSORA form, String codSecao, String codGrupo, String codSgrFiltro) {
        try {
            codSecao = MAIN.removeLetras(codSecao);
            codGrupo = MAIN.removeLetras(codGrupo);
            codSgrFiltro = MAIN.removeLetras(codSgrFiltro);
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select *from SUBGRUPO where SECCOD=" + codSecao + " and GRPCOD=" + codGrupo + " order by SGRDES asc";
            if (!codSgrFiltro.isEmpty()) {
                sql = "select *from SUBGRUPO where SECCOD=" + codSecao + " and GRPCOD=" + codGrupo + " and SGRCOD=" + codSgrFiltro;
            }
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<SUBGRUPO> subgrupos = new ArrayList<>();
            while (rs.next()) {
                SUBGRUPO subgrupo = new SUBGRUPO();
                subgrupo.setCodSecao(rs.getString("SECCOD"));
                subgrupo.setCodGrupo(rs.getString("GRPCOD"));
                subgrupo.setCodSubgrupo(rs.getString("SGRCOD"));
                subgrupo.setDescSubgrupo(rs.getString("SGRDES").trim());
                subgrupos.add(subgrupo);
            }
            stmt.close();
            rs.close();
            c.close();
            return subgrupos;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Lists all brands sorted by description, or the single brand whose code matches the filter
     * after MAIN.removeLetras.
     */
    public static ArrayList<MARCA> pesquisaMarcas(IMPRESSORA form, String codMarcaFiltro) {
        try {
            codMarcaFiltro = MAIN.removeLetras(codMarcaFiltro);
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select*from MARCA order by MAR_DESCRICAO asc";

            if (!codMarcaFiltro.isEmpty()) {
                sql = "select*from MARCA where MAR_CODIGO=" + codMarcaFiltro;
            }
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<MARCA> marcas = new ArrayList<>();
            while (rs.next()) {
                MARCA marca = new MARCA();
                marca.setMarCod(rs.getString("MAR_CODIGO"));
                marca.setMarDesc(rs.getString("MAR_DESCRICAO").trim());
                marcas.add(marca);

            }
            stmt.close();
            rs.close();
            c.close();
            return marcas;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Lists all families from SIMILARES sorted by description, or the one whose PROCODSIM matches
     * the filter.
     */
    public static ArrayList<FAMILIA> pesquisaFamilias(IMPRESSORA form, String codFamiliaFiltro) {
        try {
            codFamiliaFiltro = MAIN.removeLetras(codFamiliaFiltro);
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = "select*from SIMILARES order by SIMILARESDES asc";

            if (!codFamiliaFiltro.isEmpty()) {
                sql = "select*from SIMILARES where PROCODSIM=" + codFamiliaFiltro;
            }
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            ArrayList<FAMILIA> familias = new ArrayList<>();
            while (rs.next()) {
                FAMILIA familia = new FAMILIA();
                familia.setCodFamilia(rs.getString("PROCODSIM"));
                familia.setDescFamilia(rs.getString("SIMILARESDES").trim());
                familias.add(familia);

            }
            stmt.close();
            rs.close();
            c.close();
            return familias;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Builds a map from product code to FAMILIA. The code is cast to bigint, so it has no leading
     * zeros, and it goes into setCodigo while setCodFamilia is left unset. The description is
     * upper-cased. A product listed in several families keeps the last row read. This keying
     * matches the lookup by product code done in the changed-products search.
     */
    public static Map<String, FAMILIA> pesquisaFamiliasMapNomes(IMPRESSORA form) {
        try {
            Connection c = conexaoFirebird.conectaSyspdv(form);
            String sql = " SELECT\n"
                    + "iss.procodsim,\n"
                    + "cast(iss.procod as bigint) as codigo,\n"
                    + "upper( (select max(similares.similaresdes) from similares where similares.procodsim=iss.procodsim )  ) as descricao\n"
                    + "from\n"
                    + " item_similares iss\n";

            Map<String, FAMILIA> familias = new HashMap<>();
            PreparedStatement stmt = c.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                FAMILIA familia = new FAMILIA();
                familia.setCodigo(rs.getString("codigo"));
                familia.setDescFamilia(rs.getString("descricao"));
                familias.put(familia.getCodigo(), familia);

            }
            stmt.close();
            rs.close();
            c.close();
            return familias;

        } catch (SQLException ex) {
            Logger.getLogger(consultasBd.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public void alteraRegistro(OBJETOS.PRODUTO etiqueta) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {

        String comandoSQL = "UPDATE CADASTRO_CLIENTES SET NOME=?,TEL1=?,TEL2=?,TEL3=?,DT_ULT_ALT=?,RUA=?,NUMERO=?,CEP=?,CIDADE=?,BAIRRO=?,UF=?,P_REFERENCIA=?,CPF=?,APELIDO=?,COMPLEMENTO=? WHERE ID_CLIENTE=?";
        PreparedStatement stmt = con.prepareStatement(comandoSQL);

        stmt.execute();
        stmt.close();
        con.close();

    }

    /**
     * Deletes the row whose ID_CLIENTE equals id through the shared con, which is closed
     * afterwards. Unlike the static methods, SQL errors here are thrown to the caller instead of
     * logged.
     */
    public void excluiRegistro(String id) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {

        String comandoSQL = "DELETE FROM CADASTRO_CLIENTES WHERE ID_CLIENTE=?";
        PreparedStatement stmt = con.prepareStatement(comandoSQL);
        stmt.setString(1, id);
        stmt.execute();
        System.out.println("Ecluido com sucesso!");
        stmt.close();
        con.close();

    }

    /**
     * Writes a fixed-width text file with one line per product flagged for the scale (proenvbal =
     * 'S'). Products in a section whose name contains INATIVADO are left out, and so are products
     * whose bigint code has more than 6 digits. A success dialog is shown at the end; without a
     * connection only a console message is printed. IO and SQL errors are logged, and no dialog is
     * shown.
     */
    public static void gerarArquivoBalancaMGV6(IMPRESSORA form) {
        try {
            Connection conexao = conexaoFirebird.conectaSyspdv(form);
            if (conexao != null) {
                // The folder and file name come from static fields on IMPRESSORA and are joined
                // with a backslash, and ".TXT" is appended.
                File arquivo = new File(IMPRESSORA.PASTA_ARQUIVO_BALANCA + "\\" + IMPRESSORA.NOME_ARQUIVO_BALANCA + ".TXT");

                if (!arquivo.getParentFile().exists()) {
                    arquivo.getParentFile().mkdirs();
                }

                if (!arquivo.exists()) {
                    arquivo.createNewFile();
                }

                // FileWriter is opened without the append flag, so each run replaces the file's
                // previous contents.
                FileWriter fw = new FileWriter(arquivo, Charset.forName("UTF-8"));
                BufferedWriter bw = new BufferedWriter(fw);

                // Prices are multiplied by 100, cast to an integer and padded to 6 digits, so
                // 12.50 becomes "001250". The code is padded to 6 digits and the validity to 3.
                // The char_length < 7 test keeps only codes that fit the 6-digit field, and a
                // product without a recipe gets '' through coalesce.
                String comandoSQL = "SELECT LPAD( cast(p.PROVLD as bigint),3,'0') as VALIDADE, LPAD( CAST (P.proprcvdavar*100 AS BIGINT),6,'0') AS PRECO, "
                        + "LPAD( CAST (P.proprcofevar*100 AS BIGINT),6,'0') AS OFERTA, LPAD(CAST(P.PROCOD AS BIGINT),6,'0') AS COD, "
                        + " TRIM(P.prodesrdz) AS DESC,"
                        + " TRIM( P.PROPESVAR) AS PRODUTO_TIPO, "
                        + "coalesce(   CAST( (SELECT MAX(RECTEXTO) FROM RECEITA WHERE RECEITA.PROCOD=P.PROCOD ) AS VARCHAR(250) ),'' ) AS RECEITA "
                        + " FROM PRODUTO P WHERE NOT ( (SELECT max(secao.secdes) from secao where secao.seccod=P.seccod) like '%INATIVADO%'  ) "
                        + "AND P.proenvbal ='S' "
                        + "and char_length ( cast( p.procod as bigint)  )<7";

                PreparedStatement stmt = conexao.prepareStatement(comandoSQL);
                ResultSet re = stmt.executeQuery();

                // String.format of an empty string with width 25 or 50 gives a run of spaces, used
                // for the blank fields of each line.
                String string25carac = String.format("%-25S", "");
                String string50carac = String.format("%-50S", "");

                while (re.next()) {
                    String departamento = "01";
                    String tipo_etiqueta = "03";
                    // Each S or P in the type column becomes "0" and each N becomes "1"; any other
                    // character passes through unchanged, which would change the line width.
                    String tipo_produto = re.getString("PRODUTO_TIPO").replace("S", "0").replace("P", "0").replace("N", "1");
                    String cod_produto = re.getString("COD");
                    String preco = re.getString("PRECO");
                    // Read as a number, so a positive promotional price loses its leading zeros
                    // and is padded back to 6 digits before it replaces the regular price;
                    // "000899" becomes 899 and then "000899" again.
                    long precoOferta = re.getLong("OFERTA");
                    String validade = re.getString("VALIDADE");
                    String textoDesc = re.getString("DESC");
                    String descricao = "";

                    if (precoOferta > 0) {
                        preco = MAIN.completeToLeft(String.valueOf(precoOferta), '0', 6);
                    }

                    // The description is fitted to exactly 25 characters: a 10-character text gets
                    // 15 trailing spaces, and a 30-character text is cut to its first 25.
                    if (textoDesc.length() < 25) {
                        descricao = String.format("%-25s", textoDesc);
                    } else if (textoDesc.length() >= 25) {
                        descricao = textoDesc.substring(0, 25);
                    }

                    // Line breaks in the recipe become spaces so each product stays on one line,
                    // and the text is then fitted to exactly 50 characters the same way.
                    String stringReceita = re.getString("RECEITA").replace("\r", " ").replace("\n", " ");
                    String receita = "";
                    if (stringReceita.length() < 50) {
                        receita = String.format("%-50s", stringReceita);
                    } else if (stringReceita.length() >= 50) {
                        receita = stringReceita.substring(0, 50);
                    }
                    String cod_fornecedor = "0000";

                    // linha de largura fixa no layout do arquivo de itens MGV6
                    String linha_arquivo = departamento
                            + tipo_etiqueta
                            + tipo_produto
                            + cod_produto
                            + preco
                            + validade
                            + descricao
                            + string25carac
                            + receita
                            + string50carac
                            + string50carac
                            + string50carac
                            + string50carac;

                    // With a one-character type the line is 2+2+1+6+6+3+25+25+50+200 = 320
                    // characters. A write error is logged for that product only, and the loop goes
                    // on with the next row.
                    try {
                        bw.append(linha_arquivo);
                        bw.newLine();

                    } catch (IOException ex) {
                        Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }
                // Printed after the loop finishes, even when some lines failed to write.
                System.out.println("Arquivo " + IMPRESSORA.NOME_ARQUIVO_BALANCA + " criado com sucesso!");

                // Closing the BufferedWriter flushes the buffered lines to disk; until then the
                // file may be incomplete.
                bw.close();
                fw.close();
                stmt.close();
                re.close();
                conexao.close();
                javax.swing.JOptionPane.showMessageDialog(form, "ARQUIVO CRIADO COM SUCESSO!");

            } else {
                System.out.println("Sem conexão para gerar o arquivo de balança!");
            }

        } catch (IOException | SQLException ex) {
            Logger.getLogger(consultasProdutos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

}
