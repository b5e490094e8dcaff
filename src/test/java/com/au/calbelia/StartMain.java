/*
 * Run by hand with two system properties, "host" for the server and "user" for a user JSON. It
 * waits 2000 ms after launch, saves the window as target/main.png, then prints the latest dialog
 * message and the next started intent.
 */
package com.au.calbelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.view.View;

import com.au.calbelia.ui.activity.MainActivityTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

// 启动：以给定用户打开主界面，截图，打印对话框或转到的界面
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain
{
    @Test
    public void start() throws Exception
    {
        // setUp is never called on host, so no mock server replaces this value and the real host
        // answers.
        F.HOST = System.getProperty("host");
        MainActivityTest host = new MainActivityTest();
        host.start(System.getProperty("user"));
        MainActivityTest.idle(2000);
        View screen = host.activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; the bitmap is drawn at full window size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/main.png"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Prints an empty message when no dialog was shown and null when no activity was started.
        System.out.println("target/main.png " + (dialog == null ? "" : shadowOf(dialog).getMessage()) + " " + shadowOf(host.activity).getNextStartedActivity());
    }
}
