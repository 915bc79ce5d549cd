/*
 * Checks, on the shared window, the values read at start into IMPRESSORA's static fields, and that
 * clicking jCbFamilia writes the chosen arrow and family flag back to CONFIG row 0. It also checks
 * the window icon and the two socket servers started through MAIN. Those servers start on other
 * threads, so the socket tests retry connecting for about five seconds before failing.
 */
package PRITATRA;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/** Settings read at start and saved back, the window icon, and MAIN's window commands and single instance. */
class ConfiguracoesTest {

    @Test
    void janelaLeConfigDoBdFdbNosCamposQueOsOutrosLeem() throws Exception {
        IMPRESSORA f = Janela.abrir();
        assertTrue(IMPRESSORA.caminhobancoSyspdv.endsWith("SYSPDV.FDB"));
        assertEquals("localhost", IMPRESSORA.ipServidorSysPdv);
        assertEquals("1", IMPRESSORA.LOJA_BD_APP_ETIQUETAS);
        // The preferences path is the working directory itself.
        assertEquals(new File("").getAbsolutePath(), IMPRESSORA.CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO);
        assertEquals("GRANDE", f.jCtamanho.getSelectedItem());
        assertNotNull(IMPRESSORA.docG);
        assertNotNull(IMPRESSORA.seta);
        assertEquals("PDF", IMPRESSORA.impressora.getName());

        f.jCseta.setSelectedItem("BAIXO");
        // The click saves the current arrow choice together with the checkbox state, and a second
        // click flips SIM to NÃO.
        f.jCbFamilia.doClick();
        assertEquals(java.util.List.of("BAIXO|SIM"), Janela.linhas(Janela.bdLocal(), "select SETA, PRINT_FAMILIA from CONFIG where ID=0"));
        f.jCseta.setSelectedItem("CIMA");
        f.jCbFamilia.doClick();
        assertEquals(java.util.List.of("CIMA|NÃO"), Janela.linhas(Janela.bdLocal(), "select SETA, PRINT_FAMILIA from CONFIG where ID=0"));
    }

    @Test
    void iconeDaJanelaMostraONumeroDaLoja() {
        BufferedImage icone = (BufferedImage) Janela.abrir().getIconImage();
        boolean vermelho = false;
        for (int x = 0; x < icone.getWidth(); x++) {
            for (int y = 0; y < icone.getHeight(); y++) {
                // Looks for any fully opaque pure red pixel, and the |= keeps the flag true once
                // one is found.
                vermelho |= icone.getRGB(x, y) == 0xFFFF0000;
            }
        }
        assertTrue(vermelho);
    }

    @Test
    void comandosOcultarEDesocultarNaPorta23232() throws Exception {
        IMPRESSORA f = Janela.abrir();
        // A daemon thread, so the server's accept loop cannot keep the test JVM alive.
        Thread servidor = new Thread(() -> MAIN.serverSocketComandosControleJanela(f));
        servidor.setDaemon(true);
        servidor.start();
        envia("ocultar");
        // Hiding happens on the server thread, so visibility is polled up to 50 times at 100 ms
        // before asserting.
        for (int i = 0; i < 50 && f.isVisible(); i++) {
            Thread.sleep(100);
        }
        assertFalse(f.isVisible());
        envia("desocultar");
        for (int i = 0; i < 50 && !f.isVisible(); i++) {
            Thread.sleep(100);
        }
        assertTrue(f.isVisible());
    }

    static void envia(String comando) throws Exception {
        // Retries while nothing listens yet. The throw comes once attempt index 51 fails, after 52
        // attempts in all.
        for (int tentativa = 0; ; tentativa++) {
            try (Socket s = new Socket("127.0.0.1", 23232)) {
                // The auto-flushing writer sends the line before the socket is closed by the
                // try-with-resources.
                new PrintWriter(s.getOutputStream(), true).println(comando);
                return;
            } catch (java.net.ConnectException ex) {
                if (tentativa > 50) {
                    throw ex;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    void servidorDeInstanciaUnicaRespondeNaPorta1235() throws Exception {
        MAIN.iniciaServerSocket();
        for (int tentativa = 0; ; tentativa++) {
            try (Socket s = new Socket("localhost", 1235)) {
                // Constructing an ObjectInputStream reads the stream header, so this succeeds only
                // when a server actually answers on the port.
                new ObjectInputStream(s.getInputStream()).close();
                return;
            } catch (java.net.ConnectException ex) {
                if (tentativa > 50) {
                    fail("nenhuma instância respondeu na porta 1235");
                }
                Thread.sleep(100);
            }
        }
    }
}
