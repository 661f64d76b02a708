// Stand-in for Firebase A/B Testing's exception for experiment data that cannot be converted.
package conversion;

public class ConversionException extends Exception {
    public ConversionException(String message) {
        super(message);
    }
}
