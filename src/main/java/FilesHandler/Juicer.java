package FilesHandler;

/**
 *
 *  Abstract class for juicing data from generic extended
 *  files, so that the data can be used through a general method.
 *  
 */
public abstract class Juicer {
    
    /**
     * Converter calls this before getData. The CSV reader depends on that order.
     */
    protected abstract String[] getHeaderRow();
    protected abstract String[][] getData();
}
