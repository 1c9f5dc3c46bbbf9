/*
 * Writes labelled numbers, arrays and matrices as plain text to a report file in the working
 * directory. A constructor opens the file, the getElement overloads append to a buffered
 * PrintWriter, and close() has to come last, because buffered text is not sure to reach the file
 * until close() flushes it.
 */
package RaldaRia;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class tester {
	
	FileWriter fileout;
	PrintWriter printout;

	/**
	 * Always writes report2.odt, replacing any earlier content; if the file cannot be opened, the
	 * message is printed and the JVM exits, so callers never see the exception.
	 */
	public tester(){
		try{
			fileout= new FileWriter("report2.odt");
		  }catch (IOException e){
		    System.out.println("Impossibile aprire il file report.odt,questo è già aperto ");
		    System.exit(0);
		  }
		BufferedWriter filebuf = new BufferedWriter(fileout);
		printout = new PrintWriter(filebuf);
	}
	
	public tester(int i){
		try{
			// The number becomes part of the file name, so tester(3) writes report3.odt.
			fileout= new FileWriter("report"+i+".odt");
		  }catch (IOException e){
		    System.out.println("Impossibile aprire il file report.odt,questo è già aperto ");
		    System.exit(0);
		  }
		BufferedWriter filebuf = new BufferedWriter(fileout);
		printout = new PrintWriter(filebuf);
	}
	  
	/**
	 * The int form ends with a newline, while the float and double forms end with a semicolon and
	 * no newline.
	 */
	void getElement(String name,int element){
		printout.print("\n "+name+" "+element+"\n");
	}
	
	void getElement(String name,float element){
		printout.print("\n"+name+" "+element+";");
	}
	
	void getElement(String name,double element){
		printout.print("\n"+name+" "+element+";");
	}
	
	void getElement(int element){
		printout.print(element);
	}
	
	void getElement(String element){
		printout.print(element);
	}
	
	void getElementEndLine(){
		printout.print("\n");
	}
	
	void getElement(String name,int[] element){
		printout.write("\n "+name+"\n");
		for(int i=0; i< element.length;i++){
			printout.write("   "+element[i]+"\n");
		}
	}
	
	void getElement(String name,float[] element){
		printout.write("\n "+name+"\n");
		for(int i=0; i< element.length;i++){
			printout.write("   "+element[i]+"\n");
		}
	}
	
	void getElement(String name,double[] element){
		printout.write("\n "+name+"\n");
		for(int i=0; i< element.length;i++){
			printout.write("   "+element[i]+"\n");
		}
	}
	
	/**
	 * Prints only the first x rows and y columns; an x or y larger than the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void getElement(String name,int[][] element,int x,int y){
		printout.write("\n "+name+"\n");
		for(int i=0; i< x;i++){
			for(int k=0; k< y;k++){
				printout.write("  "+element[i][k]+"  ");
			}
			printout.write("\n");
		}
	}
	
	void getElement(String name,float[][] element,int x,int y){
		printout.write("\n "+name+"\n");
		for(int i=0; i< x;i++){
			for(int k=0; k< y;k++){
				printout.write("  "+element[i][k]+"  ");
			}
			printout.write("\n");
		}
	}
	
	void getElement(String name,double[][] element,int x,int y){
		printout.write("\n "+name+"\n");
		for(int i=0; i< x;i++){
			for(int k=0; k< y;k++){
				printout.write("  "+element[i][k]+"  ");
			}
			printout.write("\n");
		}
	}
	
	void close(){
		printout.close();
	}
}
