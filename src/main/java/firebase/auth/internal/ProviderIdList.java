/*
 * Exposes a held list of provider ID strings through ScopeListProvider.getScopes, returning the
 * list object it was given.
 */
package firebase.auth.internal;

import app.auth.ScopeListProvider;

import java.util.List;

public final class ProviderIdList implements ScopeListProvider {
    public final List providerIds;

    public ProviderIdList(List providerIds) {
        this.providerIds = providerIds;
    }

    @Override
    public final List<String> getScopes() {
        return this.providerIds;
    }
}
