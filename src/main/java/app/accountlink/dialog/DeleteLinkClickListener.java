/*
 * On confirmation, deletes the account link whose id was fixed at construction. The request goes
 * through the account service on an io thread, and results arrive on the main thread. Before
 * sending, it calls the fragment listener's setLoadingVisible with false.
 */
package app.accountlink.dialog;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkListFragment;

import app.auth.account.AccountModelImpl;
import app.auth.account.AccountPresenterImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeleteLinkClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAccountLinkListFragment fragment;
    public final String linkId;

    public DeleteLinkClickListener(DorriNexAccountLinkListFragment fragment, String linkId) {
        this.fragment = fragment;
        this.linkId = linkId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.listener.setLoadingVisible(false);

        // Both casts must hold, or ClassCastException is thrown.
        AccountModelImpl presenter = (AccountModelImpl) fragment.presenter;
        // The handle replaces any earlier one in presenter.deleteSubscription; errors reach
        // presenter.onError.
        presenter.deleteSubscription = ((AccountPresenterImpl) presenter.presenter).service.deleteAccountLink(linkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.onLinkError(result), error -> {
                    // A success result is handed to presenter.onLinkError, and a failure to
                    // onRefreshError.
                    presenter.onRefreshError(error);
                });
    }
}
