/*
 * Holds the application's settings, almost all kept as Strings and reached through paired getters
 * and setters. Most accessors pass values through unchanged. Two getters normalise on read and
 * write the result back into the field: getQtde turns anything at or below zero into 1, and
 * getTP_CONFIG turns null into an empty string. The class does no parsing or validation, so
 * settings that hold numbers stay text and callers convert them.
 */
package OBJETOS;

public class CONFIG {

    /**
     * ID is an int, so an instance whose ID was never set reports 0.
     */
    int ID;
    /**
     * No String field from here through QTDE_LIMIT_FAMILIA_IMPRESS has an initialiser, so each
     * getter returns null until its setter runs.
     */
    String PRINT_AUTO;
    String ADD_LIST;
    String PRINT_FAMILIA;
    String TAM_ETIQUETA;
    String SETA;
    String IMPRESSORA_ETIQUETA;
    String IMPRESSORA_PLACAS_SEM_FUNDO;
    String IMRESSORA_PLACA_SEM_TEXTO;
    String IMPRESSORA_PLACA_P_SEM_FUNDO;
    String IMPRESSORA_PLACA_P_SEM_TEXTO;
    String IP_SERVER_SYSPDV;
    String CAMINHO_BD_SYSPDV;
    String LOOKANDFEEL;
    String TP_CONFIG;
    String SECOES_IGNORAR_ALTERADOS;
    /**
     * These two are stored as text like the rest, and this class never converts them to numbers or
     * checks them.
     */
    String LIMITE_ET_FAMILIA_IMPRESS;
    String QTDE_LIMIT_FAMILIA_IMPRESS;
    /**
     * qtde starts at 0, which getQtde reports as 1. qtde and TP_CONFIG are the only fields that a
     * getter rewrites.
     */
    int qtde = 0;
    /**
     * These seven fields also have no initialisers, so they read as null until set.
     */
    String IP_BD_PREFENCIAS;
    String CAMINHO_BD_PREFENCIAS;
    String HOST_BD_APP_ETIQUETAS;
    String NOME_BD_APP_ETIQUETAS;
    String USER_BD_APP_ETIQUETAS;
    String SENHA_BD_APP_ETIQUETAS;
    String LOJA_BD_APP_ETIQUETAS;
    /**
     * These six start as empty strings instead of null, so their getters return "" until a setter
     * stores another value.
     */
    String TIPO_ARQUIVO_BALANCA = "";
    String PASTA_ARQUIVO_BALANCA = "";
    String NOME_ARQUIVO_BALANCA = "";
    String LOJAS_ENVAR_MGV = "";
    String NOME_BANCO_MGV6 = "";
    String PORTA_BANCO_MGV6 = "";
    /**
     * These three fields are null until set.
     */
    String CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO;
    String SERVIDOR_IMPRESSAO;
    String IMPRIMIR_DIRETAMENTE;

    public String getNOME_BANCO_MGV6() {
        return NOME_BANCO_MGV6;
    }

    /**
     * This setter accepts null, which replaces the empty-string default, so the getter can return
     * null afterwards. The same holds for the other five setters whose fields start empty.
     */
    public void setNOME_BANCO_MGV6(String NOME_BANCO_MGV6) {
        this.NOME_BANCO_MGV6 = NOME_BANCO_MGV6;
    }

    public String getPORTA_BANCO_MGV6() {
        return PORTA_BANCO_MGV6;
    }

    public void setPORTA_BANCO_MGV6(String PORTA_BANCO_MGV6) {
        this.PORTA_BANCO_MGV6 = PORTA_BANCO_MGV6;
    }

    public String getLOJAS_ENVAR_MGV() {
        return LOJAS_ENVAR_MGV;
    }

    public void setLOJAS_ENVAR_MGV(String LOJAS_ENVAR_MGV) {
        this.LOJAS_ENVAR_MGV = LOJAS_ENVAR_MGV;
    }

    public String getTIPO_ARQUIVO_BALANCA() {
        return TIPO_ARQUIVO_BALANCA;
    }

    public void setTIPO_ARQUIVO_BALANCA(String TIPO_ARQUIVO_BALANCA) {
        this.TIPO_ARQUIVO_BALANCA = TIPO_ARQUIVO_BALANCA;
    }

    public String getPASTA_ARQUIVO_BALANCA() {
        return PASTA_ARQUIVO_BALANCA;
    }

    public void setPASTA_ARQUIVO_BALANCA(String PASTA_ARQUIVO_BALANCA) {
        this.PASTA_ARQUIVO_BALANCA = PASTA_ARQUIVO_BALANCA;
    }

    public String getNOME_ARQUIVO_BALANCA() {
        return NOME_ARQUIVO_BALANCA;
    }

    public void setNOME_ARQUIVO_BALANCA(String NOME_ARQUIVO_BALANCA) {
        this.NOME_ARQUIVO_BALANCA = NOME_ARQUIVO_BALANCA;
    }

