package OBJETOS;

/**
 * Family of similar products: its code and description, and the product code it was looked up by.
 * All three are Strings that stay null until set.
 */
public class FAMILIA {

    String codFamilia;
    String descFamilia;
    String codigo;

    public String getCodFamilia() {
        return codFamilia;
    }

    public void setCodFamilia(String codFamilia) {
        this.codFamilia = codFamilia;
    }

    public String getDescFamilia() {
        return descFamilia;
    }

    public void setDescFamilia(String descFamilia) {
        this.descFamilia = descFamilia;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String toString() {
        return codFamilia + " - " + descFamilia;
    }
}
