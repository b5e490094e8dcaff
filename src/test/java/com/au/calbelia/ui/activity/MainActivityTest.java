/*
 * Robolectric tests drive MainActivity against a MockWebServer. Its dispatcher answers each
 * endpoint from the replies map, defaulting to {code:0}, and records every request as
 * path?form-body. start stores a user and builds the activity. await, idle and click move real
 * time and the main looper forward so that OkHttp replies and posted work take effect. Each test
 * sets its replies before start, then checks requests, dialogs, toasts, broadcasts and started
 * activities.
 */
package com.au.calbelia.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.au.calbelia.*;
import com.au.calbelia.dao.UserDao;
import com.au.calbelia.model.getui.NotificationMsgModel;
import com.au.calbelia.model.main.*;
import com.au.calbelia.model.user.UserModel;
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
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;

import okhttp3.mockwebserver.*;

// 回复用 Gson 的宽松格式，带 slow 的晚到
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * User 7 with phone 1, sex 2 and auth 2.
     */
    static final String WOMAN = "{userId:7,phone:'1',sex:2,auth:2}";
    final Map<String, String> replies = new HashMap<>();
    /**
     * A CopyOnWriteArrayList, because the dispatcher adds requests on the server's thread while
     * the test thread reads them.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    ActivityController<MainActivity> controller;
    public MainActivity activity;
    Intent intent;

    @Before
    public void setUp()
    {
        // Defaults: no newer version, two hot entries (one with state 1, one with video v) and one
        // followed entry.
        replies.put("update", "{code:0,data:{versionCode:1}}");
        replies.put("hotList", "{code:0,data:[{state:1},{video:v}]}");
        replies.put("attenList", "{code:0,data:[{}]}");
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher()
        {
            @Override
            public MockResponse dispatch(RecordedRequest request)
            {
                // Drops the leading slash, so /hotList is looked up as hotList and recorded like
                // hotList?page=1.
                String path = request.getPath().substring(1);
                requests.add(path + "?" + request.getBody().readUtf8());
                String reply = replies.getOrDefault(path, "{code:0}");
                // The update reply with slow:1 in openBackAndClose, for example, arrives 1500 ms
                // after its request.
                return new MockResponse().setBody(reply).setBodyDelay(reply.contains("slow") ? 1500 : 0, TimeUnit.MILLISECONDS);
            }
        });
        F.HOST = server.url("/").toString();
        // Static state, so it is reset for each test.
        MainActivity.isStart = false;
    }

    public void start(String user)
    {
        // The user row is written before the activity is built; putIfAbsent keeps any autoLogin
        // reply a test has already set.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(JsonUtil.Json2T(user, UserModel.class));
        replies.putIfAbsent("autoLogin", "{code:0,data:" + user + "}");
        // setup takes the activity through create, start, postCreate and resume.
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    // 等请求到达，再处理回复
    void await(String request)
    {
        // Polls up to 300 times at 10 ms each, about 3 s, and then fails with the request prefix
        // as the message; the last 300 ms let the reply's callback run.
        for (int i = 0; i < 300 && count(request) == 0; i++)
            idle(10);
        assertNotEquals(request, 0, count(request));
        idle(300);
    }

    long count(String request)
    {
        // Prefix match, so "attenList" counts every attenList request whatever its form body.
        return requests.stream().filter(sent -> sent.startsWith(request)).count();
    }

    public static void idle(int ms)
    {
        // Sleeps in real time so OkHttp's worker threads make progress, then advances the paused
        // main looper's clock by the same amount so posted and delayed tasks run.
        LockSupport.parkNanos(ms * 1000000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // 替 Robolectric 推动翻页
    void click(View view)
    {
        view.performClick();
        // Ten steps of 50 ms, each followed by computeScroll, give the pager 500 ms to settle on
        // the new page.
        for (int i = 0; i < 10; i++)
        {
            idle(50);
            activity.viewpager_main.computeScroll();
        }
    }

    static void broadcast(String action)
    {
        // Every broadcast carries RoomNum 55, whether or not the receiver reads it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.au.calbelia." + action).putExtra("RoomNum", 55));
        idle(0);
    }

    static AlertDialog dialog()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String opened()
    {
        intent = shadowOf(activity).getNextStartedActivity();
        // The short name looks like .ui.activity.PermissionsActivity; dropping the 13 characters
        // of ".ui.activity." leaves PermissionsActivity.
        return intent == null ? null : intent.getComponent().getShortClassName().substring(13);
    }

    @Test
    public void openBackAndClose()
    {
        // The slow, newer update reply lands only after the back-key checks have run.
        replies.put("update", "{code:0,data:{versionCode:2,msg:m},slow:1}");
        start(WOMAN);
        await("config?userId=7");
        await("hotList?page=1");
        assertEquals("7", PushManager.getInstance().alias);
        // Creating and destroying a second MainActivity still leaves isStart true.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        assertTrue(MainActivity.isStart);
        // The first back press only shows a toast; the second finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
        // The update request is still sent, carrying versionCode=1.
        await("update?versionCode=1");
        controller.pause().stop().destroy();
        // After destroy the heartbeat is stopped, and a coin broadcast 1500 ms later shows no
        // dialog.
        assertFalse(AiAiApplication.getInstance().isHearBeating());
        broadcast("COIN_UNENOUGH");
        idle(1500);
        assertNull(dialog());
    }

    @Test
    public void autoLoginFails()
    {
        // A nonzero code makes AutoLoginTask show the auto-login dialog.
        replies.put("autoLogin", "{code:1}");
        start(WOMAN);
        await("autoLogin");
        requests.clear();
        // A non-JSON body fails parsing, so retrying from the dialog shows it again.
        replies.put("autoLogin", "<html>");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await("autoLogin");
        assertTrue(dialog().isShowing());
        // The negative button finishes MainActivity.
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheck()
    {
        // Server version 2 is newer, so the dialog appears and its positive button opens url u.
        replies.put("update", "{code:0,data:{versionCode:2,msg:新版本,url:u}}");
        start(WOMAN);
        await("update");
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("u", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pagesAndTabs()
    {
        start(WOMAN);
        await("hotList");
        ListView list = activity.mainHotListView.findViewById(R.id.list);
        // Entry 0 gets state 2; with no nickname its row reads null, two spaces, then label 2.
        activity.refreshGirlsState(2, 0);
        assertEquals("null  通话中", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText() + "");
        activity.setBanners(Arrays.asList(new BannerModel()));
        assertEquals(1, ((ViewGroup) activity.mainHotListView.findViewById(R.id.banners)).getChildCount());
        // Type 1 appends: the two hot entries plus one new entry make 3 rows.
        activity.setHotData(Arrays.asList(new HotGirlFriendModel()), 1);
        assertEquals(3, list.getCount());
        // startVideo plays entry 1's video v; switching to the second tab pauses it.
        activity.startVideo();
        click(activity.text2);
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) activity.mainHotListView.findViewById(R.id.video)).getCurrentVideoState());
        // Opening the second tab fetches page 1 of the followed list once, and its reply fills one
        // row.
        await("attenList?userId=7&page=1");
        assertEquals(1, ((ListView) activity.mainAttenListView.findViewById(R.id.list)).getCount());
        assertEquals(activity.getColor(R.color.white), activity.text1.getCurrentTextColor());
        click(activity.text1);
        click(activity.text2);
        // Switching tabs back and forth does not fetch the followed list again.
        assertEquals(1, count("attenList"));
    }

    @Test
    public void resumeAndPermissions()
    {
        // A frozen user, so the freeze dialog appears once startWaiting has been sent.
        start("{userId:7,auth:2,freeze:true}");
        await("startWaiting");
        assertTrue(dialog().isShowing());
        // Resuming with a blank user (userId 0) closes the freeze dialog and sends heart and
        // sendMedia for user 0.
        F.user = new UserModel();
        requests.clear();
        controller.pause().resume();
        assertFalse(dialog().isShowing());
        await("heart?userId=0");
        await("sendMedia?userId=0");
        // The resume also opens PermissionsActivity.
        assertEquals("PermissionsActivity", opened());
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
        // One denial among three results gives result code 1, and passing that back finishes
        // MainActivity.
        permissions.onRequestPermissionsResult(0, MainActivity.PERMISSIONS, new int[]{0, -1, 0});
        shadowOf(activity).receiveResult(intent, shadowOf(permissions).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authButtonAndTips()
    {
        // With an empty phone, pressing the auth button opens PhoneBindActivity.
        start("{userId:7,phone:'',sex:2}");
        click(activity.layout_tip);
        click(activity.btn_auth);
        assertEquals("PhoneBindActivity", opened());
        F.user = JsonUtil.Json2T(WOMAN, UserModel.class);
        // authCheck returns auth 1, and the next press shows the in-review toast.
        replies.put("authCheck", "{code:0,data:{sex:2,auth:1}}");
        click(activity.btn_auth);
        await("authCheck?userId=7");
        click(activity.btn_auth);
        assertEquals("正在审核中...", ShadowToast.getTextOfLatestToast());
        // With a blank user, CHANGE_MAIN_AUTH_BTN hides the auth button.
        F.user = new UserModel();
        broadcast("CHANGE_MAIN_AUTH_BTN");
        assertFalse(activity.btn_auth.isShown());
        // After CHANGE_MAIN, a pause and resume open MainGirlActivity.
        broadcast("CHANGE_MAIN");
        controller.pause().resume().destroy();
        assertEquals("MainGirlActivity", opened());
        // After the tip was tapped earlier, a fresh start keeps the tip layout hidden.
        start(WOMAN);
        assertFalse(activity.layout_tip.isShown());
    }

    @Test
    public void marqueeAndNavigation()
    {
        start(WOMAN);
        // The marquee shows the message's plain text a; tapping it opens the user page with
        // tUserId 9, and 200 ms later it is hidden.
        F.msgs.add(JsonUtil.Json2T("{msg:'<b>a</b>',displayTime:600,serveUserId:9}", NotificationMsgModel.class));
        broadcast("NOTIFICATION");
        assertEquals("a", activity.text_marquee.getText() + "");
        click(activity.text_marquee);
        assertEquals("UserInfo_M_to_W_Activity", opened());
        assertEquals(9, intent.getIntExtra("tUserId", 0));
        idle(200);
        assertFalse(activity.text_marquee.isShown());
        click(activity.more);
        assertEquals("MessageActivity", opened());
        click(activity.image_userhead);
        assertEquals("UserInfo_Man_Activity", opened());
    }

    @Test
    public void chatMessagesAndEvaluate()
    {
        start(WOMAN);
        // A message without content only sets the unread count and vibrates.
        EMChatManager.getInstance().receiveMessage(new EMMessage());
        idle(0);
        assertEquals(EMChatManager.getInstance().getUnreadMsgsCount() + "", activity.text_msg_num.getText());
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        // A content attribute turns the broadcast into NEED_EVALUATE; PermissionsActivity opens
        // first, then EvaluateActivity with an EndVideoResult extra.
        EMMessage message = new EMMessage();
        message.setAttribute("content", "{}");
        EMChatManager.getInstance().receiveMessage(message);
        idle(400);
        assertEquals("PermissionsActivity", opened());
        idle(100);
        assertEquals("EvaluateActivity", opened());
        assertNotNull(intent.getSerializableExtra("EndVideoResult"));
    }

    @Test
    public void callAndCoins()
    {
        start(WOMAN);
        F.user_consumed = F.user_serve = F.user;
        // With no ROOM_ID stored, the first agree broadcast sends nothing; once ROOM_ID is 55 the
        // second sends avBegin exactly once.
        broadcast("RECEIVER_AGREE_VIDEO");
        activity.getSharedPreferences("properties", 0).edit().putInt("ROOM_ID", 55).commit();
        broadcast("RECEIVER_AGREE_VIDEO");
        await("avBegin?consumedUserId=7&serveUserId=7&roomNum=55");
        assertEquals(1, count("avBegin"));
        // avBegin succeeds, so the engine joins channel "55".
        assertEquals("55", AiAiApplication.getInstance().getRtcEngine().channel);
        Calling_Man_Activity calling = Robolectric.setupActivity(Calling_Man_Activity.class);
        // A refuse broadcast finishes the open call screen.
        broadcast("RECEIVER_REFUSE_VIDEO");
        assertTrue(calling.isFinishing());
        // A coin shortage broadcast shows the recharge dialog.
        broadcast("COIN_UNENOUGH");
        assertEquals("金币不足，请充值", shadowOf(dialog()).getMessage());
    }
}
