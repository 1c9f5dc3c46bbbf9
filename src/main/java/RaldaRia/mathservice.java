/*
 * Computes means, population variance and a covariance over double arrays. The no-argument media()
 * reads the field v, so addArrayDouble, addVector or variance must set v before it is called.
 */
package RaldaRia;

import java.util.Vector;

public class mathservice {
	double [] v;
	
	public void addVector(Vector vec){
		for(int i = 0; i<vec.size(); i++ ){
			Double a = (Double)vec.elementAt(i);
			v[i]= a.doubleValue();
		}
	}
	public void addArrayDouble(double [] vec){
		v = vec;
	}
	
	/**
	 * Divides the squared deviations by n, so {1, 3} gives mean 2 and variance (1+1)/2 = 1; an
	 * empty array gives NaN.
	 */
	public double variance(double [] vec){
    	v = vec;
		double result=0;
    	double media = media();
    	for(int i = 0; i < v.length; i++){
    		result = result + ( (v[i]-media) * (v[i]-media) );
    	}
    	result = result / v.length;
    	return(result);
	}
	
	public double media(){
		double result = 0;
    	for(int i = 0; i<v.length; i++){
    		result = result + v[i];
    	}
    	result = result / v.length;  	
    	return(result);
	}
	
	public double media(double [] m){
		double result = 0;
    	for(int i = 0; i<m.length; i++){
    		result = result + m[i];
    	}
    	result = result / m.length;  	
    	return(result);
	}
	
	public double covariance(double [] x,double [] y){
		double cov = 0;
		double media_xy = media(x)*media(y);
		// Arrays of unequal length throw an Error instead of returning a value.
		if(x.length==y.length){
			for(int i=0; i<x.length;i++){
				cov = cov + (x[i]*y[i]) -media_xy;
			}
		cov=cov/(x.length-1);
		}else throw new Error("covariance is impossible to be compute");
		return cov;
	}
	
	
}
