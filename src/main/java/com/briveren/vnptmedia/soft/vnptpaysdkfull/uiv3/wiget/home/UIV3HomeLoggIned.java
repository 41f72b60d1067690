/*
 * Shows the signed-in home header as a RelativeLayout that inflates its own layout and looks up
 * its child views in initViews, which each constructor calls. It then exposes those views as
 * public fields and click setters. Callers fill the header through bindHomeData or
 * bindHomeDataWithMM, which read balances, status flags and avatar paths from the SessionManager2
 * singleton. refreshGuides reruns only the guide choice. All three show at most one of the MM,
 * identify or banner prompts, deciding with static AppConstants flags that they also change.
 * setServiceItems turns the four quick-action layouts into service slots. Local state is
 * moneyHidden, moneyExpanded and mmData, which last between binds.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityUpdateMMInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideAllowUpdateMM;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInforWithArrowButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideRegisterMM;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideUpdateWaitingMM;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideXBanner;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3IdentifiGuideWithAction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.MipmapResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConfig;
import app.util2.AppConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The public fields are set only in initViews, so they are null until a constructor has run it.
 * Each lookup relies on the id existing in the inflated layout with the cast type; otherwise
 * initViews throws ClassCastException, or later calls hit null.
 */
public class UIV3HomeLoggIned extends RelativeLayout {
    public ImageView mmIcon, walletIcon, addIcon, showMoneyIcon, hideMoneyIcon, avatarImage;
    public ImageView serviceIcon0, serviceIcon1, serviceIcon2, serviceIcon3;
    public ImageView guideLoginImage, guideCloseImage;
    public RelativeLayout bannerContainer, supportLayout, bigBannerLayout;
    public UIV3TextView serviceName0, serviceName1, serviceName2, serviceName3;
    public UIV3TextView helloText, careText;
    public UIV3TextView moneyContentText;
    public UIV3TextView lanriTiaStatusText;
    public ImageView lanriTiaTickIcon;
    /**
     * Badge view that setNotiNumber writes to; its click listener comes from
     * setUiv3NotificationClick.
     */
    public UIV3Notification notification;

    /**
     * Passes the count straight through; how zero or large counts are shown is decided in
     * UIV3Notification.setNoti, not here.
     */
    public void setNotiNumber(int notiNumber) {
        notification.setNoti(notiNumber);
    }

    /**
     * These four layouts are both the fixed quick actions wired by setCashInClick,
     * setCashOutClick, setLnCashMoneyTransferClick and setWalletAccountClick and the four slots
     * filled by setServiceItems, so whichever of those calls runs last owns the click listener.
     */
    public LinearLayout cashInLayout, cashOutLayout, moneyTransferLayout, walletAccountLayout;
    public UIV3GuideInforWithArrowButton guideInfo;

    public UIV3IdentifiGuideWithAction identifyGuide;
    public UIV3GuideXBanner guideXBanner;
    public UIV3GuideRegisterMM registerMMGuide;
    public UIV3GuideAllowUpdateMM updateMMGuide;
    public UIV3GuideUpdateWaitingMM updateWaitingGuide;
    public View qrView;
    /**
     * Last MM check result given to bindHomeDataWithMM. bindHomeData and refreshGuides read it as
     * earlier calls left it, and the register guide sends it to the next screen. A bind or refresh
     * nulls it whenever the session reports hasMM.
     */
    public CheckMMCCBSResponse mmData;

    /**
     * Read by updateMoneyVisibility: when true the amount texts are shown and the mask icons
     * hidden, and when false the masks cover the amounts. The starting value false therefore masks
     * the amounts right after initViews.
     */
    public boolean moneyHidden = false;
    /**
     * Whether the per-account money rows are open. It is kept across binds so the arrow listener
     * and the bind methods agree on the arrow image and on the visibility of moneyDetailLayout.
     */
    public boolean moneyExpanded = false;
    public View moneyDetailLayout;
    public ImageView arrowMoneyIcon;
    public UIV3TextView walletMoneyText;
    public UIV3TextView mmMoneyText;
    public View walletHideIcon;
    public View mmHideIcon;
    public View verticalLine;

    /**
     * Each constructor runs initViews right after the superclass constructor, so the layout is
     * inflated and the fields are filled before the view is returned, whether it is built in code
     * or inflated from XML.
     */
    public UIV3HomeLoggIned(Context context) {
        super(context);
        initViews();
    }

