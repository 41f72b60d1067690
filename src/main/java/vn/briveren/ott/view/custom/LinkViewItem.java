/*
 * Binds link metadata and group-join cards into chat-bubble views and starts the async work behind
 * them for the friend and me subclasses, which build their layout in initView from every
 * constructor. Async replies are matched to their requests in two ways. Group lookups carry a
 * stamp from nextRequestTime, and only the reply with that stamp is handled. Preview callbacks
 * compare a message-id tag on the plain-link view and stop once the view shows another message.
 */
package vn.briveren.ott.view.custom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.squareup.picasso.Picasso;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import app.core.service.EventService;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.MyRichPreview;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;
import vn.briveren.ott.pubsub.event.GroupJsonEvent;
import vn.briveren.ott.pubsub.subscriber.GetChatSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.getgroupjson.model.GroupChat;
import vn.briveren.ott.utils.getgroupjson.model.GroupJsonOperation;
import vn.briveren.ott.utils.widget.WalaImageView;

import io.github.ponnamkarthik.richlinkpreview.MetaData;

public abstract class LinkViewItem extends RelativeLayout {
	public static final String TAG = "LinkViewItem";

	/**
	 * Last stamp issued, shared by all link views and read or written only under the class lock.
	 */
	private static long sLastRequestTime;

	/**
	 * Each call returns a value larger than the one before, even within one millisecond. For
	 * example, a last value of 1000 with now at 1000 gives 1001, and then now at 1005 gives 1005.
	 * Callers use the result as a request id, so two requests must not share one.
	 */
	static synchronized long nextRequestTime() {
		long now = System.currentTimeMillis();
		sLastRequestTime = now > sLastRequestTime ? now : sLastRequestTime + 1;
		return sLastRequestTime;
	}

	public LinkViewItem(Context context) {
		super(context);
		initView(context);
	}

	public LinkViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LinkViewItem(
		Context context,
		AttributeSet attrs,
		int defStyleAttr
	) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public LinkViewItem(
		Context context,
		AttributeSet attrs,
		int defStyleAttr,
		int defStyleRes
	) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Called from each constructor before the subclass field initializers run. A subclass field
	 * assigned here must have no initializer of its own, or the initializer would overwrite it.
	 */
	public void initView(Context context) {
	}

	/**
	 * Fills the title, the rounded preview image and the favicon. A null preview does nothing, and
	 * the visibility of the panels is left to the caller.
	 */
	public static void bindLink(
		TextView textLink,
		ImageView imgLink,
		ImageView imgLogo,
		MetaData linkPreview
	) {
		if (linkPreview != null) {
			Log.e("bindLink", new Gson().toJson(linkPreview));
			textLink.setText(linkPreview.getTitle());
			final Context context = textLink.getContext();
			if (context == null) {
				return;
			}

			// The title is already set at this point. For a destroyed Activity the image loads are
			// skipped, while an Application context is used as it is.
			if (!(context instanceof Application)) {
				if (context instanceof FragmentActivity) {
					if (((FragmentActivity) context).isDestroyed()) {
						return;
					}
				}
				else if (context instanceof Activity) {
					if (((Activity) context).isDestroyed()) {
						return;
					}
				}
			}


			//Load preview image
			((com.bumptech.glide.RequestBuilder) Glide.with(context)
				.load(linkPreview.getImageurl())
				.centerCrop())
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(
					Utils.dipToPixels(textLink.getContext(), 15)
				)))
				.into(imgLink);


