/*
 * Holds one record of values in mutable fields, with a public getter and setter for each field and
 * no constructor, checks or derived values: a setter stores its argument and the matching getter
 * returns it unchanged. The fields have no access modifier, so any class in package OBJETOS can
 * read or write them directly without going through the accessors. From IN_NC_VAL_ENERGETICO down,
 * each int IN_NC_ field comes just before the amount that shares its name. The class never relates
 * the two fields of a pair, so each must be set on its own. Until a setter runs, ints and doubles
 * read 0 and the Timestamp and String read null.
 */
package OBJETOS;

import java.sql.Timestamp;

/**
 * Has only the implicit no-argument constructor and inherits equals and hashCode from Object, so
 * two instances with identical field values still compare unequal.
 */
public class INFO_NUTRI_MGV6 {
    
    /**
     * The setter stores the caller's Timestamp object itself and the getter returns that same
     * object, so calling setTime through either reference changes the value this record reports.
     */
    Timestamp IN_DATA;
    int       IN_CODIGO;
    /**
     * The only String field; it stays null until set, so code that prints or compares it has to
     * allow for null.
     */
    String    IN_OBSERVACAO;
    /**
     * The portion fields are ints, so a fractional quantity cannot be stored; a double such as 2.5
     * needs a cast to reach the setter, and the cast drops the fraction, leaving 2.
     */
    int       IN_QTD_PORCAO;
    int       IN_UNIDADE_PORCAO;
    int       IN_MEDIDA_CASEIRA;
    int       IN_FRACAO_MEDIDA_CASEIRA;
    int       IN_DESCRICAO_MEDIDA_CASEIRA;

    int       IN_NC_VAL_ENERGETICO;
    /**
     * Unlike the other amounts, this one is an int rather than a double, so it holds whole numbers
     * only.
     */
    int       IN_VAL_ENERGETICO;
    int       IN_NC_CARBOIDRATO;
    /**
     * The amount fields are doubles stored exactly as given: there is no rounding, unit conversion
     * or range check, so negative values and NaN are kept.
     */
    double    IN_CARBOIDRATO;
    int       IN_NC_PROTEINA;
    double    IN_PROTEINA;
    int       IN_NC_GORDURA_TOTAL;
    double    IN_GORDURA_TOTAL;
    int       IN_NC_GORDURA_SATURADA;
    double    IN_GORDURA_SATURADA;
    int       IN_NC_GORDURA_TRANS;
    double    IN_GORDURA_TRANS;
    int       IN_NC_FIBRA_ALIMENTAR;
    double    IN_FIBRA_ALIMENTAR;
    int       IN_NC_SODIO;
    /**
     * These accessors sit above the IN_SODIO field they use; Java resolves fields across the whole
     * class body, so this order has no effect.
     */
    public double getIN_SODIO() {
        return IN_SODIO;
    }

    public void setIN_SODIO(double IN_SODIO) {
        this.IN_SODIO = IN_SODIO;
    }
    /**
     * Declared after its accessors, unlike the other fields; moving it up beside IN_NC_SODIO would
     * change nothing at runtime.
     */
    double    IN_SODIO;

    public Timestamp getIN_DATA() {
        return IN_DATA;
    }

    public void setIN_DATA(Timestamp IN_DATA) {
        this.IN_DATA = IN_DATA;
    }

    public int getIN_CODIGO() {
        return IN_CODIGO;
    }

    public void setIN_CODIGO(int IN_CODIGO) {
        this.IN_CODIGO = IN_CODIGO;
    }

    public String getIN_OBSERVACAO() {
        return IN_OBSERVACAO;
    }

    public void setIN_OBSERVACAO(String IN_OBSERVACAO) {
        this.IN_OBSERVACAO = IN_OBSERVACAO;
    }
 
    public int getIN_QTD_PORCAO() {
        return IN_QTD_PORCAO;
    }

    public void setIN_QTD_PORCAO(int IN_QTD_PORCAO) {
        this.IN_QTD_PORCAO = IN_QTD_PORCAO;
    }

    public int getIN_UNIDADE_PORCAO() {
        return IN_UNIDADE_PORCAO;
    }

    public void setIN_UNIDADE_PORCAO(int IN_UNIDADE_PORCAO) {
        this.IN_UNIDADE_PORCAO = IN_UNIDADE_PORCAO;
    }

    public int getIN_MEDIDA_CASEIRA() {
        return IN_MEDIDA_CASEIRA;
    }

    public void setIN_MEDIDA_CASEIRA(int IN_MEDIDA_CASEIRA) {
        this.IN_MEDIDA_CASEIRA = IN_MEDIDA_CASEIRA;
    }

    public int getIN_FRACAO_MEDIDA_CASEIRA() {
        return IN_FRACAO_MEDIDA_CASEIRA;
    }

    public void setIN_FRACAO_MEDIDA_CASEIRA(int IN_FRACAO_MEDIDA_CASEIRA) {
        this.IN_FRACAO_MEDIDA_CASEIRA = IN_FRACAO_MEDIDA_CASEIRA;
    }