    public String getCAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO() {
        return CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO;
    }

    public void setCAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO(String CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO) {
        this.CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO = CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO;
    }

    public String getSERVIDOR_IMPRESSAO() {
        return SERVIDOR_IMPRESSAO;
    }

    public void setSERVIDOR_IMPRESSAO(String SERVIDOR_IMPRESSAO) {
        this.SERVIDOR_IMPRESSAO = SERVIDOR_IMPRESSAO;
    }

    public String getIMPRIMIR_DIRETAMENTE() {
        return IMPRIMIR_DIRETAMENTE;
    }

    public void setIMPRIMIR_DIRETAMENTE(String IMPRIMIR_DIRETAMENTE) {
        this.IMPRIMIR_DIRETAMENTE = IMPRIMIR_DIRETAMENTE;
    }

    public String getIP_BD_PREFENCIAS() {
        return IP_BD_PREFENCIAS;
    }

    public void setIP_BD_PREFENCIAS(String IP_BD_PREFENCIAS) {
        this.IP_BD_PREFENCIAS = IP_BD_PREFENCIAS;
    }

    public String getCAMINHO_BD_PREFENCIAS() {
        return CAMINHO_BD_PREFENCIAS;
    }

    public void setCAMINHO_BD_PREFENCIAS(String CAMINHO_BD_PREFENCIAS) {
        this.CAMINHO_BD_PREFENCIAS = CAMINHO_BD_PREFENCIAS;
    }

    public String getLOJA_BD_APP_ETIQUETAS() {
        return LOJA_BD_APP_ETIQUETAS;
    }

    public void setLOJA_BD_APP_ETIQUETAS(String LOJA_BD_APP_ETIQUETAS) {
        this.LOJA_BD_APP_ETIQUETAS = LOJA_BD_APP_ETIQUETAS;
    }

    public String getHOST_BD_APP_ETIQUETAS() {
        return HOST_BD_APP_ETIQUETAS;
    }

    public void setHOST_BD_APP_ETIQUETAS(String HOST_BD_APP_ETIQUETAS) {
        this.HOST_BD_APP_ETIQUETAS = HOST_BD_APP_ETIQUETAS;
    }

    public String getNOME_BD_APP_ETIQUETAS() {
        return NOME_BD_APP_ETIQUETAS;
    }

    public void setNOME_BD_APP_ETIQUETAS(String NOME_BD_APP_ETIQUETAS) {
        this.NOME_BD_APP_ETIQUETAS = NOME_BD_APP_ETIQUETAS;
    }

    public String getUSER_BD_APP_ETIQUETAS() {
        return USER_BD_APP_ETIQUETAS;
    }

    public void setUSER_BD_APP_ETIQUETAS(String USER_BD_APP_ETIQUETAS) {
        this.USER_BD_APP_ETIQUETAS = USER_BD_APP_ETIQUETAS;
    }

    public String getSENHA_BD_APP_ETIQUETAS() {
        return SENHA_BD_APP_ETIQUETAS;
    }

    public void setSENHA_BD_APP_ETIQUETAS(String SENHA_BD_APP_ETIQUETAS) {
        this.SENHA_BD_APP_ETIQUETAS = SENHA_BD_APP_ETIQUETAS;
    }

    public String getQTDE_LIMIT_FAMILIA_IMPRESS() {
        return QTDE_LIMIT_FAMILIA_IMPRESS;
    }

    public void setQTDE_LIMIT_FAMILIA_IMPRESS(String QTDE_LIMIT_FAMILIA_IMPRESS) {
        this.QTDE_LIMIT_FAMILIA_IMPRESS = QTDE_LIMIT_FAMILIA_IMPRESS;
    }

    public String getLIMITE_ET_FAMILIA_IMPRESS() {
        return LIMITE_ET_FAMILIA_IMPRESS;
    }

    public void setLIMITE_ET_FAMILIA_IMPRESS(String LIMITE_ET_FAMILIA_IMPRESS) {
        this.LIMITE_ET_FAMILIA_IMPRESS = LIMITE_ET_FAMILIA_IMPRESS;
    }

    /**
     * Clamps on read and writes the result back. After setQtde(-3), getQtde() returns 1 and qtde
     * stays 1. After setQtde(5), it returns 5 and the field is left as it is.
     */
    public int getQtde() {

        // Zero is included, so a fresh instance with qtde 0 yields 1 rather than 0.
        if (qtde <= 0) {
            qtde = 1;
        }

        return qtde;
    }

    /**
     * Stores any int, zero and negatives included. The clamp to 1 happens only when getQtde is
     * next called.
     */
    public void setQtde(int qtde) {
        this.qtde = qtde;
    }

    public String getSECOES_IGNORAR_ALTERADOS() {
        return SECOES_IGNORAR_ALTERADOS;
    }

