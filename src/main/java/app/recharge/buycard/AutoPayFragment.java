/*
 * Builds a tab view with one continue button and reports the view's height to
 * UIV3RechargeActivity. A click opens UIV3AutoPaySettingActivity when SessionManager2 reports a
 * login. Otherwise it shows an AlertTwoButtonDialog: the negative button runs a no-op listener and
 * the positive button calls requestLogin(101, false) on the host activity. The layout is inflated
 * only once per fragment instance, so later onCreateView calls return the same view and skip the
 * listener setup.
 */
package app.recharge.buycard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import app.res2.R;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.AlertTwoButtonDialog.NegativeClickListener;
import app.ui.dialog4.AlertTwoButtonDialog.PositiveClickListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class AutoPayFragment extends Fragment {
    public LinearLayout rootLayout;
    /**
     * Null until the first onCreateView inflates the layout, then kept for every later call.
     */
    public View rootView;
    public UIV3Button continueButton;
    /**
     * Taken from the host activity on first inflation and checked again on each click, so the
     * login state is read at click time.
     */
    public SessionManager2 settingsRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This guard limits inflation and listener registration to one run per instance, which
        // keeps the button and layout listeners from being added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_auto_pay, container, false);
            rootLayout = rootView.findViewById(R.id.root);
            continueButton = rootView.findViewById(R.id.button_continue);
            continueButton.updateState(true, true);
            settingsRepository = SessionManager2.getInstance(this.getActivity());
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        new JSONObject().put("action", (Object) "click_btn_setting");
                    } catch (Exception e) {
                        // ignore
                    }
                    // A logged-in user goes straight to the settings screen, and the return stops
                    // the login dialog from also appearing.
                    if (settingsRepository.isLoggedIn()) {
                        Intent intent = new Intent(getContext(), UIV3AutoPaySettingActivity.class);
                        startActivity(intent);
                        return;
                    }

                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());

                    dialog.setTitleText("");

                    TextView messageView = dialog.messageView;
                    // messageView is checked for null before use, while the two buttons are used
                    // without a check.
                    if (messageView != null) {
                        messageView.setText("");
                    }

                    dialog.negativeButton.setText(StringUtils.format(""));
                    dialog.positiveButton.setText(StringUtils.format(""));
                    View.OnClickListener tapListener = new EmptyAutoPayClickListener();
                    // The negative button only gets the no-op EmptyAutoPayClickListener, passed to
                    // NegativeClickListener together with the dialog.
                    dialog.negativeButton.setOnClickListener(new NegativeClickListener(dialog, tapListener));
                    // Uses request code 101, not the 100 passed by the other proceed callbacks in
                    // this package.
                    View.OnClickListener tapListener2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((BaseActivity) getActivity()).requestLogin(101, false);
                        }
                    };
                    dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, tapListener2));
                    dialog.showDialog();
                }
            });

            // Reports the measured height to the host activity once, after the first layout pass
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Any failure here, such as a host that is not UIV3RechargeActivity or a
                    // fragment with no activity, is swallowed, so the listener is still removed
                    // below.
                    try {
                        // measure(0, 0) passes UNSPECIFIED specs for width and height, so the
                        // height is the layout's natural content height rather than the space the
                        // parent offers.
                        rootLayout.measure(0, 0);
                        int height = rootLayout.getMeasuredHeight();
                        Log.e("HEIGHT===autopay ", height + "");
                        ((UIV3RechargeActivity) getActivity()).updateTabHeight(2, height, false);
                    } catch (Exception e) {
                    }
                    // Runs even when reporting failed, so later layout passes never call
                    // updateTabHeight again.
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        return rootView;
    }
}
