/*
 * Reads and writes flat XML tables. The root carries a name attribute of the form ROW$ and holds
 * one ROW element per record, each with one child element per column. Every reader parses through
 * instantiateDOM, drops the trailing character of the name attribute to find the row tag, and
 * takes column names from the first row. readXMLData also stores the row aliases and the last
 * column's name in static fields that other classes read. writeXMLData produces the same layout,
 * adding the $ that the readers strip.
 */
package XML;

import DataHandler.Options;

import Jama.Matrix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DatiXML {

    /**
     * Set only by readXMLData, these hold each row's alias attribute and the last column's tag
     * name from the most recent call. Because they are static, every instance sees the same
     * values.
     */
    public static String[] nameChildren;
    public static String effect;

    public double[] readOutput(File f, Options op) throws IOException {
        Document d = instantiateDOM(f);
        if (d == null) {
            throw new IOException("File format Error");
        }
        Element root = d.getDocumentElement();
        String nameOfDoc = root.getAttribute("name");

        // trim drops the last character, so name="MOLECULE$" selects the MOLECULE elements.
        String docName = trim(nameOfDoc);
        NodeList childRows = root.getElementsByTagName(docName);
        int numOfRows = childRows.getLength();

        Element firstChild = (Element) childRows.item(0);

        NodeList childCols = firstChild.getChildNodes();
        int falseLenght = childCols.getLength();
        // With whitespace text nodes around each element, a row with n columns has 2n+1 child
        // nodes, and the last element sits at length minus 2. For 3 columns, indices 1, 3 and 5
        // are elements and index 5 is taken.
        String lastColName = childCols.item(falseLenght - 2).getNodeName();
        print(lastColName);

        double result[] = new double[numOfRows];

        // Values are gathered across the whole document in order. Each row must therefore hold
        // exactly one element of this name for result[j] to line up with row j.
        NodeList columnNodes = root.getElementsByTagName(lastColName);
        double value;
        for (int j = 0; j < columnNodes.getLength(); j++) {
            String content = columnNodes.item(j).getFirstChild().getNodeValue();
            value = Double.parseDouble(content);
            // Math.log is the natural logarithm, so an input of 1 becomes 0 and an input of 0
            // becomes negative infinity.
            if (op.isLogOut()) {
                value = Math.log(value);
            }
            result[j] = value;
        }

        return result;
    }

    public Matrix readXMLData(File f) {
        Document d = instantiateDOM(f);
        if (d == null) {
            throw new IllegalArgumentException("File format Error");
        }
        Element root = d.getDocumentElement();
        String nameOfDoc = root.getAttribute("name");

        String docName = trim(nameOfDoc);
        NodeList childRows = root.getElementsByTagName(docName);
        int numOfRows = childRows.getLength();

        Element firstChild = (Element) childRows.item(0);
        // Replaced on every call, so earlier aliases are discarded even when this file has fewer
        // rows.
        nameChildren = new String[numOfRows];
        for (int a = 0; a < numOfRows; a++) {
            Element children = (Element) childRows.item(a);
            nameChildren[a] = children.getAttribute("alias");
        }
        NodeList childCols = firstChild.getChildNodes();
        int falseLenght = childCols.getLength();
        // Uses the same whitespace layout as readOutput: 7 child nodes give (7-1)/2 = 3 columns,
        // filled from odd indices 1, 3 and 5.
        int numOfCols = (falseLenght - 1) / 2;
        String columnNames[] = new String[numOfCols];
        int j = 0;
        for (int i = 0; i < (falseLenght); i++) {
            if (((i + 1) % 2) == 0) {
                columnNames[j] = childCols.item(i).getNodeName();
                j++;
            }
        }
        effect = childCols.item(falseLenght - 2).getNodeName();
        print(effect);

        // Column i collects every element named columnNames[i] in document order, so matrix row j1
        // is the j1-th record. Each value must parse as a double.
        Matrix result = new Matrix(numOfRows, numOfCols);

        for (int i = 0; i < (columnNames.length); i++) {
            NodeList columnNodes = root.getElementsByTagName(columnNames[i]);
            for (int j1 = 0; j1 < columnNodes.getLength(); j1++) {
                String content = columnNodes.item(j1).getFirstChild().getNodeValue();
                double value = Double.parseDouble(content);
                result.set(j1, i, value);
            }
        }

        return result;
    }

    public String getFirstNodeName(File f) throws Exception {
        Document d = instantiateDOM(f);
        if (d == null) {
            throw new Exception("File format Error");
        }
        Element root = d.getDocumentElement();
        String nameOfDoc = root.getAttribute("name");

        String docName = trim(nameOfDoc);
        NodeList childRows = root.getElementsByTagName(docName);

        Element firstChild = (Element) childRows.item(0);

        // The row elements were found by the trimmed name, so this returns that trimmed name, for
        // example MOLECULE.
        return firstChild.getNodeName();
    }

    public String[] GetColumnName(File f) throws Exception {
        Document d = instantiateDOM(f);
        if (d == null) {
            throw new Exception("File format Error");
        }
        Element root = d.getDocumentElement();
        String nameOfDoc = root.getAttribute("name");

        String docName = trim(nameOfDoc);
        NodeList childRows = root.getElementsByTagName(docName);

        Element firstChild = (Element) childRows.item(0);

        NodeList childCols = firstChild.getChildNodes();
        int falseLenght = childCols.getLength();
        // Uses the same odd-index scheme as readXMLData, so these names follow that matrix's
        // column order.
        int numOfCols = (falseLenght - 1) / 2;
        String columnNames[] = new String[numOfCols];
        int j = 0;
        for (int i = 0; i < (falseLenght); i++) {
            if (((i + 1) % 2) == 0) {
                columnNames[j] = childCols.item(i).getNodeName();
                j++;
            }
        }

        return columnNames;

    }

    public String getParentNodeName(File f) throws Exception {
        Document d = instantiateDOM(f);
        if (d == null) {
            throw new Exception("File format Error");
        }
        Element root = d.getDocumentElement();
        String nameOfDoc = root.getAttribute("name");

        String docName = trim(nameOfDoc);
        NodeList childRows = root.getElementsByTagName(docName);

        Element firstChild = (Element) childRows.item(0);

        // For rows sitting directly under the root, this is the root's own tag, for example table.
        return firstChild.getParentNode().getNodeName();
    }

    /**
     * Writes every row of Value but only the columns listed in position, which must be non-empty
     * and ascending to match the walk over Node. With Node of length 4 and position {0, 2}, each
     * record gets elements for Node[0] and Node[2], holding Value columns 0 and 2.
     */
    public void writeXMLData(File f, String Parent, String firstChild, String[] Node, Matrix Value, int[] position) {
        int j = 0;

        try {
            String name = f.getAbsolutePath();

            FileWriter fileout = new FileWriter(name);
            BufferedWriter filebuf = new BufferedWriter(fileout);
            PrintWriter printout = new PrintWriter(filebuf);
            printout.println("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>");
            printout.println(printOpenNodeAttrib(Parent, "name", (firstChild + "$")));
            for (int k = 0; k < Value.getRowDimension(); k++) {
                printout.println("  " + printOpenNode(firstChild));
                j = 0;
                for (int i = 0; i < Node.length; i++) {
                    if (position[j] == i) {
                        j++;
                        printout.print("    " + printOpenNode(Node[i]));
                        printout.print(Value.get(k, i));
                        printout.print(printCloseNode(Node[i]));
                        printout.println("");
                        // Stops once every listed position has been written, so position is never
                        // read past its last index.
                        if (j >= position.length) {
                            break;
                        }
                    }
                }
                printout.println("  " + printCloseNode(firstChild));
            }
            //chiusura tag

            printout.println(printCloseNode(Parent));

            printout.close();
        } catch (IOException e) {
            // Write failures reach the caller as an unchecked exception that carries the file
            // path.
            throw new IllegalStateException("Impossibile scrivere il file xml " + f.getAbsolutePath(), e);
        }
    }
    //METODI DI SUPPORTO DI TIPO PRIVATO

    private String printOpenNodeAttrib(String s, String attrib, String attribvalue) {
        return "<" + s + " " + attrib + "=\"" + attribvalue + "\">";
    }

    private String printOpenNode(String s) {
        return "<" + s + ">";
    }

    private String printCloseNode(String s) {
        return "</" + s + ">";
    }

    private void print(String s) {
        System.out.println(s);
    }

    private String trim(String nameOfDoc) {
        String result = "";
        for (int i = 0; i < nameOfDoc.length() - 1; i++) {
            result += nameOfDoc.charAt(i);
        }
        return result;
    }

    private static Document instantiateDOM(File f) {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        // Entity references stay in the tree as reference nodes instead of being replaced by their
        // text.
        dbf.setExpandEntityReferences(false);

        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }


        // Stays null when parsing fails with a SAX or IO error, including a missing file. Each
        // public reader turns the null into its own exception.
        Document d = null;

        try {
            d = db.parse(f);
        } catch (SAXException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return d;
    }
}
