/*
 * Sets up the chat app at startup: the Realm store, two thread pools, in-memory caches of members
 * and messages, and sync of the account's friends, groups and members through a PrivacyPresenter.
 * onCreate runs in a fixed order: pools and Realm config, then caches, then initAccount loads
 * stored data, then initSyncCallbacks builds syncClient and calls reconnect. The presenter's view
 * callbacks write Realm rows on the shared cached pool and refresh memberMap. An activity
 * lifecycle listener tracks foreground state to toggle the WebSocket service's connection. Logouts
 * and server kicks both arrive in onPrivacyError, which clears the session and, by logoutMode,
 * shows a kick dialog or defers it.
 */
package com.garvalix.bbd.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garvalix.bbd.R;
import com.garvalix.bbd.database.MigrationOpenHelper;
import com.garvalix.bbd.utils.ChatRealmMigration;
import com.garvalix.bbd.utils.StringUtils;
import com.garvalix.bbd.utils.ThreadPoolHelper;
import com.garvalix.bbd.model.FriendBookBean;
import com.garvalix.bbd.model.FriendInfoBaseBean;
import com.garvalix.bbd.model.PrivacySettingBean;
import com.garvalix.bbd.model.eventBus.ChatEventMessage;
import com.garvalix.bbd.model.group.GroupBaseBean;
import com.garvalix.bbd.model.group.GroupListBean;
import com.garvalix.bbd.model.realm.AccountBeanRealm;
import com.garvalix.bbd.model.realm.ChatDaoUtil;
import com.garvalix.bbd.model.realm.MemberBeanRealm;
import com.garvalix.bbd.model.realm.MessageBeanRealm;
import com.garvalix.bbd.model.realm.SoundEffectBeanRealm;
import com.garvalix.bbd.mvp.presenter.PrivacyPresenter;
import com.garvalix.bbd.service.WebSocketClientService;
import com.garvalix.bbd.ui.activity.MainActivity;
import com.garvalix.bbd.ui.activity.login.LoginWithCodeActivity;
import com.garvalix.bbd.view.PrivacyFriendView;
import com.garvalix.bbd.views.ScreenWidthDialog;
import com.lf.tempcore.storage.UserSession;
import com.lf.tempcore.base.ApiError;
import com.lf.tempcore.base.LoadingView;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.tempApplication.TempApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShuApplication extends TempApplication {
    /**
     * Set in onCreate and returned by getInstance, so it is null until onCreate has run.
     */
    private static ShuApplication instance;
    /**
     * Created in initSyncCallbacks; reconnect, logout and requestLogout all call it, so they need
     * initSyncCallbacks to have run first.
     */
    public PrivacyPresenter syncClient;
    /**
     * Runs only the periodic pendingList reset; stopSingleThread shuts it down, which stops that
     * reset.
     */
    private ThreadPoolHelper singleThreadPool;
    /**
     * Zero means no stored choice; getSoundId then falls back to the bundled default sound.
     */
    private int soundId;
    private int topMessageCount;
    /**
     * Tells onPrivacyError why a logout reply came: 1 after logout(token), 2 after requestLogout,
     * 0 otherwise, which is handled as a server kick. Only the mode-2 branch sets it back to 0.
     */
    private int logoutMode;
    /**
     * This class only ever sets it to true, in reconnect, when a session alias and token exist.
     */
    public boolean connected;
    /**
     * Set true once checkPrivacy receives a reply with code 0.
     */
    public boolean privacyLoaded;
    /**
     * Makes the first onActivityStarted after launch return before its service check.
     */
    private boolean skipFirstStart;
    private RealmConfiguration realmConfig;
    /**
     * Highest stored chat id, loaded by loadMaxChatId; nextChatId raises it by one for each new
     * id.
     */
    private Long maxChatId;
    /**
     * Last value handed out by nextDataId; read and written only inside that synchronized method.
     */
    private long lastDataId;
    private Activity currentActivity;
    /**
     * Kick text held while no activity is resumed; onActivityResumed shows it and sets it back to
     * null.
     */
    private String pendingKickMessage;
    /**
     * Emptied every 15 minutes by the task that scheduleListReset starts from onCreate.
     */
    private List<String> pendingList;
    /**
     * Keyed by partner id, which is a friend id or a group id as text; wrapped as synchronized
     * because pool threads write to it from the sync callbacks.
     */
    private Map<String, MemberBeanRealm> memberMap;
    /**
     * Keyed by window id and filled by loadMessages; emptied in onPrivacyError on logout.
     */
    private Map<String, MessageBeanRealm> messageMap;
    private List<SoundEffectBeanRealm> soundEffects;
    /**
     * Static cached pool, created with a size of 9, that runs the Realm writes of the sync
     * callbacks; exitApp clears and shuts it down.
     */
    public static ThreadPoolHelper threadPool;

    /**
     * 初始化同步回调
     */
    private void initSyncCallbacks() {
        // Only checkPrivacy, the three sync results and onPrivacyError act; the loading hooks and
        // onError do nothing and getLoadingView returns null.
        PrivacyFriendView view = new PrivacyFriendView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public LoadingView getLoadingView() {
                return null;
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public boolean checkPrivacy(PrivacySettingBean mPrivacySettingBean) {
                // Code 0 stores the notice-sound flag in UserSession and returns it; any other
                // code returns false and leaves privacyLoaded unchanged.
                if (mPrivacySettingBean.getCode() == 0) {
                    UserSession.setMessageNotice(mPrivacySettingBean.getData().isNoticeSoundsTip());
                    privacyLoaded = true;
                    return mPrivacySettingBean.getData().isNoticeSoundsTip();
                }
                return false;
            }

            @Override
            public void onPrivacyFriendBook(FriendBookBean friendBookBean) {
                // Non-zero codes are ignored; the Realm work runs on threadPool, with a
                // ChatDaoUtil created and destroyed inside the task.
                if (friendBookBean.getCode() == 0) {
                    threadPool.execute(() -> {
                        ChatDaoUtil util = new ChatDaoUtil();
                        for (FriendInfoBaseBean baseBean : friendBookBean.getData().getList()) {
                            // When the lookup by account alias and friend id comes back empty, a
                            // new friend row is inserted with partner id equal to the friend id.
                            // Otherwise only the remark is updated, passing true as the last
                            // argument.
                            if (StringUtils.isEmpty(util.queryMemberByFriendAlias(UserSession.getAlias(), baseBean.getFriendId()))) {
                                MemberBeanRealm realm = new MemberBeanRealm();
                                // The data id comes from the current millisecond, raised above the
                                // last one handed out, so rows made within one millisecond differ.
                                realm.setDataId(nextDataId());
                                realm.setAccountId(UserSession.getAlias());
                                realm.setFriendRemark(baseBean.getFriendRemark());
                                realm.setAvatarUrl(baseBean.getAvatarUrl());
                                realm.setFriendId(baseBean.getFriendId());
                                realm.setNickName(baseBean.getNickName());
                                realm.setIsFriend(true);
                                realm.setPartnerId(baseBean.getFriendId());
                                util.insertOrUpdateMember(realm);
                            } else {
                                util.updateFriendInfoByFriendId(UserSession.getAlias(),
                                        baseBean.getFriendId(), baseBean.getFriendRemark(), true);
                            }
                        }
                        // After the loop, every friend row of the account is read back and put
                        // into memberMap by partner id, replacing any entry with the same key.
                        List<MemberBeanRealm> memberBeanRealms = util.queryMemberByFriend(UserSession.getAlias());
                        for (MemberBeanRealm realm : memberBeanRealms) {
                            memberMap.put(realm.getPartnerId(), realm);
                        }
                        util.destroyUtil();
                    });
                }
            }

            @Override
            public void onPrivacyGroupList(GroupListBean mGroupListBean) {
                if (mGroupListBean.getCode() == 0) {
                    threadPool.execute(() -> {
                        ChatDaoUtil util = new ChatDaoUtil();
                        for (GroupBaseBean bean : mGroupListBean.getData().getList()) {
                            // Groups are matched by partner id, the group id formatted as text. No
                            // match inserts a new row; several matches are all overwritten with
                            // the same group fields.
                            List<MemberBeanRealm> realmStrangerList = util.queryMemberByPartnerId(
                                    UserSession.getAlias(), StringUtils.format(bean.getId()));
                            if (StringUtils.isEmpty(realmStrangerList)) {
                                MemberBeanRealm realm = new MemberBeanRealm();
                                realm.setDataId(nextDataId());
                                realm.setAccountId(UserSession.getAlias());
                                realm.setDisturb(bean.isDisturb());
                                realm.setCreateTime(bean.getCreateTime());
                                realm.setGroupId(bean.getId());
                                realm.setGroupName(bean.getName());
                                realm.setGroupPic(bean.getPic());
                                realm.setStatus(bean.isStatus());
                                realm.setNotice(bean.getNotice());
                                realm.setUserId(bean.getUserId());
                                realm.setPartnerId(StringUtils.format(bean.getId()));
                                util.insertOrUpdateMember(realm);
                            } else {
                                for (MemberBeanRealm i : realmStrangerList) {
                                    i.setDisturb(bean.isDisturb());
                                    i.setCreateTime(bean.getCreateTime());
                                    i.setGroupId(bean.getId());
                                    i.setGroupName(bean.getName());
                                    i.setGroupPic(bean.getPic());
                                    i.setStatus(bean.isStatus());
                                    i.setNotice(bean.getNotice());
                                    i.setUserId(bean.getUserId());
                                    i.setPartnerId(StringUtils.format(bean.getId()));
                                    util.insertOrUpdateMember(i);
                                }
                            }
                        }
                        // Group rows are read back into memberMap before the next group sync step
                        // is requested from this worker thread.
                        List<MemberBeanRealm> memberBeanRealms = util.queryMemberByGroup(UserSession.getAlias());
                        for (MemberBeanRealm realm : memberBeanRealms) {
                            memberMap.put(realm.getPartnerId(), realm);
                        }
                        syncClient.continueGroupSync(UserSession.getAlias(), UserSession.getToken(), "");
                        util.destroyUtil();
                    });

                }
            }

            @Override
            public void onPrivacyError(ApiResult result, String msg) {
                // Code 0 here is the reply to a logout. The socket is told updateConnection(true)
                // if the service runs, the account row is deleted, session fields are blanked,
                // push is stopped and the message cache is emptied.
                if (result.getCode() == 0) {
                    if (isServiceRunning()) {
                        WebSocketClientService.getInstance().updateConnection(true);
                    }
                    new ChatDaoUtil().deleteAccount(UserSession.getAlias());
                    UserSession.setAvatar("");
                    UserSession.setIdCard("");
                    UserSession.setToken("");
                    UserSession.setAlias("");
                    UserSession.setLoginType(false);
                    UserSession.setHaveWechat(false);
                    UserSession.setNickName("");
                    UserSession.setRealName("");
                    UserSession.setHavePhone(false);
                    UserSession.setIsOpenAccount(false);

                    JPushInterface.stopPush(ShuApplication.getInstance().getApplicationContext());
                    ShuApplication.getInstance().getMessageMap().clear();
                    // Example: logout(token) sets mode 1, giving a dialog with msg or the
                    // kick_by_user text. requestLogout sets mode 2, so no dialog shows and the
                    // mode returns to 0. Mode 0 shows msg, or the kick_by_server text when msg is
                    // empty.
                    if (logoutMode == 1) {
                        showKickDialog(StringUtils.isEmpty(msg) ? getString(R.string.kick_by_user) : msg);
                    } else if (logoutMode == 2) {
                        logoutMode = 0;
                    } else {
                        if (StringUtils.isEmpty(msg)) {
                            showKickDialog(getResources().getString(R.string.kick_by_server));
                        } else {
                            showKickDialog(msg);
                        }
                    }
                }
            }

            @Override
            public void onFriendBookUpdated(FriendBookBean updateBookBean) {
                // Users from the updated book that have no row by partner id are inserted through
                // insertMemberToDeduplicate; users that already have rows are left as they are.
                if (updateBookBean.getCode() == 0) {
                    threadPool.execute(() -> {
                        ChatDaoUtil util = new ChatDaoUtil();
                        for (FriendInfoBaseBean baseBean : updateBookBean.getData().getList()) {
                            List<MemberBeanRealm> realmStrangerList = util.queryMemberByPartnerId(UserSession.getAlias(), baseBean.getUserId());
                            if (StringUtils.isEmpty(realmStrangerList)) {
                                // Skips the signed-in account so it never becomes a member row of
                                // itself.
                                if (!StringUtils.isEqual(UserSession.getAlias(), baseBean.getUserId())) {
                                    MemberBeanRealm realm = new MemberBeanRealm();
                                    realm.setDataId(nextDataId());
                                    realm.setNickName(baseBean.getNickName());
                                    realm.setAvatarUrl(baseBean.getAvatarUrl());
                                    realm.setAccountId(UserSession.getAlias());
                                    realm.setFriendId(baseBean.getUserId());
                                    realm.setPartnerId(baseBean.getUserId());
                                    util.insertMemberToDeduplicate(realm);
                                }
                            }
                        }
                        // Reads back every member of the account into memberMap, then asks for the
                        // next member sync step before the util is destroyed.
                        List<MemberBeanRealm> memberBeanRealms = util.queryMemberByAlias(UserSession.getAlias());
                        for (MemberBeanRealm realm : memberBeanRealms) {
                            memberMap.put(realm.getPartnerId(), realm);
                        }
                        syncClient.continueMemberSync(UserSession.getAlias(), UserSession.getToken(), "");
                        util.destroyUtil();
                    });

                }
            }

            @Override
            public void onError(ApiError error, String msg) {

            }
        };
        // The presenter reports to the view above; reconnect then starts sync only if a session is
        // stored.
        syncClient = new PrivacyPresenter(view);
        reconnect();
    }

    public RealmConfiguration getRealmConfig() {
        return realmConfig;
    }

    public List<String> getPendingList() {
        return pendingList;
    }

    public Map<String, MemberBeanRealm> getMemberMap() {
        return memberMap;
    }

    public Map<String, MessageBeanRealm> getMessageMap() {
        return messageMap;
    }

    public List<SoundEffectBeanRealm> getSoundEffects() {
        return soundEffects;
    }

    public int getSoundId() {
        // Example: soundId 0 returns the R.raw.default_wechat resource; any other id is returned
        // as stored.
        return soundId == 0 ? R.raw.default_wechat : soundId;
    }

    public int getTopMessageCount() {
        return topMessageCount;
    }

    /**
     * 判断service是否启动,true正在运行，false未运行
     */
    @SuppressWarnings("deprecation")
    public boolean isServiceRunning() {
        // Checks at most 100 running services. A null manager or an empty list gives false.
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService
                (Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = null;
        if (manager != null) {
            runningServiceInfos = manager.getRunningServices(100);
        }
        if ((runningServiceInfos == null ? 0 : runningServiceInfos.size()) <= 0) {
            return false;
        }

        boolean isServiceRunning = false;
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            // The literal must equal the service's fully qualified class name, so moving or
            // renaming WebSocketClientService needs this string changed too.
            if (runningServiceInfos.get(i).service.getClassName().equals(
                    "com.garvalix.bbd.service.WebSocketClientService")) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }

    public void reconnect() {
        // Both alias and token must be non-empty; otherwise nothing starts and connected keeps its
        // value. Main sync starts before member sync.
        if (StringUtils.isNotEmpty(UserSession.getAlias()) && StringUtils.isNotEmpty(UserSession.getToken())) {
            connected = true;
            syncClient.startSync(UserSession.getAlias(), UserSession.getToken());
            syncClient.startMemberSync(UserSession.getAlias(), UserSession.getToken());
        }
    }

    /**
     * 发送请求退出登录
     */
    public void requestLogout( ) {
        // The mode is set before the request so the reply handler in onPrivacyError finds it and
        // shows no dialog.
        logoutMode = 2;
        syncClient.logout(UserSession.getAlias(), UserSession.getToken(), "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first so getInstance works for code called later in this method.
        instance = this;
        // threadPool must exist before initSyncCallbacks, because the sync callbacks hand their
        // work to it.
        threadPool = new ThreadPoolHelper(ThreadPoolHelper.ThreadType.CachedThread, 9);
        singleThreadPool = new ThreadPoolHelper(ThreadPoolHelper.ThreadType.SingleThread, 1);
        Realm.init(this);
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.name("DB_CHAT");
        // Realm calls the given migration when it opens a file with an older schema version, so
        // raising this number needs ChatRealmMigration to handle the new step.
        config.schemaVersion(4L);
        config.migration(new ChatRealmMigration());
        Realm.setDefaultConfiguration(realmConfig = config.build());
        createDatabase();
        pendingList = new ArrayList<>();
        new ArrayList<>();
        messageMap = new HashMap<>();
        memberMap = Collections.synchronizedMap(new HashMap<>());
        soundEffects = new ArrayList<>();
        initAccount();
        // 15 minutes is 900000 ms, used as both the first delay and the period.
        scheduleListReset(15 * 60 * 1000L);
        initSyncCallbacks();
        // Three days is 259200000 ms; chats and messages of the current alias older than now minus
        // that are deleted at each launch.
        deleteOldChats(3 * 24 * 60 * 60 * 1000L);
        //注册Activity生命周期监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts started minus stopped activities; zero means none is visible.
            private int activeCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
                // At launch initAccount has already started the service or reset its connection,
                // so the first start is skipped; the count is still raised so that later stops
                // balance it.
                if (!skipFirstStart) {
                    //默认执行一次，跳过
                    skipFirstStart = true;
                    return;
                }
                // Only the start that makes an activity visible again (count 1), with a logged-in
                // session, starts the service or calls updateConnection(false).
                if (activeCount == 1 && UserSession.getLoginType()) {
                    if (!isServiceRunning()) {
                        Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                        getApplicationContext().startService(intent);
                    } else {
                        if (WebSocketClientService.getInstance() != null) {
                            WebSocketClientService.getInstance().updateConnection(false);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // currentActivity holds only the resumed activity and is cleared on pause. A kick
                // that came while no activity was in front is shown on the next one.
                currentActivity = activity;
                if (pendingKickMessage != null) {
                    String msg = pendingKickMessage;
                    pendingKickMessage = null;
                    showKickDialog(msg);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared on pause so showKickDialog never builds a dialog on an activity that is
                // not in front.
                currentActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeCount--;
                // When the count falls to zero the app has left the foreground: the socket is told
                // so with updateConnection(true), mirroring the false passed on return, and the
                // Realm configuration is handed to Realm.compactRealm.
                if (activeCount == 0) {
                    if (isServiceRunning()) {
                        if (WebSocketClientService.getInstance() != null) {
                            WebSocketClientService.getInstance().updateConnection(true);
                        }

                    }
                    Realm.compactRealm(realmConfig);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // For a logged-in session, push is started and an account row is written from the stored
        // session fields.
        if (UserSession.getLoginType()) {
            initJPush();
            AccountBeanRealm accountBeanRealm = new AccountBeanRealm();
            accountBeanRealm.setAlias(UserSession.getAlias());
            accountBeanRealm.setToken(UserSession.getToken());
            accountBeanRealm.setNickname(UserSession.getNickName());
            accountBeanRealm.setAvatar(UserSession.getAvatar());
            accountBeanRealm.setHavePhone(UserSession.getHavePhone());
            accountBeanRealm.setHaveWx(UserSession.getHaveWechat());
            accountBeanRealm.setGender(UserSession.getGender());
            accountBeanRealm.setHasPayPass(UserSession.getIsHavePayPassword());
            accountBeanRealm.setRealName(UserSession.getRealName());
            accountBeanRealm.setIdCard(UserSession.getIdCard());
            accountBeanRealm.setOpenAccount(UserSession.getIsOpenAccount());
            new ChatDaoUtil().insertAccount(accountBeanRealm);
        }
    }

    @Override
    public void onTerminate() {
        // exitApp finishes the tracked activities, stops the cached pool and then ends the
        // process.
        exitApp();
        super.onTerminate();
    }

    public void loadMaxChatId() {
        ChatDaoUtil util = new ChatDaoUtil();
        // nextChatId builds on this value, so this runs before any chat id is handed out.
        maxChatId = util.queryMaxChatId();
        util.destroyUtil();
    }

    /**
     * 初始化用户数据库信息
     */
    public void initAccount() {
        // The max chat id is loaded with or without a session; sounds, messages, counts and the
        // service start need a non-empty alias.
        loadMaxChatId();
        if (StringUtils.isNotEmpty(UserSession.getAlias())) {
            loadSoundEffects();
            loadMessages();
            loadTopMessageCount();
            if (!isServiceRunning()) {
                Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                getApplicationContext().startService(intent);
            } else {
                if (WebSocketClientService.getInstance() != null) {
                    WebSocketClientService.getInstance().updateConnection(false);
                }

            }
        }
    }

    /**
     * 创建数据库
     */
    public void createDatabase() {
        // Asking for a writable database is what makes the helper open the "DB_CHAT_LIST" file;
        // the returned handle is not kept.
        new MigrationOpenHelper(this, "DB_CHAT_LIST", null).getWritableDatabase();
    }

    /**
     * 初始化极光推送
     */
    public void initJPush() {
        Log.i("test", "==============================================极光1111111111");
        // Debug logging is turned off before the push library is initialised.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public void loadMessages() {
        ChatDaoUtil util = new ChatDaoUtil();
        // Duplicates are removed before the read; messages sharing a window id then leave only the
        // last one read in messageMap.
        util.removeDuplicateData(UserSession.getAlias());
        List<MessageBeanRealm> messages = util.queryMessageByAlias(UserSession.getAlias());
        for (MessageBeanRealm realm : messages) {
            messageMap.put(realm.getWindowId(), realm);
        }
        // Passes the same empty second argument that loadTopMessageCount uses, so both give the
        // same count.
        topMessageCount = util.queryTopMessageCount(UserSession.getAlias(), "");
        util.destroyUtil();
    }

    public void loadSoundEffects() {
        ChatDaoUtil util = new ChatDaoUtil();
        // Clearing first keeps repeated calls from stacking duplicate entries.
        soundEffects.clear();
        soundEffects.addAll(util.queryAllByAlias());
        // setSoundId reads the chosen sound and destroys this util, so it must not be used after
        // this call.
        setSoundId(0, util);
    }

    public void loadTopMessageCount() {
        ChatDaoUtil util = new ChatDaoUtil();
        topMessageCount = util.queryTopMessageCount(UserSession.getAlias(), "");
        util.destroyUtil();
    }


    public void stopSingleThread() {
        // After shutdown the 15-minute pendingList reset no longer runs.
        singleThreadPool.shutdown();
    }

    public static synchronized ShuApplication getInstance() {
        return instance;
    }

    public void showKickDialog(String msg) {
        // With no resumed activity the text is stored, replacing any earlier pending one, and
        // shown on the next resume.
        if (currentActivity == null) {
            pendingKickMessage = msg;
            return;
        }
        ScreenWidthDialog screenWidthDialog = new ScreenWidthDialog(currentActivity, R.layout.dialog_bottom,
                new int[]{R.id.tv_dialog_upd, R.id.tv_dialog_cancel});
        // Both buttons post a ChatEventMessage of type 1001 and dismiss the dialog. Cancel opens
        // MainActivity with clear-top; the other opens LoginWithCodeActivity.
        screenWidthDialog.setListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_dialog_cancel:
                    Intent intent = new Intent(currentActivity, MainActivity.class);
                    // The activity is started from the application context, which on Android needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    ChatEventMessage message = new ChatEventMessage();
                    message.setType(1001);
                    EventBus.getDefault().post(message);
                    screenWidthDialog.dismiss();
                    break;

                case R.id.tv_dialog_upd:
                    Intent intent1 = new Intent(currentActivity, LoginWithCodeActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent1);
                    ChatEventMessage message1 = new ChatEventMessage();
                    message1.setType(1001);
                    EventBus.getDefault().post(message1);
                    screenWidthDialog.dismiss();
                    break;
            }
        });
        screenWidthDialog.show();
        // Touches outside do not close it, and the cancel button is hidden below, so tv_dialog_upd
        // is the only button shown.
        screenWidthDialog.setCanceledOnTouchOutside(false);
        TextView tv_desc = screenWidthDialog.findViewById(R.id.tv_dialog_desc);
        TextView tv_cancel = screenWidthDialog.findViewById(R.id.tv_dialog_cancel);
        // Empty text falls back to the kick_by_server string.
        if (StringUtils.isEmpty(msg)) {
            tv_desc.setText(getResources().getString(R.string.kick_by_server));
        } else {
            tv_desc.setText(msg);
        }
        tv_cancel.setVisibility(View.GONE);
    }

    public Long nextChatId() {
        // Pre-increment: with maxChatId 41 this stores and returns 42.
        return ++maxChatId;
    }

    public synchronized long nextDataId() {
        // Example: lastDataId 1000 with the clock at 1000 returns 1001; with the clock at 1500 it
        // returns 1500. The lock keeps pool threads from getting the same id.
        lastDataId = Math.max(lastDataId + 1, System.currentTimeMillis());
        return lastDataId;
    }

    public void logout(String token) {
        // Mode 1 is set before the request so the reply in onPrivacyError shows the kick_by_user
        // dialog.
        logoutMode = 1;
        syncClient.logout(UserSession.getAlias(), UserSession.getToken(), token);
    }

    public void scheduleListReset(long period) {
        singleThreadPool.scheduleAtFixedRate(() -> {
            // The list is read into a local and cleared on the single pool thread.
            List<String> list = pendingList;
            if (list != null) {
                list.clear();
            }
        }, period, period, TimeUnit.MILLISECONDS);
    }

    public void exitApp() {
        try {
            // activityList is inherited from TempApplication.
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                }
            }
            threadPool.clearTasks();
            threadPool.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, the process exits even when finishing activities or shutting down the
            // pool throws.
            System.exit(0);
        }
    }

    public void setTopMessageCount(int count) {
        this.topMessageCount = count;
    }

    public void setSoundId(int soundId, ChatDaoUtil daoUtil) {
        // A null util is replaced with a new one; either way it is destroyed at the end, including
        // one passed in by the caller.
        if (daoUtil == null) {
            daoUtil = new ChatDaoUtil();
        }
        if (soundId == 0) {
            // Zero asks the database for the chosen sound; any other value is stored as given.
            this.soundId = daoUtil.queryChooseSoundPath();
        } else {
            this.soundId = soundId;
        }
        daoUtil.destroyUtil();
    }

    public void deleteOldChats(long time) {
        ChatDaoUtil util = new ChatDaoUtil();
        // The cutoff is computed again for each delete, so the two calls can differ by a few
        // milliseconds.
        util.deleteChatByDays(UserSession.getAlias(), System.currentTimeMillis() - time);
        util.deleteMessageByDate(UserSession.getAlias(), System.currentTimeMillis() - time);
        util.destroyUtil();
    }

}
