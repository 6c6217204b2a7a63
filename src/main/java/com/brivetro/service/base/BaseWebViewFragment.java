/*
 * Fragment that hosts a WebView, loads mWebUrl with JavaScript enabled, keeps link navigation
 * inside the view and shows a progress bar during loads. Pages can call postMessage on the object
 * registered as "DMServiceApp_Android", which hands the string to parseJson, an empty hook for
 * subclasses. mWebUrl has to be set before onCreateView, because the load starts while the view is
 * created.
 */
package com.brivetro.service.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivetro.service.R;

public class BaseWebViewFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Left empty unless a subclass assigns a URL before the view is created.
     */
    protected String mWebUrl = "";

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview,container,false);
        // Binding has to come before initWebView, because webView and progressBar are injected
        // here.
        unbinder = ButterKnife.bind(this, rootView);
        initWebView();
        return rootView;
    }

    private void initWebView() {
        //设置WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //覆盖WebView默认使用浏览器或其他应用去显示页面的行为,这样跳转时仍然会留在当前WebView内
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AndroidAndJsInterface(),"DMServiceApp_Android");

        // 设置webview加载的进度
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden
                // and sets it, so a report of 40 leaves the bar visible at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //加载url地址
        // Loaded last, so the page finds script, bridge and clients already set.
        webView.loadUrl(mWebUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view hierarchy is torn down.
        unbinder.unbind();
    }

    /**
     * Android 与 JS 的交事-接口
     */
    class AndroidAndJsInterface {

        /**
         * Only methods carrying this annotation are callable from page script. WebView invokes
         * them on a background thread, so parseJson overrides must not touch views directly.
         */
        @JavascriptInterface
        public void postMessage(String json) {
            parseJson(json);
        }
    }

    protected void parseJson(String json) {

    }
}
