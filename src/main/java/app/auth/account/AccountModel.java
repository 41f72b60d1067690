/*
 * Declares no methods; AccountModelImpl implements it and AccountModelProvider supplies it.
 */
package app.auth.account;

public interface AccountModel {

}
