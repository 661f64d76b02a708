/*
 * Routes many unrelated library and app callbacks through one class. Each constructor stores a
 * kind number and a target object. onItemClick, execute and then switch on kind; the other
 * callbacks cast target straight to the one type they expect. Clicks in the video screens either
 * load a folder's videos or check a clicked video's duration, then open the cut or audio screen,
 * possibly behind an interstitial. Task continuations delete uploaded crash reports, release a
 * latch, copy a result into a completion source, read a registration token, or clear the config
 * cache after activation. Shared state lives in the targets and in statics such as
 * VideoAdapter.items, VideoListFragment.videos and the CommonUtils selection fields.
 */
package app.callbacks;

import adapters.VideoAdapter;

import app.ads2.SplashContinueListener;
import app.ads4.AdConfig;

import analytics.EventForwarder;

import android.content.ClipData;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.facebook.internal.FeatureManager;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.converter.listeners.CommonUtils;

import config.ConfigManager;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;

import consent.ConsentError;
import consent.ConsentInfo;

import conversion.ConversionException;

import crashreports.ReportResult;
import crashreports.ReportUploader;
import crashreports.TaskUtils;

import errors.ErrorReport;

import events.EventReceiver;

import eventstore.StoreAction;
import eventstore.StoreOperation;

import folderlist.AudioAdCallback;
import folderlist.CutAdCallback;
import folderlist.FolderItem;

import fragments.VideoListFragment;

import instrument.InstrumentFiles;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import listeners.RowClickListener;

import media.MediaItem;
import media.MediaQuery;
import media.VideoEntry;

import messaging.IntentTracker;
import messaging.RegistrationClient;

import org.json.JSONArray;
import org.json.JSONException;

import playtasks.SuccessListener;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import sdk.SdkStatics;

import sync.SyncGuard;

import update.UpdateInfo;
import update.UpdateOptions;

import videoeditor.mp3videoconverter.videotomp3converter.AdConsentHelper;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.MainActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.Video2AudioActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.VideoCutActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.FoldervideoList;

/**
 * The methods that cast target without checking kind throw ClassCastException if given a
 * dispatcher built with another constructor, so each instance must only be registered for the
 * callback that matches its constructor.
 */
public final class ActionDispatcher implements InputConnectionCompat.OnCommitContentListener, FeatureManager.Callback, LoginClient.OnCompletedListener, SyncGuard.CriticalSection, EventReceiver, Continuation, OnCompleteListener, ConsentInfo.FailureListener, SuccessListener, RowClickListener {
   /**
    * Set only by the constructor overload. The shown overloads use 0 to 17, except 6.
    */
   public final int kind;
   public final Object target;

   /**
    * Kind 7: every event is passed, unchanged, to the listener held by the EventForwarder target.
    */
   @Override
   public void onEvent(String name, Bundle params) {
      ((EventForwarder)this.target).listener.onEvent(name, params);
   }

