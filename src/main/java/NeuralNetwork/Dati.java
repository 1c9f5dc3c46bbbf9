/*
 * Reads tab-separated numeric text into a Jama matrix in two passes: countData sizes it, then
 * acquireData parses every field in row order. sortData reorders a matrix's rows by how far each
 * last-column value lies from that column's mean.
 */
package NeuralNetwork;

import Jama.Matrix;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Dati {

	public Dati(){
	}
	/**
	 * Returns {data rows, columns}. Columns are the tabs on the first data line plus one. Every
	 * data line, the last included, must end in LF to be counted.
	 */
	public int[] countData(String fname, boolean header) throws FileNotFoundException, IOException {
		FileReader fr = new FileReader(fname);
		int c, count = 0, cols = 1;
		if (header)
			while ((c = fr.read()) != '\n' && c != -1){
			}
		// Columns are counted on the first data line only, and later lines are taken to have as
		// many. Example: with header true, "x\ty\tz\n1\t2\t3\n4\t5\t6\n" gives {2, 3}.
		while ((c = fr.read()) != '\n' && c != -1)
			if (c == '\t') cols++;
		count++;
		while ((c = fr.read()) != -1)
			if (c == '\n') count++;
		fr.close();
		int[] ret = {count, cols};
		return ret;
	}
	
	public Matrix acquireData(String fname, boolean header) 
							throws FileNotFoundException, IOException {
		int[] info = countData(fname, header);
		int nd = info[0] * info[1];
		FileInputStream fis = new FileInputStream(fname);
		double[] data = new double[nd];
		char[] buffer = new char[50];
		int c = 0, x = 0;
		if (header)
			while ((c = fis.read()) != '\n' && c != -1){
			}
		for(int i = 0; i < nd; i++){
			x = 0;
			// A field ends at a tab, CR or LF, and it must fit the 50-character buffer.
			while (((c = fis.read()) != '\t')&&(c != '\r')&&(c!='\n'))
				buffer[x++] = (char)c;
			data[i] = Double.parseDouble(new String(buffer, 0, x));
			x = 0;
		}
		fis.close();
		// Jama's Matrix(double[], m) fills column by column, so with m = cols each column holds
		// one file row, and the transpose puts the rows back in file order: {1,2,3,4,5,6} with 3
		// columns becomes [[1,2,3],[4,5,6]].
		Matrix dat = new Matrix(data, info[1]).transpose();
		return dat;
	}
	
	
	public Matrix sortData(Matrix data, boolean ascendent){
		Matrix d = data.copy();
		int cols = d.getColumnDimension();
		int rows = d.getRowDimension();
		double[][] mat = d.transpose().getArray();
		double[] out = mat[cols - 1];
		double avg = 0;
		int i, j;
	    for(i = 0; i < rows; i++)
	    	avg += out[i];
	    avg /= rows;
	    int[] indexes = new int[rows];
	    double[] sigma = new double[rows];
	    for(i = 0; i < rows; i++){
	    	indexes[i] = i;
	    	double s = out[i] - avg;
	    	sigma[i] = (s >= 0.0)? s : (-s);
	    }
	    // Exchange sort on sigma, ascending, with the row indexes moved alongside, so equal sigmas
	    // keep no guaranteed order. Example: last column {1,5,3} has mean 3 and sigma {2,2,0},
	    // giving indexes {2,1,0}, so ascending returns rows 2,1,0 and descending returns rows
	    // 0,1,2.
	    for(i = 0; i < rows; i++){
	    	for(j = i + 1; j < rows; j++)
	    		if (sigma[i] > sigma[j]){
		    		double swap = sigma[j];
		    		sigma[j] = sigma[i];
		    		sigma[i] = swap;
		    		int swap2 = indexes[j];
		    		indexes[j] = indexes[i];
		    		indexes[i] = swap2;
		    	}
	    }
	    d = new Matrix(rows, cols);
	    for(i = 0; i < rows; i++){
	    	if (ascendent)
		    	d.setMatrix(i, i, 0, cols - 1, data.getMatrix(indexes[i], indexes[i], 0, cols - 1));
		    else
		    	d.setMatrix(rows - 1 - i, rows - 1 - i, 0, cols - 1, data.getMatrix(indexes[i], indexes[i], 0, cols - 1));
	    }
	    return d;
	}
	
	private void print(double[] v){
		System.out.println("");
		for(int i = 0; i < v.length; i++)
			System.out.print(" " + v[i]);
	}
	
	private void print(int[] v){
		System.out.println("");
		for(int i = 0; i < v.length; i++)
			System.out.print(" " + v[i]);
	}
}
