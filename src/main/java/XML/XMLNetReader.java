/*
 * Builds a NeuralNetwork_2 from an XML file: the file is parsed into a DOM, the name attribute of
 * its first ActivationFunction element is stored in a field, and that field then picks which
 * network, first-layer neuron and hidden-neuron classes are created. Layers are read in document
 * order, and each is added to the network as soon as it is filled, so a hidden neuron's two parent
 * neurons can be looked up in layers already added. readNet is the only public entry point, and it
 * sets the type before anything reads the field.
 */
package XML;

import NeuralNetwork.FLNbiquadratic;
import NeuralNetwork.FLNexponential;
import NeuralNetwork.FLNivakhnenko;
import NeuralNetwork.HLNbiquadratic;
import NeuralNetwork.HLNexponential;
import NeuralNetwork.HLNivakhnenko;
import NeuralNetwork.Layer;
import NeuralNetwork.NNbiquadratic;
import NeuralNetwork.NNexponential;
import NeuralNetwork.NNivakhnenko;
import NeuralNetwork.NeuralNetwork_2;
import NeuralNetwork.Neuron;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLNetReader {

	/**
	 * Shared between readNet's steps; it is empty until setNetworkType runs, and any value other
	 * than the two names checked falls through to the Ivakhnenko classes.
	 */
	private String activationFunctionType="";

	public XMLNetReader() {

	}

	/**
	 * Returns the filled network. A bad parent reference shows an error dialog and then throws
	 * IllegalArgumentException; parse failures throw IllegalArgumentException from instantiateDOM.
	 */
	public NeuralNetwork_2 readNet(File f) {
		Document d = instantiateDOM(f);
		// Must run before newNeuralNetwork and the neuron factories, which all branch on the field
		// it sets.
		setNetworkType(d);

		Element root = d.getDocumentElement();
		
		NeuralNetwork_2 net = newNeuralNetwork();

		NodeList layerNodes = d.getElementsByTagName("Layer");

		int numOfLrs = layerNodes.getLength();
		Layer[] lrs = new Layer[numOfLrs];

		for (int i = 0; i < lrs.length; i++) {
			lrs[i] = new Layer(i);

			Element layerNode = (Element) layerNodes.item(i);

			NodeList neurNodes = layerNode.getElementsByTagName("Neuron");

			int numOfNeurs = neurNodes.getLength();
			Neuron[] neurs = new Neuron[numOfNeurs];

			for (int j = 0; j < numOfNeurs; j++) {
				Element neuronElem = (Element) neurNodes.item(j);

				
				// Layer 0 holds input neurons with no parents or parameters; every later neuron
				// needs both.
				if (i != 0) {
					try{
					// Parents are looked up in net, which holds only the layers added in earlier
					// iterations, so a reference to the current or a later layer is rejected.
					Neuron[] fathers=determineFathers(root,i, j,net);
					neurs[j] = newHiddenLayerNeuron(j, i, fathers[0], fathers[1]);
					}
					
					catch(Exception e){
						JOptionPane.showMessageDialog(null, "Wrong net Format at layer "+i+" Neuron "+j,
							    "Wrong Format", JOptionPane.ERROR_MESSAGE);
						throw new IllegalArgumentException("Wrong net Format at layer "+i+" Neuron "+j, e);
					}
					
					NodeList afParams = neuronElem.getElementsByTagName("AFParameter");

					// The parameter count comes from the network class, not the file; with fewer
					// AFParameter elements item(k) returns null and the read fails, while extra
					// elements are ignored.
					double params[] = new double[net.getParametersNumber()];

					for (int k = 0; k < params.length; k++) {

						String value = afParams.item(k).getFirstChild()
								.getNodeValue();
						params[k] = Double.parseDouble(value);
					}
					neurs[j].setParams(params);
				}

				else {

					neurs[j] = newFirstLayerNeuron(j);
				}
				lrs[i].add(neurs[j]);
			}
			Layer lr = lrs[i];
			// Adding the layer here, after all of its neurons exist, makes them available to
			// determineFathers when layer i+1 is read.
			net.addLayer(lr);
		}

		return net;
	}

	private NeuralNetwork_2 newNeuralNetwork() {

		if (activationFunctionType.compareTo("BiquadraticPolynomial") == 0)
			return new NNbiquadratic();
		else if (activationFunctionType.compareTo("ExponentialPolynomial") == 0)
			return new NNexponential();
		else
			return new NNivakhnenko();
	
	
	}
	
	
	
	private Neuron newFirstLayerNeuron(int number) {

		if (activationFunctionType.compareTo("BiquadraticPolynomial") == 0)
			return new FLNbiquadratic(number);
		else if (activationFunctionType.compareTo("ExponentialPolynomial") == 0)
			return new FLNexponential(number);
		else
			return new FLNivakhnenko(number);
	}

	private Neuron newHiddenLayerNeuron(int number, int layer, Neuron f1,
			Neuron f2) {

		if (activationFunctionType.compareTo("BiquadraticPolynomial") == 0)
			return new HLNbiquadratic(number, layer, f1, f2);
		else if (activationFunctionType.compareTo("ExponentialPolynomial") == 0)
			return new HLNexponential(number, layer, f1, f2);
		else
			return new HLNivakhnenko(number, layer, f1, f2);
	}

	private void setNetworkType(Document d) {


		Element af = (Element) d.getElementsByTagName("ActivationFunction")
				.item(0);
		// getAttribute returns an empty string when name is absent, which selects the Ivakhnenko
		// classes.
		activationFunctionType = af.getAttribute("name");
	}

	// Resolves the two parent neurons of a hidden neuron from its CFParameter/Arg entries;
	// parents must lie in earlier, already built layers.
	private Neuron[] determineFathers(Element root, int lr, int nr,
			NeuralNetwork_2 nn) throws Exception{

		Neuron[] fathers = new Neuron[2];

		NodeList lrs = root.getElementsByTagName("Layer");
		Element currentLayer = (Element) lrs.item(lr);

		NodeList nrs = currentLayer.getElementsByTagName("Neuron");
		Element neuronElem = (Element) nrs.item(nr);

		NodeList params = neuronElem.getElementsByTagName("CFParameter");

		// Only the first Arg of each of the first two CFParameter elements is read; its nrn
		// attribute gives the neuron index and its lr attribute the layer.
		Element param1 = (Element) params.item(0);
		Element param2 = (Element) params.item(1);

		NodeList args1 = param1.getElementsByTagName("Arg");
		NodeList args2 = param2.getElementsByTagName("Arg");

		Element arg1 = (Element) args1.item(0);
		Element arg2 = (Element) args2.item(0);

		String fath1NumStr = arg1.getAttribute("nrn");
		String fath2NumStr = arg2.getAttribute("nrn");
		
		int fath1Num = Integer.parseInt(fath1NumStr);
		int fath2Num = Integer.parseInt(fath2NumStr);

		String fath1LrStr = arg1.getAttribute("lr");
		
		if (fath1NumStr=="" || fath1LrStr==""){
			
			throw new Exception();
		}

		String fath2LrStr = arg2.getAttribute("lr");
		
		if (fath2NumStr=="" || fath2LrStr==""){
			throw new Exception();
		}
		
		int fath1Lr = Integer.parseInt(fath1LrStr);

		int fath2Lr = Integer.parseInt(fath2LrStr);

		// For example, a neuron in layer 2 may name lr 0 or 1, but not 2.
		if (fath1Lr>=lr) throw new Exception();
		if (fath2Lr>=lr) throw new Exception();
		
		// Index bounds check: with lr 1 and nrn 3, layer 1 must already hold at least four
		// neurons.
		if ((fath1Num>=nn.getLayer(fath1Lr).size()) || (fath2Num>=nn.getLayer(fath2Lr).size())) throw new Exception();
		
		fathers[0] = nn.getLayer(fath1Lr).get(fath1Num);
		fathers[1] = nn.getLayer(fath2Lr).get(fath2Num);

		return fathers;

	}



	/**
	 * Throws if the file cannot be read or parsed; returns null only if the builder cannot be
	 * created.
	 */
	private static Document instantiateDOM(File f) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs referenced by the file
		try {
			// Feature errors are only printed, so parsing continues with the factory defaults for
			// any feature that could not be set.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		dbf.setXIncludeAware(false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document d = null;
		try {
			// Both SAXException and IOException are printed and then wrapped unchecked, so callers
			// of readNet see a single exception type.
			d = db.parse(f);
		} catch (SAXException e1) {

			e1.printStackTrace();
			throw new IllegalArgumentException(e1);
		} catch (IOException e1) {

			e1.printStackTrace();
			throw new IllegalArgumentException(e1);
		}

		return d;
	}



}
