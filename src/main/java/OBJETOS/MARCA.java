package OBJETOS;

/**
 * Holder for a brand code and description, both Strings that stay null until set.
 */
public class MARCA {

    String marCod;
    String marDesc;

    public String getMarCod() {
        return marCod;
    }

    public void setMarCod(String marCod) {
        this.marCod = marCod;
    }

    public String getMarDesc() {
        return marDesc;
    }

    public void setMarDesc(String marDesc) {
        this.marDesc = marDesc;
    }

    @Override
    public String toString() {
        return marCod + " - " + marDesc;
    }
}
