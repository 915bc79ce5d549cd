/*
 * Holds one item record in mutable package-private fields, each with a public getter and setter
 * that only store and return the value; there is no constructor, validation or derived value. Most
 * *_CODIGO fields have an ITN_UTILIZA_ int field with the same code prefix. The class never reads
 * one of these to decide the other, so changing a code leaves its ITN_UTILIZA_ companion as it
 * was. Numbers start at 0, and the Strings and the Timestamp start at null, until they are set.
 */
package OBJETOS;

import java.sql.Timestamp;

/**
 * Inherits Object's equals and hashCode, so two items with identical fields compare unequal and
 * act as different keys in hash-based collections.
 */
public class ITEM_MGV6 {

    /**
     * ITN_CODIGO is an int, so a code written as text with leading zeros, such as "0042", is held
     * as 42, and the getter cannot give the zeros back.
     */
    int       ITN_CODIGO;
    int       ITN_TIPO;
    /**
     * Both prices are doubles, so decimal amounts are binary approximations; for example 0.1 + 0.2
     * gives 0.30000000000000004, and any rounding is left to the caller.
     */
    double    ITN_PRECO;
    double    ITN_PROMOCAO;
    /**
     * DPT_CODIGO is the only code here with no ITN_UTILIZA_ partner field.
     */
    int       DPT_CODIGO;          
    /**
     * ITN_DESCRITIVO and ITN_DESCRITIVO_EXTRA are separate fields; setting one never fills the
     * other, and neither is trimmed or limited in length.
     */
    String    ITN_DESCRITIVO;    
    /**
     * Two separate ints; the setters neither compare them nor reject negative values.
     */
    int       ITN_VALIDADE_BALANCA;
    int       ITN_VALIDADE;
    int       IET_CODIGO;
    int       IMG_CODIGO;
    int       ITN_IMP_EMBALAGEM;
    int       ITN_IMP_VALIDADE;
    int       TAR_CODIGO;
    /**
     * ITN_LOTE, ITN_EAN and ITN_VS_PRECO_IU are Strings kept exactly as given, so leading zeros
     * and spaces survive and null is accepted.
     */
    String    ITN_LOTE;
    int       FRN_CODIGO;      
    String    ITN_EAN;
    String    ITN_VS_PRECO_IU;
    int       SOM_CODIGO;
    int       FRC_CODIGO;
    int       CNS_CODIGO;
    int       CE1_CODIGO;
    int       CE2_CODIGO;
    /**
     * Has the same name and type as the IN_CODIGO field of INFO_NUTRI_MGV6, but this class holds
     * only the int, not a reference to such an object.
     */
    int       IN_CODIGO;   
    String    ITN_CODIGO_ESPECIAL;
    /**
     * The ITN_UTILIZA_ fields are plain ints with no range check, so any int value is stored as
     * given.
     */
    int       ITN_UTILIZA_IET_CODIGO;
    int       ITN_UTILIZA_IMG_CODIGO;
    int       ITN_UTILIZA_TAR_CODIGO;
    int       ITN_UTILIZA_FRN_CODIGO;
    int       ITN_UTILIZA_SOM_CODIGO;
    int       ITN_UTILIZA_FRC_CODIGO;
    int       ITN_UTILIZA_CNS_CODIGO;
    int       ITN_UTILIZA_CE1_CODIGO;
    int       ITN_UTILIZA_CE2_CODIGO;
    int       ITN_UTILIZA_IN_CODIGO;
    /**
     * The class keeps whatever date, time and nanosecond value the caller's Timestamp carries;
     * nothing is truncated.
     */
    Timestamp ITN_DATA;
    /**
     * PGL_CODIGO and its ITN_UTILIZA_ partner are declared apart from the other code pairs;
     * declaration order has no effect on behaviour.
     */
    int       PGL_CODIGO;
    int       ITN_UTILIZA_PGL_CODIGO;
    String    ITN_DESCRITIVO_EXTRA;
    /**
     * The CE3, CE4 and MID codes follow the same pattern, with their ITN_UTILIZA_ partners listed
     * right after them.
     */
    int       CE3_CODIGO;
    int       CE4_CODIGO;
    int       MID_CODIGO;
    int       ITN_UTILIZA_CE3_CODIGO;
    int       ITN_UTILIZA_CE4_CODIGO;
    int       ITN_UTILIZA_MID_CODIGO;
    /**
     * These three ints are independent of one another and of the codes above; the class sets none
     * of them itself.
     */
    int       ITN_ATIVO;
    int       ITN_SOLICITA_FORN_BAL;
    int       ITN_SOLICITA_TARA_OPERACAO;
    /**
     * The last two String fields differ only by the trailing 2 in their names; each has its own
     * accessor pair, and the class never combines them.
     */
    String ITN_INFO_PLU;
    String ITN_INFO_PLU2;

