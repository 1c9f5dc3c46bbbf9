/*
 * Draws an error curve as a red polyline between two axes with 20-pixel margins. Only the entries
 * err[1] to err[err.length-2] are plotted. The first and last array entries are not drawn. The
 * curve is optionally overlaid with a blue horizontal line at the level of the last plotted value.
 */
package NeuralNetwork.GUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class GraphPanel extends JPanel{

    double[] err;

    boolean drawAsinth;

    FontMetrics fontMetrics;

    public GraphPanel(double[] err, boolean drawAsinth){
        setBackground(Color.WHITE);
        setForeground(Color.BLACK);
        this.err = err;
        this.drawAsinth = drawAsinth;
    }

    /**
     * Shrinks the current font one point at a time until it is at most 15 pixels high and the
     * sample string fits in xSpace, or until it reaches size 6.
     */
    private FontMetrics pickFont(Graphics2D g2,String longString,int xSpace) {
        boolean fontFits = false;
        Font font = g2.getFont();

        // Get the FontMetrics
        FontMetrics fontMetrics = g2.getFontMetrics();

        // Determine the size of font to use. Start with the the specified font
        // and reduce until it fits or it hits the minimum size.
        int size = font.getSize();
        String name = font.getName();
        int style = font.getStyle();

        while (!fontFits) {
            if ( (fontMetrics.getHeight() <= 15)
                    && (fontMetrics.stringWidth(longString) <= xSpace) ) {
                fontFits = true;
            }
            else {
                if (size <= 6) {
                    fontFits = true;
                }
                else {
                    g2.setFont(font = new Font(name, style, --size));
                    fontMetrics = g2.getFontMetrics();
                }
            }
        }
        return fontMetrics;
    }

    private static double threeDecimal(double num){
    	// Truncates toward zero: 0.12345 becomes 0.123 and -0.1239 becomes -0.123.
    	return ((int)(num*1000))/1000.0;
    }

    public void paint(Graphics g){
        Graphics2D g2 = (Graphics2D)g;
        g2.setBackground(Color.WHITE);
        g2.clearRect(0,0,getWidth(),getHeight());
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        double maxY = getHeight()-20;

        // Integer division: a width of 400 with 12 entries gives a step of 33.
        double xStep = (getWidth()/err.length);
        // Scales the values so that err[1] is drawn at y = 20 + err[1], near the top. err[1] must
        // be non-zero, and the array needs at least three entries.
        double yStep = (maxY-20-err[1])/err[1];

        g2.draw(new Line2D.Double(20,maxY,getWidth()-20,maxY));
        g2.draw(new Line2D.Double(20,maxY,20,20));
        if (drawAsinth){
            g2.setPaint(Color.BLUE);
            g2.draw(new Line2D.Double(20,
                    maxY-err[err.length-2]*yStep,
                    getWidth()-20,
                    maxY-err[err.length-2]*yStep));
        }
        g2.setPaint(Color.BLACK);
        g2.drawString(""+threeDecimal(err[1]),23,(int)(maxY-3-err[1]*yStep));
        // The leading spaces move this label right, so it does not overlap the err[1] label when
        // both values are close.
        g2.drawString("          "+threeDecimal(err[err.length-2]),
                              23,(int)(maxY-3-err[err.length-2]*yStep));

        // The tick labels must fit in half of one x step.
        fontMetrics = pickFont(g2,"###",(int)(xStep/2));
        // Puts the baseline of the tick labels about 16 pixels below the x axis, less the font
        // descent.
        int stringY = 16-fontMetrics.getDescent();
        for(int i=1; i<err.length-1; i++){
            g2.setPaint(Color.RED);
            g2.draw(new Line2D.Double(20+i*xStep,
                    maxY-err[i]*yStep,
                    20+(i+1)*xStep,
                    maxY-err[i+1]*yStep));
            g2.setPaint(Color.BLACK);
            g2.draw(new Line2D.Double(20+i*xStep,maxY+3,20+i*xStep,maxY-3));
            g2.drawString(""+i,(int)(20+i*xStep),(int)(maxY+stringY));
        }
    }
}
