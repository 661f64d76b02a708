// Stand-in for Kotlin's ClassReference, under an invented name.
package jvm;

import reflect.ClassRef;

/**
 * Two references to one class are unequal here, unlike Kotlin's ClassReference, which compares the
 * classes.
 */
public class ClassReference implements ClassRef<Object> {
    private final Class<?> javaClass;

    public ClassReference(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }
}
