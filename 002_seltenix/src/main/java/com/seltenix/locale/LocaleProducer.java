/*
 * Maps short language names to Locale objects through a fixed static table, and falls back to the
 * JVM default locale for a null or unknown name. An instance stores one such name via
 * setVerityLocale and resolves it through createLocale on every getLocale call. It then uses the
 * result to load a ResourceBundle, so until setVerityLocale is called, getLocale returns the
 * default.
 */
package com.seltenix.locale;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class LocaleProducer {

    /**
     * Filled once in the static block and only read afterwards; several names share one locale,
     * e.g. english, englishv and englishx all give Locale.ENGLISH.
     */
    private static Hashtable _hash = new Hashtable();

    static {
        _hash.put("arabic", new Locale("ar", "EG"));
        _hash.put("danishx", new Locale("da", "DK"));
        _hash.put("finnishx", new Locale("fi", "FI"));
        _hash.put("turkish", new Locale("tr", "TR"));
        _hash.put("thai", new Locale("th", "TH"));
        _hash.put("simpcb", Locale.SIMPLIFIED_CHINESE);
        _hash.put("tradcb", Locale.TRADITIONAL_CHINESE);
        _hash.put("koreab", Locale.KOREAN);
        _hash.put("japanb", Locale.JAPANESE);
        _hash.put("english", Locale.ENGLISH);
        _hash.put("englishv", Locale.ENGLISH);
        _hash.put("englishx", Locale.ENGLISH);
        _hash.put("frenchx", Locale.FRENCH);
        _hash.put("germanx", Locale.GERMAN);
        _hash.put("italianx", Locale.ITALIAN);
        _hash.put("portugx", new Locale("pt", "PT"));
        _hash.put("dutchx", new Locale("nl", "NL"));
        _hash.put("spanishx", new Locale("es", "ES"));

        _hash.put("hungarian", new Locale("hu", "HU"));
        _hash.put("bokmalx", new Locale("no", "NO"));
        _hash.put("nynorskx", new Locale("no", "NO"));
        _hash.put("swedishx", new Locale("sv", "SE"));

        _hash.put("bulgaria", new Locale("bg", "BG"));
        _hash.put("czech", new Locale("cs", "CZ"));
        _hash.put("greek", new Locale("el", "GR"));
        _hash.put("hebrew", new Locale("he", "IL"));
        _hash.put("polish", new Locale("pl", "PL"));
        _hash.put("russian", new Locale("ru", "RU"));
        _hash.put("russian2", new Locale("ru", "RU"));
        _hash.put("romanian", new Locale("ro", "RO"));
        _hash.put("thai", new Locale("th", "TH"));
    }

    /**
     * The null test must come first because Hashtable.get throws NullPointerException on a null
     * key; lookup is exact and case-sensitive, so "English" misses and yields the default.
     */
    public static Locale createLocale(String language) {
        // return the default locale if the client does not
        // specify a locale
        if (language == null) {
            return Locale.getDefault();
        }
        // return the corresponding locale based on the language,
        // else return the default locale
        else {
            Locale loc = (Locale) _hash.get(language);
            if (loc == null) {
                return Locale.getDefault();
            } else {
                return loc;
            }
        }
    }

    // instance data
    private String _vrtyLocaleName;

    public LocaleProducer() {

    }

    public void setVerityLocale(String vrtyLocale) {
        _vrtyLocaleName = vrtyLocale;
    }

    public Locale getLocale() {
        return createLocale(_vrtyLocaleName);
    }

    public ResourceBundle getResourceBundle(String msgCatalog) {
        // ResourceBundle falls back from the resolved locale to less specific bundles; a missing
        // catalog throws MissingResourceException.
        return ResourceBundle.getBundle(msgCatalog, getLocale());
    }
}
