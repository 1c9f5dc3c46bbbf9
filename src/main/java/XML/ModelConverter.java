/*
 * Exports a trained network as an XML description. The root NeuralNetwork element holds one Layer
 * element per layer and one Neuron element per neuron, each with a combination function and an
 * activation function. convertNN walks layers and neurons in index order and builds the tree in
 * the shared document field. serializeXML then writes that tree, indented, to the given file.
 */
package XML;

import NeuralNetwork.Layer;
import NeuralNetwork.NeuralNetwork_2;
import NeuralNetwork.Neuron;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ModelConverter {

    /**
     * Replaced on each convertNN call, so one instance builds one document at a time.
     */
    private Document d;

    public boolean convertNN(NeuralNetwork_2 nn, File f) throws Exception {
        d = instantiateDOM();

        Element root = d.createElement("NeuralNetwork");
        d.appendChild(root);

        // Both arrays are sized from numLayers, so layers are read by index from 0 to numLayers-1.
        Layer[] totLayers = new Layer[nn.numLayers()];
        Element[] layerNodes = new Element[totLayers.length];

        for (int i = 0; i < totLayers.length; i++) {
            totLayers[i] = nn.getLayer(i);
            layerNodes[i] = d.createElement("Layer");
            layerNodes[i].setAttribute("id", i + "");
            int neurNum = totLayers[i].size();
            Neuron[] neurs = new Neuron[neurNum];
            Element[] neursElem = new Element[neurNum];
            for (int j = 0; j < neurNum; j++) {
                neurs[j] = totLayers[i].get(j);
                neursElem[j] = d.createElement("Neuron");
                neursElem[j].setAttribute("id", j + "");
                int father1 = 0;
                int father2 = 0;
                // Neurons in layer 0 have no fathers, so their references stay 0 and no father
                // lookup is made.
                if (neurs[j].getLayer() != 0) {
                    father1 = neurs[j].getFather1().getNumber();
                    father2 = neurs[j].getFather2().getNumber();
                }
                double[] params = neurs[j].getParams();
                Element combFunct = d.createElement("CombinationFunction");
                // Which element is produced depends on the neuron's own layer number, not on the
                // loop index i.
                if (neurs[j].getLayer() != 0) {
                    combFunct.setAttribute("name", "NeuronSelection");
                    combFunct.setAttribute("num-params", 2 + "");
                } else {
                    combFunct.setAttribute("name", "FirstLayerNeuron");
                }

                Element actFunct = d.createElement("ActivationFunction");
                actFunct.setAttribute("name", nn.getActivationFunctionName());
                actFunct.setAttribute("num-params", Integer.toString(nn.getParametersNumber()));

                // Each neuron outside layer 0 gets two combination parameters, one per father.
                // Each pairs an Nref argument pointing into layer i-1 with a constant weight of 1.
                // A layer-2 neuron with fathers 4 and 7 gets lr=1 nrn=4 and lr=1 nrn=7.
                if (neurs[j].getLayer() != 0) {
                    Element CFParam1 = d.createElement("CFParameter");
                    CFParam1.setAttribute("id", 0 + "");
                    Element arg0 = d.createElement("Arg");
                    arg0.setAttribute("id", 1 + "");
                    arg0.setAttribute("type", "Nref");
                    arg0.setAttribute("lr", (i - 1) + "");
                    arg0.setAttribute("nrn", father1 + "");
                    Element arg1 = d.createElement("Arg");
                    arg1.setAttribute("id", 2 + "");
                    arg1.setAttribute("type", "weight");
                    arg1.appendChild(d.createTextNode(1 + ""));
                    CFParam1.appendChild(arg0);
                    CFParam1.appendChild(arg1);

                    Element CFParam2 = d.createElement("CFParameter");
                    CFParam2.setAttribute("id", 1 + "");
                    Element arg2 = d.createElement("Arg");
                    arg2.setAttribute("id", 1 + "");
                    arg2.setAttribute("type", "Nref");
                    arg2.setAttribute("lr", (i - 1) + "");
                    arg2.setAttribute("nrn", father2 + "");
                    Element arg3 = d.createElement("Arg");
                    arg3.setAttribute("id", 2 + "");
                    arg3.setAttribute("type", "weight");
                    arg3.appendChild(d.createTextNode(1 + ""));
                    CFParam2.appendChild(arg2);
                    CFParam2.appendChild(arg3);

                    combFunct.appendChild(CFParam1);
                    combFunct.appendChild(CFParam2);
                }

                // Parameter ids start at 1. The neuron's params array must hold at least
                // getParametersNumber entries, the same count written as num-params above.
                for (int k = 0; k < nn.getParametersNumber(); k++) {
                    Element AFParam = d.createElement("AFParameter");
                    AFParam.setAttribute("id", Integer.toString(k + 1));
                    AFParam.appendChild(d.createTextNode(params[k] + ""));
                    actFunct.appendChild(AFParam);
                }

                neursElem[j].appendChild(combFunct);
                neursElem[j].appendChild(actFunct);

                layerNodes[i].appendChild(neursElem[j]);
            }
            // A layer is attached to the root only after all its neurons are added, keeping the
            // Layer elements in index order.
            root.appendChild(layerNodes[i]);
        }
        serializeXML(d, f);
        // Returns true once the file is written; any failure leaves as an exception instead.
        return true;
    }

    private void serializeXML(Document d, File f) throws Exception {
        Source xmlSource = new DOMSource(d);
        FileOutputStream out = new FileOutputStream(f);
        Result result = new StreamResult(out);
        // Prints the StreamResult object's string form to standard output before writing.
        System.out.println(result);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        // Indentation changes only the whitespace in the written file, not the element structure.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(xmlSource, result);
        out.close();
    }

    private Document instantiateDOM() {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document d = db.newDocument();
        return d;
    }
}
