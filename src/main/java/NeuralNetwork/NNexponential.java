package NeuralNetwork;

import Jama.Matrix;

import java.util.ArrayList;
import java.util.List;

 /**
  * This is a concrete {@link NeuralNetwork_2} implementing a Group method of Data Handling
  * with exponential neurons i.e. neurons contain {@link ExponentialPolynomial} as activation
  * function.
  */
public class NNexponential extends NeuralNetwork_2{

	/**
	 * Must equal the number of parameters IDexponential fits per neuron, since it sizes the row
	 * that is transposed into the parameter column.
	 */
	public static final int parametersNumber = 4;
	public static final String activationFunctionType = "ExponentialPolynomial";
	
	public int getParametersNumber(){return parametersNumber;}
	public String getActivationFunctionName(){return activationFunctionType;}
	
     /**
	 * Implementation of abstract method learn() for GMDH exponential neurons.
	 * The creation of the neural network is here.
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
		// The last column is the target and every other column is an input, so a one-column matrix
		// leaves no inputs.
		Matrix inputs=data.getMatrix(0,ndata-1,0,cols-2);
		Matrix outputs=data.getMatrix(0,ndata-1,cols-1,cols-1);
    	int ninput=cols-1;
    	
    	
    	// partTrain is a fraction and the product is truncated: 10 rows at 0.7 give 7 training
    	// rows and 3 test rows.
    	int ntrain = (int) (ndata * partTrain);
		int ntest = ndata - ntrain;

    	Matrix inputTrain=inputs.getMatrix(0,ntrain-1,0,ninput-1);
    	Matrix inputTest=inputs.getMatrix(ntrain,ndata-1,0,ninput-1);
    	
    	Matrix outputTrain=outputs.getMatrix(0,ntrain-1,0,0);
    	Matrix outputTest=outputs.getMatrix(ntrain,ndata-1,0,0);
    	
		//Instance of deriving IDentification class from superclass 
		//(idexponential or idivakhenko)
		IDexponential id=new IDexponential();
	
		//Init of the Least Square method data
		double errMinNew=Double.MAX_VALUE;
		// MAX_VALUE is below +infinity, so the loop builds layer 0 and then layer 1 before any
		// real error is compared.
		double errMinOld=Double.POSITIVE_INFINITY;
		
		//Error vector(1 for each layer)
		List errSq = new ArrayList();
		
		int n = 0;	//layer's index
		    	       
		//LEARNING ALGORITHM ==============================================================
		while (errMinNew < errMinOld){
			//Create new layer n
			Layer l = new Layer(n);
			net.add(l);
			//FIRST LAYER_______________________________
			if (n==0){
				for (int i=0;i<ninput;i++){
					l.add(new FLNexponential(i));
				}					
			} 
			//OTHER LAYERS___________________________
			else {
				//update learning 	
				errMinOld=errMinNew;
				// Keeps the best neuron of the previous layer. If this new layer fails to improve,
				// it is removed and pruning starts from oldBestOut.
				oldBestOut=newBestOut;

				int size=((Layer)net.get(n-1)).size();		//previous layer size
				// There is one candidate per unordered pair: 4 neurons give 6 candidates, so k
				// runs 0..5 and doubles as the column index.
				int sizeMax=size*(size-1)/2;				//New layer max size		
		
				//Alloc. error matrix
				Matrix outNeurTrainData=new Matrix(ntrain,sizeMax);
				Matrix outNeurTestData=new Matrix(ntest,sizeMax);
				double[] sqEr=new double[sizeMax];
				 
				int k=0;
				//For each couple of neurons in previous layer... 
				for (int i=0;i<size;i++){
					for (int j=i+1;j<size;j++){
						//Get neuron
						Layer lprec=(Layer)net.get(n-1);
						HLNexponential neur=new HLNexponential(k,n,lprec.get(i),lprec.get(j));
						//Create in & out data for neuron
						Matrix inNeurTrainData = inputTrain.getMatrix(0,ntrain-1,v(i,j));
						Matrix inNeurTestData = inputTest.getMatrix(0,ntest-1,v(i,j));
												
						
						//Calculate neuron				
						Matrix coeffTrain = id.coeffMatrix(inNeurTrainData);
						Matrix coeffTest = id.coeffMatrix(inNeurTestData);
						
						// Parameters are fitted on training rows only. The test rows score the
						// neuron below, and that score drives selection.
						neur.setParams(id.leastSquare(coeffTrain,outputTrain)); //set properly parameters to neuron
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
					// Keeps the maxNeuronLayer lowest test errors, sets goods and newBestOut, and
					// returns the smallest error.
					errMinNew=mins(sqEr,maxNeuronLayer);	//Find more good
	
					l.hold(goods); //eliminate useless neurons
	
					// Renumber the neurons
					newBestOut = l.reNumber(newBestOut);
	
					//Input data for the (n+1)nth layer are reduced
					inputTrain = outNeurTrainData.getMatrix(0,ntrain-1,goods);
					inputTest = outNeurTestData.getMatrix(0,ntest-1,goods);
				} else {
					// All neurons stay, so every column feeds the next layer.
					errMinNew=mins(sqEr,1);		//Otherwise find best anyway
					inputTrain = outNeurTrainData;	//Input data for the (n+1)nth layer all
					inputTest = outNeurTestData;
				}
			}
			//Cumulate errors
			errSq.add(new Double(errMinNew));
		// The loop ends at the first layer whose best test error is not strictly lower than the
		// previous layer's.
		n++; //Next layer
		}
			
    	//Normalize errors
    	err = new double[errSq.size()];
    	// Divides by the test row count, so each error is per test sample.
    	for(int i=0; i<errSq.size(); i++) err[i]=((Double)errSq.get(i)).doubleValue()/(double)(ntest);
                   	
    	//Get rid of the last layer without error improvement
    	net.remove(n-1);	
    
    	//Eliminate unuseful neurons
    	prune();
    	
    	//Renumber all neurons
    	for (int i=0;i<net.size();i++){
    		// Pruning shifts positions, so numbers are reset to positions and can again be used as
    		// indices.
    		Layer l=((Layer)net.get(i));
    		for (int j=0;j<l.size();j++){
    			l.get(j).setNumber(j);
    		}
    	}
    
	}//end learn
}
