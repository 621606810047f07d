/*
 * Reports single taps on the app grid to an AppClickListener. Each touch event the RecyclerView
 * offers is fed to a GestureDetector. When the detector sees a completed single tap over a child
 * view, that child's adapter position is passed on.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on an item of the app grid into onAppClick with the item's adapter position.
 */
final class AppItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final AppClickListener listener;
    private final GestureDetector gestureDetector;

    AppItemTouchListener(Context context, RecyclerView recyclerView, AppClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so the detector's onTouchEvent is true only on the up
        // event that ends a tap. Down, scroll and fling events return false.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        final View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onAppClick(recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so the grid still scrolls and its children
        // still get their events.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
