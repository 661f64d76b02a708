// Stand-in for kotlinx.coroutines' CompletedWithCancellation, under an invented name.
package jobs;

import base.VoidResult;
import functions.OneArgFunction;

/**
 * Compares by reference, unlike kotlinx.coroutines' data class.
 */
public final class ResultWithHandler {
    public final Object result;
    public final OneArgFunction<? super Throwable, VoidResult> onCancellation;

    public ResultWithHandler(Object result, OneArgFunction<? super Throwable, VoidResult> onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }
}
