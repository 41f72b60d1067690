/*
 * Handles the confirm tap on the payment screen by reading the owning PaymentFragment's state
 * through its static accessors and dispatching the payment by funding source and service code. It
 * first builds a text description from service-specific data. It then branches on the selected
 * source. Wallet payments check the balance and start a WalletDebitTask with a per-service
 * response handler. ATM and VISA open either a bank activity or an in-app fragment. Connected-bank
 * and tokenized-card payments build a CreateTransactionRequest and run a task that is stored back
 * on the fragment. All state lives in the fragment, and the handlers and dialog callbacks receive
 * this listener so they reach the same fragment.
 */
package app.payment.result2;

import static app.payment.result2.PaymentFragment.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.buycard.fragment.TopupWebFragment;
import app.common.log.Logger;
import app.core.otp.WalletBankController;
import app.core.otp.api.WalletDebitTask;
import app.cashin.ui.TopUpWebViewFragment;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.transaction.detail3.VneduDetailFragment;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;

import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import app.dialog.ConfirmDialog2;
import app.callback.ActionCallback;
public class ConfirmClickListener implements View.OnClickListener {

    /**
     * Source of every value read in onClick and target of the presenter, selected-option and task
     * setters; handlers and dialog callbacks reach it through this listener.
     */
    final PaymentFragment paymentFragment;

