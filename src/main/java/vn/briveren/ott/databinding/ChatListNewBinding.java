/*
 * Gives callers typed handles on the views of the chat_list_new layout, plus one bindable
 * ChatListContract.ViewModel slot. The constructor only stores the views it is handed, so a
 * concrete subclass must find them first and pass them in. The static inflate and bind factories
 * route to ViewDataBinding with R.layout.chat_list_new and the default binding component, then
 * cast the result back to this type. setViewModel is abstract, and getViewModel reads the shared
 * mViewModel field that the subclass writes.
 */
package vn.briveren.ott.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vn.briveren.ott.R;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListContract;

public abstract class ChatListNewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView chatList;
    @NonNull
    public final RadioButton chatListAll;
    @NonNull
    public final View chatListEmpty;
    @NonNull
    public final RadioButton chatListGroup;
    @NonNull
    public final ImageView imvDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvFloatingButton;
    @NonNull
    public final ImageView imvPinChat;
    @NonNull
    public final ProgressBar pbChatList;
    @NonNull
    public final RelativeLayout rlDelete;
    @NonNull
    public final com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll;
    @NonNull
    public final RadioGroup showGroup;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView tvCancel;
    @Bindable
    public ChatListContract.ViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields to track. Each view
     * argument is stored as given, so callers must pass views from this layout in this parameter
     * order; chatListAll and chatListGroup are both RadioButtons, and swapping them would still
     * compile.
     */
    public ChatListNewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView chatList, RadioButton chatListAll, View chatListEmpty, RadioButton chatListGroup, ImageView imvDelete, androidx.appcompat.widget.AppCompatImageView imvFloatingButton, ImageView imvPinChat, ProgressBar pbChatList, RelativeLayout rlDelete, com.github.ksoichiro.android.observablescrollview.ObservableScrollView scroll, RadioGroup showGroup, SwipeRefreshLayout swipeRefreshLayout, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatList = chatList;
        this.chatListAll = chatListAll;
        this.chatListEmpty = chatListEmpty;
        this.chatListGroup = chatListGroup;
        this.imvDelete = imvDelete;
        this.imvFloatingButton = imvFloatingButton;
        this.imvPinChat = imvPinChat;
        this.pbChatList = pbChatList;
        this.rlDelete = rlDelete;
        this.scroll = scroll;
        this.showGroup = showGroup;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCancel = tvCancel;
    }

    /**
     * The subclass implements this by writing mViewModel, and passing null clears it.
     */
    public abstract void setViewModel(@Nullable ChatListContract.ViewModel viewModel);

    @Nullable
    public ChatListContract.ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component, so this matches the deprecated four-argument form. With
     * attachToRoot true the inflated tree is added under root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the root view gets no container layout
     * parameters until the caller adds it somewhere.
     */
    @NonNull
    public static ChatListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of a tree inflated from chat_list_new.
     */
    @NonNull
    public static ChatListNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChatListNewBinding bind(@NonNull View view, @Nullable Object dummyComponent) {
        // The library looks the binding up by R.layout.chat_list_new, so the result is cast to
        // this type.
        return (ChatListNewBinding) ViewDataBinding.bind(dummyComponent, view, R.layout.chat_list_new);
    }

    @NonNull
    @Deprecated
    public static ChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyComponent) {
        // Shared path for the inflating overloads: the library inflates R.layout.chat_list_new and
        // builds the binding for it in one step.
        return (ChatListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_new, root, attachToRoot, dummyComponent);
    }

    @NonNull
    @Deprecated
    public static ChatListNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dummyComponent) {
        // Same as the four-argument inflate with a null root and attachToRoot false.
        return (ChatListNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_list_new, null, false, dummyComponent);
    }
}
