package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3LanriTiaIntroActivity;
import java.util.ArrayList;
import java.util.List;

import app.util2.AppConfig;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.ui.dialog.AlertOneButtonDialog;
import app.ui.dialog.AlertOneButtonDialogTheme2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog.SmallImageDialogCallClickListener;
import app.ui.dialog.SmallImageDialogCloseClickListener;
import app.ui.dialog4.SmallImageTwoButtonDialog;
import app.payment.form.UnlinkSdkViewModel;

import app.res2.DrawableResources;
import util.text.TextResolver;

public class FragmentHomeUIV3 extends Fragment implements LifecycleObserver {

    public boolean initialized = false;
    public boolean backgrounded;

    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public SessionManager2 userSession;
    public AppPreferences configStore;

    public Handler handler;
    public Handler handler2;

    public Runnable autoScrollTask;


    public View emptyView;

    public ImageView bannerImage2;

    public UnlinkSdkViewModel viewModel;

    public HomeServiceTask serviceTask;
    public HomeBannerTask walletTask;

    public RecyclerView recyclerView;

    public boolean isGuideShown = false;

    public void showUnLinkFailDialog(String message) {
        Spanned spannedString = Html.fromHtml("<font color = \"#FF3B30\">Hủy Liên Kết Thất Bại</font>");
        BaseDialog<AlertOneButtonDialogTheme2> baseDialog = new AlertOneButtonDialogTheme2(getContext());

        baseDialog.setDialogTitle(spannedString.toString());
        AlertOneButtonDialogTheme2 alertOneButtonDialog = (AlertOneButtonDialogTheme2) baseDialog;
        TextView messageView = alertOneButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }

        int parseColor = Color.parseColor("");
        alertOneButtonDialog.titleView.setTextColor(parseColor);

        alertOneButtonDialog.negativeButton.setText(TextResolver.resolve(""));

        alertOneButtonDialog.showTwoButtons();

        alertOneButtonDialog.positiveButton.setText(TextResolver.resolve(""));

        alertOneButtonDialog.setNegativeClick(view -> {

            m0.a.a.c.b("devtester showUnLinkFailDialog setNegativeClick", new Object[0]);

        });

