/*
 * Lets the user load an XML data set, pick a subset of its input columns with PCA, a genetic
 * algorithm, forward or backward wrapper selection, or by hand, and save the data again with the
 * chosen columns. Open reads the file into the Dati matrix, the column names in node, and two node
 * names that the writer needs later. A Start button runs the chosen method on every column but the
 * last, which is kept as the destination, then opens a dialog of check boxes pre-set from the
 * method's result. On Save the check box states are copied into selected, turned into the index
 * array computing, and passed to the XML writer. The calls must come in that order: Start refuses
 * to run without an opened file, and Save refuses until a Start has built the check boxes for the
 * current file.
 */
package RaldaRia;

import FilesHandler.Utils;

import Jama.Matrix;

import NeuralNetwork.GUI.Messages;
import NeuralNetwork.GUI.NeuralNetworkGUI;

import XML.DatiXML;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

/**
 * All state lives in fields, so Open, Start, End and Save share Dati, node, computing, selected
 * and set through this instance.
 */
public class Reducer extends JDialog{

    // Variabile members
    private JMenu Analysis;
    private JMenuItem Exit;
    /**
     * Named like the imported java.io.File; where a type is expected, as in the field f, the name
     * still means the class, and in expressions such as File.add it means this menu.
     */
    private JMenu File;
    private JMenuItem GA;
    private JPanel GAPanel;
    private JMenuItem Guide;
    private JDialog GuideDialog;
    private JLabel GuidejLabel;
    private JTabbedPane GuidejTabbedPane;
    private JMenu Help;
    private JMenuItem Info;
    private JDialog InfoDialog;
    private JDialog AlertDialog;
    private JMenuItem Manual;
    private JPanel ManualPanel;
    private JButton StartManualButton;
    private JMenuBar Menu;
    private JMenuItem Open;
    /**
     * Shared chooser taken from NeuralNetworkGUI; it serves both the open and the save dialogs.
     */
    private JFileChooser xdatFileChooser;
    private JMenuItem PCA;
    private JPanel PCAPanel;
    private JMenuItem Save;
    private JTextPane PCAmax;
    private JLabel jLabel3;
    private JButton StartGAButton;
    private JButton StartPCAButton;
    private JMenuItem Wrapper;
    private JPanel WrapperPanel;
    private JButton StartWrapperButton;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTabbedPane jTabbedPane2;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea3;
    private JTextArea jTextArea4;
    private JTextArea jTextArea5;
    private JTextArea Generic;
    private Matrix Dati; // Data matrix readed from the Opened file
    /**
     * Reads the opened file in openFile and writes the reduced one in saveReducedDataset.
     */
    private DatiXML XML;
    private JLabel NameFileOpen;
    private PCA pcaComputing;
    private GeneticAlgorithm gaComputing;
    private wrapper wrapperComputing;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextPane GAmax;
    private JTextPane Wrappermax;
    private ButtonGroup group;
    private JRadioButton forward;
    private JRadioButton backward;
    /**
     * Result dialog rebuilt by each Start run; it is disposed together with legendItem when a new
     * run begins or End is pressed.
     */
    public JDialog selectItem;
    private int response;
    /**
     * Column indices: after a method run, the method's chosen inputs; after Save, every selected
     * column including the destination.
     */
    private int[] computing;
    private JLabel forwardLabel;
    private JLabel backwardLabel;
    /**
     * 0 means forward and 1 means backward wrapper selection; it starts at 0 to match the forward
     * radio button, which is created selected.
     */
    private int typeWrapper;
    private JButton end;
    public JDialog legendItem;
    /**
     * Column names from the opened file; the last entry is the destination column, which is never
     * offered as a choice.
     */
    private String[] node;
    /**
     * Parent and first node names read by openFile and passed unchanged to writeXMLData on Save.
     */
    private String p,fc;
    /**
     * Last file chosen with Open, kept even if reading it failed.
     */
    private File f;
    private NeuralNetworkGUI nng;
    private int[] val;
    /**
     * One check box per input column; the array has node.length slots, but the last slot is never
     * filled.
     */
    private JCheckBox [] set;
    /**
     * Per-column keep flags in the same order as node, with the last always true for the
     * destination; null until a Start run on the current file.
     */
    boolean [] selected;

