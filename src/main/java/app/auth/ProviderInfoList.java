package app.auth;

import java.util.List;

/**
 * Source of the provider entries as JSON-capable credentials.
 */
public abstract class ProviderInfoList {

    public abstract List<JsonCredential> getProviderInfos();

}
