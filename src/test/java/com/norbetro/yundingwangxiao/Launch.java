/*
 * Starts whatever Activity the manifest's launch intent names and casts it to MainActivity. A
 * first run is detected when that screen has already asked to start another Activity. In that case
 * the test picks row 0 at both levels of ChooseSubjectActivity, hands the resulting Intent back to
 * the running main screen, waits for the end drawer and confirms. Last, it prints the home
 * screen's text and draws its decor view into a PNG.
 */
package com.norbetro.yundingwangxiao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;

import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the stub server, the demo user signed in, the launcher Activity named by
 * the manifest. On a first run it picks the first subjects as a user would. Prints the screens' texts and writes
 * target/launch.png. Run: mvn -q clean test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is resolved by name from the intent's component, so the launcher is whatever
        // the manifest names; this cast is the unchecked one that the annotation covers.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = start(launcher, intent);
        // This cast requires the launcher to be MainActivity; any other class throws a
        // ClassCastException here.
        final MainActivity main = (MainActivity) controller.get();
        // The started Intent is taken, not peeked, so it is used up here.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {// first run
            ChooseSubjectActivity choose = start(ChooseSubjectActivity.class, next).get();
            View level1 = row(choose, R.id.recyclerView, 0);
            System.out.println("== ChooseSubjectActivity\n" + screen(choose));
            level1.findViewById(R.id.linear_onClick).performClick();
            View level2 = row(choose, R.id.item_recyclerView, 0);
            System.out.println("== level 2\n" + screen(choose));
            level2.findViewById(R.id.linear_button).performClick();
            // The choice goes to the main screen that is still running, through newIntent, rather
            // than starting a second MainActivity.
            controller.newIntent(shadowOf(choose).getNextStartedActivity());
            waitUntil(() -> main.drawerLayout.isDrawerOpen(Gravity.END));
            System.out.println("== drawer\n" + texts(main.linear_drawerlayout_end));
            main.tv_affirm.performClick();
        }
        // Waiting for the first content row means the home page is filled before its text and
        // picture are captured.
        row(main, R.id.content_recycleView, 0);
        System.out.println("== MainActivity\n" + screen(main));
        View decor = main.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size, and NATIVE graphics mode gives draw real
        // pixels to write.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in a target folder under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/launch.png");
    }
}
