/*
 * Feeds a RecyclerView from the list passed in, kept by reference rather than copied, so
 * getItemCount and onBindViewHolder read the list as it stands at each call. Played fractions come
 * in through updateProgress, which stores them in a map by entry and redraws that entry's row;
 * binding reads them back. Rows report taps and delete taps to one OnItemClickListener by their
 * current adapter position, so setOnItemClickListener must run before the first tap.
 */
package com.BelmeTor.Westlife2020;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the player's own playlist, so entries that the player removes leave the list too. Each row
 * shows its entry's title and played fraction. Entries are told apart by identity, as the playlist
 * repeats titles and files.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    private final List<JcAudio> jcAudioList;
    /**
     * Lookups go through JcAudio's equals and hashCode; an entry that was never updated has no key
     * here.
     */
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Records the played fraction of this entry and redraws its row alone.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        progressMap.put(jcAudio, progress);
        // indexOf gives the first equal entry, or -1 once the entry has left the list; then only
        // the map changes and no row is redrawn.
        int position = jcAudioList.indexOf(jcAudio);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        final AudioViewHolder holder = new AudioViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so after a deletion shifts
                // rows a tap reports the row's current place.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongItemDeleteClicked(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        Float progress = progressMap.get(jcAudio);
        holder.title.setText(jcAudio.getTitle());
        // Example: a fraction of 1/3 gives 33.33, which the int cast cuts to 33. With no record
        // the bar is set to 0, so a recycled holder never keeps another entry's bar.
        holder.progress.setProgress(progress == null ? 0 : (int) (progress * 100));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;

        AudioViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view searches.
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
