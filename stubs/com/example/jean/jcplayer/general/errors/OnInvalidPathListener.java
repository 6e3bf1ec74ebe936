/*
 * Stand-in for JcPlayer's OnInvalidPathListener (the library is served by no reachable registry):
 * told when an entry's asset can't be opened.
 */
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
