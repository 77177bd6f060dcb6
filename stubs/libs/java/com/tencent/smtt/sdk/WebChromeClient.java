// Stand-in for the X5 web engine's WebChromeClient: progress and file-chooser events the app
// overrides. The stand-in WebView calls them from the system WebView's chrome client.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** What the page asked the file chooser for (the app does not read it). */
    public static abstract class FileChooserParams {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** File chooser of old engines (an &lt;input type=file&gt; before Android 5). */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** false: no chooser was shown, and the callback is not kept. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
