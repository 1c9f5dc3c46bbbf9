/*
 * Modal progress dialog shown while the regression function is extracted. showDialog blocks its
 * caller until closeDialog is called from another event or thread.
 */
package NeuralNetwork.GUI;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class WaitDialogReg extends JDialog {

    NeuralNetworkGUI nng;

    public WaitDialogReg(NeuralNetworkGUI nng) {
        super(nng, "Please wait...", true);
        this.nng = nng;
        Container c = getContentPane();
        c.setLayout(new GridLayout(2, 1));
        JLabel l = new JLabel("Extraction of the regression function in progress");
        l.setHorizontalAlignment(SwingConstants.CENTER);
        c.add(l);
        JProgressBar jpb = new JProgressBar(SwingConstants.HORIZONTAL);
        jpb.setString(null);
        jpb.setIndeterminate(true);
        c.add(jpb);
        this.pack();
        // Adds 50 pixels of padding to the packed size. The fixed location (140, 100) then places
        // the dialog in screen coordinates, whatever the owner's position.
        this.setSize(getWidth() + 50, getHeight() + 50);
        this.setResizable(false);
        this.setLocation(140, 100);

    }

    public void showDialog() {
        setVisible(true);
    }

    public void closeDialog() {
        setVisible(false);
        this.dispose();
    }
}
