/*
 * Shows one question with its answer and attached images, fetched from QnaViewModel by question
 * id. onCreate takes the id from a serialized QnAModel under "OBJECT_DATA", falling back to the
 * "OBJECT_ID" string extra. When neither gives one, it stops before any UI setup or fetch.
 * Otherwise it styles the header, builds a three-column image grid backed by the attachmentPaths
 * list, subscribes to the loading and detail LiveData, and only then requests the detail. The
 * detail observer dispatches on the response status string and fills the text views, the answered
 * or unanswered state and the image list.
 */
package com.briveren.tnvn.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.QnAModel;
import com.briveren.tnvn.model.QuestionDetailModel;
import com.briveren.tnvn.model.request.RequestQestionDetailModel;

import java.util.ArrayList;

import app.list2.ImageAdapter;
import app.ui.base.CoreActivity;
import app.ui.callback.RecyclerItemTouchListener;
import app.ui.listener.QnADetailCallback;
import app.ui.listener.QnAItemClickListener;
import app.viewmodel.QnaViewModel;
import app.dialog.AppUtils;

public class QnADetailActivity extends CoreActivity implements View.OnClickListener {

    public RelativeLayout rlBack;

    public RelativeLayout rlEdit;

    public NestedScrollView nsrollview;

    public TextView tv_nodata;

    public ImageView image_back;

    public TextView headerName;

    public TextView tv_date_answ;

    public TextView tv_name_answer_man;

    public TextView tv_answ_content;

    public LinearLayout ln_answered_man;

    public TextView tv_state;

    public TextView tv_qna_detail_time;

    public TextView tv_qna_detail_title;

    public TextView tv_qna_detail_question_content;

    public RecyclerView rc_list_image;

    public View v1;

    /**
     * qnaModel and questionId come from the launching Intent. questionId starts empty so the
     * length check works before any extra is read.
     */
    public QnAModel qnaModel;
    public String questionId = "";

    /**
     * Shared with ImageAdapter; it is refilled in place so the adapter keeps seeing the same list.
     */
    public ArrayList<String> attachmentPaths;
    public RecyclerView.LayoutManager layoutManager;

    public QnaViewModel viewModel;
    public ImageAdapter adapter;
    /**
     * Keeps the last detail shown, and it is not reset between responses.
     */
    public QuestionDetailModel questionDetail;

