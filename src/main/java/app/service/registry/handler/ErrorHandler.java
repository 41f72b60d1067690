/*
 * Handler type held by ComponentRegistry; it has no members.
 */
package app.service.registry.handler;

public class ErrorHandler {
}
