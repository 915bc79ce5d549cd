/*
 * Opens MariaDB connections for the label application database, taking the host, schema name, user
 * and password from static IMPRESSORA fields at call time, with the port fixed at 3306. A SQL
 * failure is printed and null is returned, so callers must check the result; a missing driver
 * class propagates as ClassNotFoundException.
 */
package CONEXOES;

import PRITATRA.IMPRESSORA;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class conexaoMySQL {
            
    public static Connection conectaBdMySQL(IMPRESSORA form) throws ClassNotFoundException,
            InstantiationException, IllegalAccessException {                
                             
        Connection c = null;
        try {                   
           
            String driver = "org.mariadb.jdbc.Driver";           
            String url = "jdbc:mariadb://" + IMPRESSORA.HOST_BD_APP_ETIQUETAS+":3306/" + IMPRESSORA.NOME_BD_APP_ETIQUETAS +"?serverTimezone=UTC&useSSL=false";                   
            String user = IMPRESSORA.USER_BD_APP_ETIQUETAS;
            String password = IMPRESSORA.SENHA_BD_APP_ETIQUETAS;            
            Class.forName(driver);         
            c = DriverManager.getConnection(url , user, password);          
            return c;
            
        } catch (SQLException ex) {
            
            System.out.println("NÃO FOI POSSIVEL SE CONETAR AO BANCO DE ETIQUETAS - "+ex );
    
            return c;
        }        
       
    }
     /**
      * Connects to the utilitarios database and prints a message. The URL has no port, so the
      * driver's default is used, and failures are logged at SEVERE.
      */
     public static void main(String[] args) {
        try {
        String driver = "org.mariadb.jdbc.Driver";
        // -Dutilitarios.host aponta para outra máquina; sem ela, o servidor de sempre
        String url = "jdbc:mariadb://" + System.getProperty("utilitarios.host", "203.0.113.10") + "/utilitarios";
            String user = "usuario_app";
            String password = "CHANGE_ME"; 
            Class.forName(driver);
            DriverManager.getConnection(url, user, password);
            System.out.println("Conectado com sucesso!");
        } catch (SQLException | ClassNotFoundException ex) {
            Logger.getLogger(conexaoMySQL.class.getName()).log(Level.SEVERE, null, ex);
        }
    
    }

}
