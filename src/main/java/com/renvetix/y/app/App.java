/*
 * Application subclass that sets up the app's libraries at process start and then serves as a
 * process-wide holder for shared objects: the DAO session, the cached UserBean, the WeChat API
 * handle and the Bluetooth adapter. onCreate publishes the instance through getInstance(),
 * initializes the SDKs, opens the local database, installs the HTTP error and finish-all handlers,
 * and finally tags crash reports with the stored user. The getters rely on that order: before
 * onCreate has run, getInstance(), getDaoSession() and getWxApi() return null.
 */
package com.renvetix.y.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.elrorel.sunshinelibrary.utils.AppInfo;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.nokeiotlibrary.NokeLibrary;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.bean.UserBean;
import com.renvetix.app.utils.ApplicationHolder;
import com.renvetix.app.utils.ErrorHandler;
import com.sunshine.dao.db.DaoMaster;
import com.sunshine.dao.db.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtalia.library.WkqLibrary;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.utils.ActManager;

import java.util.List;

public class App extends Application {

    /**
     * These four database objects are filled together by initDatabase(), and only daoSession is
     * handed out.
     */
    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private SQLiteDatabase db;

    private DaoMaster.DevOpenHelper openHelper;

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    public String tag = null;

    /** The lock the ID-card screen enters cards for, as its id. */
    public String lockId;

    /**
     * Each step builds on the previous one: the helper opens a writable database, DaoMaster wraps
     * it, and the session comes from the master.
     */
    private void initDatabase() {
        openHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        db = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static int activeIndex = -1;

    private UserBean user;

    private IWXAPI wxApi;

    private BluetoothAdapter bluetoothAdapter;

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Loads the first stored UserBean once and caches it. With an empty table it returns null and
     * queries again on the next call; setUser(null) also forces a reload. Not named getUser():
     * ContextWrapper has a getUser() of its own that returns the Android user.
     */
    public UserBean getUserBean() {
        if (user == null) {
            // loadAll reads every row, yet only the first is kept.
            List<UserBean> list = getDaoSession().getUserBeanDao().loadAll();
            if (list.size() > 0) {
                user = list.get(0);
            }
        }
        return user;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Looked up lazily; if getAdapter() returns null the field stays null and each later call
        // repeats the lookup.
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager =
                    (BluetoothManager) getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that later steps, including getBluetoothAdapter's use of
        // getInstance(), see a non-null instance.
        sInstance = this;
        //添加FacebookSdk.sdkInitialize()初始化代码
        FacebookSdk.sdkInitialize(getApplicationContext());
        //应用在Facebook注册：激活应用
        AppEventsLogger.activateApp(this);

        BleFacade.init(this);
        BleFacade.setEnabled(false);

        WkqLibrary.init(getApplicationContext(), "https://app.lockvendor.example/lock_v3/");
        WkqLibrary.setDebug(true);
        NokeLibrary.init(getApplicationContext());
        NokeLibrary.setDebug(false);

        // Network failures reach one of two hooks: a thrown exception goes to
        // ErrorHandler.showError with a Context, and a server error code goes to
        // ErrorHandler.showErrorCode with an Activity.
        WkqLibrary.setHttpErrorListener(new BaseSubscriber.OnHttpErrorListener() {
            @Override
            public void onErrorListener(Context context, Throwable throwable) {
                ErrorHandler.showError(context, throwable);
            }

            @Override
            public void onFailListener(Activity activity, String errorCode) {
                ErrorHandler.showErrorCode(activity, errorCode);
            }
        });

        ApplicationHolder.setApplication(this);

        AppInfo.packageName = getPackageName();

        // 初始化数据库
        initDatabase();
        //关闭所有Activity回调
        ActManager.getAppManager().addFinishAllActivityListener(new ActManager.OnFinishAllActivity() {
            @Override
            public void onFinishAllActivity(Activity activity) {
                // The callback may be given no activity, and then nothing is started. Otherwise
                // LoginActivity is launched from that activity before it finishes, so the start
                // uses a context that is still live.
                if (activity != null) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.finish();
                }
            }
        });

        // The same app id goes to createWXAPI and registerApp, and the handle is kept so
        // getWxApi() can return it later.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        // 设置是否开启debug
        // 建议在测试阶段建议设置成true，发布时设置为false
        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_PLACEHOLDER", false);
        // Must run after initDatabase(), because getUserBean() reads through the DAO session. The
        // second getUserBean() returns the cached user.
        if (getUserBean() != null) {
            CrashReport.setUserId(getUserBean().getUserId());
        }
    }
}