    public int getIN_DESCRICAO_MEDIDA_CASEIRA() {
        return IN_DESCRICAO_MEDIDA_CASEIRA;
    }

    public void setIN_DESCRICAO_MEDIDA_CASEIRA(int IN_DESCRICAO_MEDIDA_CASEIRA) {
        this.IN_DESCRICAO_MEDIDA_CASEIRA = IN_DESCRICAO_MEDIDA_CASEIRA;
    }

    public int getIN_NC_VAL_ENERGETICO() {
        return IN_NC_VAL_ENERGETICO;
    }

    public void setIN_NC_VAL_ENERGETICO(int IN_NC_VAL_ENERGETICO) {
        this.IN_NC_VAL_ENERGETICO = IN_NC_VAL_ENERGETICO;
    }

    public int getIN_VAL_ENERGETICO() {
        return IN_VAL_ENERGETICO;
    }

    public void setIN_VAL_ENERGETICO(int IN_VAL_ENERGETICO) {
        this.IN_VAL_ENERGETICO = IN_VAL_ENERGETICO;
    }

    public int getIN_NC_CARBOIDRATO() {
        return IN_NC_CARBOIDRATO;
    }

    public void setIN_NC_CARBOIDRATO(int IN_NC_CARBOIDRATO) {
        this.IN_NC_CARBOIDRATO = IN_NC_CARBOIDRATO;
    }

    public double getIN_CARBOIDRATO() {
        return IN_CARBOIDRATO;
    }

    public void setIN_CARBOIDRATO(double IN_CARBOIDRATO) {
        this.IN_CARBOIDRATO = IN_CARBOIDRATO;
    }

    public int getIN_NC_PROTEINA() {
        return IN_NC_PROTEINA;
    }

    public void setIN_NC_PROTEINA(int IN_NC_PROTEINA) {
        this.IN_NC_PROTEINA = IN_NC_PROTEINA;
    }

    public double getIN_PROTEINA() {
        return IN_PROTEINA;
    }

    public void setIN_PROTEINA(double IN_PROTEINA) {
        this.IN_PROTEINA = IN_PROTEINA;
    }

    public int getIN_NC_GORDURA_TOTAL() {
        return IN_NC_GORDURA_TOTAL;
    }

    public void setIN_NC_GORDURA_TOTAL(int IN_NC_GORDURA_TOTAL) {
        this.IN_NC_GORDURA_TOTAL = IN_NC_GORDURA_TOTAL;
    }

    public double getIN_GORDURA_TOTAL() {
        return IN_GORDURA_TOTAL;
    }

    public void setIN_GORDURA_TOTAL(double IN_GORDURA_TOTAL) {
        this.IN_GORDURA_TOTAL = IN_GORDURA_TOTAL;
    }

    public int getIN_NC_GORDURA_SATURADA() {
        return IN_NC_GORDURA_SATURADA;
    }

    public void setIN_NC_GORDURA_SATURADA(int IN_NC_GORDURA_SATURADA) {
        this.IN_NC_GORDURA_SATURADA = IN_NC_GORDURA_SATURADA;
    }

    public double getIN_GORDURA_SATURADA() {
        return IN_GORDURA_SATURADA;
    }

    public void setIN_GORDURA_SATURADA(double IN_GORDURA_SATURADA) {
        this.IN_GORDURA_SATURADA = IN_GORDURA_SATURADA;
    }

    public int getIN_NC_GORDURA_TRANS() {
        return IN_NC_GORDURA_TRANS;
    }

    public void setIN_NC_GORDURA_TRANS(int IN_NC_GORDURA_TRANS) {
        this.IN_NC_GORDURA_TRANS = IN_NC_GORDURA_TRANS;
    }

    public double getIN_GORDURA_TRANS() {
        return IN_GORDURA_TRANS;
    }

    public void setIN_GORDURA_TRANS(double IN_GORDURA_TRANS) {
        this.IN_GORDURA_TRANS = IN_GORDURA_TRANS;
    }

    public int getIN_NC_FIBRA_ALIMENTAR() {
        return IN_NC_FIBRA_ALIMENTAR;
    }

    public void setIN_NC_FIBRA_ALIMENTAR(int IN_NC_FIBRA_ALIMENTAR) {
        this.IN_NC_FIBRA_ALIMENTAR = IN_NC_FIBRA_ALIMENTAR;
    }

    public double getIN_FIBRA_ALIMENTAR() {
        return IN_FIBRA_ALIMENTAR;
    }

    public void setIN_FIBRA_ALIMENTAR(double IN_FIBRA_ALIMENTAR) {
        this.IN_FIBRA_ALIMENTAR = IN_FIBRA_ALIMENTAR;
    }

    /**
     * The IN_NC_SODIO accessors close the class, far from the IN_SODIO accessors near the top;
     * filling both fields of that pair takes a call to each setter.
     */
    public int getIN_NC_SODIO() {
        return IN_NC_SODIO;
    }

    public void setIN_NC_SODIO(int IN_NC_SODIO) {
        this.IN_NC_SODIO = IN_NC_SODIO;
    }

}
