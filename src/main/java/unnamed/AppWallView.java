/*
 * Builds an app wall in code: a colored header with a title, a subtitle strip and a three-column
 * grid of apps, filled from a remote app list. createLayout must run first, because it stores the
 * context and creates the views that the list response later writes into. AppLoadTask checks
 * reachability off the main thread and then calls loadApps with the public context, locale and
 * publisherId fields, so those fields must be set before the task executes. Tapping a grid item
 * reports the click for that app and opens its URL.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobmatrix.mobmatrixappwall.rest.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppWallView {
    public Context context;

    TextView titleView;
    TextView subtitleView;
    LinearLayout headerLayout;
    LinearLayout footerLayout;
    String colorHex;
    RecyclerView recyclerView;
    AppListAdapter appAdapter;

    /**
     * Sent with every app-list request and every click report, together with publisherId.
     */
    public String locale;
    public String publisherId;
    /**
     * Each list response replaces infos and apps together. infos.get(0) supplies the header color
     * and texts. apps backs both the grid adapter and the lookup of a clicked position.
     */
    List<AppInfo> infos;
    List<AppEntry> apps;

    /**
     * Result of the background reachability probe; finishLoading starts the list load only when
     * this flag and the network provider both report availability.
     */
    boolean loaded;
    private int width;
    private int height;
    private LinearLayout wallLayout;
    private LinearLayout.LayoutParams wallParams;
    private LinearLayout.LayoutParams headerParams;
    private LinearLayout.LayoutParams footerParams;
    private LinearLayout.LayoutParams params2;
    private LinearLayout.LayoutParams titleParams;
    private LinearLayout.LayoutParams paramsmText1;
    private LinearLayout.LayoutParams subtitleParams;
    public SharedPreferences preferences;


    /**
     * Raw-typed task whose only work is the reachability probe in doInBackground, followed by the
     * list load started from onPostExecute.
     */
    public final class AppLoadTask extends
            AsyncTask {
        private AppLoadTask() {
        }

        public AppLoadTask(final byte b) {
            this();
        }


        private String runInBackground() {
            // Runs through doInBackground on a worker thread, so the probe stays off the main
            // thread; finishLoading reads the result afterwards.
            loaded = ConnectionProbe.isReachable(context);

            return "Executed";
        }

        private static void updateProgress() {

        }

        private void finishLoading() {
            // The provider is asked again at completion, so a connection lost while the probe ran
            // skips the load. When either check fails, the wall keeps its empty views.
            if (NetworkStatusProvider.getInstance(context).isAvailable() && loaded) {

                loadApps(context, locale, publisherId);

            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Object doInBackground(final Object[] objArr) {
            return runInBackground();
        }

        @Override
        protected final void onPostExecute(final Object obj) {
            super.onPostExecute(obj);
            // Runs on the main thread after doInBackground returns, so loadApps is always started
            // from there.
            finishLoading();
        }

        @Override
        protected final void onProgressUpdate(final Object[] objArr) {
            super.onProgressUpdate(objArr);
        }
    }



    /**
     * Returns the full wall only when NetworkStatusProvider reports availability at call time.
     * Otherwise it returns a bare vertical layout, and the header, title, subtitle and grid fields
     * that loadApps writes to are left unset.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
    public final LinearLayout createLayout(Context ctx) {
        context = ctx;
        // Raw pixel sizes from the system display metrics; only the height is used below, to pick
        // the header height.
        width = getScreenWidth();
        height = getScreenHeight();

        if(NetworkStatusProvider.getInstance(context).isAvailable()) {
            wallLayout = new LinearLayout(context);
            headerLayout = new LinearLayout(context);
            footerLayout = new LinearLayout(context);
            titleView = new TextView(context);
            subtitleView = new TextView(context);
            titleParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;

            subtitleParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subtitleParams.gravity = Gravity.RIGHT;
            subtitleParams.setMargins(0, 0, 10, 0);
            // Header height in pixels depends on screen height: up to 900 gives 48, up to 1280
            // gives 72, up to 1920 gives 96, and anything taller gives 114. For example, a screen
            // 1080 pixels tall falls in the second band and gets a 72-pixel header. The title text
            // size is 20 in every band.
            if(height <= 900){
                titleView.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 48);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (height > 900 && height <= 1280) {
                titleView.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 72);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (height > 1280 && height <= 1920){
                titleView.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 96);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                titleView.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 114);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            footerParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left, top, right and bottom margins in pixels around the subtitle strip.
            footerParams.setMargins(5, 3, 12, 8);
            wallLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wallParams.gravity = Gravity.CENTER;
            wallLayout.setLayoutParams(wallParams);
            wallLayout.setGravity(Gravity.CENTER);
            wallLayout.setDividerPadding(5);
            wallLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
            headerLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            headerParams.gravity = Gravity.CENTER;
            headerLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            headerLayout.setLayoutParams(headerParams);
            footerLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            footerParams.gravity = Gravity.RIGHT;
            footerLayout.setGravity(Gravity.RIGHT);
            footerLayout.setLayoutParams(footerParams);

            // The title and subtitle each sit in a RelativeLayout box as wide as its strip, so the
            // box gravity places the text within the full strip width.
            final RelativeLayout titleBox = new RelativeLayout(context);
            final RelativeLayout subtitleBox = new RelativeLayout(context);

            LinearLayout.LayoutParams titleBoxParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleBox.setLayoutParams(titleBoxParams);
            titleBoxParams.gravity = Gravity.CENTER;
            titleBox.setGravity(Gravity.CENTER);

            subtitleBox.setLayoutParams(new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) subtitleBox.getLayoutParams()).gravity = Gravity.RIGHT;
            subtitleBox.setGravity(Gravity.RIGHT);

            final RelativeLayout relativeLayout3 = new RelativeLayout(context);
            LinearLayout.LayoutParams paramsback = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsback.gravity = Gravity.RIGHT;
            relativeLayout3.setLayoutParams(paramsback);
            relativeLayout3.setGravity(Gravity.RIGHT);



            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#FAFAFA"));
            titleView.setTypeface(Typeface.SERIF);
            titleView.setSingleLine(true);
            titleParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(titleParams);
            titleBox.addView(titleView);

            subtitleView.setGravity(Gravity.RIGHT);
            subtitleView.setTextColor(Color.parseColor("#757575"));
            subtitleView.setTypeface(Typeface.SERIF);
            subtitleView.setSingleLine(true);
            subtitleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            subtitleView.setLayoutParams(subtitleParams);
            subtitleView.setTextSize(10);
            subtitleBox.addView(subtitleView);


            recyclerView = new RecyclerView(context);
            recyclerView.setClickable(true);
            recyclerView.setFocusable(true);
            recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            recyclerView.setLongClickable(true);
            // Three apps a row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setItemAnimator(new AppItemAnimator());
            // The touch listener turns a tap into onAppClick with the adapter position. That
            // position indexes apps directly, so apps must still be the list that the current
            // adapter was built on.
            recyclerView.addOnItemTouchListener(new AppItemTouchListener(context, recyclerView, new AppClickListener() {
                @Override
                public final void onAppClick(final int position) {
                    // Reports the click with the app id, publisherId and locale. The request is
                    // queued asynchronously and ClickCallback ignores its outcome, so the next
                    // line opens the app whether or not the report succeeds.
                    ApiClient.createService(ApiInterface.class)
                            .Clicks(apps.get(position).id,publisherId, locale)
                            .enqueue(new ClickCallback(AppWallView.this));

                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).url)));
                }
            }));
            // Children stack vertically in this order: the header with the title, then the
            // subtitle strip, then the grid.
            headerLayout.addView(titleBox);
            footerLayout.addView(subtitleBox);
            wallLayout.addView(headerLayout);
            wallLayout.addView(footerLayout);
            wallLayout.addView(recyclerView);
        } else {
            // The offline result is an empty vertical layout. titleView, headerLayout and
            // recyclerView are not created here, so a later list response has nothing to fill.
            final TextView textView1 = new TextView(context);
            wallLayout = new LinearLayout(context);
            final LinearLayout linearLayout1 = new LinearLayout(context);
            final ImageView imageView = new ImageView(context);
            titleParams = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Same height thresholds as the online branch, but only wallParams is applied here.
            if(height <= 900){
                textView1.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 48);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (height > 900 && height <= 1280) {
                textView1.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 72);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (height > 1280 && height <= 1920){
                textView1.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 96);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                textView1.setTextSize(20);
                headerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 114);
                wallParams = new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            wallLayout.setLayoutParams(wallParams);
            wallLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        }
        return wallLayout;
    }


    /**
     * Fetches the app list for publisherId and locale; the grid's items are built on context.
     */
    final void loadApps(Context context, String locale, String publisherId) {
        // Writes into the views made by createLayout. Any exception in onResponse, such as a
        // missing body, an empty infos list or a colorHex that Color.parseColor rejects, is caught
        // and stops handling at that step, leaving the later views unchanged.
        final Callback<AppsResponse> callback = new Callback<AppsResponse>() {
            @Override
            @SuppressLint("NewApi")
            public final void onResponse(final Call<AppsResponse> call,
                                         final Response<AppsResponse> response) {
                response.code();

                try {
                    // For an unsuccessful HTTP response, body() returns null, so this line throws
                    // and handling ends in the catch.
                    apps = response.body().apps;
                    infos = response.body().infos;
                    // An empty list leaves the header uncolored, the texts blank and the grid
                    // without an adapter.
                    if (apps.size() > 0) {
                        colorHex = infos.get(0).colorHex;
                        // colorHex arrives without a leading '#', which is added here; for example
                        // "3F51B5" becomes "#3F51B5". Color.parseColor accepts six or eight hex
                        // digits after the '#'.
                        headerLayout.setBackgroundColor(Color.parseColor("#" + colorHex));
                        titleView.setText(infos.get(0).title);
                        subtitleView.setText(infos.get(0).subtitle);
                        footerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Each response gets a fresh adapter over the same list that click
                        // handling indexes.
                        appAdapter = new AppListAdapter(context, apps);
                        recyclerView.setAdapter(appAdapter);
                        call.cancel();
                    } else {
                        call.cancel();
                    }
                } catch (Exception e) {
                    call.cancel();
                }
            }

            // A failed request leaves the wall as it was, and nothing retries the load.
            @Override
            public final void onFailure(final Call<AppsResponse> call, final Throwable th) {
                call.isCanceled();
                call.cancel();
            }
        };
        // The call is queued asynchronously, so loadApps returns before any view is filled.
        ApiClient.createService(ApiInterface.class).GetApps(publisherId, locale).enqueue(callback);
    }


    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Full display height from the system metrics, which can differ from the space this layout
     * actually gets.
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
