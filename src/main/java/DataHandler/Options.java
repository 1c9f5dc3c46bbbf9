package DataHandler;

import java.io.Serializable;

/**
 *
 *        The pre-processing choices made when a training set is loaded:
 *        inputs normalized (see InputHandler) and output on a logarithmic
 *        scale (see OutputHandler). Both are off in a new Options.
 *        Every test set is read again with the same choices.
 */
public class Options implements Serializable {

    private boolean norm;
    private boolean logOut;

    public void setNorm(boolean norm) {
        this.norm = norm;
    }

    public boolean isNorm() {
        return norm;
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }

    public boolean isLogOut() {
        return logOut;
    }
}
