// Stand-in for the easing curves of ConstraintLayout-core's Transition (ConstraintLayout is not on the classpath here).
package androidx.constraintlayout.core.state;

/**
 * The dispatchers call the transition's easing curves under renamed names. Which renamed name
 * stood for which curve is not known, so each name is given one of the seven usual curves
 * (standard, accelerate, decelerate, linear, anticipate, overshoot, bounce). Each curve maps
 * 0 to 0 and 1 to 1.
 */
public final class Transition {
    private static final float TENSION = 2f;

    private Transition() {
    }

    /** Standard: slow at both ends. */
    public static float primaryInterpolation(float value) {
        return value * value * (3f - 2f * value);
    }

    /** Accelerate: starts slowly. */
    public static float secondaryInterpolation(float value) {
        return value * value;
    }

    /** Decelerate: ends slowly. */
    public static float a(float value) {
        float rest = 1f - value;
        return 1f - rest * rest;
    }

    /** Linear. */
    public static float b(float value) {
        return value;
    }

    /** Anticipate: dips below 0 before moving forward. */
    public static float c(float value) {
        return value * value * ((TENSION + 1f) * value - TENSION);
    }

    /** Overshoot: passes 1 and settles back. */
    public static float e(float value) {
        float shifted = value - 1f;
        return shifted * shifted * ((TENSION + 1f) * shifted + TENSION) + 1f;
    }

    /** Bounce: reaches 1 in shrinking bounces. */
    public static float h(float value) {
        if (value < 1f / 2.75f) {
            return 7.5625f * value * value;
        }
        if (value < 2f / 2.75f) {
            float shifted = value - 1.5f / 2.75f;
            return 7.5625f * shifted * shifted + 0.75f;
        }
        if (value < 2.5f / 2.75f) {
            float shifted = value - 2.25f / 2.75f;
            return 7.5625f * shifted * shifted + 0.9375f;
        }
        float shifted = value - 2.625f / 2.75f;
        return 7.5625f * shifted * shifted + 0.984375f;
    }
}
