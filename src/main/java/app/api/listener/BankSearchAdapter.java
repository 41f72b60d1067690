/*
 * Shows banks in a RecyclerView, binding rows from filteredBanks while allBanks keeps the full set
 * for searching. Both lists start as the same list passed in. BankFilter later replaces
 * filteredBanks, and BankItemClickListener updates selectedBankCode, after which a redraw marks
 * the row whose code matches it. isSearchMode picks the row layout and turns the selection mark
 * off.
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

import app.res2.R;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

public class BankSearchAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public List<Bank> allBanks;
    public List<Bank> filteredBanks;
    public LayoutInflater inflater;
    public BankSelectListener listener;
    public boolean isSearchMode;
    /**
     * Starts empty, so no row is marked until a bank is tapped; it is compared with each bank's
     * code ignoring case.
     */
    public String selectedBankCode = "";

    public BankSearchAdapter(Context context, List<Bank> banks, BankSelectListener listener, boolean isSearchMode) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.allBanks = banks;
        this.filteredBanks = banks;

        this.listener = listener;
        this.isSearchMode = isSearchMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row in one adapter uses the same layout, chosen by isSearchMode; viewType is not
        // consulted.
        View view = isSearchMode ? inflater.inflate(R.layout.view_bank_transfer_item_search, parent, false) : inflater.inflate(R.layout.view_bank_transfer_item, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        Bank bank = filteredBanks.get(position);

        String link = "https://ewallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
        link = link.replaceAll("BANK_CODE", bank.code);

        com.bumptech.glide.Glide.with(context)
                .load(link)
                .into(holder.logo);

        if (!TextUtils.isEmpty(bank.name)) {

        } else {
            String nameAscii = bank.nameAscii;
        }

        // The row's text is the bank code, not its name.
        holder.name.setText(bank.code);

        // In search mode no row is marked, even when its code equals selectedBankCode.
        if (bank.code.equalsIgnoreCase(this.selectedBankCode) && !isSearchMode) {
            holder.pick.setVisibility(View.VISIBLE);
            holder.parent.setBackgroundResource(R.drawable.bkg_bank_transfer_select);
        } else {
            holder.pick.setVisibility(View.GONE);
            holder.parent.setBackgroundResource(R.color.transparent);
        }

        // The position goes in the tag because BankItemClickListener reads it back on click; every
        // bind attaches a new listener object.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new BankItemClickListener(this));
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than failing if filteredBanks has been set to null.
        if (filteredBanks != null) {
            return filteredBanks.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new BankFilter bound to this adapter.
        return new BankFilter(this);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public UIV3TextView name;
        public UIV3TextView pick;
        public LinearLayout parent;

        public BankViewHolder(View itemView) {
            super(itemView);
            this.logo = (ImageView) itemView.findViewById(R.id.ivBank);
            this.name = (UIV3TextView) itemView.findViewById(R.id.tvName);
            this.pick = (UIV3TextView) itemView.findViewById(R.id.tvPick);
            this.parent = (LinearLayout) itemView.findViewById(R.id.llParent);
        }
    }
}
