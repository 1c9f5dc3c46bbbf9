/*
 * Swing panel with one button that works only for a network whose activation function is named
 * IvakhnenkoPolynomial. The button expands the last neuron of the last layer into a polynomial
 * through Regression.explode and prints it in the text area. postInitGUI runs after both
 * components exist and disables the button for any other network. This also stops
 * calculateRegFunctActionPerformed from running with a null network.
 */
package Model;

import NeuralNetwork.Layer;
import NeuralNetwork.NeuralNetwork_2;
import NeuralNetwork.Neuron;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

/**
 * Shows the regression function of an IvakhnenkoPolynomial network.
 */
public class RegPanel extends JPanel {
	
	private NeuralNetwork_2 nn;
	private JTextArea regFunctArea;
	private JButton regressionButton;

	public RegPanel(NeuralNetwork_2 nn){
		this.nn = nn;
		initGUI();
		
	}
	
	public RegPanel(){
		
		initGUI();
		
	}

	public void initGUI() {
		try {
			preInitGUI();
			
			// One column and two rows: the button in row 0 above the text area in row 1.
			GridBagLayout thisLayout = new GridBagLayout();
			this.setLayout(thisLayout);
			thisLayout.columnWidths = new int[] {1};
			thisLayout.rowHeights = new int[] {1, 1};
			thisLayout.columnWeights = new double[] {0.1};
			thisLayout.rowWeights = new double[] {0.1, 0.1};
			this.setPreferredSize(new java.awt.Dimension(341, 236));
			{
				regFunctArea = new JTextArea();
				regFunctArea.setText("");
				regFunctArea.setEditable(false);
				regFunctArea.setLineWrap(true);
				regFunctArea.setWrapStyleWord(true);
				regFunctArea.setPreferredSize(new java.awt.Dimension(700, 700));
				regFunctArea.setMinimumSize(new java.awt.Dimension(1200, 600));
				regFunctArea.setBorder(new BevelBorder(BevelBorder.LOWERED, null, null, null, null));
				regFunctArea.setSize(new java.awt.Dimension(400, 400));
				this.add(regFunctArea, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				
			}
			{
				regressionButton = new JButton();
				regressionButton.setText("Calculate the function of regression");
				this.add(regressionButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				// Only OutOfMemoryError is caught. explode squares each father's polynomial at
				// every layer, so the degree doubles per layer, from 1 at the inputs to 16 four
				// layers up, and deep networks can exhaust memory.
				regressionButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						try{
						calculateRegFunctActionPerformed(evt);
						}catch(OutOfMemoryError err){
							JOptionPane.showMessageDialog(RegPanel.this, "OutOfMemoryError: "+err.getMessage() , "WARNING", JOptionPane.ERROR_MESSAGE);
						}
					}
				});
			}
			postInitGUI();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void preInitGUI() {
		
	}
	
	public void postInitGUI() {
		// Without a network, as from showGUI, the button is disabled too.
		if(this.nn == null || !"IvakhnenkoPolynomial".equals(this.nn.getActivationFunctionName())){
			regressionButton.setEnabled(false);
			regFunctArea.setText("Only for IvakhnenkoPolynomial networks!");
		}
	}
	
	public static void showGUI() {
		try {
			JFrame frame = new JFrame();
			RegPanel inst = new RegPanel();
			frame.setContentPane(inst);
			frame.getContentPane().setSize(inst.getSize());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expands the last neuron of the last layer. For a network with 5 layers, the text starts with
	 * RegFuncLay_4 = followed by the polynomial.
	 */
	protected void calculateRegFunctActionPerformed(ActionEvent evt) throws OutOfMemoryError{
		Layer lr = nn.getLayer(nn.numLayers()-1);
		Neuron n = lr.get(lr.size()-1);
		Regression reg = new Regression();
		this.regFunctArea.setText("RegFuncLay_"+(nn.numLayers()-1)+" = "+reg.explode(n));
	}
}
