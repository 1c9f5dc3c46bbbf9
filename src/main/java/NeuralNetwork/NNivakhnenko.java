package NeuralNetwork;

import Jama.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a concrete {@link NeuralNetwork_2} implementing a Group method of data Handling
 * with Ivakhnenko neurons i.e. neurons contain {@link IvakhnenkoPolynomial} as activation
 * function.
 */
public class NNivakhnenko extends NeuralNetwork_2{

	/**
	 * Six parameters per neuron. This must match what IDivakhenko fits and the column count of
	 * coeffMatrix.
	 */
	public static final int parametersNumber = 6;
	public static final String activationFunctionType = "IvakhnenkoPolynomial";
	
	public int getParametersNumber(){return parametersNumber;}
	public String getActivationFunctionName(){return activationFunctionType;}
	
	/**
	 * Implementation of abstract method learn() for GMDH ivakhnenko neurons.
	 * The key part of the neural network creation is here. Follow the conments for details.
	 * <p> 
	 * The input data Matrix is supposed to have the form:<br> 
	 * <code>
	 *  d11 d12 d13 d10<br>
	 *  d21 d22 d23 d20<br>
	 *  .<br>
	 *  .<br>
	 *  dn1 dn2 dn3 dn0<br>
	 *  </code>
	 *  where the row index run on the data, the column index 0..n-1 run on inputs of the problem
     *  and the column n on the expected output.
	 */
	
	public void learn(Matrix data, int maxNeuronLayer,double partTrain) throws Exception{
		
		int ndata=data.getRowDimension();
		int cols=data.getColumnDimension();
		Matrix inputs=data.getMatrix(0,ndata-1,0,cols-2);
		Matrix outputs=data.getMatrix(0,ndata-1,cols-1,cols-1);
    	int ninput=cols-1;
    	
    	
    	// The fraction is truncated: 100 rows at 0.75 give 75 training rows and 25 test rows.
    	int ntrain = (int) (ndata * partTrain);
		int ntest = ndata - ntrain;

    	Matrix inputTrain=inputs.getMatrix(0,ntrain-1,0,ninput-1);
    	Matrix inputTest=inputs.getMatrix(ntrain,ndata-1,0,ninput-1);
    	
    	Matrix outputTrain=outputs.getMatrix(0,ntrain-1,0,0);
    	Matrix outputTest=outputs.getMatrix(ntrain,ndata-1,0,0);
    	
    	
		
		//Instance of deriving IDentification class from superclass 
		//(idexponential or idivakhenko)
		Identification id=new IDivakhenko();
	
		//Init of the Least Square method data
		double errMinNew=Double.MAX_VALUE;
		// Starting MAX_VALUE below +infinity guarantees the first two layers are built.
		double errMinOld=Double.POSITIVE_INFINITY;
		
		//Error vector(1 for each layer)
		List errSq = new ArrayList();
		
		int n = 0;	//layer's index
		    	       
		//LEARNING ALGORITHM ==============================================================
		while (errMinNew < errMinOld){
			//Create new layer n
			Layer l = new Layer(n);
			net.add(l);
			//FIRST LAYER______________________________________
			if (n==0){
				for (int i=0;i<ninput;i++){
					l.add(new FLNivakhnenko(i));
				}					
			} 
			//OTHER LAYERS____________________________________
			else {
				//update learning 	
				errMinOld=errMinNew;
				// Saved before mins overwrites newBestOut. Pruning starts from it once this layer
				// is dropped.
				oldBestOut=newBestOut;
			
				int size=((Layer)net.get(n-1)).size();	//previous layer size
				// size=5 gives 10 pairs, the most neurons this layer can hold before filtering.
				int sizeMax=size*(size-1)/2;			//New layer max size		
		
				//Alloc. error matrix
				Matrix outNeurTrainData=new Matrix(ntrain,sizeMax);
				Matrix outNeurTestData=new Matrix(ntest,sizeMax);
				double[] sqEr=new double[sizeMax];
				 
				int k=0;
				//For each couple of neurons in previous layer... 
				for (int i=0;i<size;i++){
					// j>i visits each pair once, and the pair order fixes the neuron number k.
					for (int j=i+1;j<size;j++){
						//Get neuron
						Layer lprec=(Layer)net.get(n-1);
						HLNivakhnenko neur=new HLNivakhnenko(k,n,lprec.get(i),lprec.get(j));
						//Create in & out data for neuron
						Matrix inNeurTrainData = inputTrain.getMatrix(0,ntrain-1,v(i,j));
						Matrix inNeurTestData = inputTest.getMatrix(0,ntest-1,v(i,j));
							
						//Calculate neuron
						Matrix coeffTrain = id.coeffMatrix(inNeurTrainData);
						Matrix coeffTest = id.coeffMatrix(inNeurTestData);
					
						// Least squares uses the training rows only. sqEr below uses only the test
						// rows.
						neur.setParams(id.leastSquare(coeffTrain,outputTrain));
			        	
		   				//Add to layer
						l.add(neur);
			        	
						//Train layer
						double[][] par=new double[1][parametersNumber];
						par[0]=neur.getParams();
						Matrix params=new Matrix(par).transpose();
		        	
		            	    	
						// Collect data
						outNeurTrainData.setMatrix(0,ntrain-1,k,k,coeffTrain.times(params));
						outNeurTestData.setMatrix(0,ntest-1,k,k,coeffTest.times(params));
		        	
						//Calculate error 
						sqEr[k] = id.squareError(coeffTest, outputTest, par[0]);
		        	
						k++;	//Neuron num.
					}
				}		
			
       
				//Choose min error only if layer size > max size accepted
				if (l.size() > maxNeuronLayer) {
					// goods lists the survivors in ascending index order, which matches the column
					// order taken below.
					errMinNew=mins(sqEr,maxNeuronLayer);	//Find more good

					l.hold(goods); //eliminate useless neurons

					// Renumber the neurons
					newBestOut = l.reNumber(newBestOut);
					
					//Input data for the (n+1)nth layer are reduced
		            inputTrain = outNeurTrainData.getMatrix(0,ntrain-1,goods);
					inputTest = outNeurTestData.getMatrix(0,ntest-1,goods);
					
				} else {
					errMinNew=mins(sqEr,1);					//Otherwise find best anyway
					inputTrain = outNeurTrainData;			//Input data for the (n+1)nth layer all
					inputTest = outNeurTestData;
				}
			}
			
			//Cumulate errors
			errSq.add(new Double(errMinNew));
		
			// n is incremented on the last pass too, so n-1 is the layer that did not improve.
			n++; //Next layer
		}
 	       	
    	//Normalize errors
    	err = new double[errSq.size()];
    	for(int i=0; i<errSq.size(); i++) err[i]=((Double)errSq.get(i)).doubleValue()/(double)(ntest);
       
    	// err keeps an entry for this removed layer, and its first entry comes from layer 0's
    	// MAX_VALUE.
    	net.remove(n-1);	//Get rid of the last unuseful layer
    
    	//Eliminate unuseful neurons
    	prune();
    	
    	//Renumber all neurons
    	for (int i=0;i<net.size();i++){
    		Layer l=((Layer)net.get(i));
    		for (int j=0;j<l.size();j++){
    			l.get(j).setNumber(j);
    		}
    	}
    
	}
}
