/*
 * Shows the user's recent chats in a list for sharing received content, with a check mark on chats
 * already chosen and a search that narrows the list by name or phone number. The chosen chats live
 * in a map passed in by the caller and keyed by chat id; this adapter only reads it when drawing
 * rows. Filtering reads the full list in originalList, and the base class swaps the result into
 * filterList, which getItem and getChatList read. swapList replaces both lists at once, so a new
 * list is shown unfiltered until the next filter pass.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import app.download.AvatarUtils;
import app.list.BaseItem2;
import app.list.FilterableItemAdapter;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.WalaImageView;

public class ShareReceiveRecentChatAdapter extends FilterableItemAdapter<ChatList> {

	public static final String TAG = ShareReceiveRecentChatAdapter.class.getSimpleName();

	public LayoutInflater inflater;
	public Context context;

	public int currentConversationType;

	/**
	 * Chats marked as chosen, keyed by chat id; binding shows the active check icon for any chat
	 * whose id is a key here.
	 */
	public Map<String, Chat> mMapChecked;

	public ShareReceiveRecentChatAdapter(Context context, ChatList originalList,
										 Map<String, Chat> checkedMap) {
		super(context, originalList);

		inflater = LayoutInflater.from(context);

		this.context = context;
		mMapChecked = checkedMap;
	}

	public ShareReceiveRecentChatAdapter(Context context, ChatList originalList,
			Map<String, Chat> checkedMap, int conversationType, OnShareChatListItemClickListener listener) {
		super(context, originalList);

		inflater = LayoutInflater.from(context);
		this.context = context;
		currentConversationType = conversationType;
		mMapChecked = checkedMap;
		mListener = listener;
	}

	public static class ChatViewHolder {
		public WalaImageView wlImgAvatar;
		public ImageView imgStatus;
		public TextView tvChatName;
		public ImageView imgChecked;
		public LinearLayout llContainer;
	}

	public OnShareChatListItemClickListener mListener;

	/**
	 * Fills one row from a chat, creating the view holder on first use and caching it in the view
	 * tag so recycled rows skip the findViewById lookups.
	 */
	private void binding(View convertView, final int position, Chat chat) {

		ChatViewHolder holder = (ChatViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ChatViewHolder();
			convertView.setTag(holder);

			holder.wlImgAvatar = convertView.findViewById(R.id.share_receive_item_user_avatar);

			holder.imgStatus = convertView.findViewById(R.id.imgStatus);
			holder.tvChatName = convertView.findViewById(R.id.share_receive_item_username);
			holder.imgChecked = convertView.findViewById(R.id.sh_item_user_check);
			holder.llContainer = convertView.findViewById(R.id.llContainer);
		}

		// A chat with no last message is hidden rather than removed, but the status and check
		// icons below are still updated for it.
		if (chat.getLastMessage() == null) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);

			holder.tvChatName.setText(chat.getName());

			// Avatar order: a URL if the chat has one; else a peer chat gets an initials avatar
			// from its name, or a simple avatar from its phone when the name is empty; any other
			// chat type gets the default group icon.
			if (TextUtils.isEmpty(chat.getAvatar())) {
				if (chat.getType() == Chat.Type.PEER) {
					// check name
					if (!TextUtils.isEmpty(chat.getName())) {
						holder.wlImgAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(chat.getName()));
					} else if (!TextUtils.isEmpty(chat.getContactTel())) {
						holder.wlImgAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar(chat.getContactTel()));
					}
				} else {
					holder.wlImgAvatar.setImageResource(R.drawable.ic_ott_group_default);
				}
			} else {
				holder.wlImgAvatar.setImageURI(chat.getAvatar());
			}
		}

		/// set status contact
		Contact contact = OttRepository.getInstance().getContactDataSource().getContact(chat.getContactId());

		// The online or offline dot is set only for a peer chat that is not a system chat and
		// whose contact is found and has type VCONTACT.
		if (contact != null && chat.getType() == Chat.Type.PEER && chat.getRole() != Chat.Role.SYSTEM) {
			// neu la peer chat
			if (contact.getType() == Contact.Type.VCONTACT) {
				// neu la contact vcontact
				if (contact.isOnline()) {
					holder.imgStatus.setBackgroundResource(R.drawable.bg_ott_circle_online);
				} else
					holder.imgStatus.setBackgroundResource(R.drawable.bg_ott_circle_offline);
			}
		}

		// A chat that is blocked in either direction keeps its row but hides the check icon, using
		// INVISIBLE so the layout does not shift.
		if (chat.isBlock() || chat.isBlocked()) {
			AppLog.tagApp().e(TAG + " binding: " + chat.getName() + " block");
			holder.imgChecked.setVisibility(View.INVISIBLE);
		} else {
			holder.imgChecked.setVisibility(View.VISIBLE);
		}

		if (mMapChecked.containsKey(chat.getId())) {
			holder.imgChecked.setImageResource(R.drawable.ic_ott_check_active);
		} else {
			holder.imgChecked.setImageResource(R.drawable.ic_ott_delete_uncheck);
		}
	}

	/**
	 * Decides which chats the filter may show: the chat must have a last message, not be a system
	 * chat, not be hidden and not be disabled. A peer chat must also have at least one member, and
	 * its first member must report isViettalk_user() as true; group and other chats pass once the
	 * earlier checks hold.
	 */
	private boolean isValid(Chat chat) {
		if (chat.getLastMessage() != null) {
			if (chat.getRole() != Chat.Role.SYSTEM) {
				if (!chat.isHideChat()) {
					if (!chat.isDisable()) {
						// chi hien thi chat peer cua viet tel, neu user hien tai ko phai la user viet tel thi khong hien thi
						// peer chat cua viet tel
						if (chat.getType() == Chat.Type.PEER) {
							if (chat.getMembers().isEmpty()) {
								return false;
							}
							if (!chat.getMembers().get(0).isViettalk_user()) {
								AppLog.tagApp().e(TAG + " isValid: chat name " + chat.getName() + " isuser  " + chat.getMembers().get(0).isViettalk_user());
								return false;
							} else {
								return true;
							}
						} else {
							return true;
						}

					}
				}//hidechat

			}//role system
		}//null lastmess
		return false;
	}

	@Override
	public ChatFilter getBaseFilter() {
		return new ChatFilter(context);
	}

	public ChatList getChatList() {
		return filterList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns 0 to 3, matching getViewTypeCount: 2 for a group or a hidden peer chat, 1 or 0 for a
	 * peer chat whose first member's isViettalk_user() is true or false. It returns 3 for other
	 * types, or when reading the first member throws, for example because the member list is
	 * empty.
	 */
	@Override
	public int getItemViewType(int position) {
		Chat chat = (Chat) getItem(position);

		if (chat.getType() == Chat.Type.GROUP) {
			// group chat
			return 2;
		} else if (chat.getType() == Chat.Type.PEER) {
			if (chat.isHideChat()) {
				return 2;
			} else {
				boolean isuserVNPT = false;

				try {
					isuserVNPT = chat.getMembers().get(0).isViettalk_user();
				} catch (Exception ex) {
					AppLog.tagApp().detailError("ERROR: " + chat.getName());
					return 3;
				}

				if (isuserVNPT) {
					return 1;
				} else {
					return 0;
				}
			}

		} else {
			return 3;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.share_chat_list_item, parent, false);
		}

		Chat chat = (Chat) getItem(position);

		binding(itemView, position, chat);

		// The background is set on every bind so a recycled row does not keep the highlight of the
		// chat it showed before.
		itemView.setBackgroundResource(
			chat.selected
				? R.drawable.bg_ott_list_item_highlight
				: R.drawable.bg_ott_ist_item);

		return itemView;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	public void setCurrentConversationType(int conversationType) {
		currentConversationType = conversationType;
	}

	public void swapList(ChatList chat_list) {
		originalList = chat_list;
		filterList = chat_list;
		notifyDataSetChanged();
	}


	/**
	 * Builds the filtered list from originalList on each filter call; the context is only checked
	 * for null before filtering.
	 */
	public class ChatFilter extends ItemFilter {
		public Context filterContext = null;

		public ChatFilter(Context context) {
			super();

			filterContext = context;
		}

		@SuppressWarnings("unchecked")
		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			// With a null constraint or context the filter logs and returns null instead of
			// results.
			if (filterContext != null && constraint != null) {
				String query = constraint.toString();

				final FilterResults oReturn = new FilterResults();
				final ArrayList<BaseItem2> list = new ArrayList<>();

				list.addAll(originalList.getValueCollection());

				ChatList filter_chat_list = new ChatList();

				for (int i = 0; i < list.size(); i++) {
					if ( ! isValid((Chat) list.get(i)))
						continue;

					// An empty query keeps every chat that passes isValid; otherwise a chat is
					// kept when its name contains the query, both put through Utils.deAccent and
					// lower-cased, or else when its phone number matches.
					if (query.length() > 0) {
						try {
							if (Utils.deAccent(((Chat) list.get(i)).getName()).toLowerCase()
									.contains(Utils.deAccent(query.toLowerCase()))) {
								filter_chat_list.insertOrUpdateWithoutEvent((Chat) list.get(i));
							} else {
								String phone = Utils.deAccent(((Chat) list.get(i)).getContactTel());
								String phone2 = query;
								//replace add area code
								if (query.startsWith("0")){
									phone2 = query.replaceFirst("0","84");
								}
								if (phone.toLowerCase().contains(Utils.deAccent(query))
										|| phone.toLowerCase().contains(Utils.deAccent(phone2))) {
									filter_chat_list.insertOrUpdateWithoutEvent((Chat) list.get(i));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						filter_chat_list.insertOrUpdateWithoutEvent((Chat) list.get(i));
					}
				}

				// Results are sorted by time only when there is more than one chat, since a single
				// entry needs no ordering.
				if (filter_chat_list.mapSize() > 1) {
					filter_chat_list.sortWithTime();
				}

				oReturn.values = filter_chat_list;
				oReturn.count = filter_chat_list.mapSize();

				return oReturn;

			} else {
				AppLog.tagApp().detailError("can not filter with null param");
			}

			return null;
		}
	}//class

	public interface OnShareChatListItemClickListener {
		void onShareChatListItemClick(int position);
	}
}
