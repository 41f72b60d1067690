/*
 * Turns a protobuf post message into a Post list item keyed directly by the message's post id
 * bytes, filling a passed object or creating one. copy checks the required fields first. It then
 * maps integer codes for type, state, privacy and share privacy onto the nested enums, converts
 * the sender and sharing user with Member.copy, and writes each optional field only when the
 * message carries it. Because absent fields are skipped, a reused Post keeps its earlier values
 * for them, while a new one keeps the field defaults. Images and the last comment stay as protobuf
 * messages rather than being converted.
 */
package vn.briveren.ott.model.social;

import java.util.List;

import app.list.BaseItem2;

import app.resources2.AvatarResources;

import com.google.protobuf.ByteString;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Member;

public class Post extends BaseItem2 {
    /**
     * In copy, type codes 0, 1 and 2 from the message map to NORMAL, SHARE and CHECK_IN.
     */
    public static enum Type {
        NORMAL, SHARE, CHECK_IN
    }
    
    public static enum State {
        NORMAL, EDITED, DELETED, EXPIRE
    }
    
    public static enum Privacy {
        PUBLIC, ONLY_ME
    }
    
    /**
     * Object fields start null, flags false, and numbers at -7505 until copy or a setter writes
     * them.
     */
    public Member sender = null;
    public Type type = null;
    public State state = null;
    public long time = -7505;
    public int likeCount = -7505;
    public int commentCount = -7505;
    public String text = null;
    /**
     * Holds the list exactly as taken from the message, not converted into Image items.
     */
    public List<CommModel.Image> imageList = null;
    public String place = null;
    public CommModel.Comment lastComment = null;
    public boolean liked = false;
    public Privacy privacy = null;
    public ByteString fakeId = null;
    public ByteString sharePostId = null;
    public String shareText = null;
    public Member userShare = null;
    public boolean follow = false;
    public int shareCount = -7505;
    public double lon = -7505;
    public double lat = -7505;
    public long shareTime = -7505;
    public Privacy sharePrivacy = null;
    public int status = -7505;
    
    public Post(String id) {
        super(id);
    }
    
    /**
     * Used by copy, which passes the post id bytes as received instead of encoding them as the
     * other models do.
     */
    public Post(ByteString idBash) {
        super(idBash);
    }
    
