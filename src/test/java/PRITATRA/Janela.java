/*
 * Helpers shared by every test: one IMPRESSORA opened lazily and reused, and a daemon thread that
 * disposes any showing JDialog every 200 ms so modal messages never block a test. They also give
 * JDBC connections to the local BD.FDB, the point-of-sale database and the app database, plus a
 * query runner that returns rows as strings. The rest poll the PDF folder through the pdftotext
 * tool and capture standard output. Connections from bdLocal, pdv and app are meant to go straight
 * into linhas, which closes them.
 */
package PRITATRA;

import SOLNELIN.consultasProdutos;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;

/**
 * Test helper: the window opened once as MAIN.main opens it (the working directory is testrun/,
 * prepared by scripts/setup.sh), modal messages closed as they appear, and plain SQL on the
 * databases.
 */
class Janela {

    /**
     * Set once by abrir and then returned to every caller.
     */
    static IMPRESSORA f;
    /**
     * The folder where the PDF printer writes its output, under the user's home.
     */
    static final File PASTA_PDF = new File(System.getProperty("user.home"), "PDF");

    /**
     * Synchronized so two first callers cannot each build a window.
     */
    static synchronized IMPRESSORA abrir() {
        if (f == null) {
            // Disposes every visible dialog, including error messages from the code under test,
            // and stops only when interrupted.
            Thread fechaMensagens = new Thread(() -> {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            w.dispose();
                        }
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            });
            fechaMensagens.setDaemon(true);
            fechaMensagens.start();
            // The dialog closer is started first, so it is already running while the window is
            // built and shown.
            f = new IMPRESSORA();
            f.setVisible(true);
            // Fills the static MAIN.familias from the family query, so code that reads it finds it
            // set.
            MAIN.familias = consultasProdutos.pesquisaFamiliasMapNomes(f);
        }
        return f;
    }

    /** Every component of the given type inside the container, at any depth. */
    static <T extends Component> List<T> componentes(Container c, Class<T> tipo) {
        // Depth-first: a matching child that is also a container is both added and searched
        // further.
        List<T> achados = new ArrayList<>();
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                achados.add(tipo.cast(filho));
            }
            if (filho instanceof Container) {
                achados.addAll(componentes((Container) filho, tipo));
            }
        }
        return achados;
    }

    static Connection bdLocal() throws SQLException {
        // The path joins the working directory and the file name with a backslash.
        return DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:" + new File("").getAbsolutePath() + "\\BD.FDB", "SYSDBA", "masterkey");
    }

    static Connection pdv() throws SQLException {
        return DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:" + IMPRESSORA.caminhobancoSyspdv, "SYSDBA", "masterkey");
    }

    static Connection app() throws SQLException {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + IMPRESSORA.NOME_BD_APP_ETIQUETAS, "etiquetas", "etiquetas");
    }

    /** The connections to BD.FDB that are open besides this one. */
    static int conexoesBdLocal() throws SQLException {
        // MON$ATTACHMENTS is Firebird's monitoring table. Filtering out system attachments and the
        // current one counts only connections held by the code under test.
        return Integer.parseInt(linhas(bdLocal(), "select count(*) from MON$ATTACHMENTS where MON$SYSTEM_FLAG = 0 and MON$ATTACHMENT_ID <> CURRENT_CONNECTION").get(0));
    }

    /** Every row of the query, its columns joined by '|'. */
    static List<String> linhas(Connection c, String sql, Object... params) throws SQLException {
        // Listing c as a resource closes the caller's connection too, so each connection serves
        // exactly one statement.
        try (c; PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            List<String> linhas = new ArrayList<>();
            // For insert, update or delete, execute returns false and the list stays empty, which
            // is why tests use linhas for those statements too.
            if (st.execute()) {
                ResultSet rs = st.getResultSet();
                while (rs.next()) {
                    StringBuilder linha = new StringBuilder();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        // Trims the padding of fixed-width CHAR columns and writes null as an
                        // empty field, so "5|9.90||" means PRECO_2 is null.
                        linha.append(i > 1 ? "|" : "").append(rs.getString(i) == null ? "" : rs.getString(i).trim());
                    }
                    linhas.add(linha.toString());
                }
            }
            return linhas;
        }
    }

    /** The PDFs that the printer has written so far. */
    static Set<String> agora() {
        // Creating the folder first keeps list() from returning null on the first run.
        PASTA_PDF.mkdirs();
        return new HashSet<>(Arrays.asList(PASTA_PDF.list()));
    }

    /** Waits for {@code quantos} PDFs from the printer besides {@code antes} and gives their text. */
    static List<String> pdfsImpressos(Set<String> antes, int quantos) throws Exception {
        List<String> textos = new ArrayList<>();
        // Polls up to 120 times at 500 ms, about a minute, and rebuilds the list each round until
        // enough new PDFs convert.
        for (int tentativa = 0; tentativa < 120 && textos.size() < quantos; tentativa++) {
            Thread.sleep(500);
            textos.clear();
            for (String nome : PASTA_PDF.list()) {
                Process p = new ProcessBuilder("pdftotext", "-layout", new File(PASTA_PDF, nome).getPath(), "-").start();
                // The output is read before waitFor so a full pipe cannot block the process. A PDF
                // still being written exits nonzero and is retried next round.
                String texto = new String(p.getInputStream().readAllBytes());
                if (!antes.contains(nome) && p.waitFor() == 0) {
                    textos.add(texto);
                }
            }
        }
        // Adds every file now present to the caller's set, so the next call with the same set sees
        // only newer PDFs.
        antes.addAll(Arrays.asList(PASTA_PDF.list()));
        return textos;
    }

    /** What the program prints to standard output while it runs. */
    static String saida(Runnable programa) {
        // The original stream is restored in the finally even if the program throws.
        PrintStream saida = System.out;
        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impresso, true));
        try {
            programa.run();
        } finally {
            System.setOut(saida);
        }
        return impresso.toString();
    }
}
