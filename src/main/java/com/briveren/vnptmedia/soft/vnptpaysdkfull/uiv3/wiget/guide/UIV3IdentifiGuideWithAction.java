/*
 * Onboarding guide card that walks a wallet user through account verification and then bank
 * linking. updateGuideState reads the session, picks one of three states and passes setState a
 * click listener that opens the wallet verification screen, opens bank selection or does nothing.
 * setState swaps the title, text and image, and chooses which of the two buttons is shown. The
 * close image calls a CloseBannerListener that must be set through setOnClickCloseBanner, and
 * setState makes it visible only in the bank-link state.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;

import app.session.SessionManager2;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3IdentifiGuideWithAction extends RelativeLayout {
    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView imageView;
    public UIV3Button actionButton;
    public RelativeLayout iconButton;
    public ImageView closeImage;
    public CloseBannerListener closeListener;

    public UIV3IdentifiGuideWithAction(Context context) {
        super(context);
        initViews();
    }

    public UIV3IdentifiGuideWithAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3IdentifiGuideWithAction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.uiv3_iden_guide_action, this);
        titleText = rootView.findViewById(ViewIds.tittle);
        contentText = rootView.findViewById(ViewIds.content);
        imageView = rootView.findViewById(ViewIds.image);
        actionButton = rootView.findViewById(ViewIds.button);
        iconButton = rootView.findViewById(ViewIds.icon_button);
        // Looked up on this view rather than rootView; both give the same result because inflate
        // with this as root returns this.
        closeImage = findViewById(ViewIds.ivClose);
        // closeListener must be set through setOnClickCloseBanner before this is tapped.
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeListener.onCloseBanner();
            }
        });

    }

    /**
     * State 0 asks for verification, state 1 says verification is pending, and any other value
     * shows the bank-link prompt. The given listener goes on whichever button the state shows:
     * actionButton for 0 and for other values, iconButton for 1.
     */
    public void setState(int currentState, OnClickListener onClickActionListener) {
        // Kiểm tra giá trị của currentState
        if (currentState == 0) {
            // Hiện lên tieu đề
            titleText.setVisibility(VISIBLE);

            String title = "Thiết Lập An Toàn Bảo Mật Ngay!";
            titleText.setText(title);

            String content = "Theo quy định của pháp luật, tất cả người dùng ví Acme Wallet phải được xác thực để tiếp tục sử dụng ví.";
            contentText.setText(content);

            iconButton.setVisibility(GONE);

            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(onClickActionListener);
            actionButton.setText("Xác thực tài khoản");

            imageView.setImageResource(DrawableResources.uiv3_iden_online_1);
            // INVISIBLE rather than GONE hides the close image but keeps its space in the layout.
            closeImage.setVisibility(INVISIBLE);
        } else if (currentState == 1) {
            // Hiện lên tieu đề
            titleText.setVisibility(VISIBLE);

            String title = "Thông Tin Của Bạn Đang Được Xác Thực";
            titleText.setText(title);

            String content = "Kết quả sẽ được gửi đến bạn tối đa trong 24h. Sự an toàn cho tài khoản của bạn là ưu tiên số 1 của chúng tôi.";
            contentText.setText(content);

            iconButton.setVisibility(VISIBLE);
            actionButton.setVisibility(GONE);
            closeImage.setVisibility(INVISIBLE);
            iconButton.setOnClickListener(onClickActionListener);

            imageView.setImageResource(DrawableResources.uiv3_iden_online_2);
        } else {
            // Of the three states, only this one makes the close image visible.
            closeImage.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);

            String content = "Bạn hãy liên kết ví với ngân hàng để có thể nạp/rút/chuyển tiền dễ dàng với Acme Cash nhé.";
            contentText.setText(content);

            iconButton.setVisibility(GONE);
            actionButton.setVisibility(VISIBLE);
            actionButton.setOnClickListener(onClickActionListener);
            actionButton.setText("Liên kết ngân hàng");
            imageView.setImageResource(DrawableResources.uiv3_iden_online_3);
        }
    }

    /**
     * Derives the state from the session. Step 1 applies when the customer info id is not positive
     * and eKYC has not succeeded, unless the KYC status is 1. Step 3 applies when the session
     * reports no linked bank, and step 1 wins over step 3. For example, customer id 0, no eKYC and
     * KYC status 0 gives state 1; the same with status 2 gives state 0; customer id 7 with zero
     * linked banks gives state 2. If neither step applies, setState is not called and the view
     * keeps whatever it showed before.
     */
    public void updateGuideState() {

        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());

        // Bước 1: customerID <= 0 và ekyc chưa xác thực
        boolean isStep1 = sessionManager.getCustomerInforId() <= 0L && !sessionManager.isEkycSuccess();
        // kyc status = 1 thì không hiện bước 1
        if (isStep1 && sessionManager.getKycStatus() == 1) {
            isStep1 = false;
        }
        // Bước 3: chưa liên kết ngân hàng nào
        boolean isStep3 = sessionManager.getNumberLinkBank() <= 0;

        if (isStep1) {
            // KYC status 0 maps to the pending state, whose button gets a listener that ignores
            // taps; any other status except 1 maps to state 0.
            if (SessionManager2.getInstance(getContext()).getKycStatus() == 0) {
                setState(1, new NoOpClickListener());
            } else {
                setState(0, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                        getContext().startActivity(intent);
                    }
                });
            }
        } else if (isStep3) {
            setState(2, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                    getContext().startActivity(intent);
                }
            });
        }
    }
    /**
     * Notified when the close image is tapped. The card does not hide itself, so the receiver
     * decides what closing means.
     */
    public interface CloseBannerListener {
        void onCloseBanner();
    }

    public void setOnClickCloseBanner(CloseBannerListener closeBannerListener) {
        this.closeListener = closeBannerListener;
    }
}
