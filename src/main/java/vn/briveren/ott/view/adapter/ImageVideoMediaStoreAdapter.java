package vn.briveren.ott.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.service.EventService;
import vn.briveren.ott.R;
import vn.briveren.ott.model.HeaderTitle;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.pubsub.event.ShowImageDetailEvent;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.viewmodel.define.ItemInterface;

/**
 * Grid of a chat's photos under date headers (view type 0 = header, 1 = photo). A tap posts
 * ShowImageDetailEvent for the photo; a long tap opens the message sheet.
 */
public class ImageVideoMediaStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;

    public final ArrayList<ItemInterface> listMedia;
    public final MessageList messageList;
    public final FragmentManager fragmentManager;

    public ImageVideoMediaStoreAdapter(ArrayList<ItemInterface> listMedia, MessageList messageList, FragmentManager fragmentManager) {
        this.listMedia = listMedia;
        this.messageList = messageList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        return listMedia.get(position).isSection() ? SECTION_VIEW : CONTENT_VIEW;
    }

    @Override
    public int getItemCount() {
        return listMedia.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CONTENT_VIEW) {
            return new PhotoViewHolder(inflater.inflate(R.layout.media_image_item, parent, false));
        }
        return new HeaderViewHolder(inflater.inflate(R.layout.media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == SECTION_VIEW) {
            ((HeaderViewHolder) viewHolder).tvHeader.setText(((HeaderTitle) listMedia.get(position)).title);
            return;
        }
        final Message message = (Message) listMedia.get(position);
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        if (ChatRowBinder.isHideMessage(message)) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        PhotoMessage photo = (PhotoMessage) (Message.Type.FORWARD == message.getType()
                ? ((NestedMessage) message.getData()).getSubMessage().get(1).getData()
                : message.getData());
        holder.image.setImageURI(photo.getThumbnail());
        holder.itemView.setOnClickListener(v -> {
            ShowImageDetailEvent event = new ShowImageDetailEvent();
            event.setMessage(message);
            EventService.getInstance().postEvent(event);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (v.getContext() instanceof BaseActivity) {
                FileMediaStoreAdapter.longTap((BaseActivity) v.getContext(), message);
            }
            return true;
        });
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.title_letter);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final WalaImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
