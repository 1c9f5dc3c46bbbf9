package NeuralNetwork;

import DataHandler.Options;

import Jama.Matrix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class represent the general architecture of a Group method Of Data Handling (GMDH)
 * neural network i.e. <br>  
 * - A set of layers (a List of {@link Layer} objects).<br>
 * - The activation function of all the neurons contained in the net (through 
 * {@link Neuron} interface method). <br>
 * - The field where to store errors of testing data.<br>
 * THIS CLASS IS ABSTRACT. To work properly, create a subclass of this class implementing
 * any abstract method correctly for the kind of activation function chosen.
 */

public abstract class NeuralNetwork_2 implements Serializable{
    	/**
    	 * The index in this list equals the layer number given to Layer and read back via
    	 * net.get(n-1).
    	 */
    	protected List net = new ArrayList(50);		//List of layers
    	protected int newBestOut;			//New best output neuron index
    	protected int oldBestOut;			//Old best output neuron index
    	/**
    	 * Written by mins: the neuron indices, in ascending order, whose test error is among the
    	 * num lowest.
    	 */
    	protected int[] goods;
    	protected double[] err;				//double vector containing approx. errors calculated over 
											//test data. Errors for each layer added
    	protected static int parametersNumber; //number of parameters of any neuron in the net
    
    	// pointer to structure Options that shall be used during learning and testing
		private Options op;
	
    	/**
  		* Method to learn the neural network through a set of data (in observation basis).
     	* <p> The input data Matrix is supposed to have the form:<br> 
     	* <code>
     	*  d11 d12 d13 d10<br>
     	*  d21 d22 d23 d20<br>
     	*  .<br>
     	*  .<br>
     	*  dn1 dn2 dn3 dn0<br>
     	*  </code>
     	*  where the row index run on the data, the column index 0..n-1 run on inputs of 
     	*  the problem and the column n on the expected output.
     	* @param d the <code>Matrix</code> containing all the data for the learning
     	* @param maxNeuronLayer maximum number of neurons in a layer 
     	* @param partTrain percentage of data to be used in training
     	* @throws Exception any kind of exception raised from methods inside this method
     	*/
	
    	public abstract void learn(Matrix d, int maxNeuronLayer, double partTrain) throws Exception;

    	/**
     	* Get the number of parameters possessed by each individual neuron of this type
     	* @return number of parameters
     	*/
	
    	public abstract int getParametersNumber();
	

    	/**
     	* Get the type of activation function associated with all neurons of this neural 
     	* network	
     	* @return a string representing the type of the activation function
     	*/

    	public abstract String getActivationFunctionName();

    
    	/**
     	* Return the array containing the indexes of two neurons.
     	*/

    	protected int[] v(int v1, int v2){
			// Serves as the column selector for Matrix.getMatrix, picking the outputs of neurons
			// v1 and v2.
			int[] n={v1,v2};
		    return n;
    	}
    
    	/**
     	* Get the field of errors.
     	* @return the field of errors
     	*/

    	public double[] getErrors() {
			return err;
    	}
	
    	/**
     	* Find the minimum error value among neural net outputs of a layer and return the 
     	* array of neuron numbers responsible for such errors.
     	* @param err error vector relative at the neurons of a layer
     	* @param num number of errors desired
     	* @return error value
     	*/
    
		protected double mins(double[] err, int num) {
	    	int[] indexes = new int[num];
	    	// Sorts a copy so that err keeps its per-neuron order.
	    	double[] err2 = new double[err.length];
	    	for (int i=0; i<err.length;i++) err2[i]=err[i];
	
			Arrays.sort(err2);	//sort error vector crescently
			// The num-th smallest error is the cutoff, so num must not exceed err.length. Example:
			// err {0.5,0.2,0.9,0.2} with num 2 sorts to {0.2,0.2,0.5,0.9}, giving cutoff 0.2 and
			// goods {1,3}. On ties at the cutoff the first num such neurons are kept.
			double max=err2[num-1];
		
	    	int k=0;
	    	for(int i=0; i<err.length;i++){ 	//stores different neuron numbers
				if (err[i]<=max && k<num) indexes[k++]=i;
				// On ties the last index holding the minimum wins; in the example newBestOut is 3.
				if (err[i]==err2[0])newBestOut = i;
	    	}
	
	    	goods = indexes;
	    	return err2[0];
		}
    
    	/**
     	* Remove from an array of integer all equal elements. More precisely, this method 
     	* returns an array of integer were each integer is different from each other.
     	* @param source
     	* @return the cleared array
     	*/

    	private int[] removeEquals(int[] source){
		
	    	// Sorts the caller's array in place, and the -1 fillers move to the front.
	    	Arrays.sort(source);
	    	int[] dest = new int[source.length];
	    	int[] ret = new int[0];
	    
	    	int last=source[0];
	    	int count=0;
	    	dest[count++] = source[0];
	    	for (int i=1; i<source.length; i++){
				if (source[i]!=last){
		    		last = source[i];
		    		dest[count++] = source[i];
				}
	    	}

	    	// Drops the -1 filler: {3,-1,3,1} becomes {-1,1,3} and then {1,3}. source must be
	    	// non-empty.
	    	if (dest[0] == -1){
				ret = new int[count-1];
				for (int i=0; i<ret.length; i++) ret[i] = dest[i+1];
				return ret;
			}
		
	    	else{
				ret = new int[count];
				for (int i=0; i<ret.length; i++) ret[i] = dest[i];
				return ret;
			}
		}

