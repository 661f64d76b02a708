/*
 * Groups another set of mode-selected callbacks: event-store readers that build event contexts or
 * join blobs, report serialization to UTF-8 JSON, parsers for build-id and thread entries, a
 * device form-factor string, toggle reactions, and interpolation. Parsing a thread entry calls
 * back into this class through mode13 for each frame. The mode 2 toggle branch registers further
 * feature checks whose handlers are mode6 of this class and FeatureCallbacks.mode7. All lasting
 * effects go to other classes' static state or to report upload.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.appcompat.view.a_2;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import app.callbacks.CallbackRegistry;

import checks.NullChecks;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.z_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import errorreport.ErrorReport;
import errorreport.ErrorReportComparator;

import eventmodel.AutoEventContext;
import eventmodel.EventContext;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import filtering.EventFilter;

import instrument.ReportFileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import com.google.firebase.encoders.DataEncoder;

import listeners.StateEvent;
import listeners.StateListener;

import metrics.MetricsState;

import org.json.JSONArray;

import platform.VersionComponent;

import com.google.android.datatransport.runtime.util.PriorityMapping;

import report.BuildIdEntry;
import report.Report;
import report.ReportList;
import report.ThreadEntry;

import reportjson.ReportJsonTransform;

import safety.CrashShield;

import sdk.ErrorReportsCallback;
import sdk.TabPageChangeListener;

import serialization.ReportSerializer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import toggling.ToggleController;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;

import configstore.ConfigContainer;

import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;

/**
 * Same scheme as FeatureCallbacks: one shared instance per mode, with each interface method
 * branching on mode.
 * Instances here are passed to other code as parsers and handlers, so changing a mode number
 * changes what those callers get.
 */
public final class ReportCallbacks implements Interpolator, FeatureManager.Callback, EventStore.Function, VersionComponent.Extractor, ReportJsonTransform.ObjectParser, Transformer, Continuation, SuccessContinuation, StateListener {
    // Selects which of the shared behaviours this instance performs.
    public final int mode;

    /**
     * mode0 picks Transition.a in getInterpolation; any other mode gets Transition.h.
     */
    public static final ReportCallbacks mode0 = new ReportCallbacks(0);

    public static final ReportCallbacks mode1 = new ReportCallbacks(1);

    /**
     * In onCompleted, mode2 registers the report feature checks, mode3 raises monitoringEnabled,
     * mode4 schedules event filtering, and mode5 turns CallbackRegistry on or off.
     */
    public static final ReportCallbacks mode2 = new ReportCallbacks(2);

    public static final ReportCallbacks mode3 = new ReportCallbacks(3);

    public static final ReportCallbacks mode4 = new ReportCallbacks(4);

    public static final ReportCallbacks mode5 = new ReportCallbacks(5);

    public static final ReportCallbacks mode6 = new ReportCallbacks(6);

    /**
     * In apply, mode7 converts a timeout into SynchronizationException, mode8 reads event
     * contexts, and mode9 concatenates blobs.
     */
    public static final ReportCallbacks mode7 = new ReportCallbacks(7);

    public static final ReportCallbacks mode8 = new ReportCallbacks(8);

    public static final ReportCallbacks mode9 = new ReportCallbacks(9);

    public static final ReportCallbacks mode10 = new ReportCallbacks(10);

    /**
     * In b, mode11 parses a build-id entry and mode12 a thread entry. Modes 1, 6, 10 and 13 to 17
     * have no case of their own, so each takes the default branch of the method it reaches.
     */
    public static final ReportCallbacks mode11 = new ReportCallbacks(11);

    public static final ReportCallbacks mode12 = new ReportCallbacks(12);

    public static final ReportCallbacks mode13 = new ReportCallbacks(13);

    public static final ReportCallbacks mode14 = new ReportCallbacks(14);

    public static final ReportCallbacks mode15 = new ReportCallbacks(15);

    public static final ReportCallbacks mode16 = new ReportCallbacks(16);

