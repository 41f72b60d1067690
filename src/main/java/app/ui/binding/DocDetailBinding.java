package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_history_qr layout.
 */
public abstract class DocDetailBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView iconBack;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.recyclerview.widget.RecyclerView memberList;
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final android.view.View distanceView;

    public DocDetailBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView iconBack, androidx.core.widget.NestedScrollView scrollView, androidx.recyclerview.widget.RecyclerView memberList, androidx.constraintlayout.widget.ConstraintLayout toolbar, androidx.appcompat.widget.AppCompatTextView title, android.view.View distanceView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconBack = iconBack;
        this.scrollView = scrollView;
        this.memberList = memberList;
        this.toolbar = toolbar;
        this.title = title;
        this.distanceView = distanceView;
    }
}
