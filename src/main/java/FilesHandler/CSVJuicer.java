package FilesHandler;

import com.Ostermiller.util.CSVParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 *
 *  Reads from a specified comma separated values (CSV)
 *  file, what we need either to convert to XML or to build
 *  a xdat file.
 * 
 */
public class CSVJuicer extends Juicer {

    private BufferedReader in;


    /**
     *  Constructor.
     *
     *  @param   inputFile  File  The CSV file to be loaded.
     */
    public CSVJuicer(File inputFile) throws Exception {
        in = new BufferedReader(new FileReader(inputFile));
    }

    /**
     *  Gets the CSV file header row.
     *
     *  @return  String[]  The header row.
     */
    @Override
    protected String[] getHeaderRow() {
        // This consumes exactly one line from the shared reader, so it must run before getData.
        // Any failure is passed on with its cause.
        try {
            String[][] headers = CSVParser.parse(in.readLine());
            return headers[0];
        } catch (Exception e) {
            throw new IllegalArgumentException("The CSV header row could not be read", e);
        }
    }

    /**
     *  Gets the CSV file data.
     *
     *  @return  String[][]  The data array.
     */
    @Override
    protected String[][] getData() {
        try {
            // This parses whatever is left in the stream after the header line, then closes the
            // file. Any exception is passed on with its cause.
            String[][] data = CSVParser.parse(in);
            in.close();
            return data;
        } catch (Exception e) {
            throw new IllegalArgumentException("The CSV data could not be read", e);
        }
    }
}
