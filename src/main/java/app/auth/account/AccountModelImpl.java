package app.auth.account;

import app.accountlink.view.AccountLinkView;
import app.accountlink.view.AuthenticationInfoView;
import app.accountlink.view.AuthenticationView;
import app.accountlink.view.BaseView;
import app.core.address.IdentifyResult;
import app.auth.network.DorriNexConfig;

import java.util.List;

import p.o.c.w.j_2;

import w.b.t.c;
import w.b.y.b;

/**
 * Most callbacks cast listener to one specific view type, so the listener must match the calls it
 * will receive or a ClassCastException follows.
 */
public class AccountModelImpl implements AccountModel {
    public AccountPresenter presenter;
    public BaseView listener;

    public c loadSubscription;
    public c linkSubscription;
    public c refreshSubscription;
    public c attrsSubscription;
    public c servicesSubscription;
    public c verifySubscription;

    public AccountModelImpl(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Clears the refresh flag before reporting, so a failed refresh always leaves it false.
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

    /**
     * Also clears the flag first; a listener that is neither view type gets no result.
     */
    public final void onAccountRefreshed(AccountResponse refreshedAccount) {
        ((AccountPresenterImpl) presenter).clearRefreshToken();
        if (listener instanceof AccountLinkView) {
            ((AccountLinkView) listener).showLinkResult(refreshedAccount);
        } else if (listener instanceof AuthenticationView) {
            ((AuthenticationView) listener).showLinkResult(refreshedAccount);
        }
    }

    public final void onVerifyError(IdentifyResult e) {
        ((AuthenticationInfoView) listener).showAuthenticationInfo(e);
    }

    public final void onDataItemsLoaded(List<AccountDataItem> items) {
        ((AuthenticationView) listener).showAuthenticatorList(items);
    }

    public void loadServices() {
        // Kept in a field so dispose can reach it later.
        loadSubscription = ((AccountPresenterImpl)presenter).service.listFederatedAccounts()
                .c(LinkResponseMapper.INSTANCE)
                .b(b.b())
                .a(w.b.s.b.a.a())
                .a((w.b.v.c<List>) this::onDataItemsLoaded,
                        (w.b.v.c<Throwable>) this::onRefreshError);
    }

    public void linkAccount(String accountKey) {
        AccountPresenterImpl presenterImpl = (AccountPresenterImpl) presenter;
        verifySubscription =
                presenterImpl.config.loadAccount(DorriNexConfig.Option.DEFAULT)
                        .c(refreshToken -> {
                            AccountResponse refreshedAccount = presenterImpl.refreshSession(refreshToken);
                            return refreshedAccount;
                        })
                        .b(b.b())
                        .a(w.b.s.b.a.a())
                        .a((w.b.v.c<AccountResponse>) this::onAccountRefreshed,
                                (w.b.v.c<Throwable>) this::onRefreshError);
    }


    /**
     * Clears the refresh flag, nulls the listener, then passes all six subscription fields,
     * including ones never assigned, to j_2.a.
     */
    public void dispose() {
        ((AccountPresenterImpl)presenter).clearRefreshToken();
        listener = null;
        c[] subscriptions = new c[]{
                loadSubscription, linkSubscription, refreshSubscription, attrsSubscription,
                servicesSubscription, verifySubscription
        };
        for (c subscription : subscriptions) {
            j_2.a(subscription);
        }
    }

}
