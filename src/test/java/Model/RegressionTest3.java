/*
 * Runs the same JUnit 3 checks on Regression as the biquadratic test, this time with exponential
 * neurons. setUp creates a fresh Regression for each test. The quad and prod tests make no
 * assertions and fail only if a call throws. testWNeur builds a five-layer exponential network and
 * params, but expands only input neuron n0, then asserts that the expansion reproduces the input
 * value exactly.
 */
package Model;

import NeuralNetwork.FLNexponential;
import NeuralNetwork.HLNexponential;
import NeuralNetwork.Neuron;

import junit.framework.TestCase;

import org.jscience.mathematics.function.Polynomial;
import org.jscience.mathematics.function.Variable;
import org.jscience.mathematics.number.Float64;

public class RegressionTest3 extends TestCase {

	/**
	 * Created again in setUp before every test method.
	 */
	Regression reg;
	
	public void testQuad() {
		Variable<Float64> x1 = new Variable.Local<Float64>("x1");
		Variable<Float64> x2 = new Variable.Local<Float64>("x2");
		Variable<Float64> x3 = new Variable.Local<Float64>("x3");
		
		Polynomial p1 = Polynomial.valueOf(Float64.ONE, x1);
		Polynomial p2 = Polynomial.valueOf(Float64.ONE, x2);
		Polynomial p3 = Polynomial.valueOf(Float64.ONE, x3);
		
		Polynomial psum = p1.plus(p2.plus(p3));
		Polynomial ppow = psum.pow(8);  //poly sum to the power 8
		
		// Only checks that quad on (x1+x2+x3)^8 returns; its result is not used.
		reg.quad(ppow);

	}
	
	
	public void testProd() {
		
		Variable<Float64> x1 = new Variable.Local<Float64>("x1");
		Variable<Float64> x2 = new Variable.Local<Float64>("x2");
		Variable<Float64> x3 = new Variable.Local<Float64>("x3");
				
		Polynomial p1 = Polynomial.valueOf(Float64.ONE, x1);
		Polynomial p2 = Polynomial.valueOf(Float64.ONE, x2);
		Polynomial p3 = Polynomial.valueOf(Float64.ONE, x3);
		
		Polynomial plus1 = p1.plus(p2);
		Polynomial plus2 = p2.plus(p3);
		Polynomial plus3 = p1.plus(p3);
		
		// Forms (x1+x2)(x2+x3), then multiplies it by (x1+x3) through Regression.prod.
		Polynomial prod = reg.prod(plus1,plus2);
		Polynomial prod2 = reg.prod(prod,plus3);
		double coeff = 0.456;
		// Nothing is asserted about doprod's output; the test passes unless it throws.
		reg.doprod(coeff,prod2);
		
		
	}

	
	
	public void testWNeur() throws Exception{
		
	      //first layer neurons
		Neuron n0 = new FLNexponential(0);
        Neuron n1 = new FLNexponential(1);
        Neuron n2 = new FLNexponential(2);
        Neuron n3 = new FLNexponential(3);
        
        //second layer neurons
        Neuron n4 = new HLNexponential(0,1,n0,n1);
        Neuron n5 = new HLNexponential(1,1,n1,n2);
        Neuron n6 = new HLNexponential(2,1,n2,n3);
        
        //third layer neurons
        Neuron n7 = new HLNexponential(0,2,n4,n5);
        Neuron n8 = new HLNexponential(1,2,n5,n6);
        Neuron n9 = new HLNexponential(2,2,n4,n5);
        
        //out layer neurons
        Neuron n10 = new HLNexponential(0,3,n7,n8);
        Neuron n11 = new HLNexponential(1,3,n8,n9);
        
        //exit neuron
        Neuron n12 = new HLNexponential(0,4,n10,n11);


	      
	      
        //params for HLN
        double[] params1 = {0.1,0.2,0.3,0.4};
        
        n4.setParams(params1);
        n5.setParams(params1);
        n6.setParams(params1);
        n7.setParams(params1);
        n8.setParams(params1);
        n9.setParams(params1);
        n10.setParams(params1);
        n11.setParams(params1);
        n12.setParams(params1);
      
        // Regression expands Ivakhnenko neurons only, and the Regression tab is disabled for
        // other kinds, so here only an input neuron, the same for every kind, is expanded.
        Polynomial try1 = reg.explode(n0);
        print(try1);
        // The variable must be named " X0", with the leading space, or the lookup does not find
        // it.
        try1.getVariable(" X0").set(Float64.valueOf(3));
        // Exact comparison with delta 0: an expanded input neuron fed 3 must give 3.0.
        assertEquals(3.0, ((Float64) try1.evaluate()).doubleValue(), 0);

		
	}
	
	private void print(Polynomial p){
		System.out.println(p);
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		reg = new Regression();
	}

	/*
	 * @see TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

}
