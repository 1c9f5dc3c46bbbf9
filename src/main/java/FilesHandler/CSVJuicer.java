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
        // Any failure returns null.
        try {
            String[][] headers = CSVParser.parse(in.readLine());
            return headers[0];
        } catch (Exception e) {
            return null;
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
            // This parses whatever is left in the stream after the header line. Any exception
            // returns null.
            String[][] data = CSVParser.parse(in);
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
