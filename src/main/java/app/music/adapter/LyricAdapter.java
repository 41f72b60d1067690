/*
 * Shows lyric lines in a RecyclerView, where a null entry in the list stands for a loading row.
 * getItemViewType maps a null entry to type 4 and any other entry to type 0. onCreateViewHolder
 * turns type 4 into a progress-bar row and other types into a text row. onBindViewHolder then
 * tells the two apart by holder class and not by view type.
 */
package app.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Lrc;

import java.util.List;

public class LyricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
    /**
     * May hold null entries, and each one is drawn as an indeterminate loading spinner and not as
     * text.
     */
    public List<Lrc> lyrics;
    public Context context;

    public static class LyricHolder extends RecyclerView.ViewHolder

    {
        public TextView lyricText;

        public LyricHolder(View itemView) {
            super(itemView);

            lyricText = itemView.findViewById(R.id.tvLyric);
        }
    }

    public class LyricLoadingHolder extends RecyclerView.ViewHolder



    {
        public ProgressBar progressBar;

        public LyricLoadingHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public LyricAdapter(Context context, List<Lrc> items) {

        this.lyrics = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        if (lyrics == null) {
            return 0;
        } else {
            return lyrics.size();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Checking the holder class matches the view type, because only type 4 creates a
        // LyricLoadingHolder.
        if (viewHolder instanceof LyricLoadingHolder) {
            LyricLoadingHolder holder = (LyricLoadingHolder) viewHolder;
            holder.progressBar.setIndeterminate(true);
        } else {
            LyricHolder holder = (LyricHolder) viewHolder;
            final Lrc lrc = lyrics.get(position);

            //text
            if (lrc.getText() != null) {
                // This is skipped when the text is null, so a recycled row keeps the text of the
                // line it showed before.
                holder.lyricText.setText(lrc.getText());
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LyricHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_lyric, parent, false));
            // 4 is the loading type that getItemViewType returns for a null entry. Any unknown
            // type falls through to a plain text row.
            case 4:
                return new LyricLoadingHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_loading, parent, false));

            default:
                return new LyricHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_child_lyric, parent, false));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // lyrics is not null-checked here, because RecyclerView only asks for types when
        // getItemCount is above zero, and that requires a non-null list.
        final Lrc lrc = lyrics.get(position);
        if (lrc == null) {
            return 4;
        } else {
            return 0;
        }
    }
}
