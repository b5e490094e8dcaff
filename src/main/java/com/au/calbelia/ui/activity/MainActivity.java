/*
 * Hosts the home screen: a ViewPager with a hot list page and a followed list page, a tab header,
 * an unread badge, a scrolling notice bar and a verification button. onCreate loads the stored
 * user into F.user, builds the pages, registers a receiver for app broadcasts and starts config,
 * login, waiting, update and push setup. onResume refreshes the user, badge, button and video.
 * Call, message and notice broadcasts drive dialogs, ringing and the notice bar, while MyHandler
 * times the notice bar and the delayed evaluation screen. The static isStart makes a second
 * instance finish at once.
 */
package com.au.calbelia.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.au.calbelia.AiAiApplication;
import com.au.calbelia.ContentParse;
import com.au.calbelia.F;
import com.au.calbelia.R;
import com.au.calbelia.dao.UserDao;
import com.au.calbelia.enums.AuthStateEnum;
import com.au.calbelia.model.EndVideoResult;
import com.au.calbelia.model.getui.NotificationMsgModel;
import com.au.calbelia.model.main.AttGirlFriendModel;
import com.au.calbelia.model.main.BannerModel;
import com.au.calbelia.model.main.HotGirlFriendModel;
import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.net.okhttp.OkHttpUtils;
import com.au.calbelia.net.task.AVBeginTask;
import com.au.calbelia.net.task.AuthCheckTask;
import com.au.calbelia.net.task.AutoLoginTask;
import com.au.calbelia.net.task.ConfigTask;
import com.au.calbelia.net.task.SendMediaTask;
import com.au.calbelia.net.task.UpDateTask;
import com.au.calbelia.net.task.UserStartWaitingTask;
import com.au.calbelia.ui.subview.MainAttenListView;
import com.au.calbelia.ui.subview.MainHotListView;
import com.au.calbelia.util.JsonUtil;
import com.au.calbelia.util.PermissionsChecker;
import com.au.calbelia.util.PropertiesUtil;
import com.au.calbelia.widget.ViewPagerAdapter;
import com.au.calbelia.widget.dialog.NormalDialog;
import com.au.calbelia.widget.glide.GlideImageUtil;
import com.au.calbelia.widget.image.CircularImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.igexin.sdk.PushManager;
import com.ta.utdid2.android.utils.StringUtils;