   /**
    * Kind 16 treats position as an index into the static VideoAdapter.items. Every other kind
    * treats it as an index into the fragment's folders list.
    */
   @Override
   public void onItemClick(View view, int position) {
      switch(this.kind) {
         case 16: {
            FoldervideoList activity = (FoldervideoList)this.target;
            int count = FoldervideoList.INITIAL_STATE;
            // Breaking out of this labelled block falls through to the empty-view refresh below.
            // That happens when the clicked item is not a VideoEntry or the video is shorter than
            // one second.
            checkItem: {
               VideoEntry entry;
               String source;
               MediaMetadataRetriever retriever;
               try {
                  if (!(VideoAdapter.items.get(position) instanceof VideoEntry)) {
                     break checkItem;
                  }
                  entry = (VideoEntry)VideoAdapter.items.get(position);
                  source = String.valueOf(entry.source);
                  retriever = new MediaMetadataRetriever();
               } catch (IllegalArgumentException e) {
                  e.getMessage();
                  return;
               }
               try {
                  // A failed open only shows a toast; execution still goes on to the duration
                  // check below.
                  retriever.setDataSource(source);
               } catch (Exception e) {
                  try {
                     Toast.makeText(activity, "Something wants wrong", Toast.LENGTH_LONG).show();
                  } catch (IllegalArgumentException toastError) {
                     toastError.getMessage();
                     return;
                  }
               }
               // If extractMetadata gives null or non-numeric text, Long.parseLong throws
               // NumberFormatException. That is a subclass of IllegalArgumentException, so the
               // catch below returns quietly.
               try {
                  // only videos of at least one second are opened
                  if (Long.parseLong(retriever.extractMetadata(9)) >= 1000L) {
                     // Matching is done by source text against VideoListFragment.videos, and each
                     // entry whose source equals the clicked one triggers the navigation below.
                     String selected = String.valueOf(entry.source);
                     for (int index = 0; index < VideoListFragment.videos.size(); index++) {
                        if (VideoListFragment.videos.get(index) instanceof VideoEntry && selected.equals(String.valueOf(((VideoEntry)VideoListFragment.videos.get(index)).source))) {
                           // These statics carry the selection to the next screen: the chosen
                           // path, plus isConverting and resolutionEnabled, both copied from
                           // cutterMode.
                           CommonUtils.selectedVideoPath = selected;
                           CommonUtils.isConverting = CommonUtils.resolutionEnabled = CommonUtils.cutterMode;
                           // cutterMode picks the cut screen; otherwise the audio screen opens.
                           // When ads are allowed and the interstitial unit id is non-empty, the
                           // ad is shown first and the callback gets the activity. Otherwise the
                           // screen starts at once.
                           if (CommonUtils.cutterMode) {
                              if (AdConfig.canShowAds(activity)) {
                                 if (!AdConfig.interstitialAdUnitId.equals("")) {
                                    AdConfig.showInterstitialAd(activity, AdConfig.interstitialAdUnitId, new CutAdCallback(activity));
                                 } else {
                                    Intent intent = new Intent(activity, VideoCutActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                 }
                              } else {
                                 Intent intent = new Intent(activity, VideoCutActivity.class);
                                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                 activity.startActivity(intent);
                              }
                           } else if (AdConfig.canShowAds(activity)) {
                              if (!AdConfig.interstitialAdUnitId.equals("")) {
                                 AdConfig.showInterstitialAd(activity, AdConfig.interstitialAdUnitId, new AudioAdCallback(activity));
                              } else {
                                 Intent intent = new Intent(activity, Video2AudioActivity.class);
                                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                 activity.startActivity(intent);
                              }
                           } else {
                              Intent intent = new Intent(activity, Video2AudioActivity.class);
                              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              activity.startActivity(intent);
                           }
                        }
                     }
                     // After a long-enough video has been handled, this returns without refreshing
                     // the empty view.
                     return;
                  }
                  // Reached for durations under 1000, e.g. a reading of 800 shows this toast and
                  // then refreshes the empty view.
                  Toast.makeText(activity, "Can't Play This Video", Toast.LENGTH_LONG).show();
               } catch (IllegalArgumentException e) {
                  e.getMessage();
                  return;
               } finally {
                  try {
                     retriever.release();
                  } catch (Exception ignored) {
                  }
               }
            }
            try {
               // Visibility 0 (VISIBLE) shows the empty layout when items is null or empty; 8
               // (GONE) hides it otherwise. For example, 3 items gives 8. requireNonNull throws
               // before the static list is read if the activity has no adapter.
               RelativeLayout emptyView = activity.noVideosLayout;
               Objects.requireNonNull(activity.videoAdapter);
               ArrayList<Object> items = VideoAdapter.items;
               emptyView.setVisibility((items != null ? items.size() : 0) > 0 ? 8 : 0);
            } catch (IllegalArgumentException e) {
               e.getMessage();
            }
            return;
         }
         default: {
            // A folder click reloads the shared static video list for that folder, then opens
            // FoldervideoList with the position and the folder name as extras.
            VideoListFragment fragment = (VideoListFragment)this.target;
            if (fragment.folders.get(position) instanceof FolderItem) {
               FolderItem folder = (FolderItem)fragment.folders.get(position);
               Objects.toString(fragment.folders.get(position));
               fragment.titleView.setText(folder.name);
               MediaQuery.Options options = MediaQuery.options(true, false);
               // Limits the media query to the clicked folder's bucket.
               options.bucketId = folder.bucketId;
               fragment.mediaCursor = MediaQuery.query(fragment.requireContext().getContentResolver(), options);
               // Cleared before loading, so the static list holds only this folder's videos. A
               // null cursor leaves it empty.
               VideoListFragment.videos.clear();
               fragment.loadingView.setVisibility(View.VISIBLE);
               if (fragment.mediaCursor == null) {
                  fragment.loadingView.setVisibility(View.GONE);
               } else {
                  for (int index = 0; index < fragment.mediaCursor.getCount(); index++) {
                     MediaItem item = (MediaItem)fragment.mediaCursor.itemAt(index);
                     // An item is kept only if it has a non-empty path, an id above 0, a duration
                     // of at least 1500, and a file that exists and does not end in .wmv. For
                     // example, an item with duration 1200 is skipped.
                     if (item != null && !TextUtils.isEmpty(item.getPath()) && item.getId() > 0L && item.getDuration() >= 1500L) {
                        File file = new File(item.getPath());
                        if (file.exists() && !file.getName().endsWith(".wmv")) {
                           VideoEntry entry = new VideoEntry(item);
                           VideoListFragment.videos.add(entry);
                        }
                     }
                  }
                  fragment.loadingView.setVisibility(View.GONE);
                  RelativeLayout emptyView = fragment.emptyView;
                  Objects.requireNonNull(fragment.videoAdapter);
                  ArrayList<Object> items = VideoAdapter.items;
                  emptyView.setVisibility((items != null ? items.size() : 0) > 0 ? 8 : 0);
               }
               // The folder screen is started whether or not the cursor was null.
               Intent intent = new Intent(fragment.getActivity(), FoldervideoList.class);
               intent.putExtra("message", position);
               intent.putExtra("foldername", ((FolderItem)fragment.folders.get(position)).name);
               String folderName = ((FolderItem)fragment.folders.get(position)).name;
               fragment.startActivity(intent);
            }
            return;
         }
      }
   }

   /**
    * Kind 1: target holds the raw payload. When the feature is enabled, the payload is parsed into
    * an ErrorReport. It is written under the report's file name only if both message and timestamp
    * came out non-null.
    */
   @Override
   public void onCompleted(boolean enabled) {
      String payload = (String)this.target;
      int sdkValue = SdkStatics.value;
      if (enabled) {
         try {
            ErrorReport report = new ErrorReport(payload);
            if (report.message != null && report.timestamp != null) {
               InstrumentFiles.writeFile(report.fileName, report.toString());
            }
         } catch (Exception e) {
            // a report that cannot be built is not saved
         }
      }
   }

   /**
    * Kinds 3 and 4 return the target's perform result. Every other kind, meant for kind 5, treats
    * target as a WorkInitializer.
    */
   @Override
   public Object execute() {
      switch(this.kind) {
         case 3:
            return ((StoreAction)this.target).perform();
         case 4:
            return ((StoreOperation)this.target).perform();
         default: {
            WorkInitializer initializer = (WorkInitializer)this.target;
            // Each active context from the store is scheduled with the argument 1, and null is
            // returned.
            for (TransportContext context : initializer.store.loadActiveContexts()) {
               initializer.scheduler.schedule(context, 1);
            }
            return null;
         }
      }
   }

   /**
    * Kind 12: when the task completes, whether it succeeded or failed, the stored Intent is passed
    * to IntentTracker.finish.
    */
   @Override
   public void onComplete(Task task) {
      IntentTracker.finish((Intent)this.target);
   }

   /**
    * The consent error is forwarded unchanged to the target's onFailure.
    */
   @Override
   public void onConsentInfoUpdateFailure(ConsentError error) {
      ((SplashContinueListener)this.target).onFailure(error);
   }

   /**
    * Kind 15: result must be an UpdateInfo. Starting the update flow with request code 11 takes
    * priority. The install snackbar is checked only when no flow applies, and a
    * SendIntentException is only printed.
    */
   @Override
   public void onSuccess(Object result) {
      MainActivity activity = (MainActivity)this.target;
      UpdateInfo info = (UpdateInfo)result;
      int counter = MainActivity.initialState;
      if (info.availability == 2 && info.getIntent(UpdateOptions.of(0)) != null) {
         try {
            activity.updateManager.startUpdateFlow(info, 0, activity, 11);
         } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
         }
      } else if (info.installStatus == 11) {
         activity.showInstallSnackbar();
      }
   }

