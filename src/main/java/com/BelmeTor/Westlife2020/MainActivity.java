/*
 * Runs the app's main screen, which plays a fixed playlist of bundled MP3 assets through a
 * JcPlayerView and lists the tracks in a RecyclerView driven by AudioAdapter. onCreate loads a
 * banner and two interstitial ads, builds the playlist, hands it to the player and then builds the
 * adapter from the player's own playlist, so both views work on the same track order. The player
 * calls back into this activity with status updates, which are turned into per-track progress
 * fractions for the adapter on the UI thread. Two buttons open video screens, each behind its own
 * interstitial, and the toolbar menu and back button open store, share and exit actions.
 */
package com.BelmeTor.Westlife2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both player listener interfaces so the JcPlayerView can report bad asset paths and
 * playback status here; it is registered as that listener when initPlaylist is called with this.
 */
public class MainActivity extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener{
    private static final String TAG = MainActivity.class.getSimpleName();
    private AdView abdulbanner;
    private JcPlayerView player;
    /**
     * Each interstitial guards one video button; both are loaded in onCreate and reloaded in their
     * onAdClosed handlers so a fresh ad can be ready for the next tap.
     */
    InterstitialAd allvideointer,albumvideointer;
    /**
     * Replaced with a new builder on every back press, so no dialog state carries over between
     * presses.
     */
    AlertDialog.Builder builder;
    /**
     * Created in adapterSetup and used afterwards for progress updates and removals, so
     * adapterSetup must run before any player callback or list click reaches it.
     */
    private AudioAdapter audioAdapter;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first;
        // together with the fullscreen flag it hides both the title and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Notifications that arrive while the app is in the foreground are shown as normal system
        // notifications, and the device is unsubscribed from push if the user turns notifications
        // off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
//Ad Start
        abdulbanner = findViewById(R.id.adView);
        // The banner is loaded once here; it is never reloaded elsewhere in this activity.
        abdulbanner.loadAd(new AdRequest.Builder().build());
        allvideointer = new InterstitialAd(this);
        allvideointer.setAdUnitId(getString(R.string.anakuinter));
        allvideointer.loadAd(new AdRequest.Builder().build());

        albumvideointer = new InterstitialAd(this);
        albumvideointer.setAdUnitId(getString(R.string.anakuinter));
        albumvideointer.loadAd(new AdRequest.Builder().build());

        Button allvideo = findViewById(R.id.allvideo);
        allvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no ad has finished loading, the tap goes straight to the video screen, so the
                // user is never blocked waiting for an ad.
                if(allvideointer.isLoaded()){
                    allvideointer.show();
                } else {
                    Intent allvid = new Intent(MainActivity.this,BestVideosCeline.class);
                    startActivity(allvid);
                }
            }
        });
        // Navigation after an ad happens only here, when the ad is closed, so showing the ad and
        // starting the screen never both run from the same tap; the next ad is requested before
        // leaving.
        allvideointer.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                allvideointer.loadAd(new AdRequest.Builder().build());
                Intent allvid = new Intent(MainActivity.this,BestVideosCeline.class);
                startActivity(allvid);

            }
        });

        Button albumvideo = findViewById(R.id.albumvideo);
        albumvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the first button: show the ad if it is ready, otherwise open the
                // album videos screen at once.
                if(albumvideointer.isLoaded()){
                    albumvideointer.show();
                } else {
                    Intent allalbumvid = new Intent(MainActivity.this,CelineAlbumVideos.class);
                    startActivity(allalbumvid);
                }
            }
        });
        // Mirrors the first listener: reload the ad, then open the album videos screen once the
        // user dismisses it.
        albumvideointer.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                albumvideointer.loadAd(new AdRequest.Builder().build());
                Intent allalbumvid = new Intent(MainActivity.this,CelineAlbumVideos.class);
                startActivity(allalbumvid);

            }
        });
