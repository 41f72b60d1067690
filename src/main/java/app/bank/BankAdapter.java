/*
 * Backs an AdapterView of banks. Each row shows a bank's logo, loaded by Glide from an address
 * built from the bank code, and reports a tap on the row to the OnBankSelectedListener. When a
 * preselected code is given, every row whose bank has a different code is drawn at half opacity.
 * The bank list, listener and preselected code are set only through the constructors.
 */
package app.bank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;

import java.util.List;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class BankAdapter extends BaseAdapter {
    public List<Bank> banks;
    /**
     * Bank code that keeps full opacity; when null or empty, no row is dimmed.
     */
    public String selectedCode;

    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }
    public Context context;
    public OnBankSelectedListener listener;

    @Override
    public Object getItem(int position) {
        Object selectedObject = null;
        // Returns null for a null list or for a position outside 0..size-1, instead of throwing.
        if (banks != null && position < banks.size() && position >= 0) {
            selectedObject = banks.get(position) instanceof Bank ? banks.get(position) : null;
        }
        return selectedObject;
    }

    public BankAdapter(Context mActivity, List<Bank> banks, OnBankSelectedListener listener) {
        this.context = mActivity;
        this.banks = banks;
        this.listener = listener;
    }
    /**
     * Same as the three-argument constructor, but also sets the code that stays undimmed; the
     * other constructor leaves selectedCode null.
     */
    public BankAdapter(Context mActivity, List<Bank> banks, OnBankSelectedListener listener, String selectedCode) {
        this.context = mActivity;
        this.banks = banks;
        this.listener = listener;
        this.selectedCode = selectedCode;
    }

    @Override
    public int getCount() {
        if (banks != null)
            return banks.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(LayoutRes.item_bank_v2_layout, null);
        ImageView imgAvatar = (ImageView) root.findViewById(ViewIds.iconService);
        SquareRelativeLayout layout = (SquareRelativeLayout) root.findViewById(ViewIds.itemServiceLayout);
        // The click handler captures the final position, so a tap reports the bank at the position
        // the row was built for; with a null listener a tap does nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onBankSelected(banks.get(position));
                }
            }
        });

        // The logo address is the fixed thumbnail base, then the bank code, then .png, so a bank
        // with code X loads X.png.
        String logoUrl = AppHelper.newBuilderFromString("https://pay.example/img_app/thumbnail_bank/").append(banks.get(position).getCode()).append(".png").toString();
        // Glide shows the no-name bank icon until the logo arrives.
        com.bumptech.glide.Glide.with(context).load(logoUrl).placeholder(DrawableResources.icon_bank_noname).into(imgAvatar);

        // dim every bank other than the preselected one
        if(selectedCode != null && !selectedCode.equalsIgnoreCase("") && !selectedCode.equalsIgnoreCase(banks.get(position).getCode())) {
            // Codes are compared ignoring case, so a selected code of abc leaves a row with code
            // ABC at full opacity.
            layout.setAlpha(0.5f);
        }
        return root;
    }
}
