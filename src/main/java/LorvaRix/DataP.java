package LorvaRix;

import DataHandler.InputHandler;
import DataHandler.Options;
import DataHandler.OutputHandler;

import FilesHandler.Utils;

import Jama.Matrix;

import NeuralNetwork.Dati;
import NeuralNetwork.GUI.NeuralNetworkGUI;

import XML.DatiXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**Class which visualizes and creates data panel used for the creation of new networks.<p>
 * It consists of the description of the network to be created, with the specification of the numeber
 * of the neurons per layer, of the percentage of the training set and the possibility to visualize the data
 * that the network will use for test; moreover the user can thoose 2 particular options of processing in the
 * management of the data: normalization of the inputs, scaling of the outputs.*/
public class DataP extends JPanel {
	/**Parameter percentage of the data used for the network training set.*/
	private double percent;
	/**Label in which the words <i>TRAINING SET</i> are written.*/
	private JLabel selectFileLabel;
	/**The setMaxNeuronsLabel is the label describing
	 * the maximum number of neurons which can be set for each layer.*/
	private JLabel setMaxNeuronsLabel;
	/**The choosePercentualLabel is the label in which the words
	 * <i>Choose the percentage</i> are set; this designates the percentage
	 * of the data used by the program into the Training Set phase.*/
	private JLabel choosePercentualLabel;
	/**<p>The helpButton designates the button which the user presses to
	 * when needing help in the creation of the neural network. A dialog
	 * will appear at this point demonstrating the relevant help/steps for its creation.
	 * This button is seen in the top right corner of the panel.*/
	private JButton helpButton;
	/**<p>The Visualize Data button designates the button which will allow the user
	 * to visualize the data contained in the selected file in a table dialog.
	 * It is enabled once a valid file has been selected.*/
	private JButton visualizeButton;
	/**<p>This is the textfield which contains the path of the file
	 * containing the training set. Clicking on it opens a file chooser
	 * to load either an XML file or a CSV file.*/
	private JTextField filePathTextField;
	/**<p>This textfield displays the percentage of data designated
	 * to the training set, as selected with the slider. The default percentage is 70%.*/
	private JTextField sliderTextField;
	/**<p>The percentualSlider is the slider which the user moves
	 * to select the percentage of the data used for the training set.*/
	private JSlider percentualSlider;
	/**<p>The maxNeuronSpinner is the spinner used by the user to select the maximum number of
	 * neurons for each layer.*/
	private JSpinner maxNeurSpinner;
	/**The reference to the main GUI.*/
	private NeuralNetworkGUI nng;
	/**The file containing the data from which to choose the dataset for the neural network.*/
	private File sourceFile;
	/**<p>The data matrix created by reading
	 * the sourceFile and used for the creation
	 * of the training set and of the testing set
	 * of the network.*/
	private Matrix data;
	/**Object for the management of data.*/
	private Dati d;
	/**Flag to manage the presence of the header in the DataSet csv.*/
	private boolean header;
	/**Flag used to indicate when the data file is in the correct format.*/
	private boolean permission;
	/**All the options in the management of the source.*/
	private Options op;

	/**<p>This is the constructor for the DataPanel.*/
	public DataP(NeuralNetworkGUI nng) {
		// initGUI runs before nng and op are assigned. It only registers listeners that read them
		// later, so this order holds only while initGUI reads neither directly.
		initGUI();
		this.nng = nng;
		op = new Options();
	}

	/**<p>The getPermission method is used by the {@link DataDialog}
	 * to know if the selected file is of the correct format.
	 * If not, the permission is not granted.*/
	public boolean getPermission() {
		// False until a file has been read successfully, and DataDialog refuses OK while it is
		// false.
		return permission;
	}

