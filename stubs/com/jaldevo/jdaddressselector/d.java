/*
 * Stand-in for the JD-style address selector's bottom dialog (not served), under the obfuscated
 * name com.jaldevo.jdaddressselector.d its callers use: a(listener) = setOnAddressSelectedListener.
 * The library's region database is not here, so the dialog takes the province, city, county and
 * street as typed text; an empty field gives no region of that level.
 */
package com.jaldevo.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldevo.jdaddressselector.model.City;
import com.jaldevo.jdaddressselector.model.County;
import com.jaldevo.jdaddressselector.model.Province;
import com.jaldevo.jdaddressselector.model.Street;

public class d extends Dialog {

    private final EditText[] fields = new EditText[4];
    private com.jaldevo.jdaddressselector.b.d listener;

    public d(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] hints = {"省份", "城市", "区县", "街道"};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(hints[i]);
            fields[i].setSingleLine();
            root.addView(fields[i]);
        }
        TextView done = new TextView(context);
        done.setText("确定");
        done.setGravity(Gravity.CENTER);
        done.setPadding(0, 24, 0, 24);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                Province province = null;
                City city = null;
                County county = null;
                Street street = null;
                // An empty field yields null at that level, province included, whereas the
                // library's selector calls back only after regions have been picked.
                if (!TextUtils.isEmpty(text(0))) {
                    province = new Province();
                    province.setName(text(0));
                }
                if (!TextUtils.isEmpty(text(1))) {
                    city = new City();
                    city.setName(text(1));
                }
                if (!TextUtils.isEmpty(text(2))) {
                    county = new County();
                    county.setName(text(2));
                }
                if (!TextUtils.isEmpty(text(3))) {
                    street = new Street();
                    street.setName(text(3));
                }
                listener.a(province, city, county, street);
            }
        });
        root.addView(done);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void a(com.jaldevo.jdaddressselector.b.d listener) {
        this.listener = listener;
    }

    private String text(int index) {
        return fields[index].getText().toString().trim();
    }
}
