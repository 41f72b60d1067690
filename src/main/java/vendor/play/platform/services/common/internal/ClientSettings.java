package vendor.play.platform.services.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import support.collection.CompactSet;
import vendor.play.platform.services.common.api.ApiSpec;
import vendor.play.platform.services.options.ClientOptions;

public final class ClientSettings {
    public final Account account;
    public final Set<Scope> allScopes;
    public final Map<ApiSpec<?>, BillNegativeListener> featureMap;
    public final String clientPackage;
    public final String realClientPackage;
    public final Set<Scope> scopes;
    public final ClientOptions pcaClient;
    public Integer sessionId;

    public ClientSettings(Account account, Set scopes, Map featureMap, int i, View view, String clientPackage, String realClientPackage, ClientOptions pcaClient) {
        Set collection;
        this.account = account;
        // A null scope set becomes empty. Otherwise scopes is a read-only view, so later changes
        // to the caller's set show through.
        if (scopes == null) {
            collection = Collections.emptySet();
        } else {
            collection = Collections.unmodifiableSet(scopes);
        }
        this.scopes = collection;
        // A null map becomes empty, and a given map is kept as is without being copied or wrapped.
        if (featureMap == null) {
            featureMap = Collections.emptyMap();
        }
        this.featureMap = featureMap;
        this.clientPackage = clientPackage;
        this.realClientPackage = realClientPackage;
        // Null falls back to ClientOptions.DEFAULT, so getPcaClient never returns null.
        if (pcaClient == null) {
            pcaClient = ClientOptions.DEFAULT;
        }
        this.pcaClient = pcaClient;
        // allScopes is a separate copy holding the union of scopes and every listener's scopes,
        // with duplicates merged.
        HashSet hashSet = new HashSet(this.scopes);
        for (BillNegativeListener billNegativeListener : this.featureMap.values()) {
            hashSet.addAll(billNegativeListener.scopes);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    public static final class Builder {
        public Account account;
        public CompactSet<Scope> scopes;
        public String clientPackage;
        public String realClientPackage;
        public ClientOptions pcaClient = ClientOptions.DEFAULT;

        /**
         * No feature map is passed, so allScopes holds the same scopes as scopes.
         */
        public ClientSettings build() {
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.clientPackage, this.realClientPackage, this.pcaClient);
        }
    }

    public Account getAccount() {
        return this.account;
    }

    public final ClientOptions getPcaClient() {
        return this.pcaClient;
    }

    /**
     * Stays null unless sessionId is assigned after construction.
     */
    public final Integer getSessionId() {
        return this.sessionId;
    }
}
