package RaldaRia;

import Jama.Matrix;

import XML.DatiXML;

import java.io.File;

import junit.framework.TestCase;

/**
 * The Input Reducer's PCA: it picks the input columns of highest variance, and the reduced
 * dataset is saved with those columns and the output.
 */
public class ReducerTest extends TestCase {

	public void testPCAReducedDataset() throws Exception {
		// Variances: column 1 the largest, then column 2, then column 0; column 3 is the output.
		double[][] d = new double[10][4];
		for (int i = 0; i < d.length; i++) {
			d[i][0] = (i % 2) * 0.1;
			d[i][1] = i * 3;
			d[i][2] = i % 5;
			d[i][3] = i;
		}
		Matrix Dati = new Matrix(d);
		int[] computing = new PCA(Dati.getMatrix(0, 9, 0, 2), 2).PCA_Calculus();
		assertEquals(2, computing.length);
		assertEquals(1, computing[0]);
		assertEquals(2, computing[1]);

		File f = File.createTempFile("reduced", ".xml");
		new DatiXML().writeXMLData(f, "table", "Foglio1", new String[] {"a", "b", "c", "y"}, Dati, new int[] {1, 2, 3});
		Matrix reduced = new DatiXML().readXMLData(f);
		f.delete();
		assertEquals(3, reduced.getColumnDimension());
		for (int i = 0; i < d.length; i++) {
			assertEquals(d[i][1], reduced.get(i, 0), 0);
			assertEquals(d[i][2], reduced.get(i, 1), 0);
			assertEquals(d[i][3], reduced.get(i, 2), 0);
		}
	}
}
