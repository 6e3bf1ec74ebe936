/*
 * Stand-in for JcPlayer's JcPlayerManagerListener (the library is served by no reachable
 * registry): the player's events, as JcPlayerView sends them.
 */
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

import org.jetbrains.annotations.NotNull;

public interface JcPlayerManagerListener {
    void onCompletedAudio();

    void onContinueAudio(@NotNull JcStatus jcStatus);

    void onJcpError(@NotNull Throwable throwable);

    void onPaused(@NotNull JcStatus jcStatus);

    void onPlaying(@NotNull JcStatus jcStatus);

    void onPreparedAudio(@NotNull JcStatus jcStatus);

    void onStopped(@NotNull JcStatus jcStatus);

    void onTimeChanged(JcStatus jcStatus);
}
