package NeuralNetwork;

import Jama.Matrix;

import XML.ModelConverter;
import XML.XMLNetReader;

import java.io.File;

import junit.framework.TestCase;

/**
 * Trains each kind of network, saves and loads it as NET.xml, and runs backpropagation on it.
 */
public class NeuralNetworkTest extends TestCase {

	/**
	 * 20 rows of four inputs and an output; an Ivakhnenko network learns it in three hidden
	 * layers.
	 */
	public static Matrix data() {
		double[][] d = new double[20][5];
		for (int i = 0; i < d.length; i++) {
			d[i][0] = i % 5 + 1;
			d[i][1] = (i * 3) % 7 + 1;
			d[i][2] = (i * 2) % 3 + 1;
			d[i][3] = i % 4 + 1;
			d[i][4] = d[i][0] * d[i][1] + d[i][2] * d[i][3] + ((i * 7) % 5) * 0.1;
		}
		return new Matrix(d);
	}

	public static double[] row(Matrix m, int i) {
		return m.getMatrix(i, i, 0, m.getColumnDimension() - 2).getRowPackedCopy();
	}

	public void testLearnSaveAndLoadEachKind() throws Exception {
		Matrix m = data();
		NeuralNetwork_2[] nets = { new NNivakhnenko(), new NNbiquadratic(), new NNexponential() };
		File f = File.createTempFile("net", ".NET.xml");
		for (int k = 0; k < nets.length; k++) {
			NeuralNetwork_2 nn = nets[k];
			nn.learn(m.copy(), 20, 0.7);
			assertTrue(nn.numLayers() > 1);
			assertEquals(1, nn.getLayer(nn.numLayers() - 1).size());
			assertEquals(nn.numLayers() + 1, nn.getErrors().length);
			double sq = 0, var = 0;
			for (int i = 0; i < m.getRowDimension(); i++) {
				sq += Math.pow(nn.evaluate(row(m, i)) - m.get(i, 4), 2);
				var += Math.pow(m.get(i, 4) - 20, 2);
			}
			assertTrue(nn.getActivationFunctionName(), sq < var / 10);

			new ModelConverter().convertNN(nn, f);
			NeuralNetwork_2 back = new XMLNetReader().readNet(f);
			assertEquals(nn.getActivationFunctionName(), back.getActivationFunctionName());
			assertEquals(nn.numLayers(), back.numLayers());
			for (int i = 0; i < m.getRowDimension(); i++)
				assertEquals(nn.evaluate(row(m, i)), back.evaluate(row(m, i)), 1e-9);
		}
		f.delete();
	}

	/**
	 * Neurons whose errors tie at the cutoff: only as many as asked for are kept.
	 */
	public void testMinsKeepsNumOnTies() {
		NeuralNetwork_2 nn = new NNivakhnenko();
		assertEquals(0.2, nn.mins(new double[] {0.5, 0.2, 0.2, 0.2}, 2), 0);
		assertEquals(2, nn.goods.length);
		assertEquals(1, nn.goods[0]);
		assertEquals(2, nn.goods[1]);
	}

	public void testReadNetRejectsMalformedFile() throws Exception {
		File f = File.createTempFile("net", ".NET.xml");
		try {
			new XMLNetReader().readNet(f);
			fail();
		} catch (IllegalArgumentException e) {
		}
		f.delete();
	}

	public void testEvaluateRejectsWrongInputSize() throws Exception {
		NeuralNetwork_2 nn = new NNivakhnenko();
		nn.learn(data(), 20, 0.7);
		try {
			nn.evaluate(new double[3]);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * As the Backpropagation tab does, on one row, for each kind: the output neuron moves each
	 * coefficient by 0.0001 times the error times the term it multiplies, the constant's term being
	 * 1, and its first parent gets the error times the derivative of the output by that parent.
	 */
	public void testBackPropagationUpdatesEachKind() throws Exception {
		Matrix m = data();
		NeuralNetwork_2[] nets = { new NNivakhnenko(), new NNbiquadratic(), new NNexponential() };
		for (int n = 0; n < nets.length; n++) {
			NeuralNetwork_2 nn = nets[n];
			nn.learn(m.copy(), 20, 0.7);
			Neuron out = nn.getLayer(nn.numLayers() - 1).get(0);
			double[] p = out.getParams().clone();
			double y = nn.evaluate(row(m, 0));
			double a = out.getFather1().getActivation(), b = out.getFather2().getActivation();
			double err = m.get(0, 4) - y, step = 0.0001 * err;
			new BackPropagation(nn, m.getMatrix(0, 0, 0, 3), new double[] {m.get(0, 4)}).execute();
			double[] after = out.getParams();
			double[] terms = n == 0 ? new double[] {a * b, a * a, b * b, a, b, 1} : new double[] {a * b, a, b, 1};
			double d1 = n == 0 ? p[0] * b + p[1] * 2 * a + p[3] : p[0] * b + p[1];
			String kind = nn.getActivationFunctionName();
			for (int k = 0; k < terms.length; k++)
				assertEquals(kind, p[k] + step * terms[k], after[k], 1e-12);
			assertEquals(kind, err * d1, ((HiddenLayerNeuron) out.getFather1()).getError(), 1e-9 * Math.abs(err * d1));
			assertTrue(kind, Math.abs(nn.evaluate(row(m, 0)) - y) > 1e-9);
		}
	}
}
