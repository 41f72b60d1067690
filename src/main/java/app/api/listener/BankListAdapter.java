/*
 * RecyclerView adapter that shows transfer banks as rows with a logo, the receiver's full name and
 * a delete icon. Each bind loads the logo through Glide from a URL built from the bank code, tags
 * the row with its position, and attaches an IndexedBankClickListener that holds this adapter. The
 * list is kept by reference, so callers who change it must notify the adapter.
 */
package app.api.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.AppResources;

public class BankListAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<TransferIBFTBank> banks;
    public BankItemClickListener2 listener;
    /**
     * This flag is read on every bind. After toggling it, rebind the rows (for example with
     * notifyDataSetChanged), or visible rows keep their old delete-icon state.
     */
    public boolean showDelete;

    public BankListAdapter(Context context, List<TransferIBFTBank> banks, BankItemClickListener2 listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.banks = banks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot must be false because RecyclerView adds the row view to the parent itself.
        View v = inflater.inflate(AppResources.LayoutRes.view_bank_transfer_item_recent_new, parent, false);
        return new BankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankHolder = (BankViewHolder) holder;

        TransferIBFTBank bankItem = banks.get(position);

        String defaultImgUrl = "https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
        // The BANK_CODE token in the template is replaced by this bank's code. Glide shows the
        // no-name bank icon while that logo loads.
        String imgUrl = defaultImgUrl.replaceAll("BANK_CODE", bankItem.bank.code);
        Glide
                .with(context).load(imgUrl)
                .placeholder(AppResources.DrawableResources.icon_bank_noname)
                .into(bankHolder.logo);

        bankHolder.nameText.setText(bankItem.receiveFullName);

        // The tag is set again on every bind because holders are reused for other positions.
        bankHolder.itemView.setTag(position);
        bankHolder.itemView.setOnClickListener(new IndexedBankClickListener(this));

        bankHolder.deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public UIV3TextView nameText;

        public ImageView deleteButton;

        public BankViewHolder(View view) {
            super(view);

            logo = view.findViewById(AppResources.ViewIds.ivBank);
            nameText = view.findViewById(AppResources.ViewIds.tvName);
            deleteButton = view.findViewById(AppResources.ViewIds.ivDelete);
        }
    }

}
