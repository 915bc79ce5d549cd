/*
 * A small Swing window whose one wired button copies product images. copia reads a
 * semicolon-separated CSV, takes the first column of each row as a code, and copies the image with
 * that code from an image folder into a subfolder, always naming the copy with a .PNG extension.
 * The constructor builds the controls through initComponents and then presets the TimePicker to
 * 10:00. main applies the Nimbus look and feel when it is installed and shows the window on the
 * event dispatch thread. The button handler calls copia on that same thread, so the window stays
 * unresponsive until the copy finishes.
 */
package PRITATRA;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The component fields below are created inside initComponents and are null before it runs.
 */
public class testeForm extends javax.swing.JFrame {

    /**
     * Creates new form testeForm
     */
    public testeForm() {
        // This call must come before the next line: timerSelect is only created inside
        // initComponents, so setting its text earlier would throw a NullPointerException.
        initComponents();
        timerSelect.setText("10:00");
       

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToggleButton1 = new javax.swing.JToggleButton();
        jTextField1 = new javax.swing.JTextField();
        jToggleButton2 = new javax.swing.JToggleButton();
        jTteste = new javax.swing.JTextField();
        // TimePicker comes from the LGoodDatePicker library and is the top control in the layout.
        timerSelect = new com.github.lgooddatepicker.components.TimePicker();

        jToggleButton1.setText("jToggleButton1");

        jTextField1.setText("jTextField1");

        // Closing the window exits the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jToggleButton2.setText("teste");
        // Each click of the teste toggle runs copia, and the toggle's selected state is ignored.
        jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the teste button sits 61 px from the left and is 284 px wide. The text
        // field sits 137 px in and is 166 px wide. The time picker is right-aligned with a 158 px
        // gap, and the 72 px trailing container gap can stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(61, 61, 61)
                        .addComponent(jToggleButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 284, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(137, 137, 137)
                        .addComponent(jTteste, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(72, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(timerSelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(158, 158, 158))
        );
        // Vertically, from top to bottom: a stretchable gap of at least 67 px, the time picker, 38
        // px, the text field, 48 px, the 46 px tall button, then 58 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(67, Short.MAX_VALUE)
                .addComponent(timerSelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(38, 38, 38)
                .addComponent(jTteste, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(48, 48, 48)
                .addComponent(jToggleButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(58, 58, 58))
        );

        // pack sizes the frame to these preferred sizes, so no fixed window size is set.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton2ActionPerformed
        copia();
    }//GEN-LAST:event_jToggleButton2ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is chosen only if it is installed; otherwise the current look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, and the window still opens with whatever look and feel
            // is current.
            java.util.logging.Logger.getLogger(testeForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(testeForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(testeForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(testeForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Creating the frame inside invokeLater keeps Swing construction on the event dispatch
            // thread.
            public void run() {
                new testeForm().setVisible(true);
            }
        });
    }

    public void copia() {
        // The input CSV path is fixed. If the file is missing, FileNotFoundException is logged and
        // nothing is copied.
        File file = new File("C:\\ARQUIVOS\\PRODUTOS_HORTIFRUTI.CSV");
        // try-with-resources closes the reader whether the loop ends normally or through an
        // exception.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {

            // ready() stays true while unread characters remain, so the loop stops at the end of
            // the file.
            while (br.ready()) {
                // Only the first column is used, so a row "123;Alface" gives cod "123".
                String[] linha = br.readLine().split(";");
                String cod = linha[0];
                // Both lower-case and upper-case extensions are tried, for example 123.png and
                // 123.PNG.
                String nomeArq1 = "G:\\Meu Drive\\ARQUIVOS\\IMAGENS\\IMAGENS_MERCEARIA\\" + cod + ".png";
                String nomeArq2 = "G:\\Meu Drive\\ARQUIVOS\\IMAGENS\\IMAGENS_MERCEARIA\\" + cod + ".PNG";
                Path img = Path.of(nomeArq1);
                Path img2 = Path.of(nomeArq2);
                // The target always ends in .PNG, whichever source matched, and an existing target
                // file is replaced.
                String destino = "G:\\Meu Drive\\ARQUIVOS\\IMAGENS\\IMAGENS_MERCEARIA\\HORTIFRUTI\\" + cod + ".PNG";
          
                if (new File(nomeArq1).exists()) {
                 
                    Files.copy(img, Path.of(destino), StandardCopyOption.REPLACE_EXISTING);

                      System.out.println("copiado com sucesso - arq1 - "+nomeArq1);
                }
                // This check runs independently of the first one. When both names exist, both
                // copies run and the .PNG source, copied last, ends up in the target. On a
                // case-insensitive file system such as Windows, both names point to one file, so
                // that file is copied twice.
                if (new File(nomeArq2).exists()) {
                   
                    Files.copy(img2, Path.of(destino), StandardCopyOption.REPLACE_EXISTING);

                      System.out.println("copiado com sucesso arq2 - "+nomeArq2);
                }
            }
            System.out.println("Finalizado copia de fotos produtos hortifruti");
        } catch (FileNotFoundException ex) {
            Logger.getLogger(testeForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(testeForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton2;
    private javax.swing.JTextField jTteste;
    private com.github.lgooddatepicker.components.TimePicker timerSelect;
    // End of variables declaration//GEN-END:variables
}
