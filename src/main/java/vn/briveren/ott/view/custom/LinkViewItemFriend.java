/*
 * Shows a friend's text message that is a URL, either as a group-join card or as a normal link
 * with a preview. setLinkMessage clears the layout before choosing a path. Each path first draws
 * from a cache in AppPrefManager, falling back to the shortened plain link, and may then start a
 * fetch. A join link refreshes its group on every show, while a normal link fetches only when no
 * cached preview has an image. Late replies redraw only if they still belong to this binding.
 */
package vn.briveren.ott.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import app.core.service.EventService;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.databinding.AppChatItemLinkFriendBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.utils.widget.LinkUtils;

import io.github.ponnamkarthik.richlinkpreview.MetaData;

public class LinkViewItemFriend extends LinkViewItem {
	public static final String TAG = "LinkViewItemFriend";

	public Message mLinkMessage;
	public ViewGroup mContainer;

	/**
	 * Inflated in initView while the super constructor runs. It has no initializer, so that
	 * assignment is kept.
	 */
	public AppChatItemLinkFriendBinding mBinding;

	// Latest group request per binding; a reply for an older request is not drawn.
	private static final Map<AppChatItemLinkFriendBinding, Long> sPendingGroupRequest = new WeakHashMap<>();

	public AppChatItemLinkFriendBinding getBinding() {
		return mBinding;
	}

	public LinkViewItemFriend(Context context) {
		super(context);
	}

	public LinkViewItemFriend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkViewItemFriend(
		Context context,
		AttributeSet attrs,
		int defStyleAttr
	) {
		super(context, attrs, defStyleAttr);
	}

	public LinkViewItemFriend(
		Context context,
		AttributeSet attrs,
		int defStyleAttr,
		int defStyleRes
	) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void initView(Context context) {
		mBinding = AppChatItemLinkFriendBinding.inflate(
			LayoutInflater.from(context),
			this, true
		);
	}


	/**
	 * The reset comes first so that nothing from the message bound earlier is drawn over the new
	 * one, including a group reply still pending.
	 */
	public void setLinkMessage(Message message, ViewGroup container) {
		mLinkMessage = message;
		mContainer = container;

		resetContentView();

		processShowLink();
	}

	/**
	 * Does nothing until both the message and the container are set, or when the data is not a
	 * TextMessage. Text that is not a URL leaves every panel hidden as the reset left it.
	 */
	private void processShowLink() {
		if (mLinkMessage != null && mContainer != null) {

			if (!(mLinkMessage.getData() instanceof TextMessage)) {
				return;
			}

			TextMessage mTextMess = (TextMessage) mLinkMessage.getData();

			// Join URLs are tested first because they also pass isUrl and would otherwise take the
			// normal-link path.
			if (Utils.isUrl(mTextMess.getText())
				&& Utils.isUrlJoinGroup(mTextMess.getText())) {
				showJoinGroupLink(mBinding, mTextMess, mLinkMessage, mContainer, true);
			}
			else if (Utils.isUrl(mTextMess.getText())) {
				showNormalLink(mBinding, mTextMess, mLinkMessage, mContainer);
			}

			// The visibility and content of the panels may have changed, so layout and drawing are
			// requested again.
			requestLayout();
			invalidate();
		}
	}


	/**
	 * Clearing the plain-link tag makes an in-flight preview callback skip this view. Removing the
	 * pending entry does the same for a group reply.
	 */
	private void resetContentView() {
		mBinding.tvLinkBase.setText("");
		mBinding.tvLinkTitle.setText("");
		mBinding.imgLinkImage.setImageBitmap(null);
		mBinding.imgLinkLogo.setImageBitmap(null);
		mBinding.tvPlainLink.setText("");
		mBinding.tvPlainLink.setVisibility(GONE);
		mBinding.tvPlainLink.setTag(R.id.me_tv_plain_link, null);
		mBinding.rlLinkMetaData.setVisibility(GONE);
		sPendingGroupRequest.remove(mBinding);

		mBinding.icJoinGroupLink.joinGroupLinkRlMetaData.setVisibility(GONE);
	}


	/**
	 * Draws the join card for a known group and hides the plain link and the preview panel. When
	 * clickable is false, this method sets no click listener.
	 */
	public static void showGroupChatInfo(
		AppChatItemLinkFriendBinding binding,
		TextMessage mTextMess,
		ViewGroup container,
		boolean ìsMine,
		GroupChat groupChat,
		boolean clickable
	) {

		setContainerBackgroud(container, ìsMine);

		bindGroupLinkChat(
			binding.icJoinGroupLink.joinGroupLinkImgAvatar,
			binding.icJoinGroupLink.joinGroupLinkTvGroupName,
			groupChat
		);

		binding.icJoinGroupLink.setUrl(mTextMess.getText());

		if (clickable) {
			binding.icJoinGroupLink.joinGroupLinkTvUrl.setOnClickListener(view -> {
				processJoinGroupLinkClick(mTextMess.getText());
			});

			binding.icJoinGroupLink.joinGroupLinkRlMetaData.setOnClickListener(view -> {
				processJoinGroupLinkClick(mTextMess.getText());
			});
		}

		binding.tvPlainLink.setVisibility(GONE);
		binding.rlLinkMetaData.setVisibility(GONE);
		binding.icJoinGroupLink.joinGroupLinkRlMetaData.setVisibility(VISIBLE);
	}

