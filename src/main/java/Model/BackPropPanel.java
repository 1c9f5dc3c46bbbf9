/*
 * Swing panel that lets the user pick a test-set file and then measures how well a given network
 * fits it before and after one BackPropagation run. Load sets the file field f and shows its path.
 * Execute reads f, gets a COD through Validation, builds an input matrix from the same file, runs
 * BackPropagation on the network with the test outputs as targets, and then evaluates the network
 * again for a second COD. The network and Options come from the two-argument constructor. Load
 * must run before Execute, because Execute reads only f.
 */
package Model;

import DataHandler.InputHandler;
import DataHandler.Options;

import FilesHandler.Utils;
import FilesHandler.XMLFilter;

import Jama.Matrix;

import NeuralNetwork.BackPropagation;
import NeuralNetwork.Dati;
import NeuralNetwork.NeuralNetwork_2;

import XML.DatiXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;

public class BackPropPanel extends JPanel {

	/* Shows the User which is the next step to do*/
	private JLabel enterPath;

	private JButton execute;
	/* Area in which the old COD is written */
	private JTextArea oldCOD;

	/* Area in which the New COD one is written */
	private JTextArea newCOD;

	/* CODinfo is a small piece of text with suggestions for the User*/
	private JTextArea CODinfo;
	
	/* Button Browse */
	private JButton browse;

	/* This JTextField contains the TestSet filePath(automatic or user selected) */
	private JTextField testSetPath;
	// It contains the TestSet File
	private JFileChooser testSetFile;

	/**
	 * Test-set file picked in the chooser. The text typed into testSetPath is never read back, so
	 * Execute works only from this field.
	 */
	private File f;

	private NeuralNetwork_2 nn;

	private static double[] ypred;

	private static double[] yreal;
	
	
	private int dimx;
	private int dimy;

	private Options op = new Options();

	/**
	 * Keeps the given network and options by reference, so BackPropagation receives the caller's
	 * own network object.
	 */
	public BackPropPanel(NeuralNetwork_2 nn, Options op) {
		 
		this.nn = nn;
		this.op = op;
		initGUI();
	}

	/**
	 * Leaves nn unset and op at a fresh default Options; showGUI uses this form.
	 */
	public BackPropPanel() {
		
		initGUI();
	}
	
	public void initGUI() {
		try {
			preInitGUI();
			
			{
				testSetPath = new JTextField();
				
				browse = new JButton();
	
				oldCOD = new JTextArea();
				
				newCOD = new JTextArea();
				
				execute = new JButton();
				
				CODinfo = new JTextArea();
			
				enterPath = new JLabel();
				
			}
		
			setLayout(null);
			setPreferredSize(new Dimension(210, 260));

			setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, false));

			setAutoscrolls(false);
			
			// Component positions come from the screen size, not from the 210x260 preferred size.
			// x starts at 1% of the screen width, and each row sits a fixed offset below 5% of the
			// screen height. On a 1920x1080 screen the label is at (19, 74) and the path field at
			// (19, 97).
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			this.dimx = dim.width;
			this.dimy=dim.height;
	// Description of the Test Set Path text area.
			
			testSetPath.setPreferredSize(new java.awt.Dimension(287, 18));

			enterPath.setBorder(new SoftBevelBorder(BevelBorder.LOWERED,null,null,null,null));

			testSetPath.setBounds(new Rectangle(dimx/100, dimy*5/100 + 20  + 23, 200, 20));
			add(testSetPath);