    public int getITN_CODIGO() {
        return ITN_CODIGO;
    }

    /**
     * Overwrites the code with no uniqueness check, so two ITEM_MGV6 objects may hold the same
     * ITN_CODIGO.
     */
    public void setITN_CODIGO(int ITN_CODIGO) {
        this.ITN_CODIGO = ITN_CODIGO;
    }

    public int getITN_TIPO() {
        return ITN_TIPO;
    }

    public void setITN_TIPO(int ITN_TIPO) {
        this.ITN_TIPO = ITN_TIPO;
    }

    public double getITN_PRECO() {
        return ITN_PRECO;
    }

    public void setITN_PRECO(double ITN_PRECO) {
        this.ITN_PRECO = ITN_PRECO;
    }

    public double getITN_PROMOCAO() {
        return ITN_PROMOCAO;
    }

    public void setITN_PROMOCAO(double ITN_PROMOCAO) {
        this.ITN_PROMOCAO = ITN_PROMOCAO;
    }

    public int getDPT_CODIGO() {
        return DPT_CODIGO;
    }

    public void setDPT_CODIGO(int DPT_CODIGO) {
        this.DPT_CODIGO = DPT_CODIGO;
    }

    public String getITN_DESCRITIVO() {
        return ITN_DESCRITIVO;
    }

    public void setITN_DESCRITIVO(String ITN_DESCRITIVO) {
        this.ITN_DESCRITIVO = ITN_DESCRITIVO;
    }

    public int getITN_VALIDADE_BALANCA() {
        return ITN_VALIDADE_BALANCA;
    }

    public void setITN_VALIDADE_BALANCA(int ITN_VALIDADE_BALANCA) {
        this.ITN_VALIDADE_BALANCA = ITN_VALIDADE_BALANCA;
    }

    public int getITN_VALIDADE() {
        return ITN_VALIDADE;
    }

    public void setITN_VALIDADE(int ITN_VALIDADE) {
        this.ITN_VALIDADE = ITN_VALIDADE;
    }

    public int getIET_CODIGO() {
        return IET_CODIGO;
    }

    public void setIET_CODIGO(int IET_CODIGO) {
        this.IET_CODIGO = IET_CODIGO;
    }

    public int getIMG_CODIGO() {
        return IMG_CODIGO;
    }

    public void setIMG_CODIGO(int IMG_CODIGO) {
        this.IMG_CODIGO = IMG_CODIGO;
    }

    public int getITN_IMP_EMBALAGEM() {
        return ITN_IMP_EMBALAGEM;
    }

    public void setITN_IMP_EMBALAGEM(int ITN_IMP_EMBALAGEM) {
        this.ITN_IMP_EMBALAGEM = ITN_IMP_EMBALAGEM;
    }

    public int getITN_IMP_VALIDADE() {
        return ITN_IMP_VALIDADE;
    }

    public void setITN_IMP_VALIDADE(int ITN_IMP_VALIDADE) {
        this.ITN_IMP_VALIDADE = ITN_IMP_VALIDADE;
    }

    public int getTAR_CODIGO() {
        return TAR_CODIGO;
    }

    public void setTAR_CODIGO(int TAR_CODIGO) {
        this.TAR_CODIGO = TAR_CODIGO;
    }

    public String getITN_LOTE() {
        return ITN_LOTE;
    }

    public void setITN_LOTE(String ITN_LOTE) {
        this.ITN_LOTE = ITN_LOTE;
    }

    public int getFRN_CODIGO() {
        return FRN_CODIGO;
    }

    public void setFRN_CODIGO(int FRN_CODIGO) {
        this.FRN_CODIGO = FRN_CODIGO;
    }

    public String getITN_EAN() {
        return ITN_EAN;
    }

    public void setITN_EAN(String ITN_EAN) {
        this.ITN_EAN = ITN_EAN;
    }

    public String getITN_VS_PRECO_IU() {
        return ITN_VS_PRECO_IU;
    }

    public void setITN_VS_PRECO_IU(String ITN_VS_PRECO_IU) {
        this.ITN_VS_PRECO_IU = ITN_VS_PRECO_IU;
    }

    public int getSOM_CODIGO() {
        return SOM_CODIGO;
    }

    public void setSOM_CODIGO(int SOM_CODIGO) {
        this.SOM_CODIGO = SOM_CODIGO;
    }

    public int getFRC_CODIGO() {
        return FRC_CODIGO;
    }

    public void setFRC_CODIGO(int FRC_CODIGO) {
        this.FRC_CODIGO = FRC_CODIGO;
    }

    public int getCNS_CODIGO() {
        return CNS_CODIGO;
    }

    public void setCNS_CODIGO(int CNS_CODIGO) {
        this.CNS_CODIGO = CNS_CODIGO;
    }

