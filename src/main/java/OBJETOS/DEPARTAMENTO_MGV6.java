/*
 * Holds one department record: an int code, a name, a Timestamp and an int flag, each with plain
 * accessors and no checks.
 */
package OBJETOS;

import java.sql.Timestamp;

public class DEPARTAMENTO_MGV6 {

    int DPT_CODIGO;
    String DPT_NOME;
    /**
     * The setter keeps the given Timestamp reference as it is, and a null is stored and returned
     * by the getter.
     */
    Timestamp DPT_DATA;
    int DPT_ATIVA_MODO_AUDITORIA;

    public int getDPT_CODIGO() {
        return DPT_CODIGO;
    }

    public void setDPT_CODIGO(int DPT_CODIGO) {
        this.DPT_CODIGO = DPT_CODIGO;
    }

    public String getDPT_NOME() {
        return DPT_NOME;
    }

    public void setDPT_NOME(String DPT_NOME) {
        this.DPT_NOME = DPT_NOME;
    }

    public Timestamp getDPT_DATA() {
        return DPT_DATA;
    }

    public void setDPT_DATA(Timestamp DPT_DATA) {
        this.DPT_DATA = DPT_DATA;
    }

    public int getDPT_ATIVA_MODO_AUDITORIA() {
        return DPT_ATIVA_MODO_AUDITORIA;
    }

    public void setDPT_ATIVA_MODO_AUDITORIA(int DPT_ATIVA_MODO_AUDITORIA) {
        this.DPT_ATIVA_MODO_AUDITORIA = DPT_ATIVA_MODO_AUDITORIA;
    }
}
