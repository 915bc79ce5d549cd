/*
 * Holds one product's data as plain fields: text values, supplier and invoice amounts as boxed
 * Doubles, java.sql.Date dates, two Images and a PREFERENCIAS_IMPRESSAO. No field is computed from
 * another. Text getters from getDesc to getCodFamilia return "" for null without storing it, while
 * getIdApp writes "" back into its field. OFERTA is reached through two accessor pairs that differ
 * in how they treat null. getPf creates a default preferences object on first use and keeps it.
 */
package OBJETOS;

import java.awt.Image;
import java.sql.Date;

public class PRODUTO {

    /**
     * Quantities, prices and stock are kept as Strings; nothing here parses or formats them, so
     * preco holds exactly the text a caller set.
     */
    String idApp;
    String qtde;
    boolean impresso;
    String desc;
    String cod;
    String barras;
    String preco;
    /**
     * Shared by getOFERTA/setOFERTA and getOferta/setOferta; only setOferta replaces null with
     * "0".
     */
    String OFERTA;
    String data;
    String familia;
    String un;
    String secao;
    String grupo;
    String ACT_BALANCA;
    String codFamilia;
    /**
     * All three date fields are java.sql.Date, so callers must pass that type, not a plain
     * java.util.Date.
     */
    Date dtLastAlt;
    String estoque;
    String codAssociados;
    String MARCA;
    String ATIVO_SITE;
    Image SETACIMA;
    Image SETABAXO;
    String PRODUTO;
    /**
     * Primitive codes and idCusto default to 0 and booleans to false, so an unset value cannot be
     * told apart from a real 0 or false.
     */
    int COD_LOJA;
    int COD_FORNECEDOR;
    String FORNECEDOR;
    String N_NOTA;
    Date ENTRADA;
    Date EMISSAO;
    /**
     * These Doubles are boxed and start as null; unboxing a getter's result in arithmetic throws
     * NullPointerException until the matching setter has run.
     */
    Double QTDE_POR_VOLUME;
    Double QTDE_VOLUME;
    Double VALOR_VOLUME;
    Double VALOR_TOTAL;
    Double UNITARIO;
    long idCusto;
    int COD_OPER;
    boolean SINC_NUVEM;
    PREFERENCIAS_IMPRESSAO pf;

    public long getIdCusto() {
        return idCusto;
    }

    public void setIdCusto(long idCusto) {
        this.idCusto = idCusto;
    }

    /**
     * Null passes through this pair unchanged, unlike setOferta below.
     */
    public String getOFERTA() {
        return OFERTA;
    }

    public void setOFERTA(String OFERTA) {
        this.OFERTA = OFERTA;
    }

    public String getPRODUTO() {
        return PRODUTO;
    }

    public void setPRODUTO(String PRODUTO) {
        this.PRODUTO = PRODUTO;
    }

    public int getCOD_LOJA() {
        return COD_LOJA;
    }

    public void setCOD_LOJA(int COD_LOJA) {
        this.COD_LOJA = COD_LOJA;
    }

    public int getCOD_FORNECEDOR() {
        return COD_FORNECEDOR;
    }

    public void setCOD_FORNECEDOR(int COD_FORNECEDOR) {
        this.COD_FORNECEDOR = COD_FORNECEDOR;
    }

    public String getFORNECEDOR() {
        return FORNECEDOR;
    }

    public void setFORNECEDOR(String FORNECEDOR) {
        this.FORNECEDOR = FORNECEDOR;
    }

    public String getN_NOTA() {
        return N_NOTA;
    }

    public void setN_NOTA(String N_NOTA) {
        this.N_NOTA = N_NOTA;
    }

    public Date getENTRADA() {
        return ENTRADA;
    }

    public void setENTRADA(Date ENTRADA) {
        this.ENTRADA = ENTRADA;
    }

    public Date getEMISSAO() {
        return EMISSAO;
    }

    public void setEMISSAO(Date EMISSAO) {
        this.EMISSAO = EMISSAO;
    }

    public Double getQTDE_POR_VOLUME() {
        return QTDE_POR_VOLUME;
    }

    public void setQTDE_POR_VOLUME(Double QTDE_POR_VOLUME) {
        this.QTDE_POR_VOLUME = QTDE_POR_VOLUME;
    }

    public Double getQTDE_VOLUME() {
        return QTDE_VOLUME;
    }

    public void setQTDE_VOLUME(Double QTDE_VOLUME) {
        this.QTDE_VOLUME = QTDE_VOLUME;
    }

    public Double getVALOR_VOLUME() {
        return VALOR_VOLUME;
    }

    public void setVALOR_VOLUME(Double VALOR_VOLUME) {
        this.VALOR_VOLUME = VALOR_VOLUME;
    }

    public Double getVALOR_TOTAL() {
        return VALOR_TOTAL;
    }

