/*
 * Trains an Ivakhnenko network on the shared data and checks the Parameters tab models against it.
 * The layer model has one row per layer. The neuron model of the first layer has one row per
 * input, and that of the last layer shows its neurons' fathers and parameters.
 */
package NeuralNetwork.GUI;

import NeuralNetwork.Layer;
import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetworkTest;
import NeuralNetwork.Neuron;

import junit.framework.TestCase;

/**
 * The Parameters tab: one row a layer on the left, one row a neuron of the chosen layer on the
 * right, with its fathers and parameters.
 */
public class NeuronTableModelTest extends TestCase {

    public void testParametersTabShowsTrainedNetwork() throws Exception {
        NNivakhnenko nn = new NNivakhnenko();
        nn.learn(NeuralNetworkTest.data(), 20, 0.7);
        LayerTableModel layers = new LayerTableModel(nn);
        assertEquals(nn.numLayers(), layers.getRowCount());
        // Cells are strings; the first layer is expected to hold four neurons, one per input
        // column of data().
        assertEquals("4", layers.getValueAt(0, 1));

        NeuronTableModel first = new NeuronTableModel(nn.getLayer(0), true, nn.getParametersNumber());
        assertEquals(4, first.getRowCount());
        assertEquals("-", first.getValueAt(2, 1));
        assertEquals("1.0", first.getValueAt(2, 6));

        int last = nn.numLayers() - 1;
        Layer l = nn.getLayer(last);
        Neuron n = l.get(0);
        // Columns 1 and 2 hold the two fathers' numbers, and parameter k is in column 3 + k. The
        // six parameters (indices 0 to 5) therefore give 9 columns, with params[5] in column 8.
        NeuronTableModel model = new NeuronTableModel(l, false, nn.getParametersNumber());
        assertEquals(9, model.getColumnCount());
        assertEquals("" + n.getFather1().getNumber(), model.getValueAt(0, 1));
        assertEquals("" + n.getFather2().getNumber(), model.getValueAt(0, 2));
        assertEquals("" + n.getParams()[5], model.getValueAt(0, 8));
    }
}
