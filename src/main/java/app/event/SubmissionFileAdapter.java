/*
 * Feeds a banner slider with a submission's files, showing each file as an image and overlaying a
 * play icon on videos. Each slide's address is the file's url, else its CDN url, else its file
 * name, and getFileUrl returns that same choice to callers. Video detection trusts a file type of
 * "2" first, and otherwise looks at the link's extension.
 */
package app.event;

import android.view.Gravity;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionFile;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class SubmissionFileAdapter extends SliderAdapter {

    public List<SubmissionFile> files = new ArrayList<>();

    /**
     * Keeps the given list itself rather than a copy; a null list leaves the empty default in
     * place.
     */
    public SubmissionFileAdapter(List<SubmissionFile> data) {
        super();
        if (data != null) {
            files = data;
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    // Falls back to the CDN url, then to the file name
    public String getFileUrl(int position) {
        // Out-of-range positions and an empty list both yield an empty string instead of throwing.
        if (files.size() > 0 && position >= 0 && position < files.size()) {
            String link = files.get(position).getUrl();
            if (StringUtils.isEmpty(link)) {
                link = files.get(position).getCdnUrl();
            }
            if (StringUtils.isEmpty(link)) {
                link = files.get(position).getFileName();
            }
            return link;
        }
        return "";
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder holder) {
        try {
            String url = files.get(position).getUrl();

            if (StringUtils.isEmpty(url)) {
                url = files.get(position).getCdnUrl();
            }
            if (StringUtils.isEmpty(url)) {
                url = files.get(position).getFileName();
            }

            // The foreground is reset for non-videos because slider holders can be reused for a
            // different file.
            if (isVideoFile(url, files.get(position).getFileType())) {
                holder.itemView.setForeground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.itemView.getContext(),
                                R.drawable.ic_play_submission_video));
                holder.itemView.setForegroundGravity(Gravity.CENTER);
            } else {
                holder.itemView.setForeground(null);
            }
            com.bumptech.glide.Glide.with(holder.imageView)
                       .load(url)
                       .error(R.drawable.image_placeholder)
                       .placeholder(R.drawable.image_placeholder)
                       .into(holder.imageView);
        }
        catch (Exception e) {
            // Any failure while resolving or loading, such as a position outside the list, leaves
            // the placeholder image.
            holder.imageView.setImageResource(R.drawable.image_placeholder);
        }
    }

    public final boolean isVideoFile(String link, String fileType) {
        if (StringUtils.isEmpty(link)) {
            return false;
        }

        if (String.valueOf(2).equals(fileType)) {
            return true;
        }

        // Without a dot, or with the dot as the last character as in "clip.", there is no
        // extension. The check is case-sensitive, so "clip.mp4" counts as a video but "clip.MP4"
        // does not.
        int index = link.lastIndexOf(".");
        if (index < 0 || index == link.length() - 1) {
            return false;
        }
        String extension = link.substring(link.lastIndexOf(".") + 1);
        return extension.equals("mp4") ||
               extension.equals("mov") ||
               extension.equals("avi") ||
               extension.equals("wmv") ||
               extension.equals("3gp");
    }

    /**
     * Checks only the file name, not the url fallback chain used for display.
     */
    public boolean isVideoAt(int position) {
        if (files.size() > 0 && position >= 0 && position < files.size()) {
            return isVideoFile(files.get(position).getFileName(), files.get(position)
                                                                       .getFileType());
        }
        return false;
    }

}