    public int getCE1_CODIGO() {
        return CE1_CODIGO;
    }

    public void setCE1_CODIGO(int CE1_CODIGO) {
        this.CE1_CODIGO = CE1_CODIGO;
    }

    public int getCE2_CODIGO() {
        return CE2_CODIGO;
    }

    public void setCE2_CODIGO(int CE2_CODIGO) {
        this.CE2_CODIGO = CE2_CODIGO;
    }

    public int getIN_CODIGO() {
        return IN_CODIGO;
    }

    public void setIN_CODIGO(int IN_CODIGO) {
        this.IN_CODIGO = IN_CODIGO;
    }

    public String getITN_CODIGO_ESPECIAL() {
        return ITN_CODIGO_ESPECIAL;
    }

    public void setITN_CODIGO_ESPECIAL(String ITN_CODIGO_ESPECIAL) {
        this.ITN_CODIGO_ESPECIAL = ITN_CODIGO_ESPECIAL;
    }

    /**
     * Each ITN_UTILIZA_ accessor pair below touches only its own field; changing an ITN_UTILIZA_
     * value does not clear or reset the matching code.
     */
    public int getITN_UTILIZA_IET_CODIGO() {
        return ITN_UTILIZA_IET_CODIGO;
    }

    public void setITN_UTILIZA_IET_CODIGO(int ITN_UTILIZA_IET_CODIGO) {
        this.ITN_UTILIZA_IET_CODIGO = ITN_UTILIZA_IET_CODIGO;
    }

    public int getITN_UTILIZA_IMG_CODIGO() {
        return ITN_UTILIZA_IMG_CODIGO;
    }

    public void setITN_UTILIZA_IMG_CODIGO(int ITN_UTILIZA_IMG_CODIGO) {
        this.ITN_UTILIZA_IMG_CODIGO = ITN_UTILIZA_IMG_CODIGO;
    }

    public int getITN_UTILIZA_TAR_CODIGO() {
        return ITN_UTILIZA_TAR_CODIGO;
    }

    public void setITN_UTILIZA_TAR_CODIGO(int ITN_UTILIZA_TAR_CODIGO) {
        this.ITN_UTILIZA_TAR_CODIGO = ITN_UTILIZA_TAR_CODIGO;
    }

    public int getITN_UTILIZA_FRN_CODIGO() {
        return ITN_UTILIZA_FRN_CODIGO;
    }

    public void setITN_UTILIZA_FRN_CODIGO(int ITN_UTILIZA_FRN_CODIGO) {
        this.ITN_UTILIZA_FRN_CODIGO = ITN_UTILIZA_FRN_CODIGO;
    }

    public int getITN_UTILIZA_SOM_CODIGO() {
        return ITN_UTILIZA_SOM_CODIGO;
    }

    public void setITN_UTILIZA_SOM_CODIGO(int ITN_UTILIZA_SOM_CODIGO) {
        this.ITN_UTILIZA_SOM_CODIGO = ITN_UTILIZA_SOM_CODIGO;
    }

    public int getITN_UTILIZA_FRC_CODIGO() {
        return ITN_UTILIZA_FRC_CODIGO;
    }

    public void setITN_UTILIZA_FRC_CODIGO(int ITN_UTILIZA_FRC_CODIGO) {
        this.ITN_UTILIZA_FRC_CODIGO = ITN_UTILIZA_FRC_CODIGO;
    }

    public int getITN_UTILIZA_CNS_CODIGO() {
        return ITN_UTILIZA_CNS_CODIGO;
    }

    public void setITN_UTILIZA_CNS_CODIGO(int ITN_UTILIZA_CNS_CODIGO) {
        this.ITN_UTILIZA_CNS_CODIGO = ITN_UTILIZA_CNS_CODIGO;
    }

    public int getITN_UTILIZA_CE1_CODIGO() {
        return ITN_UTILIZA_CE1_CODIGO;
    }

    public void setITN_UTILIZA_CE1_CODIGO(int ITN_UTILIZA_CE1_CODIGO) {
        this.ITN_UTILIZA_CE1_CODIGO = ITN_UTILIZA_CE1_CODIGO;
    }

    public int getITN_UTILIZA_CE2_CODIGO() {
        return ITN_UTILIZA_CE2_CODIGO;
    }

    public void setITN_UTILIZA_CE2_CODIGO(int ITN_UTILIZA_CE2_CODIGO) {
        this.ITN_UTILIZA_CE2_CODIGO = ITN_UTILIZA_CE2_CODIGO;
    }

    public int getITN_UTILIZA_IN_CODIGO() {
        return ITN_UTILIZA_IN_CODIGO;
    }

