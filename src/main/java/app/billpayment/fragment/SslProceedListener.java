/*
 * Dialog button listener that tells the held SslErrorHandler to proceed, so the WebView loads the
 * page despite the certificate error.
 */
package app.billpayment.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;
    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
