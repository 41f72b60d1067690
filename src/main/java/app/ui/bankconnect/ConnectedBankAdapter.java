/*
 * Shows a connected wallet bank as a RecyclerView row with an icon, a name, a masked card number
 * and a lock state. Binding attaches a ChoseBankClickListener carrying the row position, then
 * fills the row from walletBanks. A row is locked and faded when a bank in connectedBanks has the
 * same code, ignoring case, and link type 4. In select mode taps return the bank to the calling
 * activity; otherwise they go to the SelectListener.
 */
package app.ui.bankconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;

public class ConnectedBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<WalletBankCustom> walletBanks;
    /**
     * When true, a tap sets the hosting activity's result and finishes it instead of calling the
     * listener.
     */
    public boolean selectMode = false;
    public SelectListener listener;
    /**
     * Checked against the wallet bank's code to decide the lock state. When it is null or empty,
     * no row is locked.
     */
    public List<Bank> connectedBanks;

    public ConnectedBankAdapter(Context context, List<WalletBankCustom> walletBanks, boolean selectMode, SelectListener listener, List<Bank> connectedBanks)
    {
        this.context = context;
        this.walletBanks = walletBanks;
        this.selectMode = selectMode;
        this.listener = listener;
        this.connectedBanks = connectedBanks;
    }

    /**
     * Written by ChoseBankClickListener with the tapped position before the listener is called.
     */
    public int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ConnectedBankAdapter.ConnectedBankViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.uiv3_chose_connected_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ConnectedBankViewHolder holder = (ConnectedBankViewHolder) viewHolder;

        // Attached before the try block, so the row stays tappable even if filling it fails.
        holder.root.setOnClickListener(new ChoseBankClickListener(this, position));

        // Any exception during binding, such as a missing entry, is swallowed and leaves the row
        // partly filled.
        try
        {
            String CDN = "https://cdn.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png";
            String code = this.walletBanks.get(position).getCode();
            // A null code yields a null URL instead of the template with its placeholder still in
            // it.
            CDN = code == null ? null : CDN.replaceAll("BANK_CODE", code);
            Glide.with(context).load(CDN).placeholder(DrawableResources.bank).into(holder.iconView);

            holder.nameView.setText(this.walletBanks.get(position).getCode());
            // The card number is shown through WalletUtils.maskLastDigits rather than in full.
            holder.accountNumberView.setText(WalletUtils.maskLastDigits(this.walletBanks.get(position).getCardNumber()));

            boolean isLocked = false;

            if (this.connectedBanks != null && this.connectedBanks.size() > 0)
            {
                for (Bank b : this.connectedBanks)
                {
                    // The search stops at the first bank that is locked and has a matching code.
                    if (b.getLinkType() == 4 && b.getCode().equalsIgnoreCase(this.walletBanks.get(position).getCode()))
                    {
                        isLocked = true;

                        break;
                    }
                }
            }

            if (isLocked) {
                holder.lockView.setVisibility(View.VISIBLE);

                // All four views are faded to half opacity together.
                holder.iconView.setAlpha(0.5f);
                holder.nameView.setAlpha(0.5f);
                holder.accountNumberView.setAlpha(0.5f);
                holder.lockView.setAlpha(0.5f);
            } else {
                holder.lockView.setVisibility(View.GONE);
            }
        }catch (Exception ex) {}
    }

    // Only the first wallet bank is shown
    @Override
    public int getItemCount()
    {
        return 1;
    }

    public class ConnectedBankViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout root;
        public RelativeLayout bottomContainer;
        public ImageView iconView;
        public UIV3TextView nameView;
        public UIV3TextView accountNumberView;
        public UIV3TextView lockView;

        public ConnectedBankViewHolder(View itemView)
        {
            super(itemView);

            root = itemView.findViewById(ViewIds.root);
            RelativeLayout topContainer = itemView.findViewById(ViewIds.top_container);
            bottomContainer = itemView.findViewById(ViewIds.bottom_container);
            iconView = itemView.findViewById(ViewIds.image_bank_icon);
            nameView = itemView.findViewById(ViewIds.text_bank_name);
            accountNumberView = itemView.findViewById(ViewIds.text_account_number);
            lockView = itemView.findViewById(ViewIds.text_lock);

            // The bottom container is hidden for every row right after inflation.
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing to WalletBankSelectListener, which is why ChoseBankClickListener can cast the
     * listener to that type.
     */
    public interface SelectListener extends app.remind.adapter.WalletBankAdapter.WalletBankSelectListener
    {

    }
}