    public static final ReportCallbacks mode17 = new ReportCallbacks(17);

    public ReportCallbacks(int mode) {
        // Any int is accepted; an unlisted value selects default branches.
        this.mode = mode;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 7:
                // Mode 7 never returns normally; it always throws, keeping the given Throwable as
                // the cause.
                Throwable throwable = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            case 8:
                Cursor cursor = (Cursor) obj;
                Encoding encoding2 = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                // Each row supplies the backend name (column 1), the priority code (column 2) and
                // optional Base64 extras (column 3); column 0 is not read. An empty cursor gives
                // an empty list.
                while (cursor.moveToNext()) {
                    EventContext.Builder builder = EventContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Base64 flag 0 is DEFAULT. A null column leaves extras null rather than an
                    // empty array.
                    byte[] extras = string == null ? null : Base64.decode(string, 0);
                    // The cast relies on EventContext.builder() returning an
                    // AutoEventContext.Builder and throws ClassCastException otherwise.
                    AutoEventContext.Builder autoBuilder = (AutoEventContext.Builder) builder;
                    autoBuilder.extras = extras;
                    arrayList.add(autoBuilder.build());
                }
                return arrayList;
            case 9:
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding3 = EventStore.DEFAULT_ENCODING;
                int totalLength = 0;
                ArrayList blobs = new ArrayList();
                // The first pass gathers every blob and sums the lengths so the result can be
                // sized once.
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] combined = new byte[totalLength];
                int offset = 0;
                // The second pass copies the blobs in row order. For example, blobs of 3 and 5
                // bytes give an 8-byte array with the second starting at offset 3; no rows give a
                // zero-length array.
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] chunk = (byte[]) blobs.get(index);
                    System.arraycopy(chunk, 0, combined, offset, chunk.length);
                    offset += chunk.length;
                }
                return combined;
            default:
                Report report = (Report) obj;
                // Any other mode treats the input as a Report and returns its JSON text encoded as
                // UTF-8 bytes.
                return ReportSerializer.JSON_TRANSFORM.encode(report).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public void e(StateEvent stateEvent) {
        int status = MainActivity.initialState;
    }

    @Override // ReportJsonTransform.ObjectParser
    public Object b(JsonReader jsonReader) throws IOException {
        // Mode 11 builds a BuildIdEntry, mode 12 a ThreadEntry, and every other mode returns
        // ReportJsonTransform.parseValue's result.
        switch (this.mode) {
            case 11:
                DataEncoder dataEncoder = ReportJsonTransform.ENCODER;
                jsonReader.beginObject();
                String nextString = null;
                String nextString2 = null;
                String nextString3 = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    Objects.requireNonNull(nextName);
                    int index = -1;
                    // The hash switch is only a prefilter; equals then confirms the name, because
                    // different strings can share a hash. Unmatched keys keep index -1 and their
                    // value is skipped.
                    switch (nextName.hashCode()) {
                        case -609862170:
                            if (nextName.equals("libraryName")) {
                                index = 0;
                            }
                            break;
                        case 3002454:
                            if (nextName.equals("arch")) {
                                index = 1;
                            }
                            break;
                        case 230943785:
                            if (nextName.equals("buildId")) {
                                index = 2;
                            }
                            break;
                    }
                    // Index 0 stores libraryName, 1 stores arch and 2 stores buildId. A repeated
                    // key overwrites the earlier value.
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                jsonReader.skipValue();
                            } else {
                                nextString3 = jsonReader.nextString();
                                Objects.requireNonNull(nextString3, "Null buildId");
                            }
                        } else {
                            nextString = jsonReader.nextString();
                            Objects.requireNonNull(nextString, "Null arch");
                        }
                    } else {
                        nextString2 = jsonReader.nextString();
                        Objects.requireNonNull(nextString2, "Null libraryName");
                    }
                }
                jsonReader.endObject();
                // All three fields are required; any missing name is added to the text and leads
                // to IllegalStateException.
                String missing = nextString != null ? "" : " arch";
                if (nextString2 == null) {
                    missing = a_2.a(missing, " libraryName");
                }
                if (nextString3 == null) {
                    missing = a_2.a(missing, " buildId");
                }
                if (missing.isEmpty()) {
                    // Constructor arguments are arch, libraryName and buildId in that order,
                    // matching how the locals were filled.
                    return new BuildIdEntry(nextString, nextString2, nextString3, null);
                }
                throw new IllegalStateException(a_2.a("Missing required properties:", missing));
            case 12:
                DataEncoder dataEncoder2 = ReportJsonTransform.ENCODER;
                jsonReader.beginObject();
                String nextString4 = null;
                Integer num = null;
                ReportList frames = null;
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    Objects.requireNonNull(nextName2);
                    int index2 = -1;
                    switch (nextName2.hashCode()) {
                        case -1266514778:
                            if (nextName2.equals("frames")) {
                                index2 = 0;
                            }
                            break;
                        case 3373707:
                            if (nextName2.equals("name")) {
                                index2 = 1;
                            }
                            break;
                        case 2125650548:
                            if (nextName2.equals("importance")) {
                                index2 = 2;
                            }
                            break;
                    }
                    if (index2 != 0) {
                        if (index2 != 1) {
                            if (index2 != 2) {
                                jsonReader.skipValue();
                            } else {
                                // A value JsonReader cannot read as an int makes nextInt throw,
                                // which ends the whole parse.
                                num = Integer.valueOf(jsonReader.nextInt());
                            }
                        } else {
                            nextString4 = jsonReader.nextString();
                            Objects.requireNonNull(nextString4, "Null name");
                        }
                    } else {
                        // Each frame is parsed by mode13, which is this class in mode 13, so it
                        // takes the parseValue branch.
                        frames = ReportJsonTransform.parseArray(jsonReader, mode13);
                    }
                }
                jsonReader.endObject();
                // Only absence counts as missing, so an importance of 0 or an empty frames array
                // still produces a ThreadEntry.
                String missing2 = nextString4 != null ? "" : " name";
                if (num == null) {
                    missing2 = a_2.a(missing2, " importance");
                }
                if (frames == null) {
                    missing2 = a_2.a(missing2, " frames");
                }
                if (missing2.isEmpty()) {
                    return new ThreadEntry(nextString4, num, frames, null);
                }
                throw new IllegalStateException(a_2.a("Missing required properties:", missing2));
            default:
                return ReportJsonTransform.parseValue(jsonReader);
        }
    }

    @Override
    public String c(Object obj) {
        // Mode is ignored: every instance reports the device form factor.
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in order tv, watch, auto (API 23 and up) and embedded (API 26 and up), and
        // the first match wins. A device with none of these features gets the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Every branch except mode 5 does nothing when enabled is false.
        switch (this.mode) {
            case 2:
                TabPageChangeListener tabPageChangeListener = TabPageChangeListener.INSTANCE;
                // Nothing is registered unless the SDK is already initialized. mode6 has mode 6, so
                // its onCompleted runs the error-report branch below. FeatureCallbacks.mode7 has
                // mode 7 and reaches the monitor start in FeatureCallbacks.
                if (enabled && TabPageChangeListener.isInitialized()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, ModeDispatcher.sixKind::onCompleted);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ReportCallbacks.mode6);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, FeatureCallbacks.mode7);
                    return;
                }
                return;
            case 3:
                TabPageChangeListener tabPageChangeListener2 = TabPageChangeListener.INSTANCE;
                if (enabled) {
                    // Only raises the flag; this method never clears it.
                    TabPageChangeListener.monitoringEnabled = true;
                    return;
                }
                return;
            case 4:
                if (enabled) {
                    EventFilter eventFilter = EventFilter.INSTANCE;
                    if (CrashShield.isDisabled(EventFilter.class)) {
                        return;
                    }
                    try {
                        // The filtering task is handed to a non-UI thread, and a Throwable from
                        // scheduling it goes to CrashShield.
                        com.facebook.internal.Utility.runOnNonUiThread(com.facebook.appevents.e_2.e);
                        return;
                    } catch (Throwable th) {
                        CrashShield.handle(th, EventFilter.class);
                        return;
                    }
                }
                return;
            case 5:
                ToggleController toggleController = ToggleController.INSTANCE;
                // Mode 5 is the one branch that acts on both values: true sets
                // CallbackRegistry.enabled and false clears it. Each update is skipped while
                // CrashShield has disabled that class.
                if (enabled) {
                    CallbackRegistry callbackRegistry = CallbackRegistry.INSTANCE;
                    if (!CrashShield.isDisabled(CallbackRegistry.class)) {
                        try {
                            CallbackRegistry.enabled.set(true);
                        } catch (Throwable th2) {
                            CrashShield.handle(th2, CallbackRegistry.class);
                        }
                    }
                    return;
                }
                CallbackRegistry callbackRegistry2 = CallbackRegistry.INSTANCE;
                if (!CrashShield.isDisabled(CallbackRegistry.class)) {
                    try {
                        CallbackRegistry.enabled.set(false);
                    } catch (Throwable th4) {
                        CrashShield.handle(th4, CallbackRegistry.class);
                    }
                }
                return;
            default:
                if (enabled) {
                    TabPageChangeListener tabPageChangeListener3 = TabPageChangeListener.INSTANCE;
                    // Stops unless the SDK is initialized and data processing is not restricted.
                    if (!TabPageChangeListener.isInitialized() || com.facebook.internal.Utility.isDataProcessingRestricted()) {
                        return;
                    }
                    File file = ReportFileUtils.getReportDir();
                    File[] listFiles;
                    // Without a report directory the list stays empty, yet sendReports below is
                    // still called with an empty array.
                    if (file == null) {
                        listFiles = new File[0];
                    } else {
                        listFiles = file.listFiles(z_2.d);
                        NullChecks.checkExpression(listFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                    }
                    ArrayList arrayList = new ArrayList();
                    for (File reportFile : listFiles) {
                        ErrorReport errorReport = new ErrorReport(reportFile);
                        // A report file whose parsed message or timestamp is null is left out of
                        // both the upload and the callback list.
                        if (errorReport.message != null && errorReport.timestamp != null) {
                            arrayList.add(errorReport);
                        }
                    }
                    ErrorReportComparator comparator = ErrorReportComparator.INSTANCE;
                    if (arrayList.size() > 1) {
                        // Sorts with ErrorReportComparator; a list of 0 or 1 reports is left as
                        // is.
                        Collections.sort(arrayList, comparator);
                    }
                    JSONArray jSONArray = new JSONArray();
                    // At most the first 1000 sorted reports are uploaded, while
                    // ErrorReportsCallback receives the whole list. For example, 1200 valid
                    // reports send 1000 entries and pass all 1200 to the callback.
                    for (int index = 0; index < arrayList.size() && index < 1000; index++) {
                        jSONArray.put(arrayList.get(index));
                    }
                    ReportFileUtils.sendReports("error_reports", jSONArray, new ErrorReportsCallback(arrayList));
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is not inspected; the result is the constant 403, boxed as an Integer.
        Object metricsState = MetricsState.INSTANCE;
        return 403;
    }

    /**
     * Ignores the stored config container and always yields a completed task with a null result.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object result) {
        // The cast throws ClassCastException for a non-null value of another type; null passes
        // through.
        ConfigContainer container = (ConfigContainer) result;
        return Tasks.forResult(null);
    }

    @Override
    public float getInterpolation(float f) {
        // Mode 0 uses Transition.a; every other mode uses Transition.h.
        switch (this.mode) {
            case 0:
                return Transition.a(f);
            default:
                return Transition.h(f);
        }
    }
}
