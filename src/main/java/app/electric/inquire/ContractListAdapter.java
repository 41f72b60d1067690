/*
 * Shows one checkbox row per bill detail: its period id, its amount with grouped thousands, and
 * the debt content and status parsed from the row's JSON addition info. Checked state is
 * remembered per adapter position in a sparse array, so a recycled row shows the right state. Each
 * user toggle is recorded there first and then passed to a ContractCheckListener, which updates
 * the list screen's selection.
 */
package app.electric.inquire;

import com.google.gson.Gson;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.UIV3HTVCMoreDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter {

        /**
         * This must be the contract list screen itself, because ContractCheckListener casts it to
         * that type.
         */
        public Context context;
        public ContractCallback callback;
        public List<BillDetail> billDetails;
        /**
         * Groups digits in threes with no decimals, so "1500000" shows as 1,500,000 where the
         * default locale groups with commas.
         */
        public DecimalFormat decimalFormat = new DecimalFormat("###,###");

        /**
         * Positions never stored read as false, so every row starts unchecked.
         */
        private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

        public ContractListAdapter(Context context, List<BillDetail> billDetails, ContractCallback callback) {
            super();
            this.context = context;
            this.billDetails = billDetails;
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                          int viewType) {
            View item = LayoutInflater.from(context).inflate(
                    AppResources.LayoutRes.layout_htvc_contract_list, parent, false);
            ContractViewHolder viewHolder = new ContractViewHolder(item);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                     final int position) {
            ContractViewHolder contractViewHolder = (ContractViewHolder) holder;
            final BillDetail billDetail = this.billDetails.get(position);
            contractViewHolder.customerIdText.setText(billDetail.getPeriodId());
            // parseInt throws on an amount that is not a plain integer or that exceeds
            // Integer.MAX_VALUE, such as "1500000.5".
            contractViewHolder.moneyText.setText(decimalFormat.format(Integer.parseInt(billDetail.getPeriodAmount())));
            Gson gson = new Gson();
            final UIV3HTVCMoreDetail contract = gson.fromJson(billDetail.getAdditionInfo(), UIV3HTVCMoreDetail.class);
            contractViewHolder.contentText.setText(contract.getDebtContent());
            contractViewHolder.statusText.setText(contract.getDebtStatus());
            final CompoundButton.OnCheckedChangeListener checkListener = new ContractCheckListener(this, position);
            // The old listener is cleared first so that restoring the state on a recycled holder
            // does not fire the previous row's listener. If it fired, it would record the restored
            // state under that row's position and change the screen's selection.
            contractViewHolder.checkBox.setOnCheckedChangeListener(null);
            contractViewHolder.checkBox.setChecked(checkedPositions.get(position));
            contractViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state is recorded first so the position keeps it when the row scrolls
                    // away and is bound again later.
                    checkedPositions.put(position, isChecked);
                    checkListener.onCheckedChanged(buttonView, isChecked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return billDetails.size();
        }

        public class ContractViewHolder extends RecyclerView.ViewHolder {
            public UIV3TextView customerIdText, moneyText, contentText, statusText;
            public CheckBox checkBox;

            public ContractViewHolder(View itemView) {
                super(itemView);
                customerIdText = itemView.findViewById(AppResources.ViewIds.text_customer_id);
                moneyText = itemView.findViewById(AppResources.ViewIds.text_money);
                contentText = itemView.findViewById(AppResources.ViewIds.text_content);
                statusText = itemView.findViewById(AppResources.ViewIds.text_status);
                checkBox = itemView.findViewById(AppResources.ViewIds.checkbox);
            }
        }

        /**
         * Callbacks that carry a row's position, its new selection state and its period id, plus a
         * request to scroll to the end.
         */
        public interface ContractCallback {
            void selectContract(int position, boolean isSelected, String periodId);

            void scrollToBottom();
        }

    }