    /**
     * Creates new dialog 
     */
    public Reducer(){ 
        // initComponents ends with pack(), which resizes the dialog again after this call.
        setSize(600,400);
        // Must come before initComponents, which adds listeners to this chooser and would fail on
        // a null field otherwise.
        xdatFileChooser=NeuralNetworkGUI.xmlDataFileChooser;
        initComponents();
    }

/**
 * Creates new form Reducer
 * add and initializes all component to the internal frame
 */
private void initComponents() {

    PCAmax = new JTextPane();	
    GAmax = new JTextPane();	
    Wrappermax = new JTextPane();	
    jLabel3 = new JLabel();
    GuideDialog = new JDialog();
    GuidejLabel = new JLabel();
    GuidejTabbedPane = new JTabbedPane();
    jPanel1 = new JPanel();
    InfoDialog = new JDialog();
    jLabel2 = new JLabel();
    jScrollPane1 = new JScrollPane();
    jTextArea1 = new JTextArea();
    jTabbedPane2 = new JTabbedPane();
    PCAPanel = new JPanel();
    jTextArea2 = new JTextArea();
    StartPCAButton = new JButton();	
    GAPanel = new JPanel();
    jTextArea3 = new JTextArea();
    StartGAButton = new JButton();
    WrapperPanel = new JPanel();
    jTextArea4 = new JTextArea();
    StartWrapperButton = new JButton();
    ManualPanel = new JPanel();
    jTextArea5 = new JTextArea();
    StartManualButton = new JButton();
    jLabel4 = new JLabel();
    Menu = new JMenuBar();
    File = new JMenu();
    Open = new JMenuItem();
    Save = new JMenuItem();
    jSeparator1 = new JSeparator();
    Exit = new JMenuItem();
    Analysis = new JMenu();
    PCA = new JMenuItem();
    GA = new JMenuItem();
    Wrapper = new JMenuItem();
    Manual = new JMenuItem();
    Help = new JMenu();
    Guide = new JMenuItem();
    Info = new JMenuItem();
    XML=new DatiXML();
    NameFileOpen=new JLabel("No File Open");
    jLabel5 = new JLabel();	
    group =new ButtonGroup();
    forward=new JRadioButton("",true);
    backward=new JRadioButton("",false);
    forwardLabel=new JLabel();
    backwardLabel=new JLabel();
    // Matches the forward radio button, which is created selected just above.
    typeWrapper=0;
    end=new JButton("End  Selection");

    xdatFileChooser.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        OpenFileChooserActionPerformed(evt);
      }
    });
    xdatFileChooser.addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mouseClicked(java.awt.event.MouseEvent evt) {
    	  OpenFileChooserMouseClicked(evt);
      }
    });
    forward.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        jRadioForwardActionPerformed(evt);
      }
    });
    backward.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        jRadioBackwardActionPerformed(evt);
      }
    });
     
    GuideDialog.setLayout(null);
    GuideDialog.setTitle("Guide");
    GuideDialog.setName("Guide");
    GuideDialog.setSize(300,300);	     
    GuidejLabel.setText("Guide");
    GuidejLabel.setBounds(20,10,60,20);
    GuideDialog.getContentPane().add(GuidejLabel); 
    JTextArea TextArea1=new JTextArea();
    JScrollPane ScrollPane1=new JScrollPane();
    TextArea1.setColumns(20);
    TextArea1.setEditable(false);
    TextArea1.setLineWrap(true);
    TextArea1.setOpaque(false);
    TextArea1.setRows(5);
    TextArea1.setText("1) Open the file\n2)run a method\n3)Select the item or validate the pre selected Item\n4)End Selection\n5)Save the reduced file as a new file");
    TextArea1.setWrapStyleWord(true);
    ScrollPane1.setViewportView(TextArea1);
    ScrollPane1.setBounds(20,40,240,200);
    ScrollPane1.setOpaque(false);
    GuideDialog.getContentPane().add(ScrollPane1);
        
    InfoDialog.setLayout(null);
    InfoDialog.setTitle("Info");
    InfoDialog.setName("Info");
    InfoDialog.setSize(250,200);
    jLabel2.setText("Reducer Input");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 16));
    jLabel2.setBounds(60,20,100,30);
    
    jTextArea1.setColumns(20);
    jTextArea1.setEditable(false);
    jTextArea1.setLineWrap(true);
    jTextArea1.setOpaque(false);
    jTextArea1.setRows(5);
    jTextArea1.setText("Il software è open source, modificabile in ogni sua parte\nLa versione attuale è 1.0");
    jTextArea1.setWrapStyleWord(true);
    jScrollPane1.setViewportView(jTextArea1);
    jScrollPane1.setBounds(30,60,162,92);
    jScrollPane1.setOpaque(false);
    
    InfoDialog.getContentPane().add(jLabel2);
    InfoDialog.getContentPane().add(jScrollPane1);
    getContentPane().setLayout(null);
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Input Reducer");

    // Tabs are added in the order PCA, GA, Wrapper, Manual, giving indices 0 to 3; the Analysis
    // menu handlers select tabs by these indices.
    PCAPanel.setLayout(null);
    PCAPanel.setBounds(30,30, 470, 300);
    PCAPanel.setToolTipText("");
    jTextArea2.setColumns(60);
    jTextArea2.setEditable(false);
    jTextArea2.setLineWrap(true);
    jTextArea2.setRows(5);
    jTextArea2.setText("Principal Component Analysis provides a method to reduce the input set. The parameter Number set the maximun number of input set elements that the user want.");
    jTextArea2.setOpaque(false);
    jTextArea2.setWrapStyleWord(true);
    jTextArea2.setBounds(30,20,440,70);
    PCAPanel.add(jTextArea2);
    jLabel3.setText("Max number of element: ");
    jLabel3.setBounds(30,100,160,20);
    PCAPanel.add(jLabel3);
    // The default of 1 is the smallest value Start accepts.
    PCAmax.setText("1");
    PCAmax.setEditable(true);
    PCAmax.setBounds(180,100,30,30);
    PCAPanel.add(PCAmax);
    StartPCAButton.setText("Start PCA");
    StartPCAButton.setBounds(250,180,150,25);
    PCAPanel.add(StartPCAButton);
    jTabbedPane2.addTab("PCA", null, PCAPanel, "Principal Component Analysis");

    GAPanel.setLayout(null);
    GAPanel.setBounds(30,30, 470, 300);
    jTextArea3.setColumns(40);
    jTextArea3.setEditable(false);
    jTextArea3.setLineWrap(true);
    jTextArea3.setRows(5);
    jTextArea3.setText("Genetic Algorithm provides  a method to reduce the input set. The parameter Number sets the maximun number of input set elements that the user want.");
    jTextArea3.setOpaque(false);
    jTextArea3.setWrapStyleWord(true);
    jTextArea3.setBounds(30,20,440,70);
    GAPanel.add(jTextArea3);
    jLabel4.setText("Max number of element: ");
    jLabel4.setBounds(30,100,160,20);
    StartGAButton.setText("Start GA");
    StartGAButton.setToolTipText("Genetic Algorithm");
    StartGAButton.setBounds(250,180,150,25);
    GAmax.setText("1");
    GAmax.setBounds(180,100,30,30);
    GAPanel.add(jLabel4);
    GAPanel.add(StartGAButton);
    GAPanel.add(GAmax);
    jTabbedPane2.addTab("GA", null, GAPanel, "Genetic Algorithm");

    WrapperPanel.setLayout(null);
    WrapperPanel.setBounds(30,30, 470, 300);
    jTextArea4.setColumns(40);
    jTextArea4.setEditable(false);
    jTextArea4.setLineWrap(true);
    jTextArea4.setRows(5);
    jTextArea4.setText("Wrapper are method to reduce the input set. You can set Forward and Backward selection and the parameter Number sets the maximun number of input set elements that the user want.");
    jTextArea4.setOpaque(false);
    jTextArea4.setWrapStyleWord(true);
    jTextArea4.setBounds(30,20,440,70);
    WrapperPanel.add(jTextArea4);
    Wrappermax.setText("1");
    Wrappermax.setBounds(180,100,30,30);
    
    jLabel5.setText("Max number of element: ");
    jLabel5.setBounds(30,100,160,20);
    StartWrapperButton.setText("Start Wrapper");
    StartWrapperButton.setToolTipText("Wrapper Method");
    StartWrapperButton.setBounds(250,180,150,25);
    // Grouping makes the two radio buttons exclusive, so typeWrapper reflects whichever was
    // clicked last.
    group.add(forward);
    group.add(backward);
    forwardLabel.setText("Forward selection");
    backwardLabel.setText("Backward selection");
    forwardLabel.setBounds(40,130,120,20);
    backwardLabel.setBounds(40,150,120,20);
    forward.setBounds(160,130,120,20);
    backward.setBounds(160,150,120,20);
    WrapperPanel.add(jLabel5);
    WrapperPanel.add(StartWrapperButton);
    WrapperPanel.add(Wrappermax);
    WrapperPanel.add(forwardLabel);
    WrapperPanel.add(backwardLabel);
    WrapperPanel.add(forward);
    WrapperPanel.add(backward);

    jTabbedPane2.addTab("Wrapper", null, WrapperPanel, "Wrapper Method");

    // This tab has no max field: a Manual run always uses 1 and starts with every box cleared.
    ManualPanel.setLayout(null);
    ManualPanel.setBounds(30,30, 470, 300);
    jTextArea5.setColumns(40);
    jTextArea5.setEditable(false);
    jTextArea5.setLineWrap(true);
    jTextArea5.setRows(5);
    jTextArea5.setText("Manual selection of items");
    jTextArea5.setOpaque(false);
    jTextArea5.setWrapStyleWord(true);
    jTextArea5.setBounds(30,30,440,70);

    ManualPanel.add(jTextArea5);
    StartManualButton.setText("Start Manual");
    StartManualButton.setToolTipText("Wrapper Method");
    StartManualButton.setBounds(250,180,150,25);
    ManualPanel.add(StartManualButton);

    jTabbedPane2.addTab("Manual", null, ManualPanel, "Manual Selection");

    jTabbedPane2.setBounds(1, 20, 495, 260);
    getContentPane().add(jTabbedPane2);

    NameFileOpen.setBounds(10,2,200,13);
    getContentPane().add(NameFileOpen);

    File.setText("File");
    File.addActionListener(new java.awt.event.ActionListener() {
    	public void actionPerformed(java.awt.event.ActionEvent evt) {
    		FileActionPerformed(evt);
    	}
    });

    Open.setText("Open");
    Open.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		OpenMouseReleased(evt);
    	}
    });
    File.add(Open);
    Open.getAccessibleContext().setAccessibleParent(File);

    Save.setText("Save");
    // Save stays disabled until a file opens successfully.
    Save.setEnabled(false);
    Save.addActionListener(new java.awt.event.ActionListener() {
    	public void actionPerformed(java.awt.event.ActionEvent evt) {
    		saveReducedDataset(evt);
    	}
    });
    File.add(Save);
    Save.getAccessibleContext().setAccessibleParent(File);

    File.add(jSeparator1);
    jSeparator1.getAccessibleContext().setAccessibleParent(File);

    Exit.setText("Exit");
    Exit.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		ExitMouseReleased(evt);
    	}
    });
    File.add(Exit);
    Exit.getAccessibleContext().setAccessibleParent(File);

    Menu.add(File);
    File.getAccessibleContext().setAccessibleParent(Menu);

    Analysis.setText("Analysis");
    Analysis.addActionListener(new java.awt.event.ActionListener() {
    	public void actionPerformed(java.awt.event.ActionEvent evt) {
    		AnalysisActionPerformed(evt);
    	}
    });

    PCA.setText("PCA");
    PCA.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		PCAMouseReleased(evt);
    	}
    });
    // Each Start button passes its tab's index as type, so one handler serves all four methods.
    StartPCAButton.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		StartComputingButtonMouseReleased(evt,0);
    	}
    });
    StartGAButton.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		StartComputingButtonMouseReleased(evt,1);
    	}
    });
    StartWrapperButton.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		StartComputingButtonMouseReleased(evt,2);
    	}
    });
    StartManualButton.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		StartComputingButtonMouseReleased(evt,3);
    	}
    });
    // The end button is created once and added again to each new selection dialog.
    end.addMouseListener(new java.awt.event.MouseAdapter(){
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		EndView(evt);
    	}
    });
    Analysis.add(PCA);
    PCA.getAccessibleContext().setAccessibleParent(Analysis);

    GA.setText("Genetic Algorithm");
    GA.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		GAMouseReleased(evt);
    	}
    });
    Analysis.add(GA);
    GA.getAccessibleContext().setAccessibleParent(Analysis);

    Wrapper.setText("Wrapper");
    Wrapper.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		WrapperMouseReleased(evt);
    	}
    });
    Analysis.add(Wrapper);
    Wrapper.getAccessibleContext().setAccessibleParent(Analysis);

    Manual.setText("Manual Selection");
    Manual.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		ManualMouseReleased(evt);
    	}
    });
    Analysis.add(Manual);
    Manual.getAccessibleContext().setAccessibleParent(Analysis);

    Menu.add(Analysis);
    Analysis.getAccessibleContext().setAccessibleParent(Menu);

    Help.setText("Help");

    Guide.setText("Guide");
    Guide.addActionListener(new java.awt.event.ActionListener() {
    	public void actionPerformed(java.awt.event.ActionEvent evt) {
    		GuideActionPerformed(evt);
    	}
    });
    Guide.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		GuideMouseReleased(evt);
    	}
    });
    Help.add(Guide);
    Guide.getAccessibleContext().setAccessibleParent(Help);

    Info.setText("Info");
    Info.addMouseListener(new java.awt.event.MouseAdapter() {
    	@Override
    	public void mouseReleased(java.awt.event.MouseEvent evt) {
    		InfoMouseReleased(evt);
    	}
    });
    Help.add(Info);
    Info.getAccessibleContext().setAccessibleParent(Help);

    Menu.add(Help);
    Help.getAccessibleContext().setAccessibleParent(Menu);

    setJMenuBar(Menu);

    pack();
  }