    /**
     * Nothing is read here; every value is fetched from the fragment at tap time, so changes made
     * to the fragment after construction are picked up.
     */
    public ConfirmClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    /**
     * The whole flow is recomputed on each tap, so a second tap repeats it, including starting
     * another task or opening another screen.
     */
    @Override
    public void onClick(View v) {

        // Transaction description sent along with the payment
        String excuContent = "";
        // The description only reaches the server in the CONNECTED and VISATOKEN requests, as
        // addInfo; codes with no case here, such as GREENHOUSE or PVI, leave it empty. Matching
        // ignores case, and getPromoCode must not return null because equalsIgnoreCase is called
        // on its result.
        if (getPromoCode(paymentFragment).equalsIgnoreCase("TOPUP")) {

            // Comma-separated fields, e.g. account name A, transaction id 123 and number N give
            // "Topup di dong tra truoc A,123,N,Android ExamplePay".
            StringBuilder stringBuilder = new StringBuilder("Topup di dong tra truoc ");
            stringBuilder.append(getAccountName(paymentFragment));
            stringBuilder.append(",");
            stringBuilder.append(getTransactionId(paymentFragment));
            stringBuilder.append(",");
            stringBuilder.append(getMobileNumber(paymentFragment));
            excuContent = stringBuilder.append(",Android ExamplePay").toString();

        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("BUYCARD")) {

            // Fixed prefix, then the transaction id and the bank code, e.g. "Mua ma the di dong
            // 37,123,<bank code>,Android ExamplePay".
            StringBuilder stringBuilder = new StringBuilder("Mua ma the di dong 37,");
            stringBuilder.append(getTransactionId(paymentFragment));
            stringBuilder.append(",");
            stringBuilder.append(getBankCode(paymentFragment));
            excuContent = stringBuilder.append(",Android ExamplePay").toString();

        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU")) {
            // VNEDU, and BILLVNPT below, use the getServiceType string as the whole description
            // with no suffix.
            excuContent = getServiceType(paymentFragment);
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTV")) {
            // Joins account name, payment method, the partner inquiry's payment code and the TV
            // intent's bill number; both getPartnerInquiry and getTvIntent must be non-null for
            // MYTV.
            StringBuilder stringBuilder = new StringBuilder("Thanh toan dich vu ");
            stringBuilder.append(getAccountName(paymentFragment));
            stringBuilder.append(",");
            stringBuilder.append(getPaymentMethod(paymentFragment));
            stringBuilder.append(",");
            stringBuilder.append(getPartnerInquiry(paymentFragment).getPaymentCode());
            stringBuilder.append(",");
            excuContent = stringBuilder.append(getTvIntent(paymentFragment).getBillNumber()).append(",Android ExamplePay").toString();
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC")||
                getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")) {
            // Electricity, water and MYTVSELTCARE all read the inquiry id from the same
            // getElectricInquiry object, so that object must hold the current inquiry for
            // whichever of these services is active.
            excuContent = getElectricInquiry(paymentFragment).getInquireId();
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("WATER")) {
            excuContent = getElectricInquiry(paymentFragment).getInquireId();
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
            excuContent = getServiceType(paymentFragment);
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")) {
            StringBuilder stringBuilder = new StringBuilder("Mua ve may bay 53,DALLENOR,");
            // Only the billcode field of the DALLENOR data is appended after the fixed prefix.
            excuContent = stringBuilder.append(getDallenorData(paymentFragment).billcode).append(",Android ExamplePay").toString();
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
            excuContent = getElectricInquiry(paymentFragment).getInquireId();
        }
        else if (getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")) {
            // Without a train search result the payment id falls back to 0, giving "Thanh toan
            // dich vu ve tau 54,VIMO,0,Android ExamplePay"; a non-null result must also carry a
            // non-null booking result.
            int paymentId = getSearchTrain(paymentFragment) != null ? getSearchTrain(paymentFragment).getVimoSaveBookingResult().getPaymentId() : 0;

            excuContent = "Thanh toan dich vu ve tau 54,VIMO," + paymentId + ",Android ExamplePay";
        }

        // Fixed here so both request-building branches send the same description; the wallet and
        // card branches do not use it.
        String addInfo = excuContent;


        // The funding source selects the flow; a value that matches none of WALLET, ATM, VISA,
        // CONNECTED or VISATOKEN makes the tap do nothing.
        if (getServiceId(paymentFragment).equalsIgnoreCase("WALLET")) {
            // The balance arrives as a string and is parsed to a long before being compared with
            // the amount due.
            long balance = Long.parseLong(getPaymentManager(paymentFragment).getBalance());
            // Linked wallet without enough balance: offer a top-up instead of paying
            if (getPaymentManager(paymentFragment).isWalletLinked() && balance < paymentFragment.sumAmount - getDiscount(paymentFragment) - getSelectedAmount(paymentFragment) + getRetryCount(paymentFragment)) {
                ConfirmDialog2 dialog;
                ActionCallback callback;
                // With less than 30000 due, the dialog offers only close or top up. At 30000 or
                // more, as in the 46100 example, the negative button instead leads to choosing
                // another funding source.
                if (paymentFragment.sumAmount - getDiscount(paymentFragment) - getSelectedAmount(paymentFragment) + getRetryCount(paymentFragment) < 30000) {
                    dialog = new ConfirmDialog2(paymentFragment.getContext());
                    dialog.setTitle(paymentFragment.getResources().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(paymentFragment.getResources().getString(StringIds.insufficient_balance1));
                    dialog.setNegativeText("Đóng");
                    dialog.setPositiveText("Nạp tiền");
                    dialog.setNegativeListener(new NoOpCallbackE());
                    // The two cases use different top-up navigation callbacks; both get this
                    // listener so they act on the same fragment.
                    callback = new CashInNavListener(ConfirmClickListener.this);
                } else {
                    dialog = new ConfirmDialog2(paymentFragment.getContext());
                    dialog.setTitle(paymentFragment.getResources().getString(StringIds.phone_ban_dialog_title));
                    dialog.setMessage(paymentFragment.getResources().getString(StringIds.insufficient_balance));
                    dialog.setNegativeText("Chọn nguồn tiền khác");
                    dialog.setPositiveText("Nạp tiền");
                    dialog.setNegativeListener(new PaymentDetailListener(ConfirmClickListener.this));
                    callback = new CashInNavListenerSecond(ConfirmClickListener.this);
                }
                // The positive listener is attached after the branch so both dialogs share this
                // step; no debit starts while the dialog is shown.
                dialog.setPositiveListener(callback);
                dialog.show();


            } else {
                try {
                    // Gift cards are only gathered when a positive amount is selected, and the
                    // presenter is switched to a WalletBankController at the same time.
                    if (getSelectedAmount(paymentFragment) > 0) {
                        paymentFragment.setPresenter(new WalletBankController(paymentFragment.activity));
                        if (getSelectedGiftCards(paymentFragment) != null) {
                            if (getSelectedGiftCards(paymentFragment).size() > 0) {
                                // Reset first so ids from an earlier tap are not kept; the loop
                                // then joins ids with semicolons, e.g. ids 12 and 34 give "12;34".
                                paymentFragment.setSelectedOption("");
                                for (int i = 0; i < getSelectedGiftCards(paymentFragment).size(); i++) {
                                    GiftCard giftCard = getSelectedGiftCards(paymentFragment).get(i);
                                    if (i == 0) {
                                        paymentFragment.setSelectedOption("" + getSelectedOption(paymentFragment) + giftCard.getId());
                                    } else {
                                        paymentFragment.setSelectedOption("" + getSelectedOption(paymentFragment) + ";" + giftCard.getId());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while collecting gift cards is only logged; the debit below
                    // still runs with whatever selected option was built so far.
                    Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                }

                // Each supported service builds the same debit request (order id as text, card
                // number, gift-card option, expiry date, empty last field) and differs only in the
                // handler that receives the result; codes not listed start no debit.
                if (getPromoCode(paymentFragment).equalsIgnoreCase("TOPUP")) {
                    try {
                        // The empty-string prefix turns the merchant order id into a String; a
                        // null transaction response throws here, is caught and logged, and no
                        // debit starts.
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        // The result goes to TopupResponseHandler2, which receives this listener
                        // so it can update the same fragment.
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new TopupResponseHandler2(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("BUYCARD")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new BuyCardResponseHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU") || getPromoCode(paymentFragment).equalsIgnoreCase("GREENHOUSE")
                        || getPromoCode(paymentFragment).equalsIgnoreCase("CYLAZO")) {
                    try {
                        // VNEDU, GREENHOUSE and CYLAZO share DebitResultCallback.
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new DebitResultCallback(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTV")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new MytvResultCallback(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("WATER") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("BILLORDER") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                    try {
                        // Electricity, water, BILLVNPT, BILLORDER and MYTVSELTCARE share
                        // TransactionResponseHandler; BILLORDER has no description case above,
                        // which does not matter on this path because the wallet request carries no
                        // description.
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new TransactionResponseHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VETC") || getPromoCode(paymentFragment).equalsIgnoreCase("VNA")) {
                    try {
                        // VETC and VNA share VetcResultHandler.
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new VetcResultHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("PVI")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new PviTransactionResponseHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("QRCODE")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        // QRCODE uses TopupResponseHandler, not the TopupResponseHandler2 used for
                        // TOPUP.
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new TopupResponseHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new TopupResultHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")) {
                    try {
                        CoreAppDebitRequest coreAppDebitRequest = new CoreAppDebitRequest("" + getTransactionResponse(paymentFragment).getMerchantOrderId(), getCardNumber(paymentFragment), getSelectedOption(paymentFragment), getExpiryDate(paymentFragment), "");
                        WalletDebitTask walletDebitTask = new WalletDebitTask(coreAppDebitRequest, paymentFragment.getActivity(), new TransferResultHandler(ConfirmClickListener.this));
                        walletDebitTask.execute();
                    } catch (Exception e) {
                        Logger.log(TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                    }

                }
            }
        } else if (getServiceId(paymentFragment).equalsIgnoreCase("ATM") || getServiceId(paymentFragment).equalsIgnoreCase("VISA")) {
            // ATM and VISA share one flow. A getCustomerName value equal to "1", ignoring case,
            // opens the bank activity; any other value opens an in-app fragment.
            if (getCustomerName(paymentFragment).equalsIgnoreCase("1")) {
                // Several extras carry values from accessors with other names, for example
                // merchantOrderId from getProviderCode and transactionId from getCustomerAddress.
                // Change keys and accessors together.
                Intent bankPaymentActivity = new Intent(paymentFragment.getActivity(), BankConnectedActivityAdd.class);
                bankPaymentActivity.putExtra("action", "PAYMENT");
                bankPaymentActivity.putExtra("paymentType", getPromoCode(paymentFragment));
                bankPaymentActivity.putExtra("receivePhone", getMobileNumber(paymentFragment));
                bankPaymentActivity.putExtra("sumAmount", paymentFragment.sumAmount);
                bankPaymentActivity.putExtra("supplierValue", getBankCode(paymentFragment));
                bankPaymentActivity.putExtra("supplierName", getCustomerCode(paymentFragment));
                bankPaymentActivity.putExtra("merchantOrderId", getProviderCode(paymentFragment));
                bankPaymentActivity.putExtra("transactionId", getCustomerAddress(paymentFragment));
                bankPaymentActivity.putExtra("bank", getSelectedBankCode(paymentFragment));
                bankPaymentActivity.putExtra("provinceId", getPaymentMethod(paymentFragment));
                bankPaymentActivity.putExtra("serviceType", getAccountName(paymentFragment));
                bankPaymentActivity.putExtra("inquireResponse", getInquireResponse(paymentFragment));
                try {
                    // Tabs are optional. If the init response is missing or the list is not
                    // Serializable, the exception is swallowed and the extra is left out.
                    bankPaymentActivity.putExtra("tabs", (Serializable) getInitResponse(paymentFragment).getTabs());
                } catch (Exception e) {

                }
                bankPaymentActivity.putExtra("createTransactionResponse", getTransactionResponse(paymentFragment));
                bankPaymentActivity.putExtra("paymentSelected", getServiceId(paymentFragment));
                // The fee is the getRetryCount value, the same amount added to the amount due in
                // the wallet balance check.
                bankPaymentActivity.putExtra("fee", getRetryCount(paymentFragment));
                bankPaymentActivity.putExtra("discountAmount", getDiscount(paymentFragment));

                // Service-specific extras follow; codes with no case here get only the common
                // extras above.
                if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU")) {
                    bankPaymentActivity.putExtra("inquirePartnerResponse", getPartnerInquiry(paymentFragment));
                    bankPaymentActivity.putExtra("student", getStudent(paymentFragment));
                    bankPaymentActivity.putExtra("historyDetail", getServiceName(paymentFragment));
                    bankPaymentActivity.putExtra("billingInquireResponse", getServiceType(paymentFragment));
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTV")) {
                    bankPaymentActivity.putExtra("inquirePartnerResponse", getPartnerInquiry(paymentFragment));
                    bankPaymentActivity.putExtra("mytvnetIntent", getTvIntent(paymentFragment));
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC") ||
                        getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")) {
                    bankPaymentActivity.putExtra("inquirePartnerElectricResponse", getElectricInquiry(paymentFragment));
                    bankPaymentActivity.putExtra("customerId", getElectricInquiry(paymentFragment).getPaymentCode());
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("WATER")) {
                    // The water bill detail and the water company are added only when they are
                    // non-null.
                    if (getBillDetail(paymentFragment) != null) {
                        bankPaymentActivity.putExtra("billDetail", getBillDetail(paymentFragment));
                    }
                    bankPaymentActivity.putExtra("inquirePartnerWaterResponse", getElectricInquiry(paymentFragment));
                    bankPaymentActivity.putExtra("customerId", getElectricInquiry(paymentFragment).getPaymentCode());
                    if (getWaterCompany(paymentFragment) != null) {
                        bankPaymentActivity.putExtra("waterCompany", getWaterCompany(paymentFragment));
                    }
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                    bankPaymentActivity.putExtra("provinceId", getPaymentMethod(paymentFragment));
                    bankPaymentActivity.putExtra("serviceType", getAccountName(paymentFragment));
                    bankPaymentActivity.putExtra("inquireResponse", getInquireResponse(paymentFragment));
                    bankPaymentActivity.putExtra("inquirePartnerResponse", getPartnerInquiry(paymentFragment));

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                    bankPaymentActivity.putExtra("dallenor", getDallenorData(paymentFragment));

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                    bankPaymentActivity.putExtra("qrContent", getFormHelper(paymentFragment));
                    bankPaymentActivity.putExtra("inquirePartnerElectricResponse", getElectricInquiry(paymentFragment));

                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")) {
                    bankPaymentActivity.putExtra("historyDetail", getServiceName(paymentFragment));
                    bankPaymentActivity.putExtra("dataSeachTrain", getOrderCode(paymentFragment));

                }

                // Started with startActivity, so no result comes back to this fragment.
                paymentFragment.startActivity(bankPaymentActivity);
            } else {
                // Carries the same core values as the activity extras, but in a Bundle for a
                // fragment. sumAmount is narrowed to int, and the init response's redirect URL is
                // added for the web flows.
                Bundle bundle = new Bundle();
                bundle.putString("action", "PAYMENT");
                bundle.putString("serviceType", getAccountName(paymentFragment));
                bundle.putString("paymentType", getPromoCode(paymentFragment));
                bundle.putString("paymentSelected", getServiceId(paymentFragment));
                bundle.putString("receivePhone", getMobileNumber(paymentFragment));
                bundle.putString("supplierValue", getBankCode(paymentFragment));
                bundle.putString("supplierName", getCustomerCode(paymentFragment));
                bundle.putString("urlRedirect", getInitResponse(paymentFragment).getRedirectUrl());
                bundle.putString("merchantOrderId", getProviderCode(paymentFragment));
                bundle.putString("provinceId", getPaymentMethod(paymentFragment));
                bundle.putInt("sumAmount", (int) paymentFragment.sumAmount);
                bundle.putInt("discountAmount", getDiscount(paymentFragment));
                bundle.putString("bankCode", getSelectedBankCode(paymentFragment));
                bundle.putInt("fee", getRetryCount(paymentFragment));
                bundle.putString("paymentSelected", getServiceId(paymentFragment));

                Fragment fragment = null;

                // TOPUP and BUYCARD open web fragments with only the common arguments; the other
                // services add their own serializable data and open a detail or result fragment.
                if (getPromoCode(paymentFragment).equalsIgnoreCase("TOPUP")) {
                    fragment = new app.cashin.ui.TopUpWebViewFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("BUYCARD")) {
                    fragment = new TopupWebFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU")) {
                    bundle.putSerializable("inquirePartnerResponse", getPartnerInquiry(paymentFragment));
                    bundle.putSerializable("student", getStudent(paymentFragment));
                    bundle.putString("historyDetail", getServiceName(paymentFragment));
                    bundle.putString("billingInquireResponse", getServiceType(paymentFragment));
                    fragment = new VneduDetailFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTV")) {
                    bundle.putSerializable("inquirePartnerResponse", getPartnerInquiry(paymentFragment));
                    bundle.putSerializable("mytvnetIntent", getTvIntent(paymentFragment));
                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", getElectricInquiry(paymentFragment));

                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", getElectricInquiry(paymentFragment));

                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("WATER")) {
                    bundle.putSerializable("inquirePartnerWaterResponse", getElectricInquiry(paymentFragment));
                    bundle.putSerializable("waterCompany", getWaterCompany(paymentFragment));

                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                    bundle.putSerializable("inquireResponse", getInquireResponse(paymentFragment));
                    bundle.putSerializable("inquirePartnerResponse", getPartnerInquiry(paymentFragment));
                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")) {
                    bundle.putSerializable("dallenor", getDallenorData(paymentFragment));

                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                    bundle.putSerializable("inquirePartnerElectricResponse", getElectricInquiry(paymentFragment));
                    bundle.putSerializable("qrContent", getFormHelper(paymentFragment));
                    fragment = new PaymentResultFragment();
                } else if (getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")) {
                    bundle.putSerializable("dataSeachTrain", getOrderCode(paymentFragment));
                    bundle.putString("historyDetail", getServiceName(paymentFragment));

                    fragment = new PaymentResultFragment();
                } else {
                    // An unknown service code returns here before any fragment transaction, so the
                    // tap has no effect.
                    return;
                }

                fragment.setArguments(bundle);
                // Arguments are set before the transaction. Replacing the content container and
                // adding to the back stack lets Back return to this payment screen.
                FragmentTransaction transaction = paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(ViewIds.fragment, fragment);
                transaction.commit();
            }
        }
        else if(getServiceId(paymentFragment).equalsIgnoreCase("CONNECTED")){
            // The customer identifier depends on the service. Codes not listed, such as TOPUP and
            // BUYCARD, fall back to the carrier code that WalletUtils maps from the bank code.
            String customer ="";
            if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("WATER")) {
                customer = getTransactionId(paymentFragment);

            }
            else if (getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT here uses the transaction request's service provider id, whereas the
                // VISATOKEN path uses the transaction id.
                customer = getTransactionRequest(paymentFragment).getServiceProviderId();
            }
            else  if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("MYTV")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                customer = getTransactionId(paymentFragment);

            }
            else {
                customer = WalletUtils.toSdkCarrierCode(getBankCode(paymentFragment));
            }

            // The amount is sumAmount as text, with no discount or fee subtracted. The funding
            // code comes from the chosen wallet bank, and the literal "2" is passed where the
            // token path passes "3".
            CreateTransactionRequest request = new CreateTransactionRequest("" + getCount(paymentFragment), "VND",
                    addInfo, new StringBuilder().append(paymentFragment.sumAmount).append("").toString(), getAmountText(paymentFragment),
                    getWalletBank(paymentFragment).getCode(), getAccountName(paymentFragment), customer, "2",
                    getServiceName(paymentFragment), "", "","");
            // The task is stored on the fragment before it runs, so the fragment holds the running
            // instance; NestedTransactionAdapter is an inner class of PaymentFragment, hence the
            // paymentFragment.new form.
            setVoucherTask(paymentFragment,paymentFragment. new NestedTransactionAdapter(request, true));
            getVoucherTask(paymentFragment).execute();
        }
        else if (getServiceId(paymentFragment).equalsIgnoreCase("VISATOKEN")){

            String customer = "";
            // This uses the same customer mapping as CONNECTED, except that BILLVNPT takes the
            // transaction id and MYTV is not listed, so MYTV falls back to the carrier code.
            if (getPromoCode(paymentFragment).equalsIgnoreCase("VNEDU")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("ELECTRIC_V2")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("WATER")) {
                customer = getTransactionId(paymentFragment);

            }
            else if (getPromoCode(paymentFragment).equalsIgnoreCase("BILLVNPT")) {
                customer = getTransactionId(paymentFragment);
            }
            else  if (getPromoCode(paymentFragment).equalsIgnoreCase("DALLENOR")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("VIMO")||
                    getPromoCode(paymentFragment).equalsIgnoreCase("MYTVSELTCARE")) {
                customer = getTransactionId(paymentFragment);

            }
            else {
                customer = WalletUtils.toSdkCarrierCode(getBankCode(paymentFragment));

            }


            // The payment method is read from the static AppConstants.paymentTokenResponse, which
            // must be set before this tap; the card number fills the field that CONNECTED leaves
            // empty.
            CreateTransactionRequest request = new CreateTransactionRequest("" + getCount(paymentFragment), "VND",
                    addInfo, new StringBuilder().append(paymentFragment.sumAmount).append("").toString(), getAmountText(paymentFragment),
                    AppConstants.paymentTokenResponse.getPaymentMethod(), getAccountName(paymentFragment), customer, "3",
                    getServiceName(paymentFragment), getCardNumber(paymentFragment), "","");
            // As in the CONNECTED path, the task is stored on the fragment first and then
            // executed, but here it is a WalletTask.
            setWalletTask(paymentFragment,paymentFragment. new WalletTask(request));
            getWalletTask(paymentFragment).execute();




        }
    }
}
