/*
 * Picks a subset of a data matrix's columns, with rows as samples, by each column's share of the
 * total variance, plus a test that favours columns weakly correlated with those already picked. A
 * constructor holds or copies the data and clamps the number of picks. PCA_Calculus then centres
 * the columns, builds covariance and correlation matrices, ranks the columns, fills the result,
 * and stores the picks' summed variance percent for rappresentation to return. PCA_Calculus ranks
 * with QuickSort.quicksortVal, not with the private quicksort declared here.
 */
package RaldaRia;

import Jama.Matrix;

import java.text.FieldPosition;
import java.text.NumberFormat;

/**
 * <p>Title: PCA.java</p>
 * <p>Description: Class for performing Principal Component Analysis.</p>
 */

public class PCA {
	
/*===== Private Data Members ==============================================*/
	
	//Input matrix as a double[][]
	private double[][] total_input;
	//Input dimensions and wished number of components
	private int x, y, max;
	//Wished rapresentation percent
	private double percent;
	//Output not taken into account for calculations
	private double[] output;
	
/*==========================================================================*/
	
	/**
	 * Constructor for a PCA object
	 * @param a The input matrix containing the training data.
	 */
	public PCA(double[][] a, int max_elements) {
		// The array itself is kept, not copied, so the centring done by PCA_Calculus writes into
		// the caller's array.
		total_input = a;
		x = a.length;
		y = a[0].length;
		percent=0;
		// max is clamped to [1, column count]: max_elements 0 gives 1, and 10 with 4 columns gives
		// 4.
		if(max_elements<1) max=1;
		else max=max_elements;
		if(max_elements>a[0].length) max=a[0].length;
		
		output=new double[x];
	}
	
	/**
	 * Constructor for a PCA object
	 * @param a The input matrix containing the training data.
	 */
	public PCA(float[][] a, int max_elements) {
		x = a.length;
		y = a[0].length;
		percent=0;
		if(max_elements<1) max=1;
		else max=max_elements;
		if(max_elements>a[0].length) max=a[0].length;
		
		// The floats are widened into a new double array, so the centring leaves the caller's data
		// as it is.
		this.total_input = new double[x][y];
		for(int i=0; i<a.length; i++){
			for(int j=0; j<a[0].length; j++) this.total_input[i][j]=(double)a[i][j];
		}
		output=new double[x];
	}

	public PCA(Matrix a, int max_elements) {
		x = a.getRowDimension();
		y = a.getColumnDimension();
		percent=0;
		if(max_elements<1) max=1;
		else max=max_elements;
		if(max_elements>a.getColumnDimension()) max=a.getColumnDimension();
		
		this.total_input = new double[x][y];
		output=new double[x];
		
		for(int i=0; i<a.getRowDimension(); i++){
			// output takes the last column of each row, but PCA_Calculus never reads it; that
			// column also stays in total_input as an ordinary input column.
			output[i]=a.get(i, a.getColumnDimension()-1); 
			for(int j=0; j<a.getColumnDimension(); j++) this.total_input[i][j]=a.get(i,j);
		}
	}
	