//Ad End
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A single space leaves the toolbar title visually blank instead of showing the activity
        // label.
        getSupportActionBar().setTitle(" ");
        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        player.setVisibility(View.VISIBLE);
        // Entries are added in a fixed order and that order becomes the list position used by the
        // adapter, clicks and removal; the list holds 64 entries in total.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();

        jcAudios.add(JcAudio.createFromAssets("Westlife - I ll See You Again  ", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Unbreakable  ", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Tonight  ", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Queen Of My Heart  ", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - I Have a Dream  ", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Fool Again  ", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Uptown Girl  ", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Wanna Grow Old With You  ", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - My Love  ", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - What About Now  ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Swear It Again  ", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Seasons In The Sun  ", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - When You Looking Like That  ", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Soledad- Westlife  ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - When You Tell Me That You Love  ", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("When You Tell Me That You Love Me  ", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - You Raise Me Up  ", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Us Against the World  ", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Nothing s Gonna Change My Love For You ", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Beautiful in White ", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - What Makes A Man  ", "21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Flying Without Wings  ", "22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Hello My Love ", "23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - If I Let You Go  ", "24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife-Why Do I Love You  ", "25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - World Of Our Own  ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - I Lay My Love on You  ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Home  ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Mandy  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Better Man ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Soledad- Westlife  ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Beautiful in White ", "20.mp3"));



        jcAudios.add(JcAudio.createFromAssets("Westlife - I ll See You Again  ", "1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Unbreakable  ", "2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Tonight  ", "3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Queen Of My Heart  ", "4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - I Have a Dream  ", "5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Fool Again  ", "6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Uptown Girl  ", "7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Wanna Grow Old With You  ", "8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - My Love  ", "9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - What About Now  ", "10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Swear It Again  ", "11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Seasons In The Sun  ", "12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - When You Looking Like That  ", "13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Soledad- Westlife  ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - When You Tell Me That You Love  ", "15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("When You Tell Me That You Love Me  ", "16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - You Raise Me Up  ", "17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Us Against the World  ", "18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Nothing s Gonna Change My Love For You ", "19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Beautiful in White ", "20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - What Makes A Man  ", "21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Flying Without Wings  ", "22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Hello My Love ", "23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - If I Let You Go  ", "24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife-Why Do I Love You  ", "25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - World Of Our Own  ", "26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - I Lay My Love on You  ", "27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Home  ", "28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Mandy  ", "29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Better Man ", "30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Soledad- Westlife  ", "14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Westlife - Beautiful in White ", "20.mp3"));

        // Passing this makes the activity the receiver of player status callbacks such as
        // onTimeChanged and onPaused.
        player.initPlaylist(jcAudios, this);
        // Has to follow initPlaylist, because the adapter is built from player.getMyPlaylist(),
        // which holds the tracks only after the playlist is set.
        adapterSetup();
        TextView songtitle = findViewById(R.id.anditex6);
        // A TextView only runs marquee scrolling while it is selected, so this is what makes a
        // long title scroll if the layout asks for marquee ellipsizing.
        songtitle.setSelected(true);

    }

    /**
     * Wires the track list to the player's playlist with a vertical, non-reversed layout and turns
     * off change animations so frequent progress updates don't flash rows.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        // Need to setup listener before attaching it to RecyclerView
        audioAdapter.setOnItemClickListener(new PlaylistItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        // Removes blink on the certain item update (for fade in/fade out of text views)
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Converts adapter row events into player actions; the positions it receives are taken to
     * match indices in player.getMyPlaylist().
     */
    class PlaylistItemClickListener implements AudioAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            // Looks up the track by the same index the adapter reports, then tells the player to
            // play it; both views are made visible in case an earlier state hid them.
            player.playAudio(player.getMyPlaylist().get(position));
            recyclerView.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSongItemDeleteClicked(int position) {
            Toast.makeText(MainActivity.this, "Delete song at position " + position, Toast.LENGTH_LONG).show();
            // removeItem does the real work; the toast only echoes the index that was tapped.
            removeItem(position);
        }
    }
    @Override
    public void onPause(){
        super.onPause();

        // Posts the player's notification whenever the activity goes to the background, so
        // playback can still be controlled from outside the app.
        player.createNotification();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player along with the activity; after this the player must not be
        // used.
        player.kill();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // Called by the player when an asset path can't be opened; it shows the bad path to the
        // user and takes no other action.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * Change animations are enabled only around the removal so the row animates out, then disabled
     * again so later progress updates don't blink.
     */
    private void removeItem(int position) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        // The track is read at this position before it is removed; reversing the order would
        // remove whatever shifted into that slot.
        player.removeAudio(player.getMyPlaylist().get(position));
        // Tells the adapter after the player has dropped the track, so the adapter sees the
        // shorter list when it rebinds.
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Converts a player status into a 0-to-1 progress fraction for that track's row; it runs on
     * the player's callback thread, so the adapter is only touched inside runOnUiThread.
     */
    private void updateProgress(JcStatus statusUpdated) {
        Log.d(TAG, "Song Alex = , song duration = "
                + statusUpdated.getDuration() + "\n song position = "
                + statusUpdated.getCurrentPosition());

        // Need to update UI, so need to run it inside UI thread
        runOnUiThread(new Runnable() {
            @Override

            public void run() {
                // The cast applies to the remaining time, so the division is done in float. For
                // duration 200000 and position 50000 this gives 1 - 150000/200000 = 0.25, which is
                // the same as position/duration.
                audioAdapter.updateProgress(statusUpdated.getJcAudio(),
                        1 - (float) (statusUpdated.getDuration() - statusUpdated.getCurrentPosition())
                        / statusUpdated.getDuration());
            }
        });
    }

    @Override
    public void onCompletedAudio() {
        // Shows the list again when a track finishes; it is not hidden anywhere in this activity,
        // so this only matters if the layout or player hides it.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        // Same as on completion: a pause leaves the list visible.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onStopped(@NotNull JcStatus jcStatus) {

    }

    /**
     * The only status callback that updates progress; prepare, play, stop and continue events are
     * ignored here.
     */
    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        updateProgress(jcStatus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // The menu is inflated before calling super, so both the items from this resource and any
        // added by the superclass are shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item opens an outside screen through an intent; ids that match no case fall
        // through to the superclass below.
        switch (item.getItemId()) {

            case R.id.Update:
                Toast.makeText(getApplicationContext(),"Update",Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.Westlife2020"));
                startActivity(i);

                break;
            case R.id.rate:
                Toast.makeText(getApplicationContext(),"Rate Us",Toast.LENGTH_LONG).show();
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.Westlife2020"));
                startActivity(rate);
                break;
            case R.id.moreapp:
                Toast.makeText(getApplicationContext(),"More Apps",Toast.LENGTH_LONG).show();
                Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                startActivity(moreApps);
                break;
            case R.id.share_button:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Hey Friend Check This out app https://play.google.com/store/apps/details?id=com.BelmeTor.Westlife2020";
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject Here");
                startActivity(Intent.createChooser(sharingIntent, "Share Using") );
                break;

        }
        // Returned for every item, handled or not, so the superclass decides the result even after
        // one of the cases above has run.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // The constructor that takes a theme exists only from API level 11, so older devices use
        // the default dialog theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        }
        builder.setTitle("Thank You");
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // The negative button is used for rating: it opens the app's store page and shows a
        // thank-you toast, and it does not close the activity.
        builder.setNegativeButton("RATE US", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.Westlife2020"));
                startActivity(intent);
                Toast.makeText(MainActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing only through this button means a back press on its own never leaves the
                // screen, since super.onBackPressed is never called.
                finish();


            }
        });

        // Each back press builds and shows a new dialog from the fresh builder.
        builder.show();

    }
}
