package com.au.calbelia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.os.Looper;
import android.view.View;

import com.au.calbelia.dao.UserDao;
import com.au.calbelia.model.user.UserModel;
import com.au.calbelia.ui.activity.MainActivity;
import com.au.calbelia.util.JsonUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.time.Duration;

// 启动：做宿主的事——存下登录的用户，指向服务器，打开主界面，截图，打印对话框或转到的界面
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain
{
    @Test
    public void start() throws Exception
    {
        F.HOST = System.getProperty("host");
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveUser(JsonUtil.Json2T(System.getProperty("user"), UserModel.class));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 20; i++)
        {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main.png"));
        System.out.println("target/main.png");
        if (ShadowAlertDialog.getLatestAlertDialog() != null)
            System.out.println(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        System.out.println(shadowOf(activity).getNextStartedActivity());
    }
}
