package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_ebook_chapter_list layout.
 */
public abstract class ChapterListBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView chapterList;

    public ChapterListBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView chapterList) {
        super(bindingComponent, root, localFieldCount);
        this.chapterList = chapterList;
    }
}
