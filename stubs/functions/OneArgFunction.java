// Stand-in for Kotlin's Function1, under an invented name.
package functions;

public interface OneArgFunction<P, R> {
    R invoke(P argument);
}
