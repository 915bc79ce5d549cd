/*
 * Opens Firebird connections through the Jaybird driver for several databases: the product
 * database, a local configuration file, the print-queue and MGV change-queue databases, and a
 * preferences database. Each method builds a URL of the form jdbc:firebirdsql:host/3050:path,
 * loads the driver class by name, and asks DriverManager for a connection with the same fixed
 * credentials. Host and path come either from static fields of IMPRESSORA, read at call time, or
 * from the arguments, so those fields must be filled before calling. On a SQL failure the methods
 * return null instead of throwing, and the caller owns closing any connection returned.
 */
package CONEXOES;

import PRITATRA.IMPRESSORA;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JOptionPane;

public class conexaoFirebird {

    
    /**
     * Catches both SQL and driver-loading failures, prints the exception, shows an error dialog
     * naming the configured path and host, then returns null.
     */
    public static Connection conectaSyspdv(IMPRESSORA form) {
        Connection conexao = null;
        
         
        try {
                    
            String caminhoBanco = IMPRESSORA.caminhobancoSyspdv;                     
            String ip_host = IMPRESSORA.ipServidorSysPdv;       
            String porta = "3050";
            String user = "SYSDBA";
            String password = "masterkey";
            String driver = "org.firebirdsql.jdbc.FBDriver";
            String url = "jdbc:firebirdsql:" + ip_host + "/" + porta + ":" + caminhoBanco;
            
            
            Class.forName(driver);
            conexao = DriverManager.getConnection(url, user, password);
            
            return conexao;
            
        } catch (SQLException | ClassNotFoundException ex) {
            System.out.println(ex);
              JOptionPane.showMessageDialog(null, "SEM CONEXÃO COM BANCO DE PRODUTOS:"+ IMPRESSORA.caminhobancoSyspdv+"\n"+ IMPRESSORA.ipServidorSysPdv ,"ERRO" ,JOptionPane.ERROR_MESSAGE);
            return conexao;

        }

    }

    /**
     * Connects to BD.FDB in the process's working directory on the local server, joining the path
     * with a backslash, so with working directory C:\app the URL is
     * jdbc:firebirdsql:localhost/3050:C:\app\BD.FDB. A missing driver class is not caught here and
     * propagates as ClassNotFoundException; a SQL failure shows a dialog and yields null.
     */
    public static Connection conetaBdConfig() throws ClassNotFoundException, InstantiationException, IllegalAccessException {

        Connection conexao = null;
              
        try {         
         
            String porta = "3050";
            String user = "SYSDBA";
            String password = "masterkey";
            String driver = "org.firebirdsql.jdbc.FBDriver";                                                                 
            String ip = "localhost";
            String caminho =new File("").getAbsolutePath() + "\\BD.FDB";
     
            String url = "jdbc:firebirdsql:" + ip + "/" + porta + ":" + caminho;

            Class.forName(driver);
            conexao = DriverManager.getConnection(url, user, password);
            return conexao;

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Não foi possivel conetar ao banco de configurações \n" + ex);
            return conexao;
        }
       
    }
    
    /**
     * The host is IMPRESSORA.SERVIDOR_IMPRESSAO, and
     * IMPRESSORA.CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO holds the directory to which \BD.FDB is
     * appended.
     */
    public static Connection conetaBdFilaDeImpressao() throws ClassNotFoundException, InstantiationException, IllegalAccessException {
                
        Connection conexao = null; 
        
        try {         
         
            String porta = "3050";
            String user = "SYSDBA";
            String password = "masterkey";
            String driver = "org.firebirdsql.jdbc.FBDriver";                                                                 
            String ip = IMPRESSORA.SERVIDOR_IMPRESSAO;     
            System.out.println("Server impressao:"+ip);
            String caminho =IMPRESSORA.CAMINHO_BD_PREFENCIAS_SERVIDOR_IMPRESSAO+ "\\BD.FDB";
  
            String url = "jdbc:firebirdsql:" + ip + "/" + porta + ":" + caminho;
            Class.forName(driver);
            conexao = DriverManager.getConnection(url, user, password);                        
            return conexao;

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, " url:jdbc:firebirdsql:" + IMPRESSORA.SERVIDOR_IMPRESSAO + "/3050:" + new File("").getAbsolutePath() + "\\bd.FDB"+"\nNão foi possivel conetar ao banco de configurações \n" + ex);
            return conexao;
        }        
       
    }
    
     /**
      * Uses the same URL scheme with host and directory passed in: ip "srv1" and caminhoBdFirebird
      * "D:\dados" give jdbc:firebirdsql:srv1/3050:D:\dados\BD.FDB. Only SQL failures are caught.
      */
     public static Connection conetaBdFilaAlteracoesMGV( String ip, String caminhoBdFirebird) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
                
        Connection conexao = null; 
        
        try {         
         
            String porta = "3050";
            String user = "SYSDBA";
            String password = "masterkey";
            String driver = "org.firebirdsql.jdbc.FBDriver";                                                                 
                
            System.out.println("Server Fila alteracoes MVG6:"+ ip);
            String caminho =caminhoBdFirebird+ "\\BD.FDB";
  
    
           
            String url = "jdbc:firebirdsql:"+ ip +"/"+ porta+":"+caminho ;
           
            Class.forName(driver);
            conexao = DriverManager.getConnection(url, user, password);                        
            return conexao;

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, " url:jdbc:firebirdsql:" + IMPRESSORA.SERVIDOR_IMPRESSAO + "/3050:" + new File("").getAbsolutePath() + "\\bd.FDB"+"\nNão foi possivel conetar ao banco de configurações \n" + ex);
            return conexao;
        }        
       
    }

    /**
     * Reads the full database path from IMPRESSORA.CAMINHO_BD_PREFENCIAS and the host from
     * IMPRESSORA.IP_BD_PREFENCIAS. Unlike the other methods it shows no dialog on failure; it only
     * prints to the console and returns null, so callers must check for null.
     */
    public static Connection conetaBdPreferencias(IMPRESSORA form) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
                
        
        try {                            
                             
            Connection conexao = null;
            String caminhoBanco = IMPRESSORA.CAMINHO_BD_PREFENCIAS;                     
            String ip_host = IMPRESSORA.IP_BD_PREFENCIAS;       
            String porta = "3050";
            String user = "SYSDBA";
            String password = "masterkey";
            String driver = "org.firebirdsql.jdbc.FBDriver";
            String url = "jdbc:firebirdsql:" + ip_host + "/" + porta + ":" + caminhoBanco;
            
            
            Class.forName(driver);
            conexao = DriverManager.getConnection(url, user, password);                        
            return conexao;
        
        } catch (SQLException ex) {
            System.out.println("erro ao conectar ao bd de prefencias do produto ex-"+ex);
            return null;
        }
        
       
    }

}//FIM DA CLASSE CONETA FIREBIRD
