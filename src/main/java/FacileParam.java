import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Texts of the program in the language chosen in FacileApp.lang, read from lang_<lang>.properties
 * among the resources.
 */
public class FacileParam {

	private static final Map<String, Properties> texts = new HashMap<String, Properties>();

	//Restituisce il testo della chiave nella lingua corrente (la chiave stessa se manca)
	public static String loadLanguage(String key) {
		// Each language file is read once and cached by its code. A key that is missing, even
		// because the whole file is missing, shows as the key itself.
		return texts.computeIfAbsent(FacileApp.lang, FacileParam::readLanguage).getProperty(key, key);
	}

	private static Properties readLanguage(String lang) {
		Properties p = new Properties();
		try (InputStream in = FacileParam.class.getResourceAsStream("/lang_" + lang + ".properties")) {
			// A missing resource leaves Properties empty instead of failing.
			if (in != null)
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}
}
