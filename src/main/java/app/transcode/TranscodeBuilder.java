/*
 * Concrete, final Glide transition options type that adds no behavior of its own.
 */
package app.transcode;

/**
 * Naming itself as the first type argument makes inherited builder methods return
 * TranscodeBuilder.
 */
public final class TranscodeBuilder<TranscodeType>
  extends com.bumptech.glide.TransitionOptions<TranscodeBuilder<TranscodeType>, TranscodeType>
{
}
