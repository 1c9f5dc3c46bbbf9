package LorvaRix;

import DataHandler.InputHandler;
import DataHandler.Options;
import DataHandler.OutputHandler;

import FilesHandler.Utils;

import Jama.Matrix;

import NeuralNetwork.Dati;
import NeuralNetwork.GUI.DataTableModel;
import NeuralNetwork.GUI.NeuralNetworkGUI;

import XML.DatiXML;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**Dialog to show the data table opened and eventually sorted by the target column.*/
class DataInDialog extends JDialog {
	/**The file of the data extracted.*/
	private File file;
	/**The file name.*/
	private String fname;
	/**The Matrix in which we insert the data.*/
	private Matrix data;
	/**Flag for the 'presence of the header line in the source'.*/
	private boolean header;
	/**The table in which the data searched by the user are shown.*/
	private JTable dat;
	/**The scrolling pane that supports the {@link #dat} table.*/
	private JScrollPane jp;
	/**The main GUI inside which the data are extracted.*/
	private NeuralNetworkGUI nng;
	/**Object for the management of data.*/
	private Dati d;
	/**Panel from which the data was taken; used in order to re-receive the sorted data.*/
	private DataP father;

	/**Basic constructor for the data table dialog. It stores the data loaded from the desired source
	 * and shows them in a table, which can be reloaded or sorted by the user.*/
	public DataInDialog(Matrix data, DataP father, NeuralNetworkGUI nng, File file, boolean header) throws IOException {
		// Modal, and showTable ends with setVisible(true), so the constructor returns only after
		// the dialog is hidden or disposed.
		super(nng, "Data used for the creation of the network", true);
		this.data = data;
		this.father = father;
		d = new Dati();
		this.file = file;
		this.header = header;
		// May throw IOException, which reaches the caller before anything is shown.
		fname = file.getCanonicalPath();
		showTable();
	}

	/**Method that intializes the components of the dialog.*/
	private void showTable() {
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		dat = new JTable(new DataTableModel(data));
		jp = new JScrollPane(dat);
		JLabel title = new JLabel("Select the order for the data and proceed");
		title.setHorizontalAlignment(JLabel.CENTER);
		c.add(title, BorderLayout.NORTH);
		c.add(jp, BorderLayout.CENTER);
		JPanel p = new JPanel();
		p.setLayout(new GridLayout(1, 6));
		JButton rand = new JButton("casual");
		rand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Reloads the file in its stored order, drops any sort and applies the chosen
					// pre-processing again. XML goes through the XML reader; anything else goes
					// through acquireData with the header flag DataP read it with.
					if(Utils.compareExtension(file, "xml")) {
						loadXMLData();
						dat = new JTable(new DataTableModel(data));
						// Each reload or sort builds a fresh table and swaps it into the same
						// scroll pane.
						jp.setViewportView(dat);
						// Pushes the matrix back so DataP, and through it the network creation,
						// uses the order shown here.
						father.setData(data);
					} else {
						data = d.acquireData(fname, header);
						preprocess();
						dat = new JTable(new DataTableModel(data));
						jp.setViewportView(dat);
						father.setData(data);
					}
				} catch (Exception ex){
					ex.printStackTrace(System.err);
					JOptionPane.showMessageDialog(DataInDialog.this, "The data file could not be read again");
				} 
			}
		});
		JButton asce = new JButton("var OUT cresc");
		asce.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// true for the ascending button, false for the descending one below.
				data = d.sortData(data, true);
				dat = new JTable(new DataTableModel(data));
				jp.setViewportView(dat);
				father.setData(data);
			}
		});
		JButton desc = new JButton("var OUT decres");
		desc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				data = d.sortData(data, false);
				dat = new JTable(new DataTableModel(data));
				jp.setViewportView(dat);
				father.setData(data);
			}
		});

		// Each sort has already been passed to DataP, so Cancel closes without restoring the
		// earlier order.
		JButton undo = new JButton("Cancel");
		undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JButton go = new JButton("Proceed");
		go.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only hides the dialog, which lets the waiting modal call in the constructor
				// return.
				setVisible(false);
			}
		});

		p.add(rand);
		p.add(asce);
		p.add(desc);
		p.add(new JLabel(""));
		p.add(undo);
		p.add(go);

		c.add(p, BorderLayout.SOUTH);

		pack();
		toFront();
		setVisible(true);
	}
	
	/**Method which loads the XML data file and shows the mesage if this is mal-formed.*/
	private void loadXMLData() {
		DatiXML dx = new DatiXML();
		try {
			// On failure data keeps its previous value, so the caller still refreshes the table
			// with it.
			data = dx.readXMLData(file);
			preprocess();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
					"The XML data file selected has no valid format, select another");
		} 
	}

	/**Applies again to the data read the normalization and the logarithmic output chosen in DataP.*/
	private void preprocess() {
		Options op = father.getOpts();
		if(op.isNorm())
			data = new InputHandler().normalizeIn(data);
		if(op.isLogOut())
			data = new OutputHandler().logOut(data);
	}
}
