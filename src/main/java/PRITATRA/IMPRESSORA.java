/*
 * Main label-printing window. It loads CONFIG into static fields, builds a tabbed window and opens
 * three LibreOffice templates whose named shapes go into mapShapes. Products found in the point of
 * sale are printed either here, one at a time under a lock on this class, or written to a database
 * queue that the print-server instance polls every five seconds on its own thread. The other tabs
 * handle labels requested in the app, the online-shop flag, cost and supplier upload, and MGV6
 * scale items. The constructor's order matters: configuration first, then the window and
 * listeners, then the templates and filters.
 */
package PRITATRA;

import PRINT.FunvcoesDodOdt;
import PRINT.IMPRIMIR_C_LIBRARE_OFFICE;

import SOLNELIN.consultasBDMySQL;
import SOLNELIN.consultasBd;
import SOLNELIN.consultasMGV6;
import SOLNELIN.consultasProdutos;

import OBJETOS.BALANCA;
import OBJETOS.CONFIG;
import OBJETOS.DEPARTAMENTO_MGV6;
import OBJETOS.FAMILIA;
import OBJETOS.FORNECEDOR_PRODUTO;
import OBJETOS.GRUPO;
import OBJETOS.INFO_NUTRI_MGV6;
import OBJETOS.ITEM_MGV6;
import OBJETOS.MARCA;
import OBJETOS.PREFERENCIAS_IMPRESSAO;
import OBJETOS.PRODUTO;
import OBJETOS.SECAO;
import OBJETOS.SUBGRUPO;

import com.sun.star.beans.XPropertySet;
import com.sun.star.drawing.XDrawPage;
import com.sun.star.drawing.XDrawPageSupplier;
import com.sun.star.text.XTextCursor;
import com.sun.star.text.XTextDocument;
import com.sun.star.uno.UnoRuntime;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintService;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of the label program. At start it reads CONFIG from BD.FDB into the static fields
 * that the other classes read and opens the three label templates in LibreOffice.
 */
public class IMPRESSORA extends JFrame {

    /**
     * Connection settings copied from CONFIG by carregaConfiguracoes. They are static so the
     * connection and query classes can read them without a reference to this window. All stay null
     * when the configuration read fails, except the store, which defaults to empty so the title
     * still builds.
     */
    public static String caminhobancoSyspdv;
    public static String ipServidorSysPdv;
    public static String IP_BD_PREFENCIAS;
    public static String CAMINHO_BD_PREFENCIAS;
    public static String HOST_BD_APP_ETIQUETAS;
    public static String NOME_BD_APP_ETIQUETAS;
    public static String USER_BD_APP_ETIQUETAS;
    public static String SENHA_BD_APP_ETIQUETAS;
    public static String LOJA_BD_APP_ETIQUETAS = "";
    public static String SERVIDOR_IMPRESSAO;
    public static String CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO;
    public static String PASTA_ARQUIVO_BALANCA;
    public static String NOME_ARQUIVO_BALANCA;
    /**
     * Starts as an empty CONFIG, so getters such as getIMPRESSORA_ETIQUETA return whatever an
     * unset CONFIG holds when no configuration row was read. It is replaced only by a successful
     * read.
     */
    public static CONFIG config = new CONFIG();

    /**
     * Shared printing state filled by abreModelosEtiquetas and used by IMPRIMIR_C_LIBRARE_OFFICE.
     * It is static, so the window and the print-server thread use the same documents;
     * imprimirEtiqueta serializes that use.
     */
    public static PrintService impressora;
    public static XTextDocument docG;
    public static XTextDocument docGsemsSeta;
    public static XTextDocument docP;
    /**
     * Keys are a field name plus a template suffix: G for large, GS for large without arrow, 1P
     * and 2P for the first and second label of the small sheet, for example PRECOG or PRECO2P.
     */
    public static Map<String, XTextCursor> mapShapes = new HashMap<>();
    /**
     * Arrow shape of the large template only; the arrowless and small templates contribute none.
     */
    public static XPropertySet seta;

    public JProgressBar jPprogressoAtualizacaoAtivoSite = new JProgressBar();
    public JMenu jMatualizacoes = new JMenu("");
    public JRadioButton jRseguirAcima = new JRadioButton("SEGUIR ACIMA");
    public JRadioButton jRseguirIndividual = new JRadioButton("SEGUIR INDIVIDUAL");

    JComboBox<String> jCtamanho = new JComboBox<>(new String[]{"GRANDE", "PEQUENA"});
    JComboBox<String> jCseta = new JComboBox<>(new String[]{"CIMA", "BAIXO", "SEM"});
    JCheckBox jCbFamilia = new JCheckBox("FAMÍLIA");
    JTextField jTqtde = new JTextField("1", 3);
    JTextField jTpesquisa = new JTextField(25);
    JComboBox<Object> jCsecao = new JComboBox<>();
    JComboBox<Object> jCgrupo = new JComboBox<>();
    JComboBox<Object> jCsubgrupo = new JComboBox<>();
    JComboBox<Object> jCmarca = new JComboBox<>();
    JComboBox<Object> jCfamilia = new JComboBox<>();
    JComboBox<String> jCbalanca = new JComboBox<>(new String[]{"", "SIM", "NÃO"});
    JTextField jTdataIni = new JTextField(8);
    JTextField jTdataFim = new JTextField(8);
    JCheckBox jCbSemPreco = new JCheckBox("IGNORAR SEM PREÇO");
    JLabel jLstatus = new JLabel(" ");

