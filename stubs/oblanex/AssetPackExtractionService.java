// Stand-in for Play Core 1.x's asset-pack extraction service (no packs here).
package oblanex;

import android.os.Handler;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;

import internal.ValueProvider;

public final class AssetPackExtractionService {
    public final TaskExecutor taskExecutor;
    public final ExtractorLooper extractorLooper;
    public final Handler mainHandler;
    /** Gives the AssetModuleService. */
    public final ValueProvider serviceProvider;
    /** Every pack state delivered, in order. */
    public final ArrayList<AssetPackState> packStates = new ArrayList<>();

    public AssetPackExtractionService(TaskExecutor taskExecutor, ExtractorLooper extractorLooper, Handler mainHandler,
            ValueProvider serviceProvider) {
        this.taskExecutor = taskExecutor;
        this.extractorLooper = extractorLooper;
        this.mainHandler = mainHandler;
        this.serviceProvider = serviceProvider;
    }

    public void notifyPackState(AssetPackState state) {
        packStates.add(state);
    }
}
