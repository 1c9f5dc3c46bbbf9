/*
 * Runs the main window of a neural-network tool: menus convert a dataset file to XML, open a
 * reducer window, build a new network of one of three kinds, load or save a network as XML, and
 * show help. Building a network sets the kind in source, then createNetwork trains it on its own
 * thread. Loading reads one from XML. Both paths leave net set, and load then rebuilds the content
 * pane as tabs for layer tables, error graph, drawing, prediction, validation, regression and
 * back-propagation. The flag networkIsSaved is set by create, load and save, and is checked when
 * the window closes.
 */
package NeuralNetwork.GUI;

import DataHandler.Options;

import FilesHandler.CSVFilter;
import FilesHandler.Converter;
import FilesHandler.Utils;
import FilesHandler.XLSFilter;
import FilesHandler.XMLFilter;
import FilesHandler.XMLNetFilter;

import LorvaRix.DataDialog;
import LorvaRix.HelpDialog;

import RaldaRia.Reducer;

import Jama.Matrix;

import Model.BackPropPanel;
import Model.RegPanel;
import Model.ValidationPanel;

import NeuralNetwork.NNbiquadratic;
import NeuralNetwork.NNexponential;
import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetwork_2;

import XML.ModelConverter;
import XML.XMLNetReader;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * GUI Star Class
 */
public class NeuralNetworkGUI extends JFrame  {
	
	// vars for menu building
	private JMenuBar menuBar;
	private JMenu neuralNetworksMenu;
	private JMenu newMenu;
	private JMenu helpMenu;
	private JMenu datasetsMenu;
	private JMenuItem loadXMLNetItem;
	private JMenuItem helpItem;
	private JMenuItem saveXMLItem;
	private JMenuItem convert;
	private JMenuItem preprocess;
	/**
	 * Static and public, so other windows share these three choosers; they stay null until the
	 * constructor of this frame has run.
	 */
	public static JFileChooser netFileChooser;			// to pick a file to be loaded/saved into/from memory
	public static JFileChooser xmlDataFileChooser;		// to pick a file to be load/save for the dataset
	public static JFileChooser datasetFileChooser;		// to pick a file containing dataset of examples yo be converted
	/**
	 * Groups the three New items so that only one kind of network shows as chosen at a time.
	 */
	private ButtonGroup group;
	/**
	 * True when the current network came from an XML file; load then leaves out the error graph
	 * tab.
	 */
	private boolean xmlload;
	/**
	 * Shown after the activation function name in the title; set on load, save and create.
	 */
	private String networkName;
	// vars for main panel
    private JTable layer;
    private JSplitPane split;
    private int selectedRow;			// riga selezionata ( corrispondente ad un layer )
    private JScrollPane jpr;			// qui posiziono la tabella del layer
    private JScrollPane jpl;			// qui posiziono la tabella della rete
    // var for prediction panel
    private JTextField out;
    /**
     * Input vector for evaluate, sized to the first layer each time load runs and refilled from
     * the text fields on each click.
     */
    private double[] input;
    private int source;             // tipo di rete scelto dal menu (1, 2 o 3)
    // var for option set
    private Options op;
    // var for the neural network
    private NeuralNetwork_2 net;
	/**
	 * Starts true, so closing the window before any network exists exits at once; createNetwork
	 * sets it false, and load or save set it back.
	 */
	private boolean networkIsSaved = true;
    
    public static void main( String[] args ) {
    	new NeuralNetworkGUI();
    }
    
