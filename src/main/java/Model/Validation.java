package Model;

import DataHandler.InputHandler;
import DataHandler.Options;
import DataHandler.OutputHandler;

import FilesHandler.Utils;

import Jama.Matrix;

import NeuralNetwork.Dati;
import NeuralNetwork.NeuralNetwork_2;

import XML.DatiXML;

import java.io.File;
import java.io.IOException;

/**
 * Computes the coefficient of determination (R2) between network predictions and the measured
 * outputs of a test set.
 */
public class Validation {
    
    
    
    /**
     * This returns the sum of squared differences, not divided by the count. For example, y1={3,5}
     * and y2={1,4} give diffs {2,1} and 5. Both must be column vectors of equal size. Only the
     * first column is summed.
     */
    public double variance(Matrix y1,Matrix y2){
       //VARIANCE FUNCTION
        //our variance is the sum of squared differences between the model estimated exits and the field measured exits.
        //the higher the variance, the higher the MSE, the higher the prediction error
        
        double[][] d = y1.minus(y2).transpose().getArray();   
        double[] diff = d[0];
        double var = 0.0;  
        System.out.println("Diff length: " + diff.length);
        
        for(int i=0; i<diff.length; i++){
               
            var += Math.pow(diff[i], 2);
            System.out.println(i + " Diff: " + diff[i] + " var: " + var);
        }
        
        
        
        
        return var;
          
    } //variance
    
    
    
    /**
     * XML files return readOutput directly, and the log transform is not applied to them. Other
     * files first try readXMLData, and any exception falls back to delimited parsing, the only
     * place header is used.
     */
    public double[] acquireTestData(String fname, boolean header, Options op) throws java.io.IOException{
        //acquire data from a file to be used as a test set
        
        
        Dati d = new Dati();
        DatiXML dx = new DatiXML();
        
        File file = new File(fname);
        
        Matrix m = null;
        
        if (Utils.compareExtension(file, "xml")){
            double[] result = dx.readOutput(file, op);
            System.out.println("Yes, it is XML");
            return result;
        }
        else
            try{
                System.out.println("No, it is not XML");
                m = dx.readXMLData(file);
            } //try
            catch(Exception e){
                m = d.acquireData(fname, header);
            } //catch
            
            if(op.isLogOut()){
                OutputHandler oh = new OutputHandler();
                m = oh.logOut(m);
                
            } //if            
            
            
            double[] result = getOutput(m);
            
            return result;
        
    } //acquireTestData
    
    
    
        /**
         * The last column is taken as the single output. A 10x5 matrix gives the 10 values of
         * column 4.
         */
        private double[] getOutput(Matrix m){
        //I want to get the Yreal from that matrix
        //Yreal = total_matrix(: , number of columns - 1  <- number of exit relays is always  = 1 so the last column.
        
        Matrix res = m.getMatrix(0,m.getRowDimension() - 1, m.getColumnDimension() - 1, m.getColumnDimension()-1);//we want all the rows from 0 to last and only the last column
        System.out.println("Test Data: " + res.getRowDimension() + "x" + res.getColumnDimension());
        double[][] rslt = res.transpose().getArray();
        double[] result = rslt[0];

        return result;
        
    } //getOutput
    
    
    
    /**
     * An empty array gives 0.0/0 = NaN.
     */
    public double getMean(double[] data){
        //get Yreal mean
        
        int n = data.length;
        double sum = 0.0;
        for(int i=0; i<data.length; i++)
            sum += data[i];
        double result = sum/n;
        
        System.out.println("Media: " + result);
        
        return result;
    } //getMean
    
    
        
    /**
     * XML read or normalization errors are rethrown as a bare IOException. Other files are parsed
     * without a header first, and any exception retries with one. Normalization runs on the whole
     * matrix before the output column is split off.
     */
    public double[] multipleEval(String fname, NeuralNetwork_2 nn, Options op) throws java.io.IOException{
        //get the outputs for each of the scenarios
        
        Dati d = new Dati();
        DatiXML dx = new DatiXML();
        File file = new File(fname);
        
        Matrix m = null;
        
        if(Utils.compareExtension(file, "xml")){ //if it's xml file
            try{
                m = dx.readXMLData(file);
                if(op.isNorm()){
                    InputHandler ih = new InputHandler();
                    m = ih.normalizeIn(m);
                }
                System.out.println("XML also ends here");
            }
            
            catch(Exception e1){
                throw new java.io.IOException();
            }
            
        }
        else{
            //check if there's an header...try either 1st way or 2nd way
            try{
                m = d.acquireData(fname, false);
                if(op.isNorm()){
                    InputHandler ih = new InputHandler();
                    m = ih.normalizeIn(m);
                }
            }
            catch(Exception e){
                m = d.acquireData(fname, true);
                if(op.isNorm()){
                    InputHandler ih = new InputHandler();
                    m = ih.normalizeIn(m);
                }
            }
        } //else 
           
        //all the columns but the last one are inputs
        Matrix indata = m.getMatrix(0,m.getRowDimension()-1, 0, m.getColumnDimension()-2);
        
        System.out.println("InData for evaluation: " + indata.getRowDimension() + "x" + indata.getColumnDimension());
        
        double[] input ;
        double[] res = new double[indata.getRowDimension()];  
    
        for(int i=0; i<res.length; i++){
        
            // Jama's getArray returns the internal array without copying, so rows are passed as
            // they are.
            double[][] intrans = indata.getArray();
            input = intrans[i];   //one row per scenario
            res[i] = nn.evaluate(input);
        } //for
    
        
        return res;
    } //multipleEval
    
    
 
    
    private void print(Matrix indata){
    
        int x = indata.getRowDimension();
        int y = indata.getColumnDimension();

        for(int i=0; i<x; i++){

            for(int j=0; j<y; j++)
                System.out.print(indata.get(i, j) + " ");
            System.out.print("\n");

        } //for

    } //print
    
    
    
    /**
     * COD = 1 - SSres/SStot. For example, yreal={1,3}, mean 2, ypred={1,2} give 1/2 and COD 0.5.
     * The arrays must be the same length. If every yreal equals the mean, the denominator is 0 and
     * COD is -Infinity or NaN.
     */
    public double calculateCOD(double[] ypredict, double[] yreal, double mean){
        
        double COD = 0.0;
        
        
        Matrix y = new Matrix(yreal, yreal.length);
        Matrix ypred = new Matrix(ypredict, ypredict.length);
  
        double[] means = new double[yreal.length];
        
        for(int i=0; i<means.length; i++)
            means[i] = mean;
        
        Matrix meansV = new Matrix(means, means.length);

        
 
        double num = variance(y, ypred);
        System.out.println("Variance 1: " + num);
        double denom = variance(y, meansV);                                      
        System.out.println("Variance 2: " + denom);
        
        COD = 1.0 - ((num)/(denom));
        
        if(COD > 1.0)
            System.out.println("COD is out of range");
        
        System.out.println("COD: " + COD);
        return COD;
            
        
    } //calculateCOD
    
    

} //class
