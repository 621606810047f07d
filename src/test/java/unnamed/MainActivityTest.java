/*
 * Robolectric tests of MainActivity, the app wall and the texture picker, run against a
 * MockWebServer. Before each test the server's URL replaces ApiClient.baseUrl. Background results
 * are posted to the paused main looper, so waitFor idles it until the expected state appears. The
 * server's recorded requests are then checked for their query strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two apps and one header. The colour has no leading "#", and the first test expects it parsed
     * as #3366CC.
     */
    private static final String APPS = "{\"apps\":["
            + "{\"id\":\"11\",\"name\":\"First app\",\"url\":\"https://example.com/first\"},"
            + "{\"id\":\"22\",\"name\":\"Second app\",\"url\":\"https://example.com/second\"}],"
            + "\"infos\":[{\"title\":\"More apps\",\"subtitle\":\"Try them\",\"colorHex\":\"3366CC\"}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // url("/") ends in a slash, so Retrofit resolves GetApps and Clicks under the server root.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs what background threads post to the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, and the final assert then fails
        // the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Sends a down and an up at the child's centre, 10 ms apart, which GestureDetector takes as a
     * single tap. getLeft and getTop are relative to the parent, so the coordinates are in the
     * parent's space.
     */
    private static void tap(View parent, View child) {
        final float x = child.getLeft() + child.getWidth() / 2f;
        final float y = child.getTop() + child.getHeight() / 2f;
        final long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Publisher id 7 and locale fr differ from MainActivity's values, so a request path shows
     * which settings produced it.
     */
    private AppWallView appWall(Context context) {
        final AppWallView wall = new AppWallView();
        wall.publisherId = "7";
        wall.locale = "fr";
        wall.createLayout(context);
        return wall;
    }

    @Test
    public void startLoadsTheAppWallAndReportsATap() throws Exception {
        server.enqueue(new MockResponse().setBody(APPS));
        // Body for the Clicks request that the tap sends.
        server.enqueue(new MockResponse().setBody("{}"));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final AppWallView wall = activity.appWall;
        waitFor(() -> wall.recyclerView.getChildCount() == 2);

        assertEquals("/GetApps?publisherId=1&locale=en", server.takeRequest().getPath());
        assertEquals("More apps", wall.titleView.getText().toString());
        assertEquals("Try them", wall.subtitleView.getText().toString());
        assertEquals(Color.parseColor("#3366CC"), ((ColorDrawable) wall.headerLayout.getBackground()).getColor());
        assertEquals("Second app", ((TextView) wall.recyclerView.getChildAt(1)).getText().toString());

        tap(wall.recyclerView, wall.recyclerView.getChildAt(1));
        // Tapping position 1 reports that entry's id, 22. takeRequest waits until the request
        // arrives.
        assertEquals("/Clicks?appId=22&publisherId=1&locale=en", server.takeRequest().getPath());
        final Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/second", opened.getDataString());
    }

    @Test
    public void emptyListOrMalformedColourLeavesTheWallAsItWas() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final AppWallView wall = appWall(app);
        server.enqueue(new MockResponse().setBody("{\"apps\":[],\"infos\":[]}"));
        // The second response's colour has non-hex digits.
        server.enqueue(new MockResponse().setBody(APPS.replace("3366CC", "33GG66")));

        wall.loadApps(app, wall.locale, wall.publisherId);
        // A non-null apps field marks that the first load finished.
        waitFor(() -> wall.apps != null);
        wall.loadApps(app, wall.locale, wall.publisherId);
        // The assertions below expect neither response to have set the title, the header colour or
        // the adapter.
        waitFor(() -> wall.apps.size() == 2);

        assertEquals("/GetApps?publisherId=7&locale=fr", server.takeRequest().getPath());
        assertEquals("", wall.titleView.getText().toString());
        assertNull(wall.headerLayout.getBackground());
        assertNull(wall.recyclerView.getAdapter());
    }

    @Test
    public void unreachableServerLoadsNothing() throws Exception {
        final AppWallView wall = appWall(RuntimeEnvironment.getApplication());
        final String live = ApiClient.baseUrl;
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so the probe's connect is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        final AppWallView.AppLoadTask task = wall.new AppLoadTask((byte) 0);
        task.execute();
        // Once the probe has failed, the list would come from a live server.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // The URL is restored only once the main looper has work queued or five seconds have
        // passed. Any request still made after that would reach the mock server and be counted.
        ApiClient.baseUrl = live;
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        // A grace period for anything posted late, before asserting that nothing loaded and the
        // server saw no request.
        Thread.sleep(200);
        assertFalse(wall.loaded);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withoutNetworkTheWallIsAnEmptyVerticalContainer() {
        final Application app = RuntimeEnvironment.getApplication();
        // A null active network makes NetworkStatusProvider report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        final LinearLayout layout = new AppWallView().createLayout(app);
        assertEquals(0, layout.getChildCount());
        assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
    }

    @Test
    public void pickedTextureFillsTheFrameText() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.thirdTab).performClick();
        final GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(ImageSets.thirdSet.length, grid.getAdapter().getCount());
        assertEquals(ImageSets.thirdSet[1], grid.getAdapter().getItem(1));

        // Clicking position 1 should hand the activity a shader built from thirdSet[1].
        grid.performItemClick(null, 1, 1);
        // The shader's bitmap is read through its mBitmap field and compared pixel for pixel with
        // the decoded resource.
        final Bitmap bitmap = ReflectionHelpers.getField(activity.frameText.getPaint().getShader(), "mBitmap");
        assertTrue(bitmap.sameAs(BitmapFactory.decodeResource(activity.getResources(), ImageSets.thirdSet[1])));

        // Leaving it and coming back through the back stack rebuilds its view on the same tab.
        final FragmentManager fragments = activity.getSupportFragmentManager();
        final FrameShaderFragment fragment = new FrameShaderFragment();
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.thirdTab).performClick();
        // Detaching the fragment destroys its view. Popping the back stack reattaches it and
        // builds a new view.
        fragments.beginTransaction().detach(fragment).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        final GridView rebuilt = fragment.getView().findViewById(R.id.gridView);
        // The rebuilt grid's first item comes from thirdSet, so the chosen tab survived the
        // rebuild.
        assertEquals(ImageSets.thirdSet[0], rebuilt.getAdapter().getItem(0));
    }
}
