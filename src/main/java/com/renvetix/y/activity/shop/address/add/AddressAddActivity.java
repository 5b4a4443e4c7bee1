/*
 * Screen for entering a shipping address, used both to add a new one and to edit one already
 * stored in the local address table. The mode comes from the "id" intent extra: zero means add,
 * and any other value loads that record into the form. The region text is filled either from the
 * stored record or from the picker callback a(). On save the fields are checked in order before
 * the presenter is asked to add or update. The presenter then calls back onAddSuccess or
 * onSuccess, which either closes the screen or first asks for the address to become the default.
 */
package com.renvetix.y.activity.shop.address.add;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevo.jdaddressselector.d;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.PhoneUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.AddressBean;
import com.sunshine.dao.db.AddressBeanDao;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

@RequiresPresenter(AddressAddPresenter.class)
public class AddressAddActivity extends BaseActivity<AddressAddPresenter> implements com.jaldevo.jdaddressselector.b.d  {
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_area)
    TextView txt_area;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.swt_default)
    SwitchButton swt_default;
    @BindView(R.id.layout_default)
    LinearLayout layout_default;

    d addressSelector;

    public static void  start(Activity context){
        IntentUtils.start(context, AddressAddActivity.class);
    }
    /**
     * Zero means add mode. getIntExtra falls back to zero when the screen is opened through
     * start(), so a stored address whose id is 0 would also be treated as new.
     */
    int addressId;
    /**
     * Passes the record id under the "id" key, which showPermissionDialog reads back to enter edit
     * mode.
     */
    public static void startWithId(Activity context,int id){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        IntentUtils.start(context, AddressAddActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showPermissionDialog();
    }

    /**
     * Sets the toolbar, reads the mode, hands this activity to the picker as its callback so that
     * a() receives picks, and prefills the form. It writes to bound views, so it must run after
     * view binding.
     */
    private void showPermissionDialog() {
        setToolBarInfo(getRsString(R.string.add_address),true);
        addressId = getIntent().getIntExtra("id",0);
        addressSelector = new d(this);
        addressSelector.a(this);
        if(addressId!=0){
            // Looks up the stored address by id. If no row matches, the form stays empty but
            // saving still sends an update for that id.
            List<AddressBean> list = App.getInstance().getDaoSession().getAddressBeanDao().queryBuilder().where(AddressBeanDao.Properties.Id.eq(addressId)).list();
            if(list.size()>0) {
                AddressBean addressBean = list.get(0);
                txt_name.setText(addressBean.getUserName());
                txt_phone.setText(addressBean.getUserTel());
                // Builds the region text the way a() does, one non-null level per line. A record
                // with only province and city shows "P\nC", with no trailing newline.
                StringBuilder builder = new StringBuilder();
                if(addressBean.getProvince()!=null) {
                    builder.append(addressBean.getProvince());
                }
                if(addressBean.getCity()!=null) {
                    builder.append("\n").append(addressBean.getCity());
                }
                if(addressBean.getArea()!=null) {
                    builder.append("\n").append(addressBean.getArea());
                }
                if(addressBean.getStreet()!=null) {
                    builder.append("\n").append(addressBean.getStreet());
                }

                txt_area.setText(builder.toString());
                txt_address.setText(addressBean.getAddress());
                // The stored flag uses 1 for default; any other value leaves the switch off.
                swt_default.setChecked(addressBean.getDf()==1);
            }
        }else{
            // In add mode the default-switch row is hidden.
            layout_default.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.txt_area)
    void OnClick(View view){
        switch (view.getId()){
            case R.id.txt_area:
                addressSelector.show();
                break;
        }
    }

    @OnClick(R.id.btn_save)
    void onBtnSaveClick(){
        // Trimmed values are checked in the order name, phone, region, full address. The first
        // failure shows its toast and nothing is sent.
        String name = txt_name.getText().toString().trim();
        String tel = txt_phone.getText().toString().trim();
        String area = txt_area.getText().toString().trim();
        String address = txt_address.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.show(R.string.please_enter_consignee);
            return;
        }
        if(TextUtils.isEmpty(tel)||!PhoneUtils.isPhone(tel)){
            ToastUtils.show(R.string.please_enter_phone_number);
            return;
        }
        if(TextUtils.isEmpty(area)){
            ToastUtils.show(R.string.Please_select_region);
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToastUtils.show(R.string.Please_enter_full_address);
            return;
        }
        // The region text, newlines included, goes in the city argument and the country is fixed
        // to "中国". Only the update call carries the switch state.
        if(addressId==0){
            getPresenter().addAddress(name,tel,"中国",area,address);
        }else{
            getPresenter().updateAddress(addressId,name,tel,"中国",area,address,swt_default.isChecked());
        }
    }

    /**
     * Called by the presenter after an update succeeds. When the switch is on, closing is left to
     * the success callback of setDefaultAddress instead of happening here.
     */
    public  void onSuccess(){
        ToastUtils.show(R.string.successfully_modified);
        if(swt_default.isChecked()){
            getPresenter().setDefaultAddress(addressId);
        }else{
            backActivity();
        }
    }

    /**
     * Same branching as onSuccess, used after the add request succeeds.
     */
    public  void onAddSuccess(){
        ToastUtils.show(R.string.add_success);
        if(swt_default.isChecked()){
            getPresenter().setDefaultAddress(addressId);
        }else{
            backActivity();
        }
    }

    // Region picked in the address selector dialog
    @Override
    public void a(com.jaldevo.jdaddressselector.model.Province province, com.jaldevo.jdaddressselector.model.City city,
            com.jaldevo.jdaddressselector.model.County county, com.jaldevo.jdaddressselector.model.Street street) {
        // Skips null levels, so a pick that stops at county yields three lines.
        StringBuilder builder = new StringBuilder();
        if(province!=null) {
            builder.append(province.getName());
        }
        if(city!=null) {
            builder.append("\n").append(city.getName());
        }
        if(county!=null) {
            builder.append("\n").append(county.getName());
        }
        if(street!=null) {
            builder.append("\n").append(street.getName());
        }

        txt_area.setText(builder.toString());
        // Closes the picker once its text has been applied.
        addressSelector.dismiss();
    }
}
