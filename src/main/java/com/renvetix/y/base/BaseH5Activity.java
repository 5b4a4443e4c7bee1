package com.renvetix.y.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.valtalia.library.mvp.BasePresenter;

/**
 * A web page as a screen: opened with the extras "name" (the title) and "url" (the page). A
 * subclass may bring its own layout, holding a WebView it assigns to {@link #webView}.
 */
public class BaseH5Activity<P extends BasePresenter> extends BaseActivity<P> {

    protected WebView webView;

    public static void start(Activity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("url", url);
        IntentUtils.startActivity(activity, BaseH5Activity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_activity_h5;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("name");
        setToolBarInfo(title == null ? "" : title, true);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        loadUrl(getIntent().getStringExtra("url"));
    }

    /** Loads the page in the web view, links it follows included. */
    public void loadUrl(String url) {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
