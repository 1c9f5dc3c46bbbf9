/*
 * Grows a biquadratic network layer by layer on a data matrix whose last column is the output. The
 * first partTrain fraction of rows trains and the rest test. Each new layer gets one neuron per
 * pair of previous-layer neurons, fitted by least squares, and their train and test outputs become
 * the next layer's inputs. Growth stops once the best test error no longer falls; then the last
 * layer is dropped, prune runs, and neurons are renumbered by position.
 */
package NeuralNetwork;

import Jama.Matrix;

import java.util.ArrayList;
import java.util.List;

public class NNbiquadratic extends NeuralNetwork_2 {
	
	public final static String activationFunctionType = "BiquadraticPolynomial";
	public final static int parametersNumber = 4;

	public int getParametersNumber(){
		return parametersNumber;
	}
	public String getActivationFunctionName(){
		return activationFunctionType;
	}
	
	public void learn(Matrix data, int maxNeuronLayer, double partTrain) throws Exception {
				
		int ndata = data.getRowDimension();
		int cols = data.getColumnDimension();
		Matrix inputs = data.getMatrix(0, ndata - 1, 0, cols - 2);
		Matrix outputs = data.getMatrix(0, ndata - 1, cols - 1, cols - 1);
		int ninput = cols - 1; 
			   
		// The cast truncates: 30 rows with partTrain 0.7 give 21 training rows and 9 test rows.
		int ntrain = (int)(ndata * partTrain);
		int ntest = ndata - ntrain;
		Matrix inputTrain = inputs.getMatrix(0, ntrain - 1, 0, ninput - 1);
		Matrix inputTest = inputs.getMatrix(ntrain, ndata - 1, 0, ninput - 1);
		Matrix outputTrain = outputs.getMatrix(0, ntrain - 1, 0, 0);
		Matrix outputTest = outputs.getMatrix(ntrain, ndata - 1, 0, 0);
		
		
		IDbiquadratic id = new IDbiquadratic();
		
		double errMinNew = Double.MAX_VALUE;
		// Because MAX_VALUE is below POSITIVE_INFINITY, layer 0 is entered, and since layer 0
		// leaves errMinNew at MAX_VALUE, layer 1 is always built.
		double errMinOld = Double.POSITIVE_INFINITY;
		
 		List errSq = new ArrayList();
		
		int n = 0;
		while (errMinNew < errMinOld) {
			Layer l = new Layer(n);
			net.add(l);
			
			if (n == 0){
				for(int i = 0; i < ninput; i++)
					l.add(new FLNbiquadratic(i));
			}
			else {
				
				errMinOld = errMinNew;
				oldBestOut = newBestOut;
				
				int size = ((Layer)net.get(n - 1)).size();
				int sizeMax = size * (size - 1) / 2;
				Matrix outNeurTrainData;
				Matrix outNeurTestData; 
				
				outNeurTrainData = new Matrix(ntrain, sizeMax);
				outNeurTestData = new Matrix(ntest, sizeMax);
				
				double[] sqEr = new double[sizeMax];
				
				Layer lprec;
				int k = 0;
				for(int i = 0; i < size; i++)
					for(int j = i + 1; j < size; j++){
						lprec = (Layer)net.get(n - 1);
						HLNbiquadratic neur;
					    neur = new HLNbiquadratic(k, n, lprec.get(i), lprec.get(j));
						
						
						Matrix inNeurTrainData = inputTrain.getMatrix(0, ntrain - 1, v(i, j));
						Matrix inNeurTestData = inputTest.getMatrix(0, ntest - 1, v(i, j));
						
						
						Matrix coeffTrain = id.coeffMatrix(inNeurTrainData);
						Matrix coeffTest = id.coeffMatrix(inNeurTestData);
						
						
						neur.setParams(id.leastSquare(coeffTrain, outputTrain));
						
						l.add(neur);
						
						double[][] par = new double[1][parametersNumber];
						par[0] = neur.getParams();
						
						Matrix params = new Matrix(par).transpose();
						outNeurTrainData.setMatrix (0, ntrain - 1, k, k, coeffTrain.times(params));
						outNeurTestData.setMatrix (0, ntest - 1, k, k, coeffTest.times(params));
						
						// Each candidate is scored on the test rows only.
						sqEr[k] = id.squareError(coeffTest, outputTest, par[0]);
						
						k++;
					}
				
				// With too many candidates, only those listed in goods are kept, and the next
				// inputs are cut to the same columns, so column k still matches neuron k after
				// reNumber.
				if (l.size() > maxNeuronLayer){
					errMinNew = mins(sqEr, maxNeuronLayer);
					l.hold(goods);
					newBestOut = l.reNumber(newBestOut);
					inputTrain = outNeurTrainData.getMatrix(0, ntrain - 1, goods);
					inputTest = outNeurTestData.getMatrix(0, ntest - 1, goods);
				} else {
					errMinNew = mins(sqEr, 1);
					inputTrain = outNeurTrainData;
					inputTest = outNeurTestData;
				}
			}
			errSq.add(new Double(errMinNew));
			n += 1;	
		}
		// Each layer's best summed error divided by ntest gives a mean per test row, and the
		// layer-0 entry stays MAX_VALUE / ntest.
		err = new double[errSq.size()];
		for(int i = 0; i < errSq.size(); i++)
			err[i] = ((Double)errSq.get(i)).doubleValue() / ntest;
		
		// The last layer built was no better than the one before it.
		net.remove(n - 1);
		
		prune();
		
		for(int i = 0; i < net.size(); i++){
			Layer l = (Layer)net.get(i);
			for(int j = 0; j < l.size(); j++){
				l.get(j).setNumber(j);
			}
		}
	}
}