    /**
     * Row i of this model always shows produtos.get(i), because mostraProdutos rebuilds both
     * together in list order. selecionados depends on that alignment.
     */
    DefaultTableModel modeloProdutos = new DefaultTableModel(new String[]{"CÓDIGO", "BARRAS", "DESCRIÇÃO", "PREÇO", "OFERTA", "UN", "SEÇÃO"}, 0);
    JTable jTprodutos = new JTable(modeloProdutos);
    ArrayList<PRODUTO> produtos = new ArrayList<>();

    /**
     * Same alignment as the products table: row i of modeloApp is etiquetasApp.get(i), both
     * rebuilt by listaEtiquetasApp.
     */
    DefaultTableModel modeloApp = new DefaultTableModel(new String[]{"ID", "CÓDIGO", "NOME", "QTDE", "TAMANHO", "SETA", "DATA"}, 0);
    JTable jTapp = new JTable(modeloApp);
    ArrayList<PRODUTO> etiquetasApp = new ArrayList<>();

    DefaultTableModel modeloSite = new DefaultTableModel(new String[]{"CÓDIGO", "DESCRIÇÃO", "EAN", "SEÇÃO", "ATIVO SITE"}, 0);

    JTextArea jTlogCustos = new JTextArea(10, 60);
    JLabel jLstatusCustos = new JLabel(" ");
    JLabel jLultimaEntrada = new JLabel(" ");

    JTextField jTpesquisaMGV6 = new JTextField(25);
    JTextField jTcodMGV6 = new JTextField(6);
    JTextField jTdescMGV6 = new JTextField(25);
    JTextField jTprecoMGV6 = new JTextField(8);
    JComboBox<String> jCinfoNutri = new JComboBox<>();
    JTextArea jTbalancas = new JTextArea(8, 60);
    JButton jBvincularInfoNutri = new JButton("VINCULAR INFO NUTRI");

    /**
     * carregaConfiguracoes must run before montaJanela: the title reads the store field, and the
     * three preference combos are set before their listeners exist, so loading them does not write
     * them back through alteraConfig. The templates open after configuration because the label
     * printer is chosen by its configured name.
     */
    public IMPRESSORA() {
        super("ETIQUETAS");
        carregaConfiguracoes();
        montaJanela();
        MAIN.mudarIconeJanela(this);
        if (SystemTray.isSupported()) {
            MAIN.traySistema(this);
        }
        abreModelosEtiquetas();
        try {
            // A failure here only leaves the filter combos without database entries; the window
            // still opens.
            preencheFiltros();
        } catch (RuntimeException ex) {
            System.out.println("Sem banco de produtos: " + ex);
        }
    }

    /**
     * Copies CONFIG (the row read by consultasBd.pesquisaConfigs) into the static fields under the
     * names that the connection and query classes read.
     */
    void carregaConfiguracoes() {
        // A failed read is caught and leaves cf null. The method then returns early, so every
        // static field keeps its default and the combos keep their first items.
        CONFIG cf = null;
        try {
            cf = new consultasBd().pesquisaConfigs();
        } catch (RuntimeException ex) {
            System.out.println("Sem banco de configurações: " + ex);
        }
        if (cf == null) {
            return;
        }
        config = cf;
        caminhobancoSyspdv = cf.getCAMINHO_BD_SYSPDV();
        ipServidorSysPdv = cf.getIP_SERVER_SYSPDV();
        IP_BD_PREFENCIAS = cf.getIP_BD_PREFENCIAS();
        CAMINHO_BD_PREFENCIAS = cf.getCAMINHO_BD_PREFENCIAS();
        HOST_BD_APP_ETIQUETAS = cf.getHOST_BD_APP_ETIQUETAS();
        NOME_BD_APP_ETIQUETAS = cf.getNOME_BD_APP_ETIQUETAS();
        USER_BD_APP_ETIQUETAS = cf.getUSER_BD_APP_ETIQUETAS();
        SENHA_BD_APP_ETIQUETAS = cf.getSENHA_BD_APP_ETIQUETAS();
        LOJA_BD_APP_ETIQUETAS = cf.getLOJA_BD_APP_ETIQUETAS();
        SERVIDOR_IMPRESSAO = cf.getSERVIDOR_IMPRESSAO();
        CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO = cf.getCAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO();
        PASTA_ARQUIVO_BALANCA = cf.getPASTA_ARQUIVO_BALANCA();
        NOME_ARQUIVO_BALANCA = cf.getNOME_ARQUIVO_BALANCA();
        // setSelectedItem with a value not in the combo leaves the selection unchanged, so an
        // unknown size or arrow keeps GRANDE or CIMA.
        jCtamanho.setSelectedItem(cf.getTAM_ETIQUETA());
        jCseta.setSelectedItem(cf.getSETA());
        // Only the text SIM, in any case, ticks the family box; null or any other value leaves it
        // unticked.
        jCbFamilia.setSelected("SIM".equalsIgnoreCase(cf.getPRINT_FAMILIA()));
    }

