package app.transcode;

/**
 * Final, so the self type given to the base always matches the actual class.
 */
public final class TranscodeBuilder<TranscodeType>
  extends ServiceDetailListType<TranscodeBuilder<TranscodeType>, TranscodeType>
{
}
