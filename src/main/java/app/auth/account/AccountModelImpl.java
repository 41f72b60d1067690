/*
 * Runs the account-link network calls for a screen and routes each result or error to a view. The
 * presenter supplies the API, config and session store and must be an AccountPresenterImpl, since
 * the load, link, error and dispose paths cast it. Each chain works on the RxJava io scheduler,
 * calls back on the Android main thread and stores its Disposable for dispose.
 */
package app.auth.account;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.accountlink.view.AccountLinkView;
import app.accountlink.view.AuthenticationInfoView;
import app.accountlink.view.AuthenticationView;
import app.accountlink.view.BaseView;
import app.core.address.IdentifyResult;
import app.auth.network.DorriNexConfig;

import java.util.List;


import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountModelImpl implements AccountModel {
    public AccountPresenter presenter;
    /**
     * Nulled by dispose; each callback casts it, so a listener of the wrong view type fails with
     * ClassCastException when results arrive.
     */
    public BaseView listener;

    public Disposable loadSubscription;
    public Disposable linkSubscription;
    public Disposable refreshSubscription;
    public Disposable attrsSubscription;
    public Disposable servicesSubscription;
    public Disposable verifySubscription;
    public Disposable deleteSubscription;

    public AccountModelImpl(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the refresh flag before showing the error text; getMessage can return null, and that
     * null goes to showError unchanged.
     */
    public final void onRefreshError(Throwable e) {
        ((AccountPresenterImpl) presenter).clearRefreshToken();
        listener.showError(e.getMessage());
    }

    public final void onServicesLoaded(List<ServiceItem> items) {
        ((AccountLinkView) listener).showLinkList(items);
    }

    public final void onAccountLinkData(AccountLinkData items) {
        ((AccountLinkView) listener).showLinkStatus(items);
    }

    public final void onLinkError(IdentifyResult e) {
        ((AuthenticationView) listener).showAuthenticationInfo(e);
    }

    public final void onAccountRefreshed(AccountResponse refreshedAccount) {
        ((AccountPresenterImpl) presenter).clearRefreshToken();
        // A listener of neither view type gets nothing shown, though the refresh flag is still
        // cleared above.
        if (listener instanceof AccountLinkView) {
            ((AccountLinkView) listener).showLinkResult(refreshedAccount);
        } else if (listener instanceof AuthenticationView) {
            ((AuthenticationView) listener).showLinkResult(refreshedAccount);
        }
    }

    public final void onVerifyError(IdentifyResult e) {
        ((AuthenticationInfoView) listener).showAuthenticationInfo(e);
    }

    /**
     * Receives the LinkResponseMapper output, which is never null: an empty list when the reply
     * had no data.
     */
    public final void onDataItemsLoaded(List<AccountDataItem> items) {
        ((AuthenticationView) listener).showAuthenticatorList(items);
    }

    public void loadServices() {
        // Fetches federated accounts, maps the reply to a list and delivers it to
        // onDataItemsLoaded on the main thread; any failure, including a reply of the wrong type
        // in the mapper, goes to onRefreshError.
        loadSubscription = ((AccountPresenterImpl)presenter).service.listFederatedAccounts()
                .map(LinkResponseMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<List>) this::onDataItemsLoaded,
                        (io.reactivex.functions.Consumer<Throwable>) this::onRefreshError);
    }

    public void linkAccount(String accountKey) {
        AccountPresenterImpl presenterImpl = (AccountPresenterImpl) presenter;
        // Loads the account through the config, passes it through refreshSession on the io thread
        // and hands the result to onAccountRefreshed; errors go to onRefreshError.
        verifySubscription =
                presenterImpl.config.loadAccount(DorriNexConfig.Option.DEFAULT)
                        .map(refreshToken -> {
                            AccountResponse refreshedAccount = presenterImpl.refreshSession(refreshToken);
                            return refreshedAccount;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.functions.Consumer<AccountResponse>) this::onAccountRefreshed,
                                (io.reactivex.functions.Consumer<Throwable>) this::onRefreshError);
    }


    /**
     * Clears the refresh flag, nulls the listener, then disposes each of the seven subscriptions
     * that was started.
     */
    public void dispose() {
        ((AccountPresenterImpl)presenter).clearRefreshToken();
        listener = null;
        Disposable[] subscriptions = new Disposable[]{
                loadSubscription, linkSubscription, refreshSubscription, attrsSubscription,
                servicesSubscription, verifySubscription, deleteSubscription
        };
        for (Disposable subscription : subscriptions) {
            if (subscription != null) {
                subscription.dispose();
            }
        }
    }

}