/**
 * Action for GuideAction
 * @param evt
 */
  private void GuideActionPerformed(ActionEvent evt) {
	  // The Guide item has both an action listener and a mouse listener; each one only shows this
	  // dialog, so when both fire it simply appears.
	  GuideDialog.setVisible(true);
  }

  /**
   * Set the Manual method as active in the tab for computing
   * @param evt
   */
private void ManualMouseReleased(MouseEvent evt) {
	// Index 3 is the Manual tab because the tabs were added as PCA, GA, Wrapper, Manual.
	jTabbedPane2.setSelectedIndex(3);
}

/**
 * Set Wrapperas active in the tab for computing
 * @param evt
 */
private void WrapperMouseReleased(MouseEvent evt) {
	jTabbedPane2.setSelectedIndex(2);
}

/**
 * Set GA Method as active in the tab for computing
 * @param evt
 */
private void GAMouseReleased(MouseEvent evt) {
	jTabbedPane2.setSelectedIndex(1);
}

/**
 * Set PCA Method as active in the tab for computing
 * @param evt
 */
private void PCAMouseReleased(MouseEvent evt){
	jTabbedPane2.setSelectedIndex(0);
}

/**
 * Set the wrapper type to 0 when the forward button is chosen
 * @param evt
 */
private void jRadioForwardActionPerformed(ActionEvent evt){
	typeWrapper=0;
}

