/*
 * Empty interface that declares no methods or constants.
 */
package app.authentication.presenter;

public interface AuthHeaderItem {
}