    public void setITN_UTILIZA_IN_CODIGO(int ITN_UTILIZA_IN_CODIGO) {
        this.ITN_UTILIZA_IN_CODIGO = ITN_UTILIZA_IN_CODIGO;
    }

    /**
     * Returns the stored Timestamp itself, not a copy, so a caller that mutates it changes this
     * item's value as well.
     */
    public Timestamp getITN_DATA() {
        return ITN_DATA;
    }

    public void setITN_DATA(Timestamp ITN_DATA) {
        this.ITN_DATA = ITN_DATA;
    }

    public int getPGL_CODIGO() {
        return PGL_CODIGO;
    }

    public void setPGL_CODIGO(int PGL_CODIGO) {
        this.PGL_CODIGO = PGL_CODIGO;
    }

    public int getITN_UTILIZA_PGL_CODIGO() {
        return ITN_UTILIZA_PGL_CODIGO;
    }

    public void setITN_UTILIZA_PGL_CODIGO(int ITN_UTILIZA_PGL_CODIGO) {
        this.ITN_UTILIZA_PGL_CODIGO = ITN_UTILIZA_PGL_CODIGO;
    }

    public String getITN_DESCRITIVO_EXTRA() {
        return ITN_DESCRITIVO_EXTRA;
    }

    public void setITN_DESCRITIVO_EXTRA(String ITN_DESCRITIVO_EXTRA) {
        this.ITN_DESCRITIVO_EXTRA = ITN_DESCRITIVO_EXTRA;
    }

    public int getCE3_CODIGO() {
        return CE3_CODIGO;
    }

    public void setCE3_CODIGO(int CE3_CODIGO) {
        this.CE3_CODIGO = CE3_CODIGO;
    }

    public int getCE4_CODIGO() {
        return CE4_CODIGO;
    }

    public void setCE4_CODIGO(int CE4_CODIGO) {
        this.CE4_CODIGO = CE4_CODIGO;
    }

    public int getMID_CODIGO() {
        return MID_CODIGO;
    }

    public void setMID_CODIGO(int MID_CODIGO) {
        this.MID_CODIGO = MID_CODIGO;
    }

    public int getITN_UTILIZA_CE3_CODIGO() {
        return ITN_UTILIZA_CE3_CODIGO;
    }

    public void setITN_UTILIZA_CE3_CODIGO(int ITN_UTILIZA_CE3_CODIGO) {
        this.ITN_UTILIZA_CE3_CODIGO = ITN_UTILIZA_CE3_CODIGO;
    }

    public int getITN_UTILIZA_CE4_CODIGO() {
        return ITN_UTILIZA_CE4_CODIGO;
    }

    public void setITN_UTILIZA_CE4_CODIGO(int ITN_UTILIZA_CE4_CODIGO) {
        this.ITN_UTILIZA_CE4_CODIGO = ITN_UTILIZA_CE4_CODIGO;
    }

    public int getITN_UTILIZA_MID_CODIGO() {
        return ITN_UTILIZA_MID_CODIGO;
    }

    public void setITN_UTILIZA_MID_CODIGO(int ITN_UTILIZA_MID_CODIGO) {
        this.ITN_UTILIZA_MID_CODIGO = ITN_UTILIZA_MID_CODIGO;
    }

    public int getITN_ATIVO() {
        return ITN_ATIVO;
    }

    /**
     * Stores any int as given; nothing in the class changes it afterwards.
     */
    public void setITN_ATIVO(int ITN_ATIVO) {
        this.ITN_ATIVO = ITN_ATIVO;
    }

    public int getITN_SOLICITA_FORN_BAL() {
        return ITN_SOLICITA_FORN_BAL;
    }

    public void setITN_SOLICITA_FORN_BAL(int ITN_SOLICITA_FORN_BAL) {
        this.ITN_SOLICITA_FORN_BAL = ITN_SOLICITA_FORN_BAL;
    }

    public int getITN_SOLICITA_TARA_OPERACAO() {
        return ITN_SOLICITA_TARA_OPERACAO;
    }

    public void setITN_SOLICITA_TARA_OPERACAO(int ITN_SOLICITA_TARA_OPERACAO) {
        this.ITN_SOLICITA_TARA_OPERACAO = ITN_SOLICITA_TARA_OPERACAO;
    }

    public String getITN_INFO_PLU() {
        return ITN_INFO_PLU;
    }

    public void setITN_INFO_PLU(String ITN_INFO_PLU) {
        this.ITN_INFO_PLU = ITN_INFO_PLU;
    }

    public String getITN_INFO_PLU2() {
        return ITN_INFO_PLU2;
    }

    /**
     * Like every setter here, it overwrites the previous value without a check, so passing null
     * clears the field.
     */
    public void setITN_INFO_PLU2(String ITN_INFO_PLU2) {
        this.ITN_INFO_PLU2 = ITN_INFO_PLU2;
    }
}
