/*
 * Holds typed references to the eleven views of contact_list_myvnpt_novt_item, with the
 * LinearLayout contactNotVt as root. Compared with ContactListMyvnptItemBinding, it has no message
 * icon, no online or offline icons and no rlAvatar container. It declares no bindable variable.
 * The static factories inflate or bind that layout through ViewDataBinding with the default
 * component and cast the result to this type.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class ContactListMyvnptNovtItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contactListItemInvite;
    @NonNull
    public final ImageView contactListItemPhone;
    @NonNull
    public final LinearLayout contactNotVt;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout llCallMessage;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final ImageView telco;
    @NonNull
    public final TextView titleLetter;
    @NonNull
    public final WalaImageView userAvatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ImageView viettalker;

    /**
     * Stores each view as given. The parameter order starts with the invite TextView, not the
     * root. Four parameters are ImageView or TextView pairs of the same type, so a swapped
     * argument would still compile.
     */
    public ContactListMyvnptNovtItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contactListItemInvite, ImageView contactListItemPhone, LinearLayout contactNotVt, LinearLayout linearLayout, LinearLayout llCallMessage, TextView phoneNumber, ImageView telco, TextView titleLetter, WalaImageView userAvatar, TextView userName, ImageView viettalker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactListItemInvite = contactListItemInvite;
        this.contactListItemPhone = contactListItemPhone;
        this.contactNotVt = contactNotVt;
        this.linearLayout = linearLayout;
        this.llCallMessage = llCallMessage;
        this.phoneNumber = phoneNumber;
        this.telco = telco;
        this.titleLetter = titleLetter;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.viettalker = viettalker;
    }

    /**
     * With attachToRoot false, root only lends layout parameters; with true, the tree is added
     * under it.
     */
    @NonNull
    public static ContactListMyvnptNovtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root has no container layout parameters until the caller adds it.
     */
    @NonNull
    public static ContactListMyvnptNovtItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from contact_list_myvnpt_novt_item.
     */
    @NonNull
    public static ContactListMyvnptNovtItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptNovtItemBinding bind(@NonNull View view, @Nullable Object dummyComponent) {
        // The library looks the binding up by R.layout.contact_list_myvnpt_novt_item, and the
        // result is cast to this type.
        return (ContactListMyvnptNovtItemBinding) ViewDataBinding.bind(dummyComponent, view, R.layout.contact_list_myvnpt_novt_item);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptNovtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyComponent) {
        // Shared path for the inflating overloads: the layout is inflated and bound in one step.
        return (ContactListMyvnptNovtItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_novt_item, root, attachToRoot, dummyComponent);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptNovtItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummyComponent) {
        // Same as the four-argument inflate with a null root and attachToRoot false.
        return (ContactListMyvnptNovtItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_novt_item, null, false, dummyComponent);
    }
}
