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
		// As in HLNivakhnenko: only above layer 1 are the parents HiddenLayerNeuron.
		if (layer > 1){
			HiddenLayerNeuron f1 = (HiddenLayerNeuron)p1;
			HiddenLayerNeuron f2 = (HiddenLayerNeuron)p2;
			double x1 = f1.getActivation();
			double x2 = f2.getActivation();
			// d1 and d2 are the partial derivatives of y with respect to x1 and x2.
			double d1 = params[0] * x2 + params[1];
			double d2 = params[0] * x1 + params[2];
			f1.setError(f1.getError() + err * d1);
			f2.setError(f2.getError() + err * d2);
		}
	}
	public void updateParams(double learningRate)
	{
		// Each coefficient moves by learningRate · err · the input term it multiplies in activate,
		// the constant by learningRate · err, as in HLNivakhnenko.
		double x1 = p1.getActivation();
		double x2 = p2.getActivation();
		params[0] += learningRate * err * x1 * x2;
		params[1] += learningRate * err * x1;
		params[2] += learningRate * err * x2;
		params[3] += learningRate * err;
	}
}
