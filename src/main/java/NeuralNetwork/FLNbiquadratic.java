/*
 * Input-layer neuron whose fixed vector, read with HLNbiquadratic's formula, gives x1 alone.
 */
package NeuralNetwork;

public class FLNbiquadratic extends FirstLayerNeuron implements Neuron {
	public FLNbiquadratic(int number){
		this.number = number;
		this.layer = 0;
	} 
	public double[] getParams(){
		double[] params = {0, 1, 0, 0};
		return params; 
	}
}
