/*
 * Shows banks in a RecyclerView, with each row giving the bank code, an icon loaded by Glide and a
 * tick image, and reports the tapped bank's id through BankSelectListener. onBindViewHolder fills
 * a row and attaches a BankItemClickListener. That listener writes selectedId and selectedPosition
 * back into this adapter and calls notifyDataSetChanged, so every visible row is rebound and the
 * tick moves to the bank whose id equals selectedId.
 */
package app.forgetpassword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import com.bumptech.glide.RequestBuilder;

import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class BankListAdapter extends RecyclerView.Adapter  {
    public List<Bank> banks;
    public long selectedId;
    public int selectedPosition;
    public BankSelectListener listener;
    public Context context;

    public interface BankSelectListener {
        void onSelect(long bankId);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public UIV3TextView name;
        public ImageView tick;
        public RelativeLayout itemRoot;


        public BankViewHolder(View view) {
            super(view);
            icon = itemView.findViewById(ViewIds.image_bank_icon);
            name = itemView.findViewById(ViewIds.text);
            tick = itemView.findViewById(ViewIds.image_tick);
            itemRoot = itemView.findViewById(ViewIds.root);
        }

    }

    public BankListAdapter(Context context, List banks, BankSelectListener listener) {
        // Starts at -100, so before any tap a row is ticked only if its bank id is -100.
        this.selectedId = -100L;
        this.context = context;
        this.banks = banks;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.layout_forgetpassword_banklist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder holder2 = (BankViewHolder) holder;
        Bank bank = this.banks.get(position);
        holder2.name.setText(bank.getCode());
        ((RequestBuilder) com.bumptech.glide.Glide.with(context).load("https://images.example/img_app/thumbnail_bank/Bank/BANK_CODE/_Circle@3x.png".replaceAll("BANK_CODE", bank.getCode())).placeholder(DrawableResources.icon_bank_noname)).into(holder2.icon);
        try {
            // The tick is chosen by bank id, not by row, so it stays with the chosen bank. Each
            // bind sets one of the two images, so a recycled row never keeps an old tick.
            if (bank.getId() == this.selectedId) {
                holder2.tick.setImageResource(DrawableResources.ic_radio_check);
            } else {
                holder2.tick.setImageResource(DrawableResources.ic_uiv3_uncheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener on each bind holds this row's position and bank, so a recycled view
        // reports the bank it currently shows.
        holder2.itemRoot.setOnClickListener(new BankItemClickListener(this, position, bank));
    }

    @Override
    public int getItemCount() {
        return this.banks.size();
    }

}
