// Stand-in for Kotlin's KClass, under an invented name (only the type is used).
package reflect;

public interface ClassRef<T> {
}
