package CONEXOES;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class conexaoAccess {

    String maquina = "pdv-host.example";//nome do pc
    String porta = "3050";//porta padrão firebird
    /**
     * new File("").getAbsolutePath() is the working directory, so the file path depends on where
     * the program is launched.
     */
    String banco = new File("").getAbsolutePath()+"/ARQUIVOS/syspdv_srv.fdb";//banco local
    String user = "SYSDBA";//username base local
    String password = "masterkey";//password base local
    String driver = "org.firebirdsql.jdbc.FBDriver";//driver
    String url = "jdbc:firebirdsql:" + maquina + "/" + porta + ":" + banco;//gera url
    Connection c;//variavel da classe que recebera o retorno da conexao

    /**
     * Loads the driver and opens the connection, keeping it in c. On SQLException it shows a
     * dialog and returns c, which is null unless an earlier call succeeded.
     */
    public Connection conectaSyspdv() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        try {
            Class.forName(driver);
            c = DriverManager.getConnection(url, user, password);
            System.out.println("Conectado com sucesso!");
            return c;
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
            return c;
        }
    }

    /**
     * Call only after conectaSyspdv has set c; otherwise c is null and close() throws
     * NullPointerException.
     */
    public void desconecta() {
        try {
            c.close();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Erro ao fechar conexão!" + ex);

        }
    }
}
