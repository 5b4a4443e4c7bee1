/*
 * Groups lock-authorization entries under the keys that ChineseToFirstCharUtil produces and shows
 * them in an expandable list with one checkbox per entry. setData turns the list into a map.
 * buildGroups then copies the keys into a sorted array and gives each group a boolean array as
 * long as its item list, so a group and child position address both the entry and its check state.
 * Ticking a checkbox writes into that state, scans every flag and tells CheckAllListener whether
 * all are set. checkAll sets every flag at once, and getSelectedIds reads the flags back as a
 * comma-joined id string.
 */
package com.renvetix.app.activity.lock.auth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.bean.LockAuthBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.utils.ChineseToFirstCharUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LockAuthBatchAdapter extends BaseExpandableListAdapter {

    /**
     * Group key to entries; setData replaces the whole map.
     */
    Map<String, List<LockAuthBean>> groupedAuths;
    /**
     * Sorted group keys, where list group position i is groupNames[i]. The field starts empty, so
     * getGroupCount returns 0 until data arrives.
     */
    private String[] groupNames = new String[0];
    /**
     * One flag per entry, at the same index as in the group's list. Each non-empty setData
     * rebuilds it, so selections do not survive a reload.
     */
    private Map<String, boolean[]> checkedMap = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;
    CheckAllListener listener;

    private void buildGroups() {
        // With no groups, only groupNames is cleared; every loop over groupNames then runs zero
        // times, so the old checkedMap is never read.
        if (null == groupedAuths || groupedAuths.keySet().size() <= 0) {
            groupNames = new String[0];
            return;
        }
        checkedMap = new HashMap<>();
        groupNames = new String[groupedAuths.keySet().size()];
        Iterator<String> iterator = groupedAuths.keySet().iterator();
        for (int i = 0; i < groupNames.length; i++) {
            groupNames[i] = iterator.next();
            List<LockAuthBean> items = groupedAuths.get(groupNames[i]);
            // A new boolean array is all false, so every entry starts unchecked.
            boolean[] checkeds = new boolean[items.size()];
            checkedMap.put(groupNames[i], checkeds);
        }
        // Sorting after filling checkedMap keeps lookups right because checkedMap is keyed by
        // name, not index. For example, keys iterated as "M","A" become ["A","M"], and group 0
        // then reads the flags of "A".
        Arrays.sort(groupNames);
    }

    public LockAuthBean getChildBean(int groupPosition, int childPosition) {
        return getGroupItems(groupPosition).get(childPosition);
    }

    public List<LockAuthBean> getGroupItems(int groupPosition) {
        // groupPosition must lie within groupNames; there is no bounds check here.
        return groupedAuths.get(groupNames[groupPosition]);
    }

    public LockAuthBatchAdapter(Context context) {
        this.context = context;
        groupedAuths = new HashMap<>();
        inflater = LayoutInflater.from(this.context);
    }

    public void setListener(CheckAllListener listener) {
        this.listener = listener;
    }

    public void setData(List<LockAuthBean> list) {
        ChineseToFirstCharUtil<LockAuthBean> chineseToFirstCharUtil = new ChineseToFirstCharUtil<>();
        groupedAuths = chineseToFirstCharUtil.convertToMap(list);
        buildGroups();
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds visible rows. bind detaches the old listener before setChecked,
     * so this bulk change does not fire onAllChecked.
     */
    public void checkAll(boolean isChecked) {
        for (int i = 0; i < groupNames.length; i++) {
            for (int j = 0; j < checkedMap.get(groupNames[i]).length; j++) {
                checkedMap.get(groupNames[i])[j] = isChecked;
            }

        }
        notifyDataSetChanged();
    }



    public String[] getGroupNames() {
        return groupNames;
    }

    /**
     * Walks groups in sorted order and entries in list order, appending each checked id followed
     * by a comma. For example, ids 4 and 9 checked give "4,9,"; nothing checked gives "".
     */
    public String getSelectedIds() {
        StringBuffer chosenIds = new StringBuffer();
        for (int i = 0; i < groupNames.length; i++) {
            for (int j = 0; j < checkedMap.get(groupNames[i]).length; j++) {
                if (checkedMap.get(groupNames[i])[j]) {
                    chosenIds.append(getChildBean(i,j).getId() + ",");
                }
            }
        }
        return chosenIds.toString();
    }


    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    /**
     * Child ids are the position within the group, and group ids are the group position.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AuthItemHolder holder;
        // Inflates and attaches a holder only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_lock_auth_batch_list, null);
            holder = new AuthItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AuthItemHolder) convertView.getTag();
        }
        holder.bind(groupPosition, childPosition);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return getGroupItems(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        return getGroupItems(groupPosition);
    }

    public int getGroupCount() {
        return groupNames.length;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.iten_auth_group_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.main_top_money_income);
        // The group header shows the group key itself.
        textView.setText(groupNames[groupPosition]);
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class AuthItemHolder {
        TextView nameView;
        ImageView iconView;
        CheckBox CheckBox;

        public AuthItemHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_device_name);
            iconView = (ImageView) view.findViewById(R.id.ft_icon_head);
            CheckBox = (CheckBox) view.findViewById(R.id.chk_auth);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bind(final int groupPosition, final int childPosition) {
            LockAuthBean bean  = getChildBean(groupPosition, childPosition);
            nameView.setText(bean.getChinese());
            ImageLoader.load(context, R.mipmap.icon_avatar,iconView,bean.getPicUrl());
            // a recycled view still carries the listener of its previous position
            CheckBox.setOnCheckedChangeListener(null);
            // Restores this row's stored state while no listener is attached.
            CheckBox.setChecked(checkedMap.get(groupNames[groupPosition])[childPosition]);
            CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the new state first so the scan below sees it. The break leaves only
                    // the current group, but flag stays false once cleared, so true is reported
                    // only when every flag in every group is set.
                    checkedMap.get(groupNames[groupPosition])[childPosition] = isChecked;
                    boolean flag = true;
                    for (String key : groupNames) {
                        for (boolean value : checkedMap.get(key)) {
                            if (!Boolean.valueOf(value)) {
                                flag = false;
                                break;
                            }
                        }
                    }
                    if (null != listener) {
                        listener.onAllChecked(flag);
                    }
                }
            });
        }
    }

    /**
     * Receives the all-checked state after each individual checkbox change.
     */
    public static abstract class CheckAllListener {
        public abstract void onAllChecked(boolean isAll);
    }
}
