// Replacement for the skill framework's LocaleLanguageMethods, written from this mod's calls alone.
package net.velnebex.somebasicskills.globalmethods;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Translations from the mod's English language file, read once from the classpath.
 */
public class LocaleLanguageMethods {
    public static final String LANGUAGE_RESOURCE = "assets/dfoswordmanskilltree/lang/en_us.json";

    private static HashMap<String, String> Key2Text;

    /**
     * The text for the key with its %s placeholders filled by args in order (String.format rules);
     * an unknown key is returned as it is.
     */
    public static String getTranslatableDescriptionWithArgs(String translationKey, Object... args) {
        String text = getKey2Text().get(translationKey);
        if (text == null) {
            return translationKey;
        }
        return String.format(text, args);
    }

    private static synchronized HashMap<String, String> getKey2Text() {
        if (Key2Text == null) {
            ClassLoader loader = LocaleLanguageMethods.class.getClassLoader();
            try (InputStream in = loader.getResourceAsStream(LANGUAGE_RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException("Language file not found on the classpath: " + LANGUAGE_RESOURCE);
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    Key2Text = new Gson().fromJson(reader, new TypeToken<HashMap<String, String>>() {}.getType());
                }
            } catch (IOException e) {
                throw new IllegalStateException("Language file could not be read: " + LANGUAGE_RESOURCE, e);
            }
        }
        return Key2Text;
    }
}