/**
 * Set the wrapper type to 1 when the backward button is chosen
 * @param evt
 */

private void jRadioBackwardActionPerformed(ActionEvent evt){
	typeWrapper=1;
}



/**
 * Method for starting calculus with PCA, GA or Wrapper
 * @param evt : the mouse Event
 * @param type: 0 -> PCA, 1 -> GA, 2 -> Wrapper, 3 -> Manual
 */
private void StartComputingButtonMouseReleased(MouseEvent evt,int type){
	// This default survives only if type falls outside 0 to 3, and every listener passes one of
	// those values.
	Integer i=new Integer("0");
	
	boolean manual=false;
	// Dati is set only by a successful openFile, so this check stops any run before a file has
	// been read.
	if(Dati==null){
		JOptionPane.showMessageDialog(this,"Open the data file before any operation!",
				   Messages.getString("NeuralNetworkGUI.13"),
				   JOptionPane.ERROR_MESSAGE);
				   
		return;
	}
	
	try{
		switch(type){
			case 0 :
				// new Integer parses the field text and throws NumberFormatException for text such
				// as "abc" or an empty field; the catch below reports it.
				i=new Integer(PCAmax.getText());
				manual=false;
				break;
			case 1:
				i=new Integer(GAmax.getText());
				manual=false;
				break;
			case 2:
				i=new Integer(Wrappermax.getText());
				manual=false;
				break;
			case 3:
				i=new Integer(1);
				manual=true;
				break;
		}
		// Zero fails as well as negatives, so a field set to 0 shows this alert and nothing runs.
		if(i.intValue()<1) {
			AlertDialog=new JDialog(this,"Attention");
			AlertDialog.setLayout(null);
			AlertDialog.setSize(250,140);
			AlertDialog.setVisible(true);

			Generic=new JTextArea();
			Generic.setEditable(false);
			Generic.setOpaque(false);
			Generic.setFont(new Font("Arial",Font.PLAIN,14));
			Generic.setText("Not correct Value!\n\nNegative value are not accepted!");
			Generic.setBounds(20,20,210,80);
			AlertDialog.getContentPane().add(Generic);
			return;

		}
		// A valid value closes any alert left by an earlier bad entry.
		if(AlertDialog!=null)AlertDialog.dispose();
		// Drops the last (destination) column: with 5 columns, PCA, GA and the wrapper get columns
		// 0 to 3.
		Matrix Date=Dati.getMatrix(0,Dati.getRowDimension()-1,0,Dati.getColumnDimension()-2);
		
		switch(type){
			case 0://PCA
					pcaComputing=new  PCA(Date,i.intValue());
					computing=pcaComputing.PCA_Calculus();
					break;
			case 1://GA
					gaComputing=new GeneticAlgorithm();
					gaComputing.setMaxElement(i);
					gaComputing.setPopulation(Date.getArray());
					gaComputing.setAutoFitness();
					computing=gaComputing.GeneticAlgorithm_Calculus();
					break;
			case 2://Wrapper
					wrapperComputing=new wrapper();
					wrapperComputing.addSet(Date.getArray());
					wrapperComputing.setMaxResult(i);
					// typeWrapper comes from the radio buttons: 0 for forward, 1 for backward.
					switch(typeWrapper){
						case 0:
							wrapperComputing.forwardSelection();
							break;
						case 1:
							wrapperComputing.backwardSelection();
							break;
					}
					computing=wrapperComputing.getResult();
					break;
		}
		// Builds the selection dialog: one check box per input column, with the data values laid
		// out in a grid beneath. The dialogs of an earlier computing are released first.
		if(selectItem!=null){selectItem.dispose(); legendItem.dispose();}
		selectItem=new JDialog();
		selectItem.setTitle("Result and selection");
		// Width grows by 30 pixels per column with a floor of 480: 5 columns give
		// max(480,150)=480, and 20 columns give 600.
		selectItem.setSize(Math.max(480,(node.length*30)),400);
		selectItem.setVisible(true);
		selectItem.setLayout(null);
		end.setBounds(300,30,160,30);
		selectItem.getContentPane().add(end);
		
		legendItem=new JDialog();// For set the text and legend to the dialog
		legendItem.setTitle("Legend");
		legendItem.setLayout(null);
		legendItem.getContentPane();
		
		JLabel tit=new JLabel("Result of computing");
		JLabel tit1=new JLabel("Now you can select or deselect the parameter.");
		String s="Legend:\n";
		// The legend numbers the input columns from 1, matching the labels above the check boxes,
		// and leaves out the destination column.
		for(int j=0;j<node.length-1;j++){
			s+=" - "+(j+1)+"  "+node[j]+"\n";
		}
		JTextArea leg=new JTextArea(s);
		leg.setEditable(false);
		leg.setOpaque(false);
		leg.setBounds(10,10,150,20*node.length);
		
		// Height grows by 20 pixels per column, so 5 columns give a 200 by 200 window.
		legendItem.setSize(200,100+20*node.length);
		legendItem.getContentPane().add(leg);
		legendItem.setVisible(true);
		
		tit.setBounds(20,20,300,40);
		tit1.setBounds(20,40,300,40);
		selectItem.getContentPane().add(tit);
		selectItem.getContentPane().add(tit1);
		
		JLabel[] nodeName=new JLabel[node.length];
		set=new JCheckBox[node.length];
		// Both arrays get node.length slots so that selected can also hold the destination flag at
		// the last index.
		selected=new boolean[node.length];
		// create a check box per input column and pre-select the columns chosen by the computing
		for(int n=0;n<node.length-1;n++){
			selected[n]=false;
			nodeName[n]=new JLabel();
			set[n]=new JCheckBox();
			// After a method run, a box starts checked only if its index appears in computing; for
			// example, computing {0,3} checks the boxes labelled 1 and 4.
			if(!manual){
				set[n].setSelected(false);
				selected[n]=false;
				for(int m=0;m<computing.length;m++){
					if(computing[m]==n){set[n].setSelected(true); selected[n]=true;}
				}
			}
			else{
				// A Manual run starts with nothing checked, and computing is not read on this
				// path.
				set[n].setSelected(false);
				selected[n]=false;
			}

			// The name carries the column index back to setChange.
			set[n].setName(new Integer(n).toString());
			set[n].addMouseListener(new MouseAdapter(){
				@Override
				public void mouseReleased(MouseEvent evt){
					setChange(evt);
				}
			});
		}
		// This is set after the loop because the loop stops one index short of the destination.
		selected[node.length-1]=true;//for the destination node
		for(int n=0;n<node.length-1;n++){
			nodeName[n].setText(new Integer(n+1).toString());
			// Each column gets a 30-pixel slot: column n's label sits at x=13+30n and its box at
			// x=10+30n, so column 2 is at 73 and 70.
			nodeName[n].setBounds(13+30*n, 65, 28, 20);
			set[n].setBounds(10+30*n, 80, 28, 20);
			selectItem.getContentPane().add(nodeName[n]);
			selectItem.getContentPane().add(set[n]);
		}

		JLabel [][]value=new JLabel[Dati.getRowDimension()][Dati.getColumnDimension()];
		for(int j=0;j<Dati.getRowDimension();j++){
			// The destination column is skipped so the value grid lines up under the check boxes;
			// each data row sits 20 pixels lower, starting at y=100.
			for(int k=0;k<Dati.getColumnDimension()-1;k++){
				value[j][k]=new JLabel(new Double(Dati.get(j,k)).toString());
				value[j][k].setBounds(10+30*k,100+20*j,28,20);
				selectItem.getContentPane().add(value[j][k]);
			}
		}

	}
	catch (NumberFormatException e){
		// Reached only from the parsing in the first switch, before any dialog for this run is
		// built.
		AlertDialog=new JDialog(this,"Attention");
		AlertDialog.setLayout(null);
		AlertDialog.setSize(380,140);
		AlertDialog.setVisible(true);

		Generic=new JTextArea();
		Generic.setEditable(false);
		Generic.setOpaque(false);
		Generic.setFont(new Font("Arial",Font.PLAIN,14));
		Generic.setText("Number Format Incorrect!\n\nEliminate character and symbulus like + or comma!");
		Generic.setBounds(20,20,340,80);
		AlertDialog.getContentPane().add(Generic);
		return;
	}

}

