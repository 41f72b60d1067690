/*
 * Custom ConstraintLayout that shows a one-line preview of a pinned chat message. updateView picks
 * an icon or image and a text for the message's type, then wires the clicks. Tapping the text or
 * the whole bar posts a JumpMessageEvent on the shared EventService bus. The pin menu button opens
 * the pinned-message list for the message's chat and notifies the optional PinMenuClickListener.
 * Every constructor inflates the binding once, so updateView can be called many times on the same
 * view, and each call rewrites the widgets it touches.
 */
package vn.briveren.ott.newcomponent.presenter.pinnedmessagelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;

import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.databinding.ViewPinnedMessageBinding;
import vn.briveren.ott.model.message.BusinessContact;
import vn.briveren.ott.model.message.ContactMessage;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.model.message.StickerMessage;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.JumpMessageEvent;
import vn.briveren.ott.utils.Utils;

public class PinnedMessageView extends ConstraintLayout {
    public static final String TAG = "PinnedMessageView";
    /**
     * Binding inflated into this layout by init; every widget updated below is reached through it.
     */
    public ViewPinnedMessageBinding pinnedMessageBinding;

    /**
     * The listener may be set at any time before a pin-menu click, because the click handler reads
     * this field when the click happens and skips it when null.
     */
    public void setListener(PinMenuClickListener listener) {
        this.listener = listener;
    }

    public PinMenuClickListener listener;

    public PinnedMessageView(Context context) {
        super(context);
        init();
    }

