package Model;

import NeuralNetwork.Layer;
import NeuralNetwork.NeuralNetwork_2;
import NeuralNetwork.Neuron;

import java.util.HashMap;
import java.util.Map;

import org.jscience.mathematics.function.Constant;
import org.jscience.mathematics.function.Polynomial;
import org.jscience.mathematics.function.Variable;
import org.jscience.mathematics.number.Float64;

/**
 * Turns a neuron of an Ivakhnenko network into an explicit polynomial of the input variables.
 */
public class Regression {

	/**
	 * One variable object per symbol: JScience multiplies terms only when variables of the same
	 * symbol are the same object.
	 */
	private Map<String, Variable<Float64>> variables = new HashMap<String, Variable<Float64>>();

	private Variable<Float64> variable(String symbol){
		if(!variables.containsKey(symbol))
			variables.put(symbol, new Variable.Local<Float64>(symbol));
		return variables.get(symbol);
	}

	public Neuron getLast (NeuralNetwork_2 nn){
		Layer lastLr = nn.getLayer(nn.numLayers()-1);
		Neuron lastNr = lastLr.get(lastLr.size()-1);
		return lastNr;
	}
	
	/**
	 * Recursively expands the given neuron into a polynomial of the input variables.
	 * @param n the neuron to expand
	 */
	public Polynomial explode(Neuron n) throws OutOfMemoryError{
		Polynomial r1, r2, first,second,third,fourth,fifth,sixth,res;
		// Any neuron outside layer 0 needs at least six parameters; only indices 0 to 5 are read.
		double[] params = n.getParams();
		
		// Layer 0 ends the recursion: the neuron becomes the variable " X" followed by its number.
		if(n.getLayer()==0){
			Variable<Float64> xn = variable(" X"+n.getNumber());
			return Polynomial.valueOf(Float64.ONE,xn);
		}

		// Each parent is expanded separately, so an ancestor shared by several paths is expanded
		// once per path.
		r1 = this.explode(n.getFather1());
		r2 = this.explode(n.getFather2());
		// Each coefficient is a Constant, so the result holds the input variables alone.
		Polynomial afirst = Constant.valueOf(Float64.valueOf(params[0]));
		Polynomial asecond = Constant.valueOf(Float64.valueOf(params[1]));
		Polynomial athird = Constant.valueOf(Float64.valueOf(params[2]));
		Polynomial afourth = Constant.valueOf(Float64.valueOf(params[3]));
		Polynomial afifth = Constant.valueOf(Float64.valueOf(params[4]));
		Polynomial asixth = Constant.valueOf(Float64.valueOf(params[5]));
			/*
			 * p0*r1*r2 + p1*r1^2 + p2*r2^2 + p3*r1 + p4*r2 + p5
			 */
			first = afirst.times(r1.times(r2));
			second = asecond.times(r1.pow(2));
			third = athird.times(r2.pow(2));
			fourth = afourth.times(r1);
			fifth = afifth.times(r2);
			sixth = asixth;
			res = first.plus(second).plus(third).plus(fourth).plus(fifth).plus(sixth);
			
			System.out.println("res = "+res);
			
			return res; 
	}
	
	/**
	 * Scales a polynomial by a Constant coefficient, as explode does.
	 */
	public Polynomial doprod (double coeff, Polynomial poli){
		Constant coef = Constant.valueOf(Float64.valueOf(coeff));
		Polynomial result = poli.times(coef);
		return result;
	}
	public Polynomial prod (Polynomial i, Polynomial j){
		Polynomial result = i.times(j);
		return result;
	}
	public Polynomial quad (Polynomial poli){
		Polynomial result = poli.pow(2);
		return result;
	}
	
}
