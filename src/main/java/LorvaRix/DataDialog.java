package LorvaRix;

import NeuralNetwork.GUI.NeuralNetworkGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**This class extends the JDialog and creates the {@link DataP} panel, which is used in the main GUI
 * so as to extract the data from the example the network will learn from.*/
public class DataDialog extends JDialog {
	/**The main GUI owning this dialog, in which the network is created.*/
	private NeuralNetworkGUI nng;
	
	/**Constructor for the dialog.*/
	public DataDialog(NeuralNetworkGUI nng) {
		// Modal, so the setVisible(true) that ends showDialog blocks the caller until this dialog
		// is hidden or disposed.
		super(nng, "Choice of parameter construction", true);
		this.nng = nng;
	}

	/** Method which builds the dialog's elements, packs it, centers it on the main GUI and shows it.*/
	public void showDialog(){
		Container c = getContentPane();
		final DataP dataP = new DataP(nng);
		// Overrides the 300x300 that DataP sets for itself, and pack uses this size.
		dataP.setPreferredSize(new Dimension(300, 350));
		dataP.setBorder(new LineBorder(new Color(0, 0, 0), 1, false));
		dataP.setAutoscrolls(false);

		JPanel butP = new JPanel();
		// DataP places its widgets with fixed bounds, so a resized dialog would not reflow them.
		setResizable(false);
		setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
		
		JButton undo = new JButton("CANCEL");
		undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JButton go = new JButton("OK");
		go.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					if(!dataP.getPermission())
						JOptionPane.showMessageDialog(DataDialog.this,
						"Select a valid file before proceeding");
					else {
						// Hidden before the network is built. If anything below throws, the catch
						// shows the dialog again so the user can change the parameters.
						DataDialog.this.setVisible(false);
						nng.createNetwork(dataP.getNumNeur(), dataP.getPerc(), 
								dataP.getData(),dataP.getOpts());
					}
				} catch (Exception ex) {
					JOptionPane.showMessageDialog(DataDialog.this, "Inconsistent parameter inserted!", "WARNING", JOptionPane.ERROR_MESSAGE);
					DataDialog.this.setVisible(true);
					ex.printStackTrace();
				}
			}
		});

		butP.add(go);
		butP.add(undo);

		c.add(new JLabel(" "), BorderLayout.NORTH);
		c.add(new JLabel(" "), BorderLayout.WEST);
		c.add(dataP, BorderLayout.CENTER);
		c.add(new JLabel(" "), BorderLayout.EAST);
		c.add(butP, BorderLayout.SOUTH);

		pack();
		// Centred on the main GUI. For example, a parent of 800x600 at (100, 50) and a dialog
		// of 320x420 give (340, 140).
		setLocation(
				nng.getX() + (nng.getWidth() - getWidth()) / 2, 
				nng.getY() + (nng.getHeight() - getHeight()) / 2);
		setVisible(true);
	}
	
	/**Method which intializes the dialog panel (to use in the main GUI).*/
	public void initGUI() {
		try {
			preInitGUI();
			// Once set, the window close button does nothing, and only OK or CANCEL close the
			// dialog.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

			postInitGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**Eventual operations to do before GUI initialization.*/
	public void preInitGUI() {
	}

	/**Eventual operations to do after GUI initialization.*/
	public void postInitGUI() {
	}
}
