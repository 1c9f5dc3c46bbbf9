/*
 * Input-layer neuron whose six fixed coefficients, read with HLNivakhnenko's formula, give x1
 * alone.
 */
package NeuralNetwork;

public class FLNivakhnenko extends FirstLayerNeuron implements Neuron {
	public FLNivakhnenko(int number){
		this.number = number;
		this.layer = 0;
	} 
	public double[] getParams(){
		double[] params = {0.0,0.0,0.0,1.0,0.0,0.0};
		return params; 
	}
}
