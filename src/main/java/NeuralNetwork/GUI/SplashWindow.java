package NeuralNetwork.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class SplashWindow extends JWindow {

    NeuralNetworkGUI nng;

    public SplashWindow(NeuralNetworkGUI nng) {
        super(nng);
        this.nng = nng;
// start the "window's content" construction
// first the logo label
        URL imageURL = NeuralNetworkGUI.class.getResource("images/Logo.jpg");
        JLabel l = new JLabel(new ImageIcon(imageURL));
// then 4 label-place-fillers
        JLabel north = new JLabel("x"); // for building frame/borders
        JLabel south = new JLabel("x"); // for building frame/borders
        JLabel east = new JLabel("x"); // for building frame/borders
        JLabel west = new JLabel("x"); // for building frame/borders
// frame/border color
        getContentPane().setBackground(Color.blue);
// set layout for the "window's container"
        getContentPane().setLayout(new BorderLayout());
// add the "window's components"
        getContentPane().add(l, BorderLayout.CENTER);
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(south, BorderLayout.SOUTH);
        getContentPane().add(east, BorderLayout.EAST);
        getContentPane().add(west, BorderLayout.WEST);
// pack the window's container!
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = getSize();
// set the location of the "window's content"
        setLocation(screenSize.width / 2 - (labelSize.width / 2),
                screenSize.height / 2 - (labelSize.height / 2));
// add a mouse listener
        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                setVisible(false);
                dispose();
            }
        });
// the splash window-screen should not be 
// visible for too long ...
        final int pause = 6000; // in milliseconds (6 sec)
        final Runnable closerRunner = new Runnable() {

            public void run() {
                setVisible(false);
                dispose();
            }
        };

        Runnable waitRunner = new
                Runnable() {

                    public void run() {
                        try {
                            Thread.sleep(pause);
                            SwingUtilities.invokeAndWait(closerRunner);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        setVisible(true);
        Thread splashThread = new Thread(waitRunner);
        splashThread.start();
    }
}
