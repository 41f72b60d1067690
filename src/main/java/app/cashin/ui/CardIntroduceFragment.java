package app.cashin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;

import app.bank.cashin.WalletBankListFragment;

/**
 * Introduces cash-in from a linked card. Continue opens the cash-in screen when the arguments carry
 * isCashinNow or FROM_NOTIFICAION; otherwise (first visit of the bank list) it goes on to the
 * wallet's bank list in the same container.
 */
public class CardIntroduceFragment extends Fragment implements View.OnClickListener {
    public boolean isCashinNow;
    public boolean fromNotification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            isCashinNow = getArguments().getBoolean("isCashinNow", false);
            fromNotification = getArguments().getBoolean("FROM_NOTIFICAION", false);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dialog_padding_left);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getActivity());
        title.setText(R.string.text_cashin_other_title);
        root.addView(title);
        TextView description = new TextView(getActivity());
        description.setText(R.string.text_cashin_other_des);
        root.addView(description);
        Button continueButton = new Button(getActivity());
        continueButton.setText(R.string.continue_);
        continueButton.setOnClickListener(this);
        root.addView(continueButton);
        return root;
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (fromNotification && getActivity() instanceof CashInIntroduceFromNotificationActivity) {
            ((CashInIntroduceFromNotificationActivity) getActivity()).openCashIn();
        } else if (isCashinNow || fromNotification) {
            startActivity(new Intent(getActivity(), CashInActivity.class));
        } else {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(((View) getView().getParent()).getId(), new WalletBankListFragment(), null);
            transaction.commit();
        }
    }
}
