/*
 * Looks up views by id under the given root view and stores them in the fields of
 * QnADetailActivity, then sets those same fields back to null when unbind is called. The
 * constructor does every lookup at once, so the layout must already be inflated under source when
 * it runs. Each binding instance can be unbound once, after which the activity holds no references
 * to these views.
 */
package com.briveren.tnvn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briveren.tnvn.R;

import butterknife.internal.Utils;

public class QnADetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the binding as already
   * cleared.
   */
  public QnADetailActivity target;

  public QnADetailActivity_ViewBinding(QnADetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so a layout missing any of these ids fails at bind time rather
    // than on first use.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.nsrollview = Utils.findRequiredViewAsType(source, R.id.nsrollview, "field 'nsrollview'", NestedScrollView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.headerName, "field 'headerName'", TextView.class);
    target.tv_qna_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_qna_detail_title, "field 'tv_qna_detail_title'", TextView.class);
    target.tv_qna_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_qna_detail_time, "field 'tv_qna_detail_time'", TextView.class);
    target.tv_qna_detail_question_content = Utils.findRequiredViewAsType(source, R.id.tv_qna_detail_question_content, "field 'tv_qna_detail_question_content'", TextView.class);
    target.ln_answered_man = Utils.findRequiredViewAsType(source, R.id.ln_answered_man, "field 'ln_answered_man'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // v1 is bound as a plain View, so any view type with this id is accepted without a cast check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.tv_name_answer_man = Utils.findRequiredViewAsType(source, R.id.tv_name_answer_man, "field 'tv_name_answer_man'", TextView.class);
    target.tv_date_answ = Utils.findRequiredViewAsType(source, R.id.tv_date_answ, "field 'tv_date_answ'", TextView.class);
    target.tv_answ_content = Utils.findRequiredViewAsType(source, R.id.tv_answ_content, "field 'tv_answ_content'", TextView.class);
    // Optional view: may be missing from the layout
    target.rc_list_image = Utils.castView(source.findViewById(R.id.rc_list_image), R.id.rc_list_image, "field 'rc_list_image'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear the instance field before it releases the
    // views.
    QnADetailActivity target = this.target;
    // A second unbind on the same instance finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even if the activity object outlives its
    // layout.
    target.rlBack = null;
    target.nsrollview = null;
    target.tv_nodata = null;
    target.image_back = null;
    target.rlEdit = null;
    target.headerName = null;
    target.tv_qna_detail_title = null;
    target.tv_qna_detail_time = null;
    target.tv_qna_detail_question_content = null;
    target.ln_answered_man = null;
    target.tv_state = null;
    target.v1 = null;
    target.tv_name_answer_man = null;
    target.tv_date_answ = null;
    target.tv_answ_content = null;
    target.rc_list_image = null;
  }
}
