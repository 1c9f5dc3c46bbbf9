/*
 * Command-line run of a saved network. It reads the serialized model from Model.gnn and the test
 * set from in.xml in the working directory, evaluates the model, and writes actual and predicted
 * values to out.xml. All the work happens in the constructor, which main only triggers. The
 * options stored in the model are passed to both the test-file reading and the evaluation. An
 * unreadable model or input file prints a message and ends the run early.
 */
package Player;

import DataHandler.Options;

import Model.Validation;

import NeuralNetwork.NeuralNetwork_2;

import XML.DatiXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;

import javax.swing.JFileChooser;

public class Player_2 {

    private JFileChooser fileChooser;
    private File netFile;
    private File inFile;
    private NeuralNetwork_2 net;
    private boolean xmlload;
    private Options op;
    private int nlayer;
    private int i;
    private int a;
    private Validation dati = new Validation();

    public static void main(String args[]) {
        new Player_2();
    }

    protected Player_2() {
        double[] in = {0};
        double[] ypred = {0};
        double[] yreal = {0};
        Validation dat = new Validation();

        // deserialize the model
        try {
            netFile = new File("Model.gnn");
            ObjectInputStream oi = new ObjectInputStream(
                    new FileInputStream(netFile));
            net = (NeuralNetwork_2) oi.readObject();
            oi.close();
            op = net.getOpt();
        } catch (Exception ex) {
            System.out.println("Model File Error! ");
            return;
        }

        try {
            inFile = new File("in.xml");
            // A failure here ends the run; the values are read again in the next block.
            yreal = dat.acquireTestData(inFile.getCanonicalPath(), false, op);

        } catch (Exception ee) {
            System.out.println("In-Data File Error! File not Present!");
            return;
        }
        int sizeInput = net.getLayer(0).size();
        System.out.println("Number of Inputs= " + sizeInput);

        try {
            yreal = dat.acquireTestData(inFile.getCanonicalPath(), false, op);
            // If either call throws IOException, ypred keeps its one-element {0} initial value.
            // The printout and the output file below then still have exactly one entry.
            ypred = dat.multipleEval(inFile.getCanonicalPath(), net, op);
        } catch (IOException e) {
            System.out.println("In-Data File Error!");
        }

        this.nlayer = net.numLayers();
        System.out.println("Layers number=" + nlayer);
        System.out.println("output first molecule=" + ypred[0]);

        try {
            String filename = "out.xml";
            String filename2 = netFile.getName();
            FileWriter f = new FileWriter(filename);
            PrintWriter oo = new PrintWriter(f);
            DatiXML d = new DatiXML();
            String co = "";
            oo.println("<?xml version=\"1.0\" encoding=\"ANSI\"?>");
            // The stylesheet href is the model file's name, Model.gnn.
            oo.println("<?xml-stylesheet type='text/xsl' href='" + filename2
                    + "'?>");
            oo.println("<!-- COD=" + co + "-->");
            oo.println("<table name=\"MOLECULE$\">");
            String b;
            // Rows are counted from ypred, so yreal and DatiXML.nameChildren need at least as many
            // entries. An effect name X gives the tags <X> and <XPredicted>. Both static fields
            // hold whatever the most recent readXMLData call stored.
            for (i = 0; i < ypred.length; i++) {
                oo.println("  <MOLECULE alias=\"" + d.nameChildren[i] + "\">");
                b = "    <" + d.effect + ">" + yreal[i] + "</" + d.effect + ">";
                oo.println(b);
                b = "    <" + d.effect + "Predicted>" + ypred[i] + "</" + d.effect + "Predicted>";
                oo.println(b);
                oo.println("  </MOLECULE>");
            }

            oo.println("</table>");
            oo.close();
        } catch (Exception ex) {
            System.out.println("Output File Error!");
        }
    }
}