    void montaJanela() {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(1100, 650);
        setLocationRelativeTo(null);
        setTitle("ETIQUETAS - LOJA " + LOJA_BD_APP_ETIQUETAS);

        JMenuBar barra = new JMenuBar();
        JMenu jMapp = new JMenu("APP");
        JMenuItem jMIatualizarProdutos = new JMenuItem("ATUALIZAR PRODUTOS NO APP");
        JMenuItem jMIrecarregarProdutos = new JMenuItem("RECARREGAR TODOS OS PRODUTOS NO APP");
        // Both menu items start the same thread class. The boolean is the only difference: true
        // for update, false for reload everything.
        jMIatualizarProdutos.addActionListener((ActionEvent e) -> new consultasBDMySQL(this, true).start());
        jMIrecarregarProdutos.addActionListener((ActionEvent e) -> new consultasBDMySQL(this, false).start());
        jMapp.add(jMIatualizarProdutos);
        jMapp.add(jMIrecarregarProdutos);
        JMenu jMbalanca = new JMenu("BALANÇA");
        JMenuItem jMIarquivoBalanca = new JMenuItem("GERAR ARQUIVO BALANÇA MGV6");
        jMIarquivoBalanca.addActionListener((ActionEvent e) -> consultasProdutos.gerarArquivoBalancaMGV6(this));
        jMbalanca.add(jMIarquivoBalanca);
        barra.add(jMapp);
        barra.add(jMbalanca);
        barra.add(jMatualizacoes);
        setJMenuBar(barra);

        // escolhas de impressão, salvas no CONFIG quando alteradas
        JPanel jPescolhas = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ButtonGroup grupoSeguir = new ButtonGroup();
        grupoSeguir.add(jRseguirAcima);
        grupoSeguir.add(jRseguirIndividual);
        jRseguirAcima.setSelected(true);
        jPescolhas.add(new JLabel("ETIQUETA"));
        jPescolhas.add(jCtamanho);
        jPescolhas.add(new JLabel("SETA"));
        jPescolhas.add(jCseta);
        jPescolhas.add(jCbFamilia);
        jPescolhas.add(new JLabel("QTDE"));
        jPescolhas.add(jTqtde);
        jPescolhas.add(jRseguirAcima);
        jPescolhas.add(jRseguirIndividual);
        jCtamanho.addActionListener((ActionEvent e) -> new consultasBd().alteraConfig("TAM_ETIQUETA", (String) jCtamanho.getSelectedItem()));
        jCseta.addActionListener((ActionEvent e) -> new consultasBd().alteraConfig("SETA", (String) jCseta.getSelectedItem()));
        jCbFamilia.addActionListener((ActionEvent e) -> new consultasBd().alteraConfig("PRINT_FAMILIA", jCbFamilia.isSelected() ? "SIM" : "NÃO"));

        JPanel jPpesquisa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jBpesquisar = new JButton("PESQUISAR");
        // PESQUISAR ignores the filter combos; FILTRAR sends the same text together with
        // filtrosSelecionados. Either result replaces the table through mostraProdutos.
        jBpesquisar.addActionListener((ActionEvent e) -> mostraProdutos(consultasProdutos.pesquisaProdSysPDvSomenteNomesCodValor(jTpesquisa.getText(), this)));
        jTpesquisa.addActionListener((ActionEvent e) -> jBpesquisar.doClick());
        JButton jBfiltrar = new JButton("FILTRAR");
        jBfiltrar.addActionListener((ActionEvent e) -> mostraProdutos(consultasProdutos.pesquisaProdSysPDv(jTpesquisa.getText(), this, filtrosSelecionados())));
        jPpesquisa.add(jTpesquisa);
        jPpesquisa.add(jBpesquisar);
        JPanel jPfiltros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jPfiltros.add(jBfiltrar);
        jPfiltros.add(jCsecao);
        jPfiltros.add(jCgrupo);
        jPfiltros.add(jCsubgrupo);
        jPfiltros.add(jCmarca);
        jPfiltros.add(jCfamilia);
        jPfiltros.add(new JLabel("BALANÇA"));
        jPfiltros.add(jCbalanca);
        // Changing the section refills the groups; adding the group placeholder selects it, which
        // fires the group listener and resets the subgroups as well.
        jCsecao.addActionListener((ActionEvent e) -> preencheGrupos());
        jCgrupo.addActionListener((ActionEvent e) -> preencheSubgrupos());

        JPanel jPalterados = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Both dates default to today in dd.MM.yyyy and are passed to the query as typed text,
        // with no parsing here.
        String hoje = new SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
        jTdataIni.setText(hoje);
        jTdataFim.setText(hoje);
        JButton jBalterados = new JButton("ALTERADOS");
        jBalterados.addActionListener((ActionEvent e) -> mostraProdutos(consultasProdutos.pesquisaProdSysPDvAlterados(jTdataIni.getText(), jTdataFim.getText(),
                config.getSECOES_IGNORAR_ALTERADOS() == null ? "" : config.getSECOES_IGNORAR_ALTERADOS(), this, jCbSemPreco.isSelected())));
        JButton jBsalvarPreferencia = new JButton("SALVAR PREFERÊNCIA");
        jBsalvarPreferencia.addActionListener((ActionEvent e) -> salvaPreferencias());
        JButton jBimprimir = new JButton("IMPRIMIR");
        jBimprimir.addActionListener((ActionEvent e) -> imprimirSelecionados());
        jPalterados.add(new JLabel("ALTERADOS DE"));
        jPalterados.add(jTdataIni);
        jPalterados.add(new JLabel("ATÉ"));
        jPalterados.add(jTdataFim);
        jPalterados.add(jCbSemPreco);
        jPalterados.add(jBalterados);
        jPalterados.add(jBsalvarPreferencia);
        jPalterados.add(jBimprimir);

        JPanel jPtopo = new JPanel();
        jPtopo.setLayout(new BoxLayout(jPtopo, BoxLayout.Y_AXIS));
        jPtopo.add(jPescolhas);
        jPtopo.add(jPpesquisa);
        jPtopo.add(jPfiltros);
        jPtopo.add(jPalterados);

        JTabbedPane abas = new JTabbedPane();
        abas.addTab("PRODUTOS", new JScrollPane(jTprodutos));
        abas.addTab("APP", montaAbaApp());
        abas.addTab("SITE", montaAbaSite());
        abas.addTab("CUSTOS", montaAbaCustos());
        abas.addTab("MGV6", montaAbaMGV6());

        JPanel jPrincipal = new JPanel(new BorderLayout());
        jPrincipal.add(jPtopo, BorderLayout.PAGE_START);
        jPrincipal.add(abas, BorderLayout.CENTER);
        jPrincipal.add(jLstatus, BorderLayout.PAGE_END);
        setContentPane(jPrincipal);
        // Shows the current print route in the status bar until a later message replaces it. A
        // failed template load in abreModelosEtiquetas overwrites it, because that runs
        // afterwards.
        exibirStatusImpressao("SERVIDOR DE IMPRESSÃO: " + SERVIDOR_IMPRESSAO + " | IMPRESSORA: " + config.getIMPRESSORA_ETIQUETA()
                + " | IMPRIMIR DIRETAMENTE: " + config.getIMPRIMIR_DIRETAMENTE());
    }

