/*
 * Supplies a RecyclerView with address rows built from a list of AddressBean, through a base
 * adapter that can also hold header and footer views. Content rows use a single view type, and
 * header or footer views are wrapped in the same HolderView class. Each row shows the name, the
 * phone number, the joined address text and a default marker. Taps on the row, its delete view and
 * its item_tong view go to one ItemActionListener along with the row's position. Callers turn that
 * position back into an address id through getAddressId.
 */
package com.renvetix.y.activity.shop.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetix.y.R;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.app.utils.ItemActionListener;
import com.renvetix.main.view.ItemRemoveRecyclerView;
import com.valtalia.library.base.BaseHeaderAndFootViewRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAddressAdapter extends BaseHeaderAndFootViewRecyclerAdapter {
    /**
     * Starts as an empty list so getContentCount works before any data arrives. setAddresses
     * replaces the reference with the caller's list.
     */
    List<AddressBean> addresses;
    private ItemActionListener listener;

    public MyAddressAdapter(Context context) {
        super(context);
        addresses = new ArrayList<>();
    }

    /**
     * position indexes the address list directly, so it must lie between 0 and size - 1. With
     * three addresses, a position of 3 throws IndexOutOfBoundsException.
     */
    public int getAddressId(int position) {
        return addresses.get(position).getId();
    }

    @Override
    public HolderView onHeaderAndFootViewHolder(View view, int viewType) {
        return createHolderFromView(view, viewType);
    }

    @Override
    public HolderView onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HolderView) holder, position);
    }

    @Override
    public int getContentCount() {
        return addresses.size();
    }

    @Override
    public int getContentViewType(int index) {
        // Every content row uses view type 0.
        return 0;
    }

    @Override
    public String getLastId() {
        return null;
    }

    public HolderView createHolderFromView(View view, int viewType) {
        return new HolderView(view);
    }

    public HolderView createHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the parent's layout params are applied but the
        // RecyclerView itself adds the row.
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_my_address, parent, false));
    }

    public void bindHolder(HolderView holder, int position) {
        holder.bind(addresses.get(position), position);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setAddresses(List<AddressBean> addresses) {
        this.addresses = addresses;
        // Redraws every row, since no finer change information is available.
        notifyDataSetChanged();
    }

    class HolderView extends ItemRemoveRecyclerView.ItemViewHolder {
        @BindView(R.id.item_tong)
        TextView tongYi;
        @BindView(R.id.item_layout)
        View item_layout;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_phone)
        TextView txt_phone;
        @BindView(R.id.txt_address)
        TextView txt_address;
        @BindView(R.id.img_default)
        TextView img_default;
        @BindView(R.id.item_delete)
        View delete;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listeners below capture position. Because setAddresses calls notifyDataSetChanged,
         * rows are bound again and the captured positions match the new list.
         */
        public void bind(AddressBean address, final int position) {
            txt_name.setText(address.getUserName());
            txt_phone.setText(address.getUserTel());

            // Null parts are skipped and the rest are joined with no separator. For example,
            // province A, a null city, area B and street C give ABC.
            StringBuilder stringBuilder = new StringBuilder();
            if (address.getProvince() != null) {
                stringBuilder.append(address.getProvince());
            }
            if (address.getCity() != null) {
                stringBuilder.append(address.getCity());
            }
            if (address.getArea() != null) {
                stringBuilder.append(address.getArea());
            }
            if (address.getStreet() != null) {
                stringBuilder.append(address.getStreet());
            }
            if (address.getAddress() != null) {
                stringBuilder.append(address.getAddress());
            }
            txt_address.setText(stringBuilder);
            // A getDf() value of 1 shows the default marker; any other value hides it and frees
            // its space.
            img_default.setVisibility(address.getDf() == 1 ? View.VISIBLE : View.GONE);
            // Click handlers are attached only when a listener is set, so setItemActionListener
            // must be called before rows are bound for taps to work.
            if (listener != null) {
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(v, position);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemRemoved(position);
                    }
                });
                tongYi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemChanged(position);
                    }
                });
            }
        }
    }
}
