/*
 * Lists recent transfer recipients in a RecyclerView, each row showing the destination bank's
 * logo, the receiver's full name and a masked account number. Rows are bound from recentTransfers
 * by position. A tap reaches RecentBankClickListener, which reads the position stored in the row's
 * tag and hands the matching TransferIBFTBank to the BankSelectListener2.
 */
package app.api.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.R;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

public class RecentBankAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<TransferIBFTBank> recentTransfers;
    public LayoutInflater inflater;
    public BankSelectListener2 listener;

    public RecentBankAdapter(Context context, List<TransferIBFTBank> recentTransfers, BankSelectListener2 listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.recentTransfers = recentTransfers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_bank_transfer_item_recent, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentViewHolder holder = (RecentViewHolder) viewHolder;
        TransferIBFTBank transfer = recentTransfers.get(position);

        String link = "https://ewallet.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
        link = link.replaceAll("BANK_CODE", transfer.bank.code);

        // Glide shows the icon_bank_noname drawable when the logo fails to load; BankSearchAdapter
        // sets no such fallback.
        com.bumptech.glide.Glide.with(context)
                .load(link)
                .error(R.drawable.icon_bank_noname)
                .into(holder.logo);

        holder.name.setText(transfer.receiveFullName);
        // Only the last four characters of the account are shown
        String acc = transfer.userAccount;
        // For an account 0123456789 the text becomes **** 6789; userAccount must be non-null and
        // at least four characters long, or substring throws.
        acc = "**** " + acc.substring(acc.length() - 4);
        holder.accountNumber.setText(acc);

        // The tag carries the position for RecentBankClickListener, and each bind attaches a fresh
        // listener.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new RecentBankClickListener(this));
    }

    @Override
    public int getItemCount() {
        // Unlike BankSearchAdapter, this assumes recentTransfers is never null.
        return recentTransfers.size();
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public UIV3TextView name;
        public UIV3TextView accountNumber;

        public RecentViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.ivBank);
            name = (UIV3TextView) itemView.findViewById(R.id.tvName);
            accountNumber = (UIV3TextView) itemView.findViewById(R.id.tvNumber);
        }
    }
}