    JPanel montaAbaApp() {
        JPanel p = new JPanel(new BorderLayout());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jBlistar = new JButton("LISTAR ETIQUETAS DO APP");
        JButton jBimprimirApp = new JButton("IMPRIMIR ETIQUETAS DO APP");
        JButton jBexcluirApp = new JButton("EXCLUIR ETIQUETA");
        jBlistar.addActionListener((ActionEvent e) -> listaEtiquetasApp());
        jBimprimirApp.addActionListener((ActionEvent e) -> imprimirEtiquetasApp());
        jBexcluirApp.addActionListener((ActionEvent e) -> excluirEtiquetasApp());
        botoes.add(jBlistar);
        botoes.add(jBimprimirApp);
        botoes.add(jBexcluirApp);
        p.add(botoes, BorderLayout.PAGE_START);
        p.add(new JScrollPane(jTapp), BorderLayout.CENTER);
        return p;
    }

    JPanel montaAbaSite() {
        JPanel p = new JPanel(new BorderLayout());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jBlistar = new JButton("LISTAR ATIVOS NO SITE");
        JButton jBmarcar = new JButton("MARCAR SELECIONADOS");
        JButton jBdesmarcar = new JButton("DESMARCAR SELECIONADOS");
        jBlistar.addActionListener((ActionEvent e) -> listaAtivosSite());
        jBmarcar.addActionListener((ActionEvent e) -> marcaAtivosSite(true));
        jBdesmarcar.addActionListener((ActionEvent e) -> marcaAtivosSite(false));
        jPprogressoAtualizacaoAtivoSite.setStringPainted(true);
        botoes.add(jBlistar);
        botoes.add(jBmarcar);
        botoes.add(jBdesmarcar);
        botoes.add(jPprogressoAtualizacaoAtivoSite);
        p.add(botoes, BorderLayout.PAGE_START);
        // The site table has no field of its own; only its model is kept, and marcaAtivosSite
        // takes its products from the PRODUTOS tab, not from here.
        p.add(new JScrollPane(new JTable(modeloSite)), BorderLayout.CENTER);
        return p;
    }

    JPanel montaAbaCustos() {
        JPanel p = new JPanel(new BorderLayout());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jBenviar = new JButton("ENVIAR CUSTOS E FORNECEDORES");
        // Runs on a separate thread, so the window stays responsive while both databases are
        // written.
        jBenviar.addActionListener((ActionEvent e) -> new Thread(() -> sincronizaCustosFornecedores()).start());
        botoes.add(jBenviar);
        botoes.add(jLultimaEntrada);
        p.add(botoes, BorderLayout.PAGE_START);
        p.add(new JScrollPane(jTlogCustos), BorderLayout.CENTER);
        p.add(jLstatusCustos, BorderLayout.PAGE_END);
        return p;
    }

    JPanel montaAbaMGV6() {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        JPanel linha1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        linha1.add(new JLabel("PESQUISAR ITEM"));
        linha1.add(jTpesquisaMGV6);
        // Enter runs the search; results appear as a popup on the field only when the query
        // returned a list.
        jTpesquisaMGV6.addActionListener((ActionEvent e) -> {
            ArrayList<ITEM_MGV6> itens = consultasMGV6.listaItens(this, jTpesquisaMGV6.getText());
            if (itens != null) {
                PopupMenu.criarPopupProdutos(jTpesquisaMGV6, itens, this);
            }
        });
        JPanel linha2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The item code is parsed from the read-only code field. The info code is the text before
        // " - " in the combo entry built by preencheCamposMGV6, so an entry "7 - X" links info 7.
        // An empty code field makes parseInt throw.
        jBvincularInfoNutri.addActionListener((ActionEvent e) -> consultasMGV6.alteraIfoNutriCodProdMGV(Integer.parseInt(jTcodMGV6.getText()),
                Integer.parseInt(((String) jCinfoNutri.getSelectedItem()).split(" - ")[0]), this));
        jTcodMGV6.setEditable(false);
        linha2.add(new JLabel("CÓDIGO"));
        linha2.add(jTcodMGV6);
        linha2.add(new JLabel("DESCRIÇÃO"));
        linha2.add(jTdescMGV6);
        linha2.add(new JLabel("PREÇO"));
        linha2.add(jTprecoMGV6);
        linha2.add(new JLabel("INFO NUTRI"));
        linha2.add(jCinfoNutri);
        linha2.add(jBvincularInfoNutri);
        JPanel linha3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jBbalancas = new JButton("BALANÇAS E DEPARTAMENTOS");
        jBbalancas.addActionListener((ActionEvent e) -> listaBalancasDepartamentos());
        linha3.add(jBbalancas);
        p.add(linha1);
        p.add(linha2);
        p.add(linha3);
        p.add(new JScrollPane(jTbalancas));
        return p;
    }

