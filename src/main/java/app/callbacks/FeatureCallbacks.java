/*
 * Packs several unrelated callbacks into one class selected by an int mode: interpolation curves,
 * event-store cursor readers, message encoding, binary-image JSON parsing, app-info strings, and
 * feature-toggle reactions. Each interface method switches on mode, and a mode with no case in
 * that method runs the method's default branch. The onCompleted branches keep no state in this
 * class. They set static flags or start work in other singletons (TabPageChangeListener, Tracker,
 * MonitorHandler, MonitorDetector), usually guarded by CrashShield.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import androidx.appcompat.view.a_2;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.facebook.appevents.AppEventsManager;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;

import checks.NullChecks;

import components.RegistrarProcessor;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.firebase.encoders.DataEncoder;

import messages.Message;

import metrics.MessageEncoders;

import monitoring.MonitorDetector;
import monitoring.MonitorHandler;

import platform.VersionComponent;

import processing.EventProcessor;

import protoencoding.StreamEncoder;

import report.BinaryImageEntry;
import report.Report;

import reportjson.ReportJsonTransform;

import safety.CrashShield;

import sdk.TabPageChangeListener;

import tracking.Tracker;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;

/**
 * Each shared instance is fixed to one mode at construction, and every interface method branches
 * on that mode. A caller must therefore use the instance whose mode matches the method it calls,
 * for example mode0 for getInterpolation.
 */
public final class FeatureCallbacks implements Interpolator, FeatureManager.Callback, EventStore.Function, VersionComponent.Extractor, RegistrarProcessor, ReportJsonTransform.ObjectParser, Transformer, SuccessContinuation {
    // Selects which of the shared behaviours this instance performs.
    public final int mode;

    /**
     * The instances are built once at class load and never change. mode0 and mode1 pick their own
     * curve in getInterpolation, and mode2 falls to that method's default curve.
     */
    public static final FeatureCallbacks mode0 = new FeatureCallbacks(0);

    public static final FeatureCallbacks mode1 = new FeatureCallbacks(1);

    public static final FeatureCallbacks mode2 = new FeatureCallbacks(2);

    /**
     * In onCompleted, mode3 queues a settings callback and starts an asynchronous settings load.
     */
    public static final FeatureCallbacks mode3 = new FeatureCallbacks(3);

    /**
     * mode4 only raises TabPageChangeListener.trackingEnabled, and mode5 submits an
     * event-processing task to the SDK executor.
     */
    public static final FeatureCallbacks mode4 = new FeatureCallbacks(4);

    public static final FeatureCallbacks mode5 = new FeatureCallbacks(5);

    /**
     * mode6 enables and initializes Tracker, and mode7 reaches the default branch of onCompleted,
     * which starts monitoring once per process.
     */
    public static final FeatureCallbacks mode6 = new FeatureCallbacks(6);

    public static final FeatureCallbacks mode7 = new FeatureCallbacks(7);

    /**
     * In apply, mode9 and mode11 both read the first row's column 0 and differ only on an empty
     * cursor (0L versus null). mode10 reports whether any row exists.
     */
    public static final FeatureCallbacks mode9 = new FeatureCallbacks(9);

    public static final FeatureCallbacks mode10 = new FeatureCallbacks(10);

    public static final FeatureCallbacks mode11 = new FeatureCallbacks(11);

    /**
     * In c, mode12 returns the target SDK version, and mode13 takes the default installer-name
     * branch.
     */
    public static final FeatureCallbacks mode12 = new FeatureCallbacks(12);

    public static final FeatureCallbacks mode13 = new FeatureCallbacks(13);

    public static final FeatureCallbacks mode14 = new FeatureCallbacks(14);

    /**
     * In b, mode15 and mode16 delegate to ReportJsonTransform. Modes 14 and 17 to 19 have no case
     * of their own in any method, so they run the default branch of whatever method receives them.
     */
    public static final FeatureCallbacks mode15 = new FeatureCallbacks(15);

    public static final FeatureCallbacks mode16 = new FeatureCallbacks(16);

    public static final FeatureCallbacks mode17 = new FeatureCallbacks(17);

    public static final FeatureCallbacks mode18 = new FeatureCallbacks(18);

