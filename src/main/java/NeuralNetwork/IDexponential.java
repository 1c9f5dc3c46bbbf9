/*
 * Builds the same design matrix as IDbiquadratic, with rows [x1·x2, x1, x2, 1] in the coefficient
 * order of the polynomial inside HLNexponential.activate, and input without exactly two columns
 * throws IllegalArgumentException.
 */
package NeuralNetwork;

import Jama.Matrix;

public class IDexponential extends Identification {
	
	public Matrix coeffMatrix(Matrix x)
								throws IllegalArgumentException{
		if (x.getColumnDimension()!= 2)
			throw new IllegalArgumentException();
		int nRow = x.getRowDimension();
		int[] cols1 = new int[1];
		int[] cols2 = {1};
		Matrix x1 = x.getMatrix(0, nRow - 1, cols1);
		Matrix x2 = x.getMatrix(0, nRow - 1, cols2);
		Matrix x1x2 = x1.arrayTimes(x2);
		
		double[][] data = new double[nRow][4];
		
		for(int i = 0; i < nRow; i++){
            data[i][0] = x1x2.get(i,0);
			data[i][1] = x1.get(i,0);
            data[i][2] = x2.get(i,0);
			data[i][3] = 1.0;
		}
		Matrix A = new Matrix(data);
		return A;
	}
}
