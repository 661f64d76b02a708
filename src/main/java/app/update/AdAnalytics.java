/*
 * Collects static helpers used by the update code: sRGB/linear conversion and ARGB colour
 * blending, Firebase Analytics reporting of paid ad impressions and clicks, parsing of bounded
 * system properties, result/state wrapping, string interleaving and split names derived from APK
 * files. The ad reporting methods share the "dd_ad_pref" SharedPreferences file and the static
 * RevenueState.pendingMicros counter. logPaidAdImpression updates the running total there, then
 * calls logTotalRevenue, which reads it back. systemPropInt and systemPropLong go through
 * systemProp, which reads through systemPropOrNull. toState and recoverResult convert between
 * plain results and FailedState in opposite directions.
 */
package app.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.concurrent.TimeUnit;

import base.LazyHolder;
import base.ResultSupport;
import base.SynchronizedLazyHolder;
import base.VoidResult;
import continuation.ResumeTarget;
import functions.NoArgFunction;
import functions.OneArgFunction;
import internal.ServiceState;
import intrinsics.Checks;
import jobs.FailedState;
import jobs.ResultWithHandler;
import jvm.ClassReference;
import platform.PlatformSupport;
import ranges.IntSpan;
import reflect.ClassRef;
import results.Failures;
import revenue.RevenuePrefs;
import revenue.RevenueState;
import system.SystemProps;

public class AdAnalytics {
    public static ServiceState instance = null;

    // sRGB component to linear light
    public static float toLinear(float component) {
        // Piecewise sRGB decoding: values at or below 0.04045 are on the linear segment, and
        // others use the 2.4 power curve; for example 0.5 gives (0.555 / 1.055)^2.4, about 0.214.
        return component <= 0.04045F ? component / 12.92F
                : (float) Math.pow((component + 0.055F) / 1.055F, 2.4000000953674316);
    }

