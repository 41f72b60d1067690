/*
 * Shows a cash-in confirmation screen with the amount, the chosen bank, the fee and the total, and
 * submits the top-up when Continue is pressed. onCreate reads wallet identity from
 * SessionManager2. onCreateView reads the fragment arguments, looks up the fee in
 * AppConstants.transactionFeesA and fills the views. The Continue handler then starts one of two
 * AsyncTasks. With a linked bank, OtpCashInTask calls CashInService.cashIn and either reports
 * success or pushes CashInOtpFragment; otherwise CashInTask calls cashInWallet and pushes
 * TopUpWebViewFragment with the redirect URL. Both tasks read the fragment's fields directly and,
 * when they finish, clear their own task field and re-enable Continue.
 */
package app.cashin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashInRequest;

import androidx.fragment.app.FragmentTransaction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog.DialogButtonListener;
import app.dialog.MessageDialog2;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transcode.ImageLoader;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util2.WalletUtils;
import app.wallet.api.CashInService;

/**
 * Fields are filled in onCreate and onCreateView and then read by both inner tasks; fee is
 * computed in onCreateView and later read by CashInTask for the request and the next screen.
 */
public class CashInFragment extends Fragment {
	
	public TextView bankCodeView;
	public TextView bankAccountView;
	public ImageView bankLogoView;
	public TextView amountView;
	public TextView feeView;
	public TextView sumAmountView;
	public Button continueButton;
	public View rootView;
	/**
	 * Amount in whole units, read from the arguments with getInt; it stays 0 when the arguments
	 * cannot be read.
	 */
	public long sumAmount = 0;
	/**
	 * Kept as a string and parsed with Long.parseLong only in CashInTask; it defaults to "0" when
	 * the session has no user id.
	 */
	public String walletUserId = "0";
	public String cusCode = "";
	/**
	 * Groups thousands with the default locale's separator and shows no decimals, e.g. 1500000
	 * becomes "1,500,000" in an English locale.
	 */
	public DecimalFormat amountFormat = new DecimalFormat("###,###");
	public WalletBankCustom bankCustom;
	public TextView agreementView;
	public long walletId;
	/**
	 * Percentage rate from the matched fee entry for a linked bank; 0.0 means the entry's minimum
	 * fee is used instead.
	 */
	public Double cashInFee = 0.0;
	/**
	 * Final fee in whole units; it is shown on screen, and for an unlinked bank it is added to the
	 * amount sent.
	 */
	public int fee = 0;
	public int minCashInFee;
	public OtpCashInTask otpTask = null;
	public CashInTask cashInTask = null;
	/**
	 * Counts OTP screens opened from this fragment instance and is never reset here, so after
	 * three no further OTP step is opened.
	 */
	public int otpRetryCount = 0;
	public boolean bankConnected = false;
	/**
	 * Read from the arguments and passed on to the next screens and to the activity result.
	 */
	public boolean processingPayment = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
    	// Only request code 1 with RESULT_OK is handled. If the returned intent says
    	// processingPayment is true, the activity finishes with RESULT_OK and carries this
    	// fragment's own flag, not the returned one.
    	if(resultCode == Activity.RESULT_OK) {
	    	switch (requestCode) {
		    	case 1:
		    		if(data != null) {
		    			boolean result = data.getBooleanExtra("processingPayment", false);
			        	if(result) {
			        		Intent i = new Intent();
							i.putExtra("processingPayment", processingPayment);
							getActivity().setResult(Activity.RESULT_OK, i);
							getActivity().finish();
			        	}
	        		}
                	break;
		    }
    	}
    	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wallet identity is read once here and reused by both tasks; a null user id is replaced
		// by "0" below, so the parse in CashInTask gets digits.
		walletUserId = SessionManager2.getInstance(getActivity()).getUserId();
		walletId = SessionManager2.getInstance(getActivity()).getWalletId();
		cusCode = SessionManager2.getInstance(getActivity()).getPhone();
		SessionManager2.getInstance(getActivity()).getAvailableBalance2();
		 if (walletUserId == null) {
			 walletUserId = "0";
		 } 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // The view is inflated and wired only once. Later calls, for example when this fragment
		 // returns from the back stack, reuse rootView and keep the computed fee and the
		 // listeners.
		 if(rootView == null) {
			 rootView = inflater.inflate(LayoutRes.cashin_detail_fragment_v2, container, false);
			 rootView.<ImageView>findViewById(ViewIds.ivBack).setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View view) {
					 getActivity().onBackPressed();
				 }
			 });
			bankLogoView = rootView.findViewById(ViewIds.ivBankLogoConnect);
			// Any failure here, such as a null arguments bundle, is swallowed and leaves the
			// defaults: amount 0, no bank, and both flags false.
			try {
				sumAmount = getArguments().getInt("sumAmount");
				bankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
				bankConnected = getArguments().getBoolean("bankConnected", false);
				processingPayment = getArguments().getBoolean("processingPayment", false);
			} catch (Exception ignored) {

			}
			bankCodeView = rootView.findViewById(ViewIds.tvBankCode);
			bankAccountView = rootView.findViewById(ViewIds.tvBankAccount);
			// Without a bank, the code, account and logo views keep their layout content.
			if (bankCustom != null) {
				bankCodeView.setText(bankCustom.getCode());
				if (bankCustom.getCardNumber() != null && !"".equalsIgnoreCase(bankCustom.getCardNumber())) {
						bankAccountView.setText(WalletUtils.maskLastDigits(bankCustom.getCardNumber()));
						
				} else {
					bankAccountView.setText("");
				}

				// The logo URL is built by AppHelper.appendBankCode from a fixed base path, the
				// bank and the ".png" suffix; the placeholder icon shows until the image loads.
				StringBuilder urllogoBank = AppHelper.newBuilderFromString("https://app.example/img_app/thumbnail_bank/");
				String logoUrl = AppHelper.appendBankCode(bankCustom, urllogoBank, ".png");
				ImageLoader.with(getActivity()).load(logoUrl).placeholder(DrawableResources.icon_nobank).dontAnimate().asBitmap().into(bankLogoView);
			}
			amountView = rootView.findViewById(ViewIds.tvAmount);
			 // The guard means any formatting failure leaves the amount label empty instead of
			 // crashing.
			 try {
				 amountView.setText( amountFormat.format(sumAmount) + "đ");
			 }
			 catch(Exception ex) {
				  amountView.setText("");
			 }
	        
			 feeView = rootView.findViewById(ViewIds.tvFee);
			 new LoadingDialog(getActivity());
					
			 agreementView = rootView.findViewById(ViewIds.agreementTextview);
			 // Both branches build the same HTML agreement text around two linked resource
			 // strings. API 24 and above pass FROM_HTML_MODE_LEGACY, while older versions use the
			 // one-argument fromHtml. LinkMovementMethod makes the anchors clickable.
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				 agreementView.setMovementMethod(LinkMovementMethod.getInstance());
				 agreementView.setText( Html.fromHtml( getResources().getString(StringIds.agreement_signup, new Object[] { AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='wallet://app.example/bill/help/dieukhoan'>"), "</a></font>"), AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='wallet://app.example/bill/help/chinhsachquyenriengtu'>")) }) + "</a></font> của Sample Wallet" , Html.FROM_HTML_MODE_LEGACY));
			 } else {
				 agreementView.setMovementMethod(LinkMovementMethod.getInstance());
				 agreementView.setText( Html.fromHtml( getResources().getString(StringIds.agreement_signup, new Object[] { AppHelper.appendResourceStringWithSuffix(getResources(), StringIds.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='wallet://app.example/bill/help/dieukhoan'>"), "</a></font>"), AppHelper.appendResourceString(getResources(), StringIds.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='wallet://app.example/bill/help/chinhsachquyenriengtu'>")) }) + "</a></font> của Sample Wallet" ));
			 }
				
			// Any exception during the fee lookup or display is swallowed, so the fee and total
			// views may keep their layout text and fee keeps whatever value it had reached.
			try {
			sumAmountView = rootView.findViewById(ViewIds.tvSumAmount);
			
			if(bankConnected) {
				// For a linked bank, the first entry matches when its bank id equals the bank's
				// and its wallet level is either null or equal to the session level, ignoring
				// case. That entry sets the rate and the minimum.
				if(AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
			        for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
			        	
			        	
			        	    Log.e("==BANKID", "" + transactionFee.getBankId() );
			        	   
	        		  	      
			        			if((bankCustom.getBankId() == transactionFee.getBankId() && transactionFee.getWalletLevel() == null) || 
			        					(transactionFee.getWalletLevel() != null && bankCustom.getBankId() == transactionFee.getBankId() && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && 
			        									transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel2()) )) {
			        				cashInFee = transactionFee.getCashInFee();
			        				minCashInFee = transactionFee.getMinCashInFeeValue();
			        				
			        				// With a zero rate, the fee starts at the entry's minimum
			        				// value.
			        				if(cashInFee == 0) {
			        					fee = transactionFee.getMinCashInFeeValue();
			        				}
			        				break;
			        			}
			        	
			        }
				}
			
	        	// Example: an amount of 1,000,000 at rate 0.5 gives 5,000; with a minimum of
	        	// 10,000, the next step raises the fee to 10,000. The int cast drops any fraction.
	        	if(cashInFee > 0) {
	        		fee = (int) (sumAmount * cashInFee/100);
	        	} 
				
				if(fee < minCashInFee && minCashInFee > 0) {
						fee = minCashInFee;
				}
				
		        // A positive fee is shown in gray; a zero fee shows the free label in green.
		        if(fee > 0) {
		        	feeView.setTextColor(getActivity().getResources().getColor(ColorResources.colorTextGray)); 
		        	feeView.setText(amountFormat.format(fee) + "đ");
		        	
		        } else {
		        	feeView.setTextColor(getActivity().getResources().getColor(ColorResources.green)); 
		        	feeView.setText("Miễn phí");
		        	
		        }
		        
		        // For a linked bank the fee is deducted from the amount: 1,000,000 with a fee of
		        // 10,000 shows a total of 990,000.
		        sumAmountView.setText(amountFormat.format((sumAmount - fee)) + "đ");
			
			} else {
				// For an unlinked bank, only entries with bank id 165 are considered, and wallet
				// level is matched the same way; the first match sets the fee as a percentage plus
				// a fixed extra.
				if(AppConstants.transactionFeesA != null && AppConstants.transactionFeesA.size() > 0) {
			        for (TransactionFee transactionFee : AppConstants.transactionFeesA) {
			        	
			        	
			        	    Log.e("==BANKID", "" + transactionFee.getBankId() );
			        	    if(165 == transactionFee.getBankId()) {
	        		  	      
			        			if((transactionFee.getWalletLevel() == null) || 
			        					(transactionFee.getWalletLevel() != null && SessionManager2.getInstance(getActivity()).getWalletLevel2() != null && 
			        									transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager2.getInstance(getActivity()).getWalletLevel2()) )) {
			        				 
			        				
			        				// Example: amount 1,000,000, rate 1.1 and extra 2,000 give
			        				// 11,000 + 2,000 = 13,000. If no entry matches, fee stays 0.
			        				fee = (int) (sumAmount * transactionFee.getCashInFeeWithoutLink()/100) + transactionFee.getExtraCashInFeeWithoutLink();
			        				break;
			        			}
			        		}
			        	
			        }
				}
				
				if(fee > 0) {
		        	feeView.setTextColor(getActivity().getResources().getColor(ColorResources.colorTextGray)); 
		        	feeView.setText(amountFormat.format(fee) + "đ");
		        	
		        } else {
		        	feeView.setTextColor(getActivity().getResources().getColor(ColorResources.green)); 
		        	feeView.setText("Miễn phí");
		        	
		        }
		        
		        // Here the fee is added on top: 1,000,000 with a fee of 13,000 shows 1,013,000,
		        // the same sum CashInTask sends as amountWithFee.
		        sumAmountView.setText(amountFormat.format((sumAmount + fee)) + "đ");
			}
			
			

			  

		} catch (Exception ex) {
				
		}
			
	        continueButton = rootView.findViewById(ViewIds.continue_button); 
			
			
	        continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Disabling clicks keeps a second task from starting; the task's onPostExecute
					// or onResume turns clicks back on.
					continueButton.setClickable(false); 
				} catch (Exception ex) {
					
				}
				
				// A linked bank goes through the OTP flow; otherwise the wallet cash-in runs,
				// which opens a web top-up page on success.
				if(bankConnected) {
					otpTask = new OtpCashInTask();
					otpTask.execute();
				} else {
					cashInTask = new CashInTask();
					cashInTask.execute();
				}
				
			}
	        
	        });

		}
	 
	    
	   
	  
	 return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables Continue when the screen comes back, for example after a following fragment
		// is popped; the try keeps a missing button from crashing resume.
		try {
			continueButton.setClickable(true); 
		} catch (Exception ex) {
		}
	}
	 
	 /**
	  * A non-static inner task, so it reads the fragment's bank, amount and customer code
	  * directly; it must be created after onCreateView has set them.
	  */
	 public class OtpCashInTask extends AsyncTask<String, Integer, Object> {
		 /**
		  * Created with getActivity() when the task is constructed on the UI thread; it is shown
		  * in onPreExecute and dismissed on finish or cancel.
		  */
		 public LoadingDialog  progressDialog = new LoadingDialog(getActivity());
		 // Outer fragment, reached by listeners declared outside this class
		 public final CashInFragment cashInFragment = CashInFragment.this;
		   @Override
			public void onPreExecute() {
				
				progressDialog.show();
		   }
		 
		 @Override
		public Object doInBackground(String... args) {
			 CashInRequest cashIn = new CashInRequest();
			 // With no bank, the request is sent with none of these fields set.
			 if(bankCustom != null) {
				 String  cardNumber = bankCustom.getCardNumber();
				 cashIn.setAccountId(cardNumber);
				 String  code = bankCustom.getActiveId();
				 cashIn.setActiveId(code);
				 // The amount is sent as its decimal string, without the fee.
				 cashIn.setAmount("" + sumAmount);
				 // Here the bank id comes from getId, and the wallet id further down comes from
				 // the bank record rather than the session.
				 cashIn.setBankId(bankCustom.getId());
				 String  bankCode = bankCustom.getCode();
				 cashIn.setBankName(bankCode);
				 // The issue date is parsed as a yyyy-MM-dd day at midnight and sent as a
				 // zero-padded month, a slash and the year, e.g. month 3 gives "03/" followed by
				 // the year. A parse failure leaves the card date unset, and a null date sends an
				 // empty string.
				 if(bankCustom.getIssueDate() != null) {
		  	  		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  	  		try {
		  	  			Date date = formatter.parse(bankCustom.getIssueDate() + " 00:00:00");
		  	  			String month = "";
		  	  			if(WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10)
		  	  				month = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
		  	  			else
		  	  				month = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
		  	  			
		  	  			cashIn.setCardDate(month + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)) );
		  	  			
		  	  		} catch (Exception ex) {
		  	  			
		  	  		}
		  	  	 } else {
		  	  		 cashIn.setCardDate("");
		  	  	 }
				 
		    	 String  cardName = bankCustom.getAccountName();
				 cashIn.setCardName(cardName);
				 cashIn.setCode("CWR");
				 cashIn.setCurencyCode("VND");
				 cashIn.setCusCode(cusCode);
				 cashIn.setDeposit("1");
				 cashIn.setDescription("Nap tien vao vi");
				 cashIn.setMerchantId("1102");
				 cashIn.setPmtType("1");
				 cashIn.setWalletId(bankCustom.getWalletId());
			 }
		
			 CashInService cashInService = new CashInService();
		    // Runs on the background thread; the result is cast to CashIn in onPostExecute and may
		    // be null.
		    return cashInService.cashIn(cashIn);
		  
		 }

		 @Override
		 public void onCancelled() {
			 // Clearing the field lets a later click create a new task.
			 otpTask = null;
			 progressDialog.dismiss();
		 }
		 
		 @Override
			public void onPostExecute(Object result) {
			// Cleanup runs before any branching, so every outcome re-enables Continue and closes
			// the loading dialog.
			CashIn response = (CashIn)result;
		 	otpTask = null;
		 	continueButton.setClickable(true);
		 	progressDialog.dismiss();;
	    	if(response != null){
				// Error code "00" means success, and a null or empty next step means no OTP is
				// needed.
				if(response.getErrorCode().equalsIgnoreCase("00")) {
					if(response.getNextStep() == null || "".equalsIgnoreCase(response.getNextStep())) {
						MessageDialog2 messageDialog  =  new MessageDialog2(getActivity());
						messageDialog.setMessage("Nạp tiền thành công!");
						// The success dialog is handed, together with this task, to an
						// OtpCountDownTimer that starts at once.
						new OtpCountDownTimer(OtpCashInTask.this, 1000, 500, messageDialog).start();
						
					} else {
						// otpRetryCount lives on the fragment, so the first three responses that
						// need an OTP push CashInOtpFragment and the fourth shows the limit
						// dialog.
						if(otpRetryCount < 3) {
			        		otpRetryCount++;
			    	        Bundle data = new Bundle();
			    	        CashInOtpFragment fOtp = new CashInOtpFragment();
			    	        // The OTP screen receives the amount, the bank, the processing flag
			    	        // and this CashIn response.
			    	        data.putLong("sumAmount", sumAmount);
			    	        data.putSerializable("walletBankConnected", bankCustom);
			    	        data.putBoolean("processingPayment", processingPayment);
			    	        data.putSerializable("cashInResponse", response);
			    	        
			    	        
			    	        fOtp.setArguments(data);
			    	        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			  				
			  		        // Adding to the back stack makes Back return to this screen, whose
			  		        // view is then reused.
			  		        ft.addToBackStack((String) null);
			  				ft.replace(ViewIds.fragment, fOtp, null);
			  				
			  		        ft.commit();
			        	} else {
			        		MessageDialog  message =  new MessageDialog(getActivity());
							message.setButtonText(getString(StringIds.dialog_ok_button));
							message.setTitle(getString(StringIds.app_name));
							message.setMessage("Quá số lần nhận OTP, vui lòng thực hiện lại giao dịch.");
					      	// The OK button fires BackPressListener, which calls onBackPressed on
					      	// this fragment's activity.
					      	DialogButtonListener listener = new DialogButtonListener(message, new BackPressListener(this));
					      	message.button.setOnClickListener(listener);
					      	message.show();
			        	}
					}
					
				} else if(response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
					// Codes 112, 111 and 900 mark the session as logged out and show the
					// session-expired dialog.
					SessionManager2.getInstance(getActivity()).setLoggedIn(false);
	    			WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
				} else {
					MessageDialog   message =  new MessageDialog(getActivity());
					  if(message.button != null) {
						  	message.button.setText("Bỏ qua");
						  	message.button.setVisibility(Button.VISIBLE);
					  }
			      	message.setTitle(getString(StringIds.app_name));
			      	
			      	String msg = "Hệ thống đang bận, vui lòng thử lại!";
			      	// The message text is looked up in mainResponseMessages by error code; unknown
			      	// codes fall back to the busy message.
			      	if(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
						msg = AppConstants.mainResponseMessages.get(response.getErrorCode());
					}
			        message.setMessage(msg);
			      	DialogButtonListener listener = new DialogButtonListener(message, new NoOpAction());
			      	message.button.setOnClickListener(listener);
					message.show();
				}
			} else {
				// A null response gets the generic busy message with a plain dismiss button.
				MessageDialog  message =  new MessageDialog(getActivity());
				message.setButtonText(getString(StringIds.dialog_ok_button));
				message.setTitle(getString(StringIds.app_name));
				message.setMessage("Hệ thống đang bận, vui lòng thử lại!");
		      	DialogButtonListener listener = new DialogButtonListener(message, new NoOpAction());
		      	message.button.setOnClickListener(listener);
		      	message.show();
			}
		 }
	 
	 }
	 
	 
	 /**
	  * Built like OtpCashInTask, but it calls cashInWallet, and on success it opens a web top-up
	  * page instead of the OTP screen.
	  */
	 public class CashInTask extends AsyncTask<String, Integer, Object> {
		 public LoadingDialog  progressDialog = new LoadingDialog(getActivity());
		   @Override
			public void onPreExecute() {
				
				progressDialog.show();
		   }
		 
		 @Override
		public Object doInBackground(String... args) {
			 CashInRequest cashIn = new CashInRequest();
			 if(bankCustom != null) {
				 String  cardNumber = bankCustom.getCardNumber();
				 cashIn.setAccountId(cardNumber);
				 String  code = bankCustom.getActiveId();
				 cashIn.setActiveId(code);
				 cashIn.setAmount("" + sumAmount);
				 // Unlike the OTP request, this one also sends the total including the computed
				 // fee, and it takes the bank id from getBankId.
				 cashIn.setAmountWithFee("" + (sumAmount + fee));
				 cashIn.setBankId(bankCustom.getBankId());
				 String  bankCode = bankCustom.getCode();
				 cashIn.setBankName(bankCode);
				 if(bankCustom.getIssueDate() != null) {
		  	  		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  	  		try {
		  	  			Date date = formatter.parse(bankCustom.getIssueDate() + " 00:00:00");
		  	  			String month = "";
		  	  			if(WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10)
		  	  				month = "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
		  	  			else
		  	  				month = "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date));
		  	  			
		  	  			cashIn.setCardDate(month + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date)) );
		  	  			
		  	  		} catch (Exception ex) {
		  	  			
		  	  		}
		  	  	 } else {
		  	  		 cashIn.setCardDate("");
		  	  	 }
				 
		    	 String  cardName = bankCustom.getAccountName();
				 cashIn.setCardName(cardName);
				 cashIn.setCode("CWR");
				 cashIn.setCurencyCode("VND");
				 cashIn.setCusCode(cusCode);
				 cashIn.setDeposit("1");
				 cashIn.setDescription("Nap tien vao vi");
				 cashIn.setMerchantId("1102");
				 cashIn.setPmtType("1");
				 // The wallet id comes from the session here; the user id parse is guarded, so a
				 // non-numeric id leaves it unset.
				 cashIn.setWalletId(walletId);
				 try {
					 cashIn.setWalletUserId(Long.parseLong(walletUserId));
			 	    } catch (Exception ex) {
			 	    	
			 	    }
			 }
		
			 CashInService cashInService = new CashInService();
		    return cashInService.cashInWallet(cashIn);
		  
		 }

		 @Override
		 public void onCancelled() {
			 cashInTask = null;
			 progressDialog.dismiss();
		 }
		 
		 @Override
			public void onPostExecute(Object result) {
			CashIn  response = (CashIn)result;
		 	cashInTask = null;
		 	continueButton.setClickable(true);
		 	progressDialog.dismiss();;
	    	if(response!= null){
				if(response.getErrorCode().equalsIgnoreCase("00")) {
					Bundle data = new Bundle();
					// On success, the redirect URL, amount, fee, bank and flag go to
					// TopUpWebViewFragment, which replaces this screen and is added to the back
					// stack.
					data.putString("urlRedirect", response.getRedirectUrl());
					data.putInt("sumAmount", (int)sumAmount);
					data.putInt("fee", fee);
					data.putSerializable("walletBankConnected", bankCustom);
					data.putBoolean("processingPayment", processingPayment);
					
					TopUpWebViewFragment fragment = new TopUpWebViewFragment();
					 fragment.setArguments(data);
					FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					ft.addToBackStack((String) null);
					ft.replace(ViewIds.fragment, fragment , null);
					ft.commit();
					
				} else if(response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
					SessionManager2.getInstance(getActivity()).setLoggedIn(false);
	    			WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
				} else {
					MessageDialog   message =  new MessageDialog(getActivity());
					  if(message.button != null) {
						  	message.button.setText("Bỏ qua");
						  	message.button.setVisibility(Button.VISIBLE);
					  }
			      	message.setTitle(getString(StringIds.app_name));
			      	
			      	String msg = "Hệ thống đang bận, vui lòng thử lại!";
			      	if(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
						msg = AppConstants.mainResponseMessages.get(response.getErrorCode());
					}
			        message.setMessage(msg);
			      	DialogButtonListener listener = new DialogButtonListener(message, new NoOpAction());
			      	message.button.setOnClickListener(listener);
					message.show();
				}
			} else {
				MessageDialog  message =  new MessageDialog(getActivity());
				message.setButtonText(getString(StringIds.dialog_ok_button));
				message.setTitle(getString(StringIds.app_name));
				message.setMessage("Hệ thống đang bận, vui lòng thử lại!");
		      	DialogButtonListener listener = new DialogButtonListener(message, new NoOpAction());
		      	message.button.setOnClickListener(listener);
		      	message.show();
			}
		 }
	 
	 }
}
