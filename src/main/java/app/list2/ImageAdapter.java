/*
 * Shows a read-only list of image paths or URLs in the same row layout that the attachment list
 * uses. Each bind loads the path with Glide into the row's image and hides the delete icon that
 * the layout contains.
 */
package app.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;

import java.util.ArrayList;

import app.util.AppHelper;

public class ImageAdapter extends RecyclerView.Adapter {
    public ArrayList<String> imagePaths;
    public Context context;

    public ImageAdapter(Context activity, ArrayList<String> images) {
        this.imagePaths = images;
        this.context = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(
                AppHelper.inflateView(parent, R.layout.question_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        com.bumptech.glide.Glide
                .with(context)
                .load(imagePaths.get(position))
                .placeholder(2131233216)
                .error(2131233216)
                .into(viewHolder.image);
        // This is hidden on each bind because the shared row layout includes the delete icon, and
        // this list offers no way to remove items.
        viewHolder.deleteButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, deleteButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_question);
            // Looked up only so that onBindViewHolder can hide it. No listener is attached.
            deleteButton = itemView.findViewById(R.id.img_delete);
        }
    }
}
