/*
 * Shows a popup over a chat message with a still image of that message and six reaction icons, and
 * turns a tap on an icon into an event on the shared EventBus. The constructor snapshots the
 * anchor view into a bitmap and binds the icons through bindEmoji. It also saves the root view's
 * clickable and focusable flags before it takes over the root's clicks. showAtLocation adds a
 * black overlay to that root, and the dismiss listener removes it and restores the saved flags, so
 * those three steps must stay paired. The icon click listener rebuilds the same icon list as
 * bindEmoji so that a slot number maps to the same icon.
 */
package vn.briveren.ott.newcomponent.presenter.custom.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.core.service.EventService;
import app.connection.ConnectionManager;

import com.bumptech.glide.Glide;

import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.databinding.DialogReactMessageBinding;
import vn.briveren.ott.databinding.LayoutReactionIconBinding;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.Reaction;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.ReactionMessageEvent;

public class ReactMessagePopupWindow extends PopupWindow {
    public static final String TAG = ReactMessagePopupWindow.class.getSimpleName();
    /**
     * Read by the icon click listener to find the user's current reaction, and carried in the
     * posted ReactionMessageEvent.
     */
    public final Message mMessage;
    /**
     * Root of the anchor's view tree: the dim overlay is drawn on it and a tap on it dismisses the
     * popup.
     */
    public final ViewGroup mRootView;
    public final DialogReactMessageBinding mBinding;
    /**
     * Saved before setOnClickListener runs, because setting a click listener also makes the view
     * clickable; onDismiss puts this value back.
     */
    private final boolean mRootWasClickable;
    private final boolean mRootWasFocusable;

    public ReactMessagePopupWindow(View anchor, Message message) {
        super(anchor.getContext());
        Context context = anchor.getContext();

        mMessage = message;
        mRootView = (ViewGroup) anchor.getRootView();
        mBinding = DialogReactMessageBinding.inflate(LayoutInflater.from(context));

        // The bitmap takes the anchor's current size, so the anchor must already be laid out:
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(anchor.getWidth(), anchor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Paints the anchor's current look into the bitmap, so the popup shows a frozen copy that
        // does not follow later changes to the message view.
        anchor.draw(canvas);
        mBinding.imgMessage.setImageBitmap(bitmap);

        // Instance field initializers run right after super(), so the listener field is already
        // set here even though it is declared further down; the same holds for mOnDismissListener.
        bindEmoji(context, mBinding.llReactionIcon, message, mLayoutReactionIconOnClickListener);

        mBinding.llReactMessageDialog.setOnClickListener(v -> dismiss());
        // This replaces any click listener already set on the root view; on dismiss the listener
        // is cleared and the clickable and focusable states are put back.
        mRootWasClickable = mRootView.isClickable();
        mRootWasFocusable = mRootView.isFocusable();
        mRootView.setOnClickListener(v -> dismiss());
        mRootView.setFocusable(false);

        // A focusable popup takes key events, so the back key closes it; with outside touch
        // enabled, touches outside the content reach the popup and can dismiss it.
        setFocusable(true);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);

        setContentView(mBinding.getRoot());
        setOnDismissListener(mOnDismissListener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mRootView != null) {
            // With 0.4 the overlay alpha is (int) (255 * 0.4) = 102. The dim is added only after
            // super has shown the window.
            applyDim(mRootView, 0.4f);
        }
    }

