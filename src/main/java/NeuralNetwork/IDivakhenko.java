/*
 * Builds the least-squares design matrix for the six-coefficient quadratic neuron in
 * HLNivakhnenko.activate's coefficient order: row (x1, x2) becomes [x1·x2, x1², x2², x1, x2, 1],
 * so (2, 3) gives [6, 4, 9, 2, 3, 1]. Input without exactly two columns throws
 * IllegalArgumentException.
 */
package NeuralNetwork;

import Jama.Matrix;

public class IDivakhenko extends Identification {
	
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
		Matrix x12 = x1.arrayTimes(x1);
		Matrix x22 = x2.arrayTimes(x2);
		
		double[][] data = new double[nRow][6];
		
		for(int i = 0; i < nRow; i++){
            data[i][0] = x1x2.get(i,0);
			data[i][1] = x12.get(i,0);
            data[i][2] = x22.get(i,0);
			data[i][3] = x1.get(i,0);
            data[i][4] = x2.get(i,0);
			data[i][5] = 1.0;
		}
		Matrix A = new Matrix(data);
		return A;
	}

}
