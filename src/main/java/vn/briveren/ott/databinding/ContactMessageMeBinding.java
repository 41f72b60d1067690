/*
 * Exposes the views of the contact_message_me layout as final fields and provides static bind and
 * inflate entry points for that layout. Each entry point without a component reads
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload calls ViewDataBinding's bind or inflateInternal with the layout id
 * contact_message_me and casts the returned binding. The constructor keeps each view reference it
 * is handed. It also registers listIconEmoji, a nested reaction binding rather than a view, with
 * this binding as its container.
 */
package vn.briveren.ott.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Code outside works through this abstract type, while ContactMessageMeBindingImpl maps the views
 * and drives rebinding.
 */
public abstract class ContactMessageMeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The Impl fills this from slot 1, the slot that sIncludes names as the parent of the nested
     * reaction layout.
     */
    @NonNull
    public final android.widget.FrameLayout frameMe;

    @NonNull
    public final android.widget.ImageView imvDeleteMultiMe;

    @NonNull
    public final android.widget.ImageView imvEmoji;

    @NonNull
    public final android.widget.ImageView imvShowMessage;

    /**
     * This is a nested binding, so its root view comes from getRoot() and not from this field
     * directly.
     */
    @NonNull
    public final vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji;

    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView meAvatar;

    @NonNull
    public final android.widget.LinearLayout meBubble;

    @NonNull
    public final android.widget.RelativeLayout meBubbleFrame;

    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView meContactAvatar;

    /**
     * This is the layout's root, which the Impl reads from slot 0 of the mapped array.
     */
    @NonNull
    public final android.widget.RelativeLayout meFrame;

    @NonNull
    public final android.widget.LinearLayout meInfo;

    @NonNull
    public final vn.briveren.ott.utils.widget.emoticon.EmoticonTextView meMessage;

    @NonNull
    public final android.widget.ImageView meMessagePinStatus;

    @NonNull
    public final android.widget.ImageView meMessageStatus;

    /**
     * Although its name reads like a state value, this field holds a view of the custom image
     * type, taken from slot 14.
     */
    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView meMsgState;

    @NonNull
    public final android.widget.ImageView meResend;

    @NonNull
    public final android.widget.TextView meSmsOut;

    @NonNull
    public final android.widget.TextView meSmsoutNotice;

    @NonNull
    public final android.widget.TextView meSmsoutTemp;

    @NonNull
    public final android.widget.TextView meTimestamp;

    @NonNull
    public final android.widget.LinearLayout meTimestampParent;

    /**
     * The Impl passes views in exactly this parameter order, so reordering parameters needs
     * matching changes to its casts.
     */
    public ContactMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout frameMe, android.widget.ImageView imvDeleteMultiMe,
        android.widget.ImageView imvEmoji, android.widget.ImageView imvShowMessage,
        vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji,
        vn.briveren.ott.utils.widget.WalaImageView meAvatar, android.widget.LinearLayout meBubble,
        android.widget.RelativeLayout meBubbleFrame,
        vn.briveren.ott.utils.widget.WalaImageView meContactAvatar, android.widget.RelativeLayout meFrame,
        android.widget.LinearLayout meInfo,
        vn.briveren.ott.utils.widget.emoticon.EmoticonTextView meMessage,
        android.widget.ImageView meMessagePinStatus, android.widget.ImageView meMessageStatus,
        vn.briveren.ott.utils.widget.WalaImageView meMsgState, android.widget.ImageView meResend,
        android.widget.TextView meSmsOut, android.widget.TextView meSmsoutNotice,
        android.widget.TextView meSmsoutTemp, android.widget.TextView meTimestamp,
        android.widget.LinearLayout meTimestampParent
    ) {
        // The super call registers the root and the observed local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameMe = frameMe;
        this.imvDeleteMultiMe = imvDeleteMultiMe;
        this.imvEmoji = imvEmoji;
        this.imvShowMessage = imvShowMessage;
        this.listIconEmoji = listIconEmoji;
        // This reads the field just assigned and links the nested binding to this binding as its
        // container.
        setContainedBinding(this.listIconEmoji);
        this.meAvatar = meAvatar;
        this.meBubble = meBubble;
        this.meBubbleFrame = meBubbleFrame;
        this.meContactAvatar = meContactAvatar;
        this.meFrame = meFrame;
        this.meInfo = meInfo;
        this.meMessage = meMessage;
        this.meMessagePinStatus = meMessagePinStatus;
        this.meMessageStatus = meMessageStatus;
        this.meMsgState = meMsgState;
        this.meResend = meResend;
        this.meSmsOut = meSmsOut;
        this.meSmsoutNotice = meSmsoutNotice;
        this.meSmsoutTemp = meSmsoutTemp;
        this.meTimestamp = meTimestamp;
        this.meTimestampParent = meTimestampParent;
    }
    @NonNull
    public static ContactMessageMeBinding bind(@NonNull android.view.View view) {
        // The default component is DataBindingUtil's, which stays null unless the app installs
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageMeBinding bind(@NonNull android.view.View view,
        @Nullable Object component) {
        // The cast holds only if the view is the root of contact_message_me, since lookup is by
        // that layout id.
        return (ContactMessageMeBinding)bind(component, view, vn.briveren.ott.R.layout.contact_message_me);
    }
    @NonNull
    public static ContactMessageMeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageMeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false mean the inflated view is neither attached nor given parent
        // layout params.
        return (ContactMessageMeBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_message_me, null, false, component);
    }
    @NonNull
    public static ContactMessageMeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactMessageMeBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the layout is added to root, but the binding
        // still wraps the inflated layout root.
        return (ContactMessageMeBinding)inflateInternal(inflater, vn.briveren.ott.R.layout.contact_message_me, root, attachToRoot, component);
    }
}
