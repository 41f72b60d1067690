/*
 * Holds a RenderScript context and a YUV-to-RGB intrinsic that outputs four unsigned bytes per
 * pixel. Its buffer and allocations start null.
 */
package app.ui;

import android.content.Context;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

public class YuvToRgbConverter {
    public Allocation inputAllocation;
    public int lastWidth;
    public Allocation outputAllocation;
    public final RenderScript renderScript;
    public final ScriptIntrinsicYuvToRGB yuvToRgb;
    public byte[] yuvBuffer;
    
    public YuvToRgbConverter(final Context context) {
        // -1 is a value no real frame width equals.
        this.lastWidth = -1;
        this.renderScript = RenderScript.create(context);
        this.yuvToRgb = ScriptIntrinsicYuvToRGB.create(this.renderScript, Element.U8_4(this.renderScript));
    }
}
