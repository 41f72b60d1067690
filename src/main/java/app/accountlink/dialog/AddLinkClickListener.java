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

    /**
     * The progress bar is shown before the request is built. Both text fields are trimmed and key
     * comes from selectedState.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.addLinkProgressbar.setVisibility(View.VISIBLE);
        CheckAccountRequest request = new CheckAccountRequest();
        request.key = fragment.selectedState;
        request.password = fragment.passTextValue.getText().toString().trim();
        request.login = fragment.newUserNameValue.getText().toString().trim();

        AccountPresenterImpl presenter = (AccountPresenterImpl) fragment.presenter;
        // The new handle replaces any earlier one in presenter.addLinkDisposable. Failures go to
        // presenter.onError.
        presenter.addLinkDisposable = ((AccountModelImpl) presenter.model).service.addAccountLink(request)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(result -> presenter.onAddLinkResult(result), error -> {
                    presenter.onError(error);
                });
    }
}
