/*
 * Hidden neuron whose output is a full quadratic in its two parents' activations, with six
 * coefficients that start at zero. propagateError and updateParams both read the activations left
 * by the last activate call, so each training step must evaluate first.
 */
package NeuralNetwork;

public class HLNivakhnenko extends HiddenLayerNeuron implements Neuron {
	public HLNivakhnenko(int number, int layer, Neuron p1, Neuron p2){
		params = new double[6];
		for(int i = 0; i < params.length; i++)
			params[i] = 0;
		this.number = number;
		this.layer = layer;
		this.p1 = p1;
		this.p2 = p2;
	} 
	public double activate(double x1, double x2) {
		y = 	params[0] * x1 * x2 + 
				params[1] * x1 * x1 +
				params[2] * x2 * x2 +        
				params[3] * x1 + params[4] * x2 +
				params[5];
		return y;
	}
	
	
	public void propagateError ()
	{
		// Layer-1 parents are input neurons, which are not HiddenLayerNeuron, so errors are passed
		// no further down.
		if (layer > 1){
			HiddenLayerNeuron f1 = (HiddenLayerNeuron)p1;
			HiddenLayerNeuron f2 = (HiddenLayerNeuron)p2;
			double x1 = f1.getActivation();
			double x2 = f2.getActivation();
			// d1 and d2 are the partial derivatives of activate by x1 and x2. Adding to the
			// parent's error, rather than setting it, lets a parent shared by several children
			// collect every share.
			double d1 = params[0] * x2 + params[1]*2*x1 + params[3];
			double d2 = params[0] * x1 + params[2]*2*x2 + params[4];
			f1.setError(f1.getError() + err * d1);
			f2.setError(f2.getError() + err * d2);
		}
	}
	
	public void updateParams(double learningRate)
	{
		double params_old[] = new double[5];
		for(int i = 0;i < 5;i++)
			params_old[i] = params[i];
		// Each coefficient moves by learningRate · err · the input term it multiplies in activate,
		// the constant by learningRate · err.
		params[0] = params_old[0]+learningRate * err * p1.getActivation()*p2.getActivation();
		params[1] = params_old[1]+learningRate * err * p1.getActivation()*p1.getActivation();
		params[2] = params_old[2]+learningRate * err * p2.getActivation()*p2.getActivation();
		params[3] = params_old[3]+learningRate * err * p1.getActivation();
		params[4] = params_old[4]+learningRate * err * p2.getActivation();
		params[5] = params[5]+learningRate * err;
		
		return;
	}
}
