/*
 * Batch screen that lists only the unauthorized or only the authorized users of a lock, chosen by
 * the "select" extra, with row selection and one button that authorizes or revokes all selected
 * users. initViews reads the extras, sets labels and builds the list in setupList. onResume loads
 * data through the presenter into setAuthList. Tapping tv_more toggles select-all through
 * checkAll; the adapter's CheckAllListener writes the result back to tv_more's text and tag, which
 * allChecked reads on the next tap. authLock sends the selected ids.
 */
package com.renvetix.app.activity.lock.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.bean.LockAuthBean;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.AssortView;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(LockAuthBatchPresenter.class)
public class LockAuthBatchActivity extends BaseActivity<LockAuthBatchPresenter> {

	private String                  lockId;
	@BindView(R.id.expandable_listview)
	ExpandableListView              expandable_listview;
	@BindView(R.id.assortview)
	AssortView                      assortview;
	@BindView(R.id.tv_no_tips)
	TextView                        tvNoTips;
	@BindView(R.id.tv_more)
	TextView                        tvMore;
	@BindView(R.id.btn_auth)
	Button                          btn_auth;
	private LockAuthBatchAdapter adapter;
	private List<LockAuthBean>   allBeans;
	private List<LockAuthBean>   shownBeans;

	// 0 = unauthorized only, 1 = authorized only, 2 = all
	private int selectType = 2;

	/**
	 * Same list and letter-index wiring as the single-user screen, plus select-all feedback.
	 * setAuthList dereferences adapter, so this must run first.
	 */
	private void setupList() {

		adapter = new LockAuthBatchAdapter( this );
		expandable_listview.setAdapter( adapter );
		expandable_listview.setOnGroupClickListener( new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id ) {
				// Consuming header clicks keeps the groups that setAuthList expands from
				// collapsing.
				return true;
			}
		} );
		expandable_listview.setOnChildClickListener( new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id ) {
				return false;
			}
		} );
		shownBeans = new ArrayList<>();

		assortview.setOnTouchAssortListener( new AssortView.OnTouchAssortListener() {

			private PopupWindow popupWindow;
			View     contentView = LayoutInflater.from( LockAuthBatchActivity.this ).inflate( R.layout.alert_dialog_menu_layout, null );
			TextView contentText = (TextView) contentView.findViewById( R.id.content );

			@Override
			public void onTouchAssortListener( String letter ) {

				// The up-arrow entry scrolls to the top; any other letter is matched exactly
				// against the sorted group names.
				if ( !"\u2191".equals( letter ) ) {
					int position = -1;
					// For example, with groups [A, C], touching C selects group 1, while touching
					// B leaves position at -1 and nothing moves.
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
				// Creates one popup per gesture on the first letter; later letters only change its
				// text.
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
				// Nulling makes the next touch create and show a new popup.
				popupWindow = null;
			}
		} );
		// The adapter reports whether every row is checked. The tag becomes Boolean true only when
		// all rows are checked and null otherwise, so the next tap on tvMore does the opposite.
		adapter.setListener( new LockAuthBatchAdapter.CheckAllListener() {
			@Override
			public void onAllChecked( boolean isAllChecked ) {
				tvMore.setText( isAllChecked ? R.string.all_unselect : R.string.all_select );
				// For example, once all rows are checked, the tag is true and the text shows
				// all_unselect, so the next tap clears every row.
				tvMore.setTag( isAllChecked ? isAllChecked : null );
			}
		} );
	}

	/**
	 * Keeps only rows whose isAuth matches the screen: 0 for the unauthorized view and 1 for the
	 * authorized view.
	 */
	public void setAuthList( List<LockAuthBean> list ) {
		allBeans = list;
		shownBeans = new ArrayList<LockAuthBean>();
		for ( LockAuthBean bean : allBeans ) {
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
		// Applies only when select is 2. LockAuthActivity's menu passes only 0 or 1.
		if ( selectType == 2 ) {
			shownBeans = allBeans;
		}
		adapter.setData( shownBeans );
		for ( int i = 0; i < adapter.getGroupCount(); i++ ) {
			expandable_listview.expandGroup( i, false );
		}
		// With no rows there is nothing to act on, so the action button is hidden along with
		// showing the tip.
		if ( shownBeans.size() == 0 ) {
			tvNoTips.setVisibility( View.VISIBLE );
			btn_auth.setVisibility( View.GONE );
		} else {
			tvNoTips.setVisibility( View.GONE );
			btn_auth.setVisibility( View.VISIBLE );
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_lock_auth_batch;
	}

	@Override
	public void initViews( Bundle savedInstanceState ) {
		String mac = getIntent().getStringExtra( "mac" );
		String name = getIntent().getStringExtra( "name" );
		lockId = getIntent().getStringExtra( "lockId" );
		// A missing extra defaults to 0, the unauthorized view.
		selectType = getIntent().getIntExtra( "select", 0 );
		setToolBarInfo( getRsString( selectType == 0 ? R.string.unauthorized : R.string.authorized ), true );
		// The button label matches the action that authLock will send: grant on the unauthorized
		// view, undo on the authorized view.
		btn_auth.setText( selectType == 0 ? R.string.Authorized : R.string.undo );
		// 默认开启的是全选事件
		tvMore.setText( R.string.all_select );
		// A null tag means the next tap on tvMore selects every row.
		tvMore.setTag( null );
		setupList();
	}


	@Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes. lockId must parse as an integer.
        getPresenter().loadList( Integer.parseInt( lockId ) );
    }

    @OnClick(R.id.tv_more)
    void allChecked(View tvAll) {

        // A null tag checks all rows; a Boolean tag, set once all rows are checked, unchecks them.
        boolean allChecked = tvAll.getTag() == null;
        adapter.checkAll(allChecked);
    }

    @OnClick(R.id.btn_auth)
    void authLock() {

        String ids = adapter.getSelectedIds();
        // TextUtils.isEmpty treats both null and "" as nothing selected, which shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.show(getString(R.string.batch_auth_no_select));
            return;
        } else {
            // Drops the last character before sending; for example, a 5-character string becomes
            // its first 4 characters.
            ids = ids.substring(0, ids.length() - 1);
        }
        // The unauthorized view grants access (true) and the authorized view revokes it (false).
        boolean auth = selectType == 0;
        getPresenter().changeAuth(auth, ids, Integer.parseInt(lockId));
    }

}
