/*
 * Home screen account header holding three alternative sub-views: logged in, re-login and signed
 * out. updateView and showLoggedIn leave exactly one of them visible and bind name, phone, avatar
 * and a formatted balance from the session. initViews wires each button in the sub-views to a
 * PanelAction sent through controlListener. Each handler casts controlListener to
 * FragmentHomeUIV3.HomePanelControlHandler, so the listener given to setHomePanelControlClick must
 * be of that type. updateBalance and setNotification refresh parts of the view later.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import java.text.DecimalFormat;
import java.util.List;

import app.session.SessionManager2;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HomeAccountPanel extends RelativeLayout {
    public UIV3HomeLoggIned loggedInView;
    public UIV3HomeSignOut signOutView;
    public UIv3HomeReLoggedIn reLoggedInView;

    /**
     * Declared as the empty PanelActionListener but always cast to
     * FragmentHomeUIV3.HomePanelControlHandler on use. A listener of another type throws
     * ClassCastException, and an unset one throws NullPointerException on the first tap.
     */
    public PanelActionListener controlListener;


    /**
     * Actions the panel reports upward; each wired button in initViews sends one of these values.
     */
    public static enum PanelAction {
        REGISTER, RELOGIN, SIGNOUT, CASHIN, CASHOUT, MONEYTRANSFER, WALLETACCOUNT, NOTIFICATION, GUIDE, UPDATE_INFO, MYQR, OPEN_GUIDE, CLOSE_SDK
    }

    public UIV3HomeAccountPanel(Context context) {
        super(context);
        initViews();
    }

    public UIV3HomeAccountPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3HomeAccountPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.uiv3_layout_home_account_panel, this);

        //signed in view
        loggedInView = rootView.findViewById(ViewIds.home_logged_in);
        signOutView = rootView.findViewById(ViewIds.home_signed_out);
        reLoggedInView = rootView.findViewById(ViewIds.home_re_logged_in);



        loggedInView.setCashInClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.CASHIN);
            }
        });

        loggedInView.setCashOutClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.CASHOUT);
            }
        });
        loggedInView.setLnCashMoneyTransferClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.MONEYTRANSFER);
            }
        });
        loggedInView.setWalletAccountClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.WALLETACCOUNT);
            }
        });
        loggedInView.setGuideClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.GUIDE);
            }
        });

        loggedInView.setUiv3NotificationClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.NOTIFICATION);
            }
        });
        // The avatar gets a listener that ignores taps, so it sends no PanelAction.
        loggedInView.setAvatarClick(new AvatarClickListener());
        loggedInView.setMyQrClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.MYQR);
            }
        });

        //reloggedin view
        reLoggedInView.setLogInClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.RELOGIN);
            }
        });
        reLoggedInView.setLogOutClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.SIGNOUT);
            }
        });
        //signout view
        signOutView.setSignOutClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.REGISTER);
            }
        });
        // One shared listener serves all three sub-views, so closing the SDK or opening the guide
        // sends the same action whichever sub-view is showing.
        UIV3HomeLoggIned.GuideFunctionListener guideListener =
                new UIV3HomeLoggIned.GuideFunctionListener() {
                    @Override
                    public void onCloseSdk() {
                        ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.CLOSE_SDK);
                    }

                    @Override
                    public void onOpenGuide() {
                        ((FragmentHomeUIV3.HomePanelControlHandler) controlListener).onPanelAction(PanelAction.OPEN_GUIDE);

                    }
                };
        loggedInView.setGuideFunctionClick(guideListener);
        reLoggedInView.setGuideFunctionClick(guideListener);
        signOutView.setGuideFunctionClick(guideListener);
    }


    /**
     * Groups digits in thousands with the default locale's separator and shows no decimals. With
     * comma grouping, "1500000" formats as "1,500,000", and callers append " đ".
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");

    /**
     * Shows the logged-in sub-view and binds it from the session together with the given MM
     * account check result. The stored balance must be a whole-number string, since Long.parseLong
     * throws NumberFormatException otherwise.
     */
    public void showLoggedIn(CheckMMCCBSResponse checkMMAccount) {
        SessionManager2 ss = SessionManager2.getInstance(getContext());
        signOutView.setVisibility(View.GONE);
        reLoggedInView.setVisibility(View.GONE);
        loggedInView.setVisibility(View.VISIBLE);
        String balance = ss.getAvailableBalance2();
        String phone = ss.getPhone();
        String imgUrl = ss.getAvatarUrl();
        String userName = ss.getUsername();
        loggedInView.bindHomeDataWithMM(userName, moneyFormat.format(Long.parseLong(balance)) + " đ", imgUrl, ss.getPhone(), checkMMAccount);
    }

    /**
     * Service items go only to the logged-in view; the handler is passed through unchanged.
     */
    public void setServices(List<ServiceConfig> servicessevices, UIV3HomeLoggIned.ServiceClickHandler serviceClickHandler) {
        loggedInView.setServiceItems(servicessevices, serviceClickHandler);

    }

    /**
     * Picks the visible sub-view. With isLoggedIn false, an empty stored phone shows the
     * signed-out view, and a phone with an active session shows the logged-in view bound without
     * MM data. Every other case, including isLoggedIn true, falls through to the re-login view.
     */
    public void updateView(boolean isLoggedIn) {
        Log.e("=====LOG", "4===");
        SessionManager2 ss = SessionManager2.getInstance(getContext());
        if (isLoggedIn) {
            Log.e("=====LOG", "5===");
        } else {
            Log.e("=====LOG", "6===");
            // TextUtils.isEmpty treats null and "" alike, so a missing phone also lands here.
            if (TextUtils.isEmpty(ss.getPhone())) {
                signOutView.setVisibility(View.VISIBLE);
                reLoggedInView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.GONE);
                return;
            }
            if (ss.isLoggedIn()) {
                signOutView.setVisibility(View.GONE);
                reLoggedInView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.VISIBLE);
                String balance = ss.getAvailableBalance2();
                String phone = ss.getPhone();
                String imgUrl = ss.getAvatarUrl();
                String userName = ss.getUsername();
                loggedInView.bindHomeData(userName, moneyFormat.format(Long.parseLong(balance)) + " đ", imgUrl, ss.getPhone());
                return;

            }
        }
        signOutView.setVisibility(View.GONE);
        reLoggedInView.setVisibility(View.VISIBLE);
        loggedInView.setVisibility(View.GONE);
        reLoggedInView.setTextname(ss.getUsername());
        // Shows the last four characters of the stored phone, for example "0901234567" shows
        // "4567". A phone shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        reLoggedInView.setTextPhoneNumber(ss.getPhone().substring(ss.getPhone().length() - 4));



    }

    /**
     * Refreshes only the logged-in view's money label, with the same whole-number rule for the
     * stored balance as in showLoggedIn.
     */
    public void updateBalance() {
        SessionManager2 ss = SessionManager2.getInstance(getContext());
        String balance = ss.getAvailableBalance2();
        loggedInView.updateMoneyLabel(moneyFormat.format(Long.parseLong(balance)) + " đ");
    }
    public UIV3HomeLoggIned getUiv3HomeLoggIned() {
        return loggedInView;
    }

    public void setHomePanelControlClick(PanelActionListener listener) {
        controlListener = listener;
    }

    public static interface PanelActionListener {

    }

    /**
     * Sends the count to all three sub-views, so whichever one is visible, now or after a later
     * switch, shows the same number.
     */
    public void setNotification(int notiNumber) {

        loggedInView.setNotiNumber(notiNumber);
        reLoggedInView.setNotificationNumber(notiNumber);
        signOutView.setNotificationNumber(notiNumber);
    }
}
