/*
 * Constant table of selectable languages, each row holding a display name written in that
 * language, a language code and a region qualifier.
 */
package welreno;

public abstract class LanguageTable {
    /**
     * The third column is empty except in the two Chinese rows, "cn" and "tw". Since "zh" appears
     * twice, the code alone does not identify a row, and lookups must also compare the region.
     * Rows are in a fixed display order, not sorted by code.
     */
    public static final String[][] LANGUAGES = {
        {"Azərbaycan", "az", ""},
        {"Bahasa Indonesia", "in", ""},
        {"Bahasa Melayu", "ms", ""},
        {"čeština", "cs", ""},
        {"Deutsch", "de", ""},
        {"English", "en", ""},
        {"Español", "es", ""},
        {"Filipino", "fil", ""},
        {"Français", "fr", ""},
        {"Italiano", "it", ""},
        {"Magyar", "hu", ""},
        {"Nederlands", "nl", ""},
        {"Polski", "pl", ""},
        {"Português", "pt", ""},
        {"Română", "ro", ""},
        {"Tiếng Việt", "vi", ""},
        {"Türkçe", "tr", ""},
        {"Ελληνικά", "el", ""},
        {"ру\u0301сский", "ru", ""},
        {"українська", "uk", ""},
        {"فارسی", "fa", ""},
        {"हिन्दी", "hi", ""},
        {"ภาษาไทย", "th", ""},
        {"বাংলা", "bn", ""},
        {"العربية", "ar", ""},
        {"한국어", "ko", ""},
        {"日本語", "ja", ""},
        {"简体中文", "zh", "cn"},
        {"繁體中文", "zh", "tw"}};
}
