/*
 * Runs OutputHandler.logOut on a 2x2 matrix that setUp rebuilds before each test, printing it
 * before and after; nothing is asserted, so the test fails only if an exception is thrown.
 */
package DataHandler;

import Jama.Matrix;

import junit.framework.TestCase;

/**
     *

     * Tests the OutputHandler class
 *

 */
public class OutputHandlerTest extends TestCase {

    Matrix m;
    OutputHandler oh;

    public OutputHandlerTest() {
        super();
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        oh = new OutputHandler();
        //stub data matrix
        m = new Matrix(2, 2);
        
        m.set(0,0,4.0);
        m.set(0,1,3.0);
        m.set(1,0,5.0);
        m.set(1,1,8.0);
        
        System.out.println(m.get(0, 0) + " " + m.get(0, 1) + "\n" + m.get(1, 0) + " " + m.get(1, 1));
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test of logOut method, of class OutputHandler.
     */
    public void testLogOut() {
        // Only the last column changes: 3 becomes about 1.0986 and 8 about 2.0794, while 4 and 5
        // in the first column stay as they are.
        m = oh.logOut(m);
        System.out.println(m.get(0, 0) + " " + m.get(0, 1) + "\n" + m.get(1, 0) + " " + m.get(1, 1));
    }
}
