package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_detail_list_dai_bieu layout.
 */
public abstract class DelegateInfoBinding extends ViewDataBinding {
    public final android.widget.ImageView iconBack;
    public final android.widget.ImageView imageTitle;
    public final android.widget.TextView name;
    public final android.widget.TextView number;
    public final android.widget.TextView info;
    public final android.widget.TextView btnJoinGroup;
    public final androidx.recyclerview.widget.RecyclerView memberList;

    public DelegateInfoBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconBack, android.widget.ImageView imageTitle, android.widget.TextView name, android.widget.TextView number, android.widget.TextView info, android.widget.TextView btnJoinGroup, androidx.recyclerview.widget.RecyclerView memberList) {
        super(bindingComponent, root, localFieldCount);
        this.iconBack = iconBack;
        this.imageTitle = imageTitle;
        this.name = name;
        this.number = number;
        this.info = info;
        this.btnJoinGroup = btnJoinGroup;
        this.memberList = memberList;
    }
}
