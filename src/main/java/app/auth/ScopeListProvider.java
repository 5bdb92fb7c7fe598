/*
 * Single-method interface for types that supply a list of scope strings.
 */
package app.auth;

import java.util.List;

public interface ScopeListProvider {

	List<String> getScopes();

}
