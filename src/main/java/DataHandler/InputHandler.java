package DataHandler;

import Jama.Matrix;

/**
 *
 *        This class deals only with manupilated data matrix that are ready
 *        to be used in the learning process.
 *        The client object has only to give a matrix to the InputHandler
 *        and the latter takes compute the normalize function to the first
 *        n-1 columns, and return a normalized data matrix.
 */

public class InputHandler {

    public InputHandler() {
    }

    /**
     * Normalize data matrix.
     *
     * @param m Matrix The matrix to be normalized.
     * @return Matrix The normalized matrix.
     */
    public Matrix normalizeIn(Matrix m) {

        // Only the first cols-1 columns are scaled, in place, and the same matrix is returned. The
        // last column is left as it is. For example, a column holding 4 and 5 becomes 0.8 and 1.0.
        int cols = m.getColumnDimension();
        int rows = m.getRowDimension();


        //for each col
        for (int i = 0; i < cols - 1; i++) {
            //find max, the normalizing factor
            double max = findMax(m, i);

            //for each row
            for (int j = 0; j < rows; j++) {
                //get original value
                double val = m.get(j, i);

                //compute normalized value; a column of zeros stays as it is
                double newVal = (max == 0) ? val : val / max;

                //store new value in the matrix
                m.set(j, i, newVal);
            }
        }

        return m;
    }

    /*
     * Finds the normalizing factor of specified column
     * in a given matrix
     */
    private double findMax(Matrix m, int col) {
        // The factor is the largest absolute value in the column, so a column holding 1 and -2 is
        // divided by 2. Row 0 is the starting value, and the loop compares it with itself first.
        double res = Math.abs(m.get(0, col));
        for (int i = 0; i < m.getRowDimension(); i++) {
            if (res < Math.abs(m.get(i, col))) {
                res = Math.abs(m.get(i, col));
            }
        }
        return res;
    }
}
