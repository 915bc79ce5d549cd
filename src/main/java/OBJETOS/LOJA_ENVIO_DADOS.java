/*
 * Holds five String values and eight Swing component references: a button, four labels, two
 * checkboxes and a panel. Each accessor only reads or writes its own field, with no defaults,
 * checks or listeners. Every field stays null until its setter runs. The String values and the
 * components are never linked here, so code that keeps them in step has to update both.
 */
package OBJETOS;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LOJA_ENVIO_DADOS {

    /**
     * These String fields are package-private with no initial value, so each getter returns null
     * until its setter has been called.
     */
    String LOJA;
    String IP;
    /**
     * ISENVIAR and ISGERARARQUIVOBAL are Strings, not booleans, and are separate from jCHenvia and
     * jCHgerarArqBal; ticking a checkbox does not change them, nor the reverse.
     */
    String ISENVIAR;
    String CAMINHO_BD_FILA_ALT_MGV;
    String ISGERARARQUIVOBAL;
    /**
     * Component fields only hold references passed to the setters; this class never creates, lays
     * out or listens to any of them.
     */
    JButton jBexcluir;

    JLabel jLnomeLoja;
    JLabel jLcaminhoBd;
    JLabel jLip;
    JLabel jLstatus;

    JCheckBox jCHenvia;
    JCheckBox jCHgerarArqBal;
    /**
     * The panel is stored apart from the other components; nothing here adds the labels,
     * checkboxes or button to it.
     */
    JPanel jPcontainer;

    public String getISGERARARQUIVOBAL() {
        return ISGERARARQUIVOBAL;
    }

    public void setISGERARARQUIVOBAL(String ISGERARARQUIVOBAL) {
        this.ISGERARARQUIVOBAL = ISGERARARQUIVOBAL;
    }

    public JCheckBox getjCHgerarArqBal() {
        return jCHgerarArqBal;
    }

    public void setjCHgerarArqBal(JCheckBox jCHgerarArqBal) {
        this.jCHgerarArqBal = jCHgerarArqBal;
    }

    public JLabel getjLcaminhoBd() {
        return jLcaminhoBd;
    }

    public void setjLcaminhoBd(JLabel jLcaminhoBd) {
        this.jLcaminhoBd = jLcaminhoBd;
    }

    public String getCAMINHO_BD_FILA_ALT_MGV() {
        return CAMINHO_BD_FILA_ALT_MGV;
    }

    public void setCAMINHO_BD_FILA_ALT_MGV(String CAMINHO_BD_FILA_ALT_MGV) {
        this.CAMINHO_BD_FILA_ALT_MGV = CAMINHO_BD_FILA_ALT_MGV;
    }

    public String getLOJA() {
        return LOJA;
    }

    public void setLOJA(String LOJA) {
        this.LOJA = LOJA;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getISENVIAR() {
        return ISENVIAR;
    }

    public void setISENVIAR(String ISENVIAR) {
        this.ISENVIAR = ISENVIAR;
    }

    public JButton getjBexcluir() {
        return jBexcluir;
    }

    public void setjBexcluir(JButton jBexcluir) {
        this.jBexcluir = jBexcluir;
    }

    public JLabel getjLnomeLoja() {
        return jLnomeLoja;
    }

    public void setjLnomeLoja(JLabel jLnomeLoja) {
        this.jLnomeLoja = jLnomeLoja;
    }

    public JLabel getjLip() {
        return jLip;
    }

    public void setjLip(JLabel jLip) {
        this.jLip = jLip;
    }

    public JLabel getjLstatus() {
        return jLstatus;
    }

    public void setjLstatus(JLabel jLstatus) {
        this.jLstatus = jLstatus;
    }

    public JCheckBox getjCHenvia() {
        return jCHenvia;
    }

    public void setjCHenvia(JCheckBox jCHenvia) {
        this.jCHenvia = jCHenvia;
    }

    public JPanel getjPcontainer() {
        return jPcontainer;
    }

    public void setjPcontainer(JPanel jPcontainer) {
        this.jPcontainer = jPcontainer;
    }

    
}