    /**
     * Repeats the fetch made at the end of onCreate using the stored questionId. It needs
     * viewModel, which is only set when onCreate got past the id check.
     */
    public static void requestQuestionDetail(QnADetailActivity activity) {
        RequestQestionDetailModel requestQestionDetailModel = new RequestQestionDetailModel(activity.questionId);
        activity.viewModel.fetchQuestionDetail(requestQestionDetailModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qna_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data
        Intent intent = getIntent();
        qnaModel = (QnAModel) intent.getSerializableExtra("OBJECT_DATA");
        // With no model or no id, questionId stays empty and the string extra is tried next.
        if (qnaModel != null && qnaModel.getId() != null)
            questionId = qnaModel.getId();

        // get data
        if (questionId.length() <= 0) {
            // getStringExtra returns null when the extra is absent, hence the null test that
            // follows.
            questionId = intent.getStringExtra("OBJECT_ID");
        }

        // Returning here skips layout setup, the observers and the fetch, leaving viewModel and
        // adapter null.
        if (questionId == null || questionId.length() <= 0)
            return;

        setupUI(findViewById(R.id.root));
        setContainerId(R.id.container);

        headerName.setVisibility(View.GONE);
        rlBack.setOnClickListener(this);
        rlBack.setVisibility(View.VISIBLE);
        rlEdit.setVisibility(View.GONE);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_back_toolbar);
        // The icon is set on every version but tinted only from API 21. API 23 and up use
        // Drawable.setTint directly, and older versions go through DrawableCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            image_back.setImageDrawable(icon);
        } else {
            image_back.setImageDrawable(icon);
            int fontColor = ContextCompat.getColor(this, R.color.color_8496A5);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                icon.setTint(fontColor);
            } else {
                DrawableCompat.setTint(icon, fontColor);
            }
        }

        if (attachmentPaths == null){
            attachmentPaths = new ArrayList<>();
        }

        layoutManager = new GridLayoutManager(this, 3); // number of columns
        rc_list_image.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(this, attachmentPaths);
        rc_list_image.setAdapter(adapter);
        rc_list_image.setNestedScrollingEnabled(false);
        // Taps on grid items go to QnAItemClickListener, which is given this activity.
        rc_list_image.addOnItemTouchListener(new RecyclerItemTouchListener(this, rc_list_image, new QnAItemClickListener(this)));
        viewModel = new ViewModelProvider(this).get(QnaViewModel.class);

        // Each change of the loading flag maps to one call: true to logoutSession, false to
        // clearCache.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        viewModel.getQuestionDetail().observe(this, questionDetailModel -> {
            // Status "-1" stops here without touching the views.
            if (questionDetailModel.getStatus() != null && questionDetailModel.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(this);
                return;
            }else if (questionDetailModel.status != null && questionDetailModel.status.equals("1")) {
                // An empty data list keeps the previous questionDetail, so a later empty response
                // redraws the old detail. A first empty response reaches the no-data branch
                // because the field is still null.
                if (questionDetailModel.data != null ) {
                   if ( questionDetailModel.data.size() > 0 )
                        questionDetail = questionDetailModel.data.get(0);
                    if (questionDetail != null ) {
                        nsrollview.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);

                        if (questionDetail.getTitle() != null ) {
                            tv_qna_detail_title.setText(questionDetail.getTitle());
                        } else {
                            tv_qna_detail_title.setText("");
                        }

                        // Example: a createTime string that formatRelativeTime cannot handle
                        // throws, and the raw string is shown instead; null or empty shows
                        // nothing.
                        if (questionDetail.getCreateTime() != null && questionDetail.getCreateTime().length()>0 ) {
                            try {
                                tv_qna_detail_time.setText(AppUtils.formatRelativeTime(questionDetail.getCreateTime()));
                            }catch (Exception ex){
                                tv_qna_detail_time.setText(questionDetail.getCreateTime());
                            }
                        } else {
                            tv_qna_detail_time.setText("");
                        }

                        if (questionDetail.getQuestionContent() != null ) {
                            tv_qna_detail_question_content.setText(questionDetail.getQuestionContent());
                        } else {
                            tv_qna_detail_question_content.setText("");
                        }

                        // Answered questions show the answerer block, the divider and the answer.
                        // The state text switches between strTraLoi and strchkd.
                        if (questionDetail.isAnswer()) {
                            ln_answered_man.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            tv_state.setText(getResources().getString(R.string.strTraLoi));
                            if (questionDetail.getAnswerName() != null && questionDetail.getAnswerName().length()>0 ) {
                                tv_name_answer_man.setText(questionDetail.getAnswerName());
                            } else {
                                tv_name_answer_man.setText("");
                            }
                            if (questionDetail.getAnswerTime() != null && questionDetail.getAnswerTime().length()>0 ) {
                                try {
                                    tv_date_answ.setText(AppUtils.formatRelativeTime(questionDetail.getAnswerTime()));
                                }catch (Exception ex){
                                    tv_date_answ.setText(questionDetail.getAnswerTime());
                                }
                            } else {
                                tv_date_answ.setText("");
                            }
                            if (questionDetail.getAnswerContent() != null  && questionDetail.getAnswerContent().length()>0 ) {
                                // Answer content is treated as HTML and rendered as styled text.
                                tv_answ_content.setText(Html.fromHtml(questionDetail.getAnswerContent()));
                            } else {
                                tv_answ_content.setText("");
                            }

                        } else {
                            ln_answered_man.setVisibility(View.GONE);
                            tv_answ_content.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            tv_state.setText(getResources().getString(R.string.strchkd));
                        }

                        //image
                        if (questionDetail.getAttachFile() != null && questionDetail.getAttachFile().size() > 0) {
                            if (attachmentPaths != null) {
                                // Clearing and refilling in place keeps the list the adapter
                                // holds, so notifyDataSetChanged shows the new entries.
                                attachmentPaths.clear();
                            } else {
                                attachmentPaths = new ArrayList<>();
                            }
                            attachmentPaths.addAll(questionDetail.getAttachFile());
                            adapter.notifyDataSetChanged();
                        }

                    }  else {
                        nsrollview.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }

                } else {
                    nsrollview.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            } else if (questionDetailModel.status != null && questionDetailModel.status.equals("-2")) {
                AppUtils.openLoginScreen(this);
                nsrollview.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            } else if (questionDetailModel.status != null && questionDetailModel.status.equals("-4")) {
                AppUtils.restartToLogin(this);
                nsrollview.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            } else if (questionDetailModel.status != null && questionDetailModel.status.equals("-999")) {
                // Status "-999" asks for login with a QnADetailCallback and leaves the views as
                // they are.
                AppUtils.requestLogin(new QnADetailCallback(this));
            }else {
                nsrollview.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }

        });


        // Issued after both observers are set up, with the id resolved above.
        RequestQestionDetailModel requestQestionDetailModel = new RequestQestionDetailModel(questionId);
        viewModel.fetchQuestionDetail(requestQestionDetailModel);

    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.rlBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
