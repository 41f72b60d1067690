package vn.briveren.ott.view.fragment.mediastore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.core.service.EventService;
import app.util.AppHelper;
import vn.briveren.ott.R;
import vn.briveren.ott.databinding.MediaLinkItemBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.operation.message.GetListMediaMessageOperation;
import vn.briveren.ott.pubsub.event.UpdateMessageListLinkViewEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageListViewSubscriber;

/**
 * The links sent in the current chat (third tab of the media store): one row per link message,
 * newest first; a tap opens the link.
 */
public class LinkFragment extends Fragment {

    public final MessageList messageList = new MessageList();
    public final ArrayList<Message> links = new ArrayList<>();
    public RecyclerView rcvListLink;

    public final UpdateMessageListViewSubscriber updateMessageListViewSubscriber = new UpdateMessageListViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onUpdateMessageListLinkView(UpdateMessageListLinkViewEvent event) {
            messageList.insertOrUpdateWithoutEvent(event.getMap());
            links.clear();
            for (int i = 0; i < messageList.mapSize(); i++) {
                links.add(messageList.get(i));
            }
            java.util.Collections.sort(links, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            if (rcvListLink != null && rcvListLink.getAdapter() != null) rcvListLink.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_link_media, container, false);
        rcvListLink = root.findViewById(R.id.rv_link);
        rcvListLink.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvListLink.setAdapter(new RecyclerView.Adapter<LinkHolder>() {
            @Override
            public LinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LinkHolder(MediaLinkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(LinkHolder holder, int position) {
                final Message message = links.get(position);
                final String text = message.getData() instanceof TextMessage ? ((TextMessage) message.getData()).getText() : "";
                holder.binding.tvLinkName.setText(text);
                holder.binding.tvSenderName.setText(message.getSender() == null ? "" : message.getSender().getName());
                holder.binding.getRoot().setOnClickListener(v -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text.trim())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return links.size();
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(updateMessageListViewSubscriber);
        GetListMediaMessageOperation.firstLoad(AppHelper.getChatId(), Message.Type.LINK).fire();
    }

    @Override
    public void onStop() {
        EventService.getInstance().unsubscribe(updateMessageListViewSubscriber);
        super.onStop();
    }

    public static class LinkHolder extends RecyclerView.ViewHolder {
        public final MediaLinkItemBinding binding;

        public LinkHolder(MediaLinkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
