/*
 * Drives the MGV6 tab of the shared window: typing in the search field and firing its action shows
 * a popup JList. Clicking an entry fills the code, description, price and nutrition fields, and a
 * button links another nutrition record to the item. The other tests read decimal nutrient and
 * promotion values through consultasMGV6, list scales and departments into jTbalancas, and run the
 * two main methods. The first test links item 2 back to record 2 at its end.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import CONEXOES.conexaoSqlServer;

import SOLNELIN.consultasMGV6;

import OBJETOS.INFO_NUTRI_MGV6;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

/** MGV6 items, nutrition records, scales and departments, and the two MGV6 programs, against the MGV6 stand-in. */
class MGV6Test {

    /**
     * Returns the first showing JList at any depth under the container, or null when none is
     * showing.
     */
    static JList<?> listaDoPopup(Container c) {
        return Janela.componentes(c, JList.class).stream().filter(Component::isShowing).findFirst().orElse(null);
    }

    static JList<?> pesquisa(IMPRESSORA f, String texto) throws Exception {
        // The tab is selected on the event thread and awaited, so the search field is showing
        // before the action fires.
        javax.swing.JTabbedPane abas = (javax.swing.JTabbedPane) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, f.jTpesquisaMGV6);
        javax.swing.SwingUtilities.invokeAndWait(() -> abas.setSelectedIndex(abas.indexOfTab("MGV6")));
        f.jTpesquisaMGV6.setText(texto);
        javax.swing.SwingUtilities.invokeAndWait(() -> f.jTpesquisaMGV6.postActionEvent());
        // The popup may open as its own window or inside the frame's layered pane, so the windows
        // are tried first and then the pane.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            JList<?> lista = w.isShowing() ? listaDoPopup(w) : null;
            if (lista != null) {
                return lista;
            }
        }
        return listaDoPopup(f.getLayeredPane());
    }

    @Test
    void itemPesquisadoPorCodigoEPorDuasPalavrasPreencheOsCamposAoClicar() throws Exception {
        IMPRESSORA f = Janela.abrir();
        JList<?> lista = pesquisa(f, "1");
        // A numeric search matches by code and gives exactly one entry.
        assertEquals(1, lista.getModel().getSize());
        assertEquals("1-BANANA PRATA KG-5.99", lista.getModel().getElementAt(0));
        // Hides the first popup so the next lookup cannot return this stale list.
        javax.swing.SwingUtilities.invokeAndWait(() -> lista.setVisible(false));

        // The words are given in the opposite order of the description, and the item is still
        // found.
        JList<?> porNome = pesquisa(f, "gala maca");
        assertEquals("2-MACA GALA KG-9.9", porNome.getModel().getElementAt(0));
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            porNome.setSelectedIndex(0);
            // Selects entry 0 and then sends a single synthetic click at 5,5 inside the list,
            // which is what fills the fields.
            porNome.dispatchEvent(new MouseEvent(porNome, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        });
        assertEquals("2", f.jTcodMGV6.getText());
        assertEquals("MACA GALA KG", f.jTdescMGV6.getText());
        assertEquals("9.9", f.jTprecoMGV6.getText());
        assertEquals("2 - MACA", f.jCinfoNutri.getSelectedItem());

        f.jCinfoNutri.setSelectedItem("9 - PICANHA");
        f.jBvincularInfoNutri.doClick();
        assertEquals(9, consultasMGV6.listaItens(f, "2").get(0).getIN_CODIGO());
        // Links item 2 back to record 2, so a later run again starts from "2 - MACA".
        consultasMGV6.alteraIfoNutriCodProdMGV(2, 2, f);
    }

    @Test
    void nutrientesEPrecosComDecimaisNaoSaoCortados() {
        IMPRESSORA f = Janela.abrir();
        INFO_NUTRI_MGV6 maca = consultasMGV6.listaInfoNutris(f, 2).get(0);
        assertEquals(15.2, maca.getIN_CARBOIDRATO(), 1e-9);
        assertEquals(0.2, maca.getIN_GORDURA_TOTAL(), 1e-9);
        assertEquals(1.3, maca.getIN_FIBRA_ALIMENTAR(), 1e-9);
        assertEquals(1.5, maca.getIN_SODIO(), 1e-9);
        // Record 9's saturated fat keeps its decimals too.
        assertEquals(10.2, consultasMGV6.listaInfoNutris(f, 9).get(0).getIN_GORDURA_SATURADA(), 1e-9);
        assertEquals(3, consultasMGV6.listaInfoNutris(f, 0).size());
        assertEquals(7.99, consultasMGV6.listaItens(f, "2").get(0).getITN_PROMOCAO(), 1e-9);
    }

    @Test
    void balancasEDepartamentosNaJanela() {
        IMPRESSORA f = Janela.abrir();
        f.listaBalancasDepartamentos();
        assertTrue(f.jTbalancas.getText().contains("2 - TIPO 3 - ETIQUETA 2"), f.jTbalancas.getText());
        assertTrue(f.jTbalancas.getText().contains("2 - ACOUGUE"), f.jTbalancas.getText());
    }

    @Test
    void conexaoComUsuarioESenhaEVinculoDoRegistro9AoItem1() {
        assertTrue(Janela.saida(() -> conexaoSqlServer.main(new String[0])).contains("Conexão estabelecida com sucesso!"));
        // After this main runs, item 1 is linked to record 9.
        consultasMGV6.main(new String[0]);
        assertEquals(9, consultasMGV6.listaItens(Janela.abrir(), "1").get(0).getIN_CODIGO());
    }
}
