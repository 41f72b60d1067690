package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bank.adapter.BankAdapter;
import app.pay.storage.CustomerDao;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The IBFT bank picker lists the server's transfer banks (types 2, 3) and the recent ones kept on the phone, a tap hands the bank back; the transfer result screen keeps an account recipient. */
@RunWith(RobolectricTestRunner.class)
public class SelectBankTransferActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        app.deleteDatabase(new CustomerDao(app).getDatabaseName());
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void listsTransferBanksAndRecentsAndReturnsTheChosenBank() throws Exception {
        new CustomerDao(app).insertCustomer("TRANSFER_IBFT", "0011000123456#LE VAN CUONG#MB#MB#Quan doi", "", "");
        SelectBankTransferActivity activity = Robolectric.buildActivity(SelectBankTransferActivity.class).setup().get();
        BankAdapter banks = WalletSession.await(() -> activity.bankAdapter);
        assertEquals("VIETCOMBANK,MB", codes(banks));   // the seed's transfer types: VIETCOMBANK 2, MB 3; VIETBANK takes no IBFT
        assertEquals("MB", codes((BankAdapter) activity.recentGrid.getAdapter()));
        banks.getView(1, null, activity.bankGrid).findViewById(ViewIds.itemServiceLayout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bank chosen = shadowOf(activity).getResultIntent().getParcelableExtra("bank");
        assertEquals("MB|MB|3", chosen.code + "|" + chosen.seabankIbftId + "|" + chosen.seabankIbftType);
    }

    /** The result of an account transfer (as the OTP step hands it to PaymentSuccessActivity): total with the fee, masked account; the recipient is kept on the phone. */
    @Test
    public void accountTransferResultKeepsTheRecipientForNextTime() throws Exception {
        CheckActiveFundTransferIbftRequest request = new CheckActiveFundTransferIbftRequest();
        request.receiveType = "AC";
        request.receiveAcc = "0011000123456";
        request.receiveBankCode = "VCB";
        request.bankCodeRecent = "VCB";
        request.transferAmount = 300000;
        request.transferContent = "Tien nha";
        CheckActiveFundTransferIbftResponse response = new CheckActiveFundTransferIbftResponse();
        response.data = new CheckActiveFundTransferIbftData();
        response.data.receiveFullName = "LE VAN CUONG";
        response.data.receiveBankCode = "VCB";
        response.data.receiveBankName = "Ngoai thuong";
        response.data.feeAmount = 3300;
        Intent result = new Intent(app, PaymentSuccessActivity.class).putExtra("paymentType", "WALLET").putExtra("typeTransfer", "TRANSFER_IBFT")
                .putExtra("request", request).putExtra("response", response).putExtra("isSaveRecent", false);
        PaymentSuccessActivity screen = Robolectric.buildActivity(PaymentSuccessActivity.class, result).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = WalletScreens.text(screen.findViewById(ViewIds.fragment));
        assertTrue(shown, shown.contains(new java.text.DecimalFormat("###,###").format(303300) + "đ") && shown.contains("****3456") && shown.contains("LE VAN CUONG"));
        WalletScreens.settle();
        java.util.List<app.pay.storage.Customer2> kept = new CustomerDao(app).getCustomersByServiceAndType("TRANSFER_IBFT", "AC");
        assertEquals(1, kept.size());
        assertEquals("0011000123456#LE VAN CUONG#VCB#VCB#Ngoai thuong", kept.get(0).customerId);

        request.receiveType = "CARD";   // a card transfer's recipient is not kept
        request.receiveAcc = "9704000011112222";
        Robolectric.buildActivity(PaymentSuccessActivity.class, result.putExtra("request", request).putExtra("isSaveRecent", true)).setup();
        WalletScreens.settle();
        assertEquals(0, new CustomerDao(app).getCustomersByServiceAndType("TRANSFER_IBFT", "CARD").size());
    }

    private static String codes(BankAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) sb.append(i > 0 ? "," : "").append(((Bank) adapter.getItem(i)).code);
        return sb.toString();
    }
}
