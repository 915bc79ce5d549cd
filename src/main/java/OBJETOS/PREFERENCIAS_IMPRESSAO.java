/*
 * Holds print settings as Strings plus an int ID. Several getters turn a stored null into a
 * default and write that default back into the field, so after one read the field is no longer
 * null. Only setSETA and setTP_ETIQUETA normalize null on write. The other setters store null as
 * given and rely on their getters.
 */
package OBJETOS;

public class PREFERENCIAS_IMPRESSAO {

    int ID;
    String SETA;
    String PRINT_FAMILIA;
    String TP_ETIQUETA;
    String COD_PROD;
    /**
     * Starts as "1", and getQTDE_ETIQUETA restores "1" if null was set; it is text, so no numeric
     * check happens here.
     */
    String QTDE_ETIQUETA = "1";
    String TP_CONFIG;
    /**
     * Starts as "", but its getter and setter pass null through unchanged.
     */
    String UTILIZAR_CONFIG_CLIENTE = "";

    public String getUTILIZAR_CONFIG_CLIENTE() {
        return UTILIZAR_CONFIG_CLIENTE;
    }

    public void setUTILIZAR_CONFIG_CLIENTE(String UTILIZAR_CONFIG_CLIENTE) {
        this.UTILIZAR_CONFIG_CLIENTE = UTILIZAR_CONFIG_CLIENTE;
    }

    

    /**
     * Reading mutates the object: a null TP_CONFIG becomes "" in the field itself, not just in the
     * returned value.
     */
    public String getTP_CONFIG() {
        if (TP_CONFIG == null) {
            TP_CONFIG = "";
        }
        return TP_CONFIG;
    }

    public void setTP_CONFIG(String TP_CONFIG) {
        this.TP_CONFIG = TP_CONFIG;
    }

    /**
     * ID is a primitive int, so it reads 0 until set.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSETA() {
        if (SETA == null) {
            SETA = "";
        }
        return SETA;
    }

    /**
     * Null is turned into "" before storing. By contrast, setPRINT_FAMILIA(null) stores null and
     * getPRINT_FAMILIA later replaces it.
     */
    public void setSETA(String SETA) {
        if (SETA == null) {
            SETA = "";
        }
        this.SETA = SETA;
    }

    public String getPRINT_FAMILIA() {
        if (PRINT_FAMILIA == null) {
            PRINT_FAMILIA = "";
        }
        return PRINT_FAMILIA;
    }

    public void setPRINT_FAMILIA(String PRINT_FAMILIA) {
        this.PRINT_FAMILIA = PRINT_FAMILIA;
    }

    public String getTP_ETIQUETA() {
        if (TP_ETIQUETA == null) {
            TP_ETIQUETA = "";
        }
        return TP_ETIQUETA;
    }

    public void setTP_ETIQUETA(String TP_ETIQUETA) {
        if (TP_ETIQUETA == null) {
            TP_ETIQUETA = "";
        }
        this.TP_ETIQUETA = TP_ETIQUETA;
    }

    public String getCOD_PROD() {
        if (COD_PROD == null) {
            COD_PROD = "";
        }
        return COD_PROD;
    }

    public void setCOD_PROD(String COD_PROD) {
        this.COD_PROD = COD_PROD;
    }

    public String getQTDE_ETIQUETA() {
        if (QTDE_ETIQUETA == null) {
            QTDE_ETIQUETA = "1";
        }
        return QTDE_ETIQUETA;
    }

    public void setQTDE_ETIQUETA(String QTDE_ETIQUETA) {
        this.QTDE_ETIQUETA = QTDE_ETIQUETA;
    }

}
