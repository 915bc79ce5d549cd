/*
 * Holds a section code, group code, subgroup code and description as Strings, and builds a "code -
 * description" text from the subgroup pair in toString.
 */
package OBJETOS;

public class SUBGRUPO {

    String codSecao;
    String codGrupo;
    String codSubgrupo;
    String descSubgrupo;

    public String getDescSubgrupo() {
        return descSubgrupo;
    }

    public void setDescSubgrupo(String descSubgrupo) {
        this.descSubgrupo = descSubgrupo;
    }
    

    public String getCodSubgrupo() {
        return codSubgrupo;
    }

    public void setCodSubgrupo(String codSubgrupo) {
        this.codSubgrupo = codSubgrupo;
    }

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

    /**
     * Example: code "3" with description "X" gives "3 - X"; an unset field shows as "null" through
     * string concatenation.
     */
    @Override
    public String toString() {
        return codSubgrupo + " - " + descSubgrupo;
    }
}
