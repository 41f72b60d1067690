/*
 * On a dialog click, shows the progress bar and builds a check-account request from the fragment's
 * selected state and its trimmed login and password fields. It sends the request through the
 * account service on an io thread and handles the reply on the main thread. Success goes to
 * onAccountLinkData.
 */
package app.accountlink.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkAddFragment;

import app.auth.account.AccountModelImpl;
import app.auth.account.AccountPresenterImpl;
import app.auth.account.CheckAccountRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddLinkClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAccountLinkAddFragment fragment;

    public AddLinkClickListener(DorriNexAccountLinkAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.addLinkProgressbar.setVisibility(View.VISIBLE);
        CheckAccountRequest request = new CheckAccountRequest();
        request.key = fragment.selectedState;
        request.password = fragment.passTextValue.getText().toString().trim();
        // Trimming drops leading and trailing spaces, so a typed "  bob " is sent as "bob".
        request.login = fragment.newUserNameValue.getText().toString().trim();

        // fragment.presenter must be an AccountModelImpl, and its presenter field an
        // AccountPresenterImpl, or these casts throw ClassCastException.
        AccountModelImpl presenter = (AccountModelImpl) fragment.presenter;
        // The new handle replaces any earlier one in presenter.linkSubscription. Failures go to
        // presenter.onError.
        presenter.linkSubscription = ((AccountPresenterImpl) presenter.presenter).service.addAccountLink(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.onAccountLinkData(result), error -> {
                    // The error handler passes each failure to onRefreshError.
                    presenter.onRefreshError(error);
                });
    }
}
