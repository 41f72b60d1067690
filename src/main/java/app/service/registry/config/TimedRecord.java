/*
 * Type without fields, built through a two-argument constructor.
 */
package app.service.registry.config;

public class TimedRecord {

    public TimedRecord(long uniqueId, int protocol) {
    }
}