   /**
    * Kinds 8 and 13 (the default) return whether the step succeeded. Kinds 9 and 10 return null.
    * Kind 11 returns the token or throws.
    */
   @Override
   public Object then(Task task) throws Exception {
      boolean succeeded = false;
      switch(this.kind) {
         case 8: {
            if (task.isSuccessful()) {
               ReportResult result = (ReportResult)task.getResult();
               result.getSessionId();
               Log.isLoggable("FirebaseCrashlytics", 3);
               File file = result.getReportFile();
               // The report file is deleted once its task succeeded. A failed delete is not
               // retried and the method still returns true.
               if (file.delete()) {
                  file.getPath();
                  Log.isLoggable("FirebaseCrashlytics", 3);
               } else {
                  file.getPath();
               }
               succeeded = true;
            } else {
               // A failed task leaves succeeded false, so the continuation yields false.
               task.getException();
            }
            return succeeded;
         }
         case 9: {
            CountDownLatch latch = (CountDownLatch)this.target;
            ExecutorService executor = TaskUtils.EXECUTOR;
            // Releases one count of the latch whatever the task's outcome.
            latch.countDown();
            return null;
         }
         case 10: {
            TaskCompletionSource source = (TaskCompletionSource)this.target;
            ExecutorService executor = TaskUtils.EXECUTOR;
            // Copies the task's outcome into the completion source. A failed task with a null
            // exception leaves the source unset.
            if (task.isSuccessful()) {
               source.setResult(task.getResult());
            } else if (task.getException() != null) {
               source.setException(task.getException());
            }
            return null;
         }
         case 11: {
            // getResult(IOException.class) rethrows a task IOException as is. A null bundle is
            // reported as SERVICE_NOT_AVAILABLE.
            Bundle result = (Bundle)((Task<?>)task).getResult(IOException.class);
            if (result == null) {
               throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // registration_id is read first, then unregistered, and the first non-null value is
            // returned. If both are missing, the error RST becomes INSTANCE_ID_RESET and any other
            // error text becomes the exception message. For example, error TIMEOUT throws
            // IOException("TIMEOUT"). With no error, SERVICE_NOT_AVAILABLE is thrown.
            String token = result.getString("registration_id");
            if (token == null) {
               token = result.getString("unregistered");
               if (token == null) {
                  String error = result.getString("error");
                  if ("RST".equals(error)) {
                     throw new IOException("INSTANCE_ID_RESET");
                  }
                  if (error != null) {
                     throw new IOException(error);
                  }
                  result.toString();
                  new Throwable();
                  throw new IOException("SERVICE_NOT_AVAILABLE");
               }
            }
            return token;
         }
         default: {
            // Default (kind 13): after a successful task, the cached task is reset to a null
            // result and the storage file is deleted. The listener, if set, then receives the
            // container's entries converted to maps. True is returned even when the result is
            // null.
            ConfigManager manager = (ConfigManager)this.target;
            if (task.isSuccessful()) {
               ConfigCache cache = manager.activeCache;
               // The two locks are taken one after the other and never nested, so this path holds
               // at most one at a time.
               synchronized(cache) {
                  cache.cachedTask = Tasks.forResult(null);
               }
               ConfigStorage storage = cache.storage;
               synchronized(storage) {
                  storage.context.deleteFile(storage.fileName);
               }
               if (task.getResult() != null) {
                  JSONArray entries = ((ConfigContainer)task.getResult()).entries;
                  if (manager.listener != null) {
                     try {
                        List<Map<String, String>> maps = ConfigManager.toMaps(entries);
                        manager.listener.onUpdate(maps);
                     } catch (JSONException | ConversionException e) {
                        // entries that cannot be converted are not delivered
                     }
                  }
               }
               succeeded = true;
            }
            return succeeded;
         }
      }
   }

   /**
    * Each overload fixes kind from the argument's static type. A null argument needs a cast so the
    * compiler can choose an overload.
    */
   public ActionDispatcher(Intent target) {
      this.kind = 12;
      this.target = target;
   }

   public ActionDispatcher(View target) {
      this.kind = 0;
      this.target = target;
   }

   public ActionDispatcher(LoginFragment target) {
      this.kind = 2;
      this.target = target;
   }

   public ActionDispatcher(TaskCompletionSource target) {
      this.kind = 10;
      this.target = target;
   }

   public ActionDispatcher(WorkInitializer target) {
      this.kind = 5;
      this.target = target;
   }

   public ActionDispatcher(StoreOperation target) {
      this.kind = 4;
      this.target = target;
   }

   public ActionDispatcher(StoreAction target) {
      this.kind = 3;
      this.target = target;
   }

   public ActionDispatcher(EventForwarder target) {
      this.kind = 7;
      this.target = target;
   }

   /**
    * Kind 1: the string is the raw report payload that onCompleted parses.
    */
   public ActionDispatcher(String target) {
      this.kind = 1;
      this.target = target;
   }

   public ActionDispatcher(CountDownLatch target) {
      this.kind = 9;
      this.target = target;
   }

   public ActionDispatcher(RegistrationClient target) {
      this.kind = 11;
      this.target = target;
   }

   public ActionDispatcher(ReportUploader target) {
      this.kind = 8;
      this.target = target;
   }

   public ActionDispatcher(ConfigManager target) {
      this.kind = 13;
      this.target = target;
   }

   /**
    * Kind 17 takes the folder branch, the default branch of onItemClick.
    */
   public ActionDispatcher(VideoListFragment target) {
      this.kind = 17;
      this.target = target;
   }

   public ActionDispatcher(AdConsentHelper.ConsentListener target) {
      this.kind = 14;
      this.target = target;
   }

   public ActionDispatcher(MainActivity target) {
      this.kind = 15;
      this.target = target;
   }

   /**
    * Kind 16 takes the video-click branch of onItemClick.
    */
   public ActionDispatcher(FoldervideoList target) {
      this.kind = 16;
      this.target = target;
   }

   @Override
   public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
      // Kind 0 hands committed content to the view. The served androidx core has no receive-content
      // hook, so the platform one (API 31+) takes it; on older systems the content is not taken.
      if (Build.VERSION.SDK_INT < 31) {
         return false;
      }
      // Wraps the committed URI in a ClipData item with the input method's description, in the
      // form the platform receive-content call takes.
      ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
      ContentInfo payload = new ContentInfo.Builder(clip, ContentInfo.SOURCE_INPUT_METHOD).setLinkUri(info.getLinkUri()).setExtras(opts).build();
      // performReceiveContent returns whatever the view did not consume. Null means everything was
      // taken, and that is reported as true.
      return ((View)this.target).performReceiveContent(payload) == null;
   }
}
