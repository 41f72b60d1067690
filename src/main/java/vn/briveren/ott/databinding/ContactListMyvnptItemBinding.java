/*
 * Holds typed references to the fifteen views of contact_list_myvnpt_item: the root LinearLayout
 * contactItem, TextViews for the name, number, letter and invite, a WalaImageView avatar, and
 * several ImageViews and nested layouts. It has no bindable variable. The static factories inflate
 * or bind that layout through ViewDataBinding with the default component and cast the result to
 * this type. A subclass locates the views and passes them to the constructor.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.WalaImageView;

public abstract class ContactListMyvnptItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contactItem;
    @NonNull
    public final TextView contactListItemInvite;
    @NonNull
    public final ImageView contactListItemMessage;
    @NonNull
    public final ImageView contactListItemPhone;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout llCallMessage;
    @NonNull
    public final ImageView offline;
    @NonNull
    public final ImageView online;
    @NonNull
    public final TextView phoneNumber;
    @NonNull
    public final RelativeLayout rlAvatar;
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
     * Each argument lands in the field of the same name, so the order matters. Six parameters are
     * ImageView, and a swap would still compile while pointing, for example, online at the offline
     * icon.
     */
    public ContactListMyvnptItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contactItem, TextView contactListItemInvite, ImageView contactListItemMessage, ImageView contactListItemPhone, LinearLayout linearLayout, LinearLayout llCallMessage, ImageView offline, ImageView online, TextView phoneNumber, RelativeLayout rlAvatar, ImageView telco, TextView titleLetter, WalaImageView userAvatar, TextView userName, ImageView viettalker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactItem = contactItem;
        this.contactListItemInvite = contactListItemInvite;
        this.contactListItemMessage = contactListItemMessage;
        this.contactListItemPhone = contactListItemPhone;
        this.linearLayout = linearLayout;
        this.llCallMessage = llCallMessage;
        this.offline = offline;
        this.online = online;
        this.phoneNumber = phoneNumber;
        this.rlAvatar = rlAvatar;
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
    public static ContactListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root has no container layout parameters until the caller adds it.
     */
    @NonNull
    public static ContactListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from contact_list_myvnpt_item.
     */
    @NonNull
    public static ContactListMyvnptItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptItemBinding bind(@NonNull View view, @Nullable Object dummyComponent) {
        // The library looks the binding up by R.layout.contact_list_myvnpt_item, and the result is
        // cast to this type.
        return (ContactListMyvnptItemBinding) ViewDataBinding.bind(dummyComponent, view, R.layout.contact_list_myvnpt_item);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyComponent) {
        // Shared path for the inflating overloads: the layout is inflated and bound in one step.
        return (ContactListMyvnptItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_item, root, attachToRoot, dummyComponent);
    }

    @NonNull
    @Deprecated
    public static ContactListMyvnptItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummyComponent) {
        // Same as the four-argument inflate with a null root and attachToRoot false.
        return (ContactListMyvnptItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_list_myvnpt_item, null, false, dummyComponent);
    }
}
