/*
 * Fills one product's data into one of three label documents held statically by IMPRESSORA and
 * sends it to the selected printer. The constructor records today's date as dd/MM/yyyy and the
 * label settings from the product's configuration, and already changes the product itself: a
 * positive offer price replaces the price and sets the unit to OFERTA, and family printing swaps
 * in the family description. imprimir then picks the document and shape keys by label size and
 * arrow setting, writes every field through the shared cursors and prints qtde_et copies.
 */
package PRINT;

import PRITATRA.IMPRESSORA;
import PRITATRA.MAIN;

import OBJETOS.FAMILIA;
import OBJETOS.PRODUTO;

import com.sun.star.text.XTextDocument;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class IMPRIMIR_C_LIBRARE_OFFICE {

    PRODUTO prod;
    IMPRESSORA form;
    String tp_et;
    String qtde_et;
    String seta;
    String familia;
    /**
     * The date is fixed when the object is built, so a label printed later still shows that day.
     */
    String dataFormatada;

    public IMPRIMIR_C_LIBRARE_OFFICE(PRODUTO prod, IMPRESSORA form) {

        LocalDate dataAtual = LocalDate.now(); // Obtém a data atual
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy"); // Define o formato DD/MM/AAAA
        this.dataFormatada = dataAtual.format(formatter); // Formata a data
        this.prod = prod;
        this.form = form;
        this.tp_et = prod.getPf().getTP_ETIQUETA();   
        this.qtde_et=prod.getPf().getQTDE_ETIQUETA();
        this.seta=prod.getPf().getSETA();
        this.familia=prod.getPf().getPRINT_FAMILIA();
        // The comma becomes a dot before parsing, so an offer of 12,90 becomes 12.90, parses as
        // 12.9 and replaces the price; 0,00 or non-numeric text leaves the price unchanged.
        if (prod.getOferta() != null) {
            String pricePromo = prod.getOferta().replace(",", ".");
            if (MAIN.isNumber(pricePromo) && Double.parseDouble(pricePromo) > 0) {
                prod.setPreco(pricePromo);
                prod.setUn("OFERTA");
            }
        }
        if(prod.getPf().getPRINT_FAMILIA().equalsIgnoreCase("SIM")){
        // Looked up by product code; with no entry the description stays as it was.
        FAMILIA famOB=MAIN.familias.get(prod.getCod());
        if(famOB!=null){
            prod.setDesc(famOB.getDescFamilia().trim());
           
        }
        
        }
          

    }

    public void imprimir() {
        XTextDocument docAct=null;
        prod.setDesc(prod.getDesc().trim());
        // Compared case-insensitively; a value other than grande or pequena fills no shape.
        if (tp_et.equalsIgnoreCase("grande")) {
            // Any seta value other than SEM uses the arrow template and the G-suffixed shapes; SEM
            // uses the template without the arrow and its GS-suffixed shapes.
            if (!seta.equalsIgnoreCase("SEM")) {
                docAct=IMPRESSORA.docG;
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DESCRICAOG"), prod.getDesc());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("PRECOG"), prod.getPreco());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("UNG"), prod.getUn());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("CODG"), prod.getCod());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("BARRASG"), prod.getBarras());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DATAG"), dataFormatada);
                // Only BAIXO and CIMA rotate; because the arrow shape is shared between prints,
                // any other value keeps the angle left by the previous label.
                if (seta.equalsIgnoreCase("BAIXO" )) {
                    FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(IMPRESSORA.seta, 180);

                } else if (seta.equalsIgnoreCase("CIMA" )) {
                    FunvcoesDodOdt.rotacionarShapeSetaXpropertSet(IMPRESSORA.seta, 360);

                }

            } else {
                docAct=IMPRESSORA.docGsemsSeta;
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DESCRICAOGS"), prod.getDesc());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("PRECOGS"), prod.getPreco());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("UNGS"), prod.getUn());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("CODGS"), prod.getCod());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("BARRASGS"), prod.getBarras());
                FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DATAGS"), dataFormatada);

            }

        } else if (tp_et.equalsIgnoreCase("pequena")) {
            // The small template holds two labels, suffixes 1P and 2P, and both are filled with
            // the same product.
            docAct=IMPRESSORA.docP;
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DESCRICAO1P"), prod.getDesc());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("PRECO1P"), prod.getPreco());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("UN1P"), prod.getUn());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("COD1P"), prod.getCod());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("BARRAS1P"), prod.getBarras());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DATA1P"), dataFormatada);
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DESCRICAO2P"), prod.getDesc());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("PRECO2P"), prod.getPreco());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("UN2P"), prod.getUn());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("COD2P"), prod.getCod());
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("BARRAS2P"), prod.getBarras());            
            FunvcoesDodOdt.alterarTextoShapeXTextCursor(IMPRESSORA.mapShapes.get("DATA2P"), dataFormatada);           

        }
        //envia o documento para a impressora selecionada
        if(IMPRESSORA.impressora!=null){
             // qtde_et becomes the copy count, and non-numeric text throws NumberFormatException
             // here; when no printer is selected nothing is printed.
             FunvcoesDodOdt.imprimirDocumento(docAct, IMPRESSORA.impressora.getName(), Integer.parseInt(qtde_et));
        }
    }

}
