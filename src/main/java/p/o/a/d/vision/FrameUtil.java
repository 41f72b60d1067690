/*
 * Declares an empty final class; Frame's constructor takes one and ignores it.
 */
package p.o.a.d.vision;

public final class FrameUtil {}
