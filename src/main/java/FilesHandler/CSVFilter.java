package FilesHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 *  Filter for loading the comma separated values
 *  file extension (.csv).
 * 
 */
public class CSVFilter extends FileFilter {

    public final static String EXTENSION = "csv";

    @Override
    public boolean accept(File file) {
        // Directories are always accepted so the chooser can navigate into them.
        if (file.isDirectory()) {
            return true;
        }
        // Matching ignores case. "a.b.csv" does not match, because its extension is "b.csv".
        return Utils.compareExtension(file, EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*." + EXTENSION + " - Comma Separated Values";
    }
}
