/*
 * Lets the user pick a test-set file, run the trained network over it, and see the coefficient of
 * determination (COD) together with a plot of real against predicted outputs, then save both
 * series as XML. initGUI places every component at absolute positions scaled by the screen size,
 * then postInitGUI puts the panel into its "choose a file" state. Clicking the path field opens a
 * chooser and enables Validate. validateActionPerformed uses Validation to fill yreal, ypred and
 * COD. savePredictions reads those same fields, so Save is enabled only after a validation
 * succeeds.
 */
package Model;

import DataHandler.Options;

import FilesHandler.Utils;
import FilesHandler.XMLFilter;

import NeuralNetwork.GUI.Messages;
import NeuralNetwork.GUI.NeuralNetworkGUI;
import NeuralNetwork.NeuralNetwork_2;

import XML.DatiXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;

public class ValidationPanel extends JPanel {
    private JLabel testSetPathLabel;
    private JButton validateButton;
    private JButton saveButton;
    private JButton cleanButton;
    
    /**
     * Last COD from validateActionPerformed; it is also written into a comment line at the top of
     * the saved XML.
     */
    private double COD;

    private JTextArea codTextArea;
    private JTextArea CODinfo;
    
    private JTextField testSetPath;
    private File testsetFile;
    private NeuralNetwork_2 nn;
    private PlotP graph;
    /**
     * Both arrays are filled by validateActionPerformed and paired index by index when saving;
     * ypred already has its NaN entries replaced by the mean of yreal.
     */
    private double[] ypred;     //estimated
    private double[] yreal;
    /**
     * Screen width and height in pixels, read once in initGUI; every bound and the plot size scale
     * from them.
     */
    private int dimx;
    private int dimy;
    /**
     * Replaced by the two-argument constructor; the no-arg constructor keeps this default and
     * leaves nn unset.
     */
    private Options op = new Options();
    
    
    public ValidationPanel(NeuralNetwork_2 nn, Options op){
        this.nn = nn;
        this.op = op;
        initGUI();
    } //validatorPanel
    
        
    /**
     * Used by showGUI to open the panel on its own, without a network.
     */
    public ValidationPanel(){
        initGUI();
    } //validatorPanel
    
    
    public void initGUI(){
        
        try {
                preInitGUI();
                // With a null layout each child is placed only by setBounds; the preferred sizes
                // set below do not affect placement.
                this.setLayout(null);
                this.setPreferredSize(new Dimension(210, 260));
                this.setBorder(new LineBorder(new Color(0,0,0), 1, false));
                this.setAutoscrolls(false);

                Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                dimx = dim.width;
                dimy = dim.height;
                {
                        //testset path msg
                        testSetPathLabel = new JLabel("TEST SET");
                        testSetPathLabel.setPreferredSize(new Dimension(220, 16));
                        // On a 1920x1080 screen the left margin is 1920/100 = 19 and the label's
                        // top is 20 + 1080*5/100 = 74; the other widgets sit lower on the same
                        // vertical base.
                        testSetPathLabel.setBounds(new Rectangle(dimx/100, 20 + dimy*5/100, 200, 16));
                        add(this.testSetPathLabel);
                    }

                 {
                        //test set path
                        testSetPath = new JTextField();
                        testSetPath.setPreferredSize(new Dimension(287, 18));
                        testSetPath.setEditable(false);
                        testSetPath.setBounds(new Rectangle(dimx/100,40 + dimy*5/100, 300, 20));
                        add(this.testSetPath);
                    }
                 

                {
                        //Validate button
                        validateButton = new JButton("VALIDATE");
                        validateButton.setPreferredSize(new Dimension(200, 40));
                        validateButton.setBounds(new Rectangle(dimx/100, 100 + dimy*5/100, 186, 40));
                        add(this.validateButton);
                        validateButton.addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent evt) {
                                            
                                            // After a success the panel can be saved but not
                                            // validated again until Clean resets it; after a
                                            // failure it goes straight back to the file-choice
                                            // state.
                                            if(validateActionPerformed(evt)){
                                                
                                                saveButton.setEnabled(true);
                                                validateButton.setEnabled(false);
                                            }
                                            else
                                                postInitGUI();
                                    }
                            });
                     
                    }

                 {
                    //Cod TextArea
                    codTextArea = new JTextArea();
                    codTextArea.setEditable(false);
                    codTextArea.setPreferredSize(new Dimension(186, 60));
                    codTextArea.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, null, null, null));
                    codTextArea.setBounds(new Rectangle(dimx/100, 170 + dimy*5/100, 186, 22));
                    add(this.codTextArea);
                    }

                    
                    // COD info 
                    CODinfo = new JTextArea("Coefficient Of Determination (R2) is a measure of godness of fit:\n"
                                +"\nCOD = 1 indicates that the model perfectly fits the data\nCOD = 0 indicates "
                                + "that the model performs like a 'mean-predictor'\nCOD < 0 indicates the occurrence of"
                                + " exceptionally bad predictions");
                    CODinfo.setEditable(false);
                    CODinfo.setFont(new Font("Arial", Font.PLAIN, 11));
                    CODinfo.setOpaque(false);
                    // Starts 10 pixels left of the common margin and widens by the same margin: on
                    // a 1920-wide screen x = 9 and width = 327.
                    CODinfo.setBounds(new Rectangle(-10 + (dimx/100), 200 +( dimy*5/100), (dimx/100) + 308,80));
                    add(CODinfo);
                    
                   //Save Predictions Button
                  {
                        saveButton = new JButton("Save Predictions");
                        saveButton.setPreferredSize(new Dimension(200, 40));
                        saveButton.setBounds(new Rectangle(dimx/100, 350 + dimy*5/100, 186, 40));
                        add(this.saveButton);
                        saveButton.addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent evt) {
                                            savePredictions(evt);
                                    }
                            });
                        
                    }
                   
                   //Clean Predictions Button
                  {
                        cleanButton = new JButton("Clean Panel");
                        cleanButton.setEnabled(true);
                        cleanButton.setPreferredSize(new Dimension(200, 40));
                        cleanButton.setBounds(new Rectangle(dimx/100, 400 + dimy*5/100, 186, 40));
                        add(this.cleanButton);
                        cleanButton.addActionListener(new ActionListener() {
                                    public void actionPerformed(ActionEvent evt) {
                                            postInitGUI();
                                    } //actionPerformed
                            });
                     
                    } //
                   
                   
            // Leaves all three buttons disabled and the path field waiting for a click, whatever
            // setEnabled calls came before.
            postInitGUI();
                
        } //try
        
        catch (Exception e) {
                // Any failure while building is only printed, so the panel keeps whatever
                // components were added before it.
                e.printStackTrace();
        } //catch
    
    }
    

    private void preInitGUI() {
        
        
        
        
    }
    
    /**
     * Resets the panel to the file-choice state; called at the end of initGUI, by Clean, and after
     * a failed validation.
     */
    private void postInitGUI() {
        
        
        testSetPath.setText("Click to browse a test set...");
        testSetPath.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, null, null, null));
        
        testSetPath.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    // The chooser is a static instance shared with NeuralNetworkGUI, so its state,
                    // such as the last directory visited, carries over between uses.
                    JFileChooser testsetFileChooser = NeuralNetworkGUI.xmlDataFileChooser;
                    int returnVal = testsetFileChooser.showOpenDialog(ValidationPanel.this);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        testsetFile = testsetFileChooser.getSelectedFile();
                        testSetPath.setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, null, null, null, null));
                        testSetPath.setText(testsetFile.getAbsolutePath());
                        // The listener removes itself once a file is chosen, so later clicks do
                        // not reopen the chooser; each call of postInitGUI adds a fresh one.
                        testSetPath.removeMouseListener(this);
                        validateButton.setEnabled(true);
                        cleanButton.setEnabled(true);
                    } //if


            } //mouseClicked                    
        } ); 
        
        
        validateButton.setEnabled(false);
        codTextArea.setText(null);
        saveButton.setEnabled(false);
        cleanButton.setEnabled(false);
        // The old plot is only hidden here; validateActionPerformed removes it before adding the
        // next one.
        if(graph != null)
            graph.setVisible(false);
        
    } //postIniGUI

    
    
    public static void showGUI(){
        
        try{
            
            JFrame frame = new JFrame();
            ValidationPanel inst = new ValidationPanel();
            frame.setContentPane(inst);
            frame.getContentPane().setSize(inst.getSize());
            // Closing this frame ends the whole JVM, and pack sizes it from the panel's 210x260
            // preferred size.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);

        }//try
        
        catch(Exception e){
            e.printStackTrace();
        }
        
        
        
    } //showGUI
    
    
 /**
  * Writes one MOLECULE element per test row, holding the real and the predicted value, plus the
  * COD in a header comment.
  */
 protected void savePredictions(ActionEvent evt) {
        File file = null;
        
        JFileChooser predictionFileChooser = new JFileChooser();
        predictionFileChooser.setFileFilter(new XMLFilter());
        int retVal = predictionFileChooser.showSaveDialog(this);
        
        if (retVal == JFileChooser.APPROVE_OPTION) 
            file = predictionFileChooser.getSelectedFile();
        else
            return;    
        
        // The target file comes from Utils.createNewFileReplacingExtension, so the overwrite check
        // below applies to that file, not to the one the user chose.
        File newFile = Utils.createNewFileReplacingExtension(file, "xml");
        if (newFile.exists()){
            int optionSelected = JOptionPane.showConfirmDialog(this, Messages.getString("NeuralNetworkGUI.48")+ newFile.getAbsolutePath() + " ?",  Messages.getString("NeuralNetworkGUI.13"), JOptionPane.YES_NO_OPTION);

            // Only an explicit No aborts; closing the confirm dialog goes on and overwrites the
            // file.
            if (optionSelected == JOptionPane.NO_OPTION) 
                return;
        } //if
        
        try{
       
            // The stream is UTF-8 to match the encoding declared in the first line written.
            OutputStreamWriter f = new OutputStreamWriter(new FileOutputStream(newFile), "UTF-8");
            PrintWriter oo = new PrintWriter(f);
            oo.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            oo.println("<?xml-stylesheet type='text/xsl' href='" + newFile.getName() + "'?>");
            oo.println("<!-- COD=" + Double.toString(COD) + "-->");
            oo.println("<table name=\"MOLECULE$\">");
            // The alias comes from DatiXML.nameChildren[i], so it must have at least yreal.length
            // entries, and ypred must be as long as yreal. An index error is caught below and
            // shown as a save failure.
            for (int i=0;i<yreal.length;i++){
                oo.println("  <MOLECULE alias=\"" + DatiXML.nameChildren[i] + "\">");
                oo.println("    <" + DatiXML.effect + ">" + yreal[i] + "</" + DatiXML.effect + ">");
                oo.println("    <" + DatiXML.effect + "Predicted>" + ypred[i] + "</" + DatiXML.effect + "Predicted>");
                oo.println("  </MOLECULE>");
            }
            oo.println("</table>");
            // PrintWriter does not throw on write errors, so the catch below sees only failures to
            // open the file or index errors in the loop.
            oo.close();
            JOptionPane.showMessageDialog(this, Messages.getString("NeuralNetworkGUI.43") + "\n" + newFile.getAbsolutePath());
        }
        catch (Exception ex){
              JOptionPane.showMessageDialog(this,  Messages.getString("NeuralNetworkGUI.36"), Messages.getString("NeuralNetworkGUI.37"),JOptionPane.ERROR_MESSAGE);
        
        }
        
    } //savePredictions
    
    
    
    
 
