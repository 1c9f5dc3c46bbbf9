package FilesHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 *  Filter for loading and saving the XML neural Networks
 *  file extension (.NET.xml).
 * 
 */
public class XMLNetFilter extends FileFilter {

    public final static String DOUBLE_EXTENSION = "NET.xml";

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        // This works because the extension starts at the first dot. "model.NET.xml" gives
        // "net.xml", which matches ignoring case, while "model.xml" does not.
        return Utils.compareExtension(file, DOUBLE_EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*." + DOUBLE_EXTENSION + " - XML Neural Networks";
    }
}
