/*
 * Holds six int codes, each with a plain getter and setter. There is no validation and no derived
 * state, so any code that was never set reads as 0, Java's int default.
 */
package OBJETOS;

public class BALANCA {
    /**
     * The fields are package-private, so classes in OBJETOS can read and write them directly
     * without going through the setters.
     */
    int BAL_CODIGO;
    int TPB_CODIGO;
    int ETL_CODIGO;
    int PBL_CODIGO;
    int GEN_CODIGO;
    int MSG_CODIGO;

    public int getBAL_CODIGO() {
        return BAL_CODIGO;
    }

    public void setBAL_CODIGO(int BAL_CODIGO) {
        this.BAL_CODIGO = BAL_CODIGO;
    }

    public int getTPB_CODIGO() {
        return TPB_CODIGO;
    }

    public void setTPB_CODIGO(int TPB_CODIGO) {
        this.TPB_CODIGO = TPB_CODIGO;
    }

    public int getETL_CODIGO() {
        return ETL_CODIGO;
    }

    public void setETL_CODIGO(int ETL_CODIGO) {
        this.ETL_CODIGO = ETL_CODIGO;
    }

    public int getPBL_CODIGO() {
        return PBL_CODIGO;
    }

    public void setPBL_CODIGO(int PBL_CODIGO) {
        this.PBL_CODIGO = PBL_CODIGO;
    }

    public int getGEN_CODIGO() {
        return GEN_CODIGO;
    }

    public void setGEN_CODIGO(int GEN_CODIGO) {
        this.GEN_CODIGO = GEN_CODIGO;
    }

    public int getMSG_CODIGO() {
        return MSG_CODIGO;
    }

    public void setMSG_CODIGO(int MSG_CODIGO) {
        this.MSG_CODIGO = MSG_CODIGO;
    }

    
    
}
