/*
 * Wraps neural network training as a Runnable. run() trains the given network on the data matrix
 * with the neuron limit and percentage, then closes the wait dialog and reloads the main window.
 * The GUI, the dialog and the network are all supplied to the constructor.
 */
package NeuralNetwork.GUI;

import Jama.Matrix;

import NeuralNetwork.NeuralNetwork_2;

import javax.swing.JOptionPane;

public class ComputeNet implements Runnable{
    NeuralNetworkGUI nng;

    WaitDialog wd;

    NeuralNetwork_2 nn;

    Matrix data;

    int maxNeurs;

    double perc;

    public ComputeNet(NeuralNetworkGUI nng, WaitDialog wd,
                      NeuralNetwork_2 nn, Matrix data,
                      int maxNeurs, double perc){
        this.nng = nng;
        this.wd = wd;
        this.nn = nn;
        this.data = data;
        this.maxNeurs = maxNeurs;
        this.perc = perc;
    }

    /**
     * If learn throws, the dialog is closed, the GUI is not reloaded and the user is told why.
     */
    public void run(){
       try{
           nn.learn(data,maxNeurs,perc);
           wd.closeDialog();
           // Reloading comes after the dialog is closed, so the main window shows the network that
           // was just trained.
           nng.load();
       }
       catch(Exception ex){
           ex.printStackTrace(System.err);
           wd.closeDialog();
           JOptionPane.showMessageDialog(nng, "The network could not be trained:\n" + ex,
                   Messages.getString("NeuralNetworkGUI.37"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
       }
    }
}
