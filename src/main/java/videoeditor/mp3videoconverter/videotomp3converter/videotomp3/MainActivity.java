/*
 * Drives the home screen. onCreate applies the saved language and inflates the layout. When a
 * network is up and a native unit id is set, it loads a native ad into the banner slot. It also
 * starts an update check, then wires up the drawer and the five tool tiles. Each tile checks a
 * permission set chosen by SDK level, then either opens its screen (through an interstitial when
 * online with a non-empty interstitial unit id) or requests the permissions with its own request
 * code, which onRequestPermissionsResult maps back to the same screen. The back key opens a
 * bottom-sheet exit dialog whose form depends on the stored "Rate" flag, and selectedRating
 * decides what its rate button does. installListener is registered with the update manager in
 * onCreate and onResume and removed in onStop or once an install completes.
 */
package videoeditor.mp3videoconverter.videotomp3converter.videotomp3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdEventListener;
import app.ads.AdLoader2;
import app.ads3.AdManager;
import app.callbacks.ActionDispatcher;
import app.callbacks.CallbackDispatcher;

import app.ads4.AdConfig;

import app.update.InstallUpdateClickListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.converter.listeners.CommonUtils;
import app.converter.listeners.FeedbackSendListener;

import java.util.ArrayList;
import java.util.List;

import language.LanguageHelper;

import listener.StateListener;

import app.update.AdAnalytics;
import update.UpdateManager;
import update.UpdateModule;

import playcore.UpdateComponent;

import logging.PlayLogger;

import review.ReviewClient;

import videoeditor.mp3videoconverter.videotomp3converter.LanguageActivity;
import videoeditor.mp3videoconverter.videotomp3converter.NewAds.admob.AppOpenManager;
import videoeditor.mp3videoconverter.videotomp3converter.NewAds.ads.nativeAds.NativeAdView;
import videoeditor.mp3videoconverter.videotomp3converter.Others.FeedBackActivity;
import videoeditor.mp3videoconverter.videotomp3converter.videotomp3.gallery.NewGallery;

import tasks.TaskResult;
import tasks.TaskSource;

public class MainActivity extends AppCompatActivity {
    public static final int initialState = 0;
    public LinearLayout video2audioLayout;
    public LinearLayout videoCutterLayout;
    public LinearLayout shareLayout;
    public LinearLayout languageLayout;
    public LinearLayout rateLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout moreLayout;
    public RelativeLayout audioMergerLayout;
    public RelativeLayout audioCutterLayout;
    public RelativeLayout myWorkLayout;
    public RelativeLayout adsViewsLayout;
    public TextView versionText;
    /**
     * Editor on the "RateDialog" preferences, taken afresh on each back press and used by the rate
     * button to store the "Rate" flag; it stays null until onBackPressed has run at least once.
     */
    public SharedPreferences.Editor rateEditor;
    public SharedPreferences languagePrefs;
    /**
     * Set in onCreate only when a network is available and stays null otherwise, which is why
     * onResume, onStop and the install listener all check it before use.
     */
    public UpdateManager updateManager;
    /**
     * Built in the constructor so the anonymous class can reach this activity. The same instance
     * is passed to every register and unregister call, so each removal matches the earlier
     * registration.
     */
    public StateListener installListener;
    public DrawerLayout drawerLayout;
    /**
     * Cleared at the start of every onRequestPermissionsResult call and then filled with the names
     * whose grant result is not granted. An empty list after the scan is the only case that lets
     * navigation go ahead.
     */
    public final List<String> deniedPermissions = new ArrayList<>();
    /**
     * Star choice from the exit sheet. 0 means no star tapped yet, stars one to four store 1, and
     * only star five stores 2. The rate button reads it: 2 starts the in-app review, 1 opens the
     * feedback dialog, and 0 does nothing.
     */
    public int selectedRating = 0;

