package FilesHandler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 *
 *  Converts a xls file into a xml.
 *  Both file extensions (.xml, .xls) can be replaced 
 *  with any others, while preserving file type formats
 *
 *  XDat xml compatible!
 *
 */
public class Converter {

    private Juicer juicer;
    private File inputFile;
    private String[] headers;
    private String[][] data;

    /**
     *  Constructor.
     *  Loads up the data to be converted.
     *
     *  @param   inputFile  File  The file to be converted.
     */
    public Converter(File inputFile) throws Exception {
        // The extension alone chooses the reader. For xls, that means one header row at row 0 of
        // the first sheet.
        if (Utils.compareExtension(inputFile, "xls")) {
            juicer = new ExcelJuicer(inputFile, 1, 0, 0);
        } else if (Utils.compareExtension(inputFile, "csv")) {
            juicer = new CSVJuicer(inputFile);
        } else {
            throw new Exception("Wrong file format");
        }

        this.inputFile = inputFile;
        // Headers must be read before data, because the CSV reader consumes its header line first.
        headers = juicer.getHeaderRow();
        data = juicer.getData();
    }

    /**
     *  Converts the loaded data into a xml document file.
     *
     *  @param   outputFile  File  The xml file to be written.
     */
    public File getXML(File outputFile) throws Exception {
        FileWriter fileout = new FileWriter(outputFile);
        BufferedWriter filebuf = new BufferedWriter(fileout);
        PrintWriter printout = new PrintWriter(filebuf);
        boolean write = true;
        String alias = "";
        //xml header
        printout.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>");

        //xml table node
        printout.println("<table name=\"Foglio1$\">");

        //loop on data saving one row (contributor) at a time
        //repeated within a foglio_ tag
        int row = 0;
        // This becomes 1 when the first cell is not a number. The first column then goes into the
        // alias attribute instead of an element.
        int dataColIndex = 0;

        // helper aliases for NN -----------------------------------------------

        boolean useFcolumnAsAlias = isFirstColAString();


        //---------------------------------------------------------------------
        do {
            // The do-while writes at least one row before checking, so data must hold at least one
            // row.
            if (useFcolumnAsAlias) {
                alias = " alias=\"" + escape(data[row][0]) + "\"";
                //alias excludes first column values
                dataColIndex = 1;
            }

            printout.println("  <Foglio1" + alias + ">");

            // Columns are bounded by the header count, so every data row needs at least as many
            // cells as there are headers.
            for (int col = dataColIndex; col < headers.length; col++) {
                //get cols header
                String header = headers[col];

                //clear header string form strange chars
                header = header.replace('/', '_');
                header = header.replace(' ', '_');
                header = header.replace('<', '_');
                header = header.replace('>', '_');
                header = header.replace('(', '_');
                header = header.replace(')', '_');



                //get data
                String datum = data[row][col];

                printout.print("    <" + header + ">");

                //prints inside data
                if (datum.length() > 0) {
                    printout.print(escape(datum));
                } else {
                    // Empty cells are written as 0.
                    printout.print("0");
                }

                printout.print("</" + header + ">");
                printout.println("");
            }
            row++;
            //close foglio1
            printout.println("  </Foglio1>");
            if (row == data.length) {
                write = false;
            }
        } while (write);


        //close table
        printout.println("</table>");

        // Closing the buffer flushes the text written so far to the file.
        filebuf.close();
        fileout.close();
        
        return outputFile;
    }

    /**
     * Escapes the characters that XML text and attribute values can't hold as they are.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Cell [0][0] alone decides alias use for every row.
     */
    private boolean isFirstColAString(){
        try{
            Double.parseDouble(data[0][0]);
            return false;
        }catch(NumberFormatException e){
            return true;
        }
    }
}
