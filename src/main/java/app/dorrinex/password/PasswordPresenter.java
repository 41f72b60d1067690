package app.dorrinex.password;

/**
 * Marker interface for the password presenter; it declares no methods.
 */
public interface PasswordPresenter {

}
