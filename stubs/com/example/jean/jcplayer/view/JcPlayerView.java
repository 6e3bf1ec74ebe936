/*
 * Stand-in for JcPlayer's JcPlayerView (the library is served by no reachable registry): a view
 * showing the current entry's title and a play/pause button. It plays the playlist's assets through
 * Android's MediaPlayer and sends the player's events to the listener given to initPlaylist.
 */
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

public class JcPlayerView extends LinearLayout {
    private static final String ACTION_PLAY_PAUSE = "com.example.jean.jcplayer.PLAY_PAUSE";
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1;
    private final TextView titleView;
    private final Button playPauseButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Reports the position about once a second while playing.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(status());
            handler.postDelayed(this, 1000);
        }
    };
    // The notification's play/pause control.
    private final BroadcastReceiver playPauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            playPause();
        }
    };
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    /**
     * In this stub the view builds only a title and a play/pause button in code, unlike JcPlayer,
     * whose view inflates its own layout with a seek bar and next and previous controls.
     */
    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        playPauseButton = new Button(context);
        playPauseButton.setText("Play");
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playPause();
            }
        });
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(playPauseButton);
        IntentFilter filter = new IntentFilter(ACTION_PLAY_PAUSE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(playPauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(playPauseReceiver, filter);
        }
    }

    /** Keeps this very list, so that what others hold of it sees removals. */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void removeAudio(JcAudio jcAudio) {
        playlist.remove(jcAudio);
    }

    public void playAudio(JcAudio jcAudio) {
        releasePlayer();
        current = jcAudio;
        titleView.setText(jcAudio.getTitle());
        // Here a MediaPlayer held by the view itself plays the asset, whereas JcPlayer plays
        // through its own background service.
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(jcAudio.getPath())) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            releasePlayer();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(jcAudio);
            }
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(tick);
                playPauseButton.setText("Play");
                listener.onCompletedAudio();
                int next = playlist.indexOf(current) + 1;
                if (next < playlist.size()) {
                    playAudio(playlist.get(next));
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                listener.onJcpError(new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
        listener.onPreparedAudio(status());
        start();
        listener.onPlaying(status());
    }

    /** Posts a notification of the current entry whose control plays or pauses it. */
    public void createNotification() {
        if (current == null) {
            return;
        }
        Context context = getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent playPause = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_PLAY_PAUSE).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        // The notification in this stub carries only a play/pause action, unlike JcPlayer's, which
        // also offers next and previous.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .addAction(android.R.drawable.ic_media_pause, "Play/Pause", playPause)
                .build());
    }

    /** Releases the MediaPlayer, stops the ticks and takes the notification away. */
    public void kill() {
        if (mediaPlayer != null) {
            listener.onStopped(status());
        }
        releasePlayer();
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        getContext().unregisterReceiver(playPauseReceiver);
    }

    private void playPause() {
        if (mediaPlayer == null) {
            if (current != null) {
                playAudio(current);
            } else if (!playlist.isEmpty()) {
                playAudio(playlist.get(0));
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(tick);
            playPauseButton.setText("Play");
            listener.onPaused(status());
        } else {
            start();
            listener.onContinueAudio(status());
        }
    }

    private void start() {
        mediaPlayer.start();
        handler.postDelayed(tick, 1000);
        playPauseButton.setText("Pause");
    }

    private void releasePlayer() {
        handler.removeCallbacks(tick);
        playPauseButton.setText("Play");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
