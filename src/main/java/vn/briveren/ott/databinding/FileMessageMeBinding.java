/*
 * Gives typed access to nineteen members of the file_message_me layout, two of them child bindings
 * for included layouts: listIconEmoji and meFile. The constructor takes its arguments in
 * alphabetical field order and stores every reference. It also links both children to this
 * binding, so their rebind requests pass through it. Every static inflate or bind call ends in
 * inflateInternal or bind with R.layout.file_message_me, which creates the concrete subclass.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class FileMessageMeBinding extends ViewDataBinding {
    public final FrameLayout frameMe;
    public final android.widget.ImageView imvDeleteMultiMe;
    public final android.widget.ImageView imvEmoji;
    public final android.widget.ImageView imvShowMessage;
    /**
     * Child binding of type LayoutReactionMessageNumberBinding, the same type the friend row uses
     * for its listIconEmoji; its views are reached through it.
     */
    public final vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji;
    public final WalaImageView meAvatar;
    public final LinearLayout meBubble;
    public final RelativeLayout meBubbleFrame;
    /**
     * Child binding of type AppChatItemMeFileBinding; the views inside that included layout are
     * reached through it, not as fields here.
     */
    public final vn.briveren.ott.databinding.AppChatItemMeFileBinding meFile;
    /**
     * Typed as WalaImageView like meAvatar, not as a plain ImageView, so code using it sees that
     * widget's members.
     */
    public final WalaImageView meFileMsgState;
    public final TextView meFileTimestamp;
    public final RelativeLayout meFrame;
    public final LinearLayout meInfo;
    public final android.widget.ImageView meMessagePinStatus;
    public final android.widget.ImageView meResend;
    public final android.widget.TextView meSmsOut;
    public final android.widget.TextView meSmsoutNotice;
    public final android.widget.TextView meSmsoutTemp;
    public final LinearLayout meVoiceTimestampParent;

    /**
     * Parameters follow alphabetical field order, from frameMe to meVoiceTimestampParent, so a
     * subclass must pass its bindings slots in exactly this sequence or views land in the wrong
     * fields.
     */
    public FileMessageMeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameMe, android.widget.ImageView imvDeleteMultiMe, android.widget.ImageView imvEmoji, android.widget.ImageView imvShowMessage, vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji, WalaImageView meAvatar, LinearLayout meBubble, RelativeLayout meBubbleFrame, vn.briveren.ott.databinding.AppChatItemMeFileBinding meFile, WalaImageView meFileMsgState, TextView meFileTimestamp, RelativeLayout meFrame, LinearLayout meInfo, android.widget.ImageView meMessagePinStatus, android.widget.ImageView meResend, android.widget.TextView meSmsOut, android.widget.TextView meSmsoutNotice, android.widget.TextView meSmsoutTemp, LinearLayout meVoiceTimestampParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameMe = frameMe;
        this.imvDeleteMultiMe = imvDeleteMultiMe;
        this.imvEmoji = imvEmoji;
        this.imvShowMessage = imvShowMessage;
        this.listIconEmoji = listIconEmoji;
        // Linking the child right after storing it makes this binding its container, so rebind
        // requests from the reaction layout go through here.
        setContainedBinding(this.listIconEmoji);
        this.meAvatar = meAvatar;
        this.meBubble = meBubble;
        this.meBubbleFrame = meBubbleFrame;
        this.meFile = meFile;
        // meFile is linked the same way, so both included layouts belong to this binding.
        setContainedBinding(this.meFile);
        this.meFileMsgState = meFileMsgState;
        this.meFileTimestamp = meFileTimestamp;
        this.meFrame = meFrame;
        this.meInfo = meInfo;
        this.meMessagePinStatus = meMessagePinStatus;
        this.meResend = meResend;
        this.meSmsOut = meSmsOut;
        this.meSmsoutNotice = meSmsoutNotice;
        this.meSmsoutTemp = meSmsoutTemp;
        this.meVoiceTimestampParent = meVoiceTimestampParent;
    }

    /**
     * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
     */
    public static FileMessageMeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FileMessageMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileMessageMeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FileMessageMeBinding>inflateInternal(inflater, R.layout.file_message_me, root, attachToRoot, component);
    }

    @Deprecated
    public static FileMessageMeBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates with no parent, returning a detached row.
        return ViewDataBinding.<FileMessageMeBinding>inflateInternal(inflater, R.layout.file_message_me, null, false, component);
    }

    @Deprecated
    public static FileMessageMeBinding bind(View view, Object component) {
        // The cast only succeeds when the view was inflated from file_message_me.
        return (FileMessageMeBinding)bind(component, view, R.layout.file_message_me);
    }
}
