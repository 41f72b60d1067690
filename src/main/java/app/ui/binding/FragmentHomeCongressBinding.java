/*
 * Keeps typed references to the home screen views: two buttons with their icons and titles, a QR
 * icon and title, a back icon, a logo, a title text, a ViewPager2 and a SupportView. The concrete
 * subclass maps the view tree and passes the views to the constructor in a fixed order, and the
 * constructor stores them in final fields. bind creates the binding for a root that has already
 * been inflated, using the layout id fragment_home_congress.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briveren.media.congress.ui.custom_view.SupportView;

import app.databinding.LayoutIds;

public abstract class FragmentHomeCongressBinding extends ViewDataBinding {
    /**
     * These final fields are set once in the constructor and point at views inside the root passed
     * in.
     */
    public final ConstraintLayout buttonDaihoi;
    public final ConstraintLayout buttonDiary;
    public final AppCompatImageView iconBack;
    public final AppCompatImageView iconButtonQr;
    public final AppCompatImageView iconDaihoi;
    public final AppCompatImageView iconDiary;
    public final AppCompatImageView logo;
    public final AppCompatTextView title;
    public final AppCompatTextView titleButtonDaihoi;
    public final AppCompatTextView titleButtonDiary;
    public final AppCompatTextView titleButtonQr;
    public final ViewPager2 viewPager;
    public final SupportView supportIcon;

    /**
     * Argument order must match the subclass call exactly. Several ConstraintLayout,
     * AppCompatImageView and AppCompatTextView parameters sit next to each other, so a swap would
     * still compile but would put the wrong view in a field.
     */
    public FragmentHomeCongressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clContainer, ConstraintLayout bottomBar,
                                          ConstraintLayout buttonDaihoi,
                                          ConstraintLayout buttonDiary,
                                          ConstraintLayout buttonQr,
                                          CardView cardBottom,
                                          AppCompatImageView iconBack,
                                          AppCompatImageView iconButtonQr,
                                          AppCompatImageView iconDaihoi,
                                          AppCompatImageView iconDiary,
                                          AppCompatImageView logo,
                                          AppCompatTextView title,
                                          AppCompatTextView titleButtonDaihoi,
                                          AppCompatTextView titleButtonDiary,
                                          AppCompatTextView titleButtonQr,
                                          ConstraintLayout toolbar,
                                          ViewPager2 viewPager,
                                          AppCompatImageView nothing,
                                          SupportView supportIcon) {
        // The base class receives the binding component, root and local field count before any
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDaihoi = buttonDaihoi;
        this.buttonDiary = buttonDiary;
        this.iconBack = iconBack;
        this.iconButtonQr = iconButtonQr;
        this.iconDaihoi = iconDaihoi;
        this.iconDiary = iconDiary;
        this.logo = logo;
        this.title = title;
        this.titleButtonDaihoi = titleButtonDaihoi;
        this.titleButtonDiary = titleButtonDiary;
        this.titleButtonQr = titleButtonQr;
        this.viewPager = viewPager;
        this.supportIcon = supportIcon;
    }

    /**
     * Binds root with the default DataBindingComponent and the fragment_home_congress layout id.
     * The result is cast to this abstract type, so the class used for that id must extend it.
     */
    public static FragmentHomeCongressBinding bind(View root) {
        return (FragmentHomeCongressBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root
                , LayoutIds.fragment_home_congress);
    }
}
