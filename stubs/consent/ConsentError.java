// Stand-in for UMP's FormError, under the invented package the code uses (no consent service here, so none is ever raised).
package consent;

public final class ConsentError {
}
