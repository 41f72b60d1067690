/*
 * Shows chatbot categories as expandable headers with their questions as children in one list.
 * Tapping a collapsed header does not expand it here. It stores the category and position on the
 * ChatBotFragment and asks that fragment's view model to load the questions. Tapping a question
 * appends two ChatBot entries to the fragment's chat list, refreshes the chat adapter, records the
 * search and scrolls down. Each question row estimates its line count from the screen width, and
 * this decides whether it shows the expand arrow and how many lines it may show.
 */
package com.briveren.media.congress.ui.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.congress.module.core.R;
import app.chatbot.adapter.ChatBotAdapter;
import app.chatbot.ui.QuestionItemListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briveren.media.congress.model.entities.CategoryChatBotModel;
import com.briveren.media.congress.model.entities.ChatBot;
import com.briveren.media.congress.model.entities.ChatBotModel;
import com.briveren.media.congress.model.request.chatbot.ListQuestionRequest;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.fragment_chat_bot.ChatBotFragment;

import java.util.List;


public class ListQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Typed as the empty ChatBotCallback, but both click handlers cast it to QuestionItemListener
     * to reach its fragment, so callers must pass a QuestionItemListener or a click throws
     * ClassCastException.
     */
    public final ChatBotCallback listener;

    public interface ChatBotCallback {

    }

    public ListQuestionAdapter(List<MultiItemEntity> data, ChatBotCallback listener) {
        super(data);
        this.listener = listener;
        // Type 0 is a CategoryChatBotModel header and type 1 a ChatBotModel question; convert
        // casts by these types, so every item must report the matching type.
        addItemType(0, R.layout.list_group);
        addItemType(1, R.layout.list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            // category header
            case 0:
                TextView textView = (TextView) helper.itemView.findViewById(R.id.listTitle);
                AppCompatImageView icon = (AppCompatImageView) helper.itemView.findViewById(R.id.icon);
                CategoryChatBotModel category = (CategoryChatBotModel) item;
                textView.setText(category.getName());
                // The arrow sits at 0 degrees when expanded and 180 when collapsed.
                icon.setRotation(category.isExpanded() ? 0.0F : 180.0F);

                helper.itemView.setOnClickListener(v -> {
                    int position = helper.getAdapterPosition();

                    // The state is read from the bound item at click time, not at bind time.
                    if (((CategoryChatBotModel) item).isExpanded()) {
                        collapse(position);
                        // Rebinds the header so its arrow rotation follows the collapsed state.
                        notifyItemChanged(helper.getAdapterPosition());
                    } else {
                        QuestionItemListener myListener = (QuestionItemListener) listener;
                        ChatBotFragment f = myListener.fragment;
                        // The header is read from the fragment's questionAdapter at the clicked
                        // position, so that position must be valid in that adapter.
                        CategoryChatBotModel m = (CategoryChatBotModel) myListener.fragment.questionAdapter.getItem(position);
                        f.category = m;
                        if (myListener.fragment.category != null) {
                            // The request is built only after the category has been stored, and
                            // the position is saved for use once the questions arrive.
                            ListQuestionRequest request = new ListQuestionRequest(myListener.fragment.category.getId(), 0, 100);
                            f.expandPosition = position;
                            f.viewModel.loadQuestions(request, MainCongressActivity.appInfo);
                        }
                    }
                });
                break;
            // question of a category
            case 1:
                TextView expandedListTextView = (TextView) helper.itemView.findViewById(R.id.expandedListItem);
                View v_divider = helper.itemView.findViewById(R.id.v_divider);
                ChatBotModel chatBotModel = (ChatBotModel) item;

                if (chatBotModel.isLastChild()) {
                    v_divider.setVisibility(View.GONE);
                } else {
                    v_divider.setVisibility(View.VISIBLE);
                }

                ConstraintLayout parentView = (ConstraintLayout) helper.itemView.findViewById(R.id.parentView);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) parentView.getLayoutParams();
                // Both branches set the margins because holders are recycled; only a first child
                // gets an 8dp top gap.
                if (chatBotModel.isFirstChild()) {
                    layoutParams.setMargins(0, dpToPx(8), 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                parentView.setLayoutParams(layoutParams);

                String text = chatBotModel.getQuestion();

                long leftPadding = dpToPx(24);
                long rightPadding = dpToPx(16);
                long textHorizontalPadding = dpToPx(32);
                long horizontalMarginSide = dpToPx(8);
                long iconSize = dpToPx(32);
                // Width left for the text after the paddings, margin and icon. At density 2 on a
                // 1080-pixel screen: 1080 - 48 - 32 - 64 - 16 - 64 = 856.
                long maxWidth = mContext.getResources().getDisplayMetrics().widthPixels - leftPadding - rightPadding - textHorizontalPadding - horizontalMarginSide - iconSize;

                float lines = 0;

                // Multi-line text starts at one line per segment. Only segments wider than
                // maxWidth add their width ratio: with maxWidth 856, "a\nb" where b measures 1712
                // gives 2 + 2.0 = 4.
                if (text.contains("\n")) {
                    String[] textList = text.split("\\n");
                    lines = textList.length;
                    for (String line : textList) {
                        Rect bounds = new Rect();
                        // A fresh default Paint at 12dp measures each segment, not the TextView's
                        // own paint.
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(dpToPxFloat(12));
                        textPaint.getTextBounds(line, 0, line.length(), bounds);
                        float textLenght = bounds.width();
                        float division = textLenght / maxWidth;
                        if (division > 1) {
                            lines += (bounds.width() / (float) maxWidth);
                        }
                    }
                } else {
                    Rect bounds = new Rect();
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(dpToPxFloat(12));
                    textPaint.getTextBounds(text, 0, text.length(), bounds);
                    float textLenght = bounds.width();
                    float division = textLenght / maxWidth;
                    // Single-line text uses the raw ratio without rounding up: 1712 / 856 gives
                    // 2.0 and 428 / 856 gives 0.5.
                    lines = division;
                }

                AppCompatImageView expandedViewIcon = (AppCompatImageView) helper.itemView.findViewById(R.id.icon);
                // The arrow shows only when the estimate reaches 3 lines; otherwise it is
                // INVISIBLE, which keeps its space.
                if (lines >= 3.0F) {
                    expandedViewIcon.setVisibility(View.VISIBLE);
                    expandedViewIcon.setRotation(180.0F);
                } else expandedViewIcon.setVisibility(View.INVISIBLE);

                int maxline = 3;
                if (chatBotModel.isExpanded()) {
                    expandedViewIcon.setRotation(0);
                    // An expanded row gets the truncated estimate plus 2, so 4.3 lines allows 6.
                    maxline = (int) lines + 2;
                } else {
                    expandedViewIcon.setRotation(180.0F);
                }
                expandedListTextView.setMaxLines(maxline);

                expandedListTextView.setText(chatBotModel.getQuestion());

                expandedViewIcon.setOnClickListener(v -> {
                    // The flag lives on the model, so the state survives recycling, and the rebind
                    // applies the new max lines.
                    chatBotModel.setExpanded(!chatBotModel.isExpanded());
                    notifyItemChanged(helper.getAdapterPosition());
                });

                helper.itemView.setOnClickListener(v -> {
                    QuestionItemListener myListener = (QuestionItemListener) listener;

                    // Two entries with types 0 and 1 are appended for the same question, then the
                    // chat adapter is pointed at the fragment's list and fully refreshed.
                    myListener.fragment.chatItems.add(new ChatBot(0, chatBotModel, null, true));
                    myListener.fragment.chatItems.add(new ChatBot(1, chatBotModel, null, true));
                    ChatBotAdapter adapter = myListener.fragment.chatAdapter;
                    adapter.items = myListener.fragment.chatItems;
                    adapter.notifyDataSetChanged();

                    ChatBotFragment.sendAddSearch(myListener.fragment, chatBotModel);
                    myListener.fragment.scrollToBottom();
                });
                break;
        }
    }

    /**
     * Uses the system display metrics, not mContext's; 12dp at density 2.75 gives 33.0.
     */
    public static float dpToPxFloat(final float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Truncates toward zero: 8dp at density 2.75 gives 22, and 5dp at 1.5 gives 7.
     */
    public static int dpToPx(final float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