	/**
	 * Builds the menus, the file choosers and the close handler, then sizes the frame to the
	 * screen width and the screen height less 50 pixels, shows it and opens the splash window.
	 */
	protected NeuralNetworkGUI( ) {
		super( Messages.getString("NeuralNetworkGUI.0") );		 //$NON-NLS-1$
		
		menuBar = new JMenuBar();
		setJMenuBar( menuBar );
		
		datasetsMenu = new JMenu( Messages.getString("NeuralNetworkGUI.10") ); 	 //$NON-NLS-1$
		neuralNetworksMenu = new JMenu( Messages.getString("NeuralNetworkGUI.2") ); //$NON-NLS-1$
		helpMenu = new JMenu( Messages.getString("NeuralNetworkGUI.3") ); 		//$NON-NLS-1$
		
		convert = new JMenuItem( Messages.getString("NeuralNetworkGUI.11") ); //$NON-NLS-1$
		convert.addMouseListener(new MouseAdapter() {
			public void mouseReleased( MouseEvent evt ) {
					showConversionDialog( evt );
			}
		});
		preprocess = new JMenuItem( Messages.getString("NeuralNetworkGUI.12") ); //$NON-NLS-1$
		preprocess.addMouseListener(new MouseAdapter() {
			public void mouseReleased( MouseEvent evt ) {
					OpenReducer( evt );
			}
		});
		datasetsMenu.add( convert );
		datasetsMenu.addSeparator();
		datasetsMenu.add( preprocess );
		
		newMenu = new JMenu( Messages.getString("NeuralNetworkGUI.4") ); //$NON-NLS-1$
		newMenu.setMnemonic( KeyEvent.VK_N );

		JRadioButtonMenuItem ivakhnenkoItem = new JRadioButtonMenuItem( Messages.getString("NeuralNetworkGUI.5") );	//$NON-NLS-1$
		// Each of the three New items stores its kind in source (1, 2 or 3), clears xmlload and
		// opens the data dialog; createNetwork later picks the class from source.
		ivakhnenkoItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						source = 1;
						xmlload = false;
						DataDialog p = new DataDialog( NeuralNetworkGUI.this );
						p.showDialog();
					}
				}
		);
		
		JRadioButtonMenuItem biQuadraticaItem = new JRadioButtonMenuItem( Messages.getString("NeuralNetworkGUI.6") ); //$NON-NLS-1$
		biQuadraticaItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						source = 2;
						xmlload = false;
						DataDialog p = new DataDialog( NeuralNetworkGUI.this );
						p.showDialog();
					}
				}
		);
		
		JRadioButtonMenuItem expItem = new JRadioButtonMenuItem( Messages.getString("NeuralNetworkGUI.7") ); //$NON-NLS-1$
		expItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						source = 3;
						xmlload = false;
						DataDialog p = new DataDialog( NeuralNetworkGUI.this );
						p.showDialog();
					}
				}
		);

		group = new ButtonGroup();
		group.add( ivakhnenkoItem );
		group.add( biQuadraticaItem );
		group.add( expItem );
		
		newMenu.add( ivakhnenkoItem );
		newMenu.add( biQuadraticaItem );
		newMenu.add( expItem );
		
		loadXMLNetItem = new JMenuItem( Messages.getString("NeuralNetworkGUI.23"), KeyEvent.VK_X );	 //$NON-NLS-1$
		loadXMLNetItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						File file = null;
						// Nothing happens if the dialog is cancelled; on failure the error names
						// the chosen file and the stack trace goes to standard error.
						if( netFileChooser.showOpenDialog(NeuralNetworkGUI.this) == JFileChooser.APPROVE_OPTION ) {
							file = netFileChooser.getSelectedFile();
							try {
								loadNetwork( file ); 
								// Calls the private no-argument setTitle, which reads the new
								// net's activation function name.
								NeuralNetworkGUI.this.setTitle();
							} catch (Exception ex) {
								JOptionPane.showMessageDialog( NeuralNetworkGUI.this, Messages.getString("NeuralNetworkGUI.42") + "\n" + file.getAbsolutePath(), //$NON-NLS-1$ //$NON-NLS-2$
										Messages.getString("NeuralNetworkGUI.37"), JOptionPane.ERROR_MESSAGE );	 //$NON-NLS-1$
								ex.printStackTrace();
							} 								
						}
					}
				}
		);

		saveXMLItem = new JMenuItem( Messages.getString("NeuralNetworkGUI.38"), KeyEvent.VK_S );	 //$NON-NLS-1$
		saveXMLItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						File file = null;
						if( netFileChooser.showSaveDialog(NeuralNetworkGUI.this) == JFileChooser.APPROVE_OPTION ) {
							file = netFileChooser.getSelectedFile();
							// The file written is the one Utils derives from the choice and
							// "NET.xml", so the overwrite check, the save and both messages use
							// that derived file, not the one picked.
							File newFile = Utils.createNewFileReplacingExtension(file,"NET.xml"); //$NON-NLS-1$
							if( newFile.exists() && !showOverwriteConfirmDialog(newFile) ) {
								return;
							}
							try {
								saveNetwork( newFile );
								NeuralNetworkGUI.this.setTitle();
								JOptionPane.showMessageDialog( NeuralNetworkGUI.this, Messages.getString("NeuralNetworkGUI.43") + "\n" + newFile.getAbsolutePath() ); //$NON-NLS-1$ //$NON-NLS-2$
							} catch (Exception ex) {
								JOptionPane.showMessageDialog( NeuralNetworkGUI.this, Messages.getString("NeuralNetworkGUI.41") + "\n" + newFile.getAbsolutePath(), //$NON-NLS-1$ //$NON-NLS-2$
										Messages.getString("NeuralNetworkGUI.37"), JOptionPane.ERROR_MESSAGE );	 //$NON-NLS-1$
								ex.printStackTrace();
							} 								
						}
					}
				}
		);
		// Stays disabled until load has built a network view, so saving is not offered while net
		// may be null.
		saveXMLItem.setEnabled(false);
		
		neuralNetworksMenu.add( newMenu );
		neuralNetworksMenu.addSeparator();
		neuralNetworksMenu.add( loadXMLNetItem );
		neuralNetworksMenu.add( saveXMLItem );
		
		
		helpItem = new JMenuItem( Messages.getString("NeuralNetworkGUI.45"), KeyEvent.VK_H ); //$NON-NLS-1$
		helpItem.addActionListener( 
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						new HelpDialog( NeuralNetworkGUI.this );
					}
				}
		);
		helpMenu.add(helpItem);

		menuBar.add( datasetsMenu );
		menuBar.add( neuralNetworksMenu );
		menuBar.add( helpMenu );

		datasetsMenu.setMnemonic( KeyEvent.VK_D );
		neuralNetworksMenu.setMnemonic( KeyEvent.VK_N );
		helpMenu.setMnemonic( KeyEvent.VK_H );
		
		// The frame does nothing by itself on close, so the listener below decides whether to ask,
		// save or exit.
		setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
		addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						// chiede di salvare finché la rete non è salvata
						while( !networkIsSaved ) {
							int optionSelected = JOptionPane.showConfirmDialog(NeuralNetworkGUI.this, Messages.getString("NeuralNetworkGUI.46")); //$NON-NLS-1$
							if( optionSelected == JOptionPane.YES_OPTION ) {
								saveXMLItem.doClick();
							} else if( optionSelected == JOptionPane.NO_OPTION ) {
								break;
							} else if( optionSelected == JOptionPane.CANCEL_OPTION ) {
								return;
							}
						}
						System.exit(0);
					}
				}
		);
		
		// creazione nuovi file choosers
		netFileChooser = new JFileChooser();
		// Called twice on purpose: the last filter set becomes the active one, and both stay in
		// the chooser's filter list.
		netFileChooser.setFileFilter( new XMLFilter() );
		netFileChooser.setFileFilter( new XMLNetFilter() );
		xmlDataFileChooser = new JFileChooser();
		xmlDataFileChooser.setFileFilter( new XMLFilter() );
		datasetFileChooser = new JFileChooser();
		datasetFileChooser.setFileFilter( new XLSFilter() );
		datasetFileChooser.setFileFilter( new CSVFilter() );
		
	   	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	   	setSize( screenSize.width, screenSize.height-50 );
	    toFront();
	    setVisible(true);
	    // The splash opens only after the frame is visible.
	    new SplashWindow( this );
	}
	

	/**
	 * Sets xmlload before load so the error graph tab is skipped, and gives the loaded net a fresh
	 * Options. If readNet throws, net, the view and the saved flag keep their old values.
	 */
	private void loadNetwork( File file ) throws Exception {
		XMLNetReader rd = new XMLNetReader();
		net = rd.readNet( file );
		op = new Options();
		xmlload = true;
		load();
		networkName = file.getName();
		networkIsSaved = true;
	}
	
	/**
	 * Marks the network saved only after convertNN returns; if it throws, the flag stays false and
	 * the close loop keeps asking.
	 */
	private void saveNetwork( File file ) throws Exception {
		ModelConverter mc = new ModelConverter();
		mc.convertNN(net, file);
		networkName = file.getName();
		networkIsSaved = true;
	}

	/**
	 * Shows an information message, picks the source dataset, suggests an output name from it with
	 * the "xml" extension, then derives the final output again from the save choice. Cancelling
	 * either chooser or declining the overwrite stops without writing. A conversion error names
	 * the input file, not the output.
	 */
	private void showConversionDialog( MouseEvent evt ) {
		JOptionPane.showMessageDialog( this, Messages.getString("NeuralNetworkGUI.50"), Messages.getString("NeuralNetworkGUI.49"), JOptionPane.INFORMATION_MESSAGE ); //$NON-NLS-1$ //$NON-NLS-2$
		File inputFile = null;
		File tempOutputFile = null;
		File outputFile = null;
		if( datasetFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ) {
			inputFile = datasetFileChooser.getSelectedFile();
			tempOutputFile = Utils.createNewFileReplacingExtension( inputFile, "xml" ); //$NON-NLS-1$
			xmlDataFileChooser.setSelectedFile( tempOutputFile );
			if( xmlDataFileChooser.showSaveDialog( this ) == JFileChooser.APPROVE_OPTION ) {
				outputFile = xmlDataFileChooser.getSelectedFile();
				outputFile = Utils.createNewFileReplacingExtension( xmlDataFileChooser.getSelectedFile(), "xml" ); //$NON-NLS-1$
				if( outputFile.exists() && !showOverwriteConfirmDialog(outputFile) ) {
					return;
				}
				try {
					Converter converter = new Converter( inputFile );
					converter.getXML( outputFile );
					JOptionPane.showMessageDialog( this, Messages.getString("NeuralNetworkGUI.14") + "\n" + outputFile.getAbsolutePath() ); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (Exception e ) {
					JOptionPane.showMessageDialog( this, Messages.getString("NeuralNetworkGUI.15") + "\n" + inputFile.getAbsolutePath(), Messages.getString("NeuralNetworkGUI.13"), JOptionPane.ERROR_MESSAGE );	 //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	/**
	 * True only if the user answers Yes: No, or closing the box, keeps the file.
	 */
	public boolean showOverwriteConfirmDialog(File file) {
		int optionSelected = JOptionPane.showConfirmDialog( this, Messages.getString("NeuralNetworkGUI.48") + file.getAbsolutePath() + " ?", Messages.getString("NeuralNetworkGUI.13"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$ //$NON-NLS-2$
		return optionSelected == JOptionPane.YES_OPTION;
	}
	
	/**
	 * The switch on source picks the network class, so one of the New items must have set source
	 * before this runs. Training happens only after the user confirms. It runs on a new thread
	 * while the wait dialog is shown. After that the network counts as unsaved and takes a
	 * placeholder name.
	 */
	public void createNetwork( int maxNeurs, double perc, Matrix data, Options op ) {
		this.op = op;
		switch( source ) {
			case 1:
				net = new NNivakhnenko();
				break;
			case 2:
				net = new NNbiquadratic();
				break;
			case 3:
				net = new NNexponential();
				break;
		}
		net.setOpts( op );
		int retVal = JOptionPane.showConfirmDialog( this, Messages.getString("NeuralNetworkGUI.47"), Messages.getString("NeuralNetworkGUI.37"), JOptionPane.YES_NO_OPTION ); //$NON-NLS-1$ //$NON-NLS-2$
		if( retVal == JOptionPane.YES_OPTION ) {
			try {
				WaitDialog wd = new WaitDialog(this);
				Thread t = new Thread( new ComputeNet(this, wd, net, data, maxNeurs, perc) );
				t.start();
				wd.showDialog();
				networkIsSaved = false;
				networkName = Messages.getString("NeuralNetworkGUI.26"); //$NON-NLS-1$
				this.setTitle();
			} catch( Exception ex ) {
				ex.printStackTrace(System.err);
			}
		}
	}

	/**
	 * The reducer is its own window and is disposed when closed, so closing it leaves this frame
	 * running.
	 */
	private void OpenReducer(MouseEvent evt) {
		Reducer r = new Reducer();
		r.setSize(505, 360);
		r.setVisible(true);
		r.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	
	/**
	 * Clears the content pane and builds a new tab set around net, so it needs net set and its
	 * first layer present. Each call makes fresh panels and tables. The save item is enabled at
	 * the end.
	 */
	protected void load() {		
    	Container c = getContentPane();
    	c.removeAll();
    	JTabbedPane tp = new JTabbedPane();
    	JPanel neurPanel = new JPanel();
        JPanel graphPanel = new JPanel();
        JPanel viewPanel = new JPanel();
        JPanel predPanel = new JPanel();
        JPanel valPanel = new JPanel();
        JPanel regPanel = new JPanel();
        JPanel backPanel = new JPanel();
        
        //selezione di una riga nella tabella delle regioni
        JTable network = new JTable( new LayerTableModel( net ) );
        network.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); //sola riga selezionabile
        // seleziono la prima riga
        network.setRowSelectionInterval(0, 0);
        ListSelectionModel rowSM = network.getSelectionModel();
        // determino il numero di parametri delle tabelle relative 
        // al singolo neurone
        int parametersNumber = net.getParametersNumber();
        // prendo la prima riga ( = primo livello )
        layer = new JTable( new NeuronTableModel( net.getLayer(0), true, parametersNumber ) );
        jpl = new JScrollPane( network );
        jpr = new JScrollPane( layer );
    	rowSM.addListSelectionListener( new ListSelectionListener() {
		        // Each final selection replaces the right pane with a new table for the chosen
		        // layer and resets the divider to a quarter of the width.
		        public void valueChanged( ListSelectionEvent e ) {
		            //ignore intermediate events while the selection is changing
		            if (e.getValueIsAdjusting()) 
		            	return;
		            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
		            if( !lsm.isSelectionEmpty() ) {
		    			selectedRow = lsm.getMinSelectionIndex();
		    			// costruisco una tabella contenente le info del livello selezionato
		    			layer = new JTable( new NeuronTableModel( net.getLayer(selectedRow),  
		    												selectedRow == 0, 
		    												parametersNumber ) );
		    			jpr = new JScrollPane( layer );
		    			split.setRightComponent( jpr );
		        		// imposto il 25% dello spazio per la tabella con la 
		    			// lista delle regioni e il 75% per la tabella del livello
		    			split.setDividerLocation(0.25);
		            }

		        }
    	});

        // The layer list goes left and the layer table right.
        split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, jpl, jpr );
        split.setSize(1000,700);
		//imposto il 25% dello spazio per la tabella con la lista delle regioni
        // e il 75% per la tabella del livello
		split.setDividerLocation(0.25);

		neurPanel.setLayout( new BorderLayout() );
		neurPanel.add( split, BorderLayout.CENTER );
		neurPanel.setSize( getWidth(), getHeight() );
		
		// Disegna grafico andamento dell'errore
		graphPanel.setLayout( new BorderLayout() );
		graphPanel.add( new GraphPanel( net.getErrors(), true ), BorderLayout.CENTER );
		graphPanel.setSize( getWidth(), getHeight() );

    	// inizio view Panel
		viewPanel.setLayout( new BorderLayout() );
		// Each layer gets an equal slice of the width plus one spare slice; for example a
		// 1200-pixel frame and 3 layers gives 1200/4 = 300.
		NetPanel np = new NetPanel( net, getWidth()/( net.numLayers()+1 ) );
		viewPanel.add( np, BorderLayout.CENTER );
		viewPanel.setSize( getWidth(), getHeight() );
    	// fine view Panel
		
		// inizio validatePanel
		valPanel.setLayout( new BorderLayout() );
		ValidationPanel dp = new ValidationPanel( net, op );
		valPanel.add( dp, BorderLayout.CENTER );
		valPanel.setSize( getWidth(), getHeight() );
		// fine validatePanel
		
		// inizio regPanel
		regPanel.setLayout( new BorderLayout() );
		RegPanel rp = new RegPanel( net );
		regPanel.add( rp, BorderLayout.CENTER );
		regPanel.setSize( getWidth(), getHeight() );
		// fine regPanel
		
		// inizio backPanel
		backPanel.setLayout( new BorderLayout() );
		BackPropPanel bp = new BackPropPanel( net, op );
		backPanel.add( bp, BorderLayout.CENTER );
		backPanel.setSize( getWidth(), getHeight() );
		// fine backPanel
		
    	// parte di previsione
		// inizializzo le variabili che consentono di gestire l'input
		int sizeInput = net.getLayer(0).size();
		input = new double[ sizeInput ];
		JButton evaluate = new JButton( Messages.getString("NeuralNetworkGUI.59") ); //$NON-NLS-1$
 		out = new JTextField( 20 );
		out.setEditable( false );
		JLabel lOut = new JLabel( Messages.getString("NeuralNetworkGUI.60") ); //$NON-NLS-1$
		lOut.setHorizontalAlignment(SwingConstants.CENTER);
		JButton savePrediction = new JButton( Messages.getString("NeuralNetworkGUI.80") ); //$NON-NLS-1$
		JTextField[] in = new JTextField[sizeInput];
		JLabel[] lIn = new JLabel[sizeInput];
		JPanel[] pInSub = new JPanel[sizeInput];
		JPanel pIn = new JPanel();
		JPanel pOut = new JPanel();
		JPanel p = new JPanel();
		
		// setto i layout JGridLayout per questa parte di previsione
		pIn.setLayout( new GridLayout( sizeInput, 1 ) );
		// The output grid has two columns and enough rows to sit next to the input fields. The
		// filler count makes the cells fill exactly. With 4 inputs: 4 rows, 8 cells, (2+1)*2-3 = 3
		// fillers plus 5 widgets. With 3 inputs: 3 rows, 6 cells, 1 filler plus 5 widgets.
		pOut.setLayout( new GridLayout( (sizeInput/2)+2, 2 ) );
		p.setLayout( new GridLayout( 1, 2, 5, 5 ) );
		// aggiungo i sottopannelli per i campi di input
		for( int i = 0; i < sizeInput; i++ ) {
			in[i] = new JTextField( 20 );
			// Field labels count from 1, matching the 1-based index in the evaluate error text.
			lIn[i] = new JLabel( Messages.getString("NeuralNetworkGUI.61") + (i+1) + Messages.getString("NeuralNetworkGUI.62") ); //$NON-NLS-1$ //$NON-NLS-2$
			lIn[i].setHorizontalAlignment(SwingConstants.CENTER);
			pInSub[i] = new JPanel();
			pInSub[i].setLayout( new GridLayout( 1, 2, 0, 5 ) );
			pInSub[i].add( lIn[i] );
			pInSub[i].add( in[i] );
			pIn.add( pInSub[i] );
		}
		// aggiungo i campi per l'output
		for (int i = 0; i < ((sizeInput/2)+1)*2-3; i++) {
			pOut.add( new JLabel(Messages.getString("NeuralNetworkGUI.63")) ); //$NON-NLS-1$
		}
		pOut.add( evaluate );
		pOut.add( lOut );
		pOut.add( out );
		pOut.add( new JLabel(Messages.getString("NeuralNetworkGUI.63")) ); //$NON-NLS-1$
		pOut.add( savePrediction );
		p.add( pIn );
		p.add( pOut );
		predPanel.setLayout( new BorderLayout() );
		JLabel help = new JLabel( Messages.getString("NeuralNetworkGUI.64") ); //$NON-NLS-1$
		help.setHorizontalAlignment(SwingConstants.CENTER);
		predPanel.add( help, BorderLayout.NORTH );
		JPanel subP = new JPanel();
		subP.setLayout( new FlowLayout() );
		subP.add( p );
		predPanel.add( subP, BorderLayout.CENTER );
		
		savePrediction.addActionListener(
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						try {
							// Parses the output box, so a prediction can be saved only after a
							// numeric evaluate result; if evaluate left its error text there, that
							// text is shown in the parse error.
							double prediction = new Double( NeuralNetworkGUI.this.out.getText() ).doubleValue();
							JFileChooser fileChooser = new JFileChooser();
							int retVal = fileChooser.showSaveDialog( NeuralNetworkGUI.this );
							if( retVal == JFileChooser.APPROVE_OPTION ) {
								File file = fileChooser.getSelectedFile();
								if( file.exists() && !NeuralNetworkGUI.this.showOverwriteConfirmDialog(file) ) {
									return;
								}
								FileWriter fw = new FileWriter( file );
								PrintWriter oo = new PrintWriter( fw );
								// Writes the single predicted value on one line, replacing the
								// file's contents once overwrite has been confirmed.
								oo.println(prediction);
								oo.close();
							}
						} catch( NumberFormatException nfe ) {
							JOptionPane.showMessageDialog( NeuralNetworkGUI.this, "NumberFormatException: \"" + NeuralNetworkGUI.this.out.getText() + "\" " + Messages.getString("NeuralNetworkGUI.57"), //$NON-NLS-1$ //$NON-NLS-2$
									Messages.getString("NeuralNetworkGUI.37"), JOptionPane.ERROR_MESSAGE);	 //$NON-NLS-1$
						} catch( Exception ex ) {
							JOptionPane.showMessageDialog( NeuralNetworkGUI.this, Messages.getString("NeuralNetworkGUI.36"), Messages.getString("NeuralNetworkGUI.37"), 
									JOptionPane.ERROR_MESSAGE);	 //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
		);

	
		evaluate.addActionListener(
				new ActionListener() {
					public void actionPerformed( ActionEvent e ) {
						// Declared outside the try so the catch knows which field failed; for
						// example bad text in the third field stops the loop at i = 2 and the
						// message reports 3. Fields parsed before it keep their new values in
						// input.
						int i = 0;					
						try {
							for( i = 0; i < sizeInput; i++ ) {
								input[i] = new Double( in[i].getText() ).doubleValue();
							}
							NeuralNetworkGUI.this.out.setText( Double.toString( net.evaluate( input ) ) );
						} catch( NumberFormatException nfe ) {
								NeuralNetworkGUI.this.out.setText( Messages.getString("NeuralNetworkGUI.66") + (i+1) + Messages.getString("NeuralNetworkGUI.67") ); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
		);
		predPanel.setSize( getWidth(), getHeight()/2 );

    	tp.addTab( Messages.getString("NeuralNetworkGUI.68"), null, neurPanel, Messages.getString("NeuralNetworkGUI.69") ); //$NON-NLS-1$ //$NON-NLS-2$
    	// Only networks trained in this session have an error history to plot, so the graph tab is
    	// skipped when xmlload is true.
    	if( !xmlload ) {
    		tp.addTab( Messages.getString("NeuralNetworkGUI.70"), null, graphPanel, Messages.getString("NeuralNetworkGUI.71") ); //$NON-NLS-1$ //$NON-NLS-2$    			
    	}
    	tp.addTab( Messages.getString("NeuralNetworkGUI.72"), null, viewPanel, Messages.getString("NeuralNetworkGUI.73") ); //$NON-NLS-1$ //$NON-NLS-2$
    	tp.addTab( Messages.getString("NeuralNetworkGUI.74"), null, predPanel, Messages.getString("NeuralNetworkGUI.75") ); //$NON-NLS-1$ //$NON-NLS-2$
    	tp.addTab( Messages.getString("NeuralNetworkGUI.76"), null, valPanel, Messages.getString("NeuralNetworkGUI.77") ); //$NON-NLS-1$ //$NON-NLS-2$
    	tp.addTab( Messages.getString("NeuralNetworkGUI.78"), null, regPanel, Messages.getString("NeuralNetworkGUI.79") ); //$NON-NLS-1$ //$NON-NLS-2$
    	tp.addTab( Messages.getString("NeuralNetworkGUI.81"), null, backPanel, Messages.getString("NeuralNetworkGUI.82") ); //$NON-NLS-1$ //$NON-NLS-2$
    	// Opens on the layer tables whichever tabs were added.
    	tp.setSelectedComponent( neurPanel );
    	tp.repaint();
    	c.setLayout( new BorderLayout() );
    	c.add( tp, BorderLayout.CENTER );
    	toFront();
    	setVisible(true);
		saveXMLItem.setEnabled(true);
	}
	
	/**
	 * Overloads JFrame.setTitle with no argument; it uses net and networkName, so net must be set
	 * before any call.
	 */
	private void setTitle() {
		setTitle( Messages.getString("NeuralNetworkGUI.0") + " - " + net.getActivationFunctionName() + ": " + networkName ); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
