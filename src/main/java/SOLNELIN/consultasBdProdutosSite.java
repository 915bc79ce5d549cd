/*
 * Reads and writes rows in Firebird databases through connections from conexaoFirebird: the CONFIG
 * row with id 0, per-product PREFERENCIAS rows keyed by COD_PROD, and FILA_IMPRESSAO queue rows.
 * Each method opens its own connection, runs one statement or a loop of them, closes it, and turns
 * any of the caught exception types into a log entry plus a null return or no effect.
 * salvaouModificaPreferenciaProduto calls pesquisaPreferencias first and uses its null result to
 * choose between INSERT and alteraPreferenciaProduto's UPDATE. Queue rows are inserted through
 * conetaBdFilaDeImpressao but listed and deleted through conetaBdConfig, and
 * pesquisaListaImpressao supplies the ID values that excluirItensFila deletes by.
 */
package SOLNELIN;

import CONEXOES.conexaoFirebird;

import PRITATRA.IMPRESSORA;

import OBJETOS.CONFIG;
import OBJETOS.PREFERENCIAS_IMPRESSAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class consultasBdProdutosSite {
    
    
    
    /**
     * Copies every listed CONFIG column of row id 0 into a new CONFIG. When no such row exists the
     * method still returns that CONFIG with no fields set; null comes back only when connecting or
     * querying throws.
     */
    public CONFIG pesquisaConfigs(){
        
        try {
             Connection c = conexaoFirebird.conetaBdConfig();
             String sql = "select*from CONFIG where id=0";
             
             PreparedStatement stmt = c.prepareStatement(sql);
             ResultSet rs = stmt.executeQuery();
                      
       
         CONFIG cf = new CONFIG();
        
        // Only the first row is read, so a second row with id 0 would be ignored.
        if(rs.next()){
            cf.setID(rs.getInt("ID"));
            cf.setPRINT_AUTO(rs.getString("PRINT_AUTO"));
            cf.setADD_LIST(rs.getString("ADD_LIST"));
            cf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
            cf.setTAM_ETIQUETA(rs.getString("TAM_ETIQUETA"));
            cf.setSETA(rs.getString("SETA"));
            cf.setIMPRESSORA_ETIQUETA(rs.getString("IMPRESSORA_ETIQUETA"));
            cf.setIMPRESSORA_PLACAS_SEM_FUNDO(rs.getString("IMPRESSORA_PLACAS_SEM_FUNDO"));
            cf.setIMRESSORA_PLACA_SEM_TEXTO(rs.getString("IMRESSORA_PLACA_SEM_TEXTO"));
            cf.setIMPRESSORA_PLACA_P_SEM_FUNDO(rs.getString("IMPRESSORA_PLACA_P_SEM_FUNDO"));
            cf.setIMPRESSORA_PLACA_P_SEM_TEXTO(rs.getString("IMPRESSORA_PLACA_P_SEM_TEXTO"));
            cf.setLOOKANDFEEL(rs.getString("LOOKANDFEEL"));
            cf.setTP_CONFIG(rs.getString("TP_CONFIG"));
            cf.setCAMINHO_BD_SYSPDV(rs.getString("CAMINHO_BD_SYSPDV"));
            cf.setIP_SERVER_SYSPDV(rs.getString("IP_SERVER_SYSPDV"));
            cf.setIP_BD_PREFENCIAS(rs.getString("IP_BD_PREFENCIAS"));
            cf.setCAMINHO_BD_PREFENCIAS(rs.getString("CAMINHO_BD_PREFENCIAS"));
            cf.setSECOES_IGNORAR_ALTERADOS(rs.getString("SECOES_IGNORAR_ALTERADOS"));
            cf.setLIMITE_ET_FAMILIA_IMPRESS(rs.getString("LIMITE_ET_FAMILIA_IMPRESS"));
            cf.setQTDE_LIMIT_FAMILIA_IMPRESS(rs.getString("QTDE_LIMIT_FAMILIA_IMPRESS"));
            cf.setHOST_BD_APP_ETIQUETAS(rs.getString("HOST_BD_APP_ETIQUETAS"));
            cf.setNOME_BD_APP_ETIQUETAS(rs.getString("NOME_BD_APP_ETIQUETAS"));
            cf.setUSER_BD_APP_ETIQUETAS(rs.getString("USER_BD_APP_ETIQUETAS"));
            cf.setSENHA_BD_APP_ETIQUETAS(rs.getString("SENHA_BD_APP_ETIQUETAS"));
            cf.setLOJA_BD_APP_ETIQUETAS(rs.getString("LOJA_BD_APP_ETIQUETAS"));
            cf.setSERVIDOR_IMPRESSAO(rs.getString("SERVIDOR_IMPRESSAO"));
            cf.setIMPRIMIR_DIRETAMENTE(rs.getString("IMPRIMIR_DIRETAMENTE"));
            
                                  }//fim do if
        
        c.close();
        return cf;
        
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

}
    
    /**
     * Writes valor into one column of the id 0 config row. campo is concatenated into the SQL
     * because a placeholder can bind only values, not column names, so campo must be an exact
     * CONFIG column name; for example alteraConfig("SETA", "SIM") runs "UPDATE CONFIG set SETA=?
     * where id=0" with "SIM" bound.
     */
    public void alteraConfig(String campo,String valor){
        
        
        try {
              Connection c = conexaoFirebird.conetaBdConfig();
              String sql = "UPDATE CONFIG set "+campo+"=? where id=0";
              PreparedStatement stmt = c.prepareStatement(sql);
              stmt.setString(1, valor);

              // The message prints only when a row changed; with no id 0 row nothing is updated,
              // nothing is inserted, and nothing is printed.
              if(stmt.executeUpdate() > 0){
              System.out.println("Alterado com sucesso!");
           }
              c.close();


        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
}
        
        
    }
    
    
    /**
     * Looks up the print preferences of one product on the connection chosen by
     * conetaBdPreferencias for the given form. Null means either no row matched or an exception
     * occurred; salvaouModificaPreferenciaProduto treats both the same way.
     */
    public PREFERENCIAS_IMPRESSAO pesquisaPreferencias(String codProd,IMPRESSORA form){

        try {
             Connection c = conexaoFirebird.conetaBdPreferencias(form);
             String sql = "select * from PREFERENCIAS where COD_PROD=?";
 
             PreparedStatement stmt = c.prepareStatement(sql);
             stmt.setString(1, codProd);
             ResultSet rs = stmt.executeQuery();
                      
       
         PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
        
        if(rs.next()){
            
            // COD_PROD is taken from the trimmed argument rather than from the column, while the
            // query above matched on the untrimmed codProd.
            pf.setCOD_PROD(codProd.trim());
            pf.setSETA(rs.getString("SETA"));
            pf.setTP_ETIQUETA(rs.getString("TP_ETIQUETA"));
            pf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
            pf.setQTDE_ETIQUETA(rs.getString("QTDE_ETIQUETA"));
       
         }else{
            // The connection is closed here too because this branch returns before the close
            // below.
            c.close();
            return null; 
           
        }
        
        c.close();
        return pf;
        
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        
    }
    /**
     * Saves pf as an insert-or-update keyed by COD_PROD. The lookup opens and closes its own
     * connection before a second one is opened for the INSERT, and the update path opens a third
     * inside alteraPreferenciaProduto.
     */
    public void salvaouModificaPreferenciaProduto(PREFERENCIAS_IMPRESSAO pf, IMPRESSORA form){
        
        try {
            if(pesquisaPreferencias(pf.getCOD_PROD(),form)==null){
                            Connection con = conexaoFirebird.conetaBdPreferencias(form);  
                            String comandoSQL = "INSERT INTO PREFERENCIAS  (SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,QTDE_ETIQUETA) VALUES (?,?,?,?,?) ";  

                            PreparedStatement stmt = con.prepareStatement(comandoSQL);
                            stmt.setString(1,pf.getSETA());  
                            stmt.setString(2,pf.getPRINT_FAMILIA());  
                            stmt.setString(3,pf.getTP_ETIQUETA());
                            stmt.setString(4,pf.getCOD_PROD());
                            stmt.setString(5,pf.getQTDE_ETIQUETA());
                            stmt.execute();
                            con.close();
                            stmt.close();
                            System.out.println("preferencia salva com sucesso!");
            }else{
            // A row already exists, so its four preference columns are overwritten instead of
            // inserting a duplicate COD_PROD.
            alteraPreferenciaProduto(pf,form);
}
            
            
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
        
    }
    
    /**
     * Overwrites PRINT_FAMILIA, QTDE_ETIQUETA, SETA and TP_ETIQUETA on every row whose COD_PROD
     * equals pf's. The success message prints whenever execute returns without an exception,
     * including when no row matched.
     */
    public void alteraPreferenciaProduto(PREFERENCIAS_IMPRESSAO pf, IMPRESSORA form){
        
         try {
              Connection c = conexaoFirebird.conetaBdPreferencias(form);
              String sql = "UPDATE preferencias set PRINT_FAMILIA=?,QTDE_ETIQUETA=?,SETA=?,TP_ETIQUETA=? where COD_PROD=?";
              PreparedStatement stmt = c.prepareStatement(sql);
              stmt.setString(1, pf.getPRINT_FAMILIA());
              stmt.setString(2, pf.getQTDE_ETIQUETA());
              stmt.setString(3, pf.getSETA());
              stmt.setString(4, pf.getTP_ETIQUETA());
              stmt.setString(5, pf.getCOD_PROD());
     
              stmt.execute();
              System.out.println("Preferência alterada com sucesso!");
              c.close();
              stmt.close();

        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
}
        
    }
    
    
    /**
     * Adds one item to the print queue from pf's five preference fields. A null connection is
     * reported on the console and nothing is written. The connection is closed explicitly and
     * again by try-with-resources, which JDBC allows because closing a closed connection has no
     * effect.
     */
    public void addFilaImpresaoBd(PREFERENCIAS_IMPRESSAO pf,IMPRESSORA form){
        
        try (Connection con = conexaoFirebird.conetaBdFilaDeImpressao()) {
            
            
            //verifica se esixte conexão com o servidor de impressão.
        
            if(con!=null){
            //salva o produto na fila de impressão
            String comandoSQL = "INSERT INTO FILA_IMPRESSAO  (SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,QTDE_ETIQUETA,UTILIZAR_CONFIG_CLIENTE)  VALUES (?,?,?,?,?,?) ";  
            
            PreparedStatement stmt = con.prepareStatement(comandoSQL);
            stmt.setString(1,pf.getSETA());  
            stmt.setString(2,pf.getPRINT_FAMILIA());  
            stmt.setString(3,pf.getTP_ETIQUETA());
            stmt.setString(4,pf.getCOD_PROD());
            stmt.setString(5,pf.getQTDE_ETIQUETA());
            // Every row queued by this method has UTILIZAR_CONFIG_CLIENTE set to "SIM"; the other
            // columns come unchanged from pf.
            stmt.setString(6,"SIM");

            stmt.execute();
            con.close();
            stmt.close();
                System.out.println("novo item adicionado a fila com sucesso!");
                System.out.println("Produto enviado para impressão:"+pf.getCOD_PROD());  
            }else{System.out.println("Sem conexão com o sevidor de impressão!");}
            
            
            
            
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
        }
            
    }
    /**
     * Deletes queue rows by the ID of each item; only getID is read, so the items normally come
     * from pesquisaListaImpressao, which fills ID. An ID with no matching row deletes nothing, and
     * an empty list opens and closes the connection without running a statement.
     */
    public void excluirItensFila(ArrayList<PREFERENCIAS_IMPRESSAO> itens){
        try {
            
            Connection c = conexaoFirebird.conetaBdConfig();
            if(c!=null){
            String sql = "DELETE FROM FILA_IMPRESSAO where id=?";
             for (PREFERENCIAS_IMPRESSAO item : itens) {
              // A statement is prepared for each item and runs once with that item's ID bound.
              PreparedStatement stmt = c.prepareStatement(sql);
              stmt.setInt(1, item.getID());
              stmt.execute();
             }
                c.close();
            }else{
                System.out.println("Sem conexão com o servidor de impressão!");
            }
            
           
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * Reads every FILA_IMPRESSAO row into a list, including ID and UTILIZAR_CONFIG_CLIENTE, which
     * the preference lookup does not fill. No ORDER BY is given, so rows come back in whatever
     * order the database returns them. An empty queue gives an empty list; null comes back only on
     * an exception.
     */
    public ArrayList<PREFERENCIAS_IMPRESSAO> pesquisaListaImpressao(IMPRESSORA form){
       
        try {

        Connection c = conexaoFirebird.conetaBdConfig();
        String sql = "select SETA,PRINT_FAMILIA,TP_ETIQUETA,COD_PROD,QTDE_ETIQUETA,ID,UTILIZAR_CONFIG_CLIENTE from FILA_IMPRESSAO ";

        PreparedStatement stmt = c.prepareStatement(sql);
        ResultSet rs = stmt.executeQuery();
        
        
        ArrayList<PREFERENCIAS_IMPRESSAO> fila = new ArrayList<>();

        while(rs.next()){
            PREFERENCIAS_IMPRESSAO pf = new PREFERENCIAS_IMPRESSAO();
            pf.setCOD_PROD(rs.getString("COD_PROD"));
            pf.setSETA(rs.getString("SETA"));
            pf.setTP_ETIQUETA(rs.getString("TP_ETIQUETA"));
            pf.setPRINT_FAMILIA(rs.getString("PRINT_FAMILIA"));
            pf.setQTDE_ETIQUETA(rs.getString("QTDE_ETIQUETA"));
            pf.setUTILIZAR_CONFIG_CLIENTE(rs.getString("UTILIZAR_CONFIG_CLIENTE"));
            // ID is kept so the same objects can later be passed to excluirItensFila to remove the
            // printed rows.
            pf.setID(rs.getInt("ID"));
            fila.add(pf);
            
            
        }
          c.close();
          return fila;
        } catch (SQLException | ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(consultasBdProdutosSite.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

        
    }
    
}
