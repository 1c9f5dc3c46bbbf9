package DataHandler;

import Jama.Matrix;

/**
 *
 *        This class deals only with manupilated data matrix that are ready
 *        to be used in the learning process.
 *        The client object has only to give a matrix to the OutputHandler
 *        and the latter takes compute the log() computation
 *        return rejieved matrix.
 *        To each value of the last column in the given matrix the log()
 *        natural logarithm is computed.
 */

public class OutputHandler {

    public OutputHandler() {
    }

    /**
     * Compute the natural logarithm function to the
     * last column of the given matrix.
     *
     * @param m Matrix The original matrix.
     * @return Matrix The computed matrix.
     */
    public Matrix logOut(Matrix m) {

        // Only the last column is replaced by its natural logarithm, in place, and the same matrix
        // is returned. Per Math.log, a zero gives negative infinity and a negative value gives
        // NaN.
        int cols = m.getColumnDimension();
        int rows = m.getRowDimension();

        //for each row
        for (int i = 0; i < rows; i++) {
            //get original value
            double val = m.get(i, cols - 1);
            //compute log
            double logVal = Math.log(val);
            //store the new computed value
            m.set(i, cols - 1, logVal);
        }

        return m;
    }
}