	/**
	 * Shows the cached group at once, or the plain link if no group is cached. It then asks for
	 * fresh group data under a new stamp, and the reply redraws the card only while that stamp is
	 * still the one pending for this binding.
	 */
	public static void showJoinGroupLink(
		final AppChatItemLinkFriendBinding binding,
		final TextMessage mTextMess,
		final Message mLinkMessage,
		final ViewGroup container,
		boolean clickable
	) {
		String groupId = Utils.getGroupIdFromJoinUrl(mTextMess.getText());
		GroupChat groupChat = new Gson().fromJson(
			AppPrefManager.getInstance().getString(groupId),
			GroupChat.class
		);

		final long requestTime = nextRequestTime();
		GetChatSubscriber subscriber = new GetChatSubscriber() {
			@Override
			@Subscribe(threadMode = ThreadMode.MAIN)
			public void onGetChatJsonEvent(GroupJsonEvent event) {
				// Replies to other lookups are ignored. Only the matching reply unregisters this
				// subscriber.
				if (event.fid != requestTime) {
					return;
				}
				EventService.getInstance().unregister(this);

				Long pending = sPendingGroupRequest.get(binding);
				// A reset, or a newer showJoinGroupLink on the same binding, removed or replaced
				// the stamp, so this reply is stale and is not drawn. The Long is unboxed for the
				// comparison.
				if (pending == null || pending != requestTime) {
					return;
				}

				final GroupChat groupChat = event.groupChat;
				// A reply with no group, or for another group id, leaves the current display
				// unchanged.
				if (groupChat != null && groupChat.getId().equals(groupId)) {
					showGroupChatInfo(
						binding,
						mTextMess,
						container,
						mLinkMessage.isMine(),
						event.groupChat,
						clickable
					);
				}
			}
		};

		//Đã có
		if (groupChat != null) {
			// When the group is cached, the card is shown before the refresh returns.
			showGroupChatInfo(binding, mTextMess, container, mLinkMessage.isMine(), groupChat, clickable);
		}
		else {
			showPlainLink(binding, mTextMess);
		}

		// Recorded before the operation is fired, so the reply finds this stamp when it is
		// handled.
		sPendingGroupRequest.put(binding, requestTime);
		EventService.getInstance().register(subscriber);
		GroupJsonOperation operation = new GroupJsonOperation(groupId, requestTime);
		operation.fire();
	}


	/**
	 * Uses the preview cached under the message id when it has an image. Otherwise it shows the
	 * plain link and calls getRichPreview, which caches the result and draws it if this view still
	 * shows the message.
	 */
	public static void showNormalLink(
		AppChatItemLinkFriendBinding binding,
		TextMessage mTextMess,
		Message mLinkMessage,
		ViewGroup container
	) {
		binding.icJoinGroupLink.joinGroupLinkRlMetaData.setVisibility(GONE);

		//Nội dung của tin nhắn này có tồn tại ảnh không. Đã cache chưa?
		String json = AppPrefManager.getInstance().getString(mLinkMessage.getId(), "");
		if (json == null || json.isEmpty()) {
			showPlainLink(binding, mTextMess);
			getRichPreview(binding.tvLinkTitle, binding.imgLinkImage, binding.imgLinkLogo, mLinkMessage, binding.tvPlainLink, binding.rlLinkMetaData, container);
		}
		else {
			// The cache holds the JSON that getRichPreview wrote from a MetaData, so it is read
			// back as that type.
			MetaData linkPreview = Primitives.wrap(MetaData.class).cast(
				new Gson().fromJson(json, (Type) MetaData.class)
			);

			if (!TextUtils.isEmpty(linkPreview.getImageurl())) {
				showNormalLinkHasThumbnail(binding, container, mLinkMessage.isMine(), linkPreview);
			}
			else {
				// A cached preview without an image is fetched again on each show, because
				// getRichPreview caches every result it receives.
				showPlainLink(binding, mTextMess);
				getRichPreview(binding.tvLinkTitle, binding.imgLinkImage, binding.imgLinkLogo, mLinkMessage, binding.tvPlainLink, binding.rlLinkMetaData, container);
			}
		}
	}

	/**
	 * Shows the preview panel with the title, the images and the preview URL. The join card is not
	 * hidden here; showNormalLink hides it beforehand.
	 */
	public static void showNormalLinkHasThumbnail(
		final AppChatItemLinkFriendBinding binding,
		final ViewGroup container,
		final boolean ìsMine,
		MetaData linkPreview
	) {
		Log.e(TAG, "showNormalLinkHasThumbnail: ");
		setContainerBackgroud(container, ìsMine);

		bindLink(binding.tvLinkTitle, binding.imgLinkImage, binding.imgLinkLogo, linkPreview);

		binding.tvPlainLink.setVisibility(GONE);
		binding.rlLinkMetaData.setVisibility(VISIBLE);

		binding.tvLinkTitle.setVisibility(VISIBLE);

		binding.tvLinkBase.setText(linkPreview.getUrl());
		binding.tvLinkBase.setVisibility(VISIBLE);
	}

	/**
	 * Shows the message text passed through LinkUtils.shortenLinks, with the full text length as
	 * the second argument, and hides the other two panels.
	 */
	public static void showPlainLink(
		final AppChatItemLinkFriendBinding binding,
		final TextMessage mTextMess
	) {
		String url = LinkUtils.shortenLinks(mTextMess.getText(), mTextMess.getText().length()).toString();
		binding.tvPlainLink.setText(url);
		binding.tvPlainLink.setVisibility(VISIBLE);

		binding.icJoinGroupLink.joinGroupLinkRlMetaData.setVisibility(GONE);
		binding.rlLinkMetaData.setVisibility(GONE);

	}
}
