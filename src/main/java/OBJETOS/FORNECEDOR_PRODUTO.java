/*
 * Holds a supplier, an item and a store code as Strings, plus a long id, all read and written
 * through accessors that never check their input.
 */
package OBJETOS;

public class FORNECEDOR_PRODUTO {

    /**
     * id is a long that reads 0 until set, while every String field stays null until its setter
     * runs.
     */
    long id;
    String COD_FORNECEDOR;
    String FORNECEDOR;
    String COD;
    String COD_LOJA;
    String SINC_NUVEM;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCOD_FORNECEDOR() {
        return COD_FORNECEDOR;
    }

    public void setCOD_FORNECEDOR(String COD_FORNECEDOR) {
        this.COD_FORNECEDOR = COD_FORNECEDOR;
    }

    public String getFORNECEDOR() {
        return FORNECEDOR;
    }

    public void setFORNECEDOR(String FORNECEDOR) {
        this.FORNECEDOR = FORNECEDOR;
    }

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    public String getCOD_LOJA() {
        return COD_LOJA;
    }

    public void setCOD_LOJA(String COD_LOJA) {
        this.COD_LOJA = COD_LOJA;
    }

    public String getSINC_NUVEM() {
        return SINC_NUVEM;
    }

    public void setSINC_NUVEM(String SINC_NUVEM) {
        this.SINC_NUVEM = SINC_NUVEM;
    }


    
    
}
