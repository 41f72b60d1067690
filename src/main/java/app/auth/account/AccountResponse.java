package app.auth.account;

/**
 * The account data returned when the session is renewed; refreshSession returns it and
 * showLinkResult receives it.
 */
public class AccountResponse extends AccountLinkData {
}
