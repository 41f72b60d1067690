/*
 * Shows the user's own text message that is a URL, as a group-join card or as a normal link with a
 * preview, in the me bubble layout. setLinkMessage clears every panel, then processShowLink picks
 * a path from the text. Cached group JSON, keyed by group id, and cached preview JSON, keyed by
 * message id, are drawn immediately, with the shortened plain link as the fallback. Fetches that
 * finish later redraw only while their stamp or tag still matches this binding.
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
import vn.briveren.ott.databinding.AppChatItemLinkMeBinding;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.utils.widget.LinkUtils;

import io.github.ponnamkarthik.richlinkpreview.MetaData;

public class LinkViewItemMe extends LinkViewItem {
	public static final String TAG = "LinkViewItemMe";

	public Message mLinkMessage;
	public ViewGroup mContainer;

	/**
	 * Assigned in initView during the super constructor. It has no field initializer, which would
	 * otherwise reset it afterwards.
	 */
	public AppChatItemLinkMeBinding mBinding;

	// Latest group request per binding; a reply for an older request is not drawn.
	private static final Map<AppChatItemLinkMeBinding, Long> sPendingGroupRequest = new WeakHashMap<>();

	public AppChatItemLinkMeBinding getBinding() {
		return mBinding;
	}

	public LinkViewItemMe(Context context) {
		super(context);
	}

	public LinkViewItemMe(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkViewItemMe(
		Context context,
		AttributeSet attrs,
		int defStyleAttr
	) {
		super(context, attrs, defStyleAttr);
	}

	public LinkViewItemMe(
		Context context,
		AttributeSet attrs,
		int defStyleAttr,
		int defStyleRes
	) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void initView(Context context) {
		mBinding = AppChatItemLinkMeBinding.inflate(
			LayoutInflater.from(context),
			this, true
		);
	}


	/**
	 * The reset runs before processShowLink so that no text, image, tag or pending group stamp
	 * from the previous message survives into the new one.
	 */
	public void setLinkMessage(Message message, ViewGroup container) {
		mLinkMessage = message;
		mContainer = container;
		resetContentView();

		processShowLink();
	}

	/**
	 * Public here and callable again to redraw. It exits while the message or the container is
	 * missing, or when the data is not a TextMessage, and leaves panels hidden for text that is
	 * not a URL.
	 */
	public void processShowLink() {
		if (mLinkMessage != null && mContainer != null) {

			if (!(mLinkMessage.getData() instanceof TextMessage)) {
				return;
			}

			TextMessage mTextMess = (TextMessage) mLinkMessage.getData();

			// A join URL also satisfies isUrl, so it must be checked before the normal-link
			// branch.
			if (Utils.isUrl(mTextMess.getText())
				&& Utils.isUrlJoinGroup(mTextMess.getText())) {
				showJoinGroupLink(mBinding, mTextMess, mLinkMessage, mContainer, true);
			}
			else if (Utils.isUrl(mTextMess.getText())) {
				showNormalLink(mBinding, mTextMess, mLinkMessage, mContainer);
			}


			// The panel contents and visibility may have changed size, so layout and drawing are
			// requested again.
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Clearing the tag and the pending stamp makes any preview callback or group reply still in
	 * flight skip this binding.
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
	 * Draws the join card and hides the plain link and the preview panel. Listeners are set only
	 * when clickable is true, and both the URL text and the card start the join flow.
	 */
	public static void showGroupChatInfo(
		AppChatItemLinkMeBinding binding,
		TextMessage mTextMess,
		ViewGroup container,
		boolean mMine,
		GroupChat groupChat,
		boolean clickable
	) {
		setContainerBackgroud(container, mMine);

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
	 * Draws the cached group, or the plain link when none is cached, then fetches the group again
	 * under a fresh stamp. The reply is drawn only if that stamp is still pending for this
	 * binding.
	 */
	public static void showJoinGroupLink(
		final AppChatItemLinkMeBinding binding,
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
				// Replies to other requests are ignored. This subscriber unregisters only when its
				// own reply comes.
				if (event.fid != requestTime) {
					return;
				}
				EventService.getInstance().unregister(this);

				Long pending = sPendingGroupRequest.get(binding);
				// The stamp is gone or newer after a reset or a later showJoinGroupLink on this
				// binding, so an older reply is dropped. The Long is unboxed for the comparison.
				if (pending == null || pending != requestTime) {
					return;
				}

				final GroupChat groupChat = event.groupChat;
				// A reply without a group, or for a different group id, changes nothing.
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
			// A cached group is drawn at once, and the fetch below still refreshes it.
			showGroupChatInfo(binding, mTextMess, container, mLinkMessage.isMine(), groupChat, clickable);
		}
		else {
			showPlainLink(binding, mTextMess);
		}

		// Stored before firing, so the subscriber sees this stamp when the reply comes.
		sPendingGroupRequest.put(binding, requestTime);
		EventService.getInstance().register(subscriber);
		GroupJsonOperation operation = new GroupJsonOperation(groupId, requestTime);
		operation.fire();
	}

	/**
	 * Picks the display from the preview cached under the message id. A preview with an image is
	 * drawn at once. An empty cache or an image-less preview shows the plain link and starts a
	 * fetch through getRichPreview.
	 */
	public static void showNormalLink(
		AppChatItemLinkMeBinding binding,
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
			// Reads back the MetaData JSON that getRichPreview stored for this message.
			MetaData linkPreview = Primitives.wrap(MetaData.class).cast(
				new Gson().fromJson(json, (Type) MetaData.class)
			);

			if (!TextUtils.isEmpty(linkPreview.getImageurl())) {
				showNormalLinkHasThumbnail(binding, container, mLinkMessage.isMine(), linkPreview);
			}
			else {
				// An image-less preview is refetched on every show, since getRichPreview caches
				// whatever result it gets.
				showPlainLink(binding, mTextMess);
				getRichPreview(binding.tvLinkTitle, binding.imgLinkImage, binding.imgLinkLogo, mLinkMessage, binding.tvPlainLink, binding.rlLinkMetaData, container);
			}

		}
	}

	/**
	 * Shows the title, the images and the preview URL in the metadata panel. The join card is left
	 * as is, because showNormalLink hid it before calling this method.
	 */
	public static void showNormalLinkHasThumbnail(
		final AppChatItemLinkMeBinding binding,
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
	 * Displays the message text after LinkUtils.shortenLinks, given the full text length, and
	 * hides both the preview panel and the join card.
	 */
	public static void showPlainLink(
		final AppChatItemLinkMeBinding binding,
		final TextMessage mTextMess
	) {
		String url = LinkUtils.shortenLinks(mTextMess.getText(), mTextMess.getText().length()).toString();
		binding.tvPlainLink.setText(url);
		binding.tvPlainLink.setVisibility(VISIBLE);
		binding.icJoinGroupLink.joinGroupLinkRlMetaData.setVisibility(GONE);
		binding.rlLinkMetaData.setVisibility(GONE);

	}

}
