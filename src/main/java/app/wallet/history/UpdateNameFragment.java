/*
 * Screen for entering the user's full name. The field is prefilled from the session, and it can
 * also be overwritten by an asynchronous name lookup. The continue button tracks input length;
 * pressing it pushes InputIdFragment with the diacritic-free trimmed name and bigDataIdNumber as
 * arguments. The view is built and the lookup started only on the first onCreateView; later calls
 * return the cached rootView unchanged.
 */
package app.wallet.history;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.res2.R;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.wallet.api.WalletApiClient;
import app.common.dialog.loading.LoadingDialog;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class UpdateNameFragment extends Fragment{
    public UIV3NavigationBar navigationBar;
    public ProgressBar progressBar;
    public UIV3InputNormalView nameInput;
    public UIV3Button continueButton;
    public View rootView;
    /**
     * Search key handed to FetchUserNameTask; it is read only when the view is first built.
     */
    public String name = "";
    /**
     * Forwarded unchanged to InputIdFragment under the argument key bigDataIdNumber.
     */
    public String bigDataIdNumber = "";
    /**
     * Set back to null when the lookup task finishes or is cancelled.
     */
    public FetchUserNameTask fetchTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated view when the fragment's view is recreated, for example when it
        // comes back from the back stack. Listeners, prefill and the lookup therefore run only
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_uiv3_input_name, container, false);

            SessionManager2 sessionManager2 = SessionManager2.getInstance(getContext());
            navigationBar = (UIV3NavigationBar) rootView.findViewById(R.id.navigation);
            progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
            UIV3TextView textStep = (UIV3TextView) rootView.findViewById(R.id.text_step);
            UIV3TextView textTittle = (UIV3TextView) rootView.findViewById(R.id.text_tittle);

            nameInput = (UIV3InputNormalView) rootView.findViewById(R.id.input_name);
            continueButton = (UIV3Button) rootView.findViewById(R.id.button_continue);
            continueButton.updateState(false, false);

            nameInput.setHintText("Họ và tên");
            navigationBar.setTittle("Cập Nhật Thông Tin");

            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            progressBar.setProgress(1);
            nameInput.setupInput();


            nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // A non-empty session name enables the button at once, whatever its length. The length
            // rule below applies only once the text changes, because the watcher is attached after
            // this prefill.
            if(TextUtils.isEmpty(sessionManager2.getFullName())) {
                continueButton.updateState(false, false);
            } else {
                nameInput.setText(sessionManager2.getFullName());
                continueButton.updateState(true,true);
            }

            nameInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Minimum five characters: "An B" (4) disables the button, "An Bi" (5) enables
                    // it. Spaces count toward the length.
                    if (s.length() < 5) {
                        continueButton.updateState(false, false);
                    } else {
                        continueButton.updateState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            continueButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Diacritics are removed and surrounding whitespace trimmed before the name is
                    // passed on, so InputIdFragment receives the normalised form.
                    String name = WalletUtils.removeDiacritics(nameInput.getText().trim());
                    String bigDataIdNumber = UpdateNameFragment.this.bigDataIdNumber;

                    Fragment fragment = new InputIdFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("bigDataIdNumber", bigDataIdNumber);
                    fragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // add rather than replace keeps this fragment in R.id.frame underneath;
                    // popping the back stack reveals it with its cached view.
                    fragmentTransaction.add(R.id.frame, fragment, null);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }

            });

            // Started with the name field, which is the empty string unless set before the view is
            // first created.
            new FetchUserNameTask(name).execute();
        }


        return rootView;
    }

    public class FetchUserNameTask extends AsyncTask {

        public String searchKey = "";

        /**
         * Field initialisers run before the constructor body and call getContext(), so the task
         * must be constructed while the fragment is attached.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        public FetchUserNameTask(String searchKey)
        {
            try {
                // A null searchKey throws inside the try and is swallowed, leaving searchKey as
                // the empty string.
                this.searchKey = WalletUtils.removeDiacritics(searchKey.trim());
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelled()
        {
            fetchTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public BigDataUserResponse doInBackground(Object[] params) {
            WalletApiClient walletApiClient = new WalletApiClient();
            BigDataUserResponse response = null;
            try {
                response = walletApiClient.getBigDataUser(searchKey);
            } catch (Exception e) {
                return response;
            }
            return response;
        }

        @Override
        public void onPostExecute(Object tResult)
        {
            BigDataUserResponse response = (BigDataUserResponse) tResult;
            fetchTask = null;
            loadingDialog.dismiss();
            if (response != null)
            {
                // Only a non-null, non-empty name replaces the input, after diacritic removal and
                // upper-casing, e.g. "Nguyễn An" becomes "NGUYEN AN".
                if(response.getFullName()!=null && !"".equalsIgnoreCase(response.getFullName())){
                    nameInput.setText(WalletUtils.removeDiacritics(response.getFullName()).toUpperCase());
                }
            }
        }
    }

}
