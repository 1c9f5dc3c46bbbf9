/*
 * Holds one layer's neurons in list order and runs per-layer steps over them. Layer 0 takes values
 * from the input vector, while later layers activate from their parents, so layers must be
 * activated in order. Error reset and parameter updates skip layer 0.
 */
package NeuralNetwork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Layer implements Serializable {
	private int layer;
	private List list;
	
	public Layer(int layer){
		this.layer = layer;
		this.list = new ArrayList();
	}

	public Layer(int layer, int prevLayer){
		// Capacity is the number of parent pairs, so 5 gives 10.
		int maxNeurs = prevLayer * (prevLayer - 1) / 2;
		this.layer = layer;
		this.list = new ArrayList(maxNeurs);
	}

	public boolean add(Neuron n){
		return list.add(n);
	}
	
	/**
	 * Sets each neuron's number to its list position and returns the new position of the neuron
	 * that was numbered oldBest, or -1 if there is none. Example: numbers {3, 7, 9} with oldBest 7
	 * become {0, 1, 2}, and 1 is returned.
	 */
	public int reNumber(int oldBest){
		int size = list.size();
		int newBest = -1;
		Neuron n = null;
		for (int i = 0; i < size; i++){
		  n = (Neuron)list.get(i);
		  if (n.getNumber() == oldBest) newBest = i;
		  n.setNumber(i);
		}
		return newBest;
	}
	
	public String toString(){
		String s = "Layer " + layer + "\n";
		Iterator i = list.iterator();
		while (i.hasNext()){
			s += ((Neuron)i.next()).toString() + "\n";
		}
		return s;
	}
	
	public int size(){
		return list.size();
	}
	
	public Neuron get(int number){
		return (Neuron)list.get(number);
	}

	/**
	 * Keeps the neurons at the given positions, in the given order.
	 */
	public void hold(int[] goodNeurs){
		Object[] neurs = list.toArray();
		List holdn = new ArrayList(goodNeurs.length);
		for (int i = 0; i < goodNeurs.length; i++)
			holdn.add((Neuron)neurs[goodNeurs[i]]);
		list = holdn;
	}
	
	
	public void activate(double input[]){
		Iterator i = list.iterator();
		while (i.hasNext()){
			FirstLayerNeuron n = (FirstLayerNeuron)i.next();
			n.activate(input[n.getNumber()], 0);
		}
	}
	
	
	public void activate(){
		Iterator i = list.iterator();
		while (i.hasNext()){
			Neuron n = (Neuron)i.next();
			n.activate(n.getFather1().getActivation(), n.getFather2().getActivation());
		}
	}

	
	public void resetErrors(){
		if (layer != 0){
			Iterator i = list.iterator();
			while (i.hasNext()){
				HiddenLayerNeuron n = (HiddenLayerNeuron)i.next();
				n.setError(0);
			}
		}
	}

		
	public void updateParams(double learningRate){
		if (layer != 0){
			Iterator i = list.iterator();
			while (i.hasNext()){
				HiddenLayerNeuron n = (HiddenLayerNeuron)i.next();
				n.updateParams(learningRate);
			}
		}
	}
}
