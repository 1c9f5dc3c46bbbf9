/*
 * Runs InputHandler.normalizeIn on a 2x2 matrix that setUp rebuilds before each test, printing it
 * before and after; nothing is asserted, so the test fails only if an exception is thrown.
 */
package DataHandler;

import Jama.Matrix;

import junit.framework.TestCase;

/**
 *
 *        Tests the InputHandler class
 *
 */
public class InputHandlerTest extends TestCase {

    Matrix m;
    InputHandler ih;

    public InputHandlerTest() {
        super();
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        ih = new InputHandler();
        //stub data matrix
        m = new Matrix(2, 2);

        m.set(0, 0, 4.0);
        m.set(0, 1, 3.0);
        m.set(1, 0, 5.0);
        m.set(1, 1, 8.0);

        System.out.println(m.get(0, 0) + " " + m.get(0, 1) + "\n" + m.get(1, 0) + " " + m.get(1, 1));
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test of normalizeIn method, of class InputHandler.
     */
    public void testNormalizeIn() {
        // Only the first column is scaled by its largest absolute value, 5, giving 0.8 and 1.0;
        // the last column keeps 3 and 8, and the same matrix is changed in place.
        m = ih.normalizeIn(m);
        System.out.println(m.get(0, 0) + " " + m.get(0, 1) + "\n" + m.get(1, 0) + " " + m.get(1, 1));
    }
}
