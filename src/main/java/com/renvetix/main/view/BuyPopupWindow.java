/*
 * Full-screen purchase sheet for one ShopBean. The constructor inflates the layout, splits the
 * bean's comma-separated price and color lists, builds one radio button per color in rows of
 * three, and shows the first color's price. Picking a color or pressing plus or minus updates
 * colorIndex or buyCount and refreshes the price and count text through updatePrice. The OK button
 * hands both values to OnBuyListener, if one is set, and then dismisses the window.
 */
package com.renvetix.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.bean.ShopBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.utils.ArithUtil;
import com.valtalia.library.widget.MyRadioGroup;

/**
 * 购买商品弹出窗
 */
public class BuyPopupWindow extends PopupWindow implements View.OnClickListener{
	private Activity activity;
	private ShopBean shop;
	private OnBuyListener listener;
	private View popupView;

	ImageView shopImage;
	TextView shopName, price, count;
	MyRadioGroup colorGroup;
	TextView reduceButton, increaseButton;
	int buyCount = 1, colorIndex = 0; // 购买数 颜色选中项
	/**
	 * Parallel to colors: entry i is the price for the color whose radio button id is i, so prices
	 * needs at least as many entries as colors.
	 */
	String prices[]; // 随颜色变化的价格
	String colors[]; // 商品的颜色

	/**
	 * Takes the selected color's price, passes it with 100 to ArithUtil.div and that result with
	 * buyCount to ArithUtil.mul, and shows it to two decimals; it also refreshes the count label.
	 */
	private void updatePrice() {
		price.setText(String.format("%.2f",ArithUtil.mul(ArithUtil.div(Double.parseDouble(prices[colorIndex]),100),buyCount)));
		count.setText(String.valueOf(buyCount));
	}
	
	public BuyPopupWindow(Activity context,ShopBean shop,OnBuyListener listener) {
		this.activity = context;
		this.shop = shop;
		this.listener = listener;
		LayoutInflater mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = mInflater.inflate(R.layout.pop_buy, null);
		this.setContentView(popupView);
		// 设置弹出窗体的宽高
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的半透明背景
		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.anim.push_bow_in);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		shopImage = (ImageView) popupView.findViewById(R.id.img_shop);
		shopName = (TextView) popupView.findViewById(R.id.txt_shop_name);
		price = (TextView) popupView.findViewById(R.id.txt_actually_money);
		count = (TextView) popupView.findViewById(R.id.txt_count);
		colorGroup = (MyRadioGroup) popupView.findViewById(R.id.rdg_color);
		reduceButton = (TextView) popupView.findViewById(R.id.btn_reduce);
		increaseButton = (TextView) popupView.findViewById(R.id.btn_increase);

		reduceButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		popupView.findViewById(R.id.btn_ok).setOnClickListener(this);
		popupView.findViewById(R.id.btn_close).setOnClickListener(this);

		this.prices = shop.getPrice().split(",");
		this.colors = shop.getColors().split(",");

		ImageLoader.loadRounded(this.activity,shopImage,shop.getIconUrl(),this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_5));
		this.shopName.setText(shop.getName());
		// Shows the first color's price divided by 100 for a quantity of one, matching check(0)
		// below, because that check runs before the change listener is attached and so cannot call
		// updatePrice.
		this.price.setText(String.format("%.2f",ArithUtil.div(Double.parseDouble(prices[0]),100)));
		int maxWidth = this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_86);
		int height = this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_31);
		LinearLayout layout = null;
		RadioGroup.LayoutParams params = null;
		// Buttons are grouped three per horizontal row: a new LinearLayout starts at i%3==0 and is
		// added to the group at index i/3 when it is full or the last color is reached. With five
		// colors, buttons 0-2 form row 0 (added at i=2) and buttons 3-4 form row 1 (added at i=4).
		for (int i=0;i<colors.length;i++) {
			if (i%3==0){
				layout = new LinearLayout(this.activity);
				params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				params.topMargin = this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_8);
				layout.setLayoutParams(params);
			}
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
			lParams.setMarginEnd(this.activity.getResources().getDimensionPixelOffset(R.dimen.dp_12));
			RadioButton button = new RadioButton(this.activity);
			button.setMinWidth(maxWidth);
			button.setLayoutParams(lParams);
			button.setText(colors[i]);
			// The button id equals the color index, so the change listener can use checkedId
			// directly as colorIndex.
			button.setId(i);
			button.setButtonDrawable(null);
			button.setBackgroundResource(R.drawable.selector_shop_color);
			button.setTextColor(this.activity.getResources().getColorStateList(R.drawable.text_main_black));
			button.setGravity(Gravity.CENTER);
			layout.addView(button);
			if(i%3==2 || i == colors.length-1){
				colorGroup.addView(layout,i/3,params);
			}
		}
		colorGroup.check(0);
		colorGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				colorIndex = checkedId;
				updatePrice();
			}
		});
	}

	public BuyPopupWindow showAt(View anchor) {
		this.showAtLocation(anchor,Gravity.BOTTOM,0,0);
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_reduce:
				this.buyCount--;
				// Minus is disabled once the count reaches 1; plus re-enables it.
				if (this.buyCount<=1){
					reduceButton.setEnabled(false);
				}
				updatePrice();
				break;
			case R.id.btn_increase:
				this.buyCount++;
				reduceButton.setEnabled(true);
				updatePrice();
				break;
			case R.id.btn_ok:
				// No break: after the listener gets the color and count, control falls into the
				// close case, so confirming also dismisses.
				if (listener!=null) {
					listener.onConfirm(colorIndex,buyCount);
				}
			case R.id.btn_close:
				this.dismiss();
				break;
			default:break;
		}
	}

	public abstract static class OnBuyListener {
		public abstract void onConfirm(int colorIndex,int buyCount);
	}
}
