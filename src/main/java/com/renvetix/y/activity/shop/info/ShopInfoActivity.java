/*
 * Shows one shop item's detail page in a WebView, along with a collect checkbox, a buy button and
 * a share action. The item arrives as JSON in the "shopBean" extra and is parsed in initViews; the
 * shop field it fills is read by every later handler. The page script calls Obtain on the JS
 * bridge, which posts to jsHandler; jsHandler then calls the page's own Obtain function with the
 * item's fields. Collect and uncollect go through ShopInfoPresenter, and buying goes from
 * BuyPopupWindow to BuyOrderActivity.
 */
package com.renvetix.y.activity.shop.info;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.shop.buy.BuyOrderActivity;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.BuyPopupWindow;
import com.renvetix.main.view.SharePopup;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.Logger;

@RequiresPresenter(ShopInfoPresenter.class)
public class ShopInfoActivity extends BaseH5Activity<ShopInfoPresenter> {

    /**
     * The item travels as a JSON string, which initViews parses back with GsonUtils. Only
     * "shopBean" is put in the bundle, so when launched from here the "name" extra is absent and
     * the title falls back to "".
     */
    public static void start( Activity activity, String shopBean ) {
        Bundle bundle = new Bundle();
        bundle.putString("shopBean", shopBean);
        IntentUtils.startActivity(activity, ShopInfoActivity.class, bundle);
    }
    @BindView(R.id.btn_collection) CheckBox btn_collection;
    @BindView(R.id.btn_buy) View btn_buy;

    ShopBean shop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        shop = GsonUtils.fromJson(getIntent().getStringExtra("shopBean"), ShopBean.class);
        String name =getIntent().getStringExtra("name");
        if ( TextUtils.isEmpty(name)) name = "";
        setToolBarInfo(name,true);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        loadUrl(shop.getDescUrl());

        // setChecked does not fire the click listener, so restoring the saved state here calls
        // neither collect nor uncollect.
        btn_collection.setChecked( shop.getKeep() == 1);
        // The page script calls renvetixApp.Obtain(), so this object name must match it.
        webView.addJavascriptInterface(new JsBridge(), "renvetixApp");
    }

    @OnClick(R.id.btn_collection)
    void onBtnCollection(CheckBox visiableOrInvisiableBtn){
        // The CheckBox has already toggled when the click arrives, so isChecked gives the new
        // state: checked means collect, unchecked means uncollect.
        if ( visiableOrInvisiableBtn.isChecked()){
            getPresenter().collect(shop.getId());
        }else {
            getPresenter().uncollect(shop.getId());
        }
    }

    class JsBridge {

        /**
         * Called on a WebView thread rather than the main thread, so it only posts message 1 and
         * leaves the WebView call to jsHandler.
         */
        @JavascriptInterface
        public void Obtain(){
            Logger.show(TAG, "renvetixApp.Obtain()");
            jsHandler.sendEmptyMessage(1);
        }
    }
    /**
     * Created with no Looper argument while the activity is being constructed, so it handles
     * messages on the main thread, where webView.loadUrl must run.
     */
    Handler jsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch ( msg.what ){
                case 1:
                    // Only the first comma-separated price goes to the page: "12,15" sends "12",
                    // and a price with no comma is sent whole.
                    String[] prices = shop.getPrice().split(",");
                    // Each value is escaped and wrapped in single quotes, giving
                    // Obtain('banner','name','desc','price','descUrl'). A null field becomes the
                    // quoted string 'null'.
                    String params = "'"+jsEscape(shop.getBannerUrl())+"',"
                            + "'"+jsEscape(shop.getName())+"',"
                            + "'"+jsEscape(shop.getDescription())+"',"
                            + "'"+jsEscape(prices[0])+"',"
                            + "'"+jsEscape(shop.getDescUrl())+"'" ;
                    Logger.show(TAG, "params："+params);
                    webView.loadUrl("javascript:Obtain("+params+")");
                    break;
            }
        }
    };

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String jsEscape(String value) {
        if (value == null) return "null";
        // Backslashes are doubled first so the backslashes added for quotes and newlines are not
        // doubled again; for example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @OnClick(R.id.btn_buy)
    void onBuyClick( View view ){
        // The popup reports the chosen price and count, which go with shop to BuyOrderActivity.
        new BuyPopupWindow( this, shop ,new BuyPopupWindow.OnBuyListener() {
            @Override
            public void onConfirm(int price,int count) {
                BuyOrderActivity.start( ShopInfoActivity.this, shop, price, count );
            }
        }).showAt(view);
    }

    @OnClick(R.id.tv_more)
    void onShareClick( View view ){
        // The share popup is anchored to btn_buy, not to the tapped view.
        new SharePopup( this ).show( btn_buy );
    }



}
