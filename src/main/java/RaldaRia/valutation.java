/*
 * Pairs a column index (position) with a score (valutation); QuickSort can order by either field,
 * and wrapper ranks columns by the score. Any constructor argument that is left out defaults to
 * zero.
 */
package RaldaRia;

public class valutation {

	int position;
	double valutation;
	
	public valutation(){
		position = 0;
		valutation = 0;
	}
	
	public valutation(int p){
		position = p;
		valutation = 0;
	}
	
	public valutation(int p,double v){
		position = p;
		valutation = v;
	}
	
	public void setValue(int p,double v){
		position = p;
		valutation = v;
	}
	
	public void setValutation(double v){
		valutation = v;
	}
	
	public void setPosition(int p){
		position = p;
	}
	
	public double getValutation(){
		return valutation;
	}
	
	public int getPosition(){
		return position;
	}
	
}
