package FilesHandler;

import java.io.File;

/**
 *
 *
 *  Provide the utils for changing file extension,
 *  and to compare extensions.
 *
 */
public class Utils {

    /**
     * Compares the given extension param to the given file extension.
     * Returns true if matches.
     *
     * @param   file the file to be compared
     * @param   ext  the given string to which compare file extension.
     */
    public static boolean compareExtension(File file, String ext) {

        // The comparison ignores case, and a file with no extension never matches.
        String fileExtension = getExtension(file);

        if (fileExtension != null) {
            if (fileExtension.equalsIgnoreCase(ext)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces the extension of the given file with the
     * given extension and return the new File.
     *
     *
     * @param     file  the File to convert
     * @param     ext   the file new extension
     * @return    the file with replaces extension
     *
     */
    public static File createNewFileReplacingExtension(File file, String ext) {

        //If the file already matches the new extension we back it out.
        if (compareExtension(file, ext)) {
            // This returns a new File built from the absolute path, even though the name is
            // unchanged.
            return new File(file.getAbsolutePath());
        }

        //Replacing extension
        String fileName = file.getName();
        // This is the first dot, so "model.NET.xml" has the extension "net.xml". A leading or
        // trailing dot means there is no extension.
        int dotPosition = fileName.indexOf('.'); //the first dot

        if ((dotPosition > 0) && (dotPosition < (fileName.length() - 1))) {
            // Everything after the first dot is replaced, so "a.b.xls" with "xml" gives "a.xml".
            fileName = fileName.substring(0, dotPosition + 1) + ext;
            return new File(file.getParentFile(), fileName);
        } else {
            //If the file has no extension we add the new one.
            fileName = fileName + "." + ext;
            return new File(file.getParentFile(), fileName);
        }
    }

    
    /*
     *  Exracts the file extension, and returns it if exists.
     */
    private static String getExtension(File file) {
        String fileExtension = null;
        // get extension
        String fileName = file.getName();
        int dotPosition = fileName.indexOf('.'); //the first dot

        if ((dotPosition > 0) && (dotPosition < (fileName.length() - 1))) {
            // The extension is returned in lower case, so "DATA.XLS" yields "xls".
            fileExtension = fileName.substring(dotPosition + 1).toLowerCase();
        }
        return fileExtension;
    }
}
