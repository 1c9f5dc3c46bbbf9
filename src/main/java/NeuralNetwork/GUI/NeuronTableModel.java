/*
 * Presents one network layer as a read-only Swing table with one row per neuron. Each row shows
 * the row index, the numbers of the neuron's two father neurons, then its parameter values, all as
 * strings. The first flag marks a layer without fathers, whose father cells show a dash, and
 * parNum fixes how many parameter columns appear.
 */
package NeuralNetwork.GUI;

import NeuralNetwork.Layer;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class NeuronTableModel extends AbstractTableModel implements TableModel {

    private Layer layer;
    private boolean first;
    private int columnNumber;

    public NeuronTableModel(Layer layer, boolean first, int parNum) {
        this.layer = layer;
        this.first = first;
        // Three fixed columns come before the parameters. With parNum 2 the table has 5 columns,
        // and columns 3 and 4 show params[0] and params[1].
        this.columnNumber = parNum + 3;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        String str = "";
        if (columnIndex == 0) {
            str = "" + rowIndex;
        }
        if (columnIndex == 1) {
            if (this.first) {
                str = "-";
            } else {
                str = "" + layer.get(rowIndex).getFather1().getNumber();
            }
        }
        if (columnIndex == 2) {
            if (this.first) {
                str = "-";
            } else {
                str = "" + layer.get(rowIndex).getFather2().getNumber();
            }
        }
        // Each neuron's params array must hold at least parNum entries, because the column index
        // minus 3 selects the entry.
        if (columnIndex >= 3) {
            double[] par = layer.get(rowIndex).getParams();
            str = "" + par[(columnIndex - 3)];
        }
        return str;
    }

    public int getRowCount() {
        return layer.size();
    }

    public int getColumnCount() {
        return this.columnNumber;
    }

    public String getColumnName(int columnIndex) {
        String s = "";
        if (columnIndex == 0) {
            s = "Neuron Number";
        }
        if (columnIndex == 1) {
            s = "Father no.1";
        }
        if (columnIndex == 2) {
            s = "Father no.2";
        }
        if (columnIndex >= 3) {
            s = "Parameter " + (columnIndex - 3);
        }
        return s;
    }

    /**
     * Every cell is a String, so every column reports the same class and the renderer shows the
     * text exactly as getValueAt builds it.
     */
    public Class getColumnClass(int columnIndex) {
        Class c = null;
        try {
            c = Class.forName("java.lang.String");
        } catch (ClassNotFoundException ce) {
            ce.printStackTrace(System.err);
        }
        return c;
    }
}
