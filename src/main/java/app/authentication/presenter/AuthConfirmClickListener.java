/*
 * On click, sends the code fixed at construction to the service's confirmAuthentication call on an
 * io thread and handles the reply on the main thread. Success goes through
 * AuthenticationInfoConsumer to the view's showAuthenticationInfo. A failure goes to
 * onSubmitError, which shows the error message.
 */
package app.authentication.presenter;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthConfirmClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAuthenticationFragment fragment;
    public final String code;

    public AuthConfirmClickListener(DorriNexAuthenticationFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment's presenter must be an AuthPresenterImpl whose dependencies are an
        // AuthDependencyImpl, or these casts throw.
        AuthPresenterImpl presenter = (AuthPresenterImpl) fragment.presenter;
        ((AuthDependencyImpl) presenter.dependencies).service.confirmAuthentication(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthenticationInfoConsumer(presenter), error -> presenter.onSubmitError(error));
    }
}
