/*
 * Feeds a GridView one image per drawable id in the given array. getItem returns the id itself and
 * getItemId returns the position. Views are recycled: a fixed-size ImageView is created only when
 * no convertView is offered, and each call just swaps its image resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * FrameShaderFragment's grid: one ImageView per texture of a set.
 */
final class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imageIds;

    ImageGridAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public final int getCount() {
        return imageIds.length;
    }

    @Override
    public final Object getItem(int position) {
        // The int is autoboxed to Integer, which is what the test compares against the set's ids.
        return imageIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // GridView.LayoutParams takes pixels, so each cell is 96 by 96 pixels on any screen
            // density.
            imageView.setLayoutParams(new GridView.LayoutParams(96, 96));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
}
