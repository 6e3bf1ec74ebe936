/*
 * Drives MainActivity under Robolectric through its views, toolbar menu, back dialog and
 * lifecycle, checking what the player view, ads, toasts and notifications expose. setUp builds a
 * resumed activity for each test and keeps its list, player and the player's playlist. Time moves
 * only when a test idles the main looper, which runs the player's one-second ticks, track
 * completion and the ads' queued loads. The row helper scrolls and idles before looking up a
 * holder, since rows that are not laid out have none.
 */
package com.BelmeTor.Westlife2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store address that update, rate, the share text and the back dialog's rate choice are
     * each expected to open or contain.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.BelmeTor.Westlife2020";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private JcPlayerView player;
    private List<JcAudio> playlist;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer is told the length of each asset: 3 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // setup() runs create, start and resume and makes the window visible, so the list is laid
        // out before any test starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.jcplayer);
        // getMyPlaylist returns the list given to initPlaylist, so removals show up here without
        // reading it again.
        playlist = player.getMyPlaylist();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled into view and the looper idled to bind it first.
        list.scrollToPosition(position);
        shadowMainLooper().idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int progressOf(int position) {
        return ((ProgressBar) row(position).findViewById(R.id.progress)).getProgress();
    }

    private String titleOf(View view) {
        return ((TextView) view).getText().toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startShowsThePlaylistFullScreenUnderABlankTitle() {
        // The launcher entry must resolve to MainActivity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Tests a single bit of the window flags: nonzero means full screen was requested.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(" ", activity.getSupportActionBar().getTitle());
        assertEquals(64, playlist.size());
        assertEquals(64, list.getAdapter().getItemCount());
        // Row 1 shows the title of playlist entry 1, so list and playlist line up.
        assertEquals(playlist.get(1).getTitle(), titleOf(row(1).findViewById(R.id.title)));
        assertTrue(activity.findViewById(R.id.anditex6).isSelected());
    }

    private void checkVideoButton(int button, InterstitialAd ad, Class<?> screen) {
        ShadowActivity shadow = shadowOf(activity);
        // The load queued for this ad when the activity was created must have run by now.
        assertTrue(ad.isLoaded());
        // The ready ad shows and closes, then the screen opens once.
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // A second read finds nothing, so the screen was started exactly once.
        assertNull(shadow.getNextStartedActivity());
        // The ad is loading again: until it is ready, the screen opens at once.
        assertFalse(ad.isLoaded());
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Running the queued post makes the ad ready again.
        shadowMainLooper().idle();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void videoButtonsOpenTheirScreensBehindTheirOwnAds() {
        checkVideoButton(R.id.allvideo, activity.allvideointer, BestVideosCeline.class);
        checkVideoButton(R.id.albumvideo, activity.albumvideointer, CelineAlbumVideos.class);
    }

    @Test
    public void videoScreensShowTheirLayouts() {
        ViewGroup all = Robolectric.buildActivity(BestVideosCeline.class).setup().get().findViewById(android.R.id.content);
        ViewGroup album = Robolectric.buildActivity(CelineAlbumVideos.class).setup().get().findViewById(android.R.id.content);
        // Each layout's root view is expected to be a TextView carrying the screen's name.
        assertEquals("All videos", titleOf(all.getChildAt(0)));
        assertEquals("Album videos", titleOf(album.getChildAt(0)));
    }

    @Test
    public void tappingARowPlaysItsEntry() {
        // Hidden first so the test can see the tap show the list again.
        list.setVisibility(View.GONE);
        row(2).performClick();
        // The player view's first child is its title view.
        assertEquals(playlist.get(2).getTitle(), titleOf(player.getChildAt(0)));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void deletingARowRemovesThatEntryFromPlayerAndList() {
        JcAudio before = playlist.get(2);
        JcAudio removed = playlist.get(3);
        JcAudio after = playlist.get(4);
        row(3).findViewById(R.id.delete).performClick();
        // The toast names the deleted position.
        assertEquals("Delete song at position 3", ShadowToast.getTextOfLatestToast());
        assertEquals(63, playlist.size());
        assertEquals(63, list.getAdapter().getItemCount());
        assertFalse(playlist.contains(removed));
        // Identity checks: the neighbours are the same objects, and every entry after the removed
        // one moved up by one.
        assertSame(before, playlist.get(2));
        assertSame(after, playlist.get(3));
        // Row 3 now binds what used to be entry 4.
        assertEquals(after.getTitle(), titleOf(row(3).findViewById(R.id.title)));
    }

    @Test
    public void progressShowsOnThePlayingEntrysRowAlone() {
        row(2).performClick();
        // The first tick comes 1 s after playback starts, at position 1000 of a 3000 ms track:
        // 1000 / 3000 × 100 = 33.3, shown as 33.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertEquals(33, progressOf(2));
        assertEquals(0, progressOf(1));
        assertEquals(0, progressOf(3));
        // Entry 34 repeats entry 2's title and file, yet is another entry.
        assertEquals(0, progressOf(34));
    }

    @Test
    public void anEntryWhoseAssetCannotBeOpenedIsReported() {
        // No asset by this name exists, so opening it fails and the player reports the entry
        // instead of playing it.
        player.playAudio(JcAudio.createFromAssets("Missing", "missing.mp3"));
        assertEquals("missing.mp3 with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theListShowsAgainWhenATrackEndsOrPauses() {
        row(0).performClick();
        list.setVisibility(View.GONE);
        // 3 s is the whole track, so it completes; the player then starts the next entry.
        shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, list.getVisibility());
        list.setVisibility(View.GONE);
        // The player's second child is its play/pause button; with the next entry playing, this
        // tap pauses it.
        player.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void pausingTheScreenPostsTheTrackWithAPlayPauseControl() throws Exception {
        row(1).performClick();
        // Pausing the activity is expected to post the player's notification.
        controller.pause();
        Notification notification = notifications().get(0);
        assertEquals(playlist.get(1).getTitle(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        list.setVisibility(View.GONE);
        // Sends the broadcast the player listens for; idling delivers it, and it pauses the
        // playing track.
        notification.actions[0].actionIntent.send();
        shadowMainLooper().idle();
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void destroyingTheScreenReleasesThePlayer() {
        row(0).performClick();
        // Full teardown, after which the player must have released its MediaPlayer and cancelled
        // its notification.
        controller.pause().stop().destroy();
        int logged = ShadowLog.getLogsForTag("MainActivity").size();
        // A tick still posted would run twice in 2 s, so an unchanged count under the MainActivity
        // tag shows nothing ran.
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        assertEquals(logged, ShadowLog.getLogsForTag("MainActivity").size());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void menuItemsToastAndOpenTheirPages() {
        ShadowActivity shadow = shadowOf(activity);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Runs the toolbar's handler for that item the way a tap would.
        menu.performIdentifierAction(R.id.Update, 0);
        assertEquals("Update", ShadowToast.getTextOfLatestToast());
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals("Rate Us", ShadowToast.getTextOfLatestToast());
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.moreapp, 0);
        assertEquals("More Apps", ShadowToast.getTextOfLatestToast());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadow.getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.share_button, 0);
        Intent chooser = shadow.getNextStartedActivity();
        // The chooser carries the share intent itself under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
        assertEquals("Your Subject Here", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backAsksToRateOrQuitAndNeverClosesByItself() {
        // Back only shows the dialog; it does not finish the activity.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        // The negative button is the rate choice: it opens the store page and shows a thank-you
        // toast, and the activity stays.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowMainLooper().idle();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The positive button quits.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(activity.isFinishing());
    }
}
