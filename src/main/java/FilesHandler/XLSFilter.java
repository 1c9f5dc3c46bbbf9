package FilesHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 *  Filter for loading and saving the Microsoft Excel
 *  file extension (.xls).
 * 
 */
public class XLSFilter extends FileFilter {

    public final static String EXTENSION = "xls";

    @Override
    public boolean accept(File file) {
        // Directories are always accepted so the chooser can navigate into them.
        if (file.isDirectory()) {
            return true;
        }
        // Matching ignores case. "a.b.xls" does not match, because its extension is "b.xls".
        return Utils.compareExtension(file, EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*." + EXTENSION + " - Microsoft Excel";
    }
}