    public static final FeatureCallbacks mode19 = new FeatureCallbacks(19);

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The cast succeeds for null or a FetchResponse and throws ClassCastException for any
        // other type; the response itself is not read.
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse config = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }

    public FeatureCallbacks(int mode) {
        // No range check is made, so any int is accepted and unknown values go to default
        // branches.
        this.mode = mode;
    }

    @Override // RegistrarProcessor
    public List a(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as given, whatever the mode.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object obj) {
        // Transformer and EventStore.Function share this signature, so one switch serves both
        // roles.
        switch (this.mode) {
            case 9:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Reads column 0 of the first row only. For example, rows 42 and 7 yield 42, and
                // an empty cursor yields 0L.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 10:
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding2 = EventStore.DEFAULT_ENCODING;
                // Uses the row count without moving the cursor, so any row at all gives true.
                return Boolean.valueOf(cursor2.getCount() > 0);
            case 11:
                Cursor cursor3 = (Cursor) obj;
                Encoding encoding3 = EventStore.DEFAULT_ENCODING;
                // Unlike mode 9, an empty cursor gives null here, which lets a caller tell "no
                // row" apart from a stored 0.
                if (cursor3.moveToNext()) {
                    return Long.valueOf(cursor3.getLong(0));
                }
                return null;
            default:
                Message message = (Message) obj;
                // A null message fails here with NullPointerException before any buffer is
                // created.
                Objects.requireNonNull(message);
                StreamEncoder encoder = MessageEncoders.ENCODER;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(message, byteArrayOutputStream);
                } catch (IOException e) {
                }
                // The result is the buffer's contents after encode returns, as a new byte array.
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override // ReportJsonTransform.ObjectParser
    public Object b(JsonReader jsonReader) throws IOException {
        // Modes 15 and 16 defer to ReportJsonTransform; every other mode parses a binary-image
        // entry inline.
        switch (this.mode) {
            case 15:
                return ReportJsonTransform.parseObject(jsonReader);
            case 16:
                return ReportJsonTransform.parseEntry(jsonReader);
            default:
                DataEncoder dataEncoder = ReportJsonTransform.ENCODER;
                // Expects the reader positioned at an object start and leaves it just past the
                // matching end.
                jsonReader.beginObject();
                String nextString = null;
                Long baseAddress = null;
                Long size = null;
                String nextString2 = null;
                // Unknown keys are skipped, so extra fields do not break parsing; a repeated key
                // overwrites the earlier value.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    nextName.hashCode();
                    switch (nextName) {
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "name":
                            nextString = jsonReader.nextString();
                            Objects.requireNonNull(nextString, "Null name");
                            break;
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "uuid":
                            // Base64 flag 2 is NO_WRAP; the decoded bytes become a string in
                            // Report.CHARSET. The uuid is optional and stays null when absent.
                            nextString2 = new String(Base64.decode(jsonReader.nextString(), 2), Report.CHARSET);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // baseAddress, size and name are required, and each absent one adds its name to
                // the text built here. Any non-empty result throws IllegalStateException instead
                // of returning a partial entry.
                String concat = baseAddress == null ? " baseAddress" : "";
                if (size == null) {
                    concat = a_2.a(concat, " size");
                }
                if (nextString == null) {
                    concat = a_2.a(concat, " name");
                }
                if (concat.isEmpty()) {
                    return new BinaryImageEntry(baseAddress, size, nextString, nextString2, null);
                }
                throw new IllegalStateException(a_2.a("Missing required properties:", concat));
        }
    }

    @Override
    public String c(Object obj) {
        // Mode 12 reads the target SDK version; every other mode reports the installer package.
        switch (this.mode) {
            case 12:
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                // For example, targetSdkVersion 33 yields "33"; a null ApplicationInfo yields the
                // empty string.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                Context context = (Context) obj;
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // Returns the empty string when the package manager records no installer for this
                // package.
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // In every branch a false argument does nothing; work happens only when the feature is
        // enabled.
        switch (this.mode) {
            case 3:
                TabPageChangeListener tabPageChangeListener = TabPageChangeListener.INSTANCE;
                if (enabled) {
                    // The whole step is skipped while CrashShield reports AppEventsManager disabled. Any
                    // failure goes to CrashShield instead of reaching the caller.
                    if (CrashShield.isDisabled(AppEventsManager.class)) {
                        return;
                    }
                    try {
                        com.facebook.internal.FetchedAppSettingsManager manager = com.facebook.internal.FetchedAppSettingsManager.INSTANCE;
                        com.facebook.appevents.l_2 callback = new com.facebook.appevents.l_2();
                        NullChecks.checkParameter(callback, "callback");
                        // The callback is added to the shared list before loadAppSettingsAsync
                        // runs, so it is registered when the loaded settings are dispatched.
                        com.facebook.internal.FetchedAppSettingsManager.fetchedAppSettingsCallbacks.add(callback);
                        com.facebook.internal.FetchedAppSettingsManager.loadAppSettingsAsync();
                        return;
                    } catch (Throwable th) {
                        CrashShield.handle(th, AppEventsManager.class);
                        return;
                    }
                }
                return;
            case 4:
                TabPageChangeListener tabPageChangeListener2 = TabPageChangeListener.INSTANCE;
                if (enabled) {
                    // The flag is only raised here; no branch of this method clears it.
                    TabPageChangeListener.trackingEnabled = true;
                    return;
                }
                return;
            case 5:
                if (enabled) {
                    EventProcessor eventProcessor = EventProcessor.INSTANCE;
                    if (!CrashShield.isDisabled(EventProcessor.class)) {
                        try {
                            // An Exception from getting the executor or submitting the task ends
                            // the call quietly. Other Throwables reach the outer catch and go to
                            // CrashShield.
                            try {
                                TabPageChangeListener tabPageChangeListener3 = TabPageChangeListener.INSTANCE;
                                TabPageChangeListener.getExecutor().execute(com.facebook.appevents.b_2.d);
                                return;
                            } catch (Exception e) {
                                TabPageChangeListener tabPageChangeListener4 = TabPageChangeListener.INSTANCE;
                                TabPageChangeListener tabPageChangeListener5 = TabPageChangeListener.INSTANCE;
                                return;
                            }
                        } catch (Throwable th2) {
                            CrashShield.handle(th2, EventProcessor.class);
                            return;
                        }
                    }
                }
                return;
            case 6:
                if (enabled) {
                    Tracker tracker = Tracker.INSTANCE;
                    if (!CrashShield.isDisabled(Tracker.class)) {
                        try {
                            // The flag is set before initialize, so it stays true even if
                            // initialize throws.
                            Tracker.enabled = true;
                            tracker.initialize();
                            return;
                        } catch (Throwable th3) {
                            CrashShield.handle(th3, Tracker.class);
                            return;
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    MonitorHandler handler = MonitorHandler.INSTANCE;
                    // The class lock plus getAndSet(true) let the startup body run at most once
                    // per process, even with repeated or concurrent calls. started stays true if a
                    // later step throws.
                    synchronized (MonitorHandler.class) {
                        if (!CrashShield.isDisabled(MonitorHandler.class)) {
                            try {
                                if (!MonitorHandler.started.getAndSet(true)) {
                                    TabPageChangeListener tabPageChangeListener6 = TabPageChangeListener.INSTANCE;
                                    // Stored reports are processed only after SDK initialization,
                                    // but the detector below is scheduled either way.
                                    if (TabPageChangeListener.isInitialized()) {
                                        MonitorHandler.processStoredReports();
                                    }
                                    MonitorDetector detector = MonitorDetector.INSTANCE;
                                    if (!CrashShield.isDisabled(MonitorDetector.class)) {
                                        try {
                                            // The check task first runs with no delay and then
                                            // every 500 milliseconds on the detector's scheduler.
                                            MonitorDetector.scheduler.scheduleAtFixedRate(MonitorDetector.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th4) {
                                            CrashShield.handle(th4, MonitorDetector.class);
                                        }
                                    }
                                }
                            } catch (Throwable th5) {
                                CrashShield.handle(th5, MonitorHandler.class);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Mode 0 uses Transition.c, mode 1 uses Transition.b, and every other mode uses
        // Transition.e.
        switch (this.mode) {
            case 0:
                return Transition.c(f);
            case 1:
                return Transition.b(f);
            default:
                return Transition.e(f);
        }
    }
}
