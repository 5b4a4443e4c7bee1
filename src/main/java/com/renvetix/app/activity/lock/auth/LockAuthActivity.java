/*
 * Shows a lock's users in alphabetical groups that always stay expanded, where each row's switch
 * changes that user's access, and lets a letter index jump between groups. initViews reads the
 * lock id and wires the list through showPermissionDialog. onResume then asks the presenter for
 * the list, and setAuthList turns the result into the adapter's groups. Each switch flip comes
 * back through onAuthToggle to the presenter. The toolbar menu opens the batch screen for either
 * the unauthorized or the authorized subset.
 */
package com.renvetix.app.activity.lock.auth;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.LockAuthBean;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.widget.AssortView;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter( LockAuthPresenter.class )
public class LockAuthActivity extends BaseBleActivity<LockAuthPresenter> implements LockAuthAdapter.AuthListener {

	/**
	 * Lock id from the launching intent. Every presenter call parses it with Integer.parseInt, so
	 * it must be a decimal integer string or those calls throw NumberFormatException.
	 */
	private String    lockId;
	@BindView( R.id.expandable_listview )
	ExpandableListView expandable_listview;
	@BindView( R.id.assortview )
	AssortView         assortview;
	@BindView( R.id.tv_no_tips )
	TextView           tvNoTips;
	@BindView( R.id.tv_more )
	TextView           tv_more;
	private LockAuthAdapter adapter;
	private List<LockAuthBean> allBeans;
	/**
	 * Holds either a new filtered list or, when selectType is 2, the very same list object as
	 * allBeans.
	 */
	private List<LockAuthBean> shownBeans;
	// 0 = unauthorized only, 1 = authorized only, 2 = all
	private int selectType = 2;

	/**
	 * Creates the adapter and all list and index listeners. setAuthList dereferences adapter, so
	 * this must have run before any list arrives.
	 */
	private void showPermissionDialog() {

		adapter = new LockAuthAdapter( this );
		expandable_listview.setAdapter( adapter );
		expandable_listview.setOnGroupClickListener( new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id ) {
				// Returning true consumes the header click, so users cannot collapse the groups
				// that setAuthList expands.
				return true;
			}
		} );
		expandable_listview.setOnChildClickListener( new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id ) {
				// Returning false leaves child clicks unhandled here; rows react only through
				// their switches.
				return false;
			}
		} );

		adapter.setAuthListener( this );
		shownBeans = new ArrayList<>();

		assortview.setOnTouchAssortListener( new AssortView.OnTouchAssortListener() {

			// Non-null only while a finger is on the index, so each touch gesture gets exactly one
			// popup.
			private PopupWindow popupWindow;
			// Inflated once per listener and reused by every popup, so only the text changes
			// between letters.
			View     contentView = LayoutInflater.from( LockAuthActivity.this ).inflate( R.layout.alert_dialog_menu_layout, null );
			TextView contentText = (TextView) contentView.findViewById( R.id.content );

			@Override
			public void onTouchAssortListener( String letter ) {

				// The up-arrow entry scrolls to the very top; any other entry is matched against
				// the adapter's sorted group names.
				if ( !"\u2191".equals( letter ) ) {
					int position = -1;
					// Linear exact-match search. For example, with groups [A, C], touching C
					// selects group 1, while touching B leaves position at -1 and the list
					// unmoved.
					for ( int i = 0; i < adapter.getGroupNames().length; i++ ) {
						if ( adapter.getGroupNames()[i].equals( letter ) ) {
							position = i;
							break;
						}
					}

					if ( position != -1 ) {
						expandable_listview.setSelectedGroup( position );
					}
				} else {
					expandable_listview.setSelectionFromTop( 0, 0 );
				}
				// The first letter of a gesture creates a popup sized by the dp_80 dimension,
				// centered on the window; later letters only update its text.
				if ( popupWindow != null ) {
					contentText.setText( letter );
				} else {
					popupWindow = new PopupWindow( contentView, getResources().getDimensionPixelSize( R.dimen.dp_80 ), getResources().getDimensionPixelSize( R.dimen.dp_80 ), false );
					popupWindow.showAtLocation( getWindow().getDecorView(), Gravity.CENTER, 0, 0 );
				}
				contentText.setText( letter );
			}

			@Override
			public void onTouchAssortUP() {
				if ( popupWindow != null ) {
					popupWindow.dismiss();
				}
				// Nulling after dismissal makes the next touch build and show a fresh popup.
				popupWindow = null;
			}
		} );
	}

	@Override
	public void onAuthToggle( Object view, LockAuthBean bean ) {
		// Forwards the toggled bean and the numeric lock id. The switch already shows its new
		// state at this point.
		getPresenter().toggleAuth( bean, Integer.parseInt( lockId ) );
	}

	/**
	 * Filters by selectType: 0 keeps isAuth 0, 1 keeps isAuth 1, and 2 uses the whole list. Here
	 * selectType is only set in its declaration, so the full list is shown.
	 */
	public void setAuthList( List<LockAuthBean> list ) {
		allBeans = list;
		shownBeans = new ArrayList<LockAuthBean>();
		for ( LockAuthBean bean : allBeans ) {
			// Both 1 and 2 take the else branch; for 2 the filtered result is thrown away just
			// below.
			if ( selectType == 0 ) {
				if ( bean.getIsAuth() == 0 ) {
					shownBeans.add( bean );
				}
			} else {
				if ( bean.getIsAuth() == 1 ) {
					shownBeans.add( bean );
				}
			}
		}
		if ( selectType == 2 ) {
			shownBeans = allBeans;
		}
		adapter.setBeans( shownBeans );
		// Expanding every group after each reload, together with the consumed header clicks, keeps
		// every row visible.
		for ( int i = 0; i < adapter.getGroupCount(); i++ ) {
			expandable_listview.expandGroup( i, false );
		}
		// When the shown list is empty, the no-data tip takes the list's place.
		if ( shownBeans.size() == 0 ) {
			tvNoTips.setVisibility( View.VISIBLE );
		} else {
			tvNoTips.setVisibility( View.GONE );
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_lock_auth;
	}

	@Override
	public void initViews( Bundle savedInstanceState ) {

		String mac = getIntent().getStringExtra( "mac" );
		String name = getIntent().getStringExtra( "name" );
		lockId = getIntent().getStringExtra( "lockId" );
		setToolBarInfo( getRsString( R.string.authorized_management ), true );
		tv_more.setText( R.string.menu_batch_operation );
		showPermissionDialog();
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, so changes made on the batch screen appear on
        // return.
        getPresenter().loadList( Integer.parseInt( lockId ) );
    }

	@OnClick( R.id.tv_more )
	void setTvMore() {
		// Menu order fixes the positions: 0 opens the batch screen with select 0 (unauthorized),
		// and 1 opens it with select 1 (authorized). Any other position does nothing.
		String[] menus = {getString( R.string.unauthorized ), getString( R.string.authorized )};

		new AlertView( null, null, getString( R.string.cancel ), null, menus, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
			@Override
			public void onItemClick( Object o, int position ) {
				Bundle bundle = new Bundle();
				switch ( position ) {
					case 0:
						bundle.putString( "lockId", lockId );
						bundle.putInt( "select", 0 );
						IntentUtils.startActivity( LockAuthActivity.this, LockAuthBatchActivity.class, bundle );
						break;
					case 1:
						bundle.putString( "lockId", lockId );
						bundle.putInt( "select", 1 );
						IntentUtils.startActivity( LockAuthActivity.this, LockAuthBatchActivity.class, bundle );
						break;
				}
			}
		} ).setCancelable( true ).show();
	}
}