    /**
     * Opens the three label templates that ship in /ETIQUETAS and indexes their named shapes
     * under the keys that IMPRIMIR_C_LIBRARE_OFFICE reads: G (large), GS (large without arrow)
     * and 1P/2P (the two labels of the small template).
     */
    void abreModelosEtiquetas() {
        // Every template and shape lookup is inside one try. A failure at any step leaves the
        // later static fields null and shows the red status, but the printer is still chosen
        // below.
        try {
            docG = FunvcoesDodOdt.abrirDocumento(caminhoModelo("ETIQUETA GRANDE.fodt"));
            docGsemsSeta = FunvcoesDodOdt.abrirDocumento(caminhoModelo("ETIQUETA GRANDE SEM SETA.fodt"));
            docP = FunvcoesDodOdt.abrirDocumento(caminhoModelo("ETIQUETA PEQUENA.fodt"));
            XDrawPage pagG = paginaDesenho(docG);
            XDrawPage pagGS = paginaDesenho(docGsemsSeta);
            XDrawPage pagP = paginaDesenho(docP);
            // For each field name, four keys are stored. In the small template the shapes carry a
            // 1 or 2 suffix, so DESCRICAO1 becomes key DESCRICAO1P and DESCRICAO2 becomes
            // DESCRICAO2P.
            for (String campo : new String[]{"DESCRICAO", "PRECO", "UN", "COD", "BARRAS", "DATA"}) {
                mapShapes.put(campo + "G", FunvcoesDodOdt.indexarShapeXTextCursor(pagG, campo));
                mapShapes.put(campo + "GS", FunvcoesDodOdt.indexarShapeXTextCursor(pagGS, campo));
                mapShapes.put(campo + "1P", FunvcoesDodOdt.indexarShapeXTextCursor(pagP, campo + "1"));
                mapShapes.put(campo + "2P", FunvcoesDodOdt.indexarShapeXTextCursor(pagP, campo + "2"));
            }
            seta = FunvcoesDodOdt.indexarShapeSeta(pagG);
        } catch (Exception ex) {
            System.out.println("LibreOffice: " + ex);
            exibirStatusImpressao("<html><font color='red'>LibreOffice não encontrado, etiquetas não podem ser impressas aqui.</font></html>");
        }
        // The printer is looked up by name only when CONFIG names one; otherwise impressora stays
        // null.
        if (config.getIMPRESSORA_ETIQUETA() != null) {
            impressora = FunvcoesDodOdt.selecionarPrintServicePorNome(config.getIMPRESSORA_ETIQUETA());
        }
    }

    static String caminhoModelo(String nome) throws Exception {
        // File(URI) accepts only file: URIs, so the templates must be loose files on the
        // classpath. A missing resource makes getResource return null and the call throw;
        // abreModelosEtiquetas catches that.
        return new File(IMPRESSORA.class.getResource("/ETIQUETAS/" + nome).toURI()).getAbsolutePath();
    }

    static XDrawPage paginaDesenho(XTextDocument doc) {
        // The draw page holds the shapes of the text document; indexing by shape name reads from
        // it.
        return UnoRuntime.queryInterface(XDrawPageSupplier.class, doc).getDrawPage();
    }

    void preencheFiltros() {
        // Each combo's first entry is a String placeholder. filtrosSelecionados and preencheGrupos
        // treat any String selection as no choice.
        jCsecao.addItem("SEÇÃO");
        jCmarca.addItem("MARCA");
        jCfamilia.addItem("FAMÍLIA");
        // The empty string is passed as the search text to each lookup. A null result leaves only
        // the placeholder in that combo.
        ArrayList<SECAO> secoes = consultasProdutos.pesquisaSecoes(this, "");
        ArrayList<MARCA> marcas = consultasProdutos.pesquisaMarcas(this, "");
        ArrayList<FAMILIA> familias = consultasProdutos.pesquisaFamilias(this, "");
        if (secoes != null) {
            secoes.forEach(jCsecao::addItem);
        }
        if (marcas != null) {
            marcas.forEach(jCmarca::addItem);
        }
        if (familias != null) {
            familias.forEach(jCfamilia::addItem);
        }
    }

    void preencheGrupos() {
        jCgrupo.removeAllItems();
        jCgrupo.addItem("GRUPO");
        // A group list is queried only when a real section is selected; the placeholder leaves
        // just GRUPO.
        if (jCsecao.getSelectedItem() instanceof SECAO) {
            ArrayList<GRUPO> grupos = consultasProdutos.pesquisaGrupos(this, ((SECAO) jCsecao.getSelectedItem()).getCodSecao(), "");
            if (grupos != null) {
                grupos.forEach(jCgrupo::addItem);
            }
        }
    }

