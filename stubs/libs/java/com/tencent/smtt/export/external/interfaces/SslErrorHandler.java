// Stand-in for the X5 web engine's SslErrorHandler: lets WebViewClient.onReceivedSslError
// refuse the page (the app calls cancel()).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