    public final PopupWindow.OnDismissListener mOnDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mRootView != null) {
                        // clearDim empties the whole overlay, so any other drawable added to the
                        // root's overlay is removed as well.
                        clearDim(mRootView);
                        mRootView.setOnClickListener(null);
                        mRootView.setClickable(mRootWasClickable);
                        mRootView.setFocusable(mRootWasFocusable);
                    }
                }
            };

    /**
     * Adds a black drawable sized to the parent's current width and height. The bounds are fixed
     * at this call, so a later resize of the parent is not followed. A dimAmount from 0 to 1 maps
     * to an alpha from 0 to 255.
     */
    public static void applyDim(@NonNull ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Copies the icon map's values into a list, so slot N gets the Nth icon in the map's iteration
     * order. With any count other than six it logs and returns before binding anything. For each
     * slot it loads the icon URL with Glide, attaches the shared listener, and shows the slot's
     * dot when the user's reaction id equals that icon's id. This method only ever makes dots
     * visible and never hides them.
     */
    public static void bindEmoji(Context context,
                                 LayoutReactionIconBinding binding,
                                 Message message,
                                 View.OnClickListener listener) {
        List<Icon> listIconEmoji = new ArrayList<>(ChatManager.getInstance().getListIcon().values());
        if (listIconEmoji.size() != 6) {
            Log.e(TAG, "bindEmoji: listIconEmoji.size() != 6 ");
            return;
        }
        // Null when the user has no reaction; each check below tests this first, before calling
        // equals on the reaction's icon id.
        Reaction myReaction = message.getMyReaction();

        Glide.with(context).load(listIconEmoji.get(0).getUrl()).into(binding.imvReact1);
        binding.imvReact1.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(0).getId())) {
            binding.viewDotReact1.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(listIconEmoji.get(1).getUrl()).into(binding.imvReact2);
        binding.imvReact2.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(1).getId())) {
            binding.viewDotReact2.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(listIconEmoji.get(2).getUrl()).into(binding.imvReact3);
        binding.imvReact3.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(2).getId())) {
            binding.viewDotReact3.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(listIconEmoji.get(3).getUrl()).into(binding.imvReact4);
        binding.imvReact4.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(3).getId())) {
            binding.viewDotReact4.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(listIconEmoji.get(4).getUrl()).into(binding.imvReact5);
        binding.imvReact5.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(4).getId())) {
            binding.viewDotReact5.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(listIconEmoji.get(5).getUrl()).into(binding.imvReact6);
        binding.imvReact6.setOnClickListener(listener);
        if (myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(5).getId())) {
            binding.viewDotReact6.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes every drawable in the parent's overlay, not only the one added by applyDim.
     */
    public static void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    public final View.OnClickListener mLayoutReactionIconOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While disconnected, the listener posts DisConnectedEvent and returns without
            // dismissing, so the popup stays open.
            if (ConnectionManager.getInstance().isDisconnected()) {
                EventService eventService = EventService.getInstance();
                DisConnectedEvent event = new DisConnectedEvent();
                // the event is only posted when the bus is available
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                return;
            }

            // Rebuilt the same way as in bindEmoji so that index N matches slot imvReact(N+1);
            // this holds only while the icon map is unchanged. A count other than six also returns
            // without dismissing.
            List<Icon> listIconEmoji = new ArrayList<>(ChatManager.getInstance().getListIcon().values());
            if (listIconEmoji.size() != 6) {
                Log.e(TAG, "bindEmoji: listIconEmoji.size() != 6 ");
                return;
            }
            Reaction myReaction = mMessage.getMyReaction();

            // Luu y: neu iconId = "" => delete
            String iconId = null;
            // Tapping the icon that matches the current reaction yields an empty id, and any other
            // icon yields its own id. For example, if the user reacted with the third icon,
            // tapping imvReact3 gives "" and tapping imvReact1 gives the first icon's id. A view
            // with none of these ids leaves iconId null.
            if (v.getId() == R.id.imvReact1) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(0).getId()) ? "" : listIconEmoji.get(0).getId();
            }
            if (v.getId() == R.id.imvReact2) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(1).getId()) ? "" : listIconEmoji.get(1).getId();
            }
            if (v.getId() == R.id.imvReact3) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(2).getId()) ? "" : listIconEmoji.get(2).getId();
            }
            if (v.getId() == R.id.imvReact4) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(3).getId()) ? "" : listIconEmoji.get(3).getId();
            }
            if (v.getId() == R.id.imvReact5) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(4).getId()) ? "" : listIconEmoji.get(4).getId();
            }
            if (v.getId() == R.id.imvReact6) {
                iconId = myReaction != null && myReaction.getIconEmojiId().equals(listIconEmoji.get(5).getId()) ? "" : listIconEmoji.get(5).getId();
            }

            // A null iconId means the tapped view was not one of the six slots, so no event is
            // posted, but the popup is still dismissed.
            if (iconId != null) {
                EventService eventService = EventService.getInstance();
                ReactionMessageEvent event = new ReactionMessageEvent(iconId, mMessage);
                EventBus eventBus = eventService.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
            }
            dismiss();
        }
    };
}
