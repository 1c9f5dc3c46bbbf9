/*
 * Common state of hidden neurons: two parents, a coefficient array, the last activation y and an
 * accumulated error err. Children add to err through setError, and Layer.resetErrors zeroes it
 * first. Subclasses supply activate, propagateError and updateParams.
 */
package NeuralNetwork;

import java.io.Serializable;

public abstract class HiddenLayerNeuron implements Serializable {
	protected double[] params;
	protected int number;
	protected int layer;
	protected Neuron p1, p2;
	protected double y;
	protected double err = 0;


	public abstract double activate(double x1, double x2);
	public int getNumber() {
		return number;
	}

	public void setNumber(int n) {
		number = n;
	}

	public int getLayer() {
		return layer;
	}

	public Neuron getFather1() {
		return p1;
	}

	public Neuron getFather2() {
		return p2;
	}

	/**
	 * Returns the live array, not a copy, and setParams likewise keeps the caller's array.
	 */
	public double[] getParams() {
		return params;
	}

	public double getActivation() {
		return y;
	}

	public void setParams(double[] params) {
		this.params = params;
	}
	
	public double getError ()
	{
		return err;
	}
	public void setError(double error)
	{
		this.err = error;
	}
	
	public abstract void propagateError ();	
	
	public abstract void updateParams (double learningRate);	
	
	public String toString(){
		String s = "N" + number + ",L" + layer + ",f1:" + p1.getNumber() + ",f2:" + p2.getNumber() + ",pam:";
		for(int i = 0; i < params.length; i++)
			s +=  params[i] + " ";
		return s;
	}
	
}
