// Stand-in for Tencent X5's com.tencent.smtt.export.external.interfaces.SslError (TBS SDK, not served):
// wraps android.net.http.SslError (see sdk.WebViewClient).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();
}
