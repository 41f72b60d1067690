/*
 * Declares typed view handles for the chat_list layout, one data variable holding a
 * ChatListContract.ViewModel, and factories that inflate or bind that layout. Each factory goes
 * through the library's inflateInternal or bind, keyed by R.layout.chat_list, and casts the result
 * to this type. The view model lives in mViewModel: getViewModel reads it, and the subclass's
 * setViewModel defines what a write does.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import vn.briveren.ott.R;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListContract;

public abstract class ChatListBinding extends ViewDataBinding {
    @NonNull
    public final ListView chatList;
    @NonNull
    public final RadioButton chatListAll;
    @NonNull
    public final View chatListEmpty;
    @NonNull
    public final RadioButton chatListGroup;
    @NonNull
    public final ImageView imvDelete;
    @NonNull
    public final AppCompatImageView imvFloatingButton;
    @NonNull
    public final ProgressBar pbChatList;
    @NonNull
    public final RelativeLayout rlDelete;
    @NonNull
    public final ObservableScrollView scroll;
    @NonNull
    public final RadioGroup showGroup;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvCancel;
    // variables
    public ChatListContract.ViewModel mViewModel;

    /**
     * Stores the views exactly as given, in field order, and passes _localFieldCount to the base
     * class.
     */
    public ChatListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView chatList
        , RadioButton chatListAll
        , View chatListEmpty
        , RadioButton chatListGroup
        , ImageView imvDelete
        , AppCompatImageView imvFloatingButton
        , ProgressBar pbChatList
        , RelativeLayout rlDelete
        , ObservableScrollView scroll
        , RadioGroup showGroup
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , TextView tvCancel
    ) {
        // The base class must be initialised before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatList = chatList;
        this.chatListAll = chatListAll;
        this.chatListEmpty = chatListEmpty;
        this.chatListGroup = chatListGroup;
        this.imvDelete = imvDelete;
        this.imvFloatingButton = imvFloatingButton;
        this.pbChatList = pbChatList;
        this.rlDelete = rlDelete;
        this.scroll = scroll;
        this.showGroup = showGroup;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the library maps chat_list to a subclass of this type.
        return (ChatListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form: no parent, and the tree is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the root receives no layout params from a parent.
        return (ChatListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list, null, false, bindingComponent);
    }

    public static ChatListBinding bind(@NonNull View view) {
        // Wraps a chat_list view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatListBinding bind(@NonNull View view, Object bindingComponent) {
        // The layout id given here must match the layout the view was inflated from.
        return (ChatListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.chat_list);
    }

    @Nullable
    public ChatListContract.ViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any call.
        return mViewModel;
    }

    /**
     * ChatListBindingImpl's version only keeps the reference.
     */
    public abstract void setViewModel(@Nullable ChatListContract.ViewModel viewModel);
}
