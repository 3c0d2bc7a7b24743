/*
 * Launches one activity, lets it run for three seconds of wall time, then prints every visible
 * non-empty TextView, top to bottom and left to right. It also tries to save the drawn window as a
 * PNG. collect walks the view tree, gathering each text with its screen position for sorting.
 */
package photo.video.tool.editor.mobilenumberlocator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Starts the app the way its host does: Robolectric launches the launcher activity (or the one
 * named by -Dactivity=ClassName), the device's connectivity broadcast arrives, the main looper runs,
 * and what the screen shows is printed. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server's base address is returned and printed so the run shows where fetches go.
        String base = TestSupport.startServer();
        System.out.println("promoted-apps server stand-in: " + base);
        new java.io.File("/data/data/photo.video.tool.editor.mobilenumberlocator/databases").mkdirs();
        // The name is relative to this test's package, so the default becomes
        // photo.video.tool.editor.mobilenumberlocator.SplashExit.activity.SkipActivity.
        String name = System.getProperty("activity", "SplashExit.activity.SkipActivity");
        Class<? extends Activity> cls = Class.forName(getClass().getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        TestSupport.connect(activity);
        long end = System.currentTimeMillis() + 3000;
        // The condition only turns true once 3000 ms have passed, so waitUntil keeps the looper
        // running that long.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        List<Object[]> texts = new ArrayList<>();
        collect(root, texts);
        // Sorts by y, then by x; subtraction is enough for on-screen pixel coordinates.
        texts.sort((a, b) -> (int) a[0] != (int) b[0] ? (int) a[0] - (int) b[0] : (int) a[1] - (int) b[1]);
        System.out.println("=== " + cls.getSimpleName() + " shows:");
        for (Object[] t : texts) System.out.println(t[2]);
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/" + cls.getSimpleName() + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window drawn to target/" + cls.getSimpleName() + ".png");
        } catch (Throwable e) {
            System.out.println("no PNG: native graphics can't draw here (" + e + ")");
        }
    }

    private static void collect(View view, List<Object[]> texts) {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // y is stored first because the sort orders by row before column.
            texts.add(new Object[]{at[1], at[0], ((TextView) view).getText().toString()});
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
