/*
 * Declares a marker interface that has no methods.
 */
package app.flight.ticket.widget;

public interface EmptyMarker {
    
}
