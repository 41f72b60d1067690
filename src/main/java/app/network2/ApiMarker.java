/*
 * Empty interface that declares no methods, constants or type parameters.
 */
package app.network2;

public interface ApiMarker {
}
