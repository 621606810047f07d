package unnamed;

import android.graphics.PointF;

/**
 * A PointF used as a direction; only angleBetween reads it.
 */
public final class UnitVector extends PointF {

    // Angle in degrees from uv1 to uv2; both vectors are normalized in place.
    public static float angleBetween(UnitVector uv1, UnitVector uv2) {
        uv1.normalize();
        uv2.normalize();

        // Each atan2 lies in (-180, 180] degrees, so the result lies in (-360, 360); (1,0) to
        // (0,1) gives 90.
        double angle = Math.atan2(uv2.y, uv2.x) - Math.atan2(uv1.y, uv1.x);
        return (float)(angle * (180.0 / Math.PI));
    }

    private void normalize() {
        // A zero-length vector divides 0 by 0 here and leaves x and y as NaN.
        float len = (float)Math.sqrt((x * x) + (y * y));
        x /= len;
        y /= len;
    }
}
