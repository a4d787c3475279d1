/*
 * The start command's launcher, in place of a device's home screen (Robolectric stands for Android
 * here). Starts the lottery service stand-in on the draw in stubs/draw.properties, points the app
 * at it (lottery.url), opens the manifest's launcher activity, follows each activity that it
 * starts, and prints what each screen shows whenever that changes. No clicks, no checks.
 * Run: mvn -B -q test -Dtest=StartApp
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LottoService service = LottoService.start(0, Paths.get("stubs/draw.properties"));
        System.setProperty("lottery.url", service.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            intent = follow(Robolectric.buildActivity(screen, intent).setup().get());
        }
        service.stop();
    }

    /** Prints the screen at each change; returns the next activity's intent, or null after 2 s still. */
    private Intent follow(Activity activity) throws InterruptedException {
        String shown = "";
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 2000) {
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder screen = new StringBuilder("== " + activity.getClass().getSimpleName() + " ("
                    + activity.getTitle() + ")\n");
            describe(activity.findViewById(android.R.id.content), screen);
            if (!screen.toString().equals(shown)) {
                shown = screen.toString();
                System.out.print(shown);
                still = System.currentTimeMillis();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void describe(View view, StringBuilder screen) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            screen.append("   ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ProgressBar) {
            screen.append("   (loading)\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