    public PinnedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToParent true, so the binding's views become children of this
     * ConstraintLayout rather than of a separate root.
     */
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        pinnedMessageBinding = ViewPinnedMessageBinding.inflate(inflater, this, true);
    }

    /**
     * Returns without touching the widgets or the visibility when type or data is null, so the bar
     * keeps whatever an earlier call showed.
     */
    public void updateView(Message message) {
        AppLog.tagApp().e("PinnedMessageView updateView " + message.getId()+" type "+message.getType());
        if (message.getType() == null) {
            return;
        }
        if (message.getData() == null) {
            return;
        }
        Context context = getContext();
        // cases are ordinals of the message type
        switch (message.getType().ordinal()) {
            case 1: // text
                TextMessage textMessage = (TextMessage) message.getData();

                // Only the text case turns URL linking on; every other branch resets the mask to 0
                // because the same TextView is reused across calls.
                pinnedMessageBinding.tvContent.setAutoLinkMask(Linkify.WEB_URLS);
                // A group-join link is shown as the raw text so the URL stays whole for linking;
                // other text uses the message preview string.
                if(Utils.isUrlJoinGroup(textMessage.getText())){
                    pinnedMessageBinding.tvContent.setText(textMessage.getText());
                }else {
                    pinnedMessageBinding.tvContent.setText(message.getMessagePreview(context));
                }
                pinnedMessageBinding.tvContent.setEllipsize(TextUtils.TruncateAt.END);
                pinnedMessageBinding.imvPhoto.setVisibility(GONE);
                break;
            case 2: // photo
                PhotoMessage photoMessage = (PhotoMessage) message.getData();
                boolean fromContact = photoMessage.isLocal();

                RequestBuilder<Drawable> imageRequest;
                // Locally held photos load from a file Uri built from the local path; all others
                // load the thumbnail.
                if (fromContact) {
                    Uri uri = AppHelper.newUriBuilderWithScheme("file").path(photoMessage.getLocalPath()).build();
                    imageRequest = Glide.with(context).load(uri);
                } else {
                    imageRequest = Glide.with(context).load(photoMessage.getThumbnail());
                }
                imageRequest.into(pinnedMessageBinding.imvPhoto);
                pinnedMessageBinding.imvPhoto.setVisibility(VISIBLE);

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(getResources().getString(R.string.forward_photo));
                break;
            case 3: // void
                pinnedMessageBinding.imvPhoto.setImageDrawable(getResources().getDrawable(R.drawable.bg_ott_pin_void));
                pinnedMessageBinding.imvPhoto.setVisibility(VISIBLE);

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(getResources().getString(R.string.pin_void));
                break;
            case 6: // sticker
                StickerMessage sticker = (StickerMessage) message.getData();
                String url = sticker.getUrl();
                // With a null url, or a context Glide can't use, no load starts, yet the image
                // view is still made visible with whatever drawable it last held.
                if (url != null) {
                    if (Utils.isValidContextForGlide(context)) {
                        // The sticker url is relative to the session's image base, joined with a
                        // slash: base B and url U load B/U.
                        Glide.with(context).load(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + sticker.getUrl())
                                .dontAnimate()
                                .into(pinnedMessageBinding.imvPhoto);
                    }
                }
                pinnedMessageBinding.imvPhoto.setVisibility(VISIBLE);

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(getResources().getString(R.string.forward_sticker));
                break;
            case 7: // contact
                ContactMessage contactMessage = (ContactMessage) message.getData();
                // Only the first contact in the list is shown, by its name.
                BusinessContact contact = contactMessage.getContactList().get(0);
                pinnedMessageBinding.imvPhoto.setImageDrawable(getResources().getDrawable(R.drawable.bg_ott_pin_contact));
                pinnedMessageBinding.imvPhoto.setVisibility(VISIBLE);

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(contact.getName());
                break;
            case 17: // file
                FileMessage fileMessage = (FileMessage) message.getData();

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(fileMessage.getName());
                // Middle ellipsis keeps a file's extension visible when the name is cut.
                pinnedMessageBinding.tvContent.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                pinnedMessageBinding.imvPhoto.setVisibility(GONE);
                break;
            case 21: { // nested message, shows its second sub message
                NestedMessage nestedMessage;
                // If the data is not a NestedMessage, the cast failure is caught and the switch is
                // left, so the widgets keep their previous content while the click handlers below
                // are still set.
                try {
                    nestedMessage = (NestedMessage) message.getData();
                } catch (Exception e) {
                    AppLog.tagApp().detailError("PinnedMessageView bindView: " + e.getLocalizedMessage());
                    break;
                }

                Message group = nestedMessage.getSubMessage().get(1);

                // The recursive call fills the widgets and sets listeners for the sub message; the
                // listeners set after this switch then replace them, so clicks still refer to this
                // outer message.
                updateView(group);
                break;
            }
            case 23: { // nested message, shows its second sub message
                NestedMessage nestedMessage;
                try {
                    nestedMessage = (NestedMessage) message.getData();
                } catch (Exception e) {
                    break;
                }

                Message group = nestedMessage.getSubMessage().get(1);

                updateView(group);
                break;
            }
            // Unlisted types fall back to the plain preview text with no image.
            default:
                Log.e(TAG, "default ");
                String content = message.getMessagePreview(context);

                pinnedMessageBinding.tvContent.setAutoLinkMask(0);
                pinnedMessageBinding.tvContent.setText(content);
                pinnedMessageBinding.tvContent.setEllipsize(TextUtils.TruncateAt.END);
                pinnedMessageBinding.imvPhoto.setVisibility(GONE);
                break;
        }
        // The text and the root view post the same JumpMessageEvent, so a tap on either jumps to
        // the pinned message; nothing is posted when the bus is null.
        pinnedMessageBinding.tvContent.setOnClickListener(v -> {
            EventService eventService = EventService.getInstance();
            JumpMessageEvent event = new JumpMessageEvent(message, true, true,true);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        });
        pinnedMessageBinding.getRoot().setOnClickListener(v -> {
            EventService eventService = EventService.getInstance();
            JumpMessageEvent event = new JumpMessageEvent(message, true, true,true);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(event);
            }
        });
        // Opens the pinned list for this message's chat, then calls the listener, and when
        // multi-delete is active also posts a ChatMoreDeleteEvent with false and no payload.
        pinnedMessageBinding.imvPinMenu.setOnClickListener(v -> {
            Navigator.showPinnedMessageList(message.getChatId());
            PinMenuClickListener pinMenuClickListener = listener;
            if (pinMenuClickListener != null) {
                pinMenuClickListener.onPinMenuClick();
            }
            if(ChatManager.getInstance().isDeleteMulti()){
                EventService eventService = EventService.getInstance();
                ChatMoreDeleteEvent chatMoreDeleteEvent = new ChatMoreDeleteEvent(false,null);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(chatMoreDeleteEvent);
                }
            }
        });
        // The bar is shown only after its content and handlers are set.
        setVisibility(View.VISIBLE);
        invalidate();
    }

    public interface PinMenuClickListener {
        void onPinMenuClick();
    }
}
