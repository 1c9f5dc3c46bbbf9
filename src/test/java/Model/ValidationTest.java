package Model;

import Jama.Matrix;

import junit.framework.Assert;
import junit.framework.TestCase;

public class ValidationTest extends TestCase {

	private Validation d;
	private Matrix m1;
	private Matrix m2;
	protected void setUp() throws Exception {
		super.setUp();
		d = new Validation();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}
	
	public void testVariance() {
		double[] y = {6.0,4.0,1.0,10.0};
		double[] mean = {5.0,5.0,5.0,5.0};
		m1 = new Matrix(y,1);
		m2 = new Matrix(mean,1);
		// Transposed to 4x1 column vectors, the shape variance is given here.
		m1 = m1.transpose();
		m2 = m2.transpose();
		double variance = d.variance(m1,m2);
		print("m1: "+m1.getRowDimension()+"x"+m1.getColumnDimension());
		print("m2: "+m2.getRowDimension()+"x"+m2.getColumnDimension());
		print(""+variance);
		
		// The expected 43 is the sum of squared deviations from 5: 1 + 1 + 16 + 25, not divided by
		// the count.
		junit.framework.Assert.assertTrue(variance==43.0);
	}
	
	public void testMean(){
		double[] y = {6.0,4.0,1.0, 9.0};
		double mean = d.getMean(y);
		
		// (6 + 4 + 1 + 9) / 4 is exactly 5.0 in double, so == holds.
		Assert.assertTrue(mean == 5.0);
	}
	
	public void testCOD(){
		double[] y = {6.0,1.0,3.0,2.0};
		double[] ypred = {5.0,2.0,4.0,1.0};
		double mean = 3;
		double COD = d.calculateCOD(ypred,y, mean);
		print("COD: "+COD);
		print("ypred"+ypred[0]);
		print("ypred"+ypred[1]);
		print("ypred"+ypred[2]);
		print("ypred"+ypred[3]);
	}
	
	public void print(String s){
		System.out.println(s);
	}
}
