/*
 * Shows chat members in a list view. getView inflates a row only when no recycled view is
 * supplied, then binding fills it. binding keeps the row's child views in a holder stored as the
 * view tag, so the lookups run once per row view. The avatar comes from the member's image when
 * there is one, otherwise from the name, then the phone number, then a default resource. The shown
 * name prefers the local contact matched by phone number over the member's own name.
 */
package vn.briveren.ott.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.AvatarUtils;
import app.list.FilterableItemAdapter;
import app.util.AppHelper;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.utils.widget.WalaImageView;

public class MemberAdapter extends FilterableItemAdapter<MemberList> {

	/**
	 * Context passed to the constructor, which getView forwards to binding.
	 */
	public Context context = null;

	/**
	 * Holds the child views of one row view so that later binds of a recycled row skip the
	 * lookups; position is the last list position bound into it.
	 */
	public class FriendViewHolder {
		public int position;
		public WalaImageView mMemberAvatar ;
		public TextView mMemberName, mMemberState ;
		public ImageView statusOffline;
		public ImageView statusOnline;

	}

	public MemberAdapter(Context context ,MemberList list) {
		super(context, list);
		this.context = context;
	}

	private void binding(View convertView, int position, Member item, Context context) {

		// A null tag means the view has not been bound before, so the holder is created, attached
		// and filled here; recycled views reuse the holder they already carry.
		FriendViewHolder holder = (FriendViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new FriendViewHolder();
			convertView.setTag(holder);
			holder.mMemberAvatar = (WalaImageView) convertView.findViewById(R.id.app_chat_member_avatar);
			holder.mMemberName = (TextView) convertView.findViewById(R.id.app_chat_member_name);
			holder.mMemberState = (TextView) convertView.findViewById(R.id.app_chat_member_state);
			holder.statusOnline = (ImageView) convertView.findViewById(R.id.online);
			holder.statusOffline = (ImageView) convertView.findViewById(R.id.offline);
		}

		holder.position = position;
		// Avatar fallback chain: with an empty avatar and the name "An", initials come from the
		// name; with no name but a phone number, the avatar is built from the number; with
		// neither, the default drawable is used.
		if(TextUtils.isEmpty(item.getAvatar())){
			if(!TextUtils.isEmpty(item.getName())  ){
				holder.mMemberAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(item.getName()));
			}else{
				if(TextUtils.isEmpty(item.getTel())  ){
					// No name and no phone number: fall back to the default avatar resource
					Uri unknowAvatar = AppHelper.newUriBuilderWithScheme("res")
							.path(String.valueOf(R.drawable.ic_ott_avatar_default))
							.build();
					holder.mMemberAvatar.setImageURI(unknowAvatar);
				}else{
					holder.mMemberAvatar.setImageDrawable(AvatarUtils.createSimpleAvatar( item.getTel()));
				}
			}
		}else{
			Log.e("Avatar "," member : "+item.getAvatar() +" name: "+item.getName());
			holder.mMemberAvatar.setImageURI(item.getAvatar());
		}

		// The contact lookup by phone number runs on every bind because a recycled row may have
		// shown a different member before.
		Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(item.getTel());
		// All three status views are hidden on every bind, so no status left by a previous member
		// stays visible on a recycled row.
		holder.statusOffline.setVisibility(View.GONE);
		holder.statusOnline.setVisibility(View.GONE);
		holder.mMemberState.setVisibility(View.GONE);
		// A matching local contact's name wins over the member's own name.
		if (contact != null) {
			holder.mMemberName.setText(contact.getName());
		}else{
			holder.mMemberName.setText(item.getName());
		}



	}


	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public <H extends FilterableItemAdapter<MemberList>.ItemFilter> H getBaseFilter() {
		return null;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {

		// Inflation happens only for new rows; recycled views go straight to binding.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_chat_user_item, parent, false);
		}

		binding(convertView, location, (Member) getItem(location), context);

		return convertView;
	}

}
