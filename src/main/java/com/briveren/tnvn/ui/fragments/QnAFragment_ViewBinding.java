/*
 * Binds the views of a QnAFragment's layout to its public fields and clears them again. The
 * constructor looks up each view by id under the given root and writes it into the matching field.
 * unbind nulls the same eight fields so the fragment no longer holds any view, and it may run only
 * once per binding.
 */
package com.briveren.tnvn.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.briveren.tnvn.R;

public class QnAFragment_ViewBinding implements Unbinder {
  public QnAFragment target;

  public QnAFragment_ViewBinding(QnAFragment target, View source) {
    this.target = target;

    // The scroll view is required: if its id is missing or the view has another type, Butter Knife
    // throws an IllegalStateException naming the field.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
    // The remaining views are optional: findViewById gives null for an absent id and castView only
    // checks the type, so these fields may end up null.
    target.tv_filter_new = Utils.castView(source.findViewById(R.id.tv_filter_new), R.id.tv_filter_new, "field 'tv_filter_new'", TextView.class);
    target.tv_filter_answered = Utils.castView(source.findViewById(R.id.tv_filter_answered), R.id.tv_filter_answered, "field 'tv_filter_answered'", TextView.class);
    target.tv_filter_wait = Utils.castView(source.findViewById(R.id.tv_filter_wait), R.id.tv_filter_wait, "field 'tv_filter_wait'", TextView.class);
    target.tv_nodata = Utils.castView(source.findViewById(R.id.tv_nodata), R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_title_list_questions_is_answered = Utils.castView(source.findViewById(R.id.tv_title_list_questions_is_answered), R.id.tv_title_list_questions_is_answered, "field 'tv_title_list_questions_is_answered'", TextView.class);
    target.ln_subtitle = Utils.castView(source.findViewById(R.id.ln_subtitle), R.id.ln_subtitle, "field 'ln_subtitle'", LinearLayout.class);
    target.rc_listqna = Utils.castView(source.findViewById(R.id.rc_listqna), R.id.rc_listqna, "field 'rc_listqna'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QnAFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.tv_filter_new = null;
    target.tv_filter_answered = null;
    target.tv_filter_wait = null;
    target.tv_nodata = null;
    target.tv_title_list_questions_is_answered = null;
    target.ln_subtitle = null;
    target.rc_listqna = null;
  }
}
