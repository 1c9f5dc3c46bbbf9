package NeuralNetwork;

public class HLNbiquadratic extends HiddenLayerNeuron implements Neuron {
	public HLNbiquadratic(int number, int layer, Neuron p1, Neuron p2){
		// All zero until setParams stores the least-squares fit.
		params = new double[4];
		for(int i = 0; i < params.length; i++)
			params[i] = 0;
		this.number = number;
		this.layer = layer;
		this.p1 = p1;
		this.p2 = p2;
	} 
	/**
	 * The coefficient order matches the columns of IDbiquadratic: x1·x2, x1, x2, 1.
	 */
	public double activate(double x1, double x2) {
		y = 	params[0] * x1 * x2 + 
				params[1] * x1 + params[2] * x2 + 
				params[3];
		return y;
	}
	public void propagateError ()
	{
		return;
	}
	public void updateParams(double learningRate)
	{
		return;
	}
}
