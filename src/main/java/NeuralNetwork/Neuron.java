package NeuralNetwork;

/**
 * Interface defining a neuron in a neural network
 */

public interface Neuron {
    /**
     * Get the number n associated to a neuron
     * @return the associated number
     */
    
    public int getNumber();
    
    /**
     * Get the layer associated to a neuron
     * @return the layer of the neural network containing this neuron
     */
    
    public int getLayer();
    
    /**
     * This method apply for all neurons but input ones. Otherwise it should return null
     * @return return neuron fathers I.
     */
        
    public Neuron getFather1();
    
    /**
     * This method apply for all neurons but input ones. Otherwise it should return null
     * @return return neuron fathers II.
     */
      
    public Neuron getFather2();
    
    /**
     * Get the params array
     */
    
    public double[] getParams();
    
    /**
     * Return the activation value for the neuron
     * @return the activation value, 0 if it does not exists
     */
    
    public double getActivation();
    
    /**
     * Calculate the activation function (and other internal neuron quantities) for a specified 
     * pair of input values. The value is also returned as output of this method
     * @param u first input
     * @param v second input
     * @return the activation value
     */
    
    public double activate(double u, double v);
    
    /**
     * Set parameters for the activation function associated to this neuron 
     * @param par parameters of the function
     */
    
    public void setParams(double[] par);
    
    /**
     * Set the number n associated to a neuron
     * @param number to be associated to this neuron number
     */
    
    public void setNumber(int number);
}
