/*
 * Opens connections to the MGV6_0001 SQL Server database on port 51361 through the Microsoft JDBC
 * driver, which DriverManager finds without an explicit Class.forName. One method authenticates
 * against the local server with the Windows account of the running process; the other sends a user
 * name and password to a fixed host. Both log a SQL failure at SEVERE and return null, and the
 * caller owns closing the connection.
 */
package CONEXOES;

import PRITATRA.IMPRESSORA;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class conexaoSqlServer {
    
     public static  Connection conectaSqlServerMGV6WindowsAut(IMPRESSORA form)
    {  
           
            
            
            try {                                 
                String nomeBanco = "MGV6_0001";
                String porta = "1433"; 
                 // The second assignment replaces 1433, so the URL uses port 51361.
                 porta = "51361"; 
                String maquina = "localhost";
                // integratedSecurity=true uses the Windows login instead of credentials, and
                // trustServerCertificate=true accepts the server's certificate without validating
                // it against a trusted chain.
                String url = "jdbc:sqlserver://"+maquina+":"+porta+";databaseName="+nomeBanco+";integratedSecurity=true;encrypt=true;trustServerCertificate=true;";
                
                Connection conn = DriverManager.getConnection(url);
                
                           
                            if (conn != null) {
                                System.out.println("Conexão estabelecida com sucesso!");
                            }
                            return conn;
                
                } catch (SQLException ex) {
                Logger.getLogger(conexaoSqlServer.class.getName()).log(Level.SEVERE, null, ex);
                }
                return null;
       }
    
    public static  Connection conectaSqlServerMGV6UserPass(IMPRESSORA form)
    {  
           
            
            
            try {                                 
                String nomeBanco = "MGV6_0001";
                String porta = "51361"; 
              
                String maquina = "mgv-host.example";
                String usuario = "ROOT";
                String senha = "CHANGE_ME";
                // Here trustServerCertificate=false, so the encrypted connection fails unless the
                // server's certificate validates.
                String url = "jdbc:sqlserver://" + maquina + ":" + porta + ";databaseName=" + nomeBanco + ";user=" + usuario + ";password=" + senha + ";encrypt=true;trustServerCertificate=false;";

               
                Connection conn = DriverManager.getConnection(url);
                
                           
                            if (conn != null) {
                                System.out.println("Conexão estabelecida com sucesso!");
                            }
                            return conn;
                
                } catch (SQLException ex) {
                Logger.getLogger(conexaoSqlServer.class.getName()).log(Level.SEVERE, null, ex);
                }
                return null;
       }
    /**
     * Runs the user/password connection once, passing null for the form.
     */
    public static void main(String[] args) {
         conectaSqlServerMGV6UserPass(null);
    }
    
}
