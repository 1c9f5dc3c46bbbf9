/*
 * Swing file-chooser filter that lists every directory, so the user can browse, and files whose
 * text after the first dot is xml in any case.
 */
package FilesHandler;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 *
 *  Filter for loading and saving the XML
 *  file extension (.xml).
 * 
 */
public class XMLFilter extends FileFilter {

    public final static String EXTENSION = "xml";

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        // Because the extension starts at the first dot, a name such as data.NET.xml yields
        // net.xml and is rejected.
        return Utils.compareExtension(file, EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*." + EXTENSION + " - XML (xdat) File";
    }
}
