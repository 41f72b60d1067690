/*
 * Handles a Retrofit reply for OnlineFragment, hiding the progress dialog first on both success
 * and failure. A successful body with status "1" and a non-empty data string uses that string as a
 * token. It then opens OnlineDetailActivity with the token and the fragment's selected tab. Status
 * "-999" asks for login, with a listener whose cancel calls fetchOlympicStatus again. A failed
 * call shows a connection-error toast if the fragment is still attached.
 */
package app.ui.handlers;

import android.content.Intent;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.LoginResponseModel;
import com.briveren.tnvn.ui.activity.OnlineDetailActivity;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.ui.callback.ConfirmListener;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import es.dmoral.toasty.Toasty;

public class LoginResponseCallback implements Callback<LoginResponseModel> {
    public final OnlineFragment fragment;

    public LoginResponseCallback(OnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {

        this.fragment.hideProgressDialog();
        // A non-2xx response or a null body falls through with nothing beyond the hidden dialog.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                // getData() must be non-null here, since length() is called on it; an empty token
                // ends the handler without navigation.
                if (response.body().getData().length() > 0) {
                    String token = response.body().getData();
                    if (token.length() <= 0) {
                        return;
                    }

                    int tabpos = this.fragment.selectedTab;
                    // The activity is started only when hostActivity is set; otherwise the token
                    // is not used.
                    if (this.fragment.hostActivity != null) {
                        Intent intent = new Intent(this.fragment.hostActivity, OnlineDetailActivity.class);
                        // The tab index travels as the TYPE_DATA extra and the token as
                        // TOKEN_VIVAS.
                        intent.putExtra("TYPE_DATA", tabpos);
                        intent.putExtra("TOKEN_VIVAS", token);
                        this.fragment.startActivity(intent);
                        // The slide transition is applied right after startActivity, so it
                        // animates this navigation.
                        this.fragment.overrideSlideTransition();
                        return;
                    }
                    return;
                }
            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-2")) {
                // Statuses -2 and -4 pass an IntHolder of 103 or 108 to EventBus.getDefault() and stop.
                EventBus.getDefault().post(new IntHolder(103));
                return;
            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-4")) {
                EventBus.getDefault().post(new IntHolder(108));
                return;
            } else {
                if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                    // The anonymous listener captures the fragment, so cancelling re-runs
                    // fetchOlympicStatus for it; any status not handled above is ignored.
                    AppUtils.requestLogin(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            OnlineFragment.fetchOlympicStatus(fragment);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {

        this.fragment.hideProgressDialog();
        // getActivity() is null once the fragment is detached, so the toast is skipped then.
        if (this.fragment.getActivity() != null) {
            Toasty.error(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.sErrorConnectServer)).show();
            return;
        }
    }
}
