/*
 * Holds a group entry keyed by section and group codes, with a description. toString joins the
 * group code and the description for display.
 */
package OBJETOS;

public class GRUPO {

    String codSecao;
    String codGrupo;
    String grupoDesc;

    public String getCodSecao() {
        return codSecao;
    }

    public void setCodSecao(String codSecao) {
        this.codSecao = codSecao;
    }

    public String getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(String codGrupo) {
        this.codGrupo = codGrupo;
    }

    public String getGrupoDesc() {
        return grupoDesc;
    }

    public void setGrupoDesc(String grupoDesc) {
        this.grupoDesc = grupoDesc;
    }

    @Override
    public String toString() {
        // Renders as "codGrupo - grupoDesc", so code "12" with description "Frutas" gives "12 -
        // Frutas". A null field prints as "null".
        return codGrupo + " - " + grupoDesc;
    }
}
