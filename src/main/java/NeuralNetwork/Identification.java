/*
 * Fits and scores a neuron's coefficients from a design matrix that a subclass's coeffMatrix
 * builds.
 */
package NeuralNetwork;

import Jama.Matrix;

public abstract class Identification {

	protected int parametersNumber;

	public abstract Matrix coeffMatrix(Matrix x) throws IllegalArgumentException;

	
	public double[] leastSquare (Matrix A, Matrix Y) throws IllegalArgumentException {
		// Solves the normal equations teta = (AᵀA)⁻¹AᵀY, so A needs full column rank for the
		// inverse to exist.
		Matrix s = A.transpose().times(A).inverse();
		Matrix teta = s.times(A.transpose().times(Y));
		double[][] t = teta.transpose().getArray();
		return t[0];
	}
	
	public double squareError(Matrix S, Matrix z, double[] Teta) 
							throws IllegalArgumentException

	{
		double err = 0;
		// Puts the residuals z minus S·Teta in one row, and their squares are summed, not
		// averaged.
		double[][] e = z.minus(S.times(new Matrix(Teta,Teta.length))).transpose().getArray();
		double[] error = e[0];

		for(int i=0; i<error.length; i++)
			err += Math.pow(error[i], 2);
		return err;
	}
}
