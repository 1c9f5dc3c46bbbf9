/*
 * Checks that readOutput reports a file it cannot parse, including one absent from disk, with an
 * IOException whose message is File format Error.
 */
package XML;

import DataHandler.Options;

import java.io.File;

import junit.framework.TestCase;

public class DatiXMLTest extends TestCase {

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testOut() {
        DatiXML dx = new DatiXML();
        Options op = new Options();
        op.setLogOut(true);
        op.setNorm(true);
        try {
            double[] a = dx.readOutput(new File("C:\\WinMine Toolkit/Bin/subset$.xdat"), op);
            // Reached only if the file parsed, which this test treats as failure.
            fail();
        } catch (java.io.IOException e) {
            assertEquals("File format Error", e.getMessage());
        }
    }
}
