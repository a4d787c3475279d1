package com.bit.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bit.lottery.configs.Configs;
import com.bit.lottery.services.Services;
import com.bit.lottery.thread.LottoDateThread;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.LottoService;
import th.or.selvefen.R;

@RunWith(RobolectricTestRunner.class)
public class LotteryAppTest {
    private static final Path DRAW = Paths.get("src/test/resources/draw.properties");
    /**
     * The five ticket fields on the check screen.
     */
    private static final int[] FIELDS = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4,
            R.id.editText5 };
    /**
     * Shared by all tests; the failure test replaces it with a restarted instance.
     */
    private static LottoService service;

    @BeforeClass
    public static void startService() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the port actually bound.
        service = LottoService.start(0, DRAW);
        System.setProperty("lottery.url", service.url());
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Test
    public void launcherSplashOpensMainScreenAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent names the manifest's launcher activity, which must be the
        // splash screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The splash closes itself, so the test waits up to about 10 s for that instead of
        // finishing it.
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsLatestDraw() throws Exception {
        MainActivity main = loadedMainScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_content).getVisibility());
        assertEquals("1 March 2027", text(main, R.id.textview_date));
        assertEquals("731540", text(main, R.id.textview_lottofirst));
        assertEquals("63", text(main, R.id.textview_lotto2unit));
        // The screen puts the last three-digit numbers in _0 and _1, the front ones in _2 and _3.
        assertEquals("406", text(main, R.id.textview_lotto3unit_0));
        assertEquals("287", text(main, R.id.textview_lotto3unit_1));
        assertEquals("118", text(main, R.id.textview_lotto3unit_2));
        assertEquals("952", text(main, R.id.textview_lotto3unit_3));
    }

    @Test
    public void mainScreenButtonOpensCheckScreenWithShownDate() throws Exception {
        MainActivity main = loadedMainScreen();
        main.findViewById(R.id.button_result).performClick();
        // Built from the intent the button started, so whatever the main screen put in it reaches
        // Result.
        Result result = Robolectric.buildActivity(Result.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertEquals("1 March 2027", text(result, R.id.textview_date));
        // Seven typed digits come back as six, so each field holds at most six characters.
        for (int id : FIELDS) {
            ((TextView) result.findViewById(id)).setText("1234567");
            assertEquals("123456", text(result, id));
        }
    }

    @Test
    public void checkShowsEachTicketsResultAndChecksItAgain() throws Exception {
        Result result = checkScreen();
        ((TextView) result.findViewById(R.id.editText1)).setText("731540");
        ((TextView) result.findViewById(R.id.editText2)).setText("000000");
        // Round two checks that a field already holding "ticket : result" is sent again and yields
        // the same text, not a doubled suffix.
        for (int round = 0; round < 2; round++) {
            // The second round sends the fields as the first one left them: "ticket : result".
            check(result);
            assertEquals("731540 : first prize", text(result, R.id.editText1));
            assertEquals("000000 : no prize", text(result, R.id.editText2));
            // A blank field stays blank after a check.
            assertEquals("", text(result, R.id.editText3));
        }
    }

    @Test
    public void checkWithAllFieldsBlankShowsToastAndCallsNothing() {
        Result result = checkScreen();
        result.findViewById(R.id.button_check).performClick();
        // With all five fields blank, a toast appears and no loading dialog is ever shown, so no
        // service call starts.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getDialogById(result.DIALOG_LOADING));
    }

    @Test
    public void backClosesCheckScreen() {
        Result result = checkScreen();
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(result.isFinishing());
    }

    @Test
    public void lottoDateThreadShowsDrawDateAndRemovesItsLoadingDialog() throws Exception {
        // Built without the date extra, so the date on screen can only come from the thread.
        Result result = Robolectric.buildActivity(Result.class).setup().get();
        new LottoDateThread(result).start();
        // Robolectric's removeDialog drops the dialog from the activity without dismissing it.
        assertTrue(shadowOf(result).getDialogById(result.DIALOG_LOADING).isShowing());
        waitFor(() -> shadowOf(result).getDialogById(result.DIALOG_LOADING) == null);
        assertEquals("1 March 2027", text(result, R.id.textview_date));
    }

    @Test
    public void failedServiceCallsReturnFalseWithExceptionText() throws Exception {
        Services services = new Services(RuntimeEnvironment.getApplication());
        // Passing one ticket makes the call fail inside; it returns {false, exception text}
        // instead of throwing.
        Object[] tooFew = services.onServicesLottoCheck(new String[] { "731540" });
        assertEquals(false, tooFew[0]);
        assertTrue((String) tooFew[1], ((String) tooFew[1]).contains("ArrayIndexOutOfBoundsException"));

        Result result = checkScreen();
        ((TextView) result.findViewById(R.id.editText1)).setText("731540");
        service.stop();
        try {
            for (Object[] failed : new Object[][] { services.onServicesLottoDate(),
                    services.onServicesLottoLottery() }) {
                assertEquals(false, failed[0]);
                assertTrue((String) failed[1], ((String) failed[1]).startsWith("java.net.ConnectException"));
            }
            // The check still shows and removes its dialog, but the field keeps the bare ticket
            // with no result appended.
            check(result);
            assertEquals("731540", text(result, R.id.editText1));
        } finally {
            // Restarted on the port in Configs.url, inside finally, so later tests find a live
            // service even if an assertion above fails.
            service = LottoService.start(URI.create(Configs.url).getPort(), DRAW);
        }
    }

    private static MainActivity loadedMainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress bar turning GONE marks the end of the main screen's load.
        waitFor(() -> main.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return main;
    }

    private static Result checkScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class)
                .putExtra("date", "1 March 2027");
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    /** Clicks the check button; waits until removeDialog has dropped the dialog it showed. */
    private static void check(Result result) throws InterruptedException {
        result.findViewById(R.id.button_check).performClick();
        // The dialog must be showing right after the click, before the looper runs.
        assertTrue(shadowOf(result).getDialogById(result.DIALOG_LOADING).isShowing());
        waitFor(() -> shadowOf(result).getDialogById(result.DIALOG_LOADING) == null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, where the app's threads post their results, until done or 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep, about 10 s plus the time spent idling the looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs the tasks the app's threads have posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
