/*
 * Shows a data matrix as a read-only Swing table with one table cell for each matrix element. The
 * last column is headed OUT and every earlier column is headed IN followed by its index.
 */
package NeuralNetwork.GUI;

import Jama.Matrix;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class DataTableModel extends AbstractTableModel implements TableModel {
    private Matrix data;

    public DataTableModel(Matrix data){
        this.data = data;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each number is turned into text by string concatenation, so 0.5 is shown as "0.5".
        return ""+data.get(rowIndex,columnIndex);
    }

    public int getRowCount() {
        return data.getRowDimension();
    }

    public int getColumnCount() {
        return data.getColumnDimension();
    }

    public String getColumnName(int columnIndex){
        String s;
        // With three columns, the headers are IN0, IN1 and OUT.
        if (columnIndex<getColumnCount()-1)
            s = "IN"+columnIndex;
        else
            s = "OUT";
        return s;
    }

    public Class getColumnClass(int columnIndex){
        Class c = null;
        try{
            // Every column is reported as String to match the text values that getValueAt returns.
            c = Class.forName("java.lang.String");
        }
        catch(ClassNotFoundException ce){
            ce.printStackTrace(System.err);
        }
        return c;
    }
}
