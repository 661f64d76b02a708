/*
 * Unchecked error for extraction work that may carry a numeric code. Constructors without a code
 * set it to -1, and the extractor loop only reports and cleans up codes of zero or above.
 */
package oblanex;

public final class ExtractionException extends RuntimeException {
    public final int errorCode;

    public ExtractionException(String msg) {
        super(msg);
        this.errorCode = -1;
    }

    public ExtractionException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public ExtractionException(String msg, Exception cause) {
        super(msg, cause);
        this.errorCode = -1;
    }

    public ExtractionException(String msg, Exception cause, int errorCode) {
        super(msg, cause);
        this.errorCode = errorCode;
    }
}