/**
 * Returns true only if every step succeeds; the Validate listener uses that result to enable Save
 * or to reset the panel.
 */
protected boolean validateActionPerformed(ActionEvent evt) {
    //here we validate the test set with the trained neural network model
            

           Validation d = new Validation();            
            
            try{
                //acquire the exits Yreal contained in the test set
                yreal = d.acquireTestData(testsetFile.getCanonicalPath(), false, op);

                //get the estimated exits Ypred from the neural network
                ypred = d.multipleEval(testsetFile.getCanonicalPath(), nn, op);

                
                double mean = d.getMean(yreal); 
                
                
                // A NaN prediction becomes the mean of yreal, so it adds (y - mean)^2 to both sums
                // of the COD. Example: yreal {1,2,3} has mean 2, so ypred {1,NaN,4} becomes
                // {1,2,4}, giving 1 - 1/2 = 0.5.
                for(int i=0; i<ypred.length; i++){
                    if(Double.isNaN(ypred[i]))
                        ypred[i] = mean;
                }
                
                
                // Shows both counts before the COD is computed; if they differ, the Jama
                // subtraction in calculateCOD throws and the catch below reports the file as
                // invalid.
                JOptionPane.showMessageDialog(this, "Mean: " + mean + "\n" +
                                "Number of predetermined exit y_real: " + yreal.length + "\n" +
                                "Number of exit relays y_pred: "+ ypred.length, "Test set information",
                                JOptionPane.INFORMATION_MESSAGE);

                
                COD = d.calculateCOD(ypred, yreal, mean);
                
                codTextArea.setText(Double.toString(COD));
                
                //visualizza il grafico

                // A plot from an earlier validation is replaced, not piled under the new one.
                if(graph != null)
                    this.remove(graph);
                // Copies of the arrays go to the plot. On a 1920x1080 screen its size arguments
                // are 1152 and 756.
                graph = new PlotP(yreal.clone(), ypred.clone(), yreal.length-1, dimx*60/100, dimy*70/100);
                // x is derived from the height and y from the width: on 1920x1080 the bounds are x
                // 432, y 96, width 1536, height 1344.
                graph.setBounds(dimy*40/100, dimx*5/100, dimx*80/100, dimx*70/100);
                this.add(graph);
 
                
                repaint();
                
                
                return true;
            }
            catch(Exception e){
                // Any failure, whether reading, evaluating or computing the COD, ends up here and
                // returns false.
                JOptionPane.showMessageDialog(this, "Testset file is not valid", "WARNING", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return false;
            }
            
    } //validateAction
    
}
