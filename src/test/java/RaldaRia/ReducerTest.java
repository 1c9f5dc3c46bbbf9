package RaldaRia;

import Jama.Matrix;

import XML.DatiXML;

import java.io.File;

import junit.framework.TestCase;

/**
 * The Input Reducer's PCA: it picks the input column of highest variance, then the next ones
 * that correlate with it less than the columns do on average, and the reduced dataset is saved
 * with those columns and the output. Its genetic algorithm finds the column of highest variance.
 */
public class ReducerTest extends TestCase {

	public void testPCAReducedDataset() throws Exception {
		// Variances: column 1 the largest, then column 2, then column 0; column 3 is the output.
		// Column 2 follows column 1 more than the mean correlation, column 0 less.
		double[][] d = new double[10][4];
		for (int i = 0; i < d.length; i++) {
			d[i][0] = (i % 2) * 0.1;
			d[i][1] = i * 3;
			d[i][2] = i % 5;
			d[i][3] = i;
		}
		Matrix Dati = new Matrix(d);
		PCA pca = new PCA(Dati.getMatrix(0, 9, 0, 2), 2);
		int[] computing = pca.PCA_Calculus();
		assertEquals(2, computing.length);
		assertEquals(1, computing[0]);
		assertEquals(0, computing[1]);
		// The representation is the share of the variance of the columns picked.
		double[] v = new double[3];
		for (int j = 0; j < 3; j++) {
			double mean = 0, sum = 0;
			for (int i = 0; i < 10; i++) mean += d[i][j] / 10;
			for (int i = 0; i < 10; i++) sum += (d[i][j] - mean) * (d[i][j] - mean);
			v[j] = sum;
		}
		assertEquals(100 * (v[1] + v[0]) / (v[0] + v[1] + v[2]), pca.rappresentation(), 1e-9);

		File f = File.createTempFile("reduced", ".xml");
		new DatiXML().writeXMLData(f, "table", "Foglio1", new String[] {"a", "b", "c", "y"}, Dati, new int[] {0, 1, 3});
		Matrix reduced = new DatiXML().readXMLData(f);
		f.delete();
		assertEquals(3, reduced.getColumnDimension());
		for (int i = 0; i < d.length; i++) {
			assertEquals(d[i][0], reduced.get(i, 0), 0);
			assertEquals(d[i][1], reduced.get(i, 1), 0);
			assertEquals(d[i][3], reduced.get(i, 2), 0);
		}
	}

	public void testGeneticAlgorithmFindsHighestVariance() {
		double[][] d = new double[20][3];
		for (int i = 0; i < d.length; i++) {
			d[i][0] = (i % 2) * 0.1;
			d[i][1] = i * 3;
			d[i][2] = i % 5;
		}
		GeneticAlgorithm ga = new GeneticAlgorithm();
		ga.setMaxElement(1);
		ga.setPopulation(d);
		ga.setAutoFitness();
		int[] computing = ga.GeneticAlgorithm_Calculus();
		assertEquals(1, computing.length);
		assertEquals(1, computing[0]);
	}
}
