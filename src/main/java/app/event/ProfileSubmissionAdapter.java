/*
 * Shows the media items of a ProfileSubmissionModel in a RecyclerView, as an image row or a video
 * row depending on each item's file type. getItemViewType returns that file type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the item's media
 * path into the thumbnail with Glide and wires its taps. Taps and deletes go to the listener
 * field, cast to SubmissionActionHandler, with the item id parsed as a long. The profile and
 * listener fields are assigned from outside. getItemCount returns 0 while the profile or its item
 * list is null, so the other methods run only once both are present.
 */
package app.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.ProfileSubmissionModel;
import com.briveren.tnvn.model.ProfileSubmissionRecyclerItem;
import com.briveren.tnvn.utils.widgets.RoundRectCornerImageView11;

import app.dialog.DebouncedClickListener;
import app.ui.callback.ListenerMarker;
import app.util.AppHelper;

public class ProfileSubmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ListenerMarker listener;
    public ProfileSubmissionModel profile;


    /**
     * Can serve as a Comparator method reference: comparing file types 1 and 2 gives a negative
     * result, so image items sort before video items.
     */
    public static int compareByFileType(ProfileSubmissionRecyclerItem item1, ProfileSubmissionRecyclerItem item2) {
        return Integer.compare(item1.getFileType(), item2.getFileType());
    }

    @Override
    public int getItemCount() {
        // A null profile and a null item list both count as an empty list instead of failing.
        if (profile == null || profile.getItems() == null) {
            return 0;
        }
        return profile.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the file type itself, so values other than 1 and 2 fall through to the
        // default branches of both switches.
        return profile.getItems().get(position).getFileType();
    }

    // View type 1 is an image item, 2 is a video item; 101 and 102 tell the handler which one was used
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reads by position from the same list that getItemCount measured.
        final ProfileSubmissionRecyclerItem item = profile.getItems().get(position);
        ImageViewHolder imageViewHolder;
        VideoViewHolder videoViewHolder;
        // The holder's type matches its class because onCreateViewHolder built it for that type.
        // An unknown type still gets an image holder there, but the default branch leaves it
        // unbound.
        switch (holder.getItemViewType()) {
            case 1:
                imageViewHolder = (ImageViewHolder) holder;
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageViewHolder.thumbnail.getContext()).load(item.getMediaPath()).placeholder(2131233216))
                        .into(imageViewHolder.thumbnail);
                // Setting the checked state is posted to the check box's message queue, so it runs
                // after the current bind pass instead of inside it.
                imageViewHolder.checkBox.post(new Runnable() {
                    @Override
                    public void run() {
                        imageViewHolder.checkBox.setChecked(item.isChecked());
                    }
                });
                // Tapping the row and tapping the check box both report code 101. Only the check
                // box path goes through DebouncedClickListener.
                imageViewHolder.itemView.setOnClickListener(view ->
                        ((SubmissionActionHandler) listener).onItemClick(Long.parseLong(item.getId()), 101));
                imageViewHolder.checkBox.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ((SubmissionActionHandler) listener).onItemClick(Long.parseLong(item.getId()), 101);
                    }
                });
                // Delete sends the same id and code. Long.parseLong throws NumberFormatException
                // if the id is not a decimal number.
                imageViewHolder.clearButton.setOnClickListener(view ->
                        ((SubmissionActionHandler) listener).onItemDelete(Long.parseLong(item.getId()), 101)
                );
                break;
            case 2:
                // The video row asks Glide for the same media path twice: once as the main request
                // and once as a thumbnail request, which is shown until the main one completes.
                videoViewHolder = (VideoViewHolder) holder;
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(videoViewHolder.thumbnail.getContext()).load(item.getMediaPath()).placeholder(2131233216))
                        .thumbnail(com.bumptech.glide.Glide.with(videoViewHolder.thumbnail.getContext()).load(item.getMediaPath()))
                        .into(videoViewHolder.thumbnail);
                // The video row has no check box, and its whole-row tap is debounced.
                videoViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ((SubmissionActionHandler) listener).onItemClick(Long.parseLong(item.getId()), 102);
                    }
                });
                videoViewHolder.clearButton.setOnClickListener(view ->
                        ((SubmissionActionHandler) listener).onItemDelete(Long.parseLong(item.getId()), 102)
                );

                // The play icon is set again on every bind, so a recycled holder always shows it.
                videoViewHolder.playButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        videoViewHolder.playButton.getContext(), R.drawable.ic_play_submission_video));
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall back to the image layout, so this method always returns a
        // holder.
        switch (viewType) {
            case 1:
                return new ImageViewHolder(
                        AppHelper.inflateView(parent, R.layout.profile_submission_image_item, parent, false)
                );
            case 2:
                return new VideoViewHolder(
                        AppHelper.inflateView(parent, R.layout.profile_submission_video_item, parent, false)
                );
            default:
                return new ImageViewHolder(
                        AppHelper.inflateView(parent, R.layout.profile_submission_image_item, parent, false)
                );
        }
    }

    /**
     * Looks up the image row's thumbnail, check box and clear button once, when the holder is
     * created, so binding does not repeat the lookups.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RoundRectCornerImageView11 thumbnail;
        public ImageView clearButton;
        public CheckBox checkBox;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgProfile);
            this.checkBox = view.findViewById(R.id.chkProfile);
            this.clearButton = view.findViewById(R.id.imgClear);
        }
    }

    /**
     * Looks up the video row's thumbnail, clear button and play button once, when the holder is
     * created.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public RoundRectCornerImageView11 thumbnail;
        public ImageView clearButton;
        public ImageView playButton;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgThumbnailAvatar);
            VideoView videoView = view.findViewById(R.id.videoAvatar);
            this.clearButton = view.findViewById(R.id.imgClear);
            this.playButton = view.findViewById(R.id.imgPlayButton);
        }
    }
}
