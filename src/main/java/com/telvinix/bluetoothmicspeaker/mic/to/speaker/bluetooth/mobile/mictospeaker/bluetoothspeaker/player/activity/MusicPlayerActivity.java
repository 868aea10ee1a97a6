/*
 * Plays one audio file named by the intent's audioPath extra and offers share, set-as-ringtone and
 * back actions, with banner and interstitial ads around them. onCreate prepares a MediaPlayer
 * synchronously and wires the controls. Starting playback begins a self-reposting progressTick
 * that refreshes the seek bar and time labels each second while the player is playing, and
 * pausing, completion or onPause end that loop by leaving the player stopped. Each onResume
 * decides again whether to load ads or hide the ad area, and back navigation goes through the
 * interstitial manager when one exists.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.RingToneHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.MyInterstitialAdsManager;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityMusicPlayerBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.MediaPlayerUtils;

import java.io.File;

public class MusicPlayerActivity extends Activity {
    /**
     * Created in onCreate and set to null in onDestroy. The control handlers use it without a null
     * check.
     */
    private MediaPlayer mediaPlayer;
    private boolean isPlaying = false;
    /**
     * Used in two ways: parsed as a Uri for playback, and wrapped in a File for sharing and for
     * the ringtone. It must therefore work as both.
     */
    private String audioPath;
    ActivityMusicPlayerBinding binding;
    /**
     * Stays null until a resume in which ads are allowed, and onBackPressed uses that to choose
     * between showing an ad and leaving directly. Each such resume replaces it with a new manager.
     */
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Looked up by id in onCreate. LoadBannerOrRectangleBanner shows exactly one of rel_banner and
     * rel_rect_banner, and HideViews hides ad_layout as a whole.
     */
    RelativeLayout ad_layout, rel_banner, rel_rect_banner;
    RelativeLayout rel_main, rel_header_layout;
    LinearLayout app_ll_center;
    /**
     * Overlay made visible when either dialog shows and set to gone when the dialog is dismissed
     * or cancelled.
     */
    ImageView iv_transparent;
    /** The once-a-second refresh; onDestroy removes a pending one. */
    private final Runnable progressTick = this::updateProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(this);

        audioPath = getIntent().getStringExtra("audioPath");

        rel_main = findViewById(R.id.app_rel_main);
        rel_header_layout = findViewById(R.id.app_rel_header);
        app_ll_center = findViewById(R.id.app_ll_center);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        rel_rect_banner = findViewById(R.id.rel_rect_banner);
        iv_transparent = findViewById(R.id.iv_transparent);

        // Requires the audioPath extra. For example, "/storage/Music/song.mp3" has its last slash
        // just before "song.mp3", so the label becomes "song". replace removes every ".mp3" in the
        // name, not only a trailing one. A path with no slash gives index -1, which keeps the
        // whole string.
        int index = audioPath.lastIndexOf("/");
        String extractedText = audioPath.substring(index + 1);
        binding.fileName.setText(extractedText.replace(".mp3",""));

        // The player object exists even when preparation fails, so the listeners and lifecycle
        // methods always have an instance to call.
        mediaPlayer = new MediaPlayer();
        try {
            Uri audioUri = Uri.parse(audioPath);
            mediaPlayer.setDataSource(MusicPlayerActivity.this, audioUri);
            // prepare() blocks until ready. If it fails, the user is told, the seek bar max and
            // total time keep their layout defaults, and play and seek are turned off.
            mediaPlayer.prepare();
            // getDuration is in milliseconds, so the seek bar's range and progress are in
            // milliseconds too, and seekTo can take the progress value directly.
            int duration = mediaPlayer.getDuration();
            binding.seekbar.setMax(duration);

            // Set total duration text
            binding.totalTime.setText(formatTime(duration));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to play this audio", Toast.LENGTH_SHORT).show();
            binding.playPause.setEnabled(false);
            binding.seekbar.setEnabled(false);
        }

        // Icon and state change together. When playing, the play icon is shown and playback
        // pauses. Otherwise the stop icon is shown, playback starts, and updateProgress runs once
        // at once, after which it reposts itself.
        binding.playPause.setOnClickListener(view -> {
            if (mediaPlayer.isPlaying()) {
                updatePlayPauseIcon(true);
                mediaPlayer.pause();
            } else {
                updatePlayPauseIcon(false);
                mediaPlayer.start();
                updateProgress();
            }
        });

        binding.ivSetRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Set_Ringtone();
            }
        });
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_Share();
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgress calls setProgress every second, which also reaches this listener
                // with fromUser false. Without this check, each tick would seek the player to the
                // position it is already at.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Completion leaves the player not playing, so the next updateProgress tick stops
        // reposting. Only the icon needs resetting here.
        mediaPlayer.setOnCompletionListener(mp -> {
            updatePlayPauseIcon(true);
        });
    }

    /**
     * Shows a confirm dialog. On OK it sends the audio file through a share chooser, and on cancel
     * it just closes. Because of setCancelable(false), back and outside touches do not close it,
     * so the dismiss listener, reached from both buttons, is what hides the overlay.
     */
    private void Dialog_Share() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);

        // Create the AlertDialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)  // Disable cancel on outside touch
                .create();
        // The window background is made transparent so that only the dialog_share layout's own
        // shapes are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Get a reference to the cancel button and handle the click event
        CardView btnCancel = dialogView.findViewById(R.id.cancel);
        // Get a reference to the ok button and handle the click event
        CardView btnOk = dialogView.findViewById(R.id.ok);


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                iv_transparent.setVisibility(View.VISIBLE);
            }
        });

        btnOk.setOnClickListener(v -> {

            // Get the file path
            File file = new File(audioPath);
            Uri fileUri;

            // Use FileProvider to create a content URI
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }

            // Create the share intent
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");  // Set the MIME type for audio files
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Lets the chosen receiving app read the content URI without holding storage
            // permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Start the activity
            startActivity(Intent.createChooser(shareIntent, "Share audio using"));

            dialog.dismiss();

        });

        // Set a click listener on the cancel button to dismiss the dialog
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Show the dialog
        dialog.show();
    }

    /**
     * Follows the same dialog and overlay pattern as Dialog_Share. OK passes the audio file and
     * its name to RingToneHelper.setRingtone and reports the returned boolean in a toast.
     */
    private void Dialog_Set_Ringtone() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_set_ringtone, null);

        // Create the AlertDialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)  // Disable cancel on outside touch
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Get a reference to the cancel button and handle the click event
        CardView btnCancel = dialogView.findViewById(R.id.cancel);
        // Get a reference to the ok button and handle the click event
        CardView btnOk = dialogView.findViewById(R.id.ok);


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                iv_transparent.setVisibility(View.GONE);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                iv_transparent.setVisibility(View.VISIBLE);
            }
        });

        btnOk.setOnClickListener(v -> {
            File ringtoneFile = new File(audioPath);

            boolean isSet = RingToneHelper.setRingtone(this, ringtoneFile, ringtoneFile.getName());
            if (isSet) {
                Toast.makeText(this, "Ringtone set successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to set ringtone.", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes whether or not the ringtone was set.
            dialog.dismiss();

        });


        // Set a click listener on the cancel button to dismiss the dialog
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Show the dialog
        dialog.show();
    }


    /**
     * Reads position and duration on each call and writes the seek bar and both time labels. It
     * reschedules itself on the currentTime view only while the player is playing, so pausing,
     * completion or onPause end the loop after at most one more tick.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int totalDuration = mediaPlayer.getDuration();

            // Update the seek bar
            binding.seekbar.setProgress(currentPosition);

            // Update elapsed time text
            String elapsedTime = formatTime(currentPosition);
            binding.currentTime.setText(elapsedTime);

            // Update total duration text
            String totalTime = formatTime(totalDuration);
            binding.totalTime.setText(totalTime);

            if (mediaPlayer.isPlaying()) {
                // Posting the shared progressTick instance rather than a new lambda is what lets
                // removeCallbacks in onDestroy find and drop it.
                binding.currentTime.postDelayed(progressTick, 1000); // Update every second
            }
        } else {
            Toast.makeText(this, "Media Player is null", Toast.LENGTH_SHORT).show();
        }
    }

    private String formatTime(int timeInMs) {
        // Example: 125000 ms gives "02:05", and 3725000 ms gives "1:02:05".
        return MediaPlayerUtils.INSTANCE.milliSecondsToTimer(timeInMs);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground and resets the icon. onResume does not
        // restart playback, so the user has to press play again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayPauseIcon(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native player and drops a pending refresh. Nulling the player lets the null
        // check in updateProgress catch calls made after destroy.
        binding.currentTime.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The flag names the icon, not the player state. true shows the play icon for a paused or
     * finished player, and false shows the stop icon while playing.
     */
    private void updatePlayPauseIcon(boolean showPlayIcon) {
        if (showPlayIcon) {
            Log.d("sdfdf","true");
            binding.playPause.setImageDrawable(getResources().getDrawable(R.drawable.player_music_play_icn));
        } else {
            Log.d("sdfdf","false");
            // Change to stop icon
            binding.playPause.setImageDrawable(getResources().getDrawable(R.drawable.player_music_stop_icn));
        }
    }

    @Override
    protected void onResume() {
        // Ad setup runs on every resume, including a return from the share chooser, so banners and
        // the interstitial manager are set up again each time. Any exception, including one from
        // super.onResume, is caught and dropped.
        try {
            super.onResume();
            AdMobConsent();
        } catch (Exception ex) {
            ex.toString();
        }
    }

    /**
     * Ads load only when ads are not purchased, the device is online and the user counts as a
     * Google Play user. In every other case ad_layout is hidden.
     */
    private void AdMobConsent() {
        if (!FireBaseInitializeApp.IsAdPurchased()) {
            if (EUGeneralClass.isOnline(this)) {
                if (FireBaseInitializeApp.IsGooglePlayUser()) {
                    LoadBannerOrRectangleBanner();
                    LoadInterstitialAd();
                } else {
                    HideViews();
                }
            } else {
                HideViews();
            }

        } else {
            HideViews();
        }
    }

    /**
     * View heights are zero before layout, so the choice waits for the next global layout. The
     * listener removes itself first, so the choice runs once per call.
     */
    private void LoadBannerOrRectangleBanner() {

        rel_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int parentHeight = rel_main.getHeight();
                // Space left after the header, the center block and one normalPadding. For
                // example, an 1800 px parent with a 900 px center, 30 px padding and a 150 px
                // header leaves 720 px. With an ad_native_height of 600 px the rectangle banner is
                // chosen, and with 800 px the normal banner is chosen.
                int availableHeight = parentHeight - app_ll_center.getHeight() - getResources().getDimensionPixelSize(R.dimen.normalPadding) - (rel_header_layout.getHeight());
                int minAdHeight = getResources().getDimensionPixelSize(R.dimen.ad_native_height);

                // Show the rectangle banner if there is enough space, otherwise the normal banner
                if (availableHeight > minAdHeight) {
                    rel_rect_banner.setVisibility(View.VISIBLE);
                    rel_banner.setVisibility(View.GONE);
                    LoadBannerRectangleAd();
                } else {
                    rel_banner.setVisibility(View.VISIBLE);
                    rel_rect_banner.setVisibility(View.GONE);
                    LoadBannerAd();
                }
            }
        });
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.rel_banner));
    }

    private void LoadBannerRectangleAd() {
        AdNetworkClass.ShowBannerRectangleAd(this, findViewById(R.id.rel_rect_banner));
    }

    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
    }

    /**
     * The success callback finishes the screen through BackScreen. Failure does nothing, and
     * onBackPressed still finishes the screen through super.onBackPressed.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {

            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        // With an interstitial manager the ad is shown over the screen, which finishes at once
        // either way; the ad callback's BackScreen then finds it already finishing. Without one,
        // BackScreen runs directly.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
        }
        super.onBackPressed();
        // Turns off the exit animation for the finish that super.onBackPressed started.
        overridePendingTransition(0, 0);
    }

    /**
     * Sets is_show_open_ad and finishes without a transition animation. If the activity is already
     * finishing, this only repeats finish.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