/**
 * Unused handler for starting the calculus with GA method
 * @param evt
 */
private void StartGAButtonMouseReleased(MouseEvent evt){

}

/**
 * Unused handler for starting the calculus with the Wrapper method
 * @param evt
 */

private void StartWrapperButtonMouseReleased(MouseEvent evt){

}

/**
 * Unused handler for starting the calculus with Manual selection
 * @param evt
 */
private void StartManualButtonMouseReleased(MouseEvent evt){

}

/**
 * Event for the end of a calculus.
 * the dialog are unvisible
 * @param evt
 */

private void EndView(MouseEvent evt){
	// Releases the dialogs; the choices stay in selected and the check boxes for saving.
	selectItem.dispose();
	// legendItem is built in the same run as selectItem, and End sits only on selectItem, so both
	// exist when this runs.
	legendItem.dispose();
}

/**
 * Action fot reset the array selected when the selection are canged
 * @param evt
 */
private void setChange(MouseEvent evt){
	// Reads back the index stored by setName; for example, the third box is named "2" and flips
	// selected[2]. Save reads the boxes again, so this flag only tracks them until then.
	int pos=new Integer(evt.getComponent().getName()).intValue();
	selected[pos]=!selected[pos];
}

/**
 * Open the file
 * @param evt
 */
