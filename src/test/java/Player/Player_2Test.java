/*
 * Saves a network trained on pre-processed data to Model.gnn and writes the raw data to in.xml in
 * a temporary folder. It then starts Player.Player_2 in a new JVM with that folder as its working
 * directory. Each y and yPredicted in out.xml must equal the transformed output and the network's
 * prediction on the transformed row, so the Player must repeat the pre-processing recorded in the
 * saved Options. Without a model the Player must exit with 0, log an error and write no out.xml.
 */
package Player;

import DataHandler.InputHandler;
import DataHandler.Options;
import DataHandler.OutputHandler;

import Jama.Matrix;

import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetworkTest;

import XML.DatiXML;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * Runs Player_2 as its own program in a folder holding Model.gnn and in.xml.
 */
public class Player_2Test extends TestCase {

    public void testPlayerScoresSavedNetwork() throws Exception {
        Matrix m = NeuralNetworkTest.data();
        Options op = new Options();
        op.setNorm(true);
        op.setLogOut(true);
        // Inputs are normalized first, then the output is put on a log scale; m itself stays raw
        // for in.xml.
        Matrix train = new OutputHandler().logOut(new InputHandler().normalizeIn(m.copy()));
        NNivakhnenko nn = new NNivakhnenko();
        // The Options are set on the network, so they are serialized with it into Model.gnn.
        nn.setOpts(op);
        nn.learn(train.copy(), 20, 0.7);

        File dir = Files.createTempDirectory("player").toFile();
        ObjectOutputStream oo = new ObjectOutputStream(new FileOutputStream(new File(dir, "Model.gnn")));
        oo.writeObject(nn);
        oo.close();
        new DatiXML().writeXMLData(new File(dir, "in.xml"), "table", "Foglio1", new String[] {"a", "b", "c", "d", "y"}, m, new int[] {0, 1, 2, 3, 4});

        assertEquals(0, play(dir));

        String out = new String(Files.readAllBytes(new File(dir, "out.xml").toPath()), "UTF-8");
        Matcher real = Pattern.compile("<y>(.*?)</y>").matcher(out);
        Matcher pred = Pattern.compile("<yPredicted>(.*?)</yPredicted>").matcher(out);
        for (int i = 0; i < m.getRowDimension(); i++) {
            // Both matchers advance together, so the values in out.xml must come in the same row
            // order as m.
            assertTrue(real.find() && pred.find());
            assertEquals(train.get(i, 4), Double.parseDouble(real.group(1)), 1e-12);
            assertEquals(nn.evaluate(NeuralNetworkTest.row(train, i)), Double.parseDouble(pred.group(1)), 1e-12);
        }
        // Any extra prediction beyond the 20 rows fails the test.
        assertFalse(pred.find());
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
    }

    /**
     * With no Model.gnn the Player says so and stops, writing nothing.
     */
    public void testPlayerWithoutModel() throws Exception {
        File dir = Files.createTempDirectory("player").toFile();
        assertEquals(0, play(dir));
        // log.txt gets both output streams, because the error stream is redirected into it.
        assertTrue(new String(Files.readAllBytes(new File(dir, "log.txt").toPath())).startsWith("Model File Error!"));
        assertFalse(new File(dir, "out.xml").exists());
        new File(dir, "log.txt").delete();
        dir.delete();
    }

    private int play(File dir) throws Exception {
        // The same java binary and classpath as the running test let the child find Player_2 and
        // its libraries.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Player.Player_2")
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "log.txt")).start();
        // Blocks until the Player exits and returns its exit code.
        return p.waitFor();
    }
}
