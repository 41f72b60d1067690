/*
 * Settings for a client: account, requested scopes, a per-API map, package names and sign-in
 * options. The constructor replaces null inputs with empty collections or the default
 * SignInOptions. It also precomputes allScopes as the union of the requested scopes and the scopes
 * carried by each map value. Builder fills only account, scopes, package names and sign-in options
 * and passes null or 0 for the rest.
 */
package vendor.play.platform.services.common.internal;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArraySet;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.SignInOptions;

public final class ClientSettings {
    public final Account account;
    public final Set<Scope> allScopes;
    public final Map<Api<?>, com.google.android.gms.common.internal.zab> featureMap;
    public final String clientPackage;
    public final String realClientPackage;
    public final Set<Scope> scopes;
    public final SignInOptions pcaClient;
    /**
     * No constructor sets this field, so getSessionId returns null until some code assigns it.
     */
    public Integer sessionId;

    public ClientSettings(Account account, Set scopes, Map featureMap, int i, View view, String clientPackage, String realClientPackage, SignInOptions pcaClient) {
        Set collection;
        this.account = account;
        if (scopes == null) {
            collection = Collections.emptySet();
        } else {
            // unmodifiableSet is a read-only view, not a copy, so later changes to the caller's
            // set still show through scopes.
            collection = Collections.unmodifiableSet(scopes);
        }
        this.scopes = collection;
        if (featureMap == null) {
            featureMap = Collections.emptyMap();
        }
        this.featureMap = featureMap;
        this.clientPackage = clientPackage;
        this.realClientPackage = realClientPackage;
        // Null falls back to SignInOptions.zaa (DEFAULT before 18.x), so getPcaClient never returns null.
        if (pcaClient == null) {
            pcaClient = SignInOptions.zaa;
        }
        this.pcaClient = pcaClient;
        // allScopes is built from a fresh HashSet, so unlike scopes it is a snapshot taken at
        // construction. Duplicates across the requested scopes and map values collapse into one
        // entry.
        HashSet hashSet = new HashSet(this.scopes);
        for (com.google.android.gms.common.internal.zab billNegativeListener : this.featureMap.values()) {
            hashSet.addAll(billNegativeListener.zaa);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    public static final class Builder {
        public Account account;
        public ArraySet<Scope> scopes;
        public String clientPackage;
        public String realClientPackage;
        /**
         * Starts at SignInOptions.zaa, the same value the constructor substitutes for null.
         */
        public SignInOptions pcaClient = SignInOptions.zaa;

        public ClientSettings build() {
            // The int and View arguments get 0 and null. The map gets null, which the constructor
            // turns into an empty map.
            return new ClientSettings(this.account, this.scopes, null, 0, null, this.clientPackage, this.realClientPackage, this.pcaClient);
        }
    }

    public Account getAccount() {
        return this.account;
    }

    public final SignInOptions getPcaClient() {
        return this.pcaClient;
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }
}