			//Load logo
			final String logoUrl = linkPreview.getFavicon();
			// With no favicon URL the logo view keeps whatever image it already has.
			if (logoUrl != null && !logoUrl.isEmpty()) {
				Picasso
					.get()
					.load(linkPreview.getFavicon())
					.into(imgLogo, null);
			}
		}
	}

	/**
	 * Only a preview with an image URL swaps the plain link for the metadata panel and fills it.
	 * Without an image URL nothing changes and the plain link stays.
	 */
	public static void bindLink(
		TextView textLink,
		ImageView imgLink,
		ImageView imgLogo,
		MetaData linkPreview,
		TextView tvPlainLink,
		ViewGroup rlMetaData
	) {
		if (linkPreview == null) {
			return;
		}

		Log.e("bindLink", new Gson().toJson(linkPreview));

		if (!TextUtils.isEmpty(linkPreview.getImageurl())) {

			tvPlainLink.setVisibility(View.GONE);
			rlMetaData.setVisibility(View.VISIBLE);

			textLink.setText(linkPreview.getTitle());
			final Context context = textLink.getContext();
			// The panel swap and the title above take effect even when this check fails; only the
			// image loads are skipped.
			if (!Utils.isValidContextForGlide(context)) {
				return;
			}

			//Load preview image
			((com.bumptech.glide.RequestBuilder) Glide.with(context)
				.load(linkPreview.getImageurl())
				.centerCrop())
				.apply(RequestOptions.bitmapTransform(new RoundedCorners(
					Utils.dipToPixels(textLink.getContext(), 15)
				)))
				.into(imgLink);


			//Load logo
			final String logoUrl = linkPreview.getFavicon();
			if (logoUrl != null && !logoUrl.isEmpty()) {
				Picasso
					.get()
					.load(linkPreview.getFavicon())
					.into(imgLogo, null);
			}
		}
	}


	/**
	 * Sets the avatar only for a non-empty URL, then the name. Any exception, such as one from a
	 * null group, is printed and not passed to the caller.
	 */
	public static void bindGroupLinkChat(
		WalaImageView groupIcon,
		TextView groupTitle,
		GroupChat groupChat
	) {
		try {
			Log.e(TAG, "bindGroupLinkChat: " + groupChat.getName() + " chat " + groupChat.getAvatar());
			if (groupChat.getAvatar() != null && !groupChat.getAvatar().isEmpty()) {
				groupIcon.setImageURI(groupChat.getAvatar());
			}
			groupTitle.setText(groupChat.getName());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Fetches preview metadata for the message text. The message id is tagged onto plainLink
	 * first. Resetting or rebinding the view changes that tag, which is how a late callback knows
	 * to skip binding.
	 */
	public static void getRichPreview(
		final TextView title,
		final ImageView image,
		final ImageView logo,
		final Message message,
		TextView plainLink,
		ViewGroup rlMetaData,
		final ViewGroup container
	) {
		TextMessage textMessage = (TextMessage) message.getData();
		plainLink.setTag(R.id.me_tv_plain_link, message.getId());
		new MyRichPreview(
			new io.github.ponnamkarthik.richlinkpreview.ResponseListener() {
				@Override
				public void onData(MetaData linkPreview) {

					// Cached before the tag check, so even a result for a view that has moved on
					// is reused the next time this message is shown.
					AppPrefManager.getInstance().setString(
						message.getId(),
						new Gson().toJson(linkPreview)
					);

					// Skip binding if the views now show another message.
					if (!message.getId().equals(plainLink.getTag(R.id.me_tv_plain_link))) {
						return;
					}

					if (!TextUtils.isEmpty(linkPreview.getImageurl())) {
						setContainerBackgroud(container, message.isMine());
						bindLink(title, image, logo, linkPreview, plainLink, rlMetaData);
					}
				}

				@Override
				public void onError(Exception e) {
				}
			}
		).getPreview(textMessage.getText());
	}

	/**
	 * A null group, or a group that is already the active chat, is not joined.
	 */
	public static void processGroupJsonResult(final GroupChat groupChat) {
		if (groupChat == null) {
			return;
		}

		if (ChatManager.getInstance().isActiveChat(groupChat.getId())) {
			AppLog.tagApp().detailError("LinkViewItem isUrlJoinGroup isActiveChat");
			return;
		}

		OttApi.getInstance().processJoinGroup(groupChat);
	}

	/**
	 * Looks up the group behind a tapped join link and hands a matching reply to
	 * processGroupJsonResult. The subscriber is registered before the operation is fired.
	 */
	public static void processJoinGroupLinkClick(final String groupLink) {
		final String groupId = Utils.getGroupIdFromJoinUrl(groupLink);
		final long requestTime = nextRequestTime();
		GetChatSubscriber subscriber = new GetChatSubscriber() {
			@Override
			@Subscribe(threadMode = ThreadMode.MAIN)
			public void onGetChatJsonEvent(GroupJsonEvent event) {
				// Replies to other lookups are ignored. The subscriber removes itself only on its
				// own reply, so it acts at most once.
				if (event.fid != requestTime) {
					return;
				}
				EventService.getInstance().unregister(this);

				GroupChat mGroupChat = event.groupChat;
				if (mGroupChat != null && mGroupChat.getId().equals(groupId)) {
					processGroupJsonResult(event.groupChat);
				}
			}
		};

		Log.e(TAG, "showGroupLink: get groupChat " + groupId);

		EventService.getInstance().register(subscriber);
		GroupJsonOperation operation = new GroupJsonOperation(groupId, requestTime);
		operation.fire();
	}

	/**
	 * Pads the bubble and sets a transparent bubble background: the me drawable when ìsMine is
	 * true, the friend drawable otherwise. A null container is skipped.
	 */
	public static void setContainerBackgroud(final ViewGroup container, final boolean ìsMine) {
		if (container != null) {
			// These values are raw pixels and are not scaled by screen density.
			container.setPadding(16, 8, 16, 8);
			container.setBackground(
				ContextCompat.getDrawable(
					ìsMine ? container.getContext() : container.getContext(),
					ìsMine ? R.drawable.bg_ott_bubble_me_transparent : R.drawable.bg_ott_bubble_friend_transparent
				)
			);
		}
	}

}
