/*
 * Fills one feed post row from a Post. bind keeps the row's child views in a private holder stored
 * as the view tag, so they are looked up once per row view. It then writes the sender's avatar and
 * name, the like, comment and share counts, the like icon for the liked state, the time, the
 * privacy icon, the optional place and caption, the image frames for one or two images, and the
 * latest comment. Because rows are recycled, each optional part is hidden or shown on every call
 * rather than only when it is present.
 */
package vn.briveren.ott.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.gallery.ImageUtils;
import vn.briveren.ott.utils.widget.WalaImageView;


public class NewFeedRowBinder {

	/**
	 * Cached child views of one feed row, created on the first bind of a view and reused
	 * afterwards.
	 */
	private static class NewFeedRowHolder
	{
		public WalaImageView avatar;
		public TextView userName;
		public TextView time;
		public WalaImageView privacyIcon;

		public View likeButton;
		public View commentButton;
		public View shareButton;

		public TextView likeCount;
		public TextView commentCount;
		public TextView shareCount;

		public TextView location;
		public TextView caption;
		public RelativeLayout imageFrameOne;
		public RelativeLayout imageFrameTwo;
		public View commentFrame;
		public WalaImageView commentAvatar;
		public TextView commentUserName;
		public TextView commentContent;


	}

	public static void bind(View convertView, final Post item)
	{
		NewFeedRowHolder holder = (NewFeedRowHolder)convertView.getTag();

		// A null tag marks a view not bound before, so the holder is created and attached before
		// its fields are filled.
		if(holder == null) {
			holder = new NewFeedRowHolder();
			convertView.setTag(holder);
			holder.avatar = (WalaImageView)convertView.findViewById(R.id.newfeed_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.newfeed_username);
			holder.time = (TextView) convertView.findViewById(R.id.newfeed_time);
			holder.privacyIcon = (WalaImageView) convertView.findViewById(R.id.newfeed_private);
			convertView.findViewById(R.id.newfeed_action);
			holder.likeButton = convertView.findViewById(R.id.timeline_action_like);
			holder.commentButton = convertView.findViewById(R.id.timeline_action_comment);
			holder.shareButton = convertView.findViewById(R.id.timeline_action_share);
			holder.likeCount = (TextView) convertView.findViewById(R.id.newfeed_like_count);
			holder.commentCount = (TextView) convertView.findViewById(R.id.newfeed_comment_count);
			holder.shareCount = (TextView) convertView.findViewById(R.id.newfeed_share_count);
			convertView.findViewById(R.id.timeline_item_content);

			holder.location = (TextView) convertView.findViewById(R.id.timeline_location);
			holder.caption = (TextView) convertView.findViewById(R.id.timeline_caption);
			holder.imageFrameOne = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_one_n);
			holder.imageFrameTwo = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_two_v);
			RelativeLayout imageFrameThree = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_three_v);
			RelativeLayout imageFrameFour = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_four_v);
			RelativeLayout imageFrameFive = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_five_v);
			RelativeLayout imageFrameMore = (RelativeLayout) convertView.findViewById(R.id.newfeed_image_frame_more_v);
			holder.commentFrame =  convertView.findViewById(R.id.comment_frame);
			holder.commentAvatar = (WalaImageView) convertView.findViewById(R.id.commnet_avatar);
			holder.commentUserName =  (TextView) convertView.findViewById(R.id.comment_user_name);
			holder.commentContent =  (TextView) convertView.findViewById(R.id.commnet_content);




		}
		convertView.getContext();
		// Both image frames are hidden first, so a recycled row that showed images earlier shows
		// none for a post without them; at most one is turned back on below.
		holder.imageFrameOne.setVisibility(View.GONE);
		holder.imageFrameTwo.setVisibility(View.GONE);
		holder.avatar.setImageURI(item.getSender().getAvatar());
		holder.userName.setText(item.getSender().getName());
		// The like icon starts as the normal drawable and switches to the pressed one for a liked
		// post; it is drawn on the left of the like count, and 0 for the other sides means no
		// drawable there.
		int like = R.drawable.ic_ott_social_like_normal;
		if(item.isLiked()){
			like =R.drawable.ic_ott_social_like_pressed;
		}
		holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(like, 0, 0, 0);
		holder.likeCount.setText(String.valueOf(item.getLikeCount()));
		holder.commentCount.setText(String.valueOf(item.getCommentCount()));
		holder.shareCount.setText(String.valueOf(item.getShareCount()));
		holder.likeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		holder.commentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		holder. shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// The post time is formatted for display by Utils.timeInChat.
		holder.time.setText(Utils.timeInChat(item.getTime()));
		// Only the ONLY_ME privacy gets the only-me icon; every other value gets the public icon.
		holder.privacyIcon.setImageResource(item.getPrivacy() == Post.Privacy.ONLY_ME ?
				R.drawable.ic_ott_social_only_me_newfeed  : R.drawable.ic_ott_social_puplic_newfeed);

		// isBlank is true for null, empty or whitespace-only text, so a place of "  " hides the
		// location line.
		if(!org.apache.commons.lang3.StringUtils.isBlank(item.getPlace())){
			holder.location.setVisibility(View.VISIBLE);
			holder.location.setText(item.getPlace());
		}else {
			holder.location.setVisibility(View.GONE);
		}
		// The caption follows the same rule: shown only for non-blank text, hidden otherwise.
		if(!org.apache.commons.lang3.StringUtils.isBlank(item.getText())){
			holder.caption.setVisibility(View.VISIBLE);
			holder.caption.setText(item.getText());
		}else {
			holder.caption.setVisibility(View.GONE);
		}

		// A null or empty image list shows no frame; one image uses frame one, two images use
		// frame two, and lists longer than three are only logged with their first thumbnail.
		if(item.getImageList() != null && item.getImageList().size()> 0){
			if(item.getImageList().size() == 1) {
				holder.imageFrameOne.setVisibility(View.VISIBLE);
				// The image views inside the frames are looked up on every bind rather than kept
				// in the holder.
				WalaImageView imageOne = (WalaImageView)convertView.findViewById(R.id.newfeed_image_one);
				// The thumbnail URL joins the session's image base and the thumbnail name with
				// "/", so base B and thumbnail t give B/t before ImageUtils.getThumble is applied.
				imageOne.setImageURI(ImageUtils.getThumble(SessionManager.getInstance().getSession().getImageBaseUrl()+"/"+item.getImageList().get(0).getThumbNail()));
			}else if(item.getImageList().size()==2) {
				holder.imageFrameTwo.setVisibility(View.VISIBLE);
				WalaImageView imageOne = (WalaImageView)convertView.findViewById(R.id.newfeed_image_one_v);
				WalaImageView imageTwo = (WalaImageView)convertView.findViewById(R.id.newfeed_image_two_v);
				imageOne.setImageURI(ImageUtils.getThumble(SessionManager.getInstance().getSession().getImageBaseUrl()+"/"+item.getImageList().get(0).getThumbNail()));
				imageTwo.setImageURI(ImageUtils.getThumble(SessionManager.getInstance().getSession().getImageBaseUrl()+"/"+item.getImageList().get(1).getThumbNail()));
			}else if (item.getImageList().size() == 3) {

			}else {
				AppLog.tagApp().detailError("size "+item.getImageList().size() +": " +item.getImageList().get(0).getThumbNail());
			}
		}
		// The comment frame is shown only when the post has a last comment, and is hidden
		// otherwise so recycled rows do not keep an old comment.
		if(item.getLastComment() != null){
			holder.commentFrame.setVisibility(View.VISIBLE);
			// The commenter avatar URL is base + "/" + avatar + "_thumb.png", so avatar "abc"
			// gives B/abc_thumb.png.
			holder.commentAvatar.setImageURI(SessionManager.getInstance().getSession().getImageBaseUrl()+"/"+item.getLastComment().getSender().getAvatar()+"_thumb.png");
			holder.commentUserName.setText(item.getLastComment().getSender().getName()) ;
			holder.commentContent.setText(item.getLastComment().getText());
		}else {
			holder.commentFrame.setVisibility(View.GONE);
		}

	}
}
