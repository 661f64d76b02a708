/*
 * Implements several library callback interfaces in one class whose behaviour is picked by an int
 * kind. Shared instances for kinds 0 to 7 and 9 to 15 are built up front. apply serves event-store
 * steps: listing transport contexts that have events, turning a lock timeout into SyncException,
 * or advancing a cursor. parse reads report JSON into records, items or file payloads with base64
 * contents. onCompleted switches SDK features on once a feature check reports them enabled; its
 * default branch installs the crash handler and sends saved crash-shield reports as one batch.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;

import com.facebook.internal.instrument.crash.CrashHandler;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import instrument.ExceptionAnalysis;
import instrument.InstrumentFiles;
import instrument.InstrumentReport;
import instrument.ReportFileFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import registry.RegistryState;

import reportencoding.DataEncoder;

import reportjson.ReportJson;

import reportmodel.FilePayload;

import sdk.ReportCallback;
import sdk.SdkConfig;
import sdk.ServerRequest;
import sdk.ServerRequestBatch;

import shield.CrashShield;

import switches.SwitchManager;

import sync.SyncException;

import toggles.ToggleManager;

import transport.ScheduleCallback;
import transport.StoreFormat;

import versions.VersionComponent;

public final class ModeDispatcher implements Interpolator, FeatureManager.Callback, SdkConfig.FeatureCallback, ScheduleCallback, EventStore.Function, VersionComponent.VersionExtractor, Deferred.Handler, ReportJson.ObjectParser {
   public static final ModeDispatcher zeroKind = new ModeDispatcher(0);
   public static final ModeDispatcher oneKind = new ModeDispatcher(1);
   public static final ModeDispatcher twoKind = new ModeDispatcher(2);
   public static final ModeDispatcher threeKind = new ModeDispatcher(3);
   public static final ModeDispatcher fourKind = new ModeDispatcher(4);
   public static final ModeDispatcher fiveKind = new ModeDispatcher(5);
   public static final ModeDispatcher sixKind = new ModeDispatcher(6);
   public static final ModeDispatcher sevenKind = new ModeDispatcher(7);
   public static final ModeDispatcher nineKind = new ModeDispatcher(9);
   public static final ModeDispatcher tenKind = new ModeDispatcher(10);
   public static final ModeDispatcher elevenKind = new ModeDispatcher(11);
   public static final ModeDispatcher twelveKind = new ModeDispatcher(12);
   public static final ModeDispatcher thirteenKind = new ModeDispatcher(13);
   public static final ModeDispatcher fourteenKind = new ModeDispatcher(14);
   public static final ModeDispatcher fifteenKind = new ModeDispatcher(15);
   /**
    * Fixed for each instance. Methods that switch on it send any unmatched value to their default
    * branch.
    */
   public final int kind;

   /**
    * Kinds 8 and 9 are matched explicitly. Every other kind treats input as a Cursor and returns
    * whether it moved to a next row.
    */
   @Override
   public Object apply(Object input) {
      switch(this.kind) {
         case 8: {
            SQLiteDatabase database = (SQLiteDatabase)input;
            StoreFormat format = EventStore.FORMAT;
            // The join with events keeps only contexts that have at least one event, and distinct
            // lists each such context once even when it has many events. Rows are mapped by
            // ReportCallbacks.mode8.
            return (List)EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), ReportCallbacks.mode8);
         }
         case 9: {
            Throwable error = (Throwable)input;
            StoreFormat format = EventStore.FORMAT;
            // Always throws, keeping the timeout as the cause, so this kind never yields a value.
            throw new SyncException("Timed out while trying to acquire the lock.", error);
         }
         default:
            return ((Cursor)input).moveToNext();
      }
   }

   /**
    * Kind 13 reads a record, kind 14 a file payload, and every other kind an item.
    */
   @Override
   public Object parse(JsonReader reader) throws IOException {
      switch(this.kind) {
         case 13:
            return ReportJson.readRecord(reader);
         case 14: {
            DataEncoder encoder = ReportJson.ENCODER;
            reader.beginObject();
            String filename = null;
            byte[] contents = null;
            // Unknown names are skipped so extra fields do not break the parse. A name that
            // repeats keeps its last value.
            while (reader.hasNext()) {
               String name = reader.nextName();
               if (!name.equals("filename")) {
                  if (!name.equals("contents")) {
                     reader.skipValue();
                     continue;
                  }
                  // contents arrives as base64 text and is stored as the decoded bytes.
                  contents = Base64.decode(reader.nextString(), 2);
                  Objects.requireNonNull(contents, "Null contents");
                  continue;
               }
               filename = reader.nextString();
               Objects.requireNonNull(filename, "Null filename");
            }
            reader.endObject();
            // Builds a list of every absent field. For example, an object with only filename
            // throws "Missing required properties: contents".
            String missing;
            if (filename == null) {
               missing = " filename";
            } else {
               missing = "";
            }
            if (contents == null) {
               missing = missing + " contents";
            }
            if (!missing.isEmpty()) {
               throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new FilePayload(filename, contents, null);
         }
         default:
            return ReportJson.readItem(reader);
      }
   }

   /**
    * minSdkVersion exists on ApplicationInfo from API 24. Below that, or with no ApplicationInfo,
    * the empty string is returned.
    */
   @Override
   public String extract(Object context) {
      ApplicationInfo applicationInfo = ((Context)context).getApplicationInfo();
      return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
   }

   /**
    * Kind 2 sets featureEnabled. Kinds 4 and 5 start their manager unless CrashShield already
    * marks that class as crashing, and any throwable goes back to CrashShield.handle. Every other
    * kind runs the crash-reporting setup.
    */
   @Override
   public void onCompleted(boolean enabled) {
      switch(this.kind) {
         case 2: {
            SdkConfig config = SdkConfig.INSTANCE;
            if (enabled) {
               SdkConfig.featureEnabled = true;
            }
            return;
         }
         case 4:
            if (enabled) {
               ToggleManager manager = ToggleManager.INSTANCE;
               if (!CrashShield.isCrashing(ToggleManager.class)) {
                  try {
                     ToggleManager.enabled = true;
                     manager.start();
                  } catch (Throwable e) {
                     CrashShield.handle(e, ToggleManager.class);
                  }
               }
            }
            return;
         case 5:
            if (enabled) {
               SwitchManager manager = SwitchManager.INSTANCE;
               if (!CrashShield.isCrashing(SwitchManager.class)) {
                  try {
                     SwitchManager.enabledFlag.set(true);
                     SwitchManager.start();
                  } catch (Throwable e) {
                     CrashShield.handle(e, SwitchManager.class);
                  }
               }
            }
            return;
         default:
            if (enabled) {
               CrashHandler.Companion companion = CrashHandler.Companion;
               // Under the companion's lock, pending reports are sent first when reporting is
               // enabled. A new handler is installed only while none exists.
               synchronized(companion) {
                  SdkConfig config = SdkConfig.INSTANCE;
                  if (SdkConfig.isReportingEnabled()) {
                     companion.sendReports();
                  }
                  if (CrashHandler.instance != null) {
                     // a handler is already installed
                     CrashHandler.Companion current = CrashHandler.Companion;
                     String tag = CrashHandler.TAG;
                  } else {
                     // The previous default handler is passed to the new CrashHandler, which
                     // becomes the process-wide default.
                     Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                     Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance = new CrashHandler(defaultHandler, null));
                  }
               }
               FeatureManager featureManager = FeatureManager.INSTANCE;
               // Saved reports are uploaded only when reporting is on and data processing is not
               // restricted. In both cases CrashShield is then enabled.
               if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                  ExceptionAnalysis.enabled = true;
                  if (SdkConfig.isReportingEnabled() && !Utility.isDataProcessingRestricted()) {
                     File reportDir = InstrumentFiles.getReportDir();
                     File[] files;
                     // A missing directory and a failed listing both give an empty array, so the
                     // loop below runs zero times.
                     if (reportDir == null) {
                        files = new File[0];
                     } else {
                        files = reportDir.listFiles(ReportFileFilter.INSTANCE);
                        if (files == null) {
                           files = new File[0];
                        }
                     }
                     ArrayList<ServerRequest> requests = new ArrayList<>();
                     int length = files.length;
                     int index = 0;
                     while (index < length) {
                        File file = files[index];
                        index++;
                        InstrumentReport report = InstrumentReport.Loader.load(file);
                        // Invalid reports are skipped. Each valid one becomes a POST to "<app
                        // id>/instruments" carrying the report text under crash_shield; for
                        // example, app id 123 gives "123/instruments".
                        if (report.isValid()) {
                           JSONObject params = new JSONObject();
                           try {
                              params.put("crash_shield", report.toString());
                              ServerRequest.Companion requestFactory = ServerRequest.Companion;
                              Object[] args = new Object[1];
                              SdkConfig sdkConfig = SdkConfig.INSTANCE;
                              args[0] = SdkConfig.getAppId();
                              String path = String.format("%s/instruments", Arrays.copyOf(args, 1));
                              requests.add(requestFactory.newPostRequest(null, path, params, new ReportCallback(report)));
                           } catch (JSONException e) {
                              // a report that cannot be serialized is skipped
                           }
                        }
                     }
                     // All requests go out as one asynchronous batch, and nothing is sent when no
                     // valid report was found.
                     if (!requests.isEmpty()) {
                        ServerRequestBatch batch = new ServerRequestBatch(requests);
                        ServerRequest.Companion.executeBatchAsync(batch);
                     }
                  }
                  CrashShield shield = CrashShield.INSTANCE;
                  CrashShield.enabled = true;
               }
               FeatureManager threadCheckManager = FeatureManager.INSTANCE;
               FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
            }
            return;
      }
   }

   public ModeDispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * Scheduling results, failures included, are ignored for every kind.
    */
   @Override
   public void onScheduled(Exception error) {
   }

   @Override
   public void handle(Provider provider) {
      int registryValue = RegistryState.value;
   }

   /**
    * Kind 0 uses the primary curve; every other kind uses the secondary one.
    */
   @Override
   public float getInterpolation(float value) {
      switch(this.kind) {
         case 0:
            return Transition.primaryInterpolation(value);
         default:
            return Transition.secondaryInterpolation(value);
      }
   }
}
