/*
 * Exposes the library screen's header buttons, filter labels, list, refresh wrapper and empty-data
 * message as typed final fields, so code using the binding reaches them without id lookups. The
 * subclass resolves every view and hands them in through the single constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class LibraryBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout groupFilter;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerLibrary;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvFilterTime;

  @NonNull
  public final AppCompatTextView tvFilterType;

  @NonNull
  public final AppCompatTextView tvNoDataMsg;

  /**
   * Arguments are assigned in the order received, so the subclass must pass the views in exactly
   * this sequence. Two AppCompatImageView and four AppCompatTextView parameters share types, so a
   * swapped pair would still compile.
   */
  public LibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, ConstraintLayout groupFilter, ConstraintLayout headerLayout,
      RecyclerView rcvLib, SwipeRefreshLayout refreshLayout, AppCompatImageView search,
      AppCompatTextView title, AppCompatTextView tvFilterTime, AppCompatTextView tvFilterType,
      AppCompatTextView tvNoDataMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.groupFilter = groupFilter;
    this.headerLayout = headerLayout;
    this.recyclerLibrary = rcvLib;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.title = title;
    this.tvFilterTime = tvFilterTime;
    this.tvFilterType = tvFilterType;
    this.tvNoDataMsg = tvNoDataMsg;
  }
}
