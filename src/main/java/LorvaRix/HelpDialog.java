/*
 * Opens a modal help window over the main GUI, with all of its work done in the constructor. A
 * text area first holds a description of the three polynomials the networks are built on. Three
 * topic buttons each replace the whole text with the steps for creating a network, loading one, or
 * working with a loaded one. The menu names in those steps come from Messages lookups made at
 * click time. The constructor shows the dialog as its last step, so because the dialog is modal,
 * it returns only after the window closes, and DataP's help button needs nothing more than to
 * construct it.
 */
package LorvaRix;

import NeuralNetwork.GUI.Messages;
import NeuralNetwork.GUI.NeuralNetworkGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**<p>The HelpDialog is the help dialog used
 * to assist the user in the creation of the neural network.<p>
 * It is a JDialog which pops up at the indication of the user
 * when he wishes to see the necessary steps to create, load
 * or operate on a neural network, and the polynomials the networks are based on.*/
public class HelpDialog extends JDialog
{	
	/**<p>This is the help text area.<p>
	 * It contains the text related to the creation, loading and network operations as well as the
	 * description of the polynomials.*/
	private JTextArea jta;
	
	/**<p>The constructor for the HelpDialog<p>
	 * Completely Initializes the dialog containing text,
	 * which is displayed at the time user wants to know of processes of helping.*/
	public HelpDialog(NeuralNetworkGUI nng)
	{
		// Passing true makes the dialog modal, so the main GUI takes no input while the help is
		// open.
		super(nng, "Help menu", true);
		Container c = getContentPane();
		// The size follows the parent's size: an 800x600 main window gives a 400x480 dialog.
		setSize(nng.getWidth()/2, nng.getHeight()*8/10);
		// The position is computed from the parent's width and height only, not from where the
		// parent is on screen; the same 800x600 parent places the dialog at (200, 40) on the
		// screen.
		setLocation(nng.getWidth()/4, nng.getHeight()/15);
		// This is the text shown when the dialog opens. It stays until a topic button replaces it,
		// and no button brings it back.
		String helpString = ("These 3 polynomials define the type of networks which can be constructed:\n" + 
		"\n"
		+ "The Ivakhnenko polynomial: y1 = A*x1*x2 + B*x1^2 + C*x2^2 + D*x1 + E*x2 + F \n"
		+ "This models the input-output relation of complex system using a multi layer network structure of perceptron type.  Every element in the network implements a non linear function of its input. Each one of them has two inputs:  zik-1  &  zjk-1 \n"
		+ "and only one output:  zmk \n"
		+ "The transfer function is a quadratic polynomial type in the form: zmk =\n"
		+ "amk (zik-1)² + bmk (zik-1)(zjk-1) + cmk (zjk-1)² + dmk zik-1 + emk zjk-1 + fmk\n"
		+ "The output can be expressed in an array function of the input x:  y = f(x) \n"
		+ "\n"
		+ "The Modified bi-quadratic polynomial: y2 = A*x1*x2 + B*x1 + C*x2 + D \n"
		+ "To avoid possible explosion of the input values used for the valuation, we have decided to use the two following functions: \n"
		+ "The first of these derives the Ivakhnenko polynomial in a simplified form: \n"
		+ "zmk = amk (zik-1)(zjk-1) + bmk zik-1 + cmk zjk-1 + dmk \n"
		+ "Where the single quadratic terms do not match, but the only second grade term is the mixed termrelated to evaluation, this function provides the best results in respect to the coefficient of determination. \n"
		+ "\n"
		+ "The Exponential function: y3 = exp[-(y2^2)] \n"
		+ "The second type of function is an activating function.  Introduced as an innovative experimentation as a non linear exponential function, presented as:\n"
		+ "zmk = exp{-[amk (zik-1)(zjk-1) + bmk zik-1 + cmk zjk-1 + dmk]²}\n"
		+ "The expression between the square parentheses is nun other than the proceeding bi-quadratic polynomial function introduced.  The exponential is used here to limit the verification of the outliners as much as possible.  The difference with the aligned networks with the bi-quadratic function can be seen in the evaluation of the networks and in the prediction of the outputs obtained beginning from the input straight from the output.\n");
		// The field is shared by the three button listeners, so the single scroll pane always
		// shows whichever topic was clicked last.
		jta = new JTextArea(helpString);
		// Word wrapping keeps the long single-line paragraphs within the dialog's width, so only
		// vertical scrolling is needed.
		jta.setLineWrap(true);
		jta.setWrapStyleWord(true);
		JScrollPane jp = new JScrollPane(jta);
		// The layout must be set before the components are added, because the North, Center and
		// South constraints used below are BorderLayout positions.
		c.setLayout(new BorderLayout());
		
		// Button for the network-creation steps.
		JButton button = new JButton();
		button.setText("Creation of a network");
		button.addActionListener(new ActionListener(){
		
			public void actionPerformed(ActionEvent e) {
				// The menu and item names in the steps come from Messages keys. The names are
				// looked up on each click, so the steps use whatever labels Messages returns for
				// those keys.
				jta.setText
				("--- Creation of a network ---\n" +
						"\n" +
						"1. " + Messages.getString("NeuralNetworkGUI.2") + " menu " + "\n" +
						"2. " + Messages.getString("NeuralNetworkGUI.4") +"\n" +
						"3. Choice of polynomial for basis of network " + "\n" +
						"4. Choice of parameter construction " + "\n" + "     Normalization " +
						 "\n" + "     Logarithmic output " + "\n" + "5. Save the network\n" + "\n" +

						"To create a new neural network, you have a choice between the 3 polynomials.  Click on the " + 
						Messages.getString("NeuralNetworkGUI.2") + " menu (1), and choose " + Messages.getString("NeuralNetworkGUI.4") + " (2) " +
						"then choose the desired polynomial (3).  From here you must determine the parameter for which the network " +
						"is to be constructed from.  That is, for the predefined XML dataset " + 
						"the first columns represent the inputs, and the last " + 
						"column represent the outputs. Type in the path of which the datafile is located (4), or alternatively click on " + 
						"“Browse..” to select from the files available on the computer. An option to choose the maximum number of neurons " + 
						"per layer is available.  By restricting the number of neurons, this can possibly reduce the accuracy of the networks " + 
						"entirety.  However, when comprehensive networks are to be created, this option will simplify the network and " +
						"ultimately reduce downtime (dependant of the computers CPU) when running the network in the program.  " + 
						"To select the desired datafile, click on “loading data” then you will be prompted to normalize this datafile.  " + 
						"(To normalize a datafile, is to scale and/or transform it.  In most cases, it should be the nature of the problem " + 
						"rather than the method of solving it that dictates the criteria for normalizing input variables)." + 	
						"Secondly decide whether you would like a logarithmic output. A logarithmic output will allow for a logarithmic graph " +
						"to be depicted in the program.  A table containing data will be displayed. To select the order, you must choose from " +
						"the variation of the increasing outlay to the variation of the decreasing output. \n");
			}
		});
		
		// Button for the steps to load a saved network.
		JButton button2 = new JButton();
		button2.setText("To load a network");
		button2.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				// The file extension named in the steps is also taken from Messages, so it is
				// never written into this text directly.
				jta.setText
				(
				"--- To load a network ---\n" +
				"\n" + 
				"1. " + Messages.getString("NeuralNetworkGUI.2") + " menu " + "\n" +
				"2. " + Messages.getString("NeuralNetworkGUI.23") + " " + "\n" +
				"3. Select " + Messages.getString("NeuralNetworkGUI.9") + " file\n" + "\n" +
		
				"To load a preexisting neural network click on the " + 
				Messages.getString("NeuralNetworkGUI.2") + " menu (1)," + " and choose " 
				+ Messages.getString("NeuralNetworkGUI.23") + " (2) . Here you must Select the file " + 
				"of the network which has a " +
				Messages.getString("NeuralNetworkGUI.9") + " extension, once selected, click the Load button.");
			}
		});
		
		
		// Button for the operations available once a network is loaded.
		JButton button3 = new JButton();
		button3.setText("Operations possible with a network");
		button3.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent e) {
				// setText replaces the whole content rather than appending, so each click leaves
				// exactly one topic in the area.
				jta.setText	
				("--- Operations possible with a network ---\n" +
						"\n" +
						"1. Parameters \n" + "2. Layers \n" + "3. Trend \n" + "4. Topology \n" + "5. XML \n" + 
				
				"\n" +
				"For any network it is possible to see the parameters of every neuron (1).\n" +
				"The first page displayed once a network is loaded is the network parameter tab.  This illustrates the neuron, father and parameter numbers, all of which make up the network collectively.  This page is beneficial when querying the composition of each layer (2) and specific attribute of any neuron involved.  The possibility of choosing the inputs in order to calculate the output is available for any function selection in the appropriate panel.  The option to limit the number of neurons per layer for ease of network identity is also available.  The trend from the average minimum quadratic error (parameter used for the construction of the network) is available (3). \n" +	
				"The Trend error presented on the second tab depicts a graph of the trend of the network.  The third tab Topological network (4) available depicts the framework of the network in focus.  This way you can visualize the number of neurons, how and where they connect to.  This is also favorable as the neurons are lined up in columns which in turn orderly interpret the layers. \n" +
				"XML (extensible markup language) describes a class of data objects called XML documents (5), not just text characters typically contained in a HTML page.  XML is a standard used by many web browsers and applicable to Neural Network V.3 because of the transfer of mathematical languages and characters which other markup languages can not accommodate.  As these documents are made up of storage units called entities, they contain either parsed or unparsed data. Parsed data is made up of characters, some of which form character data, and some of which form markup.");
			}
		});		
		

		// The panel keeps its default FlowLayout, which does not use the position strings. The
		// buttons therefore appear left to right in the order they are added.
		JPanel buttons = new JPanel();
		buttons.add(button, "East");
		buttons.add(button2, "Center");
		buttons.add(button3, "West");
		// These string constraints are the same values as the BorderLayout constants, so the
		// button row goes above the text and the close button goes below it.
		c.add(buttons, "North");
		c.add(jp, "Center");
		JButton close = new JButton("CLOSE");
		
		
		c.add(close, "South");
		
		// Hiding the dialog ends the modal wait in the constructor's final setVisible call.
		// Disposing then releases the window's native resources, because a new HelpDialog is built
		// on every help request.
		close.addActionListener(new ActionListener(){
			
			public void actionPerformed(ActionEvent arg0) {
				setVisible(false);
				dispose();
			}
		});
		
		// This must stay the last statement. The modal dialog blocks here until it is closed, so
		// any component added after this line would not appear in the window.
		setVisible(true);
	}

}
