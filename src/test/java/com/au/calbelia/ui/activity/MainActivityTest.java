package com.au.calbelia.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

// 每个用例从 MainActivity 走一个功能；回复用 Gson 的宽松格式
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
        F.msgs.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
    }

    @After
    public void tearDown() throws Exception
    {
        for (ActivityController<?> controller : controllers)
            controller.pause().stop().destroy();
        server.shutdown();
    }

    void start(String user)
    {
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(json(user, UserModel.class));
        replies.putIfAbsent("autoLogin", "{code:0,data:" + user + "}");
        activity = open(MainActivity.class, null);
    }

    <T extends BaseActivity> T open(Class<T> cls, Intent intent)
    {
        controllers.add(Robolectric.buildActivity(cls, intent).setup());
        return cls.cast(controllers.get(controllers.size() - 1).get());
    }

    // 等到服务器收到这样的请求，再让主线程处理回复
    void await(String request) throws InterruptedException
    {
        for (int i = 0; i < 300 && count(request) == 0; i++)
            idle(10);
        assertNotEquals(request, 0, count(request));
        for (int i = 0; i < 30; i++)
            idle(10);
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
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++)
        {
            idle(50);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    static void broadcast(String action, int roomNum)
    {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.au.calbelia." + action).putExtra("RoomNum", roomNum));
        idle(0);
    }

    static String message()
    {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static Button button(int which)
    {
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
    }

    Intent started(Class<?> cls)
    {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && !intent.getComponent().getClassName().equals(cls.getName()))
            ;
        return intent;
    }

    static <T> T json(String json, Class<T> cls)
    {
        return JsonUtil.Json2T(json, cls);
    }

    static int rows(View page)
    {
        return ((ListView) page.findViewById(R.id.list)).getCount();
    }

    ShadowVideoView video()
    {
        return shadowOf((VideoView) activity.mainHotListView.findViewById(R.id.video));
    }

    SharedPreferences.Editor properties()
    {
        return activity.getSharedPreferences("properties", 0).edit();
    }

    @Test
    public void openLoadsUserPagesAndServerData() throws Exception
    {
        start(WOMAN);
        await("config?userId=7");
        await("update?versionCode=1");
        await("startWaiting?userId=7");
        await("hotList?page=1");
        assertEquals(2, activity.viewpager_main.getAdapter().getCount());
        assertEquals(2, rows(activity.mainHotListView));
        assertTrue(AiAiApplication.getInstance().isHearBeating());
        assertNotNull(AiAiApplication.getInstance().getRtcEngine());
        assertEquals("7", PushManager.getInstance().getAlias());
    }

    @Test
    public void autoLoginFailureOffersRetryAndExit() throws Exception
    {
        replies.put("autoLogin", "{code:1}");
        start(WOMAN);
        await("autoLogin");
        assertTrue(message().startsWith("网络问题！"));
        requests.clear();
        click(button(DialogInterface.BUTTON_POSITIVE));
        await("autoLogin?userId=7");
        click(button(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersDownload() throws Exception
    {
        replies.put("update", "{code:0,data:{versionCode:2,msg:新版本,url:u}}");
        start(WOMAN);
        await("update");
        assertEquals("新版本", message());
        click(button(DialogInterface.BUTTON_POSITIVE));
        assertEquals("u", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void hotListShowsRowsStateBannersAndVideo() throws Exception
    {
        start(WOMAN);
        await("hotList");
        assertEquals(View.GONE, activity.mainHotListView.findViewById(R.id.loading).getVisibility());
        ListView list = activity.mainHotListView.findViewById(R.id.list);
        activity.refreshGirlsState(2, 0);
        assertEquals("通话中", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.state)).getText());
        activity.setBanners(Arrays.asList(new BannerModel(), new BannerModel()));
        assertEquals(2, ((ViewGroup) activity.mainHotListView.findViewById(R.id.banners)).getChildCount());
        activity.startVideo();
        assertEquals("v", video().getVideoPath());
        controllers.get(0).pause();
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        controllers.get(0).resume();
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        activity.setHotData(Arrays.asList(new HotGirlFriendModel()), 1);
        assertEquals(3, rows(activity.mainHotListView));
        activity.setHotData(Arrays.asList(new HotGirlFriendModel()), 0);
        assertEquals(1, rows(activity.mainHotListView));
    }

    @Test
    public void followingTabFetchesListOnceAndPausesVideo() throws Exception
    {
        start(WOMAN);
        click(activity.text2);
        await("attenList?userId=7&page=1");
        assertEquals(1, rows(activity.mainAttenListView));
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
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
        assertEquals(activity.getColor(R.color.theme_n), activity.text2.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), activity.text1.getCurrentTextColor());
    }

    @Test
    public void resumeShowsFreezeDialogAndKeepsHeartbeat() throws Exception
    {
        start("{userId:7,auth:2,freeze:true}");
        await("startWaiting");
        AlertDialog freezeDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(freezeDialog.isShowing());
        requests.clear();
        F.user = json(WOMAN, UserModel.class);
        controllers.get(0).pause().resume();
        assertFalse(freezeDialog.isShowing());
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
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(MainActivity.PERMISSIONS, asked);
        permissions.onRequestPermissionsResult(0, asked, new int[]{0, -1, 0});
        shadowOf(activity).receiveResult(intent, shadowOf(permissions).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authButtonFollowsStateAndPhone() throws Exception
    {
        start("{userId:7,phone:'',sex:2}");
        assertEquals(View.VISIBLE, activity.btn_auth.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_main_tip.getVisibility());
        click(activity.btn_auth);
        assertTrue(started(PhoneBindActivity.class).getBooleanExtra("isAuth", false));
        replies.put("authCheck", "{code:0,data:{sex:2,auth:1}}");
        F.user = json(WOMAN, UserModel.class);
        click(activity.btn_auth);
        await("authCheck?userId=7");
        click(activity.btn_auth);
        assertEquals("正在审核中...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("startWaiting"));
    }

    @Test
    public void tipLayersHideAndHotListTipStaysHidden()
    {
        start("{sex:2}");
        click(activity.layout_main_tip);
        click(activity.layout_tip);
        assertEquals(View.GONE, activity.layout_main_tip.getVisibility());
        controllers.remove(0).pause().stop().destroy();
        start("{sex:2}");
        assertEquals(View.GONE, activity.layout_tip.getVisibility());
    }

    @Test
    public void headMoreAndMarqueeOpenTheirScreens()
    {
        start("{sex:1}");
        assertEquals(View.GONE, activity.layout_auth.getVisibility());
        click(activity.image_userhead);
        click(activity.more);
        F.msgs.add(json("{serveUserId:9}", NotificationMsgModel.class));
        click(activity.text_marquee);
        assertEquals(9, started(UserInfo_M_to_W_Activity.class).getIntExtra("tUserId", 0));
        assertNotNull(started(MessageActivity.class));
        assertNotNull(started(UserInfo_Man_Activity.class));
    }

    @Test
    public void marqueeShowsNoticesInTurnThenHides()
    {
        start(WOMAN);
        F.msgs.add(json("{msg:'<b>a</b>',displayTime:9}", NotificationMsgModel.class));
        broadcast("NOTIFICATION", 0);
        assertEquals("a", activity.text_marquee.getText().toString());
        F.msgs.add(json("{msg:b,displayTime:9}", NotificationMsgModel.class));
        idle(9);
        assertEquals("b", activity.text_marquee.getText().toString());
        idle(9);
        assertEquals(View.GONE, activity.text_marquee.getVisibility());
    }

    @Test
    public void chatMessageRaisesBadgeAndVibratesUnlessOff()
    {
        start(WOMAN);
        EMChatManager.getInstance().receiveMessage(new EMMessage());
        idle(0);
        assertEquals(View.VISIBLE, activity.text_msg_num.getVisibility());
        assertEquals(EMChatManager.getInstance().getUnreadMsgsCount() + "", activity.text_msg_num.getText().toString());
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        idle(300);
        properties().putBoolean("vibrate_on_off", false).commit();
        EMChatManager.getInstance().receiveMessage(new EMMessage());
        idle(0);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void answeredCallJoinsChannelOfItsRoomOnly() throws Exception
    {
        start(WOMAN);
        properties().putInt("ROOM_ID", 55).commit();
        F.user_consumed = json("{userId:7}", UserModel.class);
        F.user_serve = json("{userId:9}", UserModel.class);
        broadcast("RECEIVER_AGREE_VIDEO", 56);
        broadcast("RECEIVER_AGREE_VIDEO", 55);
        await("avBegin?consumedUserId=7&serveUserId=9&roomNum=55");
        assertEquals(1, count("avBegin"));
        assertEquals("55", AiAiApplication.getInstance().getRtcEngine().getChannel());
        assertEquals(7, AiAiApplication.getInstance().getRtcEngine().getUid());
        Calling_Man_Activity calling = open(Calling_Man_Activity.class, null);
        broadcast("RECEIVER_REFUSE_VIDEO", 0);
        assertTrue(calling.isFinishing());
    }

    @Test
    public void failureRepliesTakeFailurePath() throws Exception
    {
        start(WOMAN);
        replies.put("avBegin", "{code:1,msg:关闭}");
        replies.put("authCheck", "<html>");
        Calling_Man_Activity calling = open(Calling_Man_Activity.class, null);
        new AVBeginTask(activity).request(7, 9, 55);
        await("avBegin");
        assertTrue(calling.isFinishing());
        assertEquals("关闭", ShadowToast.getTextOfLatestToast());
        new AuthCheckTask(activity).request(0);
        await("authCheck");
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsShortShowsRechargeDialog()
    {
        start(WOMAN);
        broadcast("COIN_UNENOUGH", 0);
        assertEquals("您的金币不足，请充值", message());
    }

    @Test
    public void authChangesRedrawButtonAndOpenGirlScreen()
    {
        start(WOMAN);
        F.user = json("{sex:2,auth:3}", UserModel.class);
        broadcast("CHANGE_MAIN_AUTH_BTN", 0);
        assertEquals(View.VISIBLE, activity.btn_auth.getVisibility());
        broadcast("CHANGE_MAIN", 0);
        controllers.get(0).pause().resume();
        assertNotNull(started(MainGirlActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void evaluateMessageOpensEvaluateScreenHalfSecondLater()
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
    public void closeStopsHeartbeatReceiverMarqueeAndRequests() throws Exception
    {
        replies.put("hotList", "{code:0,data:[{}],slow:1}");
        start(WOMAN);
        await("startWaiting");
        F.msgs.add(json("{msg:a,displayTime:9}", NotificationMsgModel.class));
        broadcast("NOTIFICATION", 0);
        controllers.remove(0).pause().stop().destroy();
        assertFalse(AiAiApplication.getInstance().isHearBeating());
        assertFalse(activity.myHandler.hasMessages(1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.au.calbelia.NOTIFICATION")).isEmpty());
        idle(1000);
        assertEquals(0, rows(activity.mainHotListView));
    }
}
