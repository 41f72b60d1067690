/*
 * Lists the user's flight tickets and checks a booking code, then opens either an error dialog or
 * the payment screen. BookingTicketTask runs the flow: its background step fetches add-info for
 * the booking, and its onPostExecute parses that JSON, starts a BookingStatusTask, and runs a
 * second time once that lookup finishes. The holdId and transId fields carry values from the
 * add-info reply into the payment arguments. flightData supplies JSON strings that are parsed into
 * the order, search and flight objects passed to PaymentMethodFragment. The shared progressDialog
 * is created in onPreExecute, so it exists before any of the task's dismiss calls.
 */
package app.flight.filter;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.flight.FlightTicketAdapter;
import app.flight2.BookingStatusTask;
import app.common.log.Logger;
import app.pay.storage.ServiceDetails;
import app.res2.AppResources;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.ui.sheet.PaymentMethodFragment;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderFlyNowResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.FlightServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetAddInfoIssueTicketFlyNowResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.GetBookingStatusResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;

import com.fasterxml.jackson.databind.ObjectMapper;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class BookingFlightFragment extends Fragment implements View.OnClickListener {
    final static private String TAG = BookingFlightFragment.class.getName();
    private ListView bookingListView;
    public BookingTicketTask ticketTask = null;
    private LoadingDialog progressDialog = null;
    /**
     * Set from the add-info reply before the status lookup starts, then read on the second pass as
     * the payment code and the order's hold id.
     */
    private String holdId = "";
    /**
     * Set alongside holdId and later passed to the payment screen as the transaction request id
     * and the order's transaction id.
     */
    private String transId = "";
    /**
     * Holds the most recently built status lookup; the instance actually started is the anonymous
     * subclass built in onPostExecute.
     */
    private BookingStatusTask statusTask = null;
    /**
     * Its note, label, name, value and provider fields are read only on the payment path, where
     * the first three are parsed as JSON.
     */
    public ServiceDetails flightData = new ServiceDetails();

    public BookingFlightFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutRes.booking_flight_main_fragment, container, false);
        ImageView ivBack = rootView.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow defers to the activity's own back handling, so it behaves the
                // same as the system back key.
                getActivity().onBackPressed();
            }
        });
        bookingListView = rootView.findViewById(AppResources.ViewIds.listView);
        // The rows come from FlightServiceCommon.getAllAirTicket24h for this activity, and row
        // clicks go to a TicketClickHandler that holds this fragment.
        FlightTicketAdapter adapter = new FlightTicketAdapter(getActivity(), FlightServiceCommon.getAllAirTicket24h(getActivity()), new TicketClickHandler(this));
        bookingListView.setAdapter(adapter);
        // Both views send taps to this fragment's onClick.
        rootView.findViewById(AppResources.ViewIds.addingNewTicketCode).setOnClickListener(this);
        rootView.findViewById(AppResources.ViewIds.bookingFlightLayout).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Fetches add-info for a booking off the main thread, then checks the booking status off the
     * main thread too and routes the result on it. The progress dialog opened in onPreExecute is
     * dismissed on every outcome, including cancel.
     */
    public class BookingTicketTask extends AsyncTask<String, Void, String> {
        /**
         * Set once by the constructor and sent unchanged in doInBackground.
         */
        private final GetAddInfoIssueTicketFlyNowRequest flightRequest;
        // The finished status lookup whose answer this pass of onPostExecute reads.
        private BookingStatusTask answeredTask;

        @Override
        public void onPreExecute() {
            // Kept in the fragment field rather than a local so that onPostExecute and onCancelled
            // can dismiss the same dialog.
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
            super.onPreExecute();
        }

        public BookingTicketTask(GetAddInfoIssueTicketFlyNowRequest getAddInfoIssueTicketFlyNowRequest) {
            flightRequest = getAddInfoIssueTicketFlyNowRequest;
        }

        @Override
        public String doInBackground(String... strings) {
            // Runs on the worker thread; the raw string, which may be null or empty, goes to
            // onPostExecute unparsed.
            String result = FlightServiceCommon.getAddInfoTicket(flightRequest);
            Logger.log(TAG, Logger.LogCategory.UI, "------OUT = " + result);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // Clears the fragment's reference so a new lookup can be started; this runs on both
            // passes through this method.
            ticketTask = null;
            MessageDialog dialog;
            GetAddInfoIssueTicketFlyNowResponse addInfoIssueTicketFlyNowResponse = null;
            // A null or empty reply skips parsing and shows the invalid-code dialog in the final
            // else branch.
            if (result != null && !"".equalsIgnoreCase(result)) {
                try {
                    // A parse failure is logged and leaves the response null, which leads to the
                    // booking-not-found dialog further down.
                    addInfoIssueTicketFlyNowResponse = new ObjectMapper().readValue(result, GetAddInfoIssueTicketFlyNowResponse.class);
                } catch (IOException e) {
                    Logger.logError(TAG, Logger.LogCategory.UI, AppHelper.newBuilderFromString("exception = ").append(e.getMessage()).toString());
                }
                if (addInfoIssueTicketFlyNowResponse != null) {
                    // Any response code other than "101", compared without regard to case, ends
                    // the flow here with the server's description or a fixed fallback message.
                    if (!addInfoIssueTicketFlyNowResponse.getResponseCode().equalsIgnoreCase("101")) {
                        progressDialog.dismiss();
                        dialog = new MessageDialog(getActivity());
                        dialog.setPositiveText(getString(AppResources.StringIds.dialog_ok_button));
                        dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        dialog.setMessage(addInfoIssueTicketFlyNowResponse.getDescription() != null ? addInfoIssueTicketFlyNowResponse.getDescription() : "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.");
                        dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new BlankAction()));
                        dialog.show();
                        return;
                    }
                    holdId = addInfoIssueTicketFlyNowResponse.getHoldId();
                    transId = addInfoIssueTicketFlyNowResponse.getTransId();
                    // Built from the same reply's trans id and hold id plus fixed values; on the
                    // second pass this request is rebuilt from the same reply.
                    GetBookingStatusRequest requestBooking = new GetBookingStatusRequest("get_booking_status", "1.0.6", addInfoIssueTicketFlyNowResponse.getTransId(), "2380", "38", addInfoIssueTicketFlyNowResponse.getHoldId(), String.valueOf(""), "");
                    statusTask = new BookingStatusTask(requestBooking);
                    GetBookingStatusResponse bookingStatusResponse;
                    try {
                        // answeredTask is null on the first pass, so the lookup is started and
                        // this method returns; on the second pass it is already set, and the code
                        // reads the lookup's answer.
                        if (answeredTask == null) {
                            // The status lookup runs in the background and calls onPostExecute
                            // again with its answer. The progress dialog stays up until then.
                            statusTask = new BookingStatusTask(requestBooking) {
                                @Override
                                protected void onPostExecute(GetBookingStatusResponse response) {
                                    // Recorded before re-entry so the next pass takes the get()
                                    // branch instead of starting another lookup.
                                    answeredTask = this;
                                    // Passes the original add-info string again; the override does
                                    // not call super, so this re-entry is all that runs when the
                                    // lookup completes.
                                    BookingTicketTask.this.onPostExecute(result);
                                }
                            };
                            // Runs with no arguments; the request travels in the constructor.
                            statusTask.execute(new String[0]);
                            return;
                        }
                        // The task has finished, so get() hands its answer back at once.
                        bookingStatusResponse = answeredTask.get();
                    }
                    catch (InterruptedException e1) {
                        // An interrupted or failed lookup is treated the same as a missing reply
                        // and shows the invalid-code dialog.
                        e1.printStackTrace();
                        bookingStatusResponse = null;
                    } catch (ExecutionException e2) {
                        e2.printStackTrace();
                        bookingStatusResponse = null;
                    }
                    // Every path below this point has its answer, so the loading dialog is closed
                    // once before any outcome dialog opens.
                    progressDialog.dismiss();
                    // A null answer means the lookup produced nothing usable, so the user sees the
                    // invalid-code message with a "Bỏ qua" button.
                    if (bookingStatusResponse == null) {
                        MessageDialog invalidCodeDialog = new MessageDialog(getActivity());
                        if (invalidCodeDialog.button != null) {
                            invalidCodeDialog.button.setText("Bỏ qua");
                            invalidCodeDialog.button.setVisibility(View.VISIBLE);
                        }
                        invalidCodeDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        invalidCodeDialog.setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");
                        invalidCodeDialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(invalidCodeDialog, new NoOpCallbackG()));
                        invalidCodeDialog.show();
                        return;
                    } else if (!bookingStatusResponse.getResponseCode().equalsIgnoreCase("101"))
                    {
                        // The status call answered but with a code other than "101"; the server's
                        // description is shown when present.
                        MessageDialog errorDialog = new MessageDialog(getActivity());
                        errorDialog.setPositiveText(getString(AppResources.StringIds.dialog_ok_button));
                        errorDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                        errorDialog.setMessage(bookingStatusResponse.getDescription() != null ? bookingStatusResponse.getDescription() : "Có lỗi xảy ra trong quá trình đặt vé. Xin bạn vui lòng thử lại.");
                        errorDialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(errorDialog, new NoOpCallbackH()));
                        errorDialog.show();
                        return;
                    } else
                     {
                        // Routing by hold status. "3" opens payment, "113" goes to
                        // NoOpCallbackI, "5" goes to NoOpCallbackJ,
                        // and any other value goes to NoOpCallbackK.
                        String holdBookingStatus = bookingStatusResponse.getHoldBookingStatus();
                        // "3": the booking is held and goes on to payment
                        if (holdBookingStatus.equalsIgnoreCase("3")) {
                            // Packs the held booking into the payment inquiry shape: airline as
                            // options, holdId as payment code, price as bill amount, transId and
                            // booking code as request and response ids.
                            InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                            inquirePartnerResponse.setOptions(bookingStatusResponse.getAirline());
                            inquirePartnerResponse.setPaymentCode(holdId);
                            // String concatenation here turns a null price into the text "null"
                            // instead of throwing.
                            inquirePartnerResponse.setBillAmount("" + bookingStatusResponse.getPrice());
                            inquirePartnerResponse.setTransRequestId("" + transId);
                            inquirePartnerResponse.setTransResponseId("" + bookingStatusResponse.getBookingCode());
                            PaymentMethodFragment fragment = new PaymentMethodFragment();
                            Bundle data = new Bundle();
                            // The price must be plain integer text: "1500000" becomes 1500000,
                            // while an empty value or one with a decimal point throws
                            // NumberFormatException at this line.
                            data.putInt("sumAmount", Integer.parseInt(bookingStatusResponse.getPrice()));
                            data.putString("paymentType", "FLYNOW");
                            data.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            data.putString("provinceId", "FLYNOW");
                            data.putString("serviceType", "38");
                            ServiceDetails serviceDetails = flightData;
                            // flightData is set when the field is declared, so this branch runs
                            // unless other code has replaced it with null.
                            if (serviceDetails != null) {
                                // Gson returns null for a null source string, so a missing note or
                                // label puts a null value under its key.
                                CreateOrderRequest flightCreateOrder = new Gson().fromJson(serviceDetails.note, CreateOrderRequest.class);
                                SearchFlyRequest request = new Gson().fromJson(flightData.label, SearchFlyRequest.class);
                                OutboundObject outboundObject = new Gson().fromJson(flightData.getName(), OutboundObject.class);
                                InboundObject inboundObject = new Gson().fromJson(flightData.name, InboundObject.class);
                                CreateOrderResponse flightCreateOrderResponse = new CreateOrderResponse();
                                try {
                                    CreateOrderFlyNowResponse data1 = new CreateOrderFlyNowResponse();
                                    data1.setHoldId(holdId);
                                    flightCreateOrderResponse.setData(data1);
                                    flightCreateOrderResponse.setTransactionId(transId);
                                } catch (Exception e) {
                                }
                                // These keys are read by the payment screen through its arguments
                                // bundle.
                                data.putSerializable("createOrderRequest", flightCreateOrder);
                                data.putSerializable("createOrderResponse", flightCreateOrderResponse);
                                data.putSerializable("searchFlyRequest", request);
                                data.putSerializable("outboundObject", outboundObject);
                                data.putSerializable("inboundObject", inboundObject);
                                data.putString("departTime", flightData.getValue());
                                data.putString("returnTime", flightData.provider);
                            }
                            fragment.setArguments(data);
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            // Pushing onto the back stack lets the back key remove the payment
                            // screen and return here.
                            ft.addToBackStack((String) null);
                            // add rather than replace keeps this fragment's view under the payment
                            // screen in the same container.
                            ft.add(AppResources.ViewIds.fragment, fragment, (String) null);
                            ft.commit();
                            return;
                        } else if (holdBookingStatus.equalsIgnoreCase("113")) {
                            // Hold status "113" shows a fixed already-paid message and ignores the
                            // server's description.
                            dialog = new MessageDialog(getActivity());
                            if (dialog.button != null) {
                                dialog.button.setText("Bỏ qua");
                                dialog.button.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            dialog.setMessage("Mã đặt chỗ đã được thanh toán. Vui lòng thanh toán mã vé đặt chỗ khác.");
                            dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new NoOpCallbackI()));
                            dialog.show();
                        } else if (holdBookingStatus.equalsIgnoreCase("5")) {
                            // Hold status "5" uses the server's description when present,
                            // otherwise a fixed message.
                            dialog = new MessageDialog(getActivity());
                            if (dialog.button != null) {
                                dialog.button.setText("Bỏ qua");
                                dialog.button.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            dialog.setMessage(bookingStatusResponse.getDescription() != null ? bookingStatusResponse.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH ExamplePay.");
                            dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new NoOpCallbackJ()));
                            dialog.show();
                        } else {
                            // Every other hold status gets the same description-or-fallback
                            // message as "5", with its own callback.
                            dialog = new MessageDialog(getActivity());
                            if (dialog.button != null) {
                                dialog.button.setText("Bỏ qua");
                                dialog.button.setVisibility(View.VISIBLE);
                            }
                            dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            dialog.setMessage(bookingStatusResponse.getDescription() != null ? bookingStatusResponse.getDescription() : "Mã đặt chỗ chưa thành công. Vui lòng liên hệ bộ phận CSKH ExamplePay.");
                            dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new NoOpCallbackK()));
                            dialog.show();
                        }
                    }
                } else {
                    // The reply was non-empty but could not be parsed, so no status lookup is
                    // made.
                    progressDialog.dismiss();
                    dialog = new MessageDialog(getActivity());
                    dialog.setPositiveText(getString(AppResources.StringIds.dialog_ok_button));
                    dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                    dialog.setMessage("Không tìm thấy mã đặt chỗ.");
                    dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new NoOpFilterCallback()));
                    dialog.show();
                }
            }
            else {
                // Reached for a null or empty add-info reply from doInBackground.
                progressDialog.dismiss();
                dialog = new MessageDialog(getActivity());
                dialog.setPositiveText(getString(AppResources.StringIds.dialog_ok_button));
                dialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                dialog.setMessage("Mã đặt chỗ không hợp lệ. Vui lòng thử lại sau.");
                dialog.button.setOnClickListener(new MessageDialog.ButtonClickListener(dialog, new NoOpListener()));
                dialog.show();
            }
        }

        @Override
        public void onCancelled() {
            // Clears the fragment's reference and closes the dialog that onPreExecute opened.
            ticketTask = null;
            progressDialog.dismiss();
        }
    }

    /** The ticket row listener: the adapter hands the clicked ticket to this fragment. */
    public static class TicketClickHandler implements FlightTicketAdapter.OnTicketClickListener {
        /**
         * The handler keeps the fragment so that ticket clicks from the adapter can reach it;
         * onCreateView passes the current fragment here.
         */
        public final BookingFlightFragment fragment;

        public TicketClickHandler(BookingFlightFragment fragment) {
            this.fragment = fragment;
        }
    }
}
