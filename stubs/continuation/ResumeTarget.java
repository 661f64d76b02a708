// Stand-in for Kotlin's Continuation, under an invented name (only the type is used).
package continuation;

public interface ResumeTarget<T> {
}
