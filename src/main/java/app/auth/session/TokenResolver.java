/*
 * Declares no methods; JwtTokenResolver implements it and SessionFactory creates it.
 */
package app.auth.session;

public interface TokenResolver {
}
