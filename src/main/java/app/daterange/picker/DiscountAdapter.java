/*
 * Feeds a RecyclerView with a leading row followed by one row per entry of
 * calcList.getCalcListKhuyenMai(), so adapter position p maps to list index p - 1. The constructor
 * builds the parallel selected array and checks the row given by getKhuyenMaiNumber. Binding fills
 * the text views, builds the refund-rule text from the entry's getListKhuyenMaiDetailTraVe items,
 * and sets the radio from selected. It also gives each row a click listener built from this
 * adapter and the row position.
 */
package app.daterange.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoCalcListKhuyenMai;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.VimoKhuyenMaiTrave;

import app.res2.AppResources;
import app.util.AppHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DiscountAdapter extends RecyclerView.Adapter {

    /**
     * One flag per adapter row, with index 0 for the leading row. getItemCount returns this
     * array's length, so the row count is fixed at construction even if calcList's list later
     * changes size.
     */
    public boolean[] selected;
    public Context context;
    public VimoCalcListKhuyenMai calcList;
    public OnDiscountSelectListener listener;
    /**
     * Groups thousands and drops decimals, so 50000 formats as 50,000; the grouping separator
     * follows the default locale.
     */
    public DecimalFormat priceFormat = new DecimalFormat("###,###");

    public interface OnDiscountSelectListener {
        void onClick();
    }

    public DiscountAdapter(Context context, VimoCalcListKhuyenMai calcList, OnDiscountSelectListener listener) {
        this.context = context;
        this.calcList = calcList;
        // one extra row at position 0 for "no promotion"
        selected = new boolean[calcList.getCalcListKhuyenMai().size() + 1];
        for (int i = 0; i < calcList.getCalcListKhuyenMai().size() + 1; i++) {
            selected[i] = false;
        }
        // The index is shifted by one for the leading row: a getKhuyenMaiNumber of 0 checks row 1,
        // and -1 checks the leading row. Any value outside -1 to size - 1 makes this write throw
        // ArrayIndexOutOfBoundsException.
        selected[calcList.getKhuyenMaiNumber() + 1] = true;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        int layoutIdForListItem = AppResources.LayoutRes.layout_vimo_chose_khuyen_mai_recycle_item;
        boolean shouldAttachToParentImmediately = false;
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to RecyclerView.
        View view = inflater.inflate(layoutIdForListItem, parent, shouldAttachToParentImmediately);

        DiscountViewHolder viewHolder = new DiscountViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;



        // The leading row hides the condition and refund views explicitly, because a recycled
        // holder may still show them from an entry row.
        if (position == 0) {
            discountViewHolder.discountText.setText("Không sử dụng");

            discountViewHolder.conditionText.setVisibility(View.GONE);

            discountViewHolder.conditionTitle.setVisibility(View.GONE);
            discountViewHolder.returnTitle.setVisibility(View.GONE);
            discountViewHolder.returnContent.setVisibility(View.GONE);

            // The leading row and entry rows get different listener classes; each captures the
            // position as it is at bind time.
            discountViewHolder.row.setOnClickListener(new PromotionSelectListener(this, position));
        } else {
            // Position 3, for example, reads list index 2.
            int realPos = position - 1;
            StringBuilder builder = AppHelper.newBuilderFromString("Giảm ");
            // The amount handed to the formatter is getGiamGiaTG times 1000, so a value of 50
            // becomes 50000 (50,000 with priceFormat). The entry's getTenKhuyenMai is appended to
            // the same builder afterwards.
            AppHelper.appendFormattedNumber(priceFormat, calcList.getCalcListKhuyenMai().get(realPos).getCalcKhuyenMai().getGiamGiaTG()*1000, builder,"đ -");
            String khuyenmai = builder.append(calcList.getCalcListKhuyenMai().get(realPos).getTenKhuyenMai()).toString();
            discountViewHolder.discountText.setText(khuyenmai);
            // Only the first element of getListKhuyenMaiIDApDung supplies the condition text; an
            // empty list makes get(0) throw IndexOutOfBoundsException.
            String conditionText = calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiIDApDung().get(0).getRuleDescription();
            discountViewHolder.conditionText.setText(conditionText);
            discountViewHolder.conditionText.setVisibility(View.VISIBLE);
            discountViewHolder.conditionTitle.setVisibility(View.VISIBLE);

            discountViewHolder.row.setOnClickListener(new PromotionToggleListener(this, position));


            // The refund views are hidden first. Entries with no detail items, or whose items all
            // fail the check below, then never show text left over from a recycled row.
            discountViewHolder.returnTitle.setVisibility(View.GONE);
            discountViewHolder.returnContent.setVisibility(View.GONE);
            if (calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe() != null
                    && calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().size() > 0) {

                // Holds only the items whose two flags are both false; its size alone decides
                // whether the refund views are shown.
                ArrayList<VimoKhuyenMaiTrave> recheckList = new ArrayList<>();

                String returnContent = "";
                // Each detail item adds one line, chosen by isCamDoiVe and isCamTraVe. Both false
                // gives the range with its getTyLeTraVe percentage; both true gives the range with
                // a fixed notice. isCamDoiVe alone gives the percentage plus a notice, and
                // isCamTraVe alone gives a notice. The last branch runs only when isCamDoiVe is
                // false.
                for (int i = 0 ; i < calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().size() ; i++) {
                    if ( calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() == false
                            && calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe() == false) {
                        recheckList.add(calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i));
                        returnContent = returnContent
                                + "Từ " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText()
                                + " đến " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText()
                                + ", tỷ lệ trả vé là " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "%" + "\n";
                    } else if (calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() == true
                            && calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe() == true) {
                        returnContent = returnContent
                                + "Từ " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText()
                                + " đến " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText()
                                + ", KHÔNG được ĐỔI/TRẢ" + "\n";
                    } else if (calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamDoiVe() == true
                            && calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe() == false) {
                        returnContent = returnContent
                                + "Từ " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText()
                                + " đến " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText()
                                + ", tỷ lệ trả vé là " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTyLeTraVe() + "%" +  " ( KHÔNG được ĐỔI )" + "\n";
                    } else if (calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).isCamTraVe() == true) {
                        returnContent = returnContent
                                + "Từ " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocTuText()
                                + " đến " + calcList.getCalcListKhuyenMai().get(realPos).getListKhuyenMaiDetailTraVe().get(i).getTraTruocDenText()
                                + ", KHÔNG được TRẢ vé" + "\n";
                    }
                }

                // The text is shown only when at least one item had both flags false. Two items
                // with both flags true still build two lines, but recheckList stays empty and the
                // views stay hidden.
                if (recheckList.size() > 0) {
                    discountViewHolder.returnTitle.setVisibility(View.VISIBLE);
                    discountViewHolder.returnContent.setVisibility(View.VISIBLE);

                    discountViewHolder.returnContent.setText(returnContent);
                } else {
                    discountViewHolder.returnTitle.setVisibility(View.GONE);
                    discountViewHolder.returnContent.setVisibility(View.GONE);
                }
            }






        }




        // Runs for every row, so the radio always reflects selected and a recycled holder cannot
        // keep a stale check.
        discountViewHolder.radio.setChecked(selected[position]);


    }

    @Override
    public int getItemCount() {
        return selected.length;
    }

    /**
     * Looks up its seven views once per inflated row, so binding does no view lookups. As an inner
     * class, each holder keeps a reference to its adapter.
     */
    public class DiscountViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radio;
        public CustomTextView conditionText;
        public CustomTextView discountText;
        public RelativeLayout row;

        public CustomTextView conditionTitle;
        public CustomTextView returnTitle;
        public CustomTextView returnContent;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(AppResources.ViewIds.radio_button);
            conditionText = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_dieukien_khuyenmai_content);
            discountText = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_khuyenmai_content);
            row = (RelativeLayout) itemView.findViewById(AppResources.ViewIds.rela_chose_khuyen_mai_item);

            conditionTitle = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_dieukien_khuyenmai_tittle);
            returnTitle = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_dieukien_doitra_tittle);
            returnContent = (CustomTextView) itemView.findViewById(AppResources.ViewIds.text_dieukiendoitra_content);
        }
    }
}