	/*============================================================ 
	 * Public Methods
	 ==========================================================================*/
	/**
	 * Selects the input columns with the highest variance.
	 * @return The indices of the selected columns.
	 */
	public int[] PCA_Calculus() {

		int n,pos;
			
		boolean skip=false;
		
        mathservice calc=new mathservice ();
        
        double[][] CovarianceMatrix=new double[y][y];
        double[][] CorrelationMatrix=new double[y][y];
        double[] column1=new double[x];
        double[] column2=new double[x];
        double[] variance=new double[y];
        double[] media=new double[y];
        int result[]= new int[max];
        double maxelements[]=new double[max];
        double maxvar[]=new double[max];
        double rappr=0;
        
        // Column means are computed first; the next loop subtracts them in place, so the
        // covariance step below reads centred data.
        for(int i=0; i<y; i++)
	    {
	        for(int k=0; k<x; k++) column1[k]=total_input[k][i];
	        media[i]=calc.media(column1);
	    }
        for(int i=0; i<y; i++){
        	for(int k=0; k<x; k++){
        		total_input[k][i]=total_input[k][i]-media[i];
	            column1[k]=total_input[k][i];
	        }
	        variance[i]=calc.variance(column1);
        }
        
		// Only the upper triangle uses covariance; the diagonal uses variance, and the lower
		// triangle copies [j][i], which is already filled because the outer loop has passed row j.
		for(int i=0; i<y; i++){
			for(int j=0; j<y; j++){
				if(i<j){
					for(int k=0; k<x; k++)
					{
						column1[k]=total_input[k][i];
						column2[k]=total_input[k][j];
					}
					CovarianceMatrix[i][j]=calc.covariance(column1, column2);
				}else if(i==j){
					for(int k=0; k<x; k++)
						{
							column1[k]=total_input[k][i];
						}
					CovarianceMatrix[i][j]=calc.variance(column1);
				}else if(i>j){
				CovarianceMatrix[i][j]=CovarianceMatrix[j][i];
				}
			}
		}
		
		Matrix cov=new Matrix(CovarianceMatrix);
		// The trace is the sum of the column variances, so perc gives each column's percent of the
		// total: variances 3 and 1 give a trace of 4, then 75 and 25.
		double tr=cov.trace();
		
        double[] perc=new double[variance.length];
		valutation[] val=new valutation[variance.length];
		valutation[] pal=new valutation[variance.length];
		for(int i=0; i<perc.length; i++){
			
			perc[i]=(double)100*(variance[i]/tr);
            pal[i]=new valutation();
            pal[i].setValue(i, perc[i]);
		}
        
        QuickSort.quicksortVal(pal);
        // val is pal in reverse order; the selection takes val[0] as its first pick and tries the
        // other candidates in val order.
        for(int i=0; i<pal.length; i++) val[pal.length-1-i]=pal[i];
        
        /* Creation of correlation of Matrix: */
        double meancorrelation=0;
        // Each entry is the covariance divided by the root of the two variances, so the diagonal
        // is 1; meancorrelation averages all y*y entries, diagonal included.
        for(int i=0; i<y; i++){
        	for(int j=0; j<y; j++){
        		CorrelationMatrix[i][j]=CovarianceMatrix[i][j]/
        		Math.sqrt(CovarianceMatrix[i][i]*CovarianceMatrix[j][j]);
        		meancorrelation+=CorrelationMatrix[i][j];
        	}
        }
        meancorrelation=meancorrelation/(y*y);
        
        /*Choice of right element:*/
        // pos counts the picks, the first one included; n runs over the candidates by rank.
        pos=1;
        n=0;
        skip=false;
        do{//the first choice is the bigger variance value
        	if(!skip){
	    		if(n==0){
	    		result[n]=val[n].getPosition();
	    		rappr+=perc[result[n]];
	        	}else{
	        		int temp=val[n].getPosition();
	        		double weight=0;
	        		// weight is the fraction of picks so far that are correlated with temp below
	        		// the mean, and temp is taken when weight is above 0.6. With 3 picks, 2 below
	        		// the mean give 0.667 and pass, while 1 gives 0.333 and fails; with a single
	        		// pick, that pick must be below the mean.
	        		for(int i=0; i<pos; i++){
	        			if (CorrelationMatrix[result[i]][temp]<meancorrelation) weight=weight+1.0/pos;
		    		}
		    		if(weight>1-0.4){
		    			result[pos]=temp;
		    			rappr+=perc[temp];
		    			pos++;
		    		}
	        	}
	        	n++;
        	}
        	// When ranked candidates run out before max picks, the remaining picks are the
        	// best-ranked columns not yet picked, without the correlation test.
        	if(n==y && pos<max) skip=true;
        	if(skip){
        		boolean picked=true;
        		// n is incremented after the test that sets picked, so on exit n is one past the
        		// first unpicked rank. If val[0] and val[1] are taken, the loop stops with n=3 and
        		// val[2] is used.
        		for(n=0; picked; n++){
        			picked=false;
        			for(int i=0; i<pos; i++) if(result[i]==val[n].getPosition()) picked=true;
        		}
	    		result[pos]=val[n-1].getPosition();
	    		rappr+=perc[result[pos]];
	    		pos++;
    		}
        }while(pos<max);
       
        // percent is the summed share of all picks, e.g. picks of 50 and 20 percent give 70; it
        // stays 0 until this method runs.
        percent=rappr;
        return result;
    }
	
