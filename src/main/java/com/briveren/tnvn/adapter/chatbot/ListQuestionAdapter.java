/*
 * Renders a chatbot help list with two row kinds: type 0 category headers and type 1 question
 * rows, each bound from its own model class. Expansion state lives on the model objects, and click
 * handlers change it or pass the event to the owning listener before asking the adapter to rebind
 * the row. Question rows estimate how many lines their text wraps to from the screen width, show a
 * toggle arrow when the estimate reaches three lines, and cap the visible lines unless the
 * question is expanded.
 */
package com.briveren.tnvn.adapter.chatbot;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.CategoryChatBotModel;
import com.briveren.tnvn.model.ChatBotModel;

import java.util.List;

public class ListQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final ListItemClickListener listener;

    public ListQuestionAdapter(List<MultiItemEntity> data, ListItemClickListener listener) {
        super(data);
        this.listener = listener;
        // View type 0 maps to the group layout and 1 to the item layout; getItemType() on each
        // entity must return one of these.
        addItemType(0, R.layout.list_group);
        addItemType(1, R.layout.list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                TextView listTitle = holder.itemView.findViewById(R.id.listTitle);
                AppCompatImageView imageView = holder.itemView.findViewById(R.id.icon);
                CategoryChatBotModel category = (CategoryChatBotModel) item;
                listTitle.setText(category.getName());
                // An expanded category shows its arrow at 0 degrees and a collapsed one at 180.
                imageView.setRotation(category.isExpanded() ? 0 : 180);
                holder.itemView.setOnClickListener(v -> {
                    // Position is read when the click happens, not at bind time, so it stays
                    // correct after rows above were inserted or removed.
                    int pos = holder.getAdapterPosition();

                    if (((CategoryChatBotModel) item).isExpanded()) {
                        // collapse() removes the category's child rows, and the following
                        // notifyItemChanged rebinds the header so the arrow turns back.
                        collapse(pos);
                        notifyItemChanged(holder.getAdapterPosition());
                    } else {
                        // Expanding is not done here; the listener gets the position and decides
                        // how to expand the category.
                        listener.onCategoryClick(pos);
                    }
                });
                break;
            case 1:
                TextView item_Text = holder.itemView.findViewById(R.id.expandedListItem);
                View divider = holder.itemView.findViewById(R.id.v_divider);
                ChatBotModel model = (ChatBotModel) item;

                if (model.isLastChild()) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }

                ConstraintLayout constraintLayout = holder.itemView.findViewById(R.id.parentView);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
                // Recycled holders keep old layout params, so the margin must be reset to 0 for
                // rows that are not first; only the first child gets an 8dp top gap.
                if (model.isFirstChild()) {
                    layoutParams.setMargins(0, toPixel(8), 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                constraintLayout.setLayoutParams(layoutParams);

                String question = model.getQuestion();
                Rect bounds = new Rect();
                Paint textPaint = new Paint();
                // The wrap estimate uses a fresh Paint at 12dp, not the TextView's own paint.
                textPaint.setTextSize(toPixelFloat(12));

                int width = 0;
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // Without a WindowManager the width stays 0, which makes widthTextView negative.
                if (wm != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    width = displayMetrics.widthPixels;
                }
                // Subtracts 112dp of horizontal insets (24+16+32+8+32) from the screen width; for
                // example 1080px at density 3 gives 1080 - 336 = 744px.
                long widthTextView = width - toPixel(24) - toPixel(16) - toPixel(32) - toPixel(8) - toPixel(32);

                float maxLines;
                // With explicit line breaks the estimate starts at the number of lines, and each
                // line wider than the view adds its whole width ratio; three lines, one 1.5 views
                // wide, give 3 + 1.5 = 4.5.
                if (question.contains("\n")) {
                    String[] lines = question.split("\\n");
                    maxLines = lines.length;

                    for (String line : lines) {
                        textPaint.getTextBounds(line, 0, line.length(), bounds);
                        if (bounds.width() / (float) widthTextView > 1) {
                            maxLines += bounds.width() / (float) widthTextView;
                        }
                    }
                } else {
                    textPaint.getTextBounds(question, 0, question.length(), bounds);
                    // A single line counts only its width ratio, so text 2.5 views wide gives 2.5
                    // and stays under the threshold.
                    maxLines = bounds.width() / (float) widthTextView;
                }

                imageView = holder.itemView.findViewById(R.id.icon);
                // The arrow shows only from an estimate of 3; INVISIBLE rather than GONE keeps its
                // space in the layout.
                if (maxLines >= 3) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setRotation(180);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }

                int setMaxLine = 3;
                if (model.isExpanded()) {
                    imageView.setRotation(0);
                    // The fraction is truncated before adding 2, so an estimate of 4.5 allows 6
                    // lines; collapsed rows stay at 3.
                    setMaxLine = (int) maxLines + 2;
                } else {
                    imageView.setRotation(180);
                }
                item_Text.setMaxLines(setMaxLine);

                item_Text.setText(model.getQuestion());
                // Flipping the model flag and rebinding makes the next bind recompute the line
                // limit and arrow rotation.
                imageView.setOnClickListener(v -> {
                    ChatBotModel chatBotModel = (ChatBotModel) item;
                    chatBotModel.setExpanded(!chatBotModel.isExpanded());
                    notifyItemChanged(holder.getAdapterPosition());
                });

                // Clicking the row anywhere except the arrow opens the question through the
                // listener.
                holder.itemView.setOnClickListener(v -> {
                    listener.onQuestionClick((ChatBotModel) item);
                });
                break;
        }
    }

    /**
     * Callbacks the adapter's owner implements: category header clicks that need expanding, and
     * question row clicks.
     */
    public interface ListItemClickListener {
        void onCategoryClick(int pos);

        void onQuestionClick(ChatBotModel chatBotModel);
    }

    /**
     * Converts a value in DP to its equivalent PIXEL value.
     *
     * @param dp: value in DP.
     * @return int value in pixel unit.
     */
    public static int toPixel(float dp) {
        // Uses the system resources' density, not the adapter's context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The cast truncates toward zero: 12dp at density 2.625 is 31.5 and becomes 31.
        int px = (int) (dp * metrics.density);
        return px;
    }

    /**
     * Converts a value in DP to its equivalent PIXEL value.
     *
     * @param dp: value in DP.
     * @return float value in pixel unit.
     */
    public static float toPixelFloat(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Keeps the fraction, which is why the text size for measuring uses this variant.
        float px = dp * metrics.density;
        return px;
    }
}
