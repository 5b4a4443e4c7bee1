/*
 * Turns a flat list of beans into a sorted two-level list for ExpandableListView. setBeans groups
 * the beans by key with a library utility, and buildGroupNames sorts the keys. Every position
 * lookup goes through groupNames into the map. Rows show user id, name, avatar and an
 * authorization switch, and switch flips are reported through AuthListener. setBeans replaces
 * groupNames and beansByGroup together before notifying the list.
 */
package com.renvetix.app.activity.lock.auth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.renvetix.y.R;
import com.renvetix.y.bean.LockAuthBean;
import com.renvetix.app.utils.ImageLoader;
import com.valtalia.library.utils.ChineseToFirstCharUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LockAuthAdapter extends BaseExpandableListAdapter {

	/**
	 * Sorted keys of beansByGroup, where the index is the group position. It starts empty, so
	 * getGroupCount returns 0 before any data arrives.
	 */
	private String[]                          groupNames      = new String[]{};
	/**
	 * Maps each group key to its beans. It must hold an entry for every name in groupNames, or
	 * lookups return null.
	 */
	Map<String, List<LockAuthBean>> beansByGroup;
	private LayoutInflater inflater;
	private Context        context;
	private AuthListener   authListener;

	public LockAuthAdapter(Context context) {
		this.context = context;
		beansByGroup = new HashMap<>();
		inflater = LayoutInflater.from( context );
	}

	// Collects the group keys and sorts them for display order
	private void buildGroupNames() {
		// A null or empty map yields an empty array rather than leaving stale names behind.
		if ( beansByGroup == null || beansByGroup.keySet().size() <= 0 ) {
			groupNames = new String[]{};
			return;
		}
		groupNames = new String[beansByGroup.keySet().size()];
		Iterator<String> it = beansByGroup.keySet().iterator();
		// Copies the keys in HashMap order, which is arbitrary, and then sorts them. For example,
		// keys {C, A, B} become [A, B, C], so group 0 is A.
		for ( int i = 0; i < groupNames.length; i++ ) {
			groupNames[i] = it.next();
		}
		Arrays.sort( groupNames );
	}

	public LockAuthBean getBean(int groupPosition, int childPosition) {
		return getBeansInGroup( groupPosition ).get( childPosition );
	}

	public List<LockAuthBean> getBeansInGroup(int groupPosition) {
		// Turns a position into a key and then into a list. A position past the end of groupNames
		// throws ArrayIndexOutOfBoundsException.
		return beansByGroup.get( groupNames[groupPosition] );
	}

	public void setAuthListener( AuthListener l ) {
		authListener = l;
	}

	/**
	 * Rebuilds both the map and the sorted names before notifying, so the list re-queries counts
	 * and views against matching state.
	 */
	public void setBeans( List<LockAuthBean> beans ) {
		ChineseToFirstCharUtil<LockAuthBean> totalNumUtilMap = new ChineseToFirstCharUtil<>();
		beansByGroup = totalNumUtilMap.convertToMap( beans );
		buildGroupNames();
		notifyDataSetChanged();
	}

	/**
	 * Returns the live array rather than a copy; the activities scan it to find a letter's group
	 * position.
	 */
	public String[] getGroupNames() {
		return groupNames;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getBean( groupPosition, childPosition );
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// Reuses a recycled row and its holder from the tag, and inflates a new row only when none
		// is offered.
		if ( convertView == null ) {
			convertView = inflater.inflate( R.layout.item_lock_auth_list, null );
			holder = new ItemHolder( convertView, authListener );
			convertView.setTag( holder );
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.bind( getBean( groupPosition, childPosition ) );
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getBeansInGroup( groupPosition ).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getBeansInGroup( groupPosition );
	}

	@Override
	public int getGroupCount() {
		return groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if ( convertView == null ) {
			// Header views are reused as well; only the key text is updated.
			convertView = inflater.inflate( R.layout.iten_auth_group_item, null );
		}
		TextView tv = (TextView) convertView.findViewById( R.id.main_top_money_income );
		tv.setText( groupNames[groupPosition] );
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ItemHolder {

		TextView     nameView;
		TextView     macView;
		ImageView    iconView;
		SwitchButton switchView;

		/**
		 * Captured when the holder is built, so calling setAuthListener later does not reach rows
		 * that already exist.
		 */
		AuthListener authListener;

		public ItemHolder(View convertView, AuthListener l) {
			nameView = (TextView) convertView.findViewById( R.id.tv_device_name );
			macView = (TextView) convertView.findViewById( R.id.tv_device_mac );
			iconView = (ImageView) convertView.findViewById( R.id.ft_icon_head );
			switchView = (SwitchButton) convertView.findViewById( R.id.swt_auth );
			convertView.setLayoutParams( new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
			authListener = l;
		}

		public void bind( final LockAuthBean bean ) {

			macView.setText( bean.getUserId() );
			nameView.setText( bean.getChinese() );
			ImageLoader.load( context, R.mipmap.icon_avatar, iconView, bean.getPicUrl() );

			// Sets the state without firing a change event. A recycled row still carries the
			// previous bean's listener, so this keeps that old listener from reporting a toggle
			// for the wrong user. Any nonzero isAuth shows as checked.
			switchView.setCheckedImmediatelyNoEvent( bean.getIsAuth() == 0 ? false : true );
			// The new listener replaces the old one and captures this row's current bean.
			switchView.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged( CompoundButton compoundButton, boolean b ) {
					if ( authListener != null ) {
						authListener.onAuthToggle( compoundButton, bean );
					}
				}
			} );
		}
	}

	/**
	 * Implemented by LockAuthActivity. The sender passed is the switch that changed.
	 */
	public interface AuthListener {

		void onAuthToggle(Object sender, LockAuthBean bean);
	}
}