    public void setSECOES_IGNORAR_ALTERADOS(String SECOES_IGNORAR_ALTERADOS) {
        this.SECOES_IGNORAR_ALTERADOS = SECOES_IGNORAR_ALTERADOS;
    }

    public String getTP_CONFIG() {
        // Null is swapped for "" and stored, so the field stays non-null until setTP_CONFIG(null)
        // is called again. An empty string is rewritten with an equal value.
        if (TP_CONFIG == null || TP_CONFIG.isEmpty()) {
            TP_CONFIG = "";
        }
        return TP_CONFIG;
    }

    /**
     * There is no normalisation here: a null passed in comes back as "" from the next getTP_CONFIG
     * call.
     */
    public void setTP_CONFIG(String TP_CONFIG) {
        this.TP_CONFIG = TP_CONFIG;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Like most accessors below, this is a plain pass-through: whatever was set, null included,
     * comes back unchanged.
     */
    public String getPRINT_AUTO() {
        return PRINT_AUTO;
    }

    public void setPRINT_AUTO(String PRINT_AUTO) {
        this.PRINT_AUTO = PRINT_AUTO;
    }

    public String getADD_LIST() {
        return ADD_LIST;
    }

    public void setADD_LIST(String ADD_LIST) {
        this.ADD_LIST = ADD_LIST;
    }

    public String getPRINT_FAMILIA() {
        return PRINT_FAMILIA;
    }

    public void setPRINT_FAMILIA(String PRINT_FAMILIA) {
        this.PRINT_FAMILIA = PRINT_FAMILIA;
    }

    public String getTAM_ETIQUETA() {
        return TAM_ETIQUETA;
    }

    public void setTAM_ETIQUETA(String TAM_ETIQUETA) {
        this.TAM_ETIQUETA = TAM_ETIQUETA;
    }

    public String getSETA() {
        return SETA;
    }

    public void setSETA(String SETA) {
        this.SETA = SETA;
    }

    public String getIMPRESSORA_ETIQUETA() {
        return IMPRESSORA_ETIQUETA;
    }

    public void setIMPRESSORA_ETIQUETA(String IMPRESSORA_ETIQUETA) {
        this.IMPRESSORA_ETIQUETA = IMPRESSORA_ETIQUETA;
    }

    public String getIMPRESSORA_PLACAS_SEM_FUNDO() {
        return IMPRESSORA_PLACAS_SEM_FUNDO;
    }

    public void setIMPRESSORA_PLACAS_SEM_FUNDO(String IMPRESSORA_PLACAS_SEM_FUNDO) {
        this.IMPRESSORA_PLACAS_SEM_FUNDO = IMPRESSORA_PLACAS_SEM_FUNDO;
    }

    public String getIMRESSORA_PLACA_SEM_TEXTO() {
        return IMRESSORA_PLACA_SEM_TEXTO;
    }

    public void setIMRESSORA_PLACA_SEM_TEXTO(String IMRESSORA_PLACA_SEM_TEXTO) {
        this.IMRESSORA_PLACA_SEM_TEXTO = IMRESSORA_PLACA_SEM_TEXTO;
    }

    public String getIMPRESSORA_PLACA_P_SEM_FUNDO() {
        return IMPRESSORA_PLACA_P_SEM_FUNDO;
    }

    public void setIMPRESSORA_PLACA_P_SEM_FUNDO(String IMPRESSORA_PLACA_P_SEM_FUNDO) {
        this.IMPRESSORA_PLACA_P_SEM_FUNDO = IMPRESSORA_PLACA_P_SEM_FUNDO;
    }

    public String getIMPRESSORA_PLACA_P_SEM_TEXTO() {
        return IMPRESSORA_PLACA_P_SEM_TEXTO;
    }

    public void setIMPRESSORA_PLACA_P_SEM_TEXTO(String IMPRESSORA_PLACA_P_SEM_TEXTO) {
        this.IMPRESSORA_PLACA_P_SEM_TEXTO = IMPRESSORA_PLACA_P_SEM_TEXTO;
    }

    public String getIP_SERVER_SYSPDV() {
        return IP_SERVER_SYSPDV;
    }

    public void setIP_SERVER_SYSPDV(String IP_SERVER_SYSPDV) {
        this.IP_SERVER_SYSPDV = IP_SERVER_SYSPDV;
    }

    public String getCAMINHO_BD_SYSPDV() {
        return CAMINHO_BD_SYSPDV;
    }

    public void setCAMINHO_BD_SYSPDV(String CAMINHO_BD_SYSPDV) {
        this.CAMINHO_BD_SYSPDV = CAMINHO_BD_SYSPDV;
    }

    public String getLOOKANDFEEL() {
        return LOOKANDFEEL;
    }

    public void setLOOKANDFEEL(String LOOKANDFEEL) {
        this.LOOKANDFEEL = LOOKANDFEEL;
    }
}
