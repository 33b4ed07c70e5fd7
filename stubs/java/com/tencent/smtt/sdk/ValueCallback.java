// Stand-in for Tencent X5's com.tencent.smtt.sdk.ValueCallback (TBS SDK, not served): same as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
