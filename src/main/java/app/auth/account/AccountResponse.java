package app.auth.account;

/**
 * No fields; refreshSession returns it and showLinkResult receives it.
 */
public class AccountResponse {
}
