/*
 * Shows the PIN settings screen with a PIN switch and a PIN options row. The switch always starts
 * off and the row hidden, and a switch change by a logged-out session is undone while the login
 * dialog is shown. Results for request codes 11 and 12 write the "isPin" preference through the
 * session's storage and set the switch to match, hiding the row in every case.
 */
package app.wallet.payment.sdk.core.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.suke.widget.SwitchButton;

import me.anwarshahriar.calligrapher.Calligrapher;

import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.res2.AppResources;

public class PinSettingFragment extends Fragment {
    public SwitchButton pinSwitch;
    public LinearLayout pinSettingLayout;

    /**
     * Code 11 treats a cancel as PIN off and any other result as PIN on; code 12 is the reverse,
     * so cancelling keeps the PIN on. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11: {
                if (resultCode == Activity.RESULT_CANCELED) {
                    SessionManager2.getInstance(this.getActivity()).storage.preferences.edit().putBoolean("isPin", false).apply();
                    pinSwitch.setChecked(false);
                    pinSettingLayout.setVisibility(View.GONE);
                } else {
                    SessionManager2.getInstance(this.getActivity()).storage.preferences.edit().putBoolean("isPin", true).apply();
                    pinSwitch.setChecked(true);
                    pinSettingLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 12: {
                if (resultCode == Activity.RESULT_CANCELED) {
                    SessionManager2.getInstance(this.getActivity()).storage.preferences.edit().putBoolean("isPin", true).apply();
                    pinSwitch.setChecked(true);
                    pinSettingLayout.setVisibility(View.GONE);
                } else {
                    SessionManager2.getInstance(this.getActivity()).storage.preferences.edit().putBoolean("isPin", false).apply();
                    pinSwitch.setChecked(false);
                    pinSettingLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        View view = lf.inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.setting_fragment_pin, container, false);
        // Applies the OpenSans-Regular font to the whole inflated view tree.
        new Calligrapher(getActivity()).setFont(view, "OpenSans-Regular.ttf");
        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pinSettingLayout = view.findViewById(app.res2.ViewIds.lnPinSetting);
        pinSwitch = view.findViewById(app.res2.ViewIds.switch_button_pin);
        // The switch and row start off and hidden on every view creation; the stored "isPin" value
        // is not read here.
        pinSwitch.setChecked(false);
        pinSettingLayout.setVisibility(View.GONE);
        pinSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A logged-in session gets no reaction here; for a logged-out one, the switch is
                // forced back off and the login dialog is shown.
                SessionManager2 session = SessionManager2.getInstance(PinSettingFragment.this.getActivity());
                if (!session.isLoggedIn()) {
                    pinSwitch.setChecked(false);
                    WalletUtils.showLoginDialog(getActivity(), "111");
                }
            }
        });

        SwitchButton switchButton_pin_open_app = view.findViewById(app.res2.ViewIds.switch_button_pin_open_app);
        SwitchButton switchButton_pin_open_profile = view.findViewById(app.res2.ViewIds.switch_button_pin_open_profile);
        SwitchButton switchButton_pin_open_setting = view.findViewById(app.res2.ViewIds.switch_button_pin_open_setting);

        return view;
    }
}
