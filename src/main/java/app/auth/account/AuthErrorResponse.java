package app.auth.account;

/**
 * No fields; AccountErrorMapper casts its input to this type.
 */
public class AuthErrorResponse {
}
