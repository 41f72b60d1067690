/*
 * Binds a list of question models to rows that show title, summary, creation date and answer
 * status. Each bind first sets the row's bottom margin from its place in the list. It then fills
 * every text field, writing an empty string where a model field is null. Answered and unanswered
 * questions get different backgrounds for the answer area and different answer texts. Dates are
 * formatted by AppUtils.formatDate.
 */
package app.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.QnAModel;


import java.util.ArrayList;

import app.dialog.AppUtils;
import app.util.AppHelper;

public class QnaAdapter extends RecyclerView.Adapter {
    public ArrayList<QnAModel> questions;
    public Context context;

    public QnaAdapter(Context activity, ArrayList<QnAModel> questions) {
        this.questions = questions;
        this.context = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QnaViewHolder(
                AppHelper.inflateView(parent, R.layout.qna_row, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QnaViewHolder viewHolder = (QnaViewHolder) holder;
        // Extra bottom space under the last row
        if (position == questions.size() - 1) {
            // Short lists get 150dp under the last row and longer ones get 80dp. The dp value is
            // converted to pixels with the screen density, so at density 2.0 the 80dp case gives
            // 160px. With one or two questions, the last row gets the larger gap.
            if (questions.size() <= 2) {
                AppUtils.setMargins(viewHolder.itemView,
                        0, 0, 0,
                        Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,
                                150, context.getResources().getDisplayMetrics()
                        ))
                );
            } else {
                AppUtils.setMargins(viewHolder.itemView,
                        0, 0, 0,
                        Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,
                                80, context.getResources().getDisplayMetrics()
                        ))
                );
            }

        } else {
            // Other rows are reset to zero because a recycled view may still carry the margin it
            // had as a last row.
            AppUtils.setMargins(viewHolder.itemView,
                    0, 0, 0,
                    0
            );
        }
        // A null field is set to "" so a recycled row does not keep old text.
        if (questions.get(position).getTitle() != null) {
            viewHolder.title.setText(questions.get(position).getTitle());
        } else {
            viewHolder.title.setText("");
        }
        if (questions.get(position).getRecapContent() != null) {
            viewHolder.shortContent.setText(questions.get(position).getRecapContent());
        } else {
            viewHolder.shortContent.setText("");
        }
        if (questions.get(position).getCreateTime() != null) {
            viewHolder.createDate.setText(
                    AppUtils.formatDate(questions.get(position).getCreateTime())
            );
        } else {
            viewHolder.createDate.setText("");
        }
        // Each branch sets both answer fields and the background, so nothing from a row's earlier
        // bind in the other state remains.
        if (questions.get(position).isAnswer()) {
            viewHolder.answerLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_number_answ));
            if (questions.get(position).getAnswerTime() != null) {
                viewHolder.answerDate.setText(
                        AppUtils.formatDate(questions.get(position).getAnswerTime())
                );
            } else {
                viewHolder.answerDate.setText("");
            }
            // The answerer's name is prefixed with "T/L: ", so an answer name of "X" shows as
            // "T/L: X".
            if (questions.get(position).getAnswerName() != null) {
                viewHolder.answerMan.setText(
                        new StringBuilder("T/L: ").append(questions.get(position).getAnswerName()).toString()
                );
            } else {
                viewHolder.answerMan.setText("");
            }
        } else {
            viewHolder.answerLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_tv_number_no_answ));
            // An unanswered row shows a fixed string resource in place of the answerer's name, and
            // its answer date is cleared.
            viewHolder.answerMan.setText(context.getResources().getString(R.string.strchkd));
            viewHolder.answerDate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class QnaViewHolder extends RecyclerView.ViewHolder {
        public TextView title, shortContent, answerDate, createDate, answerMan;
        public LinearLayout answerLayout;

        public QnaViewHolder(@NonNull View itemView) {
            super(itemView);
            // All six views are looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.tv_re_qna);
            shortContent = itemView.findViewById(R.id.tv_short_content);
            answerDate = itemView.findViewById(R.id.tv_date_answ);
            createDate = itemView.findViewById(R.id.tv_date_create);
            answerMan = itemView.findViewById(R.id.tv_answer_man);
            answerLayout = itemView.findViewById(R.id.lv_answer);
        }
    }
}
