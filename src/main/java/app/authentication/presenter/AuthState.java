package app.authentication.presenter;

/**
 * Holds no state; ItemMapper casts each value to it.
 */
public class AuthState {
}
