/*
 * Swing panel that plots two series against their index: real values as blue squares and predicted
 * values as red circles. initGUI finds the range over both series and derives the pixels per index
 * (xprop), the pixels per unit (yprop) and the preferred size from it. paint shifts both series
 * once by the shared minimum through traslate, then draws the axes, labels and points on those
 * scales. Every loop covers indices 0 to np inclusive, so both arrays need at least np+1 elements.
 */
package Model;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PlotP extends JPanel{
	private double[]realv;
	private double[]predv;
	private double dimension;
	private double xprop;
	private double yprop;
	private double max,min,diff;
	private int dimx,dimy;
	private int np;
	private int line=0;
	private boolean translated = false;
	
	
	public PlotP (){
		initGUI();
	}
	
	/**
	 * realv is cloned but predv is kept by reference, so the shift in traslate also changes the
	 * caller's predicted array.
	 */
	public PlotP(double [] realv, double[]predv, int np, int dimx, int dimy) {
		
		this.realv = realv.clone();
		this.predv = predv;
		
		this.np = np;
		this.dimx = dimx;
		this.dimy = dimy;
		initGUI();
	}

	public void initGUI(){
		try {
			preInitGUI();
			
			diff = this.findM();
			max = findMax();
			min = findMin();
			// dimx/np is integer division done before the result becomes a double. dimx 500 and np
			// 7 give xprop 71 rather than 71.43, and a preferred width of 71*7+30 = 527. An np of
			// zero throws ArithmeticException, which the catch below only prints, leaving the
			// layout and size unset.
			xprop = dimx/np;
			yprop = dimy/(diff);
			dimx = (int)(xprop*np) + 30;
			dimy = (int)(yprop*(diff)) + 30;
			
			System.out.println("");
			BorderLayout thisLayout = new BorderLayout();
			this.setLayout(thisLayout);
			thisLayout.setHgap(0);
			thisLayout.setVgap(0);
			this.setPreferredSize(new java.awt.Dimension(dimx, dimy));
			postInitGUI();
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The scans start from 0.0, so the result is never below zero. Real {2,5,3} and predicted
	 * {4,6,1} give 6, and all-negative data give 0.
	 */
	private double findMax() {
		double max1,max2,maxv;
		max1=max2=maxv=0.0;
		for(int i =0;i<=np;i++){
			if(max1 < realv[i]){
				max1 = realv[i];
			}
		}
		
		for(int i = 0; i<= np;i++){
			if(max2 <predv[i]){
				max2 = predv[i];
			}
		}
		
		if(max1 < max2){
			maxv = max2;
		}else{
			maxv= max1;
		}		
		return maxv;
	}

	/**
	 * Also starts from 0.0, so the result is never above zero and the plotted range always
	 * contains 0. The same example gives 0, not 1.
	 */
	private double findMin() {
		double min1,min2,minv;
		min1=min2=minv=0.0;
		for(int i =0;i<=np;i++){
			if(min1 > realv[i]){
				min1 = realv[i];
			}
		}
		
		for(int i = 0; i<= np;i++){
			if(min2 >predv[i]){
				min2 = predv[i];
			}
		}
		if(min1 > min2){
			minv = min2;
		}else{
			minv = min1;
		}
		
		return minv;
	}

	// Range between the overall maximum and minimum of both series
	private double findM() {
		double max1,max2,min1,min2,maxv,minv,diff;
		
		max1=max2=min1=min2 = maxv= minv=0;
		diff = 1.0;
		for(int i =0;i<=np;i++){
			if(max1 < realv[i]){
				max1 = realv[i];
			}
		}
		
		for(int i = 0; i<= np;i++){
			if(max2 <predv[i]){
				max2 = predv[i];
			}
		}
		for(int i =0;i<=np;i++){
			if(min1 > realv[i]){
				min1 = realv[i];
			}
		}
		
		for(int i = 0; i<= np;i++){
			if(min2 >predv[i]){
				min2 = predv[i];
			}
		}
		if(max1 < max2){
			maxv = max2;
		}else{
			maxv= max1;
		}
		if(min1 > min2){
			minv = min2;
		}else{
			minv = min1;
		}
		
		diff = maxv - minv;
		diff = Math.abs(diff);
		return diff;
	}
	
	/**
	 * ydim+6 is the baseline: a shifted value of 0 lands there, and a value equal to the range
	 * lands near the top. With yprop 50 and range 6 (so dimy 330 and ydim 310), 0 maps to y 316
	 * and 6 maps to y 16.
	 */
	public void paint (Graphics g){
		
		int xdim = dimx - 20;
		int ydim = dimy - 20;
		traslate();
		String valmax = ""+max;
		String valmin = ""+min;
		String valx = ""+np;
		g.setColor(Color.WHITE);
		g.fillRect(10, 10, xdim, ydim);
		
		g.setColor(Color.GRAY);
		g.drawString(valmax,10,20);
		g.drawString(valmin,10,ydim+25);
		
		
		g.setColor(Color.GRAY);
		g.drawString(valx,xdim-1,ydim+25);
		
		g.drawLine(10,ydim+10,10,6);//Y Axis
		g.drawLine(6,ydim+10,xdim+14,ydim+10);
		
		line = 0;
		for(int i =0; i<=np;i++){
			
		
			double y = realv[i];
						
			int yg = (ydim+6)-(int)(yprop*y);
			int xg = (int)(i*xprop+10);
			// Y-axis ticks step by (ydim+6)/(np+1)+1 pixels in integer arithmetic, for example
			// 316/8+1 = 40 when np is 7. They are not tied to data values.
			line = line+((ydim+6)/(np+1)+1);
			g.setColor(Color.BLUE);
			g.fillRect(xg, yg, 5, 5);
			
			g.setColor(Color.GRAY);
			// The x tick sits at xg+2, the middle of the 5-pixel square.
			g.drawLine((xg+2),ydim+10,xg+2,ydim+13);
			g.drawLine(6,line,9,line);
		}
		
		for(int i =0; i<=np;i++){
			
			
			double y = predv[i];
			
			int yg = (ydim+6)-(int)(yprop*y);
			int xg = (int)(i*xprop+10);
			g.setColor(Color.RED);
			g.drawOval(xg, yg, 4, 4);
		}
		
		
		
	}
	
	// Shifts the values by the minimum; paint() runs on every repaint, so this is done only once
	private void traslate(){
		if(translated){
			return;
		}
		for(int i = 0;i<=np;i++){
			realv[i] = realv[i]-min;
			predv[i] = predv[i]-min;
		}
		translated = true;
	}
	
	private double findMin2() {
		return 0;
	}

	private double findMin1() {
		return 0;
	}

	public void preInitGUI() {
		
	}
	

	public void postInitGUI() {
		
	}
	
	public static void showGUI() {
		try {
			JFrame frame = new JFrame();
			PlotP inst = new PlotP();
			frame.setContentPane(inst);
			
			frame.getSize();
			frame.getContentPane().setSize(200,200);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
