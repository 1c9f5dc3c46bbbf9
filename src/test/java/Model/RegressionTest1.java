/*
 * JUnit 3 tests for Regression. Three of them only check that polynomial products, powers and
 * recursive expansion finish, and they print the results. testExplodeTrainedNetwork compares an
 * expanded trained network against the network's own evaluate. setUp gives each test a new
 * Regression, so cached variables never carry over between tests.
 */
package Model;

import NeuralNetwork.FLNivakhnenko;
import NeuralNetwork.GUI.WaitDialogReg;
import NeuralNetwork.HLNivakhnenko;
import NeuralNetwork.Layer;
import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetworkTest;
import NeuralNetwork.Neuron;

import Jama.Matrix;

import junit.framework.TestCase;

import org.jscience.mathematics.function.Polynomial;
import org.jscience.mathematics.function.Variable;
import org.jscience.mathematics.number.Float64;

public class RegressionTest1 extends TestCase{
	
	Regression reg;
	WaitDialogReg wdr;
	
	public void testQuad (){
		Variable<Float64> x1 = new Variable.Local<Float64>("x1");
		Variable<Float64> x2 = new Variable.Local<Float64>("x2");
		Variable<Float64> x3 = new Variable.Local<Float64>("x3");
		Polynomial p1 = Polynomial.valueOf(Float64.ONE,x1);
		Polynomial p2 = Polynomial.valueOf(Float64.ONE,x2);
		Polynomial p3 = Polynomial.valueOf(Float64.ONE,x3);
		Polynomial psum = p1.plus(p2.plus(p3));
		// (x1+x2+x3)^8 squared gives degree 16. There is no assertion, so the test fails only on
		// an exception or error.
		Polynomial ppow = psum.pow(8);
		reg.quad(ppow);
	}
	
	
	
	public void testProd (){
		Variable<Float64> x1 = new Variable.Local<Float64>("x1");
		Variable<Float64> x2 = new Variable.Local<Float64>("x2");
		Variable<Float64> x3 = new Variable.Local<Float64>("x3");
		Polynomial p1 = Polynomial.valueOf(Float64.ONE,x1);
		Polynomial p2 = Polynomial.valueOf(Float64.ONE,x2);
		Polynomial p3 = Polynomial.valueOf(Float64.ONE,x3);
		Polynomial plus1 = p1.plus(p2);
		Polynomial plus2 = p2.plus(p3);
		Polynomial plus3 = p1.plus(p3);
		// (x1+x2)(x2+x3)(x1+x3) is scaled by 0.456, again with no assertion.
		Polynomial prod = reg.prod(plus1, plus2);
		Polynomial prod2 = reg.prod(prod, plus3);
		double coeff = 0.456;
		reg.doprod(coeff, prod2);
	}
	
	public void testWNeur() throws Exception{
		Neuron n0 = new FLNivakhnenko(0);
		Neuron n1 = new FLNivakhnenko(1);
		Neuron n2 = new FLNivakhnenko(2);
		Neuron n3 = new FLNivakhnenko(3);
		
		Neuron n4 = new HLNivakhnenko(0,1,n0,n1);
		Neuron n5 = new HLNivakhnenko(1,1,n1,n2);
		Neuron n6 = new HLNivakhnenko(2,1,n2,n3);
		
		Neuron n7 = new HLNivakhnenko(0,2,n4,n5);
		Neuron n8 = new HLNivakhnenko(1,2,n5,n6);
		// n9 has the same fathers as n7, and explode keeps no cache of expanded neurons, so shared
		// fathers are expanded again on every path that reaches them.
		Neuron n9 = new HLNivakhnenko(2,2,n4,n5);
		
		Neuron n10 = new HLNivakhnenko(0,3,n7,n8);
		Neuron n11 = new HLNivakhnenko(1,3,n8,n9);
		
		Neuron n12 = new HLNivakhnenko(0,4,n10,n11);
		// Every non-input neuron gets the same six values, which explode reads as the coefficients
		// p0 to p5.
		double[]params1 = { 0.1, 0.2, 0.3, 0.4, 0.5, 0.6};
		n4.setParams(params1);
		n5.setParams(params1);
		n6.setParams(params1);
		
		n7.setParams(params1);
		n8.setParams(params1);
		n9.setParams(params1);
		n10.setParams(params1);
		n11.setParams(params1);
		n12.setParams(params1);
		
		
		Polynomial try1 = reg.explode(n0);
		this.print(try1);
		Polynomial try2 = reg.explode(n4);
		this.print(try2);
		Polynomial try3 = reg.explode(n7);
		this.print(try3);
		Polynomial try4 = reg.explode(n10);
		this.print(try4);
		reg.explode(n11);
	}
	
	/**
	 * As the Regression tab does: the last neuron of a trained network, expanded into a polynomial
	 * of the input variables alone and evaluated at a row, gives the network's output.
	 */
	public void testExplodeTrainedNetwork() throws Exception {
		Matrix m = NeuralNetworkTest.data();
		NNivakhnenko nn = new NNivakhnenko();
		// Learns on a copy, so the rows read below come from m unchanged, whatever learn does with
		// its argument.
		nn.learn(m.copy(), 20, 0.7);
		Layer lr = nn.getLayer(nn.numLayers()-1);
		Polynomial p = reg.explode(lr.get(lr.size()-1));
		for (int i = 0; i < 3; i++) {
			double[] row = NeuralNetworkTest.row(m, i);
			for (int j = 0; j < row.length; j++)
				p.getVariable(" X"+j).set(Float64.valueOf(row[j]));
			double y = nn.evaluate(row);
			// The tolerance is relative: y = 2.5 allows an error of 2.5e-9, and y = 0 demands
			// exact equality.
			assertEquals(y, ((Float64) p.evaluate()).doubleValue(), 1e-9 * Math.abs(y));
		}
	}
	
	private void print (Polynomial p){
		System.out.println(p);
	}
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		reg = new Regression();
		
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}
		
}
