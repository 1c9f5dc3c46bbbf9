package NeuralNetwork.GUI;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Externalized strings of the GUI, read from NeuralNetwork/GUI/messages.properties.
 */
public class Messages {
	private static final String BUNDLE_NAME = "NeuralNetwork.GUI.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A key with no entry comes back between exclamation marks.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