private void OpenMouseReleased(MouseEvent evt){
	// Cancelling leaves Dati, node and the Save state as they were.
	if(xdatFileChooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION){
		f=xdatFileChooser.getSelectedFile();
		// Save is enabled only when the last open succeeded.
		if(openFile(f))Save.setEnabled(true);
		else Save.setEnabled(false);
	}

}

/**
 * Methot for reading the XML file
 * @param f is a file to open
 * @return true if the file was read
 */
private boolean openFile(File f){
	try{
		// Each of these calls takes the file again; any exception from them jumps to the alert
		// below and returns false.
		Dati=XML.readXMLData(f);
		node=XML.GetColumnName(f);
		p=XML.getParentNodeName(f);
		fc=XML.getFirstNodeName(f);
		NameFileOpen.setText("File Open: "+f.getName());
		// A selection made on an earlier file does not apply to this one.
		selected=null;
		return true;
	}
	catch (Exception e){
		AlertDialog=new JDialog(this,"Attention");
		AlertDialog.setLayout(null);
		AlertDialog.setSize(320,140);
		AlertDialog.setVisible(true);

		Generic=new JTextArea();
		Generic.setEditable(false);
		Generic.setOpaque(false);
		Generic.setFont(new Font("Arial",Font.PLAIN,14));
		Generic.setText("Problems while opening file: "+f.getName()+"\n" +
						"(File extension must be XML!)");
		Generic.setBounds(20,20,500,70);
		AlertDialog.getContentPane().add(Generic);
		return false;
	}
}