import io.agora.rtc.RtcEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{

    // 界面
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.text_marquee)
    TextView text_marquee;
    @Bind(R.id.image_userhead)
    CircularImage image_userhead;
    @Bind(R.id.text_msg_num)
    TextView text_msg_num;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.viewpager_main)
    ViewPager viewpager_main;
    @Bind(R.id.layout_auth)
    LinearLayout layout_auth;
    @Bind(R.id.layout_main_tip)
    LinearLayout layout_main_tip;
    @Bind(R.id.btn_auth)
    LinearLayout btn_auth;// 认证按钮
    @Bind(R.id.layout_tip)
    LinearLayout layout_tip;

    /**
     * initView builds both pages and adds them to views in this order, so pager position 0 is the
     * hot list and position 1 the followed list. onPageStateChanged and setTab rely on that order.
     */
    MainHotListView mainHotListView;
    MainAttenListView mainAttenListView;

    List<View> views = new ArrayList<>();
    ViewPagerAdapter pagerAdapter;

    /**
     * Last page reported by onPageSelected; it is read when scrolling settles to decide which page
     * to refresh.
     */
    int index = 0;

    /**
     * User copy read by setAuthBtn and by the auth button click. It is reloaded from UserDao in
     * onResume and replaced by F.user on the CHANGE_MAIN_AUTH_BTN broadcast.
     */
    UserModel user = null;

    /**
     * Set by the CHANGE_MAIN broadcast; the next onResume then opens MainGirlActivity and closes
     * this screen.
     */
    public boolean isAuthYet = false;// 刚刚认证完成

    /**
     * Dispatches on the broadcast action. Each action string matches at most one branch, so a
     * broadcast runs only its own handling.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // The refusal is passed to an open Calling_Man_Activity if getActivity finds one; when
            // none is open, the broadcast has no effect.
            if (action.equals("com.au.calbelia.RECEIVER_REFUSE_VIDEO"))
            {
                Calling_Man_Activity acc = (Calling_Man_Activity) getActivity(Calling_Man_Activity.class);
                if (acc != null)
                    acc.callFail("对方暂时不方便接通视频\n您可再呼一次或换人", false);
            }
            else if (action.equals("com.au.calbelia.RECEIVER_AGREE_VIDEO"))
            {
                int roomNum = intent.getIntExtra("RoomNum", 0);
                // 接通了房间号和当前正在请求的呼叫的房间号不相同，不发请求（防止第二次的呼叫）
                int callRoomId = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.ROOM_ID, 0);
                if (roomNum != callRoomId)
                    return;
                // Starts the call session for the matching room, pairing the consuming user and
                // the serving user held in F.
                new AVBeginTask(MainActivity.this).request(F.user_consumed.getUserId(), F.user_serve.getUserId(), roomNum);

            }
            if (!StringUtils.isEmpty(action) && action.equals("com.au.calbelia.NEW_MESSAGE"))
            {
                // A new chat message updates the unread badge, then plays the notification sound
                // and vibration, each gated by its own preference.
                setUnreadMessageNum();
                ringAndVibrate();
            }

            if (action.equals("com.au.calbelia.COIN_UNENOUGH"))
            {
                showRechargeDialog();
            }
            if (action.equals("com.au.calbelia.NOTIFICATION"))
            {
                showMarquee();
            }
            if (action.equals("com.au.calbelia.CHANGE_MAIN"))
                isAuthYet = true;
            if (action.equals("com.au.calbelia.CHANGE_MAIN_AUTH_BTN"))
            {
                user = F.user;
                setAuthBtn();

            }

            // 需要评价的消息通知
            if (action.equals("com.au.calbelia.NEED_EVALUATE"))
            {
                EMMessage emMessage = intent.getParcelableExtra("Message");
                if (emMessage != null)
                {
                    // 获取消息内容
                    try
                    {
                        // The message's content attribute holds JSON for an EndVideoResult. When
                        // getStringAttribute throws EaseMobException, only the stack trace is
                        // printed and no evaluation screen opens.
                        String jsonMsg = emMessage.getStringAttribute("content");

                        // 解析消息
                        EndVideoResult endVideoResult = JsonUtil.Json2T(jsonMsg, EndVideoResult.class);

                        // The result is handed to MyHandler as what 2 with a 500 ms delay, so
                        // EvaluateActivity starts half a second later from the handler rather than
                        // inside onReceive.
                        Message msg = new Message();
                        msg.what = 2;

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EndVideoResult", endVideoResult);
                        msg.setData(bundle);
                        myHandler.sendMessageDelayed(msg, 500);
                    }
                    catch (EaseMobException e)
                    {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    private Ringtone ringtone = null; // 音乐声音

    private Vibrator vibrator = null; // 震动

    private RtcEngine rtcEngine;

    MyHandler myHandler = null;

    /**
     * Binding happens before the isStart check. When another instance has already resumed, this
     * one finishes before registering the receiver or creating myHandler, and onDestroy uses that
     * null handler to tell the two cases apart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (isStart)
        {
            finish();
            return;
        }

        IntentFilter imFilter = new IntentFilter();
        imFilter.addAction("com.au.calbelia.RECEIVER_AGREE_VIDEO");
        imFilter.addAction("com.au.calbelia.RECEIVER_REFUSE_VIDEO");
        imFilter.addAction("com.au.calbelia.NEW_MESSAGE");
        imFilter.addAction("com.au.calbelia.COIN_UNENOUGH");
        imFilter.addAction("com.au.calbelia.NOTIFICATION");
        imFilter.addAction("com.au.calbelia.CHANGE_MAIN");
        imFilter.addAction("com.au.calbelia.CHANGE_MAIN_AUTH_BTN");
        imFilter.addAction("com.au.calbelia.NEED_EVALUATE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver. It stays
        // registered until onDestroy.
        registerReceiver(mBroadcastReceiver, imFilter, RECEIVER_NOT_EXPORTED);

        // F.user must be set here, because the auth check and the push alias below read it.
        user = F.user = UserDao.getInstance(MainActivity.this).getUser();

        initView();

        new ConfigTask(this).request(0);

        autoLogin();

        // Only a user whose auth state is AUTH starts waiting immediately.
        if (F.user.getAuth() == AuthStateEnum.AUTH.getType())
            new UserStartWaitingTask(this).request(0);

        setupRtcEngine();

        try
        {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            F.versionCode = info.versionCode;
            new UpDateTask(MainActivity.this).request(F.versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // startRefreshing needs the page created by initView, so this call must stay after
        // initView.
        mainHotListView.startRefreshing();
        F.attenMap.clear();
        PushManager.getInstance().initialize(this);
        // Push is bound under the user id converted to text as the alias.
        PushManager.getInstance().bindAlias(this, F.user.getUserId() + "");

        // The handler is created only on a full start; onDestroy checks for it before undoing
        // registrations.
        myHandler = new MyHandler(this);
    }

    public void initView()
    {
        text_marquee.setSelected(true);// 让文字起作用

        mainHotListView = new MainHotListView(MainActivity.this);
        mainAttenListView = new MainAttenListView(MainActivity.this);

        views.add(mainHotListView);
        views.add(mainAttenListView);

        pagerAdapter = new ViewPagerAdapter(views);
        viewpager_main.setAdapter(pagerAdapter);

        // 第一次显示提示图层
        layout_tip.setVisibility(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, true) ? View.VISIBLE : View.GONE);

        initRingAndVibrate();

        // The checker must exist before onResume, which calls lacksPermissions on it.
        mPermissionsChecker = new PermissionsChecker(this);

    }

    @Override
    protected void onResume()
    {
        // Runs on every return to the screen. It sets isStart so later launches finish themselves
        // and opens PermissionsActivity when any listed permission is missing. It also reloads
        // user from UserDao rather than from F.user before refreshing the avatar and the auth
        // button.
        super.onResume();
        isFreeze();
        isStart = true;

        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS))
        {
            startPermissionsActivity();
        }

        setUnreadMessageNum();

        user = UserDao.getInstance(MainActivity.this).getUser();

        GlideImageUtil.setPhotoFast(this, null, user.getFace(), image_userhead, R.drawable.photo_default);
        setAuthBtn();
        AiAiApplication.getInstance().setHXBrocast();

        // beginHeart runs only when the application reports isHearBeating as true.
        if (AiAiApplication.getInstance().isHearBeating())
            AiAiApplication.getInstance().beginHeart();

        new SendMediaTask(this).request(0);

        // Hot list video resumes only when that page is showing; onPageStateChanged stops it on
        // page 1.
        if (viewpager_main.getCurrentItem() == 0)
            mainHotListView.resumeVideo();

        // 刚刚认证完毕
        if (isAuthYet)
        {
            // When CHANGE_MAIN arrived while this screen was away, it is swapped for
            // MainGirlActivity; the refresh work above has already run by this point.
            startActivity(new Intent(this, MainGirlActivity.class));
            finish();
        }
    }

    /**
     * Shows or hides the freeze dialog from F.user's flag, so the dialog follows the latest state
     * on every resume.
     */
    public void isFreeze()
    {
        if (F.user.isFreeze())
        {
            showFreezeDialog();
        }
        else
        {
            dismissFreezeDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stopping the video here pairs with resumeVideo in onResume.
        mainHotListView.stopVideo();
    }

    public void autoLogin()
    {
        new AutoLoginTask(this).request(0);
    }

    /**
     * Shows a non-cancelable dialog that either retries through autoLogin or closes every activity
     * through BaseActivity.clearAll.
     */
    public void showAutoLoginDialog()
    {
        new NormalDialog(this).builder().setMsgCenter().setMsg("网络问题！系统自动登录失败，可以点击重试可自动登录", false).setCancelable(false).setPositiveButton("重试", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                autoLogin();
            }
        }).setNegativeButton("退出软件稍后重试", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BaseActivity.clearAll();

            }
        }).show();
    }

    /**
     * Only users with sex 2 can see the verification button; for everyone else both the auth
     * layout and the button are hidden. For sex 2, an unrecognised auth value leaves visibility
     * untouched, AUTH hides the button, and every other state shows it. In NOT_AUTH the tip layer
     * also appears while AUTH_BEFORE is true, which is its default, and this method never hides it
     * again.
     */
    public void setAuthBtn()
    {
        if (user.getSex() == 2)
        {
            AuthStateEnum type = AuthStateEnum.getType(user.getAuth());
            if (type == null)
                return;
            switch (type)
            {
                case NOT_AUTH:
                    // 还没认证
                    if (PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AUTH_BEFORE, true))
                    {
                        setTipVisible(true);
                    }
                    btn_auth.setVisibility(View.VISIBLE);
                    break;

                case AUTHING:
                    // 审核中
                    btn_auth.setVisibility(View.VISIBLE);
                    break;

                case AUTH:
                    // 已认证
                    btn_auth.setVisibility(View.GONE);

                    break;

                case AUTH_FAIL:
                    // 审核失败
                    btn_auth.setVisibility(View.VISIBLE);

                    break;

            }
        }
        else
        {
            layout_auth.setVisibility(View.GONE);
            btn_auth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy()
    {
        // myHandler is null only when onCreate finished early; in that case no receiver was
        // registered and isStart belongs to the running instance, so nothing is undone. Otherwise
        // pending handler messages are dropped, the static flag is released, the heartbeat ends,
        // the receiver is removed and OkHttp calls tagged with this activity are cancelled.
        super.onDestroy();
        if (myHandler == null)
            return;

        myHandler.removeCallbacksAndMessages(null);

        isStart = false;
        AiAiApplication.getInstance().endHeart();
        unregisterReceiver(mBroadcastReceiver);

        OkHttpUtils.getInstance().cancelTag(this);

    }

    /**
     * Single handler for all bound click views, dispatched by view id.
     */
    @OnClick({R.id.image_userhead, R.id.more, R.id.text_marquee, R.id.layout_main_tip, R.id.text1, R.id.btn_auth, R.id.text2, R.id.layout_tip, R.id.type_layout})
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.image_userhead:
                // 跳个人中心
                startActivity(new Intent(MainActivity.this, UserInfo_Man_Activity.class));
                break;
            case R.id.more:
                // 跳消息界面
                startActivity(new Intent(MainActivity.this, MessageActivity.class));
                break;
            case R.id.text_marquee:
                // Opens the profile of the serving user in the first queued notice, which is the
                // one showMarquee displays. With a null or empty queue, the tap does nothing.
                if (F.msgs != null && F.msgs.size() > 0)
                {
                    NotificationMsgModel msg = F.msgs.get(0);
                    startActivity(new Intent(MainActivity.this, UserInfo_M_to_W_Activity.class).putExtra("tUserId", msg.getServeUserId()));
                }
                break;
            case R.id.layout_main_tip:
                // Hides the tip layer without storing anything, so setAuthBtn can show it again
                // later.
                setTipVisible(false);

                break;
            case R.id.text1:
                // 首页
                viewpager_main.setCurrentItem(0);
                break;
            // While the account is under review, only a toast appears. Otherwise, when F.user's
            // phone is empty, PhoneBindActivity opens with isAuth set to true; when it is not
            // empty, AuthCheckTask runs first.
            case R.id.btn_auth:
                // 认证处理
                if (user.getAuth() == AuthStateEnum.AUTHING.getType())
                {
                    showCustomToast("正在审核中...");
                }
                else
                {
                    if(F.user.getPhone().equals("")){
                        startActivity(new Intent(this,PhoneBindActivity.class).putExtra("isAuth",true));
                    }else{
                        // 去认证之前的检测
                        new AuthCheckTask(this).request(0);
                    }
                }

                break;

            case R.id.text2:
                // 关注列表
                viewpager_main.setCurrentItem(1);
                break;
            case R.id.layout_tip:
                layout_tip.setVisibility(View.GONE);
                // Storing HOT_LIST_TIP as false makes initView hide this layer on later starts,
                // since the value defaults to true.
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.HOT_LIST_TIP, false);
                break;
            // type_layout is wired for clicks, but its case does nothing.
            case R.id.type_layout:

                break;

        }
    }

    @OnPageChange(R.id.viewpager_main)
    void onPageSelected(int position)
    {
        // Records the new page in index and recolours the two tabs to match.
        index = position;
        setTab(index);
    }

    /**
     * Acts only once scrolling settles, using index from onPageSelected. Page 0 refreshes the hot
     * list if it is empty and resumes its video; page 1 refreshes the followed list if it is empty
     * and stops the hot list's video. Other states and positions are ignored.
     */
    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    void onPageStateChanged(int scrollState)
    {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE)
        {
            switch (index)
            {
                case 0:
                    if (!mainHotListView.hasData())
                    {
                        mainHotListView.startRefreshing();
                    }

                    mainHotListView.resumeVideo();

                    break;

                case 1:
                    if (!mainAttenListView.hasData())
                    {
                        mainAttenListView.startRefreshing();
                    }

                    mainHotListView.stopVideo();

                    break;
            }
        }
    }

    /**
     * The selected tab gets theme_n and the other gets white; for example, num 1 makes text1 white
     * and text2 theme_n.
     */
    private void setTab(int num)
    {
        text1.setTextColor(num == 0 ? getResources().getColor(R.color.theme_n) : getResources().getColor(R.color.white));
        text2.setTextColor(num == 1 ? getResources().getColor(R.color.theme_n) : getResources().getColor(R.color.white));
    }

    public void setTipVisible(boolean isShow)
    {
        layout_main_tip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * This setter and those below pass loaded data and request completion to the page views, with
     * type passed through unchanged.
     */
    public void setHotData(List<HotGirlFriendModel> pageModel, int type)
    {
        mainHotListView.setData(pageModel, type);
    }

    public void completeHotRequest()
    {
        mainHotListView.completeRequest();
    }

    public void setAttenData(List<AttGirlFriendModel> pageModel, int type)
    {
        mainAttenListView.setData(pageModel, type);
    }

    public void completeAttenRequest()
    {
        mainAttenListView.completeRequest();
    }

    /**
     * Registers the RTC engine with the application under the given app id and keeps the instance
     * the application then returns.
     */
    private void setupRtcEngine()
    {
        ((AiAiApplication) getApplication()).setRtcEngine("YOUR_AGORA_APP_ID");
        rtcEngine = ((AiAiApplication) getApplication()).getRtcEngine();
    }

    // 信息提醒
    private void setUnreadMessageNum()
    {
        int unread_msgNum = EMChatManager.getInstance().getUnreadMsgsCount();
        // A count of zero hides the badge; the count text is set in either case.
        text_msg_num.setVisibility(unread_msgNum > 0 ? View.VISIBLE : View.GONE);
        text_msg_num.setText(unread_msgNum + "");
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at time t shows the toast and stores t. Another press at t+1500
                // ms finishes the activity, while one at t+2500 ms shows the toast again and
                // restarts the window.
                if ((System.currentTimeMillis() - mExitTime) > 2000)
                {
                    // 判断两次点击时间超过两秒则计时
                    Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                }
                else
                {
                    finish();
                    super.onBackPressed();
                }
                // Back is always consumed here; other keys fall through to the default handling.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ringtone stays null when no default notification sound is set, and ringAndVibrate checks for
     * that before playing.
     */
    private void initRingAndVibrate()
    {
        // 音乐
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(MainActivity.this, RingtoneManager.TYPE_NOTIFICATION);
        if (notification != null)
        {
            ringtone = RingtoneManager.getRingtone(MainActivity.this, notification);
        }

        // 震动
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    // 播放音乐和震动
    private void ringAndVibrate()
    {
        // 播放音乐
        if (PropertiesUtil.getInstance().getBoolean("ring_on_off", true))
        {
            if (ringtone != null)
                ringtone.play();
        }

        // 震动
        if (PropertiesUtil.getInstance().getBoolean("vibrate_on_off", true))
        {
            // Vibration lasts 200 ms. Like the ring, it runs when its preference has never been
            // stored, because both preferences default to on.
            if (vibrator != null)
                vibrator.vibrate(200);
        }
    }

    public void setBanners(List<BannerModel> banners)
    {
        mainHotListView.setBanners(banners);
    }

    public void startVideo()
    {
        mainHotListView.startVideo();
    }

    public void refreshGirlsState(int state, int position)
    {
        mainHotListView.refreshGirlsState(state, position);
    }

    // ==========================权限============================
    PermissionsChecker mPermissionsChecker; // 权限检测器
    /**
     * Checked on every resume; any missing permission opens PermissionsActivity with request code
     * 0.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};

    private void startPermissionsActivity()
    {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, PERMISSIONS);
    }

    private static final int REQUEST_CODE = 0; // 请求码

    /**
     * Result code 1 from the permissions screen closes this activity. Any other result keeps it
     * open, and the next onResume checks permissions again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 权限页返回 1 时关闭页面
        if (requestCode == REQUEST_CODE && resultCode == 1)
        {
            finish();
        }
    }

    // =============================滚动界面=============================
    public void showMarquee()
    {
        // F.msgs works as a queue whose head is the notice on display. With more than one entry
        // the head is dropped first, so [A,B] shows B; with only [A], A is shown and kept. Any
        // pending hide message is cancelled and a new one is scheduled for the shown notice's
        // display time.
        if (F.msgs.size() > 0)
        {
            if (!text_marquee.isShown())
                text_marquee.setVisibility(View.VISIBLE);
            if (F.msgs.size() > 1)
                F.msgs.remove(0);

            myHandler.removeMessages(1);

            NotificationMsgModel notificationMsgModel = F.msgs.get(0);
            text_marquee.setText(ContentParse.getSimpleText(notificationMsgModel.getMsg()));
            // 设置关闭
            myHandler.sendEmptyMessageDelayed(1, notificationMsgModel.getDisplayTime());
        }
    }

    public void dismissMarquee()
    {
        // Cancelling the timer stops a pending hide from advancing the queue after the bar is
        // already gone.
        myHandler.removeMessages(1);

        text_marquee.setVisibility(View.GONE);
    }

    /**
     * Holds the activity weakly so that queued delayed messages do not keep it reachable;
     * onDestroy also clears them.
     */
    static class MyHandler extends Handler
    {

        WeakReference<MainActivity> mActivityWeakReference;

        MyHandler(MainActivity activity)
        {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // What 1 is the display timer: it drops the shown notice, then shows the next one
                // or hides the bar. Example: with [A,B,C], A is removed, and showMarquee then
                // drops B as well because two remain, so C is shown.
                case 1:
                    if (F.msgs != null && F.msgs.size() > 0)
                    {
                        F.msgs.remove(0);

                        if (F.msgs.size() > 0)
                            mActivityWeakReference.get().showMarquee();
                        else
                            mActivityWeakReference.get().dismissMarquee();
                    }
                    else

                    {
                        mActivityWeakReference.get().dismissMarquee();
                    }
                    break;
                case 2:// 需要评价
                    // Reads the EndVideoResult packed by the receiver and passes it to
                    // EvaluateActivity under the same key.
                    EndVideoResult endVideoResult = (EndVideoResult) msg.getData().getSerializable("EndVideoResult");
                    mActivityWeakReference.get().startActivity(new Intent(mActivityWeakReference.get(), EvaluateActivity.class).putExtra("EndVideoResult", endVideoResult));
                    break;
            }
        }
    }

    /**
     * Set in onResume and cleared in onDestroy; an instance created while it is true finishes
     * itself in onCreate.
     */
    public static boolean isStart = false;// 防止多次创建


}
