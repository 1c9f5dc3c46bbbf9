/*
 * Writes a three-by-three dataset once as a CSV file and once as an XLS workbook, passes each
 * through Converter into a temporary XML file and reads that back with DatiXML. The matrix read
 * back must equal DATA cell for cell. A third test checks that a file whose extension is neither
 * is refused when the Converter is built.
 */
package FilesHandler;

import Jama.Matrix;

import XML.DatiXML;

import java.io.File;
import java.io.PrintWriter;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import junit.framework.TestCase;

/**
 * Datasets > Convert: a .csv and an .xls dataset become XML datasets that DatiXML reads back.
 */
public class ConverterTest extends TestCase {

    /**
     * Every value is an exact binary fraction, so it survives the trip through text unchanged and
     * a delta of 0 can hold.
     */
    private static final double[][] DATA = {{1.5, 2, 3.25}, {4, 5.5, 6}, {7, 8, 9.75}};

    /**
     * Both the input and the XML output are deleted before returning; the matrix is already in
     * memory by then.
     */
    private Matrix convert(File in) throws Exception {
        File out = File.createTempFile("converted", ".xml");
        new Converter(in).getXML(out);
        Matrix m = new DatiXML().readXMLData(out);
        out.delete();
        in.delete();
        return m;
    }

    private void assertData(Matrix m) {
        assertEquals(DATA.length, m.getRowDimension());
        assertEquals(DATA[0].length, m.getColumnDimension());
        for (int i = 0; i < DATA.length; i++) {
            for (int j = 0; j < DATA[0].length; j++) {
                // A delta of 0 demands exact equality.
                assertEquals(DATA[i][j], m.get(i, j), 0);
            }
        }
    }

    /**
     * A first column of text becomes each row's alias, not data.
     */
    public void testConvertCsv() throws Exception {
        File csv = File.createTempFile("dataset", ".csv");
        PrintWriter pw = new PrintWriter(csv);
        // The text in the first column is dropped from the data, so three data columns must come
        // back, not four.
        pw.println("name,a (cm),b,y");
        for (int i = 0; i < DATA.length; i++) {
            pw.println("row" + i + "," + DATA[i][0] + "," + DATA[i][1] + "," + DATA[i][2]);
        }
        pw.close();
        assertData(convert(csv));
        // nameChildren is static and is filled by the readXMLData call inside convert; index 2
        // holds the third row's alias.
        assertEquals("row2", DatiXML.nameChildren[2]);
    }

    public void testConvertXls() throws Exception {
        File xls = File.createTempFile("dataset", ".xls");
        WritableWorkbook w = Workbook.createWorkbook(xls);
        WritableSheet s = w.createSheet("Foglio1", 0);
        String[] names = {"a", "b", "y"};
        for (int j = 0; j < names.length; j++) {
            // Headers go in sheet row 0, so data row i is written at sheet row i + 1.
            s.addCell(new Label(j, 0, names[j]));
            for (int i = 0; i < DATA.length; i++) {
                s.addCell(new jxl.write.Number(j, i + 1, DATA[i][j]));
            }
        }
        // write must come before close, or the workbook is saved without these cells.
        w.write();
        w.close();
        assertData(convert(xls));
    }

    public void testConvertRejectsOtherExtensions() throws Exception {
        try {
            // The file does not exist; only its extension is checked, and any exception type
            // passes if its message matches.
            new Converter(new File("dataset.txt"));
            fail();
        } catch (Exception e) {
            assertEquals("Wrong file format", e.getMessage());
        }
    }
}