    // Linear light component to sRGB
    public static float toSrgb(float component) {
        // Inverse of toLinear: small values are scaled by 12.92 and others use the 1/2.4 power, so
        // toSrgb(0.214) comes back to about 0.5.
        return component <= 0.0031308F ? component * 12.92F
                : (float) (Math.pow(component, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Checks.checkNotNull(throwable, "<this>");
        Checks.checkNotNull(exception, "exception");
        // Guards against self-suppression, which Java's Throwable.addSuppressed rejects with an
        // IllegalArgumentException; passing the same object twice is simply ignored.
        if (throwable != exception) {
            PlatformSupport.IMPLEMENTATION.addSuppressed(throwable, exception);
        }
    }

    @SuppressWarnings("unchecked")
    public static final <T extends Comparable<?>> int compareValues(T first, T second) {
        // The identity check covers both-null and the same instance. After that, null sorts before
        // any non-null value, so compareValues(null, 5) is -1 and compareValues(5, null) is 1, and
        // only two non-null values reach compareTo.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }

    // Blends two ARGB colors, mixing the RGB channels in linear space
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Equal colours are returned unchanged, which skips the conversion round trip and its
        // rounding.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha stays in plain 0..1 form while red, green and blue are decoded to linear light, so
        // only the colour channels are mixed in linear space.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        float startRed = toLinear((startColor >> 16 & 0xff) / 255.0F);
        float startGreen = toLinear((startColor >> 8 & 0xff) / 255.0F);
        float startBlue = toLinear((startColor & 0xff) / 255.0F);
        float endRed = toLinear((endColor >> 16 & 0xff) / 255.0F);
        float endGreen = toLinear((endColor >> 8 & 0xff) / 255.0F);
        float endBlue = toLinear((endColor & 0xff) / 255.0F);
        // Every channel goes through the same helper, given the end value, the start value, the
        // fraction and the start value again.
        float alpha = androidx.appcompat.graphics.drawable.a_2.a((endColor >> 24 & 0xff) / 255.0F, startAlpha,
                fraction, startAlpha);
        float red = androidx.appcompat.graphics.drawable.a_2.a(endRed, startRed, fraction, startRed);
        float green = androidx.appcompat.graphics.drawable.a_2.a(endGreen, startGreen, fraction, startGreen);
        float blue = androidx.appcompat.graphics.drawable.a_2.a(endBlue, startBlue, fraction, startBlue);
        float redValue = toSrgb(red) * 255.0F;
        float greenValue = toSrgb(green) * 255.0F;
        float blueValue = toSrgb(blue) * 255.0F;
        // Each channel is rounded back to 0..255 and packed with alpha in bits 24-31, red in
        // 16-23, green in 8-15 and blue in 0-7.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int argb = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | argb;
    }

    // Maps a primitive class to its boxed counterpart
    public static final <T> Class<T> javaObjectType(ClassRef<T> classRef) {
        Checks.checkNotNull(classRef, "<this>");
        Class type = ((ClassReference) classRef).getJavaClass();
        // Reference types are returned as they are. Only primitive classes, void included, are
        // swapped for their wrapper class by name; for example int becomes Integer.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static final <T> LazyHolder<T> lazyOf(NoArgFunction<? extends T> initializer) {
        Checks.checkNotNull(initializer, "initializer");
        return new SynchronizedLazyHolder<>(initializer, null, 2);
    }

    public static void logPaidAdImpression(final Context context, final AdValue adValue, final String adId, final String adNetwork) {
        // Despite its name, valueUSD holds the raw micro-unit amount as a float: 2500 micros stays
        // 2500 here and becomes 0.0025 in valueUSDF below.
        float valueUSD = (float) adValue.getValueMicros();
        int precision = adValue.getPrecisionType();
        String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s%n",
                valueUSD, precision, adId, adNetwork, 0);

        // Log paid_ad_impression
        Bundle params = new Bundle();
        // The first bundle carries the amount in micros and the second the same impression in
        // currency units, and they are sent under different event names.
        params.putDouble("valuemicros", valueUSD);
        params.putString("currency", "USD");
        params.putInt("precision", precision);
        params.putString("adunitid", adId);
        params.putString("network", adNetwork);
        double valueUSDF = valueUSD / 1E06;
        Bundle paramsImpression = new Bundle();
        paramsImpression.putDouble("value", valueUSDF);
        paramsImpression.putString("currency", "USD");
        paramsImpression.putInt("precision", precision);
        paramsImpression.putString("adunitid", adId);
        paramsImpression.putString("network", adNetwork);
        // Both events go through the FirebaseAnalytics instance's a field, with the value event
        // sent before the micros event.
        FirebaseAnalytics.getInstance(context).a.zzy("paid_ad_impression_value", paramsImpression);
        FirebaseAnalytics.getInstance(context).a.zzy("paid_ad_impression", params);

        final SharedPreferences sharedPreferences = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE);
        final String key
                = "KEY_CURRENT_TOTAL_REVENUE_AD";
        // The running total is kept in currency units as a float in the preferences file, so
        // impressions add up across launches; for example a stored 0.0100 plus 0.0025 gives
        // 0.0125.
        float totalRevenue = (float) (valueUSDF + sharedPreferences.getFloat(key, 0));
        sharedPreferences.edit().putFloat(key, totalRevenue).apply();
        // This call must follow the apply above. logTotalRevenue reads the same key back, and
        // SharedPreferences.apply updates the in-memory value at once, so the reported total
        // includes this impression.
        logTotalRevenue(context, "event_current_total_revenue_ad");

        // Accumulated micros are reported once they reach 0.01
        float currentRevenue = RevenueState.pendingMicros + valueUSD;
        // The pending micros are kept in the static field and are also handed to
        // RevenuePrefs.saveRevenue after every impression.
        RevenueState.pendingMicros = currentRevenue;
        RevenuePrefs.saveRevenue(context, currentRevenue);
        final float currentMinimumTarget = currentRevenue / 1E06F;
        // The threshold is checked in currency units. Impressions of 4000 and then 7000 micros
        // give 11000, i.e. 0.011, which is at least 0.01, so both copies of the counter are reset
        // to zero and 0.011 is reported. A single 4000-micro impression (0.004) stays pending.
        if (currentMinimumTarget >= 0.01) {
            RevenueState.pendingMicros = 0;
            RevenuePrefs.saveRevenue(context, 0);
            Bundle bundleMiniRichEvent = new Bundle();
            bundleMiniRichEvent.putFloat("value", currentMinimumTarget);
            FirebaseAnalytics.getInstance(context).a.zzy("paid_ad_impression_value_001", bundleMiniRichEvent);
        }

        // One-time totals after 3 and 7 days
        long startMillis = RevenuePrefs.getStartTime(context);
        // Each milestone fires at most once: the flag is set only after the event is logged, and a
        // set flag skips the check on later impressions. The check runs only when an impression
        // arrives, so the event goes out with the first impression at least three days after the
        // start time.
        if (!context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", false)) {
            if (System.currentTimeMillis() - startMillis >= TimeUnit.DAYS.toMillis(3)) {
                logTotalRevenue(context, "event_total_revenue_ad_in_3_days");
                context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", true).apply();
            }
        }

        // The start time is read again for the seven-day check, and both milestones can fire in
        // the same call when both thresholds have passed and neither flag is set.
        startMillis = RevenuePrefs.getStartTime(context);
        if (!context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", false)) {
            if (System.currentTimeMillis() - startMillis >= TimeUnit.DAYS.toMillis(7)) {
                logTotalRevenue(context, "event_total_revenue_ad_in_7_days");
                context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", true).apply();
            }
        }
    }