    void preencheSubgrupos() {
        jCsubgrupo.removeAllItems();
        jCsubgrupo.addItem("SUBGRUPO");
        if (jCgrupo.getSelectedItem() instanceof GRUPO) {
            GRUPO g = (GRUPO) jCgrupo.getSelectedItem();
            // Subgroups are looked up by both the section and the group code that the chosen GRUPO
            // carries.
            ArrayList<SUBGRUPO> subgrupos = consultasProdutos.pesquisaSubgrupos(this, g.getCodSecao(), g.getCodGrupo(), "");
            if (subgrupos != null) {
                subgrupos.forEach(jCsubgrupo::addItem);
            }
        }
    }

    /**
     * The most specific of section, group and subgroup, then brand, family and the scale flag,
     * as pesquisaProdSysPDv takes them.
     */
    ArrayList<Object> filtrosSelecionados() {
        // Order of the result: at most one of subgroup, group or section, then brand, then family,
        // then the scale flag. With a section and a group chosen but no subgroup, only the group
        // is added, because the first match wins.
        ArrayList<Object> filtros = new ArrayList<>();
        if (jCsubgrupo.getSelectedItem() instanceof SUBGRUPO) {
            filtros.add(jCsubgrupo.getSelectedItem());
        } else if (jCgrupo.getSelectedItem() instanceof GRUPO) {
            filtros.add(jCgrupo.getSelectedItem());
        } else if (jCsecao.getSelectedItem() instanceof SECAO) {
            filtros.add(jCsecao.getSelectedItem());
        }
        for (JComboBox<Object> combo : java.util.List.of(jCmarca, jCfamilia)) {
            if (!(combo.getSelectedItem() instanceof String)) {
                filtros.add(combo.getSelectedItem());
            }
        }
        // The blank first option of the scale combo means no filter; SIM or NÃO is added as the
        // String itself.
        if (!((String) jCbalanca.getSelectedItem()).isEmpty()) {
            filtros.add(jCbalanca.getSelectedItem());
        }
        return filtros;
    }

    void mostraProdutos(ArrayList<PRODUTO> lista) {
        // A null result is treated as an empty list, so later selections never see null.
        produtos = lista == null ? new ArrayList<>() : lista;
        modeloProdutos.setRowCount(0);
        for (PRODUTO p : produtos) {
            modeloProdutos.addRow(new Object[]{p.getCod(), p.getBarras(), p.getDesc(), p.getPreco(), p.getOferta(), p.getUn(), p.getSecao()});
        }
    }

    ArrayList<PRODUTO> produtosSelecionados() {
        return selecionados(jTprodutos, produtos);
    }

    /**
     * The products of the rows selected in the table, or all of them when none is selected.
     */
    static ArrayList<PRODUTO> selecionados(JTable tabela, ArrayList<PRODUTO> linhas) {
        // Selected view rows are mapped to model rows, then to list positions. With products A, B
        // and C and rows 0 and 2 selected the result is A and C; with nothing selected it is a
        // copy of all three. Either way the PRODUTO objects are the same ones held in the list.
        ArrayList<PRODUTO> selecionados = new ArrayList<>();
        for (int linha : tabela.getSelectedRows()) {
            selecionados.add(linhas.get(tabela.convertRowIndexToModel(linha)));
        }
        return selecionados.isEmpty() ? new ArrayList<>(linhas) : selecionados;
    }

    public PREFERENCIAS_IMPRESSAO prefereciasSelecionadasForm() {
        // A fresh object is built on each call, so callers can set COD_PROD on it without
        // affecting another product.
        PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
        pf.setTP_ETIQUETA((String) jCtamanho.getSelectedItem());
        pf.setSETA((String) jCseta.getSelectedItem());
        pf.setPRINT_FAMILIA(jCbFamilia.isSelected() ? "SIM" : "NÃO");
        // Quantity is kept as trimmed text and is not checked to be a number here.
        pf.setQTDE_ETIQUETA(jTqtde.getText().trim());
        return pf;
    }

    void salvaPreferencias() {
        // Every product gets its own preference object carrying its code. As with printing, no
        // selection means every listed product is saved.
        for (PRODUTO prod : produtosSelecionados()) {
            PREFERENCIAS_IMPRESSAO pf = prefereciasSelecionadasForm();
            pf.setCOD_PROD(prod.getCod());
            new consultasBd().salvaouModificaPreferenciaProduto(pf, this);
        }
        exibirStatusImpressao("<html><font color='green'>Preferência salva.</font></html>");
    }

    /**
     * IMPRIMIR: with SEGUIR ACIMA the labels follow the window's choices as they are now, not as
     * they were when the products were found.
     */
    void imprimirSelecionados() {
        ArrayList<PRODUTO> lista = produtosSelecionados();
        if (jRseguirAcima.isSelected()) {
            // setPf changes the shared PRODUTO objects, so the products table keeps these
            // preferences after printing.
            lista.forEach(prod -> prod.setPf(prefereciasSelecionadasForm()));
        }
        imprimirProdutos(lista);
    }

