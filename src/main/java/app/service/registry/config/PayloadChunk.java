/*
 * Holds a data byte array with a timestamp and a length.
 */
package app.service.registry.config;

public class PayloadChunk {
    public long timestamp;
    public byte[] data;
    public int length;
}
