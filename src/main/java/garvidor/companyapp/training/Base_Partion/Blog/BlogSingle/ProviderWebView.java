/*
 * All the work is done in the constructor. It shows the loading view, paints the WebView
 * background, hides the loading view when the page finishes, and loads the given HTML inside a
 * right-to-left body styled with the TypeUse colours.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/** Shows an HTML text in a WebView, right to left in the use's colours, with a loading view until the page has loaded. */
public class ProviderWebView {

    /**
     * Each constant pairs a background colour with a text colour, as hex strings that both
     * Color.parseColor and CSS accept.
     */
    public enum TypeUse {
        White("#FFFFFF", "#212121");

        final String background, text;

        TypeUse(String background, String text) {
            this.background = background;
            this.text = text;
        }
    }

    public ProviderWebView(Context context, TypeUse typeUse, WebView webView, String html, LinearLayout loadingView) {
        loadingView.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.parseColor(typeUse.background));
        // The client is set before loading starts, so onPageFinished can't be missed and the
        // loading view can't stay visible after the page loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }
        });
        // The html text is put into the body as it is, and with a null base URL it loads as inline
        // data.
        webView.loadDataWithBaseURL(null, "<html dir=\"rtl\"><body style=\"margin:0;background:" + typeUse.background
                + ";color:" + typeUse.text + "\">" + html + "</body></html>", "text/html", "utf-8", null);
    }
}
