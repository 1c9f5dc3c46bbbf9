/*
 * Input-layer neuron whose fixed vector reduces HLNexponential's inner polynomial to x1 alone.
 */
package NeuralNetwork;

public class FLNexponential extends FirstLayerNeuron implements Neuron {
	public FLNexponential(int number){
		this.number = number;
		this.layer = 0;
	} 
	public double[] getParams(){
		double[] params = {0, 1, 0, 0};
		return params; 
	}
}
