/*
 * Stand-in for JcPlayer's JcAudio (the library is served by no reachable registry): one playlist
 * entry, an asset file under a title. Entries are distinct objects even where title and file repeat.
 */
package com.example.jean.jcplayer.model;

public class JcAudio {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, assetName);
    }

    public String getTitle() {
        return title;
    }

    /** The asset's file name. */
    public String getPath() {
        return path;
    }
}
