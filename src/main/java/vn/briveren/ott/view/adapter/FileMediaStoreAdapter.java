/*
 * Lists a chat's shared files in a RecyclerView, mixing section headers and file rows from one
 * ItemInterface list. Each file row binds a FILE or FORWARD message. Taps go to selection in
 * multi-delete mode, otherwise to opening or downloading; long taps go to selection or a
 * bottom-sheet event. All outgoing actions are posted on EventService's EventBus. Each bound file
 * row also creates a FileDownLoadSubscriber that redraws its download icon and progress from
 * FileDownloadEvent. Subscribers are tracked in fileDownLoadSubscribers and handed to
 * EventService.dispatchSticky when the holder is rebound or the adapter is detached.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.util.AppHelper;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.HeaderTitle;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.pubsub.event.CancelDownloadFileEvent;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.FileDownloadEvent;
import vn.briveren.ott.pubsub.event.RequestDownloadFileEvent;
import vn.briveren.ott.pubsub.event.ShowChatBottomSheetDialogEvent;
import vn.briveren.ott.pubsub.subscriber.FileDownLoadSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.BottomSheetDialog;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.custom.DownLoadFileView;
import vn.briveren.ott.viewmodel.define.ItemInterface;

import app.text.StringUtils;
import app.download.DownloadStarter;
public class FileMediaStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SECTION_VIEW = 0;
    public static final int CONTENT_VIEW = 1;
    /**
     * Prefix for the error log lines written while binding.
     */
    public final String TAG = FileMediaStoreAdapter.class.getName();
    /**
     * Headers and messages in display order. An item whose isSection() is true must be a
     * HeaderTitle and any other must be a Message, since onBindViewHolder casts by view type.
     */
    public final ArrayList<ItemInterface> listMedia;
    /**
     * Subscribers registered by bound file rows. An entry is removed when its holder is bound to a
     * file again, and all entries are passed to dispatchSticky on detach.
     */
    public final ArrayList<FileDownLoadSubscriber> fileDownLoadSubscribers = new ArrayList<>();

    public FileMediaStoreAdapter(ArrayList<ItemInterface> listMedia) {
        this.listMedia = listMedia;
    }

    /**
     * Delegates to the two-argument chooseDelete; the context is not used.
     */
    public static void chooseDelete(Context context, ImageView imvSelected, Message messageFile) {
        chooseDelete(imvSelected, messageFile);
    }

    /**
     * Opens the message bottom sheet only when all of these hold: the current chat is not a SYSTEM
     * chat, ChatManager is active, and the chat is not hidden, disabled or blocked. mainActivity
     * must be a ChatActivity for the panel and keyboard to be hidden. Any exception, including a
     * failed cast, is printed and nothing is shown.
     */
    public static void longTap(BaseActivity mainActivity, Message message) {
        try {
            if (ChatManager.getInstance().getChat().getRole() != Chat.Role.SYSTEM && ChatManager.getInstance().active()) {
                if (!ChatManager.getInstance().getChat().isHideChat() && !ChatManager.getInstance().getChat().isDisable()
                        && !ChatManager.getInstance().getChat().isBlocked()) {
                    ((ChatActivity) mainActivity).hidePanel();
                    ((ChatActivity) mainActivity).hideKeyboard();
                    // A null message still hides the panel and keyboard but shows no dialog.
                    if (message != null) {
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
                        bottomSheetDialog.setMessage(message);
                        bottomSheetDialog.setChat(ChatManager.getInstance().getChat());
                        bottomSheetDialog.show(mainActivity.getSupportFragmentManager(), "buttom_dialog");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Toggles the message in ChatManager's selection and swaps the check icon to match. The icon
     * is made visible first so the toggle shows even if the row had it hidden.
     */
    public static void chooseDelete(ImageView imvSelected, Message message) {
        try {
            imvSelected.setVisibility(View.VISIBLE);
            if (ChatManager.getInstance().isMessageSelected(message)) {
                imvSelected.setImageResource(R.drawable.bg_ott_unselect_file_store);
                ChatManager.getInstance().deselectMessage(message);
                // When deselecting leaves the selection empty or null, a ChatMoreDeleteEvent with
                // false is posted so listeners can react to there being nothing selected.
                if (ChatManager.getInstance().getSelectedMessages() == null || ChatManager.getInstance().getSelectedMessages().size() == 0) {
                    EventService eventService = EventService.instance();
                    ChatMoreDeleteEvent event = new ChatMoreDeleteEvent(false, null);
                    EventBus eventBus = eventService.eventBus;
                    if (eventBus != null) {
                        eventBus.post(event);
                    }
                }
            } else {
                imvSelected.setImageResource(R.drawable.bg_ott_select_image);
                ChatManager.getInstance().selectMessage(message);
            }
        } catch (Exception e) {
            // selection errors are ignored
        }
    }

    /**
     * Hands the message to ChatManager's viewFileBrowserMesssage. Only row clicks call this, and
     * only after DownloadStarter reports the file as downloaded.
     */
    private void openFile(Message message) {
        try {
            // keeps the IOException handler reachable for the compiler
            if (false) {
                throw (IOException) null;
            }
            ChatManager.getInstance().viewFileBrowserMesssage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a non-null file type, the row shows the text Utils.getExtension derives from the file
     * name in place of the generic icon. Otherwise only the generic icon shows.
     */
    private void showFileType(FileMessage fileMessage, ImageView imvFileNotExtension, TextView tvExtension) {
        if (fileMessage != null && fileMessage.getType() != null) {
            String s = Utils.getExtension(fileMessage.getName());
            imvFileNotExtension.setVisibility(View.GONE);
            tvExtension.setVisibility(View.VISIBLE);
            tvExtension.setText(s);
        } else {
            tvExtension.setVisibility(View.GONE);
            imvFileNotExtension.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes every tracked subscriber to EventService.dispatchSticky; the list itself is not
     * cleared here.
     */
    private void unregisterSubscriber() {
        for (FileDownLoadSubscriber subscriber : fileDownLoadSubscribers) {
            EventService.getInstance().dispatchSticky(subscriber);
        }
    }

    public ItemInterface getItem(int position) {
        return listMedia.get(position);
    }

    @Override
    public int getItemCount() {
        return listMedia.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Section items get the header layout and every other item gets the file layout.
        // onCreateViewHolder and onBindViewHolder both rely on this mapping.
        if (listMedia.get(position).isSection()) {
            return SECTION_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == SECTION_VIEW) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            HeaderTitle section = (HeaderTitle) listMedia.get(position);
            holder.tvHeader.setText(section.title);
        } else {
            Message message = (Message) listMedia.get(position);
            // A hidden message collapses its row and returns before any listener or subscriber is
            // set up for this bind.
            if (ChatRowBinder.isHideMessage(message)) {
                AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " isHideMessage "));
                viewHolder.itemView.setVisibility(View.GONE);
                return;
            } else {
                FileMessage textMessage = null;
                if (Message.Type.FILE == message.getType()) {
                    textMessage = (FileMessage) message.getData();
                } else if (Message.Type.FORWARD == message.getType()) {
                    // A forwarded item reads its file from the second sub-message of the
                    // NestedMessage. Forwards therefore need at least two sub-messages, with a
                    // FileMessage at index 1.
                    textMessage = (FileMessage) ((NestedMessage) message.getData()).getSubMessage().get(1).getData();
                }
                // Other message types leave textMessage null, so the row is only logged and keeps
                // whatever it showed before.
                if (textMessage != null) {
                    // Reset because a recycled holder may have been collapsed by a hidden message.
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    FileMediaStoreViewHolder holder = (FileMediaStoreViewHolder) viewHolder;
                    holder.tvFileSize.setText(StringUtils.formatFileSize(textMessage.getSize(), false));
                    showFileType(textMessage, holder.imvFileNotExtension, holder.tvExtension);
                    holder.tvFileName.setText(textMessage.getName());
                    holder.tvSenderName.setText(message.getSender().getName());
                    // In multi-delete mode the check icon is shown and set from the message's
                    // current selection, so a recycled row does not keep another message's state.
                    if (ChatManager.getInstance().isDeleteMulti()) {
                        if (AppHelper.setVisibilityAndCheckSelected(holder.imvDeleteMulti, View.VISIBLE, message))
                            holder.imvDeleteMulti.setImageResource(R.drawable.bg_ott_select_image);
                        else
                            holder.imvDeleteMulti.setImageResource(R.drawable.bg_ott_unselect_file_store);
                    } else {
                        holder.imvDeleteMulti.setVisibility(View.GONE);
                    }
                    // chức năng click
                    holder.itemView.setOnClickListener(view -> {
                        // In multi-delete mode a tap toggles selection only while connected;
                        // otherwise a DisConnectedEvent is posted instead.
                        if (ChatManager.getInstance().isDeleteMulti()) {
                            if (!ConnectionManager.getInstance().isDisconnected()) {
                                chooseDelete(viewHolder.itemView.getContext(), holder.imvDeleteMulti, message);
                            } else {
                                EventService eventService = EventService.getInstance();
                                DisConnectedEvent event = new DisConnectedEvent();
                                EventBus eventBus = eventService.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(event);
                                }
                            }
                        } else {
                            // Outside that mode a downloaded file opens directly. An undownloaded
                            // one reuses the download button's click handler, set further down, so
                            // both paths start the same download. When disconnected, a
                            // DisConnectedEvent is posted.
                            if (DownloadStarter.isFileDownloaded(message))
                                openFile(message);
                            else if (!ConnectionManager.getInstance().isDisconnected()) {
                                holder.imvTypeDownload.performClick();
                            } else {
                                EventService eventService = EventService.getInstance();
                                DisConnectedEvent event = new DisConnectedEvent();
                                EventBus eventBus = eventService.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(event);
                                }
                            }
                        }

                    });
                    holder.itemView.setOnLongClickListener(v -> {
                        // Messages still sending or that failed to send ignore long taps and
                        // return false, so the press is not consumed.
                        if (message.getStatus() != Message.Status.MSG_SENDING && message.getStatus() != Message.Status.MSG_SEND_ERROR) {
                            if (ChatManager.getInstance().isDeleteMulti()) {
                                chooseDelete(viewHolder.itemView.getContext(), holder.imvDeleteMulti, message);
                            } else {
                                EventService eventService = EventService.getInstance();
                                // Outside multi-delete mode, the long tap asks listeners to show
                                // the bottom sheet for this message.
                                ShowChatBottomSheetDialogEvent event = new ShowChatBottomSheetDialogEvent(message, 2);
                                EventBus eventBus = eventService.eventBus;
                                if (eventBus != null) {
                                    eventBus.post(event);
                                }
                            }
                            return true;
                        } else return false;
                    });
                    // chức năng tải về file
                    holder.imvDownloadCompleted.setVisibility(View.GONE);
                    holder.downLoadFileView.setVisibility(View.GONE);
                    holder.imvTypeDownload.setVisibility(View.GONE);
                    // Switches the row straight to a zero progress bar and requests a download of
                    // just this message. Later progress arrives through the row's subscriber.
                    holder.imvTypeDownload.setOnClickListener(view -> {
                        if (!ConnectionManager.getInstance().isDisconnected()) {
                            holder.imvDownloadCompleted.setVisibility(View.GONE);
                            holder.imvTypeDownload.setVisibility(View.GONE);
                            holder.downLoadFileView.setVisibility(View.VISIBLE);
                            holder.downLoadFileView.getProgressBar().setProgress(0);
                            EventService eventService = EventService.getInstance();
                            RequestDownloadFileEvent event = new RequestDownloadFileEvent(Collections.singletonList(message));
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                        } else {
                            EventService eventService = EventService.getInstance();
                            DisConnectedEvent event = new DisConnectedEvent();
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                        }
                    });
                    // Tapping the progress view while it is shown posts a cancel for this
                    // message's id.
                    holder.downLoadFileView.setOnClickListener(view -> {
                        if (holder.downLoadFileView.getVisibility() == View.VISIBLE) {
                            EventService eventService = EventService.getInstance();
                            CancelDownloadFileEvent event = new CancelDownloadFileEvent(message.getId());
                            EventBus eventBus = eventService.eventBus;
                            if (eventBus != null) {
                                eventBus.post(event);
                            }
                        }
                    });
                    // A recycled holder still has the subscriber of the message it showed before.
                    // That subscriber is dropped from the list and passed to dispatchSticky, so
                    // the list keeps one subscriber per bound file holder.
                    if (holder.fileDownLoadSubscriber != null) {
                        fileDownLoadSubscribers.remove(holder.fileDownLoadSubscriber);
                        EventService.getInstance().dispatchSticky(holder.fileDownLoadSubscriber);
                    }

                    holder.fileDownLoadSubscriber = new FileDownLoadSubscriber() {
                        @Subscribe(threadMode = ThreadMode.MAIN)
                        @Override
                        public void onFileDownloadEvent(FileDownloadEvent event) {
                            // Events whose file id differs from this row's message id are ignored,
                            // so only the matching row updates.
                            if (!event.fileMessage.getId().equals(message.getId())) {
                                return;
                            }
                            // Non-negative progress without success shows the bar; e.g. progress
                            // 40 sets it to 40. Success shows the completed icon. Negative
                            // progress without success restores the download button.
                            if (event.progress >= 0 && !event.isSuccess) {
                                holder.imvDownloadCompleted.setVisibility(View.GONE);
                                holder.imvTypeDownload.setVisibility(View.GONE);
                                holder.downLoadFileView.setVisibility(View.VISIBLE);
                                holder.downLoadFileView.getProgressBar().setProgress(event.progress);
                            } else if (event.isSuccess) {
                                holder.imvDownloadCompleted.setVisibility(View.VISIBLE);
                                holder.downLoadFileView.setVisibility(View.GONE);
                                holder.imvTypeDownload.setVisibility(View.GONE);
                            } else {
                                holder.downLoadFileView.setVisibility(View.GONE);
                                holder.imvDownloadCompleted.setVisibility(View.GONE);
                                holder.imvTypeDownload.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    fileDownLoadSubscribers.add(holder.fileDownLoadSubscriber);
                    EventService.getInstance().subscribe(holder.fileDownLoadSubscriber);

                    // The initial state comes from DownloadStarter: downloaded files show the
                    // completed icon and others show the download button. The progress bar stays
                    // hidden until an event arrives.
                    if (DownloadStarter.isFileDownloaded(message)) {
                        holder.imvTypeDownload.setVisibility(View.GONE);
                        holder.imvDownloadCompleted.setVisibility(View.VISIBLE);
                    } else {
                        holder.imvTypeDownload.setVisibility(View.VISIBLE);
                        holder.imvDownloadCompleted.setVisibility(View.GONE);
                    }

                } else {
                    // hủy
                    AppLog.tagApp().e(AppHelper.appendToString(new StringBuilder(), TAG, " onBindViewHolder textMessage is null"));
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than CONTENT_VIEW gets the header layout.
        if (viewType == CONTENT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_file_item, parent, false);
            return new FileMediaStoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Hands all row subscribers to dispatchSticky when the adapter leaves the RecyclerView.
        unregisterSubscriber();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.title_letter);

        }
    }

    /**
     * Holds the file row's views plus the download subscriber created for the message it currently
     * shows.
     */
    public class FileMediaStoreViewHolder extends RecyclerView.ViewHolder {
        public WalaImageView imvFileNotExtension;
        public TextView tvFileName, tvSenderName, tvFileSize, tvExtension;
        public ImageView imvTypeDownload, imvDeleteMulti, imvDownloadCompleted;
        public DownLoadFileView downLoadFileView;
        /**
         * Replaced on every file bind; the previous value is handed to dispatchSticky first.
         */
        public FileDownLoadSubscriber fileDownLoadSubscriber;

        public FileMediaStoreViewHolder(View itemView) {
            super(itemView);
            imvFileNotExtension = itemView.findViewById(R.id.file_not_extension);
            imvDeleteMulti = itemView.findViewById(R.id.imv_selected);
            imvTypeDownload = itemView.findViewById(R.id.imvTypeDownLoad);
            imvDownloadCompleted = itemView.findViewById(R.id.imvDownloadCompleted);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvSenderName = itemView.findViewById(R.id.tvSenderName);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            downLoadFileView = itemView.findViewById(R.id.progressDownload);

            tvExtension = itemView.findViewById(R.id.fileExtension);
        }
    }

}
