/*
 * Lets the user choose which phone number to use. The choices are the account's own number in a
 * fixed top row and the temporary numbers held by ChatManager, listed below with the current one
 * checked. init stores the current number and the onlyTemp flag in the arguments, and onCreate
 * reads them back. onCreateDialog builds the view, binds the own-number row and fills
 * TempPhoneAdapter. The static binding method wires each list row so a tap reaches the dialog's
 * OnSelectDialogAction, and back presses and outside taps reach the listener through onCancel.
 */
package vn.briveren.ott.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.download.ContextHolder;



import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.lease.TempPhone;

public class TempPhoneSelectDialog extends DialogFragment {

    /**
     * Number of the temporary phone in use. The row whose number matches it, ignoring case, gets
     * its radio button checked.
     */
    public String currentTemp;
    public TempPhoneAdapter mAdapter;
    /**
     * When true, the own-number row is hidden, so only temporary numbers can be picked.
     */
    public boolean onlyTemp = false;

    public OnSelectDialogAction onSelectDialogAction;
    public RelativeLayout mZootaNumberFrame;
    public TextView mZootaPhone;
    public ListView mTempNumberList;

    public static TempPhoneSelectDialog init(String currentTemp, boolean onlyTemp, OnSelectDialogAction onSelectDialogAction) {
        TempPhoneSelectDialog dialog = new TempPhoneSelectDialog();
        Bundle arguments = new Bundle();
        arguments.putString("current-temp", currentTemp);
        arguments.putBoolean("only-temp", onlyTemp);
        dialog.setArguments(arguments);
        dialog.setOnSelectDialogAction(onSelectDialogAction);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Both values come from the arguments bundle, so the fragment must be created through
        // init. A missing only-temp key defaults to false.
        currentTemp = arguments.getString("current-temp");
        onlyTemp = arguments.getBoolean("only-temp", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.lease_select_number, null);

        mZootaNumberFrame = (RelativeLayout) v.findViewById(R.id.lease_select_number_zoota_frame);
        mZootaPhone = (TextView) v.findViewById(R.id.lease_select_number_zoota_phone);
        mTempNumberList = (ListView) v.findViewById(R.id.lease_select_number_list);
        // The profile's vnum is shown with a leading plus, so 123 becomes "+123".
        mZootaPhone.setText(new StringBuilder("+").append(SessionManager.getInstance().getProfile().getVnum()).toString());
        mZootaNumberFrame.setVisibility(onlyTemp ? View.GONE : View.VISIBLE);

        mZootaNumberFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectDialogAction != null) {
                    // Picking the own number notifies the listener, if one is set, and dismisses.
                    // A dismiss() call does not trigger onCancel.
                    onSelectDialogAction.onSelectZoota();
                }
                dismiss();
            }
        });

        mAdapter = new TempPhoneAdapter(getActivity(), this, currentTemp);
        mTempNumberList.setAdapter(mAdapter);

        ArrayList<TempPhone> tempPhones = new ArrayList<>();
        // Copies the map's values into a new list in the map's iteration order, and the adapter
        // holds that list.
        tempPhones.addAll(ChatManager.getInstance().getTempPhoneHashMap().values());

        mAdapter.swapDataSource(tempPhones);

        builder.setView(v);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment runs onCreateDialog before onCreateView, so getDialog() returns the
        // dialog built above here. Outside taps then cancel it and reach onCancel.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onSelectDialogAction != null) {
            onSelectDialogAction.onCancel();
        }
    }

    public void setOnSelectDialogAction(OnSelectDialogAction onSelectDialogAction) {
        this.onSelectDialogAction = onSelectDialogAction;
    }

    public OnSelectDialogAction getOnSelectDialogAction() {
        return onSelectDialogAction;
    }

    public interface OnSelectDialogAction {
        void onSelectTemp(TempPhone tempPhone);

        void onSelectZoota();

        void onCancel();
    }

    /**
     * List adapter over the temporary numbers. Until swapDataSource is called it holds no list,
     * reports zero rows, and getItem returns null.
     */
    public static class TempPhoneAdapter extends BaseAdapter {

        public ArrayList<TempPhone> tempPhones;
        public LayoutInflater inflater;
        public TempPhoneSelectDialog tempPhoneSelectDialog;
        public String currentTemp;

        public TempPhoneAdapter(Context context, TempPhoneSelectDialog tempPhoneSelectDialog, String currentTemp) {
            inflater = LayoutInflater.from(context);
            this.tempPhoneSelectDialog = tempPhoneSelectDialog;
            this.currentTemp = currentTemp;
        }

        @Override
        public int getCount() {
            return tempPhones == null ? 0 : tempPhones.size();
        }

        @Override
        public TempPhone getItem(int position) {
            return tempPhones == null ? null : tempPhones.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they move when the list is swapped.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When convertView is not null, we can reuse it directly, there is no need
            // to reinflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lease_select_number_item, parent, false);
            }

            binding(convertView, position, getItem(position), tempPhoneSelectDialog, currentTemp);

            return convertView;
        }

        /**
         * Replaces the list reference outright and asks the ListView to redraw; passing null
         * empties the list.
         */
        public void swapDataSource(ArrayList<TempPhone> tempPhones) {
            this.tempPhones = tempPhones;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's child views in the row's tag, so the findViewById lookups run once per
     * inflated row, not on every rebind.
     */
    public static class ViewHolder {
        public RadioButton check;
        public TextView alias;
        public TextView phone;
        public TextView defaul;
    }

    /**
     * Fills one row from a TempPhone. It installs a new click listener on each call, which
     * replaces the one left from the row's previous position.
     */
    public static void binding(View view, final int position, final TempPhone tempPhone, final TempPhoneSelectDialog dialog, String currentTemp) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // A freshly inflated row has no tag, so the first bind creates and stores the holder.
        // Later binds of the same recycled view reuse it.
        if (holder == null) {
            holder = new ViewHolder();
            view.setTag(holder);
            holder.check = (RadioButton) view.findViewById(R.id.lease_select_number_item_check);
            holder.alias = (TextView) view.findViewById(R.id.lease_select_number_item_name);
            holder.phone = (TextView) view.findViewById(R.id.lease_select_number_item_phone);
            holder.defaul = (TextView) view.findViewById(R.id.lease_select_number_item_default);
        }

        final Context context = view.getContext();
        // equalsIgnoreCase returns false for a null argument, so with no currentTemp no row is
        // checked.
        holder.check.setChecked(tempPhone.getNumber().equalsIgnoreCase(currentTemp));
        holder.alias.setText(tempPhone.getAlias());
        // isBlank treats null, empty and whitespace-only aliases alike and hides the alias line
        // for all of them.
        if (org.apache.commons.lang3.StringUtils.isBlank(tempPhone.getAlias())) {
            holder.alias.setVisibility(View.GONE);
        } else {
            holder.alias.setVisibility(View.VISIBLE);
        }
        holder.phone.setText(new StringBuilder("+").append(tempPhone.getNumber()).toString());
        holder.defaul.setVisibility(tempPhone.isDefault() ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Status 4 marks an expired temporary number
                if (tempPhone.getStatus() == 4) {
                    // Returns before the listener call and dismiss, so the dialog stays open and
                    // the listener hears nothing.
                    ContextHolder.showMessage(context, R.string.lease_select_expired_temp_warning);
                    return;
                }
                // The listener is looked up on the dialog at tap time, so one set after the row
                // was bound still receives the choice.
                if (dialog.getOnSelectDialogAction() != null) {
                    dialog.getOnSelectDialogAction().onSelectTemp(tempPhone);
                }
                dialog.dismiss();
            }

        });
    }
}
