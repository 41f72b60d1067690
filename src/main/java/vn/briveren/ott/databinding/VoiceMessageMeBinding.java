/*
 * Declares the views of the voice_message_me layout as final fields and offers static ways to
 * obtain a binding for it. The inflate overloads create the layout through inflateInternal, and
 * the bind overloads wrap a view that already exists. Overloads without a component argument pass
 * the default component from DataBindingUtil. The constructor stores the views it receives and
 * registers listIconEmoji as a nested binding. VoiceMessageMeBindingImpl supplies these views from
 * its mapped slots.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;

/**
 * Abstract because change tracking, setVariable and executeBindings are left to a subclass such as
 * VoiceMessageMeBindingImpl.
 */
public abstract class VoiceMessageMeBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 by VoiceMessageMeBindingImpl, the FrameLayout that hosts the included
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
     * A nested binding for the included reaction-count layout rather than a view; once registered
     * in the constructor, its rebinds are driven through this binding.
     */
    @NonNull
    public final vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji;
    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView meAvatar;
    @NonNull
    public final android.widget.LinearLayout meBubble;
    @NonNull
    public final android.widget.RelativeLayout meBubbleFrame;
    /**
     * Filled from slot 0 by VoiceMessageMeBindingImpl, which is the root view passed to that
     * constructor.
     */
    @NonNull
    public final android.widget.RelativeLayout meFrame;
    @NonNull
    public final android.widget.LinearLayout meInfo;
    @NonNull
    public final android.widget.ImageView meMessagePinStatus;
    @NonNull
    public final android.widget.ImageView meResend;
    @NonNull
    public final android.widget.TextView meSmsOut;
    @NonNull
    public final android.widget.TextView meSmsoutNotice;
    @NonNull
    public final android.widget.TextView meSmsoutTemp;
    @NonNull
    public final vn.briveren.ott.utils.widget.voice.VoicePlayerView meVoice;
    @NonNull
    public final vn.briveren.ott.utils.widget.WalaImageView meVoiceMsgState;
    @NonNull
    public final android.widget.TextView meVoiceTimestamp;
    @NonNull
    public final android.widget.LinearLayout meVoiceTimestampParent;

    /**
     * _localFieldCount sets how many observable fields the superclass tracks;
     * VoiceMessageMeBindingImpl passes 1 for listIconEmoji. Every parameter is annotated non-null
     * and is stored as given.
     */
    public VoiceMessageMeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull android.widget.FrameLayout frameMe,
        @NonNull android.widget.ImageView imvDeleteMultiMe,
        @NonNull android.widget.ImageView imvEmoji,
        @NonNull android.widget.ImageView imvShowMessage,
        @NonNull vn.briveren.ott.databinding.LayoutReactionMessageNumberBinding listIconEmoji,
        @NonNull vn.briveren.ott.utils.widget.WalaImageView meAvatar,
        @NonNull android.widget.LinearLayout meBubble,
        @NonNull android.widget.RelativeLayout meBubbleFrame,
        @NonNull android.widget.RelativeLayout meFrame,
        @NonNull android.widget.LinearLayout meInfo,
        @NonNull android.widget.ImageView meMessagePinStatus,
        @NonNull android.widget.ImageView meResend,
        @NonNull android.widget.TextView meSmsOut,
        @NonNull android.widget.TextView meSmsoutNotice,
        @NonNull android.widget.TextView meSmsoutTemp,
        @NonNull vn.briveren.ott.utils.widget.voice.VoicePlayerView meVoice,
        @NonNull vn.briveren.ott.utils.widget.WalaImageView meVoiceMsgState,
        @NonNull android.widget.TextView meVoiceTimestamp,
        @NonNull android.widget.LinearLayout meVoiceTimestampParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameMe = frameMe;
        this.imvDeleteMultiMe = imvDeleteMultiMe;
        this.imvEmoji = imvEmoji;
        this.imvShowMessage = imvShowMessage;
        this.listIconEmoji = listIconEmoji;
        // Makes this binding the container of listIconEmoji, so a rebind the include requests is
        // routed through this binding instead of being scheduled separately.
        setContainedBinding(this.listIconEmoji);
        this.meAvatar = meAvatar;
        this.meBubble = meBubble;
        this.meBubbleFrame = meBubbleFrame;
        this.meFrame = meFrame;
        this.meInfo = meInfo;
        this.meMessagePinStatus = meMessagePinStatus;
        this.meResend = meResend;
        this.meSmsOut = meSmsOut;
        this.meSmsoutNotice = meSmsoutNotice;
        this.meSmsoutTemp = meSmsoutTemp;
        this.meVoice = meVoice;
        this.meVoiceMsgState = meVoiceMsgState;
        this.meVoiceTimestamp = meVoiceTimestamp;
        this.meVoiceTimestampParent = meVoiceTimestampParent;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot follows LayoutInflater rules,
     * so a null root with false returns the layout unattached.
     */
    @NonNull
    public static VoiceMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root element's layout params are not
     * resolved against any parent.
     */
    @NonNull
    public static VoiceMessageMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal for voice_message_me; the cast throws ClassCastException
     * if the binding made for that layout is not of this type.
     */
    @Deprecated
    @NonNull
    public static VoiceMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VoiceMessageMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_message_me, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false, but with the
     * component given explicitly.
     */
    @Deprecated
    @NonNull
    public static VoiceMessageMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VoiceMessageMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.voice_message_me, null, false, component);
    }

    /**
     * Wraps a view already inflated from voice_message_me, using the default component.
     */
    public static VoiceMessageMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to the static bind of ViewDataBinding with this layout's resource id and casts the
     * result, so the view is expected to come from voice_message_me.
     */
    @Deprecated
    public static VoiceMessageMeBinding bind(@NonNull View view, @Nullable Object component) {
        return (VoiceMessageMeBinding)bind(component, view, R.layout.voice_message_me);
    }
}
