package NeuralNetwork;

public class HLNexponential extends HiddenLayerNeuron implements Neuron {

	private double z;
	
	public HLNexponential(int number, int layer, Neuron p1, Neuron p2){
		params = new double[4];
		for(int i = 0; i < params.length; i++)
			params[i] = 0;
		this.number = number;
		this.layer = layer;
		this.p1 = p1;
		this.p2 = p2;
	} 
	public double activate(double x1, double x2) {
		y = 	params[0] * x1 * x2 + 
				params[1] * x1 + params[2] * x2 + 
				params[3];
		// The output lies in (0, 1], with 1 at y = 0, and y = 1 gives about 0.368. getActivation()
		// still returns y, not this value.
		z = Math.exp(-Math.pow(y, 2));
		return z;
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