        alertOneButtonDialog.setPositiveClick(view -> {
            m0.a.a.c.b("devtester showUnLinkFailDialog setPositiveClick", new Object[0]);
            viewModel.unlinkSdk(
                    requireContext(),
                    AppConfig.INSTANCE.partnerCode,
                    SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()
            );
        });
        alertOneButtonDialog.showDialog();
    }

    public void openForgetPasswordFlow() {
        SessionManager2 userSession = SessionManager2.getInstance(getContext());
        int numberForgetPass = userSession.getNumberForgetPass(userSession.getPhone());
        // After three attempts, offer a support call instead of another reset
        if (numberForgetPass >= 3) {
            BaseDialog baseDialog = new SmallImageTwoButtonDialog(getContext());
            TextView messageView = baseDialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            baseDialog.setDialogTitle("");
            SmallImageTwoButtonDialog smallImageTwoButtonDialog = (SmallImageTwoButtonDialog) baseDialog;
            smallImageTwoButtonDialog.closeButton.setText(TextResolver.resolve(""));
            smallImageTwoButtonDialog.showTwoButtons();

            int img_forget_pass_dialog = DrawableResources.img_forget_pass_dialog;
            smallImageTwoButtonDialog.imageView.setImageResource(img_forget_pass_dialog);
            smallImageTwoButtonDialog.callButton.setText(TextResolver.resolve(""));
            View.OnClickListener closeClick = view -> {
            };
            smallImageTwoButtonDialog.closeButton.setOnClickListener(new SmallImageDialogCloseClickListener(smallImageTwoButtonDialog, closeClick));
            View.OnClickListener callClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(""));
                    FragmentHomeUIV3.this.startActivity(intent);
                }
            };
            smallImageTwoButtonDialog.callButton.setOnClickListener(new SmallImageDialogCallClickListener(smallImageTwoButtonDialog, callClick));
            smallImageTwoButtonDialog.showDialog();
        }
        else {
            Intent intent = new Intent(getContext(), UIV3ForgetPasswordActivty.class);
            intent.putExtra("phone", userSession.getPhone());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        emptyView.setOnClickListener(v -> {
            if (!isWalletLinked()) {
                return;
            }

            if (userSession.isLoggedIn()) {
                Intent intent = new Intent(requireActivity(), UIV3LanriTiaIntroActivity.class);
                intent.putExtra("phoneNumber", userSession.getPhone());
                intent.putExtra("password", userSession.getPassword());
                intent.putExtra("action", "link_sdk_action");
                intent.putExtra("action", "link_sdk_action");
                startActivityForResult(intent, 20000);
            }
            else {
                Intent intent = new Intent(requireActivity(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "link_sdk_action");
                intent.putExtra("action_from_link_sdk", true);

                startActivityForResult(intent, 20000);
            }

        });
        viewModel.unlinkResult.observe(getViewLifecycleOwner(), statusMessagePair -> {
            if ("00".equalsIgnoreCase(statusMessagePair.first) || "900".equalsIgnoreCase(statusMessagePair.first)) {
                showUnlinkSuccessDialog();
                unlinkAccount();
            } else if ("553".equalsIgnoreCase(statusMessagePair.first)) {
                showUnlinkSuccessDialog();
                unlinkAccount();
            } else {
                showUnLinkFailDialog(statusMessagePair.second);
            }
        });
        viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> showUnLinkFailDialog( "Đường truyền bị gián đoạn, bạn vui lòng thử lại sau ít phút!"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                case 1000:
                case 1001:
                case 1002:
                case 1003: {
                    userSession.setLoggedIn(true);
                    // Only these results continue into a service screen, and only with a logged-in session
                   if ((requestCode == 16 ||
                           requestCode == 19 ||
                           requestCode == 9 ||
                           requestCode == 10 ||
                           requestCode == 11 ||
                           requestCode == 17 ||
                           requestCode == 21 ||
                           requestCode == 1000 ||
                           requestCode == 1001 ||
                           requestCode == 24 ||
                           requestCode == 1002 ||
                           requestCode == 1003) && userSession.isLoggedIn()) {

                       openServiceScreen(requestCode);

                    }
                    else {
                        getActivity().finish();
                    }

                    break;
                }

                case 69:
                    try {
                        String mCurrentPhotoPath = data.getStringExtra("PATH");
                        AvatarUploadTask task = new AvatarUploadTask(mCurrentPhotoPath);
                        task.execute(new String[0]);
                    } catch (Exception e) {
                        BaseDialog<AlertOneButtonDialog> baseDialog = new AlertOneButtonDialog(getContext());
                        baseDialog.setDialogTitle("");
                        AlertOneButtonDialog alertOneButtonDialog = (AlertOneButtonDialog) baseDialog;
                        TextView messageView = alertOneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Không lấy được thông tin ảnh.");
                        }

                        alertOneButtonDialog.actionButton.setText(TextResolver.resolve(""));
                        View.OnClickListener retryClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentHomeUIV3.this.onResume();
                            }
                        };
                        alertOneButtonDialog.actionButton.setOnClickListener(new AlertOneButtonDialog.ButtonClickListener(alertOneButtonDialog, retryClick));
                        alertOneButtonDialog.showDialog();

                    }
                    break;
                case 20000:
                    updateHomeView(false);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppBackgrounded() {
        Log.e("onAppBackgrounded", "onAppBackgrounded");
        AppConfig.INSTANCE.inBackground = true ;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (!this.isGuideShown) {
                isGuideShown = true;
                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            }
        } catch (Exception ignored) {
        }
    }

}
