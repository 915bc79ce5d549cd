/*
 * Holds codFamilia and codProduto as a pair of Strings; both start null, and the setters store any
 * value, including null or empty.
 */
package OBJETOS;

public class ITEM_FAMILIA {

    String codFamilia;
    String codProduto;

    public String getCodFamilia() {
        return codFamilia;
    }

    public void setCodFamilia(String codFamilia) {
        this.codFamilia = codFamilia;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }
    
    
}
