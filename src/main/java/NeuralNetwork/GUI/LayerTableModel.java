/*
 * Lists the layers of a network in a two-column Swing table. Each row is one layer, showing the
 * layer's index and its neuron count. The row count is read from the network each time it is asked
 * for.
 */
package NeuralNetwork.GUI;

import NeuralNetwork.NeuralNetwork_2;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class LayerTableModel extends AbstractTableModel implements TableModel {
    private NeuralNetwork_2 net;

    public LayerTableModel(NeuralNetwork_2 net){
        this.net = net;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any column index other than 0 or 1 gives an empty string.
        String str = "";
        if (columnIndex == 0)
            str = ""+rowIndex;
        if (columnIndex == 1)
            str = ""+net.getLayer(rowIndex).size();
        return str;
    }

    public int getRowCount() {
        return net.numLayers();
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int columnIndex){
        String s = "";
        if (columnIndex == 0)
            s = "Num Layer";
        if (columnIndex == 1)
            s = "Num Neur";
        return s;
    }

    public Class getColumnClass(int columnIndex){
        Class c = null;
        try{
            // Both columns are reported as String, which matches the text returned by getValueAt.
            c = Class.forName("java.lang.String");
        }
        catch(ClassNotFoundException ce){
            ce.printStackTrace(System.err);
        }
        return c;
    }
}
