// Stand-in for ConstraintLayout-core's Interpolator (ConstraintLayout is not on the classpath here).
package androidx.constraintlayout.core.state;

public interface Interpolator {
    float getInterpolation(float value);
}