    public MainActivity() {
        this.installListener = new StateListener() {
            @Override
            public void onStateUpdate(Object state) {
                // The listener receives an untyped state, and this cast expects the update manager
                // to deliver InstallState objects; any other type would throw ClassCastException
                // here.
                InstallState installState = (InstallState) state;
                // 11: update downloaded, 4: update installed
                if (installState.installStatus() == 11) {
                    MainActivity.this.showInstallSnackbar();
                } else if (installState.installStatus() == 4) {
                    // After a finished install the listener removes itself from the manager, so no
                    // further snackbar can be raised from it. The null check guards the field,
                    // which onCreate sets only when it saw a network.
                    UpdateManager manager = MainActivity.this.updateManager;
                    if (manager != null) {
                        manager.unregisterListener(MainActivity.this.installListener);
                    }
                } else {
                    installState.installStatus();
                }
            }
        };
    }

    /**
     * Returns true only if every listed permission is granted. It stops at the first one that is
     * not granted. An empty array returns true.
     */
    public static boolean hasPermissions(MainActivity activity, String[] permissions) {
        for (String permission : permissions) {
            // ContextCompat is used so the same check compiles and runs on every supported API
            // level, comparing against PERMISSION_GRANTED for each name in turn.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shown when the install listener reports status 11. The bar stays up until dismissed, so the
     * user has to act on or dismiss it.
     */
    public final void showInstallSnackbar() {
        // coordinatorLayout_main must exist in the inflated layout, because Snackbar.make throws
        // IllegalArgumentException when it cannot find a suitable parent from the given view.
        Snackbar make = Snackbar.make(findViewById(R.id.coordinatorLayout_main), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        make.setAction("Install", new InstallUpdateClickListener(this));
        make.setActionTextColor(getResources().getColor(R.color.white));
        make.show();
    }

    /**
     * Called from onRequestPermissionsResult whenever the grant results are empty or list any
     * permission that was not granted. The positive button passes this activity to
     * OpenSettingsListener, and the negative button uses the shared no-op listener, so Cancel just
     * closes the dialog.
     */
    public final void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission Denied");
        builder.setMessage("Some permissions are permanently denied. Please enable them in the app settings.");
        builder.setPositiveButton("Settings", new helpers.OpenSettingsListener(this));
        builder.setNegativeButton("Cancel", app.converter.listeners.NoOpClickListener.INSTANCE);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * super.onBackPressed is never called, so the back key itself never closes the activity.
     * Leaving happens only through finishAffinity from a dialog button. Which of the two sheets
     * appears depends on the stored "Rate" flag.
     */
    @Override
    public void onBackPressed() {
        // Raises the static back-press flag on AppOpenManager on every back press, before either
        // sheet is built; nothing in this class clears it again.
        AppOpenManager.isBackPressed = true;
        // A new editor is taken on each back press. The rate button in the first sheet writes
        // through it, so the flag lands in the same "RateDialog" file that the next line reads.
        rateEditor = getSharedPreferences("RateDialog", MODE_PRIVATE).edit();
        // Until a five-star rating has stored "Rate" as true, the full rating sheet is shown.
        // Afterwards the else branch reuses the same layout as a plain exit confirmation.
        if (!getSharedPreferences("RateDialog", MODE_PRIVATE).getBoolean("Rate", false)) {
            BottomSheetDialog bottomDialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
            bottomDialog.setContentView(R.layout.dialog_main_exit);
            bottomDialog.show();
            // These lookups assume dialog_main_exit contains every id used. findViewById returns
            // null for a missing id, and the later setVisibility or listener calls would then
            // throw NullPointerException.
            FrameLayout frameLayout = (FrameLayout) bottomDialog.findViewById(R.id.relative_bottom1);
            NativeAdView nativeAdView = (NativeAdView) bottomDialog.findViewById(R.id.destinyNativeAds);
            // The native ad frame is kept only when a network is available and a native unit id is
            // set. In both other cases the whole frame is hidden, so the sheet shows no empty ad
            // area. The listener's onLoaded is empty, so nothing here reacts when the ad arrives.
            if (AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.nativeAdUnitId.equals("")) {
                    nativeAdView.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                        @Override
                        public void onLoaded() {
                        }
                    });
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
            // btn_rate and btn_later are the two actions of the rating sheet. The else branch
            // below relabels the same two ids as No and Yes.
            TextView rateButton = bottomDialog.findViewById(R.id.btn_rate);
            TextView laterButton = bottomDialog.findViewById(R.id.btn_later);
            ImageView star1 = bottomDialog.findViewById(R.id.star_1);
            ImageView star2 = bottomDialog.findViewById(R.id.star_2);
            ImageView star3 = bottomDialog.findViewById(R.id.star_3);
            ImageView star4 = bottomDialog.findViewById(R.id.star_4);
            ImageView star5 = bottomDialog.findViewById(R.id.star_5);
            ImageView emojiView = bottomDialog.findViewById(R.id.ratee);
            // Every star handler follows the same steps. It stores the rating class and swaps the
            // emoji for that star count. It tints a freshly fetched exitbtn drawable with the
            // theme colour and sets it as the rate button background. Then it fills the stars up
            // to the tapped one and empties the rest. For example, tapping star three fills stars
            // one to three, empties four and five, and leaves selectedRating at 1.
            star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.selectedRating = 1;
                    emojiView.setImageResource(R.drawable.fill_emoji_1);
                    Drawable drawable1 = MainActivity.this.getDrawable(R.drawable.exitbtn);
                    // AdConfig.themeColor is remote-style config. If it does not parse as a
                    // colour, the fixed blue fallback is used so the rate button is still tinted.
                    try {
                        drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                    } catch (Exception e) {
                        e.getMessage();
                        drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                    }
                    rateButton.setBackground(drawable1);
                    star1.setImageResource(R.drawable.start_fill);
                    star2.setImageResource(R.drawable.start_withoutfill);
                    star3.setImageResource(R.drawable.start_withoutfill);
                    star4.setImageResource(R.drawable.start_withoutfill);
                    star5.setImageResource(R.drawable.start_withoutfill);
                }
            });
            // Same steps as star one, but it fills the first two stars and shows the second emoji;
            // selectedRating is still set to 1.
            star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.selectedRating = 1;
                    emojiView.setImageResource(R.drawable.fill_emoji_2);
                    Drawable drawable1 = MainActivity.this.getDrawable(R.drawable.exitbtn);
                    try {
                        drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                    } catch (Exception e) {
                        e.getMessage();
                        drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                    }
                    rateButton.setBackground(drawable1);
                    star1.setImageResource(R.drawable.start_fill);
                    star2.setImageResource(R.drawable.start_fill);
                    star3.setImageResource(R.drawable.start_withoutfill);
                    star4.setImageResource(R.drawable.start_withoutfill);
                    star5.setImageResource(R.drawable.start_withoutfill);
                }
            });
            // Fills stars one to three. The rating class stays 1, the same value stored for one or
            // two stars, so the rate button behaves identically.
            star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.selectedRating = 1;
                    emojiView.setImageResource(R.drawable.fill_emoji_3);
                    Drawable drawable1 = MainActivity.this.getDrawable(R.drawable.exitbtn);
                    try {
                        drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                    } catch (Exception e) {
                        e.getMessage();
                        drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                    }
                    rateButton.setBackground(drawable1);
                    star1.setImageResource(R.drawable.start_fill);
                    star2.setImageResource(R.drawable.start_fill);
                    star3.setImageResource(R.drawable.start_fill);
                    star4.setImageResource(R.drawable.start_withoutfill);
                    star5.setImageResource(R.drawable.start_withoutfill);
                }
            });
            // Fills stars one to four. Four stars still store 1, so the rate button opens the
            // feedback dialog, not the review.
            star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.selectedRating = 1;
                    emojiView.setImageResource(R.drawable.fill_emoji_4);
                    Drawable drawable1 = MainActivity.this.getDrawable(R.drawable.exitbtn);
                    try {
                        drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                    } catch (Exception e) {
                        e.getMessage();
                        drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                    }
                    rateButton.setBackground(drawable1);
                    star1.setImageResource(R.drawable.start_fill);
                    star2.setImageResource(R.drawable.start_fill);
                    star3.setImageResource(R.drawable.start_fill);
                    star4.setImageResource(R.drawable.start_fill);
                    star5.setImageResource(R.drawable.start_withoutfill);
                }
            });
            // The only handler that stores 2, which is the value the rate button needs to set the
            // "Rate" flag and start the in-app review.
            star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.selectedRating = 2;
                    emojiView.setImageResource(R.drawable.fill_emoji_5);
                    Drawable drawable1 = MainActivity.this.getDrawable(R.drawable.exitbtn);
                    try {
                        drawable1.setColorFilter(Color.parseColor(AdConfig.themeColor), PorterDuff.Mode.SRC_OVER);
                    } catch (Exception e) {
                        e.getMessage();
                        drawable1.setColorFilter(Color.parseColor("#0179F1"), PorterDuff.Mode.SRC_OVER);
                    }
                    rateButton.setBackground(drawable1);
                    star1.setImageResource(R.drawable.start_fill);
                    star2.setImageResource(R.drawable.start_fill);
                    star3.setImageResource(R.drawable.start_fill);
                    star4.setImageResource(R.drawable.start_fill);
                    star5.setImageResource(R.drawable.start_fill);
                }
            });
            // Later closes every activity in this task through finishAffinity. The rating is reset
            // on the same click, so any sheet built from this instance afterwards starts with no
            // stars chosen.
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.this.finishAffinity();
                    MainActivity.this.selectedRating = 0;
                }
            });
            // Branches on selectedRating. 2 records the rating and asks for an in-app review, 1
            // replaces the sheet with a feedback dialog, and 0 (no star tapped) leaves the sheet
            // open and does nothing.
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = MainActivity.this.selectedRating;
                    if (i == 2) {
                        // Once "Rate" is true, every later back press takes the else branch of
                        // onBackPressed and shows only the yes/no exit confirmation.
                        MainActivity.this.rateEditor.putBoolean("Rate", true);
                        MainActivity.this.rateEditor.apply();
                        MainActivity.this.rateEditor.commit();
                        MainActivity mainActivity = MainActivity.this;
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Falls back to the activity when getApplicationContext returns null, so
                        // ReviewClient never receives a null context.
                        Context context = applicationContext == null ? mainActivity : applicationContext;
                        review.InAppReview inAppReview = new review.InAppReview(new ReviewClient(context));
                        ReviewClient client = inAppReview.client;
                        PlayLogger logger = ReviewClient.logger;
                        logger.info("requestInAppReview (%s)", client.packageName);
                        TaskResult reviewTask;
                        // Without a review service, the task is created already failed with a
                        // PlayServiceException. This lets the completion listener below handle
                        // both the missing-service path and the normal request path in one place.
                        if (client.service == null) {
                            logger.error("Play Store app is either not installed or not the official version");
                            reviewTask = tasks.TaskResults.failed(new playcore.PlayServiceException(-1, 2));
                        } else {
                            // The TaskSource is passed twice to ReviewRequestTask, and its task is
                            // the one the listener attaches to. The request itself is run on the
                            // client's service with the same source.
                            TaskSource source = new TaskSource();
                            client.service.run(new playcore.ReviewRequestTask(client, source, source), source);
                            reviewTask = source.task;
                        }
                        // addOnCompleteListener fires on both success and failure, so
                        // CallbackDispatcher receives this activity and the review wrapper either
                        // way.
                        reviewTask.addOnCompleteListener(new CallbackDispatcher(mainActivity, inAppReview));
                        // A second preference file, "RatingApps", gets "RateAllow" set to true. It
                        // is separate from the "RateDialog" flag that onBackPressed reads.
                        SharedPreferences.Editor edit = MainActivity.this.getSharedPreferences("RatingApps", MODE_PRIVATE).edit();
                        edit.putBoolean("RateAllow", true);
                        edit.apply();
                        edit.commit();
                        // The sheet is closed after the review request has been started, leaving
                        // the app running on the home screen.
                        if (bottomDialog != null && bottomDialog.isShowing()) {
                            bottomDialog.dismiss();
                        }
                    } else {
                        // For one to four stars, the rating sheet is closed first and a
                        // full-screen feedback dialog is opened in its place.
                        if (MainActivity.this.selectedRating == 1) {
                            if (bottomDialog != null && bottomDialog.isShowing()) {
                                bottomDialog.dismiss();
                            }
                            final Dialog dialog = new Dialog(MainActivity.this, R.style.full_screen_dialog1);
                            // FEATURE_NO_TITLE must be requested before setContentView.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Neither a touch outside nor the back key closes this dialog, so the
                            // user has to use one of its two buttons.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.dialog_feedback);
                            // Replaces the default window background with a transparent one, so
                            // only the feedback layout's own drawing is visible around its
                            // content.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            TextView notNowButton = dialog.findViewById(R.id.txt_notnow);
                            TextView submitButton = dialog.findViewById(R.id.txt_submit);
                            EditText editText = dialog.findViewById(R.id.edit_views);
                            // The text watcher is handed the submit button and runs on each text
                            // change. Not now passes the dialog to DialogDismissListener, and
                            // Submit passes both the text field and the dialog to
                            // FeedbackSendListener.
                            editText.addTextChangedListener(new app.converter.listeners.ColorTextWatcher(MainActivity.this, submitButton));
                            notNowButton.setOnClickListener(new app.converter.listeners.DialogDismissListener(MainActivity.this, dialog));
                            submitButton.setOnClickListener(new FeedbackSendListener(MainActivity.this, editText, dialog));
                            dialog.show();
                        }
                    }
                }
            });
        } else {
            // Once the user has rated, the same exit layout is reused as a yes/no confirmation.
            // The rating block is hidden, the confirm block is shown, and the two buttons are
            // relabelled from string resources.
            final BottomSheetDialog bottomDialog2 = new BottomSheetDialog(this, R.style.BottomSheetTheme);
            bottomDialog2.setContentView(R.layout.dialog_main_exit);
            bottomDialog2.show();
            FrameLayout frameLayout1 = (FrameLayout) bottomDialog2.findViewById(R.id.relative_bottom1);
            NativeAdView nativeAdView3 = (NativeAdView) bottomDialog2.findViewById(R.id.destinyNativeAds);

            // Same ad-frame rule as in the rating sheet: the frame is hidden when offline or when
            // no native unit id is set.
            if (AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.nativeAdUnitId.equals("")) {
                    nativeAdView3.loadNativeAd(this, AdConfig.nativeAdUnitId, new AdEventListener() {
                        @Override
                        public void onLoaded() {
                        }
                    });
                } else {
                    frameLayout1.setVisibility(View.GONE);
                }
            } else {
                frameLayout1.setVisibility(View.GONE);
            }


            // The ids keep their layout names but swap roles. btn_rate becomes No and btn_later
            // becomes Yes, so Yes keeps the exit action that Later has in the rating sheet.
            final TextView noButton = bottomDialog2.findViewById(R.id.btn_rate);
            final TextView yesButton = bottomDialog2.findViewById(R.id.btn_later);
            final RelativeLayout rateBlock = bottomDialog2.findViewById(R.id.rel_exit);
            final LinearLayout confirmBlock = bottomDialog2.findViewById(R.id.aaaaa);
            rateBlock.setVisibility(View.GONE);
            confirmBlock.setVisibility(View.VISIBLE);
            yesButton.setText(getResources().getString(R.string.yes));
            noButton.setText(getResources().getString(R.string.no));

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes ends every activity in the task, the same exit path Later uses in the
                    // rating sheet.
                    MainActivity.this.finishAffinity();
                    MainActivity.this.selectedRating = 0;
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No only closes the sheet, leaving the home screen as it was.
                    if (bottomDialog2 != null) {
                        bottomDialog2.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The saved language must be applied before super.onCreate and setContentView, so that
        // inflated views load strings in that locale. An empty saved value is passed to applyLanguage
        // unchanged.
        languagePrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = this.languagePrefs.getString("check_language", "");
        this.languagePrefs.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(bundle);
        setContentView(R.layout.bg_activity_main);
        // Calls getInstance on both ad singletons once without keeping the results, so this line
        // matters only for any work their getInstance performs.
        AdLoader2.getInstance();
        AdManager.getInstance();

        // The ad container is hidden unless there is a network and a native unit id. Only in that
        // case is a native ad requested into the placeholder frame, with the shimmer container
        // passed to the loader as well.
        adsViewsLayout = findViewById(R.id.relative_ads_views);
        if (AdConfig.isNetworkAvailable(this)) {
            if (!AdConfig.nativeAdUnitId.equals("")) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_native);
                AdLoader2.getInstance().loadNativeAd(this, AdConfig.nativeAdUnitId, R.layout.custom_native_max_free_size, frameLayout, shimmerFrameLayout);
            } else {
                adsViewsLayout.setVisibility(View.GONE);
            }
        } else {
            adsViewsLayout.setVisibility(View.GONE);
        }

        // The update check runs only with a network. Without one, updateManager stays null and the
        // install listener is never registered for this activity.
        if (AdConfig.isNetworkAvailable(this)) {
            UpdateComponent component;
            // Lazily creates the shared UpdateComponent under the AdAnalytics class lock, so two
            // threads running this block cannot both create one. Later calls reuse the stored
            // instance.
            synchronized (AdAnalytics.class) {
                if (AdAnalytics.instance == null) {
                    Context applicationContext = getApplicationContext();
                    // Prefers the application context for a component kept in a static field; the
                    // activity is used only when no application context is returned.
                    UpdateModule module = new UpdateModule(applicationContext == null ? this : applicationContext);
                    AdAnalytics.instance = new UpdateComponent(module);
                }
                component = (UpdateComponent) AdAnalytics.instance;
            }
            // The manager comes from the component's provider. The listener is registered before
            // update info is requested, and the success callback is delivered on the main thread
            // through MainThreadExecutor to an ActionDispatcher holding this activity.
            UpdateManager manager = (UpdateManager) component.managerProvider.get();
            this.updateManager = manager;
            manager.registerListener(installListener);
            TaskResult updateInfoTask = updateManager.getUpdateInfo();
            ActionDispatcher dispatcher = new ActionDispatcher(this);
            updateInfoTask.addOnSuccessListener(tasks.MainThreadExecutor.INSTANCE, dispatcher);
        }
        startup.StartupHelper.init(this);
        FirebaseAnalytics.getInstance(this);
        getSharedPreferences("AdLoad", MODE_PRIVATE).edit();
        // Stores the display size in pixels in static CommonUtils fields. The values reflect the
        // orientation at the moment onCreate runs and are written again on each recreation.
        CommonUtils.screenWidth = getResources().getDisplayMetrics().widthPixels;
        CommonUtils.screenHeight = getResources().getDisplayMetrics().heightPixels;
        video2audioLayout = (LinearLayout) findViewById(R.id.video2audio);
        videoCutterLayout = (LinearLayout) findViewById(R.id.videocutter);
        audioCutterLayout = (RelativeLayout) findViewById(R.id.audiocutter);
        audioMergerLayout = (RelativeLayout) findViewById(R.id.audiomerger);
        myWorkLayout = (RelativeLayout) findViewById(R.id.mywork);
        versionText = (TextView) findViewById(R.id.versioncode);
        try {
            // The label is the localized version prefix followed by versionName. If the package
            // lookup throws, the stack trace is printed and the label keeps its layout text.
            versionText.setText(getString(R.string.version) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        languageLayout = (LinearLayout) findViewById(R.id.lang_lin);
        rateLayout = (LinearLayout) findViewById(R.id.rate_lin);
        shareLayout = (LinearLayout) findViewById(R.id.share_lin);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback_lin);
        privacyPolicyLayout = (LinearLayout) findViewById(R.id.pp_lin);
        moreLayout = (LinearLayout) findViewById(R.id.moreitem);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The More item only opens the drawer; every drawer entry below closes it before doing its
        // own action.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.open();
            }
        });
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.close();
                // Sets the static LanguageHelper.startState to 0 before the language screen is
                // started.
                LanguageHelper.startState = 0;
                MainActivity.this.startActivity(new Intent(MainActivity.this, LanguageActivity.class));
            }
        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.close();
                MainActivity mainActivity = MainActivity.this;
                // Builds the store details URI from this app's own package name, so the link
                // follows the installed package id.
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.close();
                MainActivity mainActivity = MainActivity.this;
                String packageName = mainActivity.getPackageName();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Shares plain text that embeds this package's store web address, letting the
                // system choose the receiving app.
                intent.putExtra("android.intent.extra.TEXT", "Best app for Video to MP3 Converter App at: https://play.google.com/store/apps/details?id=" + packageName);
                intent.setType("text/plain");
                mainActivity.startActivity(intent);
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.close();
                MainActivity mainActivity = MainActivity.this;
                mainActivity.startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
            }
        });
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.drawerLayout.close();
                MainActivity mainActivity = MainActivity.this;
                // Without a network, only a toast is shown and no browser intent is created.
                if (AdConfig.isNetworkAvailable(mainActivity)) {
                    try {
                        // FLAG_ACTIVITY_NEW_TASK is added to the browser intent. Any failure to
                        // start it, such as no browser installed, is swallowed silently.
                        Uri parse = Uri.parse("https://policy.example/privacy");
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainActivity.startActivity(intent);
                    } catch (Exception unused) {
                    }
                } else {
                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.please_check_your_internet_connection_and_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        });
        myWorkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears AdManager's isShowing flag on every My Work tap, before the permission
                // check or any interstitial request.
                AdManager.getInstance().isShowing = false;
                // All five tiles share this shape. On API 33 and up they check the media,
                // notification and location permissions, and below that the storage and location
                // ones. When all are granted they open the screen, through an interstitial if
                // online with a non-empty interstitial unit id, otherwise directly. If not, they
                // request the same set with the tile's code, here 1411.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"})) {
                        if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                            if (!AdConfig.interstitialAdUnitId.equals("")) {
                                // The target opens inside onFinished, after the interstitial flow
                                // calls back, so navigation waits for the ad step rather than
                                // running beside it.
                                AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                                        MainActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        // Request code 1411 must match the branch in onRequestPermissionsResult
                        // that opens MyworkActivity once every permission is granted.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"}, 1411);
                    }
                } else if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"})) {
                    if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, MyworkActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else {
                    // Below API 33 the same code 1411 is used with the storage permissions, so one
                    // result branch serves both permission sets.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}, 1411);
                }
            }
        });
        audioMergerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cutterMode is set before the permission check. The screen sees true whether it
                // opens now or after the grant callback, which sets it again.
                CommonUtils.cutterMode = true;
                if (Build.VERSION.SDK_INT >= 33) {
                    if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"})) {
                        if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                            if (!AdConfig.interstitialAdUnitId.equals("")) {
                                AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                                        MainActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        // Request code 2506 routes the grant result back to the branch that sets
                        // cutterMode and opens MusicListActivity2.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"}, 2506);
                    }
                } else if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"})) {
                    if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, MusicListActivity2.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}, 2506);
                }
            }
        });
        // Unlike the other tool tiles, this one leaves CommonUtils.cutterMode untouched, and so
        // does its 2611 result branch. MusicListActivity therefore sees whatever value the last
        // tile stored.
        audioCutterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"})) {
                        if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                            if (!AdConfig.interstitialAdUnitId.equals("")) {
                                AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                                        MainActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        // Request code 2611 is handled by the branch that opens MusicListActivity.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"}, 2611);
                    }
                } else if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"})) {
                    if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, MusicListActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}, 2611);
                }
            }
        });
        video2audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Video to audio stores false and video cutter stores true, and both open
                // NewGallery. The flag is the only difference between the two launches in this
                // class.
                CommonUtils.cutterMode = false;
                if (Build.VERSION.SDK_INT >= 33) {
                    if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"})) {
                        if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                            if (!AdConfig.interstitialAdUnitId.equals("")) {
                                AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                        MainActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, NewGallery.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        // Request code 1012 brings the grant result back to the branch that clears
                        // cutterMode again before opening NewGallery.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"}, 1012);
                    }
                } else if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"})) {
                    if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(MainActivity.this, NewGallery.class);
                            MainActivity.this.startActivity(intent);

                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, NewGallery.class);
                        MainActivity.this.startActivity(intent);

                    }
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}, 1012);
                }
            }
        });
        videoCutterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the video-to-audio tile, but it stores cutterMode true and uses
                // request code 1912.
                CommonUtils.cutterMode = true;
                if (Build.VERSION.SDK_INT >= 33) {
                    if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"})) {
                        if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                            if (!AdConfig.interstitialAdUnitId.equals("")) {
                                AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                        MainActivity.this.startActivity(intent);
                                    }
                                });
                            } else {
                                Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                MainActivity.this.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(MainActivity.this, NewGallery.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        // Request code 1912 leads to the result branch that sets cutterMode true
                        // before opening NewGallery.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION"}, 1912);
                    }
                } else if (MainActivity.hasPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"})) {
                    if (AdConfig.isNetworkAvailable(MainActivity.this)) {
                        if (!AdConfig.interstitialAdUnitId.equals("")) {
                            AdConfig.showInterstitialAd(MainActivity.this, AdConfig.interstitialAdUnitId, new AdConfig.AdActionCallback() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(MainActivity.this, NewGallery.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            });
                        } else {
                            Intent intent = new Intent(MainActivity.this, NewGallery.class);
                            MainActivity.this.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(MainActivity.this, NewGallery.class);
                        MainActivity.this.startActivity(intent);

                    }
                } else {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}, 1912);
                }
            }
        });
    }

    /**
     * Each known request code repeats one pattern. Empty grant results, as after an interrupted
     * request, show the denied dialog. Otherwise every entry not granted is collected, and only an
     * empty list opens the matching screen. Unknown codes match no branch and do nothing. For
     * example, a 1012 result of granted, denied, granted, granted adds one name and shows the
     * dialog.
     */
    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared so names from an earlier callback never count against this one.
        this.deniedPermissions.clear();

        // Only one branch runs per call, so this shared index always starts from 0 for the scan
        // that uses it.
        int index = 0;
        if (requestCode == 1411) {
            if (grantResults.length > 0) {
                // Walks permissions by index and reads grantResults at the same position, relying
                // on the platform returning both arrays with matching lengths.
                while (index < permissions.length) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                    index++;
                }

                if (deniedPermissions.size() == 0) {
                    startActivity(new Intent(MainActivity.this, MyworkActivity.class));
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                showPermissionDeniedDialog();
            }
        } else if (requestCode == 2506) {
            if (grantResults.length > 0) {
                while (index < permissions.length) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                    index++;
                }

                if (deniedPermissions.size() == 0) {
                    // Set again here so the screen opened after the grant sees the same mode as a
                    // direct launch from the audio merger tile.
                    CommonUtils.cutterMode = true;
                    startActivity(new Intent(MainActivity.this, MusicListActivity2.class));
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                showPermissionDeniedDialog();
            }
        } else if (requestCode == 2611) {
            if (grantResults.length > 0) {
                while (index < permissions.length) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                    index++;
                }

                if (deniedPermissions.size() == 0) {
                    // The 2611 path opens MusicListActivity without touching cutterMode, matching
                    // its tile.
                    startActivity(new Intent(MainActivity.this, MusicListActivity.class));
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                showPermissionDeniedDialog();
            }
        } else if (requestCode == 1012) {
            if (grantResults.length > 0) {
                while (index < permissions.length) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                    index++;
                }

                if (deniedPermissions.size() == 0) {
                    // False here matches the video-to-audio tile, which used request code 1012.
                    CommonUtils.cutterMode = false;
                    startActivity(new Intent(MainActivity.this, NewGallery.class));
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                showPermissionDeniedDialog();
            }
        } else if (requestCode == 1912) {
            if (grantResults.length > 0) {
                while (index < permissions.length) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[index]);
                    }
                    index++;
                }

                if (deniedPermissions.size() == 0) {
                    // True here matches the video cutter tile, which used request code 1912.
                    CommonUtils.cutterMode = true;
                    startActivity(new Intent(MainActivity.this, NewGallery.class));
                } else {
                    showPermissionDeniedDialog();
                }
            } else {
                showPermissionDeniedDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the install listener again after onStop removed it; a second registration of
        // the same listener is ignored.
        if (updateManager != null) {
            updateManager.registerListener(installListener);
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onCreate and onResume, so the update manager holds no
        // reference to this activity once it has stopped.
        UpdateManager manager = this.updateManager;
        if (manager != null) {
            manager.unregisterListener(this.installListener);
        }
        super.onStop();
    }
}
