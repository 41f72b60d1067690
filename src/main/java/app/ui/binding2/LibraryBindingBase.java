/*
 * Keeps final references to the library screen's headerName, imageBack, imgEditProfile,
 * searchIcon, the two filter texts, libraryList, noDataText and the CustomSwipeToRefresh root.
 * Subclasses set each field once through the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;

public abstract class LibraryBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView headerName;

    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final AppCompatImageView imgEditProfile;

    @NonNull
    public final CustomSwipeToRefresh swipeRefresh;

    @NonNull
    public final RecyclerView libraryList;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatTextView filterTimeText;

    @NonNull
    public final AppCompatTextView filterTypeText;

    @NonNull
    public final AppCompatTextView noDataText;
    /**
     * Parameters are positional, and several share a type. headerName, filterTimeText,
     * filterTypeText and noDataText are all AppCompatTextView, and three parameters are
     * ConstraintLayout, so a misordered call compiles but stores the wrong view.
     */
    public LibraryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout groupFilter, AppCompatTextView headerName, AppCompatImageView imageBack,
            AppCompatImageView imgEditProfile, CustomSwipeToRefresh swipeRefresh, RecyclerView libraryList,
            ConstraintLayout root, AppCompatImageView searchIcon, ConstraintLayout toolbar,
            AppCompatTextView filterTimeText, AppCompatTextView filterTypeText, AppCompatTextView noDataText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerName = headerName;
        this.imageBack = imageBack;
        this.imgEditProfile = imgEditProfile;
        this.swipeRefresh = swipeRefresh;
        this.libraryList = libraryList;
        this.searchIcon = searchIcon;
        this.filterTimeText = filterTimeText;
        this.filterTypeText = filterTypeText;
        this.noDataText = noDataText;
    }

}
