/*
 * Lists Bank entries in a RecyclerView, one row per element of filteredBanks, each row with a logo
 * loaded by Glide, a text label and a lock label. onCreateViewHolder inflates a row and
 * BankViewHolder looks up its views once. onBindViewHolder then fills those views from the bank at
 * that position and attaches a click listener built with this adapter. Binding and getItemCount
 * read filteredBanks, while allBanks keeps its own copy of the starting items.
 */
package app.api.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public LayoutInflater layoutInflater;
    public List<Bank> banks;
    public List<Bank> filteredBanks;
    public BankSelectListener listener;

    public List<Bank> allBanks;

    /**
     * filteredBanks holds the caller's items list itself, but allBanks is a new ArrayList of the
     * same elements, so later structural changes to filteredBanks leave allBanks as it was here.
     */
    public BankListAdapter2(Context context, List<Bank> items, List<Bank> banks, BankSelectListener listener) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banks = banks;
        this.filteredBanks = items;
        this.listener = listener;
        this.allBanks = new ArrayList<>();
        allBanks.addAll(items);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public UIV3TextView nameText;
        public UIV3TextView lockText;

        public BankViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(AppResources.ViewIds.ivBank);
            nameText = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvName);
            lockText = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvLock);
            UIV3TextView pickText = (UIV3TextView) view.findViewById(AppResources.ViewIds.tvPick);
            LinearLayout parentLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.llParent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; attachToRoot is false because
        // the RecyclerView adds the view itself.
        View view = layoutInflater.inflate(AppResources.LayoutRes.view_bank_transfer_select_bank_new, parent, false);
        BankViewHolder viewHolder = new BankViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankViewHolder = (BankViewHolder) holder;
        Bank bankObject = filteredBanks.get(position);
        // The logo address comes from replacing each BANK_CODE in a fixed template with the bank's
        // code.
        String logo_url = ("https://payments.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bankObject.code));
        com.bumptech.glide.Glide.with(context).load(logo_url).into(bankViewHolder.logo);
        String bankName = "";
        if (!TextUtils.isEmpty(bankObject.name)) {
            bankName = bankObject.name;
        } else {
            bankName = bankObject.nameAscii;
        }
        bankName = bankObject.code;
        bankViewHolder.nameText.setText(bankName);
        // The bound position is stored as the row's tag, and each bind sets a fresh click listener
        // that holds this adapter.
        bankViewHolder.itemView.setTag(position);
        bankViewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this));

        try {
            // A seabankIbftType of 4 shows the lock label at half opacity; the else branch resets
            // both because recycled rows keep the visibility and alpha of the bank they showed
            // before.
            if (bankObject.seabankIbftType == 4) {
                bankViewHolder.lockText.setVisibility(View.VISIBLE);
                bankViewHolder.itemView.setAlpha(0.5f);
            } else {
                bankViewHolder.lockText.setVisibility(View.GONE);
                bankViewHolder.itemView.setAlpha(1f);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (filteredBanks != null) {
            return filteredBanks.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new BankFilter(this);
    }

}
