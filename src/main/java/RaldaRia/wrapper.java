/*
 * Ranks the columns of a data set by each column's share of total variance and picks a subset of
 * column indices. Passing a set to the constructor or to addSet runs elementValutation, which
 * fills val in order of descending share. forwardSelection and backwardSelection then read val and
 * rebuild result, capped by maxresult, so a set must be loaded before either of them runs.
 */
package RaldaRia;

import Jama.Matrix;

import java.util.Vector;

public class wrapper {

	double[][] set; //insieme dei dati
	Vector result; //posizioni degli attributi nel risultato
	double maxresult = 1; //numero massimo di attributi nel risultato
	valutation[] val; //valutazioni degli attributi
	
	public wrapper(){
		result = new Vector();
		val = new valutation [0];
	}
	
	/**
	 * inset needs at least one row, because the column count is read from inset[0].
	 */
	public wrapper(double[][] inset){
		set = inset;
		val = new valutation [inset[0].length];
		this.elementValutation();
		result = new Vector();
	}
	
	public void setMaxResult(int max){
		maxresult = max;
	}
	
	public int[] getResult(){
		int[] res = new int[result.size()];
		for(int i=0; i<result.size(); i++){
			res[i]=((Integer)result.elementAt(i)).intValue();
		}
		return res;
	}
	
	public void addSet(double[][] inset){
		set = inset;
		val = new valutation [inset[0].length];
		this.elementValutation();
	}
	
	public boolean addElementToResult(int position){
		if(maxresult==result.size()){
			return false;
		}
		result.add(new Integer(position));
		return true;
	}
	
	public void removeElementFromResult(int position){
		// The cast to Object selects Vector.remove(Object), which removes the first equal Integer;
		// without it, remove(int) would drop an element by index.
		result.remove((Object)new Integer(position));
	}
	
	public boolean isPresentInResult(int position){
		for(int i=0;i<result.size();i++){
			if(((Integer)result.elementAt(i)).intValue()==position)return true;
		}
		return false;
	}
	
	public void getValutation(){
		for(int i=0;i<val.length;i++){
			System.out.println("Valutazione "+val[i].getValutation()+" Posizione "+val[i].getPosition());
		}
	}
	
	/**
	 * val is sorted by descending variance share, so this keeps the maxresult highest-ranked
	 * columns, or all of them when maxresult is larger.
	 */
	public void forwardSelection(){
		result= new Vector();
		for(int i=0;i<maxresult && i<val.length;i++){
			result.add(new Integer(val[i].getPosition()));
		}
	}
	
	public void backwardSelection(){
		// val is ordered highest share first, so position starts at the lowest-ranked column.
		int position = val.length-1;
		result = new Vector();
		for(int i=0;i<set[0].length;i++){
			result.add(new Integer(i));
		}
		this.getResult();
		// Removes the lowest-ranked columns first, until no more than maxresult are left.
		while(result.size()>this.maxresult){
			this.removeElementFromResult(val[position].getPosition());
			position--;
		}
	       
	}
	
	public double euristicValutation(int position){
		return val[position].getValutation();
	}
	
	/**
	 * Centres each column on its mean, builds the covariance matrix and scores each column as 100
	 * times its variance divided by the trace. The diagonal uses the same variance as the scores,
	 * so the scores add up to 100 when the trace is non-zero: variances 2, 6 and 2 give trace 10
	 * and scores 20, 60 and 20.
	 */
	public void elementValutation(){
		mathservice calc = new mathservice();
		double[] media = new double[set[0].length];
		double[] variance= new double[set[0].length];
	    double[] column1 = new double[set.length];
	    double[] column2 = new double[set.length];
	    double[][] CovarianceMatrix = new double [set[0].length][set[0].length];
	    double[][] CorrelationMatrix = new double [set[0].length][set[0].length];
	    for(int i=0;i<val.length;i++){
	    	val[i] = new valutation();
	    	val[i].setPosition(val.length-i-1);
	    }
	    
	    //media dei valori
	    for(int i=0;i<set[0].length;i++){
	    	for(int k=0;k<set.length;k++){
	    		column1[k]=set[k][i];
	    	}
	    	media[i]=calc.media(column1);	    
	    }
	    //centratura dei dati e varianza
	    for(int i=0;i<set[0].length;i++){
	    	for(int k=0;k<set.length;k++){
	    		// Centring writes back into set, so the caller's array ends up with zero-mean
	    		// columns.
	    		set[k][i]=set[k][i]-media[i];
	    		column1[k]=set[k][i];
	    	}
	    	variance[i]=calc.variance(column1);	    
	    }
	    //calcolo matrice covarianza
	   for(int i=0; i<set[0].length;i++){
	        for(int j=0;j<set[0].length;j++){
	        	// Only i < j calls covariance; the lower triangle copies the mirrored entry, which
	        	// the loop order has already filled.
	        	if(i<j){
	    	        	for(int k=0; k<set.length;k++){
	    	        		column1[k]=set[k][i];
	    	        		column2[k]=set[k][j];
	    	        	}
	    	        CovarianceMatrix[i][j]=calc.covariance(column1,column2);
	    	        }else {
	    	        	if(i==j){
	    	        for(int k=0; k<set.length;k++){
	    	        		column1[k]=set[k][i];
	    	        	}
	    	        		CovarianceMatrix[i][j]=calc.variance(column1);
	    	        	}else {
	    	        		if(i>j){
	    	        			CovarianceMatrix[i][j]=CovarianceMatrix[j][i];
	    	        		}
	    	        	}
	    	        }
	        }
	    }  
	    Matrix cov = new Matrix(CovarianceMatrix);
	    double tr = cov.trace();
	    double[] perc = new double[variance.length];
	    valutation[] pal = new valutation[variance.length];
	    for(int i=0;i<perc.length;i++){
	    	perc[i]=100*(variance[i]/tr);
	    	pal[i] = new valutation();
	    	pal[i].setValue(i,perc[i]);	    
	    }
	    // QuickSort sorts ascending by score after a random shuffle, so equal scores can end in
	    // any order; the loop below reverses the result into val, highest first.
	    QuickSort.quicksortVal(pal);
	    for(int i=0;i<pal.length;i++){
	    	val[pal.length-1-i]=pal[i];
	    }
	    
	}
    
	private static void quicksort (valutation [] p, int l, int u) { 
		if (u <= l) return;
	    int i = partition (p, l, u);
	    quicksort (p, l, i - 1); 
	    quicksort (p, i + 1, u); 
	    } 

	private static int partition (valutation[] p, int l, int u) { 
	    valutation temp;
	    int middle, TempInd, i; 
	    // Takes the middle element's score as pivot; the left scan stops at scores not above it,
	    // the right scan stops at scores not below it, and the two are swapped while the scans
	    // have not crossed.
	    middle = (l + u) / 2;
	    double pivot = p[middle].getValutation();
	    TempInd = l - 1; 
	    i = u + 1; 
	    do {
	    	for(TempInd++;p[TempInd].getValutation() > pivot; ++TempInd); 
	    	for(i--;p[i].getValutation() < pivot; --i);
	    	if (TempInd < i) { 
	    		temp = p[TempInd]; 
	    		p[TempInd] = p[i] ; 
	    		p[i] = temp; 
	    		} 
	    	}while(TempInd < i);
	   return (i); 
	} 
}
