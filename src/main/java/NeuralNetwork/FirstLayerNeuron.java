/*
 * Base of the input-layer neurons: activate stores x1 as the activation and ignores x2, both
 * parents are null, and setParams does nothing, so a subclass adds only its fixed getParams
 * vector.
 */
package NeuralNetwork;

import java.io.Serializable;

public abstract class FirstLayerNeuron implements Serializable{
	
	protected int number;
	protected int layer;
	private double y;
	
	public abstract double[] getParams();

	public void setNumber(int n) {
		this.number = n;
	}

	public int getNumber() {
		return this.number;
	}

	public int getLayer() {
		return this.layer;
	}

	public Neuron getFather1() {
		return null;
	}

	public Neuron getFather2() {
		return null;
	}

	public double getActivation() {
		return this.y;
	}

	public double activate(double x1, double x2) {
		y = x1;
		return y;
	}

	public void setParams(double[] params) {
	}

	public String toString(){
		return "N " + number + ", L " + layer + " ";
	}
}
