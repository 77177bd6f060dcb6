// Stand-in for the X5 web engine's SslError: the certificate error handed to
// WebViewClient.onReceivedSslError. The app only passes it along, so it carries nothing.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
