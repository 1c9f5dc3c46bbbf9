/*
 * Tests Validation's statistics, its test-data loading, its evaluation against a trained network,
 * and the PlotP drawing. The loading and evaluation tests write one matrix as both a tab-separated
 * file and an XML file, run the same assertions on each, and delete the file afterwards.
 */
package Model;

import DataHandler.InputHandler;
import DataHandler.Options;

import Jama.Matrix;

import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetworkTest;

import XML.DatiXML;

import java.io.File;
import java.io.PrintWriter;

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
		m1 = m1.transpose();
		m2 = m2.transpose();
		double variance = d.variance(m1,m2);
		print("m1: "+m1.getRowDimension()+"x"+m1.getColumnDimension());
		print("m2: "+m2.getRowDimension()+"x"+m2.getColumnDimension());
		print(""+variance);
		
		// Expects the sum of squared deviations, not their mean: 1 + 1 + 16 + 25 = 43.
		junit.framework.Assert.assertTrue(variance==43.0);
	}
	
	public void testMean(){
		double[] y = {6.0,4.0,1.0, 9.0};
		double mean = d.getMean(y);
		
		// (6 + 4 + 1 + 9) / 4 = 5.
		Assert.assertTrue(mean == 5.0);
	}
	
	/**
	 * Only prints the COD and the predictions, with nothing asserted.
	 */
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

	/**
	 * Writes m as tab-separated text, with a header line when header is true.
	 */
	static File tabFile(Matrix m, boolean header) throws Exception {
		File f = File.createTempFile("test", ".txt");
		PrintWriter pw = new PrintWriter(f);
		if (header)
			pw.println("a\tb\tc\td\ty");
		for (int i = 0; i < m.getRowDimension(); i++) {
			String line = "" + m.get(i, 0);
			for (int j = 1; j < m.getColumnDimension(); j++)
				line += "\t" + m.get(i, j);
			// Each line, the last included, ends in a bare LF.
			pw.print(line + "\n");
		}
		pw.close();
		return f;
	}

	static File xmlFile(Matrix m) throws Exception {
		File f = File.createTempFile("test", ".xml");
		new DatiXML().writeXMLData(f, "table", "Foglio1", new String[] {"a", "b", "c", "d", "y"}, m, new int[] {0, 1, 2, 3, 4});
		return f;
	}

	public void testAcquireTestDataTakesLogarithmsWhenLogOut() throws Exception {
		Matrix m = NeuralNetworkTest.data();
		// The same matrix is written in both formats, and each is read with logOut off and then
		// on.
		File[] files = { tabFile(m, false), xmlFile(m) };
		for (int k = 0; k < files.length; k++) {
			for (int log = 0; log < 2; log++) {
				Options op = new Options();
				// With logOut on, each expected value is the natural log of column 4, so that
				// column must be positive.
				op.setLogOut(log == 1);
				double[] y = d.acquireTestData(files[k].getPath(), false, op);
				assertEquals(m.getRowDimension(), y.length);
				for (int i = 0; i < y.length; i++)
					assertEquals(files[k].getName(), log == 1 ? Math.log(m.get(i, 4)) : m.get(i, 4), y[i], 1e-12);
			}
			files[k].delete();
		}
	}

	/**
	 * As the Validation tab does: a network trained on normalized inputs is evaluated on the raw
	 * test set, which multipleEval normalizes again; a tab-separated set may have a header line.
	 */
	public void testValidateNormalizedNetwork() throws Exception {
		Matrix m = NeuralNetworkTest.data();
		Options op = new Options();
		op.setNorm(true);
		Matrix norm = new InputHandler().normalizeIn(m.copy());
		NNivakhnenko nn = new NNivakhnenko();
		nn.setOpts(op);
		// Trains on the normalized rows with maxNeuronLayer 20 and 70% of the rows for training.
		nn.learn(norm.copy(), 20, 0.7);
		File[] files = { tabFile(m, true), xmlFile(m) };
		for (int k = 0; k < files.length; k++) {
			// Each prediction must match evaluating the same row of norm directly, within 1e-12.
			double[] ypred = d.multipleEval(files[k].getPath(), nn, op);
			for (int i = 0; i < ypred.length; i++)
				assertEquals(nn.evaluate(NeuralNetworkTest.row(norm, i)), ypred[i], 1e-12);
			// Rows 0 to 19 of the output column are compared with the predictions, and
			// calculateCOD must exceed 0.9.
			double[] yreal = m.getMatrix(0, 19, 4, 4).getColumnPackedCopy();
			assertTrue(d.calculateCOD(ypred, yreal, d.getMean(yreal)) > 0.9);
			files[k].delete();
		}
	}

	/**
	 * The Validation plot of a series whose last real value is the lowest, and below zero: that
	 * point is shifted with the others and drawn on the x axis, inside the panel.
	 */
	public void testPlotDrawsLowestLastPointOnAxis() {
		PlotP plot = new PlotP(new double[] {2, 1, -4}, new double[] {2, 1, -3}, 2, 300, 200);
		java.awt.Dimension size = plot.getPreferredSize();
		// The preferred width is the 300 given plus 30.
		assertEquals(330, size.width);
		// Painting into an RGB image lets single pixels be read back.
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size.width, size.height, java.awt.image.BufferedImage.TYPE_INT_RGB);
		plot.paint(img.getGraphics());
		// x = 2 * 150 + 10; the axis row is dimy - 20 + 6.
		assertEquals(java.awt.Color.BLUE.getRGB(), img.getRGB(312, size.height - 14 + 2));
	}
}
