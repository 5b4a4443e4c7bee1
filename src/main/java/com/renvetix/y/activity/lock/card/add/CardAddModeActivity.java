/*
 * Screen for choosing how a card is written, carrying the lock id, password and name it was opened
 * with. initViews reads those intent extras and then sets up the title bar. The back text finishes
 * the activity, and the by-lock button starts card enrollment through BleCommands;
 * CardAddPresenter is attached through the annotation.
 */
package com.renvetix.y.activity.lock.card.add;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.blelibrary.BleCommands;
import com.renvetix.y.R;
import com.renvetix.y.activity.lock.card.CardAddPresenter;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.utils.FontTextView;
import com.valtalia.library.mvp.RequiresPresenter;

@RequiresPresenter(CardAddPresenter.class)
public class CardAddModeActivity extends BaseBleActivity<CardAddPresenter> {
    @BindView(R.id.tv_user)
    FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    FontTextView tvMore;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * Filled from the intent extras in initViews; each stays null if the caller omitted that
     * extra.
     */
    private String lockId;
    private String password;
    private String name;

    private void initTitleBar() {
        titleBarText.setText("写入方式");
        tvUser.setText(getResources().getString(R.string.back_icon));
        tvUser.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_add_mode;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        lockId=getIntent().getStringExtra("lockId");
        password=getIntent().getStringExtra("password");
        name=getIntent().getStringExtra("name");
        initTitleBar();
    }

    /**
     * Both buttons share this handler. The bundle is filled with the three extras, and only the
     * by-lock button acts, by calling BleCommands.startCardAdd().
     */
    @OnClick({R.id.bt_add_by_lock, R.id.bt_add_by_phone})
    public void onViewClicked(View view) {
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        bundle.putString("password",password);
        bundle.putString("lockId",lockId);
        switch (view.getId()) {
            case R.id.bt_add_by_lock:
                BleCommands.startCardAdd();
                break;
        }
    }
    @OnClick(R.id.tv_user)
    public void onTvUserClicked() {
        IntentUtils.finishActivity(this);
    }
}
