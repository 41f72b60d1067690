/*
 * Result type returned by the password and verification requests; it has no fields of its own.
 */
package app.core.address;

public class IdentifyResult {

}
