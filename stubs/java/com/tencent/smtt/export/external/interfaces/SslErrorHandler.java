// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslErrorHandler (TBS SDK, not served):
// wraps android.webkit.SslErrorHandler (see sdk.WebViewClient).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