    public double rappresentation(){
    	return percent;
    }
    
    /**
     * Recursive sort of p between l and r inclusive; the index returned by partition is left out
     * of both halves.
     */
    private static void quicksort(valutation[] p, int l, int r){//l=inizio, r=fine
        if(r<=l)
        {
            return;
        }
        int i=partition(p, l, r);
        quicksort(p, l, i-1);
        quicksort(p, i+1, r);
    }

    /**
     * Moves entries whose key is above the pivot's key to the left, giving descending order, and
     * prints every key it reads; the keys are ints built from each valutation and 10000000.
     */
    private static int partition(valutation[] p, int l, int r){
        int middle=(l+r)/2;
        double pivot=p[middle].getValutation();
        int TempInd= l-1;
        int i=r+1;//inizializzazione variabili
        int intPivot=(int)pivot*10000000;
        while (TempInd<i)
        {
            TempInd++;
            int intTemp=(int)p[TempInd].getValutation()*10000000;
            System.out.println(intTemp);
            while (intTemp>intPivot)
            {
                TempInd++;
                intTemp=(int)p[TempInd].getValutation()*10000000;
                System.out.println(intTemp);
            }
            i--;
            intTemp=(int)p[i].getValutation()*10000000;
            System.out.println(intTemp);
            while (intTemp<intPivot)
            {
                i--;
                intTemp=(int)p[i].getValutation()*10000000;
                System.out.println(intTemp);
            }
            if (TempInd<i)//scambia gli elementi se gli indici non si sono incrociati
            {
                valutation temp=p[TempInd];
                p[TempInd] = p[i];
                p[i] = temp;
            }
        }
        return i;
    }
    
    private int compareDouble(double first, double second){
        
        int result=0;
        String a=new Double(first).toString();
        String b=new Double(second).toString();
        
        return result;
    }
    
    /**
     * Compares integer parts first and, when they match, the values scaled by 10000: 2.5 and 2.3
     * share 2, then 25000 against 23000 gives 1.
     */
    private static int firstIsBigger(double first, double second){
        
        int f=(int)first;
        int s=(int)second;
        
        if(f>s) return 1;
        else if(f<s) return -1;
        else {
            
            if(first*10000-second*10000>0) return 1;
            else if(first*10000-second*10000<0) return -1;
            else return 0;
        }
            
    }    
    
	private static String getSpaces(int n)
	{
		StringBuffer sb = new StringBuffer(n);
		for (int i = 0; i < n; ++i) sb.append(' ');
		return sb.toString();
	}
	
	/**
	 * Prints the top-left n1 by n2 block of m with exactly d fraction digits. Field 0 of
	 * FieldPosition is the integer field, so padding by w minus its end index makes every integer
	 * part end at column w.
	 */
	private static void printMatrix(int n1, int n2, double m[][], int d, int w)
	{
		NumberFormat myFormat = NumberFormat.getNumberInstance();
		FieldPosition fp = new FieldPosition(0);
		myFormat.setMaximumIntegerDigits(d);
		myFormat.setMaximumFractionDigits(d);
		myFormat.setMinimumFractionDigits(d);
		for (int i = 0; i < n1; ++i)
		{
			for (int j = 0; j < n2; ++j)
			{
				String valString = myFormat.format(m[i][j], new StringBuffer(), fp).toString();
				valString = getSpaces(w - fp.getEndIndex()) + valString;
				System.out.print(valString);
			}
			System.out.println();
		}
		System.out.println();
	}
		 
}
