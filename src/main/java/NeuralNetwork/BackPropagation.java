/*
 * Runs one online training pass: each data row is evaluated by the network, and the residual
 * output[i] minus the prediction drives resetErrors, propagateError and updateParams in that
 * order, at a fixed learning rate.
 */
package NeuralNetwork;

import Jama.Matrix;

public class BackPropagation {

	private NeuralNetwork_2 net;
	private Matrix data;
	private double[] output;
	private double learningRate = 0.0001;
	
	public BackPropagation(NeuralNetwork_2 nn, Matrix input, double[] out){
		net = nn;
		data = input;
		output = out;
	}
	
	public void execute(){
		double[] input = new double[data.getColumnDimension()];
		for (int i = 0; i < output.length; i++){
			for(int j = 0; j < data.getColumnDimension(); j++)
				input[j] = data.get(i, j);
			double ypred = net.evaluate(input);
			double err = output[i] - ypred;
			net.resetErrors();
			net.propagateError(err);
			net.updateParams(learningRate);
		}
	}
	
}