    /**
     * Prints here through LibreOffice when CONFIG IMPRIMIR_DIRETAMENTE is SIM, otherwise sends to
     * the print server's queue. A product found without a preference takes the window's choices.
     */
    public void imprimirProdutos(ArrayList<PRODUTO> lista) {
        for (PRODUTO prod : lista) {
            // An empty label type means no saved preference, and the window's choices are used
            // instead. The product code is then always copied into the preference, so a queued row
            // names its product.
            if (prod.getPf().getTP_ETIQUETA().isEmpty()) {
                prod.setPf(prefereciasSelecionadasForm());
            }
            prod.getPf().setCOD_PROD(prod.getCod());
            // A null or non-SIM IMPRIMIR_DIRETAMENTE sends the label to the queue instead of
            // printing here.
            if ("SIM".equalsIgnoreCase(config.getIMPRIMIR_DIRETAMENTE())) {
                imprimirEtiqueta(prod);
            } else {
                consultasBd.addFilaImpresaoBd(prod.getPf(), this);
            }
        }
    }

    /**
     * One label at a time: the templates are shared by the window and the print-server thread.
     */
    public void imprimirEtiqueta(PRODUTO prod) {
        // The lock is the class object, not this window. The print-server thread and button clicks
        // use the same lock, and the static templates and shapes are filled in place for each
        // label.
        synchronized (IMPRESSORA.class) {
            new IMPRIMIR_C_LIBRARE_OFFICE(prod, this).imprimir();
        }
    }