    	/**
     	* Release the neurons no more useful in neural network once it is learnt 
     	*/

    	protected void prune(){
		
	    	int nLayers = net.size();
	    	int[] pruneNew = new int[1];
	    	// In the final layer, only the best neuron of the last retained layer is kept.
	    	int[] pruneOld = {oldBestOut};
                 		
	    	// Stops before layer 0, so input neurons are never removed.
	    	for (int i=nLayers-1; i>0; i--){
				Layer l = (Layer)net.get(i);
				int k=0;
				// Each kept neuron names two fathers, and unused slots stay -1.
				pruneNew = new int[pruneOld.length*2];
				
				Arrays.fill(pruneNew,-1);
				
				if (i>0){
		    		for (int j=0; j<pruneOld.length; j++){
						// Fathers' numbers are used as positions in layer i-1. This needs numbers
						// to match positions, which reNumber keeps true during learning.
						pruneNew[k++] = l.get(pruneOld[j]).getFather1().getNumber();
						pruneNew[k++] = l.get(pruneOld[j]).getFather2().getNumber();
		    		}
				}
			// Must run after reading the fathers, because l.get(pruneOld[j]) uses positions from
			// before the layer is reduced.
			l.hold(pruneOld);
			pruneOld = removeEquals(pruneNew);
		}
    }
        
    /**
     * Determine the number of layers in this neural network
     * @return number of layers
     */
    
    public int numLayers(){return net.size();}
    
    /**
     * Get a layer corresponding to a given index in the neural network 
     * @param i index of the layer to return
     * @return the layer at the given index
     */
    
    public Layer getLayer(int i){return (Layer)net.get(i);}
    
		/**
     	* Get the array of layer sizes
     	* @return the array of layer sizes
     	*/

    	public int[] getSizeLayers() {
			int[] ret = new int[numLayers()];
			for (int i=0; i<ret.length; i++) ret[i] = getLayer(i).size();
			return ret;
    	}


		/**
     	* Evaluate neural net with the input vector given.
     	* @param in input vector
     	* @return the only output obtained by neural net.
     	* @throws IllegalArgumentException if the size of the input vector does not match
		*         the size of the first layer of the network
     	*/

    	public double evaluate(double[] in) throws IllegalArgumentException {
			
	    	// The first layer has one neuron per input column.
	    	if (in.length != getLayer(0).size())
	        	throw new IllegalArgumentException(); 
		
	    	for (int j=0; j<numLayers(); j++){      //for each layer, activate it
	        	if (j == 0) getLayer(j).activate(in);
	        	else getLayer(j).activate();
	    	}
	    	// After pruning, the last layer holds only the best neuron, which gives the output.
	    	return getLayer(numLayers()-1).get(0).getActivation();
		}
	
    	/**
     	* Add a layer at the end of this neural network.
     	* @param l the layer to add
     	*/
    
    	public void addLayer(Layer l){
			net.add(l);
    	}

	
		/**
	    * Set the options for learning (regularization, refinement, pruning, etc.)
	    * @param op the options to be set as learning options
	    */
	
	    public void setOpts(Options op) {this.op=op;}


		/**
	     * Access the options set for learning and testing 
	     * @return the options used while performing learning and testing
	     */
	    
	    public Options getOpt() {return op;}


	    /**
		 * Reset errors vector on each neuron in this neural network
		 */	
		
		public void resetErrors(){
			Iterator it = net.iterator();
			while(it.hasNext()) ((Layer)it.next()).resetErrors();
		}	
	
		/**
	     * Propagate error back to the previous layers. 
	     * @param err error at the output of this network 
	     */

	    public void propagateError(double err){
			
			Layer l = (Layer)net.get(net.size()-1);	//output layer
			HiddenLayerNeuron n = (HiddenLayerNeuron)(l.get(0)); //output neuron
			n.setError(err);
			n.propagateError();				//auto propagate error to the father neurons
			// Walks from the second-to-last layer down to layer 1. Layer 0 neurons never
			// propagate, and the output neuron was handled above.
			for (int i=net.size()-1; i>1; i--){
				l = (Layer)net.get(i-1);
				for(int j=0; j<l.size(); j++){	// goes back in the same weight of the network
				n = (HiddenLayerNeuron)l.get(j);
				n.propagateError();
				}
			}
	    }

	    
		/**
	     * Update parameters of the neurons in the network, based on errors previously 
	     * computed. NOTE: before calling this method you must ensure to have computed 
	     * such errors for each neuron in the neural network.
	     * @param alpha learning parameter (buffer of adaptation)
	     * @see {@link #propagateError(double)}  
	     */
	    
	    public void updateParams(double alpha){
			Iterator it = net.iterator();
		    while(it.hasNext()){
				Layer l = (Layer)it.next();
				l.updateParams(alpha);
	    	}
		}


		 /**
		  * Return a string representing the structure of this neural network 
		  * @return the string representing the structure of this neural network
		  */

		 public String toString(){
		 	String s = "";
		 	Iterator it = net.iterator();
		 	while(it.hasNext()) s = s+((Layer)it.next()).toString();
		 	return s;
		 }

}//end class
