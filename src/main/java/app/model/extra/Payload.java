/*
 * Empty class; instances carry no data at all.
 */
package app.model.extra;

public class Payload {
}
