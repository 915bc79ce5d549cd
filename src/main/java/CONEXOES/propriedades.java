/*
 * Holds three mutable strings, each with a getter and setter; nothing is validated, and each field
 * reads null until its setter is called.
 */
package CONEXOES;

public class propriedades {
        
    String ip;
    String pathArq;
    String pathBanc; 

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPathArq() {
        return pathArq;
    }

    public void setPathArq(String pathArq) {
        this.pathArq = pathArq;
    }

    public String getPathBanc() {
        return pathBanc;
    }

    public void setPathBanc(String pathBanc) {
        this.pathBanc = pathBanc;
    }
    
}
