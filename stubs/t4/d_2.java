// Stand-in for Gson's DefaultDateTypeAdapter.DateType under its obfuscated name (real Gson is not used; the code only extends it).
package t4;

public abstract class d_2<T> {
}