    public static Post copy(Post postDes, final CommModel.Post input) {
        
        if (input == null) {
            AppLog.tagApp().detailError("Error Null: Post");
            return null;
        }

        // Besides the post id, type, time and state, the sender must be present and carry a member
        // id. If any check fails, nothing is written, even into a passed-in postDes.
        if (!input.hasPostId() || !input.hasSender()
            || !input.hasType() || !input.hasTime()
            || !input.getSender().hasMemberId()
            || !input.hasState()) {
            AppLog.tagApp().detailError("Error Null: Post required");
            return null;
        }
        
        if (postDes == null) {
            postDes = new Post(input.getPostId());
        }
        
        // The sender is required, so it is always replaced, through Member.copy.
        postDes.setSender(Member.copy(input.getSender()));
        // An unknown type code logs an error and leaves the type unset on a new Post or unchanged
        // on a reused one, and copying continues.
        switch (input.getType()) {
            case 0: // Post NORMAL
                postDes.setType(Type.NORMAL);
                break;
            case 1: // SHARE
                postDes.setType(Type.SHARE);
                break;
            case 2: // CHECK IN
                postDes.setType(Type.CHECK_IN);
                break;
            default:
                AppLog.tagApp().detailError("New type: " + input.getType());
                break;
        }
        // time is required, so it is always overwritten, unlike the optional counts below.
        postDes.setTime(input.getTime());
        /*NORMAL = 0;
        EDITED = 1;
        DELETED = 2;
        EXPIRE = 3;*/
        if (input.hasState()) {
            // State codes 0 to 3 follow the listed order. Any other code leaves the state as it
            // was, with no log.
            switch (input.getState()) {
                case 0:
                    postDes.setState(State.NORMAL);
                    break;
                case 1:
                    postDes.setState(State.EDITED);
                    break;
                case 2:
                    postDes.setState(State.DELETED);
                    break;
                case 3:
                    postDes.setState(State.EXPIRE);
                    break;
            }
        }
        // Counts are copied only when present, so a new Post without them reports -7505, not zero.
        if (input.hasLikeCount()) {
            postDes.setLikeCount(input.getLikeCount());
        }

        if (input.hasCommentCount()) {
            postDes.setCommentCount(input.getCommentCount());
        }
        if (input.hasText()) {
            postDes.setText(input.getText());
        }
        // Only a non-empty image list is stored, so a message with no images leaves a reused
        // Post's earlier list in place.
        if (input.getImagesCount() > 0) {
            postDes.setImageList(input.getImagesList());
        }
        if (input.hasPlace()) {
            postDes.setPlace(input.getPlace());
        }
        if (input.hasLastComment()) {
            // The last comment is kept as the protobuf message, and Comment.copy can turn it into
            // a Comment item.
            postDes.setLastComment(input.getLastComment());
        }
        if (input.hasLiked()) {
            postDes.setLiked(input.getLiked());
        }
        if (input.hasPrivacy()) {
            // Privacy code 0 is PUBLIC and 1 is ONLY_ME. Other codes log and keep the previous
            // value.
            switch (input.getPrivacy()) {
                case 0:
                    postDes.setPrivacy(Privacy.PUBLIC);
                    break;
                case 1:
                    postDes.setPrivacy(Privacy.ONLY_ME);
                    break;
                default:
                    AppLog.tagApp().detailError("New privacy " + input.getPrivacy());
                    break;
            }
        }
        if (input.hasFakeId()) {
            postDes.setFakeId(input.getFakeId());
        }
        if (input.hasSharePostId()) {
            postDes.setSharePostId(input.getSharePostId());
        }
        if (input.hasShareText()) {
            postDes.setShareText(input.getShareText());
        }
        if (input.hasUserShare()) {
            // The sharing user is converted like the sender, but only when present.
            postDes.setUserShare(Member.copy(input.getUserShare()));
        }
        if (input.hasFollow()) {
            postDes.setFollow(input.getFollow());
        }
        if (input.hasShareCount()) {
            postDes.setShareCount(input.getShareCount());
        }
        // lon and lat are set independently, so one can hold a received value while the other
        // keeps -7505.
        if (input.hasLon()) {
            postDes.setLon(input.getLon());
        }
        if (input.hasLat()) {
            postDes.setLat(input.getLat());
        }
        if (input.hasShareTime()) {
            postDes.setShareTime(input.getShareTime());
        }
        if (input.hasSharePrivacy()) {
            // Share privacy uses the same codes as privacy: 0 is PUBLIC and 1 is ONLY_ME.
            switch (input.getSharePrivacy()) {
                case 0:
                    postDes.setSharePrivacy(Privacy.PUBLIC);
                    break;
                case 1:
                    postDes.setSharePrivacy(Privacy.ONLY_ME);
                    break;
                default:
                    AppLog.tagApp().detailError("what privacy " + input.getPrivacy());
                    break;
            }
        }
        return postDes;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ByteString getFakeId() {
        return fakeId;
    }

    /**
     * Returns the stored protobuf list itself, or null if no message with images was ever copied
     * into this Post.
     */
    public List<CommModel.Image> getImageList() {
        return imageList;
    }

    public CommModel.Comment getLastComment() {
        return lastComment;
    }

    public double getLat() {
        return lat;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public double getLon() {
        return lon;
    }

    public String getPlace() {
        return place;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public Member getSender() {
        return sender;
    }

    public int getShareCount() {
        return shareCount;
    }

    public ByteString getSharePostId() {
        return sharePostId;
    }

    public Privacy getSharePrivacy() {
        return sharePrivacy;
    }

    public String getShareText() {
        return shareText;
    }

    public long getShareTime() {
        return shareTime;
    }

    public State getState() {
        return state;
    }

    /**
     * copy never sets status, and only setStatus writes it.
     */
    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public Type getType() {
        return type;
    }

    public Member getUserShare() {
        return userShare;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFakeId(ByteString fakeId) {
        this.fakeId = fakeId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setImageList(List<CommModel.Image> imageList) {
        this.imageList = imageList;
    }

    public void setLastComment(CommModel.Comment lastComment) {
        this.lastComment = lastComment;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    public void setSender(Member sender) {
        this.sender = sender;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSharePostId(ByteString sharePostId) {
        this.sharePostId = sharePostId;
    }

    public void setSharePrivacy(Privacy sharePrivacy) {
        this.sharePrivacy = sharePrivacy;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUserShare(Member userShare) {
        this.userShare = userShare;
    }
    
    
    
}