    public static void logAdClick(final Context context, final String adId) {
        String.format("User click ad for ad unit %s.", adId);
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adId);
        FirebaseAnalytics.getInstance(context).a.zzy("event_user_click_ads", bundle);
    }

    public static void logTotalRevenue(final Context context, final String eventName) {
        // Reads the currency-unit total that logPaidAdImpression maintains; if nothing has been
        // stored yet, it reports 0.
        final float totalRevenue = context.getSharedPreferences("dd_ad_pref", Context.MODE_PRIVATE).getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f);
        Bundle bundle = new Bundle();
        bundle.putFloat("value", totalRevenue);
        FirebaseAnalytics.getInstance(context).a.zzy(eventName, bundle);
    }

    // Alternates the characters of both strings, starting with the first
    public static String interleave(String first, String second) {
        // The first string must be the same length or exactly one character longer, or the method
        // throws. For example "ace" and "bd" give "abcde", while "ab" and "abc" are rejected.
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = first.length();
        int capacity = second.length() + length;
        StringBuilder builder = new StringBuilder(capacity);
        // The loop runs over the first string, so when it is one longer, its last character is
        // appended with no partner.
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    public static final <T> Object recoverResult(Object state, ResumeTarget<? super T> target) {
        // A FailedState is turned back into a failure result built from its cause; any other state
        // is returned as the result itself.
        return state instanceof FailedState ? Failures.create(((FailedState) state).cause) : state;
    }

    // Reads a system property as a base-10 long and checks it against the given range
    public static final long systemProp(String propertyName, long defaultValue, long minValue, long maxValue) {
        // When the property is unset or unreadable, defaultValue is returned with no range check;
        // only a value that is present gets parsed and checked.
        String value = systemPropOrNull(propertyName);
        if (value != null) {
            Checks.checkNotNull(value, "<this>");
            Checks.checkNotNull(value, "<this>");
            if (!new IntSpan(2, 36).contains(10)) {
                throw new IllegalArgumentException(android.support.v4.media.a_2.a("radix ", 10,
                        " was not in valid range ").append(new IntSpan(2, 36)).toString());
            }
            int length = value.length();
            Long parsed;
            parsing: {
                invalid: {
                    // An empty string, a lone sign, or a first character below '0' other than '-'
                    // or '+' leaves parsed null and ends in the unrecognized-value exception.
                    if (length != 0) {
                        char first = value.charAt(0);
                        int order = Checks.compare(first, 48);
                        // limit is the most negative accumulated value allowed: -Long.MAX_VALUE
                        // for positive input and Long.MIN_VALUE after a leading minus, because the
                        // negative range is one larger.
                        long limit = -9223372036854775807L;
                        int negative;
                        int index;
                        if (order < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                negative = 1;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = 0;
                            }
                            index = 1;
                        } else {
                            negative = 0;
                            index = 0;
                        }
                        // Digits are accumulated as a negative number to cover Long.MIN_VALUE
                        long accumulated = 0L;
                        // The starting bound is a looser sentinel. The first time accumulated
                        // drops below it, it is replaced once by limit / 10, and a drop below that
                        // exact bound means the next multiply would overflow, so parsing stops.
                        long limitBeforeMultiply = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative != 0) {
                                    parsed = accumulated;
                                    break parsing;
                                }
                                // Negating the accumulated value cannot overflow here, because
                                // limit kept it at or above -Long.MAX_VALUE for unsigned or '+'
                                // input.
                                parsed = -accumulated;
                                break parsing;
                            }
                            // Any character that is not a base-10 digit, including a sign after
                            // the first position, stops the loop and makes the value unrecognized.
                            int digit = Character.digit((int) value.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (accumulated < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (accumulated < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            // Subtracting the digit must not go past limit. For
                            // "9223372036854775808" the last step fails here, while
                            // "-9223372036854775808" lands exactly on Long.MIN_VALUE.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            index++;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                throw new IllegalStateException("System property '" + propertyName + "' has unrecognized value '"
                        + value + "'");
            }
            defaultValue = parsed;
            // The parsed value must fall inside minValue..maxValue inclusive; otherwise the
            // exception names the property, the range and the value.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                throw new IllegalStateException("System property '" + propertyName + "' should be in range "
                        + minValue + ".." + maxValue + ", but is '" + defaultValue + "'");
            }
        }
        return defaultValue;
    }

    public static final String systemPropOrNull(String propertyName) {
        int marker = SystemProps.LOADED;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
            // an unreadable property counts as unset
        }
        return value;
    }

    public static final boolean systemPropBoolean(String propertyName, boolean defaultValue) {
        String value = systemPropOrNull(propertyName);
        // Boolean.parseBoolean is true only for "true" in any case, so any other value that is
        // set, such as "yes", yields false rather than the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static int systemPropInt(String propertyName, int defaultValue, int minValue, int maxValue,
            int defaultsMask, Object ignored) {
        // Bit 4 of defaultsMask replaces minValue with 1, and bit 8 replaces maxValue with
        // Integer.MAX_VALUE; a mask of 12 checks against 1..Integer.MAX_VALUE. Both bounds are int
        // values, so a value that passes the range check fits the int cast.
        return (int) systemProp(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long systemPropLong(String propertyName, long defaultValue, long minValue, long maxValue,
            int defaultsMask, Object ignored) {
        // Uses the same mask bits as systemPropInt but with long bounds, so bit 8 lifts the
        // maximum to Long.MAX_VALUE.
        return systemProp(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1L : minValue,
                (defaultsMask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final <T> Object toState(Object result, OneArgFunction<? super Throwable, VoidResult> handler) {
        // A result that carries an exception becomes a FailedState. A successful result is wrapped
        // with the handler only when one is given, and is returned as it is otherwise.
        Throwable exception = ResultSupport.exceptionOf(result);
        if (exception == null) {
            if (handler != null) {
                result = new ResultWithHandler(result, handler);
            }
        } else {
            result = new FailedState(exception, false, 2);
        }
        return result;
    }

    public static final IntSpan until(int start, int end) {
        // end is exclusive, so until(0, 3) is 0..2. At Integer.MIN_VALUE, subtracting one would
        // wrap around, so the empty span is returned instead.
        if (end <= Integer.MIN_VALUE) {
            IntSpan shared = IntSpan.SHARED;
            return IntSpan.EMPTY;
        }
        return new IntSpan(start, end - 1);
    }

    // Derives the split name from an APK file in the splits directory
    public static String splitNameFromFile(File file) {
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        // Strips the .apk suffix together with an optional underscore-and-digits tail, so
        // "feature-xxhdpi_2.apk" becomes "feature-xxhdpi".
        String name = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        // base-master and base-main map to the empty string, and other base- names become config
        // names; for example "base-xxhdpi" gives "config.xxhdpi".
        if (!name.equals("base-master") && !name.equals("base-main")) {
            if (name.startsWith("base-")) {
                return name.replace("base-", "config.");
            }
            // Each hyphen becomes ".config." and then master and main markers are dropped, so
            // "feature-xxhdpi" gives "feature.config.xxhdpi" and "feature-master" gives "feature".
            return name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        }
        return "";
    }

    public static final boolean isSupportedMode(int mode) {
        return mode == 1 || mode == 2;
    }
}
