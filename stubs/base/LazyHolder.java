// Stand-in for Kotlin's Lazy, under an invented name.
package base;

public interface LazyHolder<T> {
    T getValue();
}
