package app.ads2;

/**
 * One row of the language picker: the language's name as shown, its locale code and its flag.
 */
public class LanguageItem {
    public String name;
    public String code;
    public int flag;

    /**
     * All fields are public and writable, and nothing checks the values given.
     */
    public LanguageItem(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
