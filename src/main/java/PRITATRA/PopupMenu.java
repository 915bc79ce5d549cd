/*
 * Shows search results for MGV6 items in a popup list under a text field and sends the chosen
 * item's code back to the IMPRESSORA window. Each row is code, description and price joined by
 * '-'. Clicking a row takes the text before the first '-' as the code, calls preencheCamposMGV6
 * and hides the popup.
 */
package PRITATRA;

import OBJETOS.ITEM_MGV6;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.border.TitledBorder;

public class PopupMenu {
    
    public static void criarPopupProdutos(JTextField campText, ArrayList<ITEM_MGV6> itens, IMPRESSORA form)
    {
        DefaultListModel<String> modellistItensPesquisa = new DefaultListModel<>();
        JList<String> jListPopupMenu = new JList<>(modellistItensPesquisa);      
        
        for(ITEM_MGV6 item:itens)
        {
           modellistItensPesquisa.addElement(item.getITN_CODIGO()+"-"+item.getITN_DESCRITIVO()+"-"+item.getITN_PRECO()); 
        }        

        JPopupMenu popupMenuPesquisa = new JPopupMenu();
        //caso tenha algum resultado no JList
        if(!itens.isEmpty()){
            
            jListPopupMenu.addMouseListener(new MouseAdapter(){
                @Override
                public void mouseClicked(MouseEvent e){                
                    //QUANDO CLICAR NA LINHA DO POPUPMENU ELE IRAR APLICAR O VALOR
                    String cod = jListPopupMenu.getSelectedValue().split("-")[0];
                    form.preencheCamposMGV6(cod);                

                    popupMenuPesquisa.setVisible(false);
                }
            });

            popupMenuPesquisa.add(new JScrollPane(jListPopupMenu));
            // The title shows the number of results, such as '3 Resultado(s)' for three items.
            TitledBorder borda = BorderFactory.createTitledBorder(modellistItensPesquisa.getSize()+" Resultado(s)");
            borda.setTitleJustification(TitledBorder.CENTER);

            popupMenuPesquisa.setBorder(borda);
            popupMenuPesquisa.show(campText, 0, campText.getHeight());
            // Focus returns to the field, so the user can keep typing while the popup is open.
            campText.requestFocus();
        }else{
            // With no results nothing is shown, and a popup from an earlier call is hidden.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        }
    } 
}
