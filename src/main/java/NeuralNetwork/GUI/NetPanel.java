/*
 * Draws a network diagram with one column per layer at x = dist*(layer+1). Neurons are spaced
 * evenly down the panel's height. Layer 0 is drawn as input neurons with one input stub each. Each
 * later neuron gets two input stubs, joined by lines to the output stubs of its two parent neurons
 * in the previous layer. The layer sizes are copied from the network when the panel is
 * constructed.
 */
package NeuralNetwork.GUI;

import NeuralNetwork.Layer;
import NeuralNetwork.NeuralNetwork_2;
import NeuralNetwork.Neuron;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class NetPanel extends JPanel{

    NeuralNetwork_2 net;

    int[] sizeLayers;

    int numLayers;

    int maxLayer = 0;

    double dist;

    double ray;

    public NetPanel(NeuralNetwork_2 net, double dist){
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        this.net = net;
        this.dist = dist;
        // Neuron radius is a tenth of the column spacing, so dist 100 gives a radius of 10.
        this.ray = dist/10;
        numLayers = net.numLayers();
        this.sizeLayers = net.getSizeLayers();

        for(int i=0;i<sizeLayers.length;i++)
            if (sizeLayers[i]>maxLayer)
                maxLayer = sizeLayers[i];

        // The cast applies only to dist, so a dist of 50.7 becomes 50 before it is multiplied by
        // the layer count and largest layer size plus one.
        setSize((int) dist*(numLayers+1),(int) dist*(maxLayer+1));
    }

    private void paintHiddenNeuron(Graphics2D g2,int layer,int num,int numLayer){
        double posX = dist*(layer+1);
        // getHeight() is divided by an int, so this is integer division: a height of 300 with 4
        // neurons gives y = 60, 120, 180, 240.
        double posY = (getHeight()/(numLayer+1))*(num+1);

        g2.draw(new Ellipse2D.Double(posX-ray,
                posY-ray,
                2*ray,
                2*ray));
        g2.draw(new Line2D.Double(posX+ray,posY,posX+ray*1.5,posY));
        // The two input stubs, at plus and minus 0.7 of the radius, are where paintConnections
        // attaches the lines from the parents.
        g2.draw(new Line2D.Double(posX-ray*0.7,
                posY-ray*0.7,
                posX-ray*1.5,
                posY-ray*0.7));
        g2.draw(new Line2D.Double(posX-ray*0.7,
                posY+ray*0.7,
                posX-ray*1.5,
                posY+ray*0.7));
    }

    private void paintInNeuron(Graphics2D g2, int layer,int num,int numLayer){
        double posX = dist*(layer+1);
        double posY = (getHeight()/(numLayer+1))*(num+1);

        g2.draw(new Ellipse2D.Double(posX-ray,
                posY-ray,
                2*ray,
                2*ray));
        g2.draw(new Line2D.Double(posX+ray,posY,posX+ray*1.5,posY));
        g2.draw(new Line2D.Double(posX-ray,posY,posX-ray*1.5,posY));
    }

    private void paintConnections(Graphics2D g2,int layer, int sizeLayer, int sizeLayerPr,
                                  int num, int numP1, int numP2){
        // Each line runs from one of this neuron's input stubs to the output stub of a neuron in
        // the previous column. Those positions use the previous layer's size.
        double sX = dist*(layer+1),sY = (getHeight()/(sizeLayer+1))*(num+1);
        double d1X = dist*layer, d2X = d1X;
        double d1Y = (getHeight()/(sizeLayerPr+1))*(numP1+1), d2Y = (getHeight()/(sizeLayerPr+1))*(numP2+1);

        g2.draw(new Line2D.Double(sX-ray*1.5,sY-ray*0.7,d1X +ray*1.5,d1Y));
        g2.draw(new Line2D.Double(sX-ray*1.5,sY+ray*0.7,d2X +ray*1.5,d2Y));

    }

    public void paint(Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        g2.setBackground(Color.WHITE);
        g2.clearRect(0,0,getWidth(),getHeight());
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Layers are drawn from the last down to layer 1, and layer 0 is drawn afterwards, because
        // it has no parents to connect to.
        for(int i=numLayers-1;i>0;i--){
            Layer l = net.getLayer(i);
            for(int j=0;j<sizeLayers[i];j++){
                paintHiddenNeuron(g2,i,j,sizeLayers[i]);
                Neuron n = l.get(j);
                paintConnections(g2,i,sizeLayers[i],sizeLayers[i-1],j,
                        n.getFather1().getNumber(),n.getFather2().getNumber());
            }
        }
        for(int j=0;j<sizeLayers[0];j++){
            paintInNeuron(g2,0,j,sizeLayers[0]);
        }
    }
}