    public UIV3HomeLoggIned(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3HomeLoggIned(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    /**
     * Groups digits in threes with the default locale's grouping separator; for example 1234567
     * formats as 1,234,567 in an English locale. Instance initializers run before the constructor
     * body, so df exists before initViews.
     */
    public DecimalFormat df = new DecimalFormat("###,###");

    /**
     * Inflates the layout into this view and looks up the children. It wires the listeners that
     * need only local state, then applies theme colors and the support-section flag from
     * AppConfig.instance. It must finish before any setter or bind method is called, since they
     * all dereference the fields it sets.
     */
    public void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // With this as root, the layout is attached to this view and inflate returns this view
        // itself, so the later findViewById calls made directly on this find the same children as
        // those made on rootView.
        View rootView = layoutInflater.inflate(LayoutRes.uiv3_home_loggedin, this);
        helloText = (UIV3TextView) rootView.findViewById(ViewIds.text_hello);
        careText = (UIV3TextView) rootView.findViewById(ViewIds.text_care);
        lanriTiaStatusText = rootView.findViewById(ViewIds.txt_link_sdk_status);
        lanriTiaTickIcon = rootView.findViewById(ViewIds.img_tick_link_sdk);
        notification = (UIV3Notification) rootView.findViewById(ViewIds.notification);
        moneyContentText = (UIV3TextView) rootView.findViewById(ViewIds.text_money_content);
        mmIcon = (ImageView) rootView.findViewById(ViewIds.ivMM);
        walletIcon = (ImageView) rootView.findViewById(ViewIds.ivWallet);
        hideMoneyIcon = (ImageView) rootView.findViewById(ViewIds.image_hide_money);
        addIcon = rootView.findViewById(ViewIds.image_add);
        showMoneyIcon = (ImageView) rootView.findViewById(ViewIds.image_show_money);
        cashInLayout = (LinearLayout) rootView.findViewById(ViewIds.ln_cash_in);
        cashOutLayout = (LinearLayout) rootView.findViewById(ViewIds.ln_cash_out);
        moneyTransferLayout = (LinearLayout) rootView.findViewById(ViewIds.ln_money_transfer);
        walletAccountLayout = (LinearLayout) rootView.findViewById(ViewIds.ln_wallet_account);
        guideInfo = (UIV3GuideInforWithArrowButton) rootView.findViewById(ViewIds.guide_info);
        avatarImage = (ImageView) findViewById(ViewIds.image_avatar);
        identifyGuide = (UIV3IdentifiGuideWithAction) findViewById(ViewIds.guideIden);
        // Closing the identify guide hides it and sets the global AppConstants.isDebugMode flag.
        // The fallback branch of the bind methods, refreshGuides and showAccountBanner skip
        // showing the guide while that flag is true, so it stays closed until something else
        // clears the flag.
        identifyGuide.setOnClickCloseBanner(new UIV3IdentifiGuideWithAction.CloseBannerListener() {
            @Override
            public void onCloseBanner() {
                AppConstants.isDebugMode = true;
                identifyGuide.setVisibility(GONE);
            }
        });
        qrView = findViewById(ViewIds.ivQr);

        guideXBanner = (UIV3GuideXBanner) findViewById(ViewIds.guideXbanner);
        // Starts hidden, and every bind or refresh hides it again; no code in this class makes it
        // visible.
        guideXBanner.setVisibility(GONE);

        // Money display elements
        arrowMoneyIcon = (ImageView) rootView.findViewById(ViewIds.imgArrowMoney);
        moneyDetailLayout = rootView.findViewById(ViewIds.llMoney);
        // The detail rows start collapsed, to match moneyExpanded starting as false.
        moneyDetailLayout.setVisibility(GONE);
        
        rootView.findViewById(ViewIds.llWallet);
        rootView.findViewById(ViewIds.llMM);
        walletMoneyText = (UIV3TextView) rootView.findViewById(ViewIds.tvWalletMoney);
        mmMoneyText = (UIV3TextView) rootView.findViewById(ViewIds.tvMMMoney);
        walletHideIcon = rootView.findViewById(ViewIds.imgWalletHide);
        mmHideIcon = rootView.findViewById(ViewIds.imgMMHide);

        
        // Must run after walletHideIcon, mmHideIcon and both amount texts are looked up, because
        // updateMoneyVisibility touches all of them; with moneyHidden still false it starts with
        // the masks shown.
        updateMoneyVisibility();
        
        // The eye icon flips moneyHidden and redraws, so a second press restores the previous
        // masked or shown state.
        showMoneyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moneyHidden = !moneyHidden;
                updateMoneyVisibility();
            }
        });
        
        // Flips moneyExpanded and then applies it: expanded shows the up arrow and the detail
        // rows, collapsed shows the down arrow and hides them. The bind methods use the same
        // mapping, so the choice survives a rebind.
        arrowMoneyIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneyExpanded) {
                    moneyExpanded = false;
                } else {
                    moneyExpanded = true;
                }

                if (moneyExpanded) {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_up);
                    moneyDetailLayout.setVisibility(VISIBLE);
                } else {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_down);
                    moneyDetailLayout.setVisibility(GONE);
                }
            }
        });
        // End of money display elements

        guideInfo.setTextContent("Định danh để Acme Wallet bảo vệ tài khoản của bạn theo quy định của pháp luật");
        // Default action opens the wallet profile screen from the view's context, and
        // setGuideClick replaces it. Starting an activity without FLAG_ACTIVITY_NEW_TASK requires
        // an activity context, so the view must be inflated with one.
        guideInfo.setClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ticketInfo = new Intent(getContext(), UIV3WalletActivityNewV2.class);
                getContext().startActivity(ticketInfo);
            }
        });

        registerMMGuide = (UIV3GuideRegisterMM) rootView.findViewById(ViewIds.guideRegisterMM);
        updateMMGuide = (UIV3GuideAllowUpdateMM) rootView.findViewById(ViewIds.guideUpdateMM);
        updateWaitingGuide = (UIV3GuideUpdateWaitingMM) rootView.findViewById(ViewIds.guideUpdateWatingMM);
        registerMMGuide.setRegisterMMClick(new UIV3GuideRegisterMM.RegisterClickListener() {
            @Override
            public void onRegisterClick() {
                Intent registerMMOnline = new Intent(getContext(), ActivityRegisterMMOnline.class);
                // Sends the current mmData under the "MM_DATA" key. Since putExtra accepts it, the
                // response type is Serializable or Parcelable. After a bind where the session
                // reports hasMM, the field is null and the extra carries null.
                registerMMOnline.putExtra("MM_DATA", mmData);
                getContext().startActivity(registerMMOnline);
            }
        });

        // Opens the update screen with no extras, so that screen gets no MM data from this view.
        updateMMGuide.setUpdateMMClick(new UIV3GuideAllowUpdateMM.UpdateClickListener() {
            @Override
            public void onUpdateClick() {
                Intent updateMMOnline = new Intent(getContext(), ActivityUpdateMMInfor.class);
                getContext().startActivity(updateMMOnline);
            }
        });

        updateWaitingGuide.setUpdateWatingMMClick(new UIV3GuideUpdateWaitingMM.UpdateWaitingClickListener() {
        });


        // setServiceItems pairs serviceName0 and serviceIcon0 with cashInLayout, index 1 with
        // cashOutLayout, 2 with moneyTransferLayout and 3 with walletAccountLayout.
        serviceName0 = (UIV3TextView) rootView.findViewById(ViewIds.text1);
        serviceName1 = (UIV3TextView) rootView.findViewById(ViewIds.text2);
        serviceName2 = (UIV3TextView) rootView.findViewById(ViewIds.text3);
        serviceName3 = (UIV3TextView) rootView.findViewById(ViewIds.text4);

        serviceIcon0 = (ImageView) rootView.findViewById(ViewIds.image1);
        serviceIcon1 = (ImageView) rootView.findViewById(ViewIds.image2);
        serviceIcon2 = (ImageView) rootView.findViewById(ViewIds.image3);
        serviceIcon3 = (ImageView) rootView.findViewById(ViewIds.image4);
        guideLoginImage = (ImageView) rootView.findViewById(ViewIds.imageGuideLoggIn);
        guideCloseImage = (ImageView) rootView.findViewById(ViewIds.imageCloseLoggIn);
        bannerContainer = (RelativeLayout) rootView.findViewById(ViewIds.bannerContainer);
        bigBannerLayout = (RelativeLayout) rootView.findViewById(ViewIds.bigBannerContainer);
        supportLayout = (RelativeLayout) rootView.findViewById(ViewIds.supportContainer);
        verticalLine = rootView.findViewById(ViewIds.vertical_line);

        // The theme is read once here from AppConfig.instance, so changing isDarkTheme later does
        // not recolor an existing view. Dark mode uses neural_900 for the texts and divider and
        // leaves bigBannerLayout's background as the layout defines it. Light mode paints that
        // banner and switches texts, divider and icons to the white variants.
        if (AppConfig.instance.isDarkTheme) {
            bannerContainer.setBackgroundColor(Color.TRANSPARENT);
            helloText.setTextColor(getResources().getColor(ColorResources.neural_900));
            careText.setTextColor(getResources().getColor(ColorResources.neural_900));
            verticalLine.setBackgroundColor(getContext().getResources().getColor(ColorResources.neural_900));

            guideLoginImage.setImageResource(DrawableResources.icon_three_dot);
            guideCloseImage.setImageResource(DrawableResources.my_icon_close_sdk);
        } else {
            bannerContainer.setBackgroundColor(Color.TRANSPARENT);

            // useThemeColor selects themeColorRes, otherwise primary_500 is used; themeColorRes
            // must be a valid color resource id or getColor throws Resources.NotFoundException.
            if (AppConfig.instance.useThemeColor){
                bigBannerLayout.setBackgroundColor(getContext().getResources().getColor(AppConfig.instance.themeColorRes));
            }else{
                bigBannerLayout.setBackgroundColor(getContext().getResources().getColor(ColorResources.primary_500));
            }

            helloText.setTextColor(getResources().getColor(ColorResources.white));
            careText.setTextColor(getResources().getColor(ColorResources.white));
            verticalLine.setBackgroundColor(getContext().getResources().getColor(ColorResources.white));

            guideLoginImage.setImageResource(DrawableResources.my_icon_3dot_white);
            guideCloseImage.setImageResource(DrawableResources.my_icon_close_white);
        }

        // Only hides the section; a false hideSupport leaves it as the layout defines it.
        if(AppConfig.instance.hideSupport){
            supportLayout.setVisibility(GONE);
        }
    }

    /**
     * Declares no methods. Every listener set by setServiceItems casts the handler to
     * FragmentHomeUIV3.ServiceSelectionHandler, so a handler that does not also implement that
     * type throws ClassCastException on the first tap. A null handler throws NullPointerException
     * when onServiceClick is called on it.
     */
    public interface ServiceClickHandler {

    }

    public void setUiv3NotificationClick(OnClickListener onClickListener) {
        this.notification.setOnClickListener(onClickListener);
    }

    public void setLnCashMoneyTransferClick(OnClickListener onClickListener) {
        this.moneyTransferLayout.setOnClickListener(onClickListener);
    }

    /**
     * The add icon and the cash-in layout share one listener. The add icon is the one visible in
     * the zero-balance state, and setServiceItems may later replace only the layout's listener.
     */
    public void setCashInClick(OnClickListener onClickListener) {
        addIcon.setOnClickListener(onClickListener);
        cashInLayout.setOnClickListener(onClickListener);
    }

    public void setCashOutClick(OnClickListener onClickListener) {
        this.cashOutLayout.setOnClickListener(onClickListener);
    }

    public void setWalletAccountClick(OnClickListener onClickListener) {
        this.walletAccountLayout.setOnClickListener(onClickListener);
    }

    public void setMyQrClick(OnClickListener onClickListener) {
        this.qrView.setOnClickListener(onClickListener);
    }

    public void setAvatarClick(OnClickListener onClickListener) {
        this.avatarImage.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the default guide text set in initViews.
     */
    public void setGuideText(String text) {
        this.guideInfo.setTextContent(text);
    }

    /**
     * The close image closes the SDK; the other opens the guide.
     */
    public void setGuideFunctionClick(final GuideFunctionListener guideListener) {
        // Both listeners keep the given object and call it at tap time, so guideListener must be
        // non-null or the first tap throws NullPointerException.
        guideCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideListener.onCloseSdk();
            }
        });
        guideLoginImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideListener.onOpenGuide();
            }
        });
    }

    public void setHelloText(String text) {
        this.helloText.setText(text);
    }

    /**
     * Replaces the default listener from initViews that opens the wallet profile screen. guideInfo
     * is hidden by every bind and refresh, so this listener matters only if something shows it
     * again.
     */
    public void setGuideClick(OnClickListener onClickListener) {
        guideInfo.setClick(onClickListener);
    }

    /**
     * Recomputes the top money area from the session without touching the avatar or the guides,
     * then writes displayText into the summary text. In the zero-balance state the add button
     * replaces the eye icon; in the funded state the wallet row, and the MM row if the session has
     * one, are refreshed.
     */
    public void updateMoneyLabel (String displayText) {
        SessionManager2 session = SessionManager2.getInstance(getContext());
        // Zero is detected by text equality with "0", so only that exact text counts; "0.0" or
        // "00" takes the funded branch. A null balance makes equalsIgnoreCase throw
        // NullPointerException.
        if (session.getAvailableBalance2().equalsIgnoreCase("0")) {
            // no money state
            addIcon.setVisibility(VISIBLE);
            showMoneyIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setImageResource(DrawableResources.ic_uiv3_show_hide_money);
            hideMoneyIcon.setVisibility(INVISIBLE);
            moneyContentText.setVisibility(VISIBLE);
            // Sets moneyHidden without calling updateMoneyVisibility, so the masks keep their
            // current look until the eye icon is pressed, and that next press flips the flag to
            // false.
            moneyHidden = true;
            moneyDetailLayout.setVisibility(GONE);
            arrowMoneyIcon.setVisibility(GONE);
        } else {
            // has money state
            addIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setVisibility(VISIBLE);
            // Update wallet money
            walletMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalancePrepaid())) + " đ");
            if (session.getStatus() == 1) {
                walletIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);
            } else {
                walletIcon.setImageResource(DrawableResources.img_wallet_mm_disable);
            }

            // The MM row and the expand arrow appear only when the session has MM and its status
            // is not 9; otherwise both are hidden whatever moneyExpanded holds.
            if (session.hasMM() && session.getStatusMM() != 9) {
                arrowMoneyIcon.setVisibility(VISIBLE);
                mmMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalanceMM())) + " đ");
                // Reapplies moneyExpanded so a refresh keeps the rows open or closed as the user
                // left them.
                if (moneyExpanded) {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_up);
                    moneyDetailLayout.setVisibility(VISIBLE);
                } else {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_down);
                    moneyDetailLayout.setVisibility(GONE);
                }
                if (session.getStatusMM() == 1) {
                    mmIcon.setImageResource(DrawableResources.ic_wallet_prepaid);
                } else {
                    mmIcon.setImageResource(DrawableResources.ic_mm_disable_new);
                }
            } else {
                arrowMoneyIcon.setVisibility(GONE);
                moneyDetailLayout.setVisibility(GONE);
            }
        }
        // Placed after both branches, so the summary text shows displayText in either balance
        // state.
        moneyContentText.setText(displayText);
    }

    /**
     * Fills up to four slots from list in order; with more than four entries the fourth slot
     * becomes a catch-all entry. Slots with no entry are not hidden here, so a shorter list leaves
     * them as they were. An empty list changes nothing, and a null list throws
     * NullPointerException.
     */
    public void setServiceItems(final List<ServiceConfig> list, final ServiceClickHandler handler) {
        if (list.size() > 0) {
            // The loop visits every entry but acts only for indexes 0 to 3; later entries matter
            // only through the size check after the loop.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)  {
                    cashInLayout.setVisibility(VISIBLE);
                    try {
                        StringBuilder url = new StringBuilder();
                        try {
                            // request the @3x variant of the icon
                            if (list.get(0).getImgUrl().contains(".") && !list.get(0).getImgUrl().contains("@3x")){
                                String[] listFile = new String[2];
                                int position = list.get(0).getImgUrl().lastIndexOf(".");
                                listFile[0] = list.get(0).getImgUrl().substring(0, position-0);
                                listFile[1] = list.get(0).getImgUrl().substring(position+1);
                                url.append(listFile[0]);
                                url.append("@");
                                url.append("3");
                                url.append("x.");
                                url.append(listFile[1]);
                            }else{
                                url.append(list.get(0).getImgUrl());
                            }
                        }catch (Exception e){
                            url = new StringBuilder();
                            url.append(list.get(0).getImgUrl());
                        }
                        // The load is asynchronous, so the icon can change after this method has
                        // returned.
                        Glide.with(getContext())
                                .load(url.toString())
                                .into(serviceIcon0);
                    } catch (Exception e) {

                    }
                    serviceName0.setText(list.get(0).getServiceName());
                    cashInLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is read from list when tapped, not when bound, so changes
                            // made to the passed list after this call change what the handler
                            // receives.
                            ServiceConfig item = list.get(0);
                            ((FragmentHomeUIV3.ServiceSelectionHandler) handler).onServiceClick(item);
                        }
                    });

                } else if (i == 1)  {
                    cashOutLayout.setVisibility(VISIBLE);
                    try {
                        StringBuilder url = new StringBuilder();
                        try {
                            // request the @3x variant of the icon
                            if (list.get(1).getImgUrl().contains(".") && !list.get(1).getImgUrl().contains("@3x")){
                                String[] listFile = new String[2];
                                int position = list.get(1).getImgUrl().lastIndexOf(".");
                                listFile[0] = list.get(1).getImgUrl().substring(0, position-0);
                                listFile[1] = list.get(1).getImgUrl().substring(position+1);
                                url.append(listFile[0]);
                                url.append("@");
                                url.append("3");
                                url.append("x.");
                                url.append(listFile[1]);
                            }else{
                                url.append(list.get(1).getImgUrl());
                            }
                        }catch (Exception e){
                            url = new StringBuilder();
                            url.append(list.get(1).getImgUrl());
                        }
                        Glide.with(getContext())
                                .load(url.toString())
                                .into(serviceIcon1);
                    } catch (Exception e) {

                    }
                    serviceName1.setText(list.get(1).getServiceName());
                    cashOutLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceConfig item = list.get(1);
                            ((FragmentHomeUIV3.ServiceSelectionHandler) handler).onServiceClick(item);
                        }
                    });

                } else if (i == 2) {
                    moneyTransferLayout.setVisibility(VISIBLE);
                    try {
                        StringBuilder url = new StringBuilder();
                        try {
                            // request the @3x variant of the icon
                            if (list.get(2).getImgUrl().contains(".") && !list.get(2).getImgUrl().contains("@3x")){
                                String[] listFile = new String[2];
                                int position = list.get(2).getImgUrl().lastIndexOf(".");
                                listFile[0] = list.get(2).getImgUrl().substring(0, position-0);
                                listFile[1] = list.get(2).getImgUrl().substring(position+1);
                                url.append(listFile[0]);
                                url.append("@");
                                url.append("3");
                                url.append("x.");
                                url.append(listFile[1]);
                            }else{
                                url.append(list.get(2).getImgUrl());
                            }
                        }catch (Exception e){
                            url = new StringBuilder();
                            url.append(list.get(2).getImgUrl());
                        }
                        Glide.with(getContext())
                                .load(url.toString())
                                .into(serviceIcon2);
                    } catch (Exception e) {

                    }
                    serviceName2.setText(list.get(2).getServiceName());
                    moneyTransferLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceConfig item = list.get(2);
                            ((FragmentHomeUIV3.ServiceSelectionHandler) handler).onServiceClick(item);
                        }
                    });

                } else if (i == 3) {
                    walletAccountLayout.setVisibility(VISIBLE);
                    try {
                        StringBuilder url = new StringBuilder();
                        try {
                            // request the @3x variant of the icon
                            if (list.get(3).getImgUrl().contains(".") && !list.get(3).getImgUrl().contains("@3x")){
                                String[] listFile = new String[2];
                                int position = list.get(3).getImgUrl().lastIndexOf(".");
                                listFile[0] = list.get(3).getImgUrl().substring(0, position-0);
                                listFile[1] = list.get(3).getImgUrl().substring(position+1);
                                url.append(listFile[0]);
                                url.append("@");
                                url.append("3");
                                url.append("x.");
                                url.append(listFile[1]);
                            }else{
                                url.append(list.get(3).getImgUrl());
                            }
                        }catch (Exception e){
                            url = new StringBuilder();
                            url.append(list.get(3).getImgUrl());
                        }
                        Glide.with(getContext())
                                .load(url.toString())
                                .into(serviceIcon3);
                    } catch (Exception e) {

                    }
                    serviceName3.setText(list.get(3).getServiceName());
                    walletAccountLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceConfig item = list.get(3);
                            ((FragmentHomeUIV3.ServiceSelectionHandler) handler).onServiceClick(item);
                        }
                    });
                }
            }
        }

        // With five or more entries, the fourth slot is overwritten after the loop: it gets the
        // all-services icon, the fixed label and a listener that sends a new ServiceConfig with
        // service code "-100". Entry 3 then has no slot in this view.
        if (list.size() > 4) {
            // Glide receives the drawable resource id boxed as an Integer and loads it as a local
            // resource.
            Glide.with(getContext()).load(Integer.valueOf(DrawableResources.ic_all_service)).into(serviceIcon3);
            serviceName3.setText("Khác");
            walletAccountLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceConfig item = new ServiceConfig();
                    item.setServiceCode("-100");
                    ((FragmentHomeUIV3.ServiceSelectionHandler) handler).onServiceClick(item);
                }
            });
        }
    }

    public void showBanners() {
    }

    public void hideBanners() {
    }

    /**
     * Sets the greeting from the last word of bannerName, refreshes the money area, shows the
     * formatted phone number, loads the avatar and then picks the guide. mmData is stored first
     * because the guide choice reads it, and it is cleared again when the session already reports
     * hasMM.
     */
    public void bindHomeDataWithMM(String bannerName, String moneyAmount, String avatar, String phone, CheckMMCCBSResponse mmData) {
        this.mmData = mmData;
        String showName = bannerName;
        if (bannerName.split(" ").length > 0) {
            // split(" ") drops trailing empty strings, so "A B C" greets with "C" and "A B " with
            // "B", while "" yields one empty element and an empty name. A name made only of spaces
            // splits into an empty array and takes the else branch with the whole name. A null
            // bannerName throws NullPointerException.
            showName = AppHelper.newBuilderFromString("Xin Chào, ").append(bannerName.split(" ")[(bannerName.split(" ")).length -1]).toString();
        } else {
            showName = AppHelper.concatTwoStrings("Xin Chào, ", bannerName);
        }
        setHelloText(showName);

        // Same zero/funded switch as updateMoneyLabel, but no call here sets moneyContentText, so
        // the summary text keeps its previous content.
        SessionManager2 session = SessionManager2.getInstance(getContext());
        if (session.getAvailableBalance2().equalsIgnoreCase("0")) {
            // no money state
            addIcon.setVisibility(VISIBLE);
            showMoneyIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setImageResource(DrawableResources.ic_uiv3_show_hide_money);
            hideMoneyIcon.setVisibility(INVISIBLE);
            moneyContentText.setVisibility(VISIBLE);

            moneyDetailLayout.setVisibility(GONE);
            arrowMoneyIcon.setVisibility(GONE);
            moneyHidden = true;
        } else {
            // has money state
            addIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setVisibility(VISIBLE);
            // Update wallet money
            walletMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalancePrepaid())) + " đ");
            if (session.getStatus() == 1) {
                walletIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);
            } else {
                walletIcon.setImageResource(DrawableResources.img_wallet_mm_disable);
            }

            if (session.hasMM() && session.getStatusMM() != 9) {
                arrowMoneyIcon.setVisibility(VISIBLE);
                mmMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalanceMM())) + " đ");
                if (moneyExpanded) {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_up);
                    moneyDetailLayout.setVisibility(VISIBLE);
                } else {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_down);
                    moneyDetailLayout.setVisibility(GONE);
                }
                if (session.getStatusMM() == 1) {
                    mmIcon.setImageResource(DrawableResources.ic_wallet_prepaid);
                } else {
                    mmIcon.setImageResource(DrawableResources.ic_mm_disable_new);
                }
            } else {
                arrowMoneyIcon.setVisibility(GONE);
                moneyDetailLayout.setVisibility(GONE);
            }
        }
        // careText shows the phone as WalletUtils.formatPhoneNumber returns it, whereas
        // bindHomeData puts bannerName there.
        String phoneClip = WalletUtils.formatPhoneNumber(phone);
        careText.setText(phoneClip);

        // Corner radius in pixels from the 6dp dimension, used by every Glide avatar path below.
        int roundedCorners = getContext().getResources().getDimensionPixelSize(DimenResources.dimen_6dp);
        // Avatar sources are tried in order. First comes a non-empty avatar URL, then the stored
        // file that session.hasAvatarFile reports for the user id. Next is a .jpg named after the
        // user id under the same folder prefix, and last the launcher icon.
        if (avatar != null && !avatar.equals("")) {
            RequestBuilder<Bitmap> mm = Glide.with(getContext())
                    .asBitmap().load(avatar);
            mm.transform(new RoundedCorners(roundedCorners))
                    .placeholder(MipmapResources.sdk_ic_launcher)
                    .into(avatarImage);
        } else {
            // The user id names the avatar entry: appendStorageAndFourStrings builds the prefix
            // from the separators, the fixed folder string and the id, and getAvatarExternalPath
            // supplies the file name appended under it.
            String path = session.getUserId();
            if (session.hasAvatarFile(path)) {
                StringBuilder imagePathBuilder = new StringBuilder();
                AppHelper.appendStorageAndFourStrings(imagePathBuilder, "/", "FENBENO/Avatar", "/", path);
                String imagePath = imagePathBuilder.append("/").append(session.getAvatarExternalPath(path)).toString();
                // Memory and disk caches are skipped for the stored file, so a replaced file at
                // the same path is read fresh rather than served from a cache.
                Glide.with(this)
                        .load(imagePath)
                        .transform(new CenterCrop(), new RoundedCorners(roundedCorners))
                        .placeholder(MipmapResources.sdk_ic_launcher)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(avatarImage);
            } else {
                StringBuilder imagePathBuilder = new StringBuilder();
                AppHelper.appendStorageAndFourStrings(imagePathBuilder, "/", "FENBENO/Avatar", "/", path);
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // selects the launcher-icon branch below; the decoding runs on the calling thread.
                Bitmap bmp = BitmapFactory.decodeFile(imagePathBuilder.append(".jpg").toString());
                if (bmp != null) {
                    Glide.with(this)
                            .load(bmp)
                            .transform(new CenterCrop(), new RoundedCorners(roundedCorners))
                            .placeholder(MipmapResources.sdk_ic_launcher)
                            .into(avatarImage);
                } else {
                    avatarImage.setImageResource(MipmapResources.sdk_ic_launcher);
                }
            }
        }

        // Every guide is hidden first, so the branches below show at most one of them and nothing
        // from an earlier bind stays on screen.
        guideInfo.setVisibility(GONE);
        guideXBanner.setVisibility(GONE);
        registerMMGuide.setVisibility(GONE);
        updateMMGuide.setVisibility(GONE);
        updateWaitingGuide.setVisibility(GONE);
        identifyGuide.setVisibility(GONE);

        // A session that already has MM clears mmData and the global isCardLinked flag. That
        // steers this call, and later binds and refreshes, away from the MM branch until the flag
        // is set true again.
        if (SessionManager2.getInstance(getContext()).hasMM()) {
            this.mmData = null;
            AppConstants.isCardLinked = false;
        }


        // MM branch: the three flags below choose between the update guide, the register or
        // waiting guide, and the identity and banner logic in showAccountBanner.
        if (AppConstants.isCardLinked) {
            identifyGuide.setVisibility(GONE);

            // Check MM process
            long timeUpdateMM = session.getTimeUpdateMM(session.getPhone());
            boolean showUpdate = false;
            boolean showRegisterOrVerifyMobile = false;
            boolean shouldReupdate = false;
            // Without a check result, showUpdate and showRegisterOrVerifyMobile both start true.
            // With no pending request and timeUpdateMM 0, the final test fails and the register or
            // waiting guide is chosen by KYC status.
            if (this.mmData != null) {
                if (this.mmData.getData().getIsRegistered() == 1) {
                    try {
                        // Both dates come from the response in the same pattern and the default
                        // time zone, so their difference is a plain duration; a parse error is
                        // caught and leaves shouldReupdate false.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date currentDate = simpleDateFormat.parse(this.mmData.getData().getCurrentDate());
                        Date lastUpdate = simpleDateFormat.parse(this.mmData.getData().getLastUpdate());
                        long timeout = AppConstants.sessionTimeoutMillis;
                        // otpResendDelay is used as hours: multiplying by 60 * 60 * 1000 gives
                        // milliseconds, so a value of 2 yields 7,200,000 ms.
                        long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                        long expire = currentDate.getTime() - lastUpdate.getTime();
                        // If the response's lastUpdate is at least delay before its currentDate,
                        // the update guide is forced. With delay 7,200,000 ms a gap of 3 hours
                        // qualifies and a gap of 1 hour does not.
                        if (expire >= delay) {
                            shouldReupdate = true;
                        }

                    } catch (Exception e) {

                    }

                    // A registered account gets the update path only when allowUpdate is 1; any
                    // other value falls back to the register or waiting path.
                    if (this.mmData.getData().getAllowUpdate() == 1) {
                        showUpdate = true;
                    } else {
                        showRegisterOrVerifyMobile = true;
                    }
                } else {
                    showRegisterOrVerifyMobile = true;
                }
            } else {
                showUpdate = true;
                showRegisterOrVerifyMobile = true;
            }

            // When an update is possible, a pending request or any recorded update time turns off
            // the register path.
            if (showUpdate) {
                // With a pending request, shouldReupdate becomes true once delay has passed since
                // timeUpdateMM. When timeUpdateMM is 0, the elapsed time equals the current epoch
                // time, which exceeds a delay of hours or days, so shouldReupdate also becomes
                // true.
                if (AppConstants.pendingRequestId > 0) {
                    long timeout = AppConstants.sessionTimeoutMillis;
                    long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                    if ((System.currentTimeMillis() - timeUpdateMM) >= delay) {
                        showRegisterOrVerifyMobile = false;
                        shouldReupdate = true;
                    } else {
                        showRegisterOrVerifyMobile = false;
                    }

                }
                if (timeUpdateMM > 0) {
                    showRegisterOrVerifyMobile = false;
                }
            }

            long timeout = AppConstants.sessionTimeoutMillis;
            long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
            // The update guide needs showUpdate plus either a recorded update at least delay old
            // or shouldReupdate. With a 2-hour delay, an update 3 hours ago passes, and one 1 hour
            // ago fails unless shouldReupdate was set.
            if (showUpdate && ((timeUpdateMM > 0 && ((System.currentTimeMillis() - timeUpdateMM) >= delay)) || shouldReupdate)) {
                updateMMGuide.setVisibility(VISIBLE);
                registerMMGuide.setVisibility(GONE);
            } else {
                updateMMGuide.setVisibility(GONE);
                if (showRegisterOrVerifyMobile) {
                    // KYC status 0 selects the waiting guide instead of the register guide; other
                    // values show the register guide.
                    if (session.getKycStatus() == 0) {
                        updateWaitingGuide.setVisibility(VISIBLE);
                    } else {
                        registerMMGuide.setVisibility(VISIBLE);
                    }
                } else {
                    registerMMGuide.setVisibility(GONE);
                    // When neither MM guide applies, the identity and banner rule decides what
                    // stays visible.
                    showAccountBanner(session);
                }
            }
        } else if (session.getNumberLinkBank() > 0 &&
                (session.getCustomerInforId() > 0 || session.isEkycSuccess() || session.getKycStatus() == 1)) {
            // Outside the MM branch, a linked bank plus any one of a customer info id, a
            // successful eKYC or KYC status 1 hides the identify guide. Otherwise the guide is
            // shown unless isDebugMode is set.
            identifyGuide.setVisibility(GONE);
            if (AppConstants.banners != null && AppConstants.banners.size() > 0) {
                showBanners();
            }
        } else {
            if (!AppConstants.isDebugMode) {
                identifyGuide.setVisibility(VISIBLE);
            }
            // updateGuideState is called even when isDebugMode keeps the guide hidden.
            identifyGuide.updateGuideState();
        }

    }




    /**
     * Variant without a check result: it uses whatever mmData earlier calls left and shows a fixed
     * greeting. It puts moneyAmount into the summary text and bannerName into careText, and it
     * also toggles the lanriTia status row. The money, avatar and guide steps match
     * bindHomeDataWithMM.
     */
    public void bindHomeData(String bannerName, String moneyAmount, String avatar, String phone) {
        setHelloText("Acme Wallet");

        SessionManager2 session = SessionManager2.getInstance(getContext());
        if (session.getAvailableBalance2().equalsIgnoreCase("0")) {
            // no money state
            addIcon.setVisibility(VISIBLE);
            showMoneyIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setImageResource(DrawableResources.ic_uiv3_show_hide_money);
            hideMoneyIcon.setVisibility(INVISIBLE);
            moneyHidden = true;
            moneyDetailLayout.setVisibility(GONE);
            arrowMoneyIcon.setVisibility(GONE);
            moneyContentText.setVisibility(VISIBLE);
        } else {
            // has money state
            addIcon.setVisibility(INVISIBLE);
            showMoneyIcon.setVisibility(VISIBLE);
            // Update wallet money
            walletMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalancePrepaid())) + " đ");
            if (session.getStatus() == 1) {
                walletIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);
            } else {
                walletIcon.setImageResource(DrawableResources.img_wallet_mm_disable);
            }

            if (session.hasMM() && session.getStatusMM() != 9) {
                arrowMoneyIcon.setVisibility(VISIBLE);
                mmMoneyText.setText(df.format(Long.parseLong(session.getAvailableBalanceMM())) + " đ");
                if (moneyExpanded) {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_up);
                    moneyDetailLayout.setVisibility(VISIBLE);
                } else {
                    arrowMoneyIcon.setImageResource(DrawableResources.ic_arrow_down);
                    moneyDetailLayout.setVisibility(GONE);
                }
                if (session.getStatusMM() == 1) {
                    mmIcon.setImageResource(DrawableResources.ic_wallet_prepaid);
                } else {
                    mmIcon.setImageResource(DrawableResources.ic_mm_disable_new);
                }
            } else {
                arrowMoneyIcon.setVisibility(GONE);
                moneyDetailLayout.setVisibility(GONE);
            }
        }

        // Unlike bindHomeDataWithMM, the summary text is overwritten here with the caller's
        // moneyAmount in either balance state.
        moneyContentText.setText(moneyAmount);
        careText.setText(bannerName);

        int roundedCorners = getContext().getResources().getDimensionPixelSize(DimenResources.dimen_6dp);
        if (avatar != null && !avatar.equals("")) {
            RequestBuilder<Bitmap> mm = Glide.with(getContext())
                    .asBitmap().load(avatar);
            mm.transform(new RoundedCorners(roundedCorners))
                    .placeholder(MipmapResources.sdk_ic_launcher)
                    .into(avatarImage);
        } else {
            String path = session.getUserId();
            if (session.hasAvatarFile(path)) {
                StringBuilder imagePathBuilder = new StringBuilder();
                AppHelper.appendStorageAndFourStrings(imagePathBuilder, "/", "FENBENO/Avatar", "/", path);
                String imagePath = imagePathBuilder.append("/").append(session.getAvatarExternalPath(path)).toString();
                Glide.with(this)
                        .load(imagePath)
                        .transform(new CenterCrop(), new RoundedCorners(roundedCorners))
                        .placeholder(MipmapResources.sdk_ic_launcher)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(avatarImage);
            } else {
                StringBuilder imagePathBuilder = new StringBuilder();
                AppHelper.appendStorageAndFourStrings(imagePathBuilder, "/", "FENBENO/Avatar", "/", path);
                Bitmap bmp = BitmapFactory.decodeFile(imagePathBuilder.append(".jpg").toString());
                if (bmp != null) {
                    Glide.with(this)
                            .load(bmp)
                            .transform(new CenterCrop(), new RoundedCorners(roundedCorners))
                            .placeholder(MipmapResources.sdk_ic_launcher)
                            .into(avatarImage);
                } else {
                    avatarImage.setImageResource(MipmapResources.sdk_ic_launcher);
                }
            }
        }

        guideInfo.setVisibility(GONE);
        guideXBanner.setVisibility(GONE);
        registerMMGuide.setVisibility(GONE);
        updateMMGuide.setVisibility(GONE);
        updateWaitingGuide.setVisibility(GONE);
        identifyGuide.setVisibility(GONE);

        // This method never stores a new mmData, so a null set here lasts until bindHomeDataWithMM
        // stores a new result.
        if (SessionManager2.getInstance(getContext()).hasMM()) {
            this.mmData = null;
            AppConstants.isCardLinked = false;
        }

        if (AppConstants.isCardLinked) {
            identifyGuide.setVisibility(GONE);

            // Check MM process
            long timeUpdateMM = session.getTimeUpdateMM(session.getPhone());
            boolean showUpdate = false;
            boolean showRegisterOrVerifyMobile = false;
            boolean shouldReupdate = false;
            // Reads the field as earlier calls left it, since this method takes no check result.
            if (mmData != null) {
                if (mmData.getData().getIsRegistered() == 1) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date currentDate = simpleDateFormat.parse(mmData.getData().getCurrentDate());
                        Date lastUpdate = simpleDateFormat.parse(mmData.getData().getLastUpdate());
                        long timeout = AppConstants.sessionTimeoutMillis;
                        long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                        long expire = currentDate.getTime() - lastUpdate.getTime();
                        if (expire >= delay) {
                            shouldReupdate = true;
                        }

                    } catch (Exception e) {

                    }

                    if (mmData.getData().getAllowUpdate() == 1) {
                        showUpdate = true;
                    } else {
                        showRegisterOrVerifyMobile = true;
                    }
                } else {
                    showRegisterOrVerifyMobile = true;
                }
            } else {
                showUpdate = true;
                showRegisterOrVerifyMobile = true;
            }

            if (showUpdate) {
                if (AppConstants.pendingRequestId > 0) {
                    long timeout = AppConstants.sessionTimeoutMillis;
                    long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                    if ((System.currentTimeMillis() - timeUpdateMM) >= delay) {
                        showRegisterOrVerifyMobile = false;
                        shouldReupdate = true;
                    } else {
                        showRegisterOrVerifyMobile = false;
                    }

                }
                if (timeUpdateMM > 0) {
                    showRegisterOrVerifyMobile = false;
                }
            }

            long timeout = AppConstants.sessionTimeoutMillis;
            long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
            if (showUpdate && ((timeUpdateMM > 0 && ((System.currentTimeMillis() - timeUpdateMM) >= delay)) || shouldReupdate)) {
                updateMMGuide.setVisibility(VISIBLE);
                registerMMGuide.setVisibility(GONE);
            } else {
                updateMMGuide.setVisibility(GONE);
                if (showRegisterOrVerifyMobile) {
                    if (session.getKycStatus() == 0) {
                        updateWaitingGuide.setVisibility(VISIBLE);
                    } else {
                        registerMMGuide.setVisibility(VISIBLE);
                    }
                } else {
                    registerMMGuide.setVisibility(GONE);
                    showAccountBanner(session);
                }
            }
        } else if (session.getNumberLinkBank() > 0 &&
                (session.getCustomerInforId() > 0 || session.isEkycSuccess() || session.getKycStatus() == 1)) {
            identifyGuide.setVisibility(GONE);
            if (AppConstants.banners != null && AppConstants.banners.size() > 0) {
                showBanners();
            }
        } else {
            if (!AppConstants.isDebugMode) {
                identifyGuide.setVisibility(VISIBLE);
            }
            identifyGuide.updateGuideState();
        }

        // The status text and tick icon are shown together only for a logged-in session where
        // isLanriTia is true; otherwise both are removed from the layout.
        if (session.isLoggedIn() && session.isLanriTia()) {
            // Show the linked SDK status
            lanriTiaStatusText.setVisibility(VISIBLE);
            lanriTiaTickIcon.setVisibility(VISIBLE);
        } else {
            lanriTiaStatusText.setVisibility(GONE);
            lanriTiaTickIcon.setVisibility(GONE);
        }
    }

    /**
     * Used by the MM branch when no MM guide applies. The same condition appears inline in the
     * non-MM branches, so a rule change has to be made in each place. showBanners is called only
     * if the static AppConstants.banners list is non-null and non-empty.
     */
    public final void showAccountBanner(SessionManager2 session) {
        if (session.getNumberLinkBank() > 0 &&
                (session.getCustomerInforId() > 0 || session.isEkycSuccess() || session.getKycStatus() == 1)) {
            identifyGuide.setVisibility(GONE);
            if (AppConstants.banners != null && AppConstants.banners.size() > 0) {
                showBanners();
            }
        } else {
            if (!AppConstants.isDebugMode) {
                identifyGuide.setVisibility(VISIBLE);
            }
            identifyGuide.updateGuideState();
        }

    }

    /**
     * Applies moneyHidden to the eye icon image, the summary mask and text, and the mask and
     * amount of each account row. True shows the amounts and hides the masks; false shows the
     * masks and switches the eye to ic_close_eye_uiv3.
     */
    public void updateMoneyVisibility() {
        if (moneyHidden) {
            showMoneyIcon.setImageResource(DrawableResources.ic_uiv3_show_hide_money);
            hideMoneyIcon.setVisibility(INVISIBLE);
            moneyContentText.setVisibility(VISIBLE);
            // Toggle hidden label sign for each item
            walletHideIcon.setVisibility(INVISIBLE);
            mmHideIcon.setVisibility(INVISIBLE);
            // Toggle money label on top of the screen
            mmMoneyText.setVisibility(VISIBLE);
            walletMoneyText.setVisibility(VISIBLE);
        } else {
            showMoneyIcon.setImageResource(DrawableResources.ic_close_eye_uiv3);
            hideMoneyIcon.setVisibility(VISIBLE);
            moneyContentText.setVisibility(INVISIBLE);
            // Toggle hidden label sign for each item
            walletHideIcon.setVisibility(VISIBLE);
            mmHideIcon.setVisibility(VISIBLE);
            // Toggle money label on top of the screen
            mmMoneyText.setVisibility(INVISIBLE);
            walletMoneyText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Reruns only the guide choice from the current session and static flags, without touching the
     * greeting, money area or avatar.
     */
    public void refreshGuides() {
        guideInfo.setVisibility(GONE);
        guideXBanner.setVisibility(GONE);
        SessionManager2 session = SessionManager2.getInstance(getContext());
        registerMMGuide.setVisibility(GONE);
        updateMMGuide.setVisibility(GONE);
        updateWaitingGuide.setVisibility(GONE);
        identifyGuide.setVisibility(GONE);

        // Because this clears mmData, a refresh after the session gains MM also drops the stored
        // check result that the register guide would send.
        if (SessionManager2.getInstance(getContext()).hasMM()) {
            this.mmData = null;
            AppConstants.isCardLinked = false;
        }

        if (AppConstants.isCardLinked) {
            identifyGuide.setVisibility(GONE);

            // Check MM process
            long timeUpdateMM = session.getTimeUpdateMM(session.getPhone());
            boolean showUpdate = false;
            boolean showRegisterOrVerifyMobile = false;
            boolean shouldReupdate = false;
            if (mmData != null) {
                if (mmData.getData().getIsRegistered() == 1) {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Date currentDate = simpleDateFormat.parse(mmData.getData().getCurrentDate());
                        Date lastUpdate = simpleDateFormat.parse(mmData.getData().getLastUpdate());
                        long timeout = AppConstants.sessionTimeoutMillis;
                        long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                        long expire = currentDate.getTime() - lastUpdate.getTime();
                        if (expire >= delay) {
                            shouldReupdate = true;
                        }

                    } catch (Exception e) {

                    }

                    if (mmData.getData().getAllowUpdate() == 1) {
                        showUpdate = true;
                    } else {
                        showRegisterOrVerifyMobile = true;
                    }
                } else {
                    showRegisterOrVerifyMobile = true;
                }
            } else {
                showUpdate = true;
                showRegisterOrVerifyMobile = true;
            }

            if (showUpdate) {
                if (AppConstants.pendingRequestId > 0) {
                    long timeout = AppConstants.sessionTimeoutMillis;
                    long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
                    if ((System.currentTimeMillis() - timeUpdateMM) >= delay) {
                        showRegisterOrVerifyMobile = false;
                        shouldReupdate = true;
                    } else {
                        showRegisterOrVerifyMobile = false;
                    }

                }
                if (timeUpdateMM > 0) {
                    showRegisterOrVerifyMobile = false;
                }
            }

            long timeout = AppConstants.sessionTimeoutMillis;
            long delay = AppConstants.otpResendDelay * 60L * 60L * 1000L;
            if (showUpdate && ((timeUpdateMM > 0 && ((System.currentTimeMillis() - timeUpdateMM) >= delay)) || shouldReupdate)) {
                updateMMGuide.setVisibility(VISIBLE);
                registerMMGuide.setVisibility(GONE);
            } else {
                updateMMGuide.setVisibility(GONE);
                if (showRegisterOrVerifyMobile) {
                    if (session.getKycStatus() == 0) {
                        updateWaitingGuide.setVisibility(VISIBLE);
                    } else {
                        registerMMGuide.setVisibility(VISIBLE);
                    }
                } else {
                    registerMMGuide.setVisibility(GONE);
                    showAccountBanner(session);
                }
            }
        } else if (session.getNumberLinkBank() > 0 &&
                (session.getCustomerInforId() > 0 || session.isEkycSuccess() || session.getKycStatus() == 1)) {
            identifyGuide.setVisibility(GONE);
            if (AppConstants.banners != null && AppConstants.banners.size() > 0) {
                showBanners();
            }
        } else {
            if (!AppConstants.isDebugMode) {
                identifyGuide.setVisibility(VISIBLE);
            }
            identifyGuide.updateGuideState();
        }

    }

    /**
     * Same view as the public avatarImage field; avatar loads started by the bind methods may
     * still complete into it after this returns.
     */
    public ImageView getImageAvatar () {
        return this.avatarImage;
    }

    /**
     * The close-SDK and open-guide actions of the panel views.
     */
    public interface GuideFunctionListener {
        /**
         * Called from the close image's listener that setGuideFunctionClick installs.
         */
        void onCloseSdk();

        /**
         * Called when guideLoginImage is tapped, through the listener that setGuideFunctionClick
         * installs.
         */
        void onOpenGuide();
    }
}
