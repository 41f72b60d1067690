/*
 * Abstract holder for the question screen's views. The subclass constructor passes fourteen views
 * in a fixed order, and eight of them are kept as public final fields for callers. rootLayout is
 * among those eight, and the subclass uses it for its root tag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionBaseBinding extends ViewDataBinding {

    public final ConstraintLayout buttonCateQuestionLayout;
    public final AppCompatEditText searchEditText;
    /**
     * Held here rather than in the subclass; QuestionListBinding clears its tag right after super
     * returns, so this must be assigned in this constructor.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backImage;
    public final AppCompatImageView sendKeyImage;
    /**
     * Filled from the cateQuestionRecyclerView parameter.
     */
    public final RecyclerView categoryRecyclerView;
    /**
     * Filled from the saveQuestionRecyclerView parameter, not from any parameter named after
     * questions alone.
     */
    public final RecyclerView questionRecyclerView;
    public final NestedScrollView scrollView;

    /**
     * The parameter order is fixed; QuestionListBinding passes array slots in exactly this
     * sequence, so adding or moving a parameter means reordering its casts too.
     */
    public QuestionBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               final ConstraintLayout buttonCateQuestionLayout,
                               final AppCompatEditText searchContentView,
                               final ConstraintLayout rootLayout,
                               final ConstraintLayout headerLayout,
                               final AppCompatImageView iconView,
                               final AppCompatImageView backImage,
                               final AppCompatImageView sendKeyImage,
                               final RecyclerView cateQuestionRecyclerView,
                               final RelativeLayout sendQuestionLayout,
                               final RecyclerView saveQuestionRecyclerView,
                               final NestedScrollView scrollView,
                               final AppCompatTextView titleView,
                               final AppCompatTextView questionTitleView,
                               final View viewDivider) {
        // Runs before any field is assigned, as Java requires for the super call.
        super(bindingComponent, root, localFieldCount);
        this.buttonCateQuestionLayout = buttonCateQuestionLayout;
        this.searchEditText = searchContentView;
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.sendKeyImage = sendKeyImage;
        this.categoryRecyclerView = cateQuestionRecyclerView;
        this.questionRecyclerView = saveQuestionRecyclerView;
        this.scrollView = scrollView;
    }
}