    public void setVALOR_TOTAL(Double VALOR_TOTAL) {
        this.VALOR_TOTAL = VALOR_TOTAL;
    }

    public Double getUNITARIO() {
        return UNITARIO;
    }

    public void setUNITARIO(Double UNITARIO) {
        this.UNITARIO = UNITARIO;
    }

    public int getCOD_OPER() {
        return COD_OPER;
    }

    public void setCOD_OPER(int COD_OPER) {
        this.COD_OPER = COD_OPER;
    }

    public boolean isSINC_NUVEM() {
        return SINC_NUVEM;
    }

    public void setSINC_NUVEM(boolean SINC_NUVEM) {
        this.SINC_NUVEM = SINC_NUVEM;
    }

    public String getATIVO_SITE() {
        return ATIVO_SITE;
    }

    public void setATIVO_SITE(String ATIVO_SITE) {
        this.ATIVO_SITE = ATIVO_SITE;
    }

    public String getOferta() {
        return OFERTA;
    }

    /**
     * Example: setOferta(null) makes getOFERTA() return "0", while setOFERTA(null) makes
     * getOferta() return null.
     */
    public void setOferta(String oferta) {
        if (oferta == null) {
            oferta = "0";
        }
        this.OFERTA = oferta;
    }

    public String getMARCA() {
        return MARCA;
    }

    public void setMARCA(String MARCA) {
        this.MARCA = MARCA;
    }

    public String getCodAssociados() {
        return codAssociados;
    }

    public void setCodAssociados(String codAssociados) {
        this.codAssociados = codAssociados;
    }

    public String getEstoque() {
        return estoque;
    }

    public void setEstoque(String estoque) {
        this.estoque = estoque;
    }

    public String getACT_BALANCA() {
        return ACT_BALANCA;
    }

    public void setACT_BALANCA(String ACT_BALANCA) {
        this.ACT_BALANCA = ACT_BALANCA;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    /**
     * Starts false; only setImpresso changes it.
     */
    public boolean isImpresso() {
        return impresso;
    }

    public void setImpresso(boolean impresso) {
        this.impresso = impresso;
    }

    public String getQtde() {
        return qtde;
    }

    public void setQtde(String qtde) {
        this.qtde = qtde;
    }

    /**
     * Unlike getDesc and the other text getters, this writes "" back into idApp, so the field
     * itself stops being null.
     */
    public String getIdApp() {
        if (idApp == null) {
            idApp = "";
        }
        return idApp;
    }

    public void setIdApp(String id) {
        this.idApp = id;
    }

    public Image getSETACIMA() {
        return SETACIMA;
    }

    public void setSETACIMA(Image SETACIMA) {
        this.SETACIMA = SETACIMA;
    }

    public Image getSETABAXO() {
        return SETABAXO;
    }

    public void setSETABAXO(Image SETABAXO) {
        this.SETABAXO = SETABAXO;
    }

    public Date getDtLastAlt() {
        return dtLastAlt;
    }

    public void setDtLastAlt(Date dtLastAlt) {
        this.dtLastAlt = dtLastAlt;
    }

    /**
     * The default instance is created once and kept, so repeated calls return the same object and
     * changes made through it persist. After setPf(null), the next call creates a fresh one.
     */
    public PREFERENCIAS_IMPRESSAO getPf() {
        if (pf == null) {
            pf = new PREFERENCIAS_IMPRESSAO();
        }
        return pf;
    }

    public void setPf(PREFERENCIAS_IMPRESSAO pf) {
        this.pf = pf;
    }

    /**
     * Returns "" for null but leaves desc null; getCod, getBarras, getPreco, getData, getFamilia,
     * getUn, getSecao and getCodFamilia follow the same rule.
     */
    public String getDesc() {
        if (desc == null) {
            return "";
        }
        return desc;
    }

    public void setDesc(String des) {
        this.desc = des;
    }

    public String getCod() {
        if (cod == null) {
            return "";
        }
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getBarras() {
        if (barras == null) {
            return "";
        }
        return barras;
    }

    public void setBarras(String barras) {
        this.barras = barras;
    }

    public String getPreco() {
        if (preco == null) {
            return "";
        }
        return preco;
    }

    public void setPreco(String preco) {
        this.preco = preco;
    }

    public String getData() {
        if (data == null) {
            return "";
        }
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFamilia() {
        if (familia == null) {
            return "";
        }
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getUn() {
        if (un == null) {
            return "";
        }
        return un;
    }

    public void setUn(String un) {
        this.un = un;
    }

    public String getSecao() {
        if (secao == null) {
            return "";
        }
        return secao;
    }

    public void setSecao(String secao) {
        this.secao = secao;
    }

    public String getCodFamilia() {
        if (codFamilia == null) {
            return "";
        }
        return codFamilia;
    }

    public void setCodFamilia(String codFamilia) {
        this.codFamilia = codFamilia;
    }

}