			testSetPath.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(KeyEvent evt) {

					testSetPathKeyReleased(evt);
				}
			});

			
			//Browse button
			browse.setText("Load");

			browse.setBorderPainted(true);

			browse.setPreferredSize(new Dimension(130, 26));

			// Load is 78 wide and starts at x+122, so its right edge lines up with the right edge
			// of the 200-wide path field.
			browse.setBounds(new Rectangle(dimx/100 + 200 - 78, dimy*5/100 + 50  + 20, 78, 26));
			add(browse);
		
			browse.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
		
					browseActionPerformed(evt);
				}
			});
			
			
			execute.setText("Execute Backpropagation");		
			execute.setPreferredSize(new Dimension(200, 40));		
			// Execute shares Load's left edge but is 186 wide, so it reaches past the path field
			// on the right.
			execute.setBounds(new Rectangle(dimx/100 + 200 -78, dimy*5/100 + 50  + 100, 186, 40));
			add(execute);
						
			execute.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
		
					executeActionPerformed(evt);
				}
			});			

			oldCOD.setBounds(new Rectangle(dimx/100, dimy*5/100 + 50  + 160, 400, 22));
			add(oldCOD);

			newCOD.setBounds(new Rectangle(dimx/100, dimy*5/100 + 50  + 190, 400, 22));
			add(newCOD);
						
			enterPath.setText("Insert the filepath of the test set");
			enterPath.setPreferredSize(new java.awt.Dimension(220, 16));

			enterPath.setBounds(new Rectangle(dimx/100, dimy*5/100 + 20, 200, 16));
			add(enterPath);

			postInitGUI();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void preInitGUI() {

	}

	private void postInitGUI() {

	}
	
	/**
	 * Opens the panel alone in a frame with no network and default Options; closing the frame ends
	 * the JVM.
	 */
	public static void showGUI() {

		try {
			JFrame frame = new JFrame();
			BackPropPanel inst = new BackPropPanel();

			frame.setContentPane(inst);
			frame.getContentPane().setSize(inst.getSize());
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	protected void browseActionPerformed(ActionEvent evt) {

		// A new chooser is built on every click, with the XML filter offered as a choice.
		testSetFile  = new JFileChooser();

		testSetFile.addChoosableFileFilter(new XMLFilter());

	
		int retVal = testSetFile.showOpenDialog(this);

		// Only an approved selection updates the file and its path
		if (retVal == JFileChooser.APPROVE_OPTION) {

			f = testSetFile.getSelectedFile();

			// Shown instead of the path if getCanonicalPath fails. f still holds the chosen file
			// in that case, so Execute can use it.
			String name = "Insert the filepath of the Test Set or press browse";

			try {
				name = f.getCanonicalPath();
			} catch (IOException e) {

				e.printStackTrace();
			}
			testSetPath.setText(name);

		}

	}

	/**
	 * Both COD values are found the same way: real outputs come from acquireTestData, predictions
	 * from multipleEval, NaN predictions are replaced, and calculateCOD compares them against the
	 * mean of the outputs. An IOException in the first two reads stops the run before training.
	 * One in the third read leaves the network trained but newCOD unchanged.
	 */
	protected void executeActionPerformed(ActionEvent evt) {
	
		// First we calculate the COD before backpropagation
		
		Validation d = new Validation();
		double [] output = {0};
		double [] ypred = {0};
		double mean = 0;
		double COD = 0;
		
		try {
			output = d.acquireTestData(f.getCanonicalPath(), false, op);
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(this, "File selected is not valid", "WARNING", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
			return;
		}

		try {
			ypred = d.multipleEval(f.getCanonicalPath(), nn, op);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "File selected is not valid", "WARNING", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		
		// The mean is taken before the loop below changes output.
		mean = d.getMean(output);

		// A NaN prediction is replaced by the mean in both arrays, so that pair agrees and no NaN
		// reaches calculateCOD. The loop edits output in place, so the changed values are also the
		// targets given to BackPropagation and are reused in the second COD. It indexes output
		// with every index of ypred.
		for (int i = 0; i < ypred.length; i++) {
			if(Double.isNaN(ypred[i])){
				ypred[i]=mean;
				output[i]=mean;
			}
		}
		
		COD = d.calculateCOD(ypred, output, mean);
		
		oldCOD.setText("COD before backpropagation is: " + COD);
		
		//Preparing the data for backpropagation 

		Dati dati = new Dati();
		DatiXML dx=new DatiXML();
		Matrix m = null;
		
		// Files with an xml extension go through DatiXML. Any other file goes through Dati, first
		// with false and, on any exception, once more with true. Normalisation is applied only
		// when op asks for it. A failed read leaves m null after the dialog.
		if (Utils.compareExtension(f, "xml")){
			
			try {
				
				m = dx.readXMLData(f);
		
				if(op.isNorm()){
					InputHandler ih = new InputHandler();
					m = ih.normalizeIn(m);
					
				}
				
			System.out.println("XML ends here");
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(null, "Invalid File selected", "", JOptionPane.ERROR_MESSAGE);
				
			}
		}

		else{
			
			try {
				m = dati.acquireData(f.getCanonicalPath(), false);
				
				if(op.isNorm()){
					InputHandler ih = new InputHandler();
					m = ih.normalizeIn(m);
					
				}
				
			} catch (Exception e) {
				try {
					m = dati.acquireData(f.getCanonicalPath(), true);
					
					if(op.isNorm()){
						
						InputHandler ih = new InputHandler();
						m = ih.normalizeIn(m);
						
					}
					
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(null, "Invalid File selected", "", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		
		// Without a matrix the method returns before training, and only the first COD stays shown.
		if (m == null) {
			return;
		}
		
		// All rows, every column except the last one (the output)
		Matrix indata = m.getMatrix(0, m.getRowDimension()-1, 0, m.getColumnDimension()-2);
		
		// Inputs come from the matrix, but targets are the output array from acquireTestData, so
		// the two reads must give the same rows in the same order. For example, a 100x5 matrix
		// gives a 100x4 indata paired with 100 outputs.
		BackPropagation bp;
		bp = new BackPropagation(nn, indata, output);
		
		bp.execute();
		
		
		// A fresh Validation evaluates the same nn object that was passed to BackPropagation, so
		// this COD reflects whatever execute did to it. output keeps the replacements from the
		// first pass and gains more for any new NaN predictions.
		d = new Validation();
		
		ypred = new double [ypred.length];
		mean = 0;
		COD = 0;

		try {
			ypred = d.multipleEval(f.getCanonicalPath(), nn, op);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, "File selected is not valid", "WARNING", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return;
		}
		
		mean = d.getMean(output);

		for (int i = 0; i < ypred.length; i++) {
			if(Double.isNaN(ypred[i])){
				ypred[i]=mean;
				output[i]=mean;
			}
		}
		
		COD = d.calculateCOD(ypred, output, mean);
		
		newCOD.setText("COD after backpropagation is: " + COD);
		
		
	}
	
	protected void testSetPathMouseClicked(MouseEvent evt) {
		
		testSetPath.setText("");
	}

	protected void testSetPathKeyReleased(KeyEvent evt) {
		
	}

	
}
