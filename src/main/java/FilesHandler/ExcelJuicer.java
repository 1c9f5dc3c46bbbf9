package FilesHandler;

import java.io.File;
import java.util.Locale;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;

/**
 *
 *  Reads from a specified Microsoft Excel (xls)
 *  file, what we need either to convert to XML or build
 *  a xdat file.
 * 
 */
public class ExcelJuicer extends Juicer {

    private Sheet[] sheets;
    private int headerRowsNum;
    private int headerRowIndex;
    private int sheetIndex;
    private Workbook workbook;

    /**
     *  Constructor.
     *
     *  @param   file  File  The xls file to be loaded.
     *  @param   headerRowsNum  int  Number of header rows.
     *  @param   headerRowIndex  int  Header row index.
     *  @param   sheetIndex  int  Sheet index to be load data from.
     */
    public ExcelJuicer(File file, int headerRowsNum, int headerRowIndex, int sheetIndex) throws Exception {
        // The workbook is read before the fields are set, so an unreadable file throws from the
        // constructor.
        openExcelSheet(file);
        this.headerRowsNum = headerRowsNum;
        this.headerRowIndex = headerRowIndex;
        this.sheetIndex = sheetIndex;
    }

    /**
     *  Gets the Excel file header row.
     *
     *  @return  String[]  The header row.
     */
    @Override
    protected String[] getHeaderRow() {

        // The header width is the number of cells jxl returns for that row, which can be less than
        // the sheet's column count.
        Cell[] cells = sheets[sheetIndex].getRow(headerRowIndex);
        String[] headers = new String[cells.length];

        //load headers to string array
        for (int c = 0; c < headers.length; c++) {
            headers[c] = cells[c].getContents();
        }
        return headers;
    }

    /**
     *  Gets the Excel file data.
     *  Excludes header rows.
     *
     *  @return  String[][]  The data array.
     */
    @Override
    protected String[][] getData() {

        int colsNum = sheets[sheetIndex].getColumns();
        // Data starts after the first headerRowsNum rows, regardless of headerRowIndex. For
        // example, 11 rows with 1 header row give 10 data rows.
        int dataRowsNum = sheets[sheetIndex].getRows() - headerRowsNum;
        String[][] data = new String[dataRowsNum][colsNum];

        //loop on all data (rows by columns)
        for (int r = 0; r < dataRowsNum; r++) {
            for (int c = 0; c < colsNum; c++) {

                // getCell takes the column first, then the row.
                data[r][c] = sheets[sheetIndex].getCell(c, r + headerRowsNum).getContents();
            }
        }
        // Converter reads the data last, so the workbook is no longer needed.
        workbook.close();
        return data;
    }

    /**
     *  Gets the Excel file header headiers row
     *  by merging all sheets.
     *
     *  @return  String[]  The header array.
     */
    protected String[] getHeaderRowMergingSheets() {


        // count total cols number addition cols of all sheets
        int totalColsNum = 0;
        // Sheets are laid side by side in order. Sheets with 3 and 4 columns give 7 headers, and
        // the second sheet starts at index 3.
        for (int s = 0; s < sheets.length; s++) {
            totalColsNum += sheets[s].getColumns();
        }

        String[] headers = new String[totalColsNum];

        int colsCursor = 0;
        //for each sheet
        for (int s = 0; s < sheets.length; s++) {
            int sheetColsNum = sheets[s].getColumns();
            //for each coulumn
            for (int c = 0; c < sheetColsNum; c++) {
                headers[colsCursor] = sheets[s].getCell(c, headerRowIndex).getContents();
                colsCursor++;
            }
        }

        return headers;
    }

    /**
     *  Gets the Excel file data by merging all the sheets.
     *  Excludes all header rows.
     *
     *  @return  String[][]  The data array.
     */
    protected String[][] getDataMergingSheets() {

        // count total cols number addition cols of all sheets
        int totalColsNum = 0;
        for (int s = 0; s < sheets.length; s++) {
            totalColsNum += sheets[s].getColumns();
        }

        //What heappens if rows of all sheets differ in dimension?
        //We set target rows number to the rows number of selected sheet
        int dataRowsNum = sheets[sheetIndex].getRows() - headerRowsNum;

      
        String[][] data = new String[dataRowsNum][totalColsNum];

        //for each row
        for (int r = 0; r < dataRowsNum; r++) {
            // The cursor is reset for each row so its cells follow the same sheet order as the
            // merged headers.
            int colsCursor = 0;

            //for each sheet
            for (int s = 0; s < sheets.length; s++) {

                int sheetColsNum = sheets[s].getColumns();

                //loop on all data for each sheet (rows by columns)
                for (int c = 0; c < sheetColsNum; c++) {

                    //in theory all sheets should have the same number of rows
                    data[r][colsCursor] = sheets[s].getCell(c, r + headerRowsNum).getContents();
                    colsCursor++;
                }
            }
        }
        return data;
    }

    private void openExcelSheet(File excelFile) throws Exception {

        //WorkbookSettings required for converting punctuation
        WorkbookSettings ws = new WorkbookSettings();

        //forces punctuation to english
        ws.setLocale(new Locale("en", "EN"));

        //get excelFile
        Workbook w = Workbook.getWorkbook(excelFile, ws);

        //get the sheets
        sheets = w.getSheets();
        workbook = w;
    }
}
