/*
 * Lists the access cards of a lock, with add, delete, rename and clear. The presenter reloads
 * cards on every resume, and a long press on a card opens a delete or rename menu. Add, delete and
 * clear run on the lock first, through BleFacade or, for one lock type, IOTUtils. Results return
 * through onAddCardResult, onDeleteCardResult and onClearCardResult. Only on success does the
 * server get updated through the presenter, or, for add, the next screen open. The fields remark
 * and cardId carry the dialog's choice across to those callbacks.
 */
package com.renvetix.y.activity.lock.card;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.lock.card.add.CardAddByLockActivity;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.LockCardBean;
import com.renvetix.app.utils.DateFormats;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.TipView;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CardListPresenter.class)
public class CardListActivity extends BaseBleActivity<CardListPresenter> implements OnItemClickListener {

    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.recycler_view)
    RecyclerView ryView;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;

    /**
     * Read from the "lockId" intent extra and passed to every presenter call.
     */
    private String lockId;
    /**
     * Replaced by setCards and used only for the card-count limit in onAddClick.
     */
    private List<LockCardBean> cards = new ArrayList<>(); //卡片数据
    CardListAdapter cardAdapter = new CardListAdapter();
    private EditText remarkInput; //卡片备注
    /**
     * remark is set by the add dialog and read in onAddCardResult; cardId is set on delete
     * confirmation and read in onDeleteCardResult.
     */
    String remark, cardId;

    @Override
    public void onItemClick(Object o, int position) {

    }

    /**
     * The rename is sent to the server only if the trimmed name has 1 to 8 characters. For
     * example, "  Front  " becomes "Front" (5) and is accepted; a 9-character name is refused with
     * a toast.
     */
    private void showRenameDialog(final String cardId) {
        final ViewGroup extView = (ViewGroup) LayoutInflater
                .from(CardListActivity.this).inflate(R.layout.alertext_form, null);
        final EditText editText = (EditText) extView.findViewById(R.id.etName);
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final AlertView alertView = new AlertView(getString(R.string.rename), null,
                getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)}, this,
                AlertView.Style.Alert, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideSoftInput(CardListActivity.this);
                // Position 0 is the single confirm entry in the buttons array.
                if (position == 0) {
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(getString(R.string.remark_name_too_short));
                    } else if (name.length() > 8) {
                        ToastUtils.show(getString(R.string.remark_name_too_long2));
                    } else {
                        getPresenter().modifyCard(lockId, cardId, name);
                    }
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // Raises the dialog by 120 while the input method is active and the field has
                // focus, so the keyboard does not cover it.
                alertView.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                System.out.println(isOpen);
            }
        });
        editText.setHint(getString(R.string.remark_input));
        alertView.addExtView(extView);
        alertView.show();
    }

    /**
     * Sets the toolbar title, puts the add icon on tvMore and attaches the adapter with a vertical
     * linear layout.
     */
    private void showPermissionDialog() {
        setToolBarInfo(getRsString(R.string.card_management), true);
        tvMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add, 0, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(linearLayoutManager);
        ryView.setAdapter(cardAdapter);
    }

    public void setCards(List<LockCardBean> cards) {
        this.cards = cards;
        cardAdapter.setCards(cards);
        // Set again on every load, replacing the previous listener.
        cardAdapter.setOnCardLongClickListener(new CardListAdapter.OnCardLongClickListener() {
            @Override
            public void onCardLongPress(int x, int y, final String cardId) {
                // Pops the menu at the screen point the adapter reported, anchored in layout_bg.
                new TipView.Builder(CardListActivity.this.getApplicationContext(),
                        layout_bg, x, y)
                        .addItem(new TipView.TipItem(getRsString(R.string.delete)))
                        .addItem(new TipView.TipItem(getRsString(R.string.modify_note)))
                        .setOnItemClickListener(new TipView.OnItemClickListener() {

                            @Override
                            public void dismiss() {

                            }

                            @Override
                            public void onItemClick(String text, int position) {
                                // Positions follow the addItem order: 0 is delete, 1 is modify
                                // note.
                                switch (position) {
                                    case 0:
                                        DialogHelper.showSingleButton(CardListActivity.this, getString(R.string.card_want_to_delete),new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Saved so onDeleteCardResult can delete the same
                                                // card on the server once the lock reports success.
                                                CardListActivity.this.cardId = cardId;
                                                showLoading();
                                                // lock type 7 is handled through IOTUtils
                                                if (BleConfig.getInstance().getLockType() != 7) {
                                                    BleFacade.deleteCard(cardId);
                                                } else {
                                                    // parseInt throws NumberFormatException if cardId is
                                                    // not a decimal integer.
                                                    IOTUtils.deleteCard(CardListActivity.this, Integer.parseInt(cardId));
                                                }

                                            }
                                        });
                                        break;
                                    case 1:
                                        showRenameDialog(cardId);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create();
            }
        });
    }

    @OnClick(R.id.tv_more)
    void onAddClick() {
        // At most 9 cards: with 9 already loaded, the add dialog never opens.
        if (cards.size() >= 9) {
            ToastUtils.show(getString(R.string.card_full));
            return;
        }
        // Adding needs a live BLE connection, because the card is enrolled on the lock itself.
        if (!isBleConnected()) {
            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
        } else {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            final AlertView alertView = new AlertView(getString(R.string.remark), null,
                    getString(R.string.cancel), null, new String[]{getString(R.string.confirm)},
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, final int position) {
                    KeyboardUtils.hideSoftInput(CardListActivity.this);
                    if (position == 0) {
                        remark = remarkInput.getText().toString().trim();
                        // Starts enrollment only when isAnyEmpty reports the remark as not empty;
                        // otherwise it shows the too-short toast.
                        if (!DateFormats.isAnyEmpty(remark)) {
                            showLoading();
                            if (BleConfig.getInstance().getLockType() != 7) {
                                // The outcome arrives later in onAddCardResult, which hides the
                                // loading shown above.
                                BleFacade.addCard(0L);
                            } else {
                                IOTUtils.addCard(CardListActivity.this);
                            }

                        } else {
                            ToastUtils.show(R.string.remark_name_too_short);
                        }
                    }

                }
            });
            final ViewGroup extView = (ViewGroup) LayoutInflater
                    .from(CardListActivity.this).inflate(R.layout.alertext_form, null);
            final EditText editText = (EditText) extView.findViewById(R.id.etName);
            // The shared form layout has two fields: the name field is hidden and the second one
            // is shown, so remarkInput is the one the confirm handler reads.
            editText.setVisibility(View.GONE);
            remarkInput = (EditText) extView.findViewById(R.id.etName1);
            remarkInput.setVisibility(View.VISIBLE);
            remarkInput.setHint(R.string.remark_input);
            remarkInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    boolean isOpen = imm.isActive();
                    alertView.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                }
            });
            alertView.addExtView(extView);
            alertView.show();
        }

    }

    @OnClick(R.id.btn_clear)
    public void onViewClicked(View view) {
        // btn_clear is the only id bound to this handler.
        switch (view.getId()) {
            case R.id.btn_clear:
                DialogHelper.showSingleButton(this, getString(R.string.card_want_to_clear), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BleConfig.getInstance().getLockType() != 7){
                            BleFacade.clearCards();
                        }else {
                            IOTUtils.clearCard(CardListActivity.this);
                        }

                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        lockId = getIntent().getStringExtra("lockId");
        showPermissionDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from CardAddByLockActivity or any other screen
        // refreshes the list.
        getPresenter().loadCards(lockId);
    }

    @Override
    public void onAddCardResult(final boolean isSuccess, int errorCode) {
        hideLoading();
        if (isSuccess) {
            Bundle bundle = new Bundle();
            // The next screen receives the remark typed in the add dialog together with the lock
            // id.
            bundle.putString("name", remark);
            bundle.putString("lockId", lockId);
            IntentUtils.startActivity(this, CardAddByLockActivity.class, bundle);

        } else {
            ToastUtils.show(getString(R.string.operation_fail_try_again));
        }
    }

    @Override
    public void onDeleteCardResult(boolean isSuccess, int errorCode) {
        hideLoading();
        if (isSuccess) {
            // The server record is removed only after the lock confirms the delete.
            getPresenter().deleteCard(lockId, cardId);
        } else {
            ToastUtils.show(R.string.delete_fail);
        }
    }

    @Override
    public void onClearCardResult(boolean isSuccess, int errorCode) {
        if (isSuccess) {
            // As with delete, the server is cleared only after the lock reports success.
            getPresenter().clearCards(lockId);
        } else {
            ToastUtils.show(getString(R.string.clear_failed));
        }
    }

    @Override
    public void onBleOperation(boolean isSuccess, int op, long errorCode) {
        // Only op 232 does anything, calling continueOperation; the other listed codes and any
        // unlisted code return without effect.
        switch (op) {
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
            case 230:
            case 231:
            case 233:
                break;
            case 232:
                BleFacade.continueOperation();
                break;

            default:
                return;
        }

    }

    @Override
    public void onVerifyInfoResult(boolean isSuccess, int errorCode) {
        if (isSuccess) {
            // After the lock's verify info succeeds, enrollment restarts with the same argument
            // onAddClick uses.
            BleFacade.addCard(0L);
        } else {
            ToastUtils.show("更新锁端校验信息失败");
        }
    }
}
