package app.auth.account;

/**
 * No fields; LinkResponseMapper casts its input to this type.
 */
public class EmptyAccountResult {
}
