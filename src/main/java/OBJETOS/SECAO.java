package OBJETOS;

/**
 * Holder for a section code and description, both Strings that stay null until set.
 */
public class SECAO {

    String codSecao;
    String descSecao;

    public String getCodSecao() {
        return codSecao;
    }

    public void setCodSecao(String codSecao) {
        this.codSecao = codSecao;
    }

    public String getDescSecao() {
        return descSecao;
    }

    public void setDescSecao(String descSecao) {
        this.descSecao = descSecao;
    }

    @Override
    public String toString() {
        return codSecao + " - " + descSecao;
    }
}
