package com.au.calbelia.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.au.calbelia.*;
import com.au.calbelia.dao.UserDao;
import com.au.calbelia.model.EndVideoResult;
import com.au.calbelia.model.getui.NotificationMsgModel;
import com.au.calbelia.model.main.*;
import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.net.task.*;
import com.au.calbelia.util.JsonUtil;
import com.easemob.chat.*;
import com.igexin.sdk.PushManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import okhttp3.mockwebserver.*;

// 每个用例从 MainActivity 走功能到底；回复用 Gson 的宽松格式，带 slow 的晚到
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    static final String WOMAN = "{userId:7,phone:'1',sex:2,auth:2}";
    final MockWebServer server = new MockWebServer();
    final Map<String, String> replies = new HashMap<>();
    final List<String> requests = new Vector<>();
    final List<ActivityController<?>> controllers = new ArrayList<>();
    MainActivity activity;

    @Before
    public void setUp()
    {
        replies.put("update", "{code:0,data:{versionCode:1}}");
        replies.put("hotList", "{code:0,data:[{state:1},{video:v}]}");
        replies.put("attenList", "{code:0,data:[{}]}");
        server.setDispatcher(new Dispatcher()
        {
            @Override
            public MockResponse dispatch(RecordedRequest request)
            {
                String path = request.getPath().substring(1);
                requests.add(path + "?" + request.getBody().readUtf8());
                String reply = replies.getOrDefault(path, "{code:0}");
                return new MockResponse().setBody(reply).setBodyDelay(reply.contains("slow") ? 700 : 0, TimeUnit.MILLISECONDS);
            }
        });
        F.HOST = server.url("/").toString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    }

    @After
    public void tearDown()
    {
        for (ActivityController<?> controller : controllers)
            controller.pause().stop().destroy();
    }

    void start(String user)
    {
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(JsonUtil.Json2T(user, UserModel.class));
        replies.putIfAbsent("autoLogin", "{code:0,data:" + user + "}");
        activity = open(MainActivity.class, null);
    }

    <T extends BaseActivity> T open(Class<T> cls, Intent intent)
    {
        controllers.add(0, Robolectric.buildActivity(cls, intent).setup());
        return cls.cast(controllers.get(0).get());
    }

    // 等到服务器收到这样的请求，再让主线程处理回复
    void await(String request)
    {
        for (int i = 0; i < 300 && count(request) == 0; i++)
            idle(10);
        assertNotEquals(request, 0, count(request));
        idle(300);
    }

    int count(String request)
    {
        int count = 0;
        for (String sent : requests)
            count += sent.startsWith(request) ? 1 : 0;
        return count;
    }

    static void idle(int ms)
    {
        LockSupport.parkNanos(ms * 1000000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Robolectric 不画帧：点一下再画几帧，让翻页滚动走完
    void click(View view)
    {
        view.performClick();
        for (int i = 0; i < 10; i++)
        {
            idle(50);
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
    }

    static void broadcast(String action)
    {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.au.calbelia." + action).putExtra("RoomNum", 55));
        idle(0);
    }

    static ShadowAlertDialog dialog()
    {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    // 点对话框的按钮：-1 确定，-2 取消
    void press(int which)
    {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    Intent started(Class<?> cls)
    {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && !intent.getComponent().getClassName().equals(cls.getName()))
            ;
        return intent;
    }

    static int rows(View page)
    {
        return ((ListView) page.findViewById(R.id.list)).getCount();
    }

    int video()
    {
        return shadowOf((VideoView) activity.mainHotListView.findViewById(R.id.video)).getCurrentVideoState();
    }

    @Test
    public void openLoadsUserPagesAndServerData()
    {
        start(WOMAN);
        await("config?userId=7");
        await("update?versionCode=1");
        await("startWaiting?userId=7");
        await("hotList?page=1");
        assertEquals(2, rows(activity.mainHotListView));
        assertNotNull(AiAiApplication.getInstance().getRtcEngine());
        assertEquals("7", PushManager.getInstance().alias);
    }

    @Test
    public void autoLoginFailureOffersRetryAndExit()
    {
        replies.put("autoLogin", "{code:1}");
        start(WOMAN);
        await("autoLogin");
        assertTrue(dialog().getMessage().toString().startsWith("网络问题！"));
        requests.clear();
        press(-1);
        await("autoLogin");
        press(-2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersDownload()
    {
        replies.put("update", "{code:0,data:{versionCode:2,msg:新版本,url:u}}");
        start(WOMAN);
        await("update");
        assertEquals("新版本", dialog().getMessage());
        press(-1);
        assertEquals("u", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void hotListShowsRowsStateBannersAndVideo()
    {
        start(WOMAN);
        await("hotList");
        activity.refreshGirlsState(2, 0);
        ListView list = activity.mainHotListView.findViewById(R.id.list);
        assertEquals("通话中", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.state)).getText());
        activity.setBanners(Arrays.asList(new BannerModel()));
        assertEquals(1, ((ViewGroup) activity.mainHotListView.findViewById(R.id.banners)).getChildCount());
        activity.startVideo();
        controllers.get(0).pause();
        assertEquals(ShadowVideoView.PAUSE, video());
        controllers.get(0).resume();
        assertEquals(ShadowVideoView.START, video());
        activity.setHotData(Arrays.asList(new HotGirlFriendModel()), 1);
        assertEquals(3, rows(activity.mainHotListView));
    }

    @Test
    public void followingTabFetchesOnceAndPausesVideo()
    {
        start(WOMAN);
        click(activity.text2);
        await("attenList?userId=7&page=1");
        assertEquals(1, rows(activity.mainAttenListView));
        assertEquals(ShadowVideoView.PAUSE, video());
        click(activity.text1);
        click(activity.text2);
        await("attenList");
        assertEquals(1, count("attenList"));
    }

    @Test
    public void tabsSwitchPagesAndColours()
    {
        start(WOMAN);
        click(activity.text2);
        assertEquals(1, activity.viewpager_main.getCurrentItem());
        assertEquals(activity.getColor(R.color.white), activity.text1.getCurrentTextColor());
    }

    @Test
    public void resumeShowsFreezeDialogAndKeepsHeartbeat()
    {
        start("{userId:7,auth:2,freeze:true}");
        await("startWaiting");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        requests.clear();
        F.user = JsonUtil.Json2T(WOMAN, UserModel.class);
        controllers.get(0).pause().resume();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        await("heart?userId=7");
        await("sendMedia?userId=7");
    }

    @Test
    public void refusedPermissionClosesMainScreen()
    {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MainActivity.PERMISSIONS);
        start(WOMAN);
        Intent intent = started(PermissionsActivity.class);
        PermissionsActivity permissions = open(PermissionsActivity.class, intent);
        permissions.onRequestPermissionsResult(0, MainActivity.PERMISSIONS, new int[]{0, -1, 0});
        shadowOf(activity).receiveResult(intent, shadowOf(permissions).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authButtonFollowsStateAndPhone()
    {
        start("{userId:7,phone:'',sex:2}");
        click(activity.btn_auth);
        assertNotNull(started(PhoneBindActivity.class));
        replies.put("authCheck", "{code:0,data:{sex:2,auth:1}}");
        F.user = JsonUtil.Json2T(WOMAN, UserModel.class);
        click(activity.btn_auth);
        await("authCheck?userId=7");
        click(activity.btn_auth);
        assertEquals("正在审核中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipLayersHideAndHotListTipStaysHidden()
    {
        start("{sex:2}");
        click(activity.layout_main_tip);
        click(activity.layout_tip);
        assertEquals(View.GONE, activity.layout_main_tip.getVisibility());
        controllers.remove(0).pause().stop().destroy();
        start("{}");
        assertEquals(View.GONE, activity.layout_tip.getVisibility());
    }

    @Test
    public void headMoreAndMarqueeOpenTheirScreens()
    {
        start(WOMAN);
        click(activity.image_userhead);
        click(activity.more);
        F.msgs.add(JsonUtil.Json2T("{serveUserId:9}", NotificationMsgModel.class));
        click(activity.text_marquee);
        F.msgs.clear();
        assertEquals(9, started(UserInfo_M_to_W_Activity.class).getIntExtra("tUserId", 0));
        assertNotNull(started(MessageActivity.class));
        assertNotNull(started(UserInfo_Man_Activity.class));
    }

    @Test
    public void marqueeShowsNoticesInTurnThenHides()
    {
        start(WOMAN);
        F.msgs.add(JsonUtil.Json2T("{msg:'<b>a</b>',displayTime:100}", NotificationMsgModel.class));
        F.msgs.add(JsonUtil.Json2T("{msg:b,displayTime:100}", NotificationMsgModel.class));
        broadcast("NOTIFICATION");
        idle(100);
        assertEquals("b", activity.text_marquee.getText() + "");
        idle(100);
        assertEquals(View.GONE, activity.text_marquee.getVisibility());
    }

    @Test
    public void chatMessageRaisesBadgeAndVibratesUnlessOff()
    {
        start(WOMAN);
        EMChatManager.getInstance().receiveMessage(new EMMessage());
        idle(0);
        assertEquals(EMChatManager.getInstance().getUnreadMsgsCount() + "", activity.text_msg_num.getText());
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        idle(300);
        activity.getSharedPreferences("properties", 0).edit().putBoolean("vibrate_on_off", false).commit();
        EMChatManager.getInstance().receiveMessage(new EMMessage());
        idle(0);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void evaluateMessageOpensEvaluateHalfSecondLater()
    {
        start(WOMAN);
        EMMessage message = new EMMessage();
        message.setAttribute("content", "{}");
        EMChatManager.getInstance().receiveMessage(message);
        idle(400);
        assertNull(started(EvaluateActivity.class));
        idle(100);
        assertTrue(started(EvaluateActivity.class).getSerializableExtra("EndVideoResult") instanceof EndVideoResult);
    }

    @Test
    public void answeredCallJoinsChannelOfItsRoomOnly()
    {
        start(WOMAN);
        F.user_consumed = F.user_serve = F.user;
        broadcast("RECEIVER_AGREE_VIDEO");
        activity.getSharedPreferences("properties", 0).edit().putInt("ROOM_ID", 55).commit();
        broadcast("RECEIVER_AGREE_VIDEO");
        await("avBegin?consumedUserId=7&serveUserId=7&roomNum=55");
        assertEquals(1, count("avBegin"));
        assertEquals("55", AiAiApplication.getInstance().getRtcEngine().channel);
        Calling_Man_Activity calling = open(Calling_Man_Activity.class, null);
        broadcast("RECEIVER_REFUSE_VIDEO");
        assertTrue(calling.isFinishing());
    }

    @Test
    public void failureRepliesTakeFailurePath()
    {
        replies.put("authCheck", "<html>");
        start(WOMAN);
        new AuthCheckTask(activity).request(0);
        await("authCheck");
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsShortShowsRechargeDialog()
    {
        start(WOMAN);
        broadcast("COIN_UNENOUGH");
        assertEquals("您的金币不足，请充值", dialog().getMessage());
    }

    @Test
    public void authChangesRedrawButtonAndOpenGirlScreen()
    {
        start(WOMAN);
        F.user = new UserModel();
        broadcast("CHANGE_MAIN_AUTH_BTN");
        assertEquals(View.GONE, activity.layout_auth.getVisibility());
        broadcast("CHANGE_MAIN");
        controllers.get(0).pause().resume();
        assertNotNull(started(MainGirlActivity.class));
    }

    @Test
    public void backTwiceCloses()
    {
        start(WOMAN);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeStopsHeartbeatReceiverMarqueeAndRequests()
    {
        replies.put("hotList", "{code:0,data:[{}],slow:1}");
        start(WOMAN);
        await("startWaiting");
        controllers.remove(0).pause().stop().destroy();
        assertFalse(AiAiApplication.getInstance().isHearBeating());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.au.calbelia.NOTIFICATION")).isEmpty());
        idle(1000);
        assertEquals(0, rows(activity.mainHotListView));
    }
}