    boolean isServidorImpressao() {
        try {
            // A null server name means this machine is never the server; a host name that cannot
            // be resolved counts as not being the server.
            return SERVIDOR_IMPRESSAO != null && MAIN.isEqualMachines(SERVIDOR_IMPRESSAO, InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException ex) {
            return false;
        }
    }

    /**
     * Started by MAIN once the window is open; only the instance that is the print server
     * (SERVIDOR_IMPRESSAO is this machine) takes the queue, every 5 seconds.
     */
    public void iniciaServidorImpressao() {
        if (!isServidorImpressao()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The loop has no exit condition; it stops only when the thread is interrupted
                // during the sleep.
                while (true) {
                    imprimirFilaServidor();
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        }.start();
    }

    /**
     * Print server: prints every queued item (the client's preference when UTILIZAR_CONFIG_CLIENTE
     * is SIM, this window's choices otherwise) and then removes the printed rows.
     */
    public void imprimirFilaServidor() {
        // An empty or null queue returns at once, so each idle poll costs a single query.
        ArrayList<PREFERENCIAS_IMPRESSAO> fila = new consultasBd().pesquisaListaImpressao(this);
        if (fila == null || fila.isEmpty()) {
            return;
        }
        ArrayList<PREFERENCIAS_IMPRESSAO> impressos = new ArrayList<>();
        for (PREFERENCIAS_IMPRESSAO pf : fila) {
            // The queued code is searched with no filters and the first match is printed. A code
            // with no match prints nothing.
            ArrayList<PRODUTO> achados = consultasProdutos.pesquisaProdSysPDv(pf.getCOD_PROD(), this, null);
            if (achados != null && !achados.isEmpty()) {
                PRODUTO prod = achados.get(0);
                // Only SIM, in any case, keeps the client's own queued preference; otherwise this
                // server window's current choices are used.
                prod.setPf("SIM".equalsIgnoreCase(pf.getUTILIZAR_CONFIG_CLIENTE()) ? pf : prefereciasSelecionadasForm());
                imprimirEtiqueta(prod);
            }
            // Every queued row is added to the delete list, including those whose product was not
            // found, so each row is taken off the queue after one pass.
            impressos.add(pf);
        }
        new consultasBd().excluirItensFila(impressos);
    }

    public void exibirStatusImpressao(String texto) {
        jLstatus.setText(texto);
    }

    void listaEtiquetasApp() {
        Map<String, PRODUTO> etiquetas = new consultasBDMySQL(this, false).pesquisaProdNaoImpressosAPP(this);
        // The map's value order becomes the row order; etiquetasApp keeps that same order so table
        // rows match list entries.
        etiquetasApp = etiquetas == null ? new ArrayList<>() : new ArrayList<>(etiquetas.values());
        modeloApp.setRowCount(0);
        for (PRODUTO p : etiquetasApp) {
            modeloApp.addRow(new Object[]{p.getIdApp(), p.getCod(), p.getDesc(), p.getQtde(), p.getPf().getTP_ETIQUETA(), p.getPf().getSETA(), p.getData()});
        }
    }

    /**
     * Each label asked for in the app is printed with the price found by its code in the point of
     * sale and the size, arrow and quantity chosen in the app, then marked printed there.
     */
    void imprimirEtiquetasApp() {
        consultasBDMySQL app = new consultasBDMySQL(this, false);
        // With no row selected, every listed app label is printed, as on the products tab.
        for (PRODUTO etiqueta : selecionados(jTapp, etiquetasApp)) {
            ArrayList<PRODUTO> achados = consultasProdutos.pesquisaProdSysPDv(etiqueta.getCod(), this, null);
            if (achados != null && !achados.isEmpty()) {
                PRODUTO prod = achados.get(0);
                // The app's requested quantity overrides the quantity stored in the app preference
                // before that preference is moved to the point-of-sale product.
                etiqueta.getPf().setQTDE_ETIQUETA(etiqueta.getQtde());
                prod.setPf(etiqueta.getPf());
                ArrayList<PRODUTO> umProduto = new ArrayList<>();
                umProduto.add(prod);
                // Goes through imprimirProdutos, so the label follows the same direct-or-queue
                // route as the products tab. The app row is marked printed only after a product
                // was found for it.
                imprimirProdutos(umProduto);
                app.alteraStatusImpressãoAPP(this, etiqueta.getIdApp());
            }
        }
        // The list is reloaded afterwards, so printed labels drop out of the table and positions
        // realign.
        listaEtiquetasApp();
    }

    void excluirEtiquetasApp() {
        consultasBDMySQL app = new consultasBDMySQL(this, false);
        // Unlike printing, no selection deletes nothing. The selected rows are deleted by their
        // app id before the list is reloaded.
        for (int linha : jTapp.getSelectedRows()) {
            app.excluirItemimpressoesAPP(this, etiquetasApp.get(jTapp.convertRowIndexToModel(linha)).getIdApp());
        }
        listaEtiquetasApp();
    }

    void listaAtivosSite() {
        ArrayList<PRODUTO> ativos = consultasProdutos.buscarAtivoEcommerceSysPDV(this);
        modeloSite.setRowCount(0);
        if (ativos != null) {
            for (PRODUTO p : ativos) {
                // Rows are rebuilt from scratch; a null result leaves the table empty.
                modeloSite.addRow(new Object[]{p.getCod(), p.getDesc(), p.getBarras(), p.getSecao(), p.getATIVO_SITE()});
            }
        }
    }

    /**
     * Marks or unmarks for the online shop the products chosen in the results table.
     */
    void marcaAtivosSite(boolean ativo) {
        // The selection is read on the event thread before the worker starts, so later clicks do
        // not change which products are updated. The site list is refreshed from the worker once
        // marking ends.
        ArrayList<PRODUTO> escolhidos = produtosSelecionados();
        new Thread(() -> {
            consultasProdutos.marcaAtivoEcommerceSysPDV(this, escolhidos, ativo);
            listaAtivosSite();
        }).start();
    }

    /**
     * Supplier summary of the local costs, then pending costs and suppliers to the app database.
     */
    void sincronizaCustosFornecedores() {
        consultasBd bd = new consultasBd();
        // Order: the supplier summary is written locally first, then costs and supplier summaries
        // go to the cloud, and the last-entry date is read at the end so it shows the state after
        // upload.
        ArrayList<FORNECEDOR_PRODUTO> fornecedores = bd.listarResumoFornecedoresCustos();
        if (fornecedores != null) {
            bd.incluirResumoFornecedoresBancoLocal(fornecedores, this, jTlogCustos, jLstatusCustos);
        }
        bd.incluirCustosBancoNuvem(this);
        bd.incluirResumofornecedorNuvem(this);
        Date ultima = bd.getDataUltAtua();
        // A missing date shows a dash; otherwise dd/MM/yyyy.
        jLultimaEntrada.setText("ÚLTIMA ENTRADA: " + (ultima == null ? "-" : new SimpleDateFormat("dd/MM/yyyy").format(ultima)));
    }

    public void preencheCamposMGV6(String cod) {
        // The code is used as the search text and only the first item found fills the fields; an
        // empty result leaves the fields as they were.
        ArrayList<ITEM_MGV6> itens = consultasMGV6.listaItens(this, cod);
        if (itens == null || itens.isEmpty()) {
            return;
        }
        // The info list is loaded before the fields are touched, and the combo is rebuilt every
        // time. Zero is passed as the query's argument.
        ArrayList<INFO_NUTRI_MGV6> infos = consultasMGV6.listaInfoNutris(this, 0);
        ITEM_MGV6 item = itens.get(0);
        jTcodMGV6.setText(String.valueOf(item.getITN_CODIGO()));
        jTdescMGV6.setText(item.getITN_DESCRITIVO());
        jTprecoMGV6.setText(String.valueOf(item.getITN_PRECO()));
        jCinfoNutri.removeAllItems();
        if (infos != null) {
            for (INFO_NUTRI_MGV6 info : infos) {
                jCinfoNutri.addItem(info.getIN_CODIGO() + " - " + info.getIN_OBSERVACAO());
                // The entry whose code equals the item's info code is selected. If none matches,
                // the first added entry stays selected, because adding to an empty combo selects
                // it.
                if (info.getIN_CODIGO() == item.getIN_CODIGO()) {
                    jCinfoNutri.setSelectedIndex(jCinfoNutri.getItemCount() - 1);
                }
            }
        }
    }

    void listaBalancasDepartamentos() {
        // Plain text report, one line per scale with its type and label code, then one line per
        // department. A null query result just leaves its section empty.
        StringBuilder texto = new StringBuilder("BALANÇAS\n");
        ArrayList<BALANCA> balancas = consultasMGV6.listaBalancas(this);
        if (balancas != null) {
            for (BALANCA b : balancas) {
                texto.append(b.getBAL_CODIGO()).append(" - TIPO ").append(b.getTPB_CODIGO()).append(" - ETIQUETA ").append(b.getETL_CODIGO()).append('\n');
            }
        }
        texto.append("DEPARTAMENTOS\n");
        ArrayList<DEPARTAMENTO_MGV6> departamentos = consultasMGV6.listaDepartamentos(this, "");
        if (departamentos != null) {
            for (DEPARTAMENTO_MGV6 d : departamentos) {
                texto.append(d.getDPT_CODIGO()).append(" - ").append(d.getDPT_NOME()).append('\n');
            }
        }
        jTbalancas.setText(texto.toString());
    }
}
