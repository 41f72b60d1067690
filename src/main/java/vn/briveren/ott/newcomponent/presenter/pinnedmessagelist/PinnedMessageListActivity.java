package vn.briveren.ott.newcomponent.presenter.pinnedmessagelist;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.service.EventService;
import vn.briveren.ott.R;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.domain.DefaultObserver;
import vn.briveren.ott.newcomponent.domain.interactor.GetPinnedMessageListPaging;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.pubsub.event.ShowPinnedListMessageEvent;
import vn.briveren.ott.view.BaseActivity;

/**
 * The pinned messages of the chat named by the sticky ShowPinnedListMessageEvent, newest first; a
 * tap jumps the chat to that message.
 */
public class PinnedMessageListActivity extends BaseActivity {

    public final GetPinnedMessageListPaging mGetPinnedMessages = new GetPinnedMessageListPaging(OttRepository.getInstance());
    public PinnedAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinned_message_list);
        RecyclerView list = findViewById(R.id.rv_pinned_message);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PinnedAdapter();
        list.setAdapter(mAdapter);
        ShowPinnedListMessageEvent event = EventService.getInstance().eventBus.getStickyEvent(ShowPinnedListMessageEvent.class);
        if (event == null) {
            finish();
            return;
        }
        mGetPinnedMessages.execute(new DefaultObserver<PagingData<Message>>() {
            @Override
            public void onNext(PagingData<Message> messages) {
                runOnUiThread(() -> mAdapter.submitData(getLifecycle(), messages));
            }
        }, new GetPinnedMessageListPaging.Params(event.getChatId()));
    }

    @Override
    public void onDestroy() {
        mGetPinnedMessages.dispose();
        super.onDestroy();
    }

    public class PinnedAdapter extends BasePagingAdapter<Message, RecyclerView.ViewHolder> {

        public PinnedAdapter() {
            super(new DiffUtil.ItemCallback<Message>() {
                @Override
                public boolean areItemsTheSame(Message oldItem, Message newItem) {
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(Message oldItem, Message newItem) {
                    return oldItem.getTime() == newItem.getTime();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Message message = getItemData(position);
            if (message == null) return;
            ((TextView) holder.itemView).setText(message.getMessagePreview(PinnedMessageListActivity.this));
            holder.itemView.setOnClickListener(v -> {
                EventService.getInstance().postEvent(new JumpMessageEvent(message, true, false, true));
                finish();
            });
        }
    }
}