/**
 * Action for saving the X file with the insert of the row element
 * @param evt
 */

private void saveReducedDataset(ActionEvent evt){
	// selected is null until a Start run on the current file, because openFile clears it.
	if(selected==null){
		JOptionPane.showMessageDialog(this,"Compute or select the inputs of this file before saving!",
				   Messages.getString("NeuralNetworkGUI.13"),
				   JOptionPane.ERROR_MESSAGE);
		return;
	}
	// The flags follow the check boxes as they are shown, however they were changed.
	for(int n=0;n<selected.length-1;n++) selected[n]=set[n].isSelected();
	// Counting first sizes computing exactly. With 5 columns and the boxes labelled 1 and 3
	// checked, selected is {T,F,T,F,T} and computing becomes {0,2,4}, with the destination index
	// always last.
	int count=0;
	for(int i=0;i<selected.length;i++){
		if(selected[i])count++;
	}
	computing=new int[count];
	count=0;
	for(int i=0;i<selected.length;i++){
		if(selected[i]){computing[count]=i;count++;}
	}
	
	// computing is rebuilt before this dialog opens, so it holds the chosen indices even if the
	// user cancels.
	response=xdatFileChooser.showSaveDialog(this);
	if(response==JFileChooser.APPROVE_OPTION){
		try{
			File file=xdatFileChooser.getSelectedFile();
		       
			// The chosen name goes through Utils.createNewFileReplacingExtension with "xml", and
			// the resulting file is the one checked for existence and then written.
			File newFile=Utils.createNewFileReplacingExtension(file,"xml");
			// check if the file already exists
			if(newFile.exists()){
				int optionSelected=JOptionPane.showConfirmDialog(this,Messages.getString("NeuralNetworkGUI.48") + 
						                   newFile.getAbsolutePath()+" ?",
						                   Messages.getString("NeuralNetworkGUI.13"),
						                   JOptionPane.YES_NO_OPTION);
				// Only Yes writes; No or closing the confirmation box keeps the file.
				if(optionSelected!=JOptionPane.YES_OPTION)
					return; // the user does not want to write the file   
			}
			// The writer gets the full matrix, all column names, the kept indices in computing,
			// and the node names p and fc from openFile.
			XML.writeXMLData(newFile,p,fc,node,Dati,computing);	
			JOptionPane.showMessageDialog(this,Messages.getString("NeuralNetworkGUI.43")+"\n"+
			                   newFile.getAbsolutePath());
		}catch(Exception e){
			// Any failure in naming, confirming or writing is printed and shown in an error box;
			// the dialog stays open.
			System.out.println("eccezione nell'acquisizione del nome del file"+e.toString());
			JOptionPane.showMessageDialog(this,Messages.getString("NeuralNetworkGUI.36")+"\n"+e.getMessage(),
			                   Messages.getString("NeuralNetworkGUI.37"),JOptionPane.ERROR_MESSAGE);
		}
	}
}

/**
 * Action for the open of guide dialog
 * @param evt
 */
private void GuideMouseReleased(MouseEvent evt){
	GuideDialog.setVisible(true);
}

/**
 * Act. for Inf. dialog
 * @param evt
 */

private void InfoMouseReleased(MouseEvent evt){
	InfoDialog.setVisible(true);
}

/**
 * For an action on the file chooser
 * @param evt
 */
private void OpenFileChooserActionPerformed(java.awt.event.ActionEvent evt){
	
}

/**
 * For the click on List of file
 * @param evt
 */

private void OpenFileChooserMouseClicked(MouseEvent evt){
	
}


/**
 * Closes the Reducer dialog
 * @param evt
 */
private void ExitMouseReleased(MouseEvent evt){
	// Alerts created with this dialog as owner close with it, but the result, legend, guide and
	// info dialogs were created without an owner and stay open.
	dispose();
}

private void AnalysisActionPerformed(ActionEvent evt){
	
}

private void FileActionPerformed(ActionEvent evt){
	
}
}
