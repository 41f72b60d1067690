package app.dorrinex.password;

/**
 * Marker interface for the password business layer; it declares no methods.
 */
public interface PasswordInteractor {

}