	/**<p>The initGUI method initializes the featured objects of the data panel:
	 * the file path field, the visualize button, the spinner for the maximum number of neurons
	 * and the slider for the training set percentage.*/
	public void initGUI() {
		// Any exception in here abandons the remaining components, which then stay null.
		try{
			permission = false;
			preInitGUI();
			// With a null layout only the setBounds calls place components; the preferred sizes
			// set below do not affect placement.
			setLayout(null);
			setPreferredSize(new Dimension(300, 300));
			setBorder(new LineBorder(new Color(0, 0, 0), 1, false));
			setAutoscrolls(false);

			selectFileLabel = new JLabel("TRAINING SET");
			selectFileLabel.setPreferredSize(new Dimension(220, 20));
			selectFileLabel.setBounds(new Rectangle(10, 40, 250, 20));
			add(selectFileLabel);

			// Resolved relative to NeuralNetworkGUI's package, not this one.
			URL imageURL = NeuralNetworkGUI.class.getResource("images/icon4.gif");
			helpButton = new JButton(new ImageIcon(imageURL));
			helpButton.setBounds(new Rectangle(240, 10, 50, 40));
			helpButton.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, null, null, null, null));
			add(helpButton);
			helpButton.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e) {showHelpDialog();}});

			filePathTextField = new JTextField("Click to browse a dataset...");
			filePathTextField.setPreferredSize(new Dimension(265, 20));
			filePathTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, null, null, null, null));
			filePathTextField.setBounds(new Rectangle(10, 60, 280, 20));
			filePathTextField.setEditable(false);
			filePathTextField.setAutoscrolls(true);
			add(filePathTextField);

			filePathTextField.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent evt) {
					// The chooser is a static shared with the main GUI, so it keeps its current
					// directory between uses.
					if(NeuralNetworkGUI.xmlDataFileChooser.showOpenDialog(DataP.this) == JFileChooser.APPROVE_OPTION ){
						File old = sourceFile;
						sourceFile = NeuralNetworkGUI.xmlDataFileChooser.getSelectedFile();
						try {
							// Runs before the field and button are updated, so a failed read
							// leaves them unchanged. It also asks the pre-processing questions.
							readMatrix();
							filePathTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, null, null, null, null));
							filePathTextField.setText(sourceFile.getAbsolutePath());
							visualizeButton.setEnabled(true);
						}catch(Exception e) {
							// The data read before stays, so does the file it came from.
							sourceFile = old;
							JOptionPane.showMessageDialog
							(DataP.this, "File selected is not valid", "WARNING", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			});

			visualizeButton = new JButton("Visualize data");
			visualizeButton.setEnabled(false);
			visualizeButton.setPreferredSize(new Dimension(120, 20));
			visualizeButton.setBounds(new Rectangle(10, 85, 280, 20));
			add(visualizeButton);
			visualizeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showTable();
				}
			});

			setMaxNeuronsLabel = new JLabel("Maximum number of neurons per layer:");
			setMaxNeuronsLabel.setPreferredSize(new Dimension(240, 37));
			setMaxNeuronsLabel.setBounds(new Rectangle(10, 146, 240, 37));
			add(setMaxNeuronsLabel);

			// Starts at 20, with a range of 1 to 50 and a step of 1.
			SpinnerNumberModel maxNeurSpinnerModel = new SpinnerNumberModel(20, 1, 50, 1);
			maxNeurSpinner = new JSpinner(maxNeurSpinnerModel);
			maxNeurSpinner.setBounds(new Rectangle(255, 150, 35, 25));
			add(maxNeurSpinner);

			choosePercentualLabel = new JLabel("Choose the percentage of the training set:");
			choosePercentualLabel.setPreferredSize(new Dimension(250, 37));
			choosePercentualLabel.setBounds(new Rectangle(10, 200, 250, 37));
			add(choosePercentualLabel);

			percentualSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 50);
			percentualSlider.setPreferredSize(new Dimension(250, 50));
			percentualSlider.setBounds(new Rectangle(10, 240, 280, 50));
			percentualSlider.setMajorTickSpacing(10);
			percentualSlider.setMinorTickSpacing(1);
			percentualSlider.setPaintTicks(true);
			percentualSlider.setPaintLabels(true);
			// Set before the listener is attached, so no change event fires while sliderTextField
			// is still null.
			percentualSlider.setValue(70);
			percentualSlider.addChangeListener(new SliderListener());		
			add(percentualSlider);

			// Seeded from the slider, so the field shows 70 from the start.
			sliderTextField = new JTextField(Integer.toString(percentualSlider.getValue()));
			sliderTextField.setPreferredSize(new Dimension(25, 25));
			sliderTextField.setBounds(new Rectangle(260, 200, 30, 30));
			sliderTextField.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, null, null, null, null));
			sliderTextField.setEditable(false);
			sliderTextField.setHorizontalAlignment(JTextField.CENTER);
			add(sliderTextField);

			postInitGUI();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**<p>The SliderListener class updates the percentage textfield whenever the slider moves.
	 * Without this the user would not see the actual percentage of data chosen.*/
	class SliderListener implements ChangeListener{
		public void stateChanged(ChangeEvent e) {
			sliderTextField.setText(Integer.toString(percentualSlider.getValue()));
		}
	}

	/**Eventual operations to do before GUI initialization.*/
	public void preInitGUI() {
	}

	/**Eventual operations to do after GUI initialization.*/
	public void postInitGUI() {
	}

	/**<p>The getPerc method is the actual percentage corresponding to the percentage of data
	 * the user has chosen in choosing the Training Set size, as a fraction between 0 and 1.*/
	public double getPerc() {
		// A slider value of 70 gives 0.7. Dividing by 100.0 keeps the fraction, where integer
		// division would give 0.
		percent = percentualSlider.getValue()/100.0;
		return percent;
	}

	/**Maximum number of neurons per layer.*/
	public int getNumNeur() {
		// The model holds an Integer; going through its text parses it back to int.
		return Integer.valueOf(maxNeurSpinner.getValue().toString());
	}

	/**The data chosen.*/
	public Matrix getData() {
		return this.data;
	}
	
	/**Shows the help dialog.*/
	public void showHelpDialog(){
		new HelpDialog(nng);
	}
	
	/**<p>This is used to display the table, which is a viewer of the data thats going to be used in the dataset.
	 * The data must have a structure in which the first columns, excluding the last column, are input(s).
	 * Lastly the last column is to be designated the output.*/
	private void showTable() {
		try {
			// With no file chosen yet, no table is shown. Otherwise the modal table dialog blocks
			// here until it is closed.
			if(sourceFile != null)
				new DataInDialog(data, this, nng, sourceFile, header);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "The data file could not be opened", "WARNING", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**Each time a sorting is made on the data (input) a setting occurs: the new data is sent to the dataPanel, which
	 * receives the sorted data, so as to perform the creation based on the updated data.*/
	public void setData(Matrix data) {
		this.data = data;
	}

	/**Operations with loading the data; a non XML file is first read without header, then with header.*/
	private void readMatrix() throws Exception {
		d = new Dati();
		// If the read without header throws, the same file is read again with the header flag.
		// Only if both fail does an IOException reach the caller, which then shows "File selected
		// is not valid".
		if(Utils.compareExtension(sourceFile, "xml")) {
			DatiXML dx = new DatiXML();
			data = dx.readXMLData(sourceFile);
			permission = true;
			// Pre-processing is applied once, to the matrix just read, so any later sorting works
			// on the processed data.
			requests();
		} else {
			String fname = sourceFile.getCanonicalPath();
			try {
				data = d.acquireData(fname, false);
				header = false;
				permission = true;
				requests();
			} catch (Exception e) {
				try {
					data = d.acquireData(fname, true);
					header = true;
					permission = true;
					requests();
				} catch (Exception ex) {
					throw new IOException();
				}
			}
		}
	}
	
	/**Normalize or abtain a logarithmic output? Just a small visual representation of the 
	 * methods found in the dataHandler.*/
	private void requests() {
		// Input normalization is applied before output log scaling. Swapping the two prompts
		// changes the order in which the transforms see the data.
		int retVal1 = JOptionPane.showConfirmDialog(this, 
				"Normalize the input?", "Pre-processing data", JOptionPane.YES_NO_OPTION);
		if (retVal1 == JOptionPane.YES_OPTION) {
			// op is created once per panel, so each flag is set on both branches to override the
			// answer given for an earlier file.
			op.setNorm(true);
			InputHandler ih = new InputHandler();
			data = ih.normalizeIn(data);
		} else {
			op.setNorm(false);
		}
		int retVal2 = JOptionPane.showConfirmDialog(this, 
				"Logarithmic scaling for the target class?", "Pre-processing data", JOptionPane.YES_NO_OPTION);
		if (retVal2 == JOptionPane.YES_OPTION) {
			op.setLogOut(true);
			OutputHandler oh = new OutputHandler();
			data = oh.logOut(data);
		} else {
			op.setLogOut(false);
		}
	}
	
	/**Returning the options to the main frame so as to create the net.*/
	public Options getOpts() {
		return op;
	}
}
