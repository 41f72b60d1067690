/*
 * Declares an empty generic abstract base class with no members or behavior.
 */
package p.o.a.d.vision;

public abstract class FrameSource<T> {}
