/*
 * Shared static helpers and the start-up path for the label-printing window. main applies the
 * Nimbus look and feel and makes sure only one copy runs, using a loopback handshake on port 1235.
 * It then opens the IMPRESSORA window, starts its print server and loads the families map. Finally
 * it blocks forever in a line-based command listener on port 23232 that hides, shows or ends the
 * program. The other methods are independent utilities: Swing field filters, focus helpers,
 * autocomplete and a calendar popup, text normalisation, number padding, timed status messages
 * kept per title in a shared map, and window and tray icons.
 */
package PRITATRA;

import SOLNELIN.consultasProdutos;

import OBJETOS.FAMILIA;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class MAIN extends Thread {
    /**
     * Holds the running timed-message thread for each title, so criarMensagemTemporaria can cancel
     * the earlier message with the same title. Only the constructor creates this map, so it stays
     * null until a MAIN has been built.
     */
    public static Map<String, Thread> mensagensTemporarias;
    /**
     * Families keyed by name, filled in main only after the window is shown; code that reads it
     * before that point sees null.
     */
    public static Map<String,FAMILIA> familias;
    
    public MAIN()
    {
        // The static map is assigned through an instance, so each new MAIN, including the one
        // mudarIconeJanela builds for the icon, replaces it with an empty map.
        this.mensagensTemporarias = new HashMap<>();
    }    

    /**
     * Puts the window's current icon in the system tray with a menu that ends the process, hides
     * the window or shows it again, then shows a start-up balloon. Only the AWTException from
     * adding the icon is caught and logged, and in that case the icon is not added.
     */
    public static void traySistema(JFrame form) {
        try {
            final java.awt.PopupMenu pmenu = new java.awt.PopupMenu();
            MenuItem jMsair = new MenuItem("SAIR");
            MenuItem jMocultar = new MenuItem("OCULTAR");
            MenuItem jMmostar = new MenuItem("MOSTRAR");

            pmenu.add(jMsair);
            pmenu.add(jMocultar);
            pmenu.add(jMmostar);

            jMsair.addActionListener((ActionEvent e) -> {
                System.exit(0);
            });

            jMocultar.addActionListener((ActionEvent e) -> {
                form.setVisible(false);
            });

            jMmostar.addActionListener((ActionEvent e) -> {
                form.setVisible(true);
            });

            // The tray icon reuses the window's icon image, so the window's icon has to be set
            // first, as mudarIconeJanela does; auto-size scales it to the tray slot.
            final TrayIcon trayIcon = new TrayIcon(form.getIconImage(), "ETIQUETAS", pmenu);
            trayIcon.setImageAutoSize(true);

            // Para que a tray icon realmente seja exibida na tray do Desktop, 
            // basta adicioná-la ao SystemTray.
            final SystemTray tray = SystemTray.getSystemTray();
            tray.add(trayIcon);
            // Exibe uma mensagem sobre o funcionamento do programa

            trayIcon.displayMessage("App iniciado",
                    "Rodando na bandeja",
                    TrayIcon.MessageType.INFO);

        } catch (AWTException ex) {
            Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Listens on the loopback address only, port 23232, with a backlog of 50, and serves one
     * client at a time: each connection sends one line, which is trimmed and compared without
     * case, and then the socket is closed. The loop never ends on its own, so the calling thread
     * blocks here for good, which is why main calls it as its last step. A bind failure or any I/O
     * error leaves the loop and is logged, and that ends command handling.
     */
    public static void serverSocketComandosControleJanela(JFrame form) {
        try {
            ServerSocket ss = new ServerSocket(23232, 50, InetAddress.getLoopbackAddress());
            while (true) {
                Socket cliente = ss.accept();
                System.out.println("Comando Recebido!");

                BufferedReader bfr = new BufferedReader(new InputStreamReader(cliente.getInputStream()));
                String linha = bfr.readLine();
                // cliente desconectou sem enviar comando
                if (linha == null) {
                    linha = "";
                }

                // 'ocultar' hides the window, 'desocultar' shows it and 'fechar' exits. Any other
                // line is ignored, including the empty one from a client that closed early.
                if (linha.trim().equalsIgnoreCase("ocultar")) {
                    form.setVisible(false);
                } else if (linha.trim().equalsIgnoreCase("desocultar")) {
                    form.setVisible(true);
                } else if (linha.trim().equalsIgnoreCase("fechar")) {
                    System.exit(0);
                }
                cliente.close();
                System.out.println("Cliente desconectado.");
            }
        } catch (IOException ex) {
            Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns at once after starting a background thread. That thread keeps trying to send the
     * line 'ocultar' to localhost port 12563, waits 5 seconds after each failed connection, and
     * stops after the first successful send.
     */
    public static void enviaComandoPorta() {

        new Thread() {

            public void run() {

                while (true) {
                    try {
                        try {
                            Socket sock = new Socket("localhost", 12563);
                            PrintWriter pw = new PrintWriter(sock.getOutputStream(), true);
                            pw.println("ocultar");
                            pw.close();
                            System.out.print("Comando enviado!");
                            break;
                        } catch (java.io.IOException ex) {
                            System.out.println("Erro comando porta, tentando novamente em 5 segundos");
                            Thread.sleep(5000);
                        }

                    } catch (InterruptedException ex) {
                        // An interrupt during the wait is logged, and the loop keeps retrying.
                        Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }.start();

    }

    /**
     * Requests focus for each direct child whose runtime class name contains 'JTextField' and
     * whose text is empty; nested panels are not searched. When several fields are empty, one
     * focus request is made for each, in component order.
     */
    public static void focoCompVazio(JPanel p) {
        Component comps[] = p.getComponents();
        for (Component comp : comps) {
            if (comp.getClass().getName().contains("JTextField")) {
                if (((JTextField) comp).getText().equals("")) {
                    comp.requestFocus();
                }

            }
        }
    }

    /*
    *@String cor: cor do texto
    *@JLabel label: label que irá ser inserido o texto
    *@String message: Mensagem
    *@String titulo: titulo da mensagem
    *@long timeMili: Tempo de execução da mensagem em milisegundos
     */
    public static void criarMensagemTemporaria(String cor, JLabel label, String message, String titulo, long timeMili) {
        Thread men = MAIN.mensagensTemporarias.get(titulo); // coleta a thread da mensagem temporaria para poder ser cancelada caso uma nova mensagem seja inserida
        // Only a thread that is still alive is interrupted. Its sleep then ends with
        // InterruptedException, which is logged, so it skips clearing the label and cannot wipe
        // the new message early. A finished thread stays in the map until the put below replaces
        // it.
        if (men != null) {
            if (men.isAlive()) {
                men.interrupt();
                mensagensTemporarias.remove(titulo);
            }
        }

        // The worker writes the message as HTML in the given colour, sleeps timeMili milliseconds
        // and then empties the label; for example, cor 'red' with 3000 shows red text for about
        // three seconds. The label is changed from this worker thread, not from the event dispatch
        // thread.
        Thread novaMsg = new Thread() {
            @Override
            public void run() {
                try {
                    label.setText("<html><font color='" + cor + "'>" + message + "</font></html>");
                    this.sleep(timeMili);
                    label.setText("");
                } catch (InterruptedException ex) {
                    Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        // The thread is registered under its title before it starts, so a later call with the same
        // title can find and interrupt it.
        MAIN.mensagensTemporarias.put(titulo, novaMsg);
        novaMsg.start();
    }

    /**
     * Pre-fills the field with IMPRESSORA.SENHA_BD_APP_ETIQUETAS. Returns the trimmed text on OK,
     * or an empty string on cancel or close.
     */
    public static String showPasswordDialog(IMPRESSORA f) {
        String passwordString = "";
        JPasswordField passwordField = new JPasswordField();
        final Object[] message = {"CODIGO", passwordField};
        // The field opens with the stored password already selected, so typing replaces it, and
        // pressing OK without typing returns it.
        passwordField.setText(IMPRESSORA.SENHA_BD_APP_ETIQUETAS);
        passwordField.selectAll();
        passwordField.requestFocus();

        int option = JOptionPane.showConfirmDialog(f, message, "Digite a senha.", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        passwordField.requestFocusInWindow();
        if (option == JOptionPane.OK_OPTION) // pressing OK button
        {
            char[] password = passwordField.getPassword();
            passwordString = new String(password);
            passwordString = passwordString.trim();
            passwordField.requestFocus();
            return passwordString;
        }
        return passwordString;
    }

    /**
     * Completes the last word of the field from UserDictionary_pt.txt, read as UTF-8 from the
     * working directory. It uses the first line that starts with that word, appends the rest of
     * the line and selects the appended part so the next keystroke replaces it. With no match the
     * field is left unchanged.
     */
    public static void autoComplet(JTextField jCampo) {

        String ultPal = "";

        // Text with no space is used whole and keeps its case; otherwise the last word is
        // lower-cased. split drops trailing empty pieces, so 'abc ' yields 'abc'. An empty field
        // gives an empty prefix, which every line starts with, so the first dictionary line is
        // appended whole.
        if (!jCampo.getText().contains(" ")) {
            ultPal = jCampo.getText();

        } else {
            String palavras[] = jCampo.getText().split(" ");
            ultPal = palavras[palavras.length - 1].toLowerCase();
        }

        try {
            // The path joins the working directory and the file name with a backslash. A missing
            // file is logged and leaves the field as it is.
            FileReader fr = new FileReader(new File("").getAbsolutePath() + "\\UserDictionary_pt.txt", Charset.forName("UTF8"));
            BufferedReader br = new BufferedReader(fr);
            while (br.ready()) {
                String linha = br.readLine();
                if (linha.startsWith(ultPal)) {
                    // Example: with the field 'pão fre' and the line 'frete', the field becomes
                    // 'pão frete' and characters 7 to 9 are selected.
                    int pTa = jCampo.getText().length();
                    jCampo.setText(jCampo.getText() + linha.substring(ultPal.length()));
                    jCampo.select(pTa, jCampo.getText().length());
                    break;
                }
            }
            br.close();
            fr.close();

        } catch (FileNotFoundException ex) {
            Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Adds a mouse-motion listener to the direct child text fields, those whose class name
     * contains 'JTextField'. The listener takes focus whenever the pointer moves over a field
     * while that field is empty.
     */
    public static void setaEventoCamposFoco(Container painel) {
        Component comps[] = painel.getComponents();

        for (Component comp : comps) {

            for (Component camp : comps) {
                if (camp.getClass().getName().contains("JTextField")) {
                    JTextField cam = (JTextField) camp;

                    cam.addMouseMotionListener(new MouseMotionAdapter() {
                        @Override
                        public void mouseMoved(MouseEvent e) {
                            if (cam.getText().equalsIgnoreCase("")) {
                                cam.requestFocus();
                            }
                        }
                    });

                }

            }
        }

    }

    // verifica a janela que está pedindo o método, devido está disposta em várias classes com nome arquivo diferentes.
    public static void mudarIconeJanela(JFrame f) {
        // Chooses by the window's runtime class name. A name containing 'CONFIGURACOES' gets the
        // fixed settings icon, and one containing 'IMPRESSORA' gets the 64 px label icon with the
        // store name drawn on it. Any other window keeps its icon.
        if (f.getClass().getName().contains("CONFIGURACOES")) {
            f.setIconImage(Toolkit.getDefaultToolkit().getImage(f.getClass().getResource("/ICONES/CONFIG_16PX.png")));
        } else if (f.getClass().getName().contains("IMPRESSORA")) {
            InputStream InputImage = f.getClass().getResourceAsStream("/ICONES/ETIQUETA64PX.png");
            // If the icon resource cannot be read, desenhaTextoIconeImagem returns null, and the
            // frame's icon is set to null.
            BufferedImage bf = new MAIN().desenhaTextoIconeImagem(IMPRESSORA.LOJA_BD_APP_ETIQUETAS, InputImage);
            f.setIconImage(bf);

        }
    }

    /**
     * Sets the Caps Lock key state to off through the default toolkit.
     */
    public static void ligaCapsLook() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        tk.setLockingKeyState(KeyEvent.VK_CAPS_LOCK, false);
    }

    /**
     * Pads on the left with the character '0' until size is reached; for example, ('7', c, 3)
     * gives '007'. Text already at or above size is returned unchanged, and a null value throws
     * NullPointerException.
     */
    public static String completeToLeft(String value, char c, int size) {
        String result = value;

        while (result.length() < size) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Pads on the right with '0' in the same way: ('7', c, 3) gives '700'.
     */
    public static String completeToRight(String value, char c, int size) {
        String result = value;

        while (result.length() < size) {
            result = result + "0";
        }
        return result;
    }

    /**
     * Accepts whatever Double.parseDouble takes after trimming, such as '12', '-3.5', '1e3' or
     * 'NaN'. Null, empty and blank text give false.
     */
    public static boolean isNumber(String str) {
        try {
            if (str == null) {
                return false;
            }

            str = str.trim();

            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * "007" gives "7" and " 002.5 " gives "2.5"; non-numbers give "". Text that isNumber accepts
     * but that is no decimal number ("NaN", "Infinity", "1d") throws NumberFormatException.
     */
    public static String removeZeroAEsquerda(String texto) {
        if (isNumber(texto)) {
            return new BigDecimal(texto.trim()).toPlainString();
        }
        return "";
    }

    /**
     * Keeps only ASCII letters, digits and spaces, so accented letters are removed as well:
     * 'Pão-1' becomes 'Po1'. Empty text returns at once, and null throws NullPointerException.
     */
    public static String removeLetras(String texto) {
        if (texto.isEmpty()) {
            return "";
        }
        return texto.replaceAll("[^\\dA-Za-z ]", "");
    }

    /**
     * Removes every digit 0 to 9: 'A1B22' becomes 'AB'.
     */
    public static String removeNumeros(String texto) {
        return texto.replaceAll("\\d", "");
    }

    /**
     * Builds a search key. It upper-cases and trims the text, folds the listed accented capitals
     * and Ç to plain letters, turns punctuation and accent marks into spaces and drops short
     * connector words. For example, 'Pão de queijo' becomes 'PAO QUEIJO'. Null is returned as
     * null.
     */
    public static String removePronomesAcentosFiltro(String texto) {
        if (texto != null) {
            texto = texto.toUpperCase().trim();
            texto = texto.replaceAll("À", "A");
            texto = texto.replaceAll("Á", "A");
            texto = texto.replaceAll("Â", "A");
            texto = texto.replaceAll("Ã", "A");
            texto = texto.replaceAll("É", "E");
            texto = texto.replaceAll("Ê", "E");
            texto = texto.replaceAll("Í", "I");
            texto = texto.replaceAll("Ì", "I");
            texto = texto.replaceAll("Î", "I");
            texto = texto.replaceAll("Ò", "O");
            texto = texto.replaceAll("Ó", "O");
            texto = texto.replaceAll("Ô", "O");
            texto = texto.replaceAll("Õ", "O");
            texto = texto.replaceAll("Ú", "U");
            texto = texto.replaceAll("Û", "U");
            texto = texto.replaceAll("Ç", "C");
            texto = texto.replaceAll("&", " ");
            texto = texto.replaceAll("%", " ");
            texto = texto.replaceAll(";", " ");
            texto = texto.replaceAll(":", " ");
            texto = texto.replaceAll("\\.", " ");
            texto = texto.replaceAll(",", " ");
            texto = texto.replaceAll("-", " ");
            // Connector words are removed only when they sit between spaces, so one at the start
            // or end of the text stays. The patterns are regular expressions, which is why the dot
            // is escaped above.
            texto = texto.replaceAll(" E ", " ");
            texto = texto.replaceAll(" DE ", " ");
            texto = texto.replaceAll(" C/", " ");
            texto = texto.replaceAll(" S/", " ");
            texto = texto.replaceAll(" P/", " ");
            texto = texto.replaceAll(" ./", " ");
            texto = texto.replaceAll(" COM ", " ");
            texto = texto.replaceAll(" PARA ", " ");
            texto = texto.replaceAll(" PARA ", " ");
            texto = texto.replaceAll(" DA ", " ");
            texto = texto.replaceAll(" EM ", " ");
            // A single pass replaces each pair of spaces with one space, so three spaces in a row
            // become two.
            texto = texto.replaceAll("  ", " ");
            texto = texto.replaceAll("\\^", " ");
            texto = texto.replaceAll("´", " ");
            texto = texto.replaceAll("`", " ");
            texto = texto.replaceAll("~", " ");
            texto = texto.trim();
        }
        return texto;
    }

    /**
     * Replaces the field's document so that input accepts digits and at most one comma.
     */
    public static void propriedadeAceitaSomenteNumeroComVirgula(JTextField field) {
        PlainDocument doc = new PlainDocument() {
            @Override
            public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
                // A comma is inserted only while the field has none. After it is inserted, the
                // digit test below fails for ',', so it is not added twice.
                if (str.equals(",")) {
                    if (field.getText().contains(",")) {
                        return;
                    } else {
                        super.insertString(offset, str, attr);
                    }
                }
                // Only the first character of the inserted string is checked, so pasting '12a'
                // inserts all of it while 'a12' is dropped.
                if (str.codePointAt(0) >= 48 && str.codePointAt(0) <= 57) {
                    super.insertString(offset, str, attr);
                }
            }
        };
        field.setDocument(doc);
    }

    /**
     * size caps the text length: with size 4 and '123' in the field, typing '4' is kept (3 + 1 =
     * 4), but a fifth digit is refused.
     */
    public static void propriedadeAceitaSomenteNumero(JTextField field, int size) {
        PlainDocument doc = new PlainDocument() {
            @Override
            public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
                // Same rule: only the first character decides whether the whole string is
                // inserted, and only while the text stays within size characters.
                if (str.codePointAt(0) >= 48 && str.codePointAt(0) <= 57 && getLength() + str.length() <= size) {
                    super.insertString(offset, str, attr);
                }
            }
        };
        field.setDocument(doc);
    }

    /**
     * Selects the whole text, so the next keystroke replaces it.
     */
    public static void selecionaTodoCampo(JTextField jt) {
        jt.setSelectionStart(0);
        jt.setSelectionEnd(jt.getText().length());
    }

    /**
     * Single-instance check: connects to localhost port 1235, where a running copy's
     * iniciaServerSocket listens. Building the ObjectInputStream reads the stream header that copy
     * sends, so success means another instance answered; the user is told and the process exits.
     * Any IOException, such as a refused connection, means no other copy is running, and this
     * process starts its own listener and returns true.
     */
    public static boolean isAlreadyRunningServer() {
        try {
            // Opening a client socket 
            // Use local host 
            Socket client = new Socket("localhost", 1235);

            // Reading from server; if server exists 
            ObjectInputStream obi = new ObjectInputStream(client.getInputStream());
            // It cleans the streams 
            obi.close();

            client.close();
            JOptionPane.showMessageDialog(null, "O SISTEMA JÁ ESTÁ ABERTO!");
            System.exit(0);
            return false;
        } catch (IOException ex) {
        }
        // Handles exception if server does not exists 
        iniciaServerSocket();
        return true;
    }

    /**
     * Runs the listener side of the single-instance check on a new thread. Each pass binds port
     * 1235, accepts one client and sends only an object-stream header by constructing an
     * ObjectOutputStream. It then closes the client and the server socket before binding again.
     * Any I/O error, such as the port already being taken, is logged and ends the thread.
     */
    public static void iniciaServerSocket() {

        new Thread() {
            @Override
            public void run() {
                iniciaServidorSocket();
            }

            private void iniciaServidorSocket() {
                try {
                    // infinite loop for server 

                    while (true) {
                        // Opening server socket at port 1235 
                        ServerSocket ss = new ServerSocket(1235);
                        System.out.println("Server Socket inciado... Aguardando cliente");

                        // Accepting from client 
                        Socket client = ss.accept();
                        System.out.println("Cliente se conectou");

                        // Sends the stream header to the client 
                        ObjectOutputStream saida = new ObjectOutputStream(client.getOutputStream());

                        // clean up 
                        saida.close();

                        // Closing connection 
                        client.close();
                        ss.close();

                    }
                } catch (IOException ex) {
                    Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }.start();
    }

    /**
     * Reads the image and draws texto on it in red bold 'Arial black' at size 20, starting 5% from
     * the left with its baseline at 95% of the height; for a 64 x 64 image that is x 3.2 and y
     * 60.8. Returns the changed image, or null when the stream cannot be decoded or reading fails.
     */
    public BufferedImage desenhaTextoIconeImagem(String texto, InputStream imageInput) {

        try {
            BufferedImage image = ImageIO.read(imageInput);

            if (image != null) {
                int larg = image.getWidth();
                int alt = image.getHeight();
                Graphics2D g2d = image.createGraphics();
                g2d.drawImage(image, 0, 0, null);

                g2d.setColor(Color.RED);
                g2d.setStroke(new BasicStroke(3));
                g2d.setFont(new Font("Arial black", Font.BOLD, 20));
                g2d.drawString(texto, larg * 0.05f, alt * 0.95f);
                g2d.dispose();
                return image;

            } else {
                System.out.println("Erro ao carregar a imagem.");
                return null;
            }
        } catch (IOException ex) {
            System.out.println("Logger:" + ex);
            return null;
        }

    }

    /**
     * Maps short look-and-feel names to the class names that UIManager expects. Whether each class
     * is present is not checked here.
     */
    public static Map<String, String> LookAndFeelList() {
        Map<String, String> lookAndfeel = new HashMap<>();
        lookAndfeel.put("WindowsLookAndFeel", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        lookAndfeel.put("MetalLookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel");
        lookAndfeel.put("MotifLookAndFeel", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        lookAndfeel.put("WindowsLookAndFeel", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        lookAndfeel.put("NimbusLookAndFeel", "javax.swing.plaf.nimbus.NimbusLookAndFeel");
        lookAndfeel.put("LiquidLookAndFeel", "com.birosoft.liquid.LiquidLookAndFeel");
        lookAndfeel.put("SyntheticaBlackStarLookAndFeel", "de.javasoft.synthetica.blackstar.SyntheticaBlackStarLookAndFeel");
        lookAndfeel.put("SyntheticaBlueIceLookAndFeel", "de.javasoft.synthetica.blueice.SyntheticaBlueIceLookAndFeel");

        return lookAndfeel;
    }

    /**
     * Attaches a calendar-style popup that opens below the field on each mouse click. Its header
     * has previous and next buttons around a month label and a year label. Below that, a
     * GridBagLayout holds a row of weekday names, with Saturday in green and Sunday in red, and
     * five rows of seven buttons numbered 1 to 35.
     */
    public static void addDataPicker(JTextField jt) {
        JPopupMenu pop;
        String meses[] = {"JANEIRO", "FEVEREIRO", "MARÇO", "ABRIL", "MAIO", "JUNHO", "JULHO", "AGOSTO", "SETEMBRO", "OUTUBRO", "NOVEMBRO", "DEZEMBRO"};
        String diasSemana[] = {"SEG", "TER", "QUA", "QUI", "SEX", "SAB", "DOM"};

        pop = new JPopupMenu();
        LineBorder lineBorder = new LineBorder(Color.black);

        JPanel jpCabecalho = new JPanel(new FlowLayout(FlowLayout.CENTER, 7, 0));
        jpCabecalho.setBorder(lineBorder);
        jpCabecalho.setBackground(Color.WHITE);
        JPanel jpCenter = new JPanel(new GridBagLayout());
        jpCenter.setBorder(lineBorder);
        jpCenter.setBackground(Color.WHITE);
        GridBagConstraints gbCont = new GridBagConstraints();
        JPanel jProdape = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        jProdape.setBorder(lineBorder);

        BorderLayout bl = new BorderLayout();
        JPanel jPmain = new JPanel(bl);
        jPmain.setSize(jt.getSize());
        jPmain.add(jpCabecalho, BorderLayout.PAGE_START);
        jPmain.add(jProdape, BorderLayout.PAGE_END);
        jPmain.add(jpCenter, BorderLayout.CENTER);

        JButton bleft = new JButton("<");
        bleft.setBorderPainted(false);
        JButton blright = new JButton(">");
        blright.setBorderPainted(false);
        JLabel lmeses = new JLabel("meses");

        jpCabecalho.add(bleft);
        jpCabecalho.add(lmeses);
        jpCabecalho.add(blright);

        JButton baleft = new JButton("<");
        baleft.setBorderPainted(false);
        JButton balright = new JButton(">");
        balright.setBorderPainted(false);
        JLabel lano = new JLabel("ano");

        jpCabecalho.add(baleft);
        jpCabecalho.add(lano);
        jpCabecalho.add(balright);

        // Row 0 of the grid holds the weekday names, one per column, and the day buttons fill rows
        // 1 to 5.
        for (int i = 0; i < diasSemana.length; i++) {
            JLabel jl = new JLabel(diasSemana[i]);
            jl.setHorizontalAlignment(jl.CENTER);

            if (i == 5) {
                jl.setForeground(Color.green);
            } else if (i == 6) {
                jl.setForeground(Color.red);
            }
            gbCont.gridx = i;
            gbCont.gridy = 0;
            gbCont.insets = new Insets(0, 0, 0, 0);
            gbCont.fill = gbCont.HORIZONTAL;

            jpCenter.add(jl, gbCont);
        }

        int cont = 0;
        for (int i = 1; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                cont++;
                JButton jb = new JButton("" + cont);
                jb.setBackground(Color.white);
                gbCont.gridx = j;
                gbCont.gridy = i;
                gbCont.insets = new Insets(0, 0, 0, 0);
                gbCont.fill = gbCont.HORIZONTAL;

                jpCenter.add(jb, gbCont);
            }
        }

        JButton btnAMmais = new JButton("<");
        JButton btnAMmenos = new JButton(">");
        JLabel ltextMes = new JLabel();

        pop.add(jPmain);
        jt.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {

                // The popup opens at the field's left edge, just below it.
                pop.show(jt, 0, jt.getHeight());
                pop.setPreferredSize(new Dimension(900, 200));

            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });

    }

    /**
     * Resolves both names and compares the results with InetAddress.equals, which compares IP
     * addresses, so a host name and its numeric address match. An unresolvable name prints the
     * stack trace and gives false.
     */
    public static boolean isEqualMachines(String host1, String host2) {
        try {
            InetAddress endHost1 = InetAddress.getByName(host1);
            InetAddress endHost2 = InetAddress.getByName(host2);
            return endHost1.equals(endHost2);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The order of steps matters. The look and feel is set before any window exists, and the
     * single-instance check runs before the window, so a second copy exits without opening one.
     * The command listener comes last because it never returns. If setting the look and feel
     * fails, everything after it is skipped and the failure is only logged.
     */
    public static void main(String arg[]) {
        try {
            System.setProperty("sun.java.command", "IMPRESSORA");
            UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
            isAlreadyRunningServer();
            IMPRESSORA f = new IMPRESSORA();
            f.setVisible(true);
            f.iniciaServidorImpressao();
            familias = consultasProdutos.pesquisaFamiliasMapNomes(f);
            
            MAIN.serverSocketComandosControleJanela(f);
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MAIN.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
