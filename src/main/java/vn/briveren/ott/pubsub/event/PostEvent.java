/*
 * Pairs a Post with an int status. The constants CREATED through LIKE name the values 0 to 3, but
 * the constructor accepts any int without checking.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.social.Post;

public class PostEvent {
    public static final int CREATED = 0;
    public static final int EDIT = 1;
    public static final int DELETE = 2;
    public static final int LIKE = 3;

    public int status = -7505;
    public Post post = null;


    public PostEvent(Post post, int status) {
        this.post = post;
        this.status = status;
    }

    public Post getPost() {
        return post;
    }

    public int getStatus() {
        return status;
    }
}
