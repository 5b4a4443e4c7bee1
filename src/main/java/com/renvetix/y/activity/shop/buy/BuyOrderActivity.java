/*
 * Order confirmation screen for one product in a chosen colour and quantity. It shows the product,
 * the unit price, the total and a shipping address from the local address table, then creates an
 * order and starts a WeChat payment. The flow runs buy click, presenter createOrder, startWxPay,
 * presenter requestWxPay. The payment result comes back as a broadcast that closes the screen. The
 * address defaults to the stored default one and can be replaced by a pick from MyAddressActivity,
 * returned through onActivityResult with request code 1001.
 */
package com.renvetix.y.activity.shop.buy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.shop.address.MyAddressActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.y.bean.OrderBean;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.BroadcastActions;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.app.utils.ImageLoader;
import com.renvetix.main.view.DialogHelper;
import com.sunshine.dao.db.AddressBeanDao;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ArithUtil;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

@RequiresPresenter(BuyOrderPresenter.class)
public class BuyOrderActivity extends BaseActivity<BuyOrderPresenter> {

    @BindView(R.id.layout_bg)
    LinearLayout layout_bg;
    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_actually_money)
    TextView txt_actually_money;

    @BindView(R.id.img_shop)
    ImageView img_shop;
    @BindView(R.id.txt_shop_desc)
    TextView txt_shop_desc;
    @BindView(R.id.txt_money)
    TextView txt_money;
    @BindView(R.id.txt_count)
    TextView txt_count;

    ShopBean shop;
    /**
     * Unit price in hundredths of the display amount, taken from the product's comma-separated
     * price list.
     */
    float price;
    String color;
    /**
     * Id of the address used for the order, kept as a string. It is empty until loadAddress finds
     * a row, and buying is refused while it is empty.
     */
    String addressId;
    int count = 1;
    int colorIndex = 1;

    /**
     * Opens the screen only when the local table holds at least one address; otherwise a
     * single-button dialog leads to MyAddressActivity. The product travels in the bundle as JSON.
     */
    public static void  start(Activity context, ShopBean shop,int colorIndex,int count){
        List<AddressBean> list =  App.getInstance().getDaoSession().getAddressBeanDao().loadAll();
        if(list.size()==0){
            DialogHelper.showSingleButton(context, "还没有收货地址，快去添加吧！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyAddressActivity.start(context);
                }
            });
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("shopBean", GsonUtils.toJson(shop));
            bundle.putInt("color", colorIndex);
            bundle.putInt("count", count);
            IntentUtils.start(context, BuyOrderActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_buy_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        shop = GsonUtils.fromJson(getIntent().getStringExtra("shopBean"),ShopBean.class);
        count = getIntent().getIntExtra("count",1);
        colorIndex = getIntent().getIntExtra("color",1);

        // Prices and colours are parallel comma-separated lists indexed by colorIndex, so both
        // need more than colorIndex entries. With prices "1999,2999" and colorIndex 1, price
        // becomes 2999.
        price = Float.parseFloat(shop.getPrice().split(",")[colorIndex]);
        color = shop.getColors().split(",")[colorIndex];
        setToolBarInfo(getString(R.string.order_config), true);
        showPermissionDialog();
    }

    /**
     * Closes the screen only when the payment broadcast carries pay=true; any other action or a
     * false flag leaves it open.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.renvetix.y.utils.config.WX_PAY":
                    if(intent.getBooleanExtra("pay",false)) {
                        backActivity();
                    }
                    break;
            }
        }
    };

    /**
     * Called once from initViews. It registers the payment receiver that onDestroy unregisters,
     * then fills the address and product views.
     */
    private void showPermissionDialog() {
        registerReceiver(payReceiver, BroadcastActions.createIntentFilter());
        loadAddress();
        initPushService();
    }

    public void loadAddress(){
        List<AddressBean> list;
        // With no chosen id, takes the row flagged Df == 1; after a pick, looks up that id. If
        // nothing matches, the views and addressId keep their earlier values.
        if(TextUtils.isEmpty(addressId)) {
            list = App.getInstance().getDaoSession().getAddressBeanDao().queryBuilder().where(AddressBeanDao.Properties.Df.eq(1)).list();
        }else{
            list = App.getInstance().getDaoSession().getAddressBeanDao().queryBuilder().where(AddressBeanDao.Properties.Id.eq(addressId)).list();
        }
        if(list.size()>0) {
            AddressBean addressBean = list.get(0);
            // Storing the id here is what lets the buy check pass.
            addressId = String.valueOf(addressBean.getId());
            txt_name.setText(addressBean.getUserName());
            txt_phone.setText(addressBean.getUserTel());
            // Parts are joined with no separator, and this text later becomes part of the order's
            // consignee info.
            StringBuilder builder = new StringBuilder();
            if(addressBean.getProvince()!=null) {
                builder.append(addressBean.getProvince());
            }
            if(addressBean.getCity()!=null) {
                builder.append(addressBean.getCity());
            }
            if(addressBean.getArea()!=null) {
                builder.append(addressBean.getArea());
            }
            if(addressBean.getStreet()!=null) {
                builder.append(addressBean.getStreet());
            }
            if(addressBean.getAddress()!=null) {
                builder.append(addressBean.getAddress());
            }
            txt_address.setText(builder.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 replaces addressId, so a cancelled pick keeps
        // the current address.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 1001:
                        addressId = data.getStringExtra("addressId");
                        loadAddress();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.btn_address,R.id.btn_buy})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_address:
                MyAddressActivity.startForResult(this,1001);
                break;
            case R.id.btn_buy:
                if(TextUtils.isEmpty(addressId)){
                    ToastUtils.show("请选择收货地址");
                }else {
                    // Consignee info is name, phone and address joined by spaces. Unit price and
                    // total are cast to int, so price 2999 with count 2 sends 2999 and 5998.
                    getPresenter().createOrder(shop.getId(), count, txt_name.getText().toString() + " " + txt_phone.getText().toString() + " " + txt_address.getText().toString(), (int) price, (int) ArithUtil.mul(price, count), shop.getName() + " " + color + " "+shop.getDescription());
                }
                break;
        }
    }

    public  void startWxPay(OrderBean orderBean){
        // Recomputes the same total as the order request and uses payType 1.
        getPresenter().requestWxPay(orderBean.getId(),(int)ArithUtil.mul(price,count),shop.getName()+" "+color+" "+shop.getDescription(),1);
    }

    /**
     * Fills the product views, dividing amounts by 100 for display. Price 2999 with count 2 shows
     * "￥:29.99" as the unit price and 59.98 as the total.
     */
    public void initPushService() {
        txt_shop_name.setText(shop.getName());
        txt_actually_money.setText(String.format("%.2f",ArithUtil.mul(price/100f,count)));
        txt_price.setText("￥:"+ String.format("%.2f",ArithUtil.div(price, 100f)));
        txt_money.setText("￥:"+String.format("%.2f",ArithUtil.mul(price/100f,count)));
        txt_shop_desc.setText(color+","+shop.getDescription());
        txt_count.setText("x"+count);
        ImageLoader.load(this,img_shop,shop.getIconUrl());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering keeps a later pass from unregistering the receiver
        // again.
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }
}
