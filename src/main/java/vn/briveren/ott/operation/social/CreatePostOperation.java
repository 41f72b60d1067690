/*
 * Creates a social post from optional text, place, privacy and coordinates, sending only the
 * fields that were set. Either constructor fills part of the state, and the setters can fill the
 * rest before buildRequest runs. On a successful reply the returned post becomes a Post model
 * published as a PostEvent with code 0. A Message2 is posted last in every case.
 */
package vn.briveren.ott.operation.social;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommSocial;
import vn.briveren.ott.model.social.Post;
import vn.briveren.ott.pubsub.event.PostEvent;

public class CreatePostOperation extends TCPOperation {
	public String text = null;
	public String place = null;
	public Post.Privacy privacy = null;
	// -7505 marks a coordinate that is not sent
	public double lon = -7505;
	public double lat = -7505;
	public String idLocal = null;

	/**
	 * Text-only post: the coordinates stay at -7505, so they are left out of the request.
	 */
	public CreatePostOperation(String idLocal, String _text) {
		super(303, CommSocial.CreatePost.iD);
		this.text = _text;
		this.idLocal = idLocal;
	}

	/**
	 * Location post: the text stays null unless setText is called later.
	 */
	public CreatePostOperation(String idLocal, double lon, double lat) {
		super(303, CommSocial.CreatePost.iD);
		this.lon = lon;
		this.lat = lat;
		this.idLocal = idLocal;
	}
	
	@Override
	public byte[] buildRequest() {
		AppLog.tagApp().detailDebug("CommSocial.CreatePost Request");
		CommSocial.CreatePost.Request.Builder builder = CommSocial.CreatePost.Request.newBuilder();
		if (text != null) {
			builder.setText(text);
		}
		if (place != null) {
			builder.setPlace(place);
		}
		// Only PUBLIC and ONLY_ME map to the wire values 0 and 1. Any other Privacy value sends no
		// privacy field, the same as null.
		if (privacy != null) {
			if (privacy == Post.Privacy.PUBLIC)
				builder.setPrivacy(0);
			else if (privacy == Post.Privacy.ONLY_ME)
				builder.setPrivacy(1);
		}
		// An exact comparison against the sentinel, e.g. lon 105.8 is set while the default -7505
		// is left out.
		if (lon != -7505) {
			builder.setLon(lon);
		}
		if (lat != -7505) {
			builder.setLat(lat);
		}
		return builder.build().toByteArray();
	}

	@Override
	public void processReply(CommModel.Reply reply) {
		AppLog.tagApp().detailDebug(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.CreatePost reply: ")));
		// Set to system_error only when the type or the extension is missing. Success and
		// unrecognised types both post -7505.
		int messageID = -7505;
		if (!reply.hasType()) {
			AppLog.tagApp().detailError("Process CommSocial.CreatePost has not type");
			messageID = R.string.system_error;
		} else {
			switch (reply.getType()) {
				case 0:
					if (reply.hasExtension(CommSocial.CreatePost.iD)) {
						AppLog.tagApp().detailInfo("CommSocial.CreatePost done");
						CommSocial.CreatePost.Reply extension = reply.getExtension(CommSocial.CreatePost.iD);
						// The converted post goes out as a PostEvent with code 0, before the
						// Message2 below, and only when the shared bus exists.
						Post post = Post.copy(null, extension.getPost());
						EventService service = EventService.getInstance();
						PostEvent event = new PostEvent(post, 0);
						EventBus postDispatcher = service.eventBus;
						if (postDispatcher != null) {
							postDispatcher.post(event);
						}
					} else {
						AppLog.tagApp().detailError("CommSocial.CreatePost has not Extension");
						messageID = R.string.system_error;
					}
					break;
				default:
					AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("Process CommSocial.CreatePost type: ")));
					break;
			}
		}
		
		Message2 message = new Message2(messageID);
		EventBus dispatcher = EventService.getInstance().eventBus;
		if (dispatcher != null) {
			dispatcher.post(message);
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public Post.Privacy getPrivacy() {
		return privacy;
	}

	public void setPrivacy(Post.Privacy privacy) {
		this.privacy = privacy;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

}
