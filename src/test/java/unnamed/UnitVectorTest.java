/*
 * Checks UnitVector.angleBetween: results are signed degrees, and a zero-length vector yields NaN.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnitVectorTest {
    private static UnitVector vector(float x, float y) {
        final UnitVector vector = new UnitVector();
        vector.set(x, y);
        return vector;
    }

    @Test
    public void angleIsSignedAndNaNForAZeroVector() {
        assertEquals(90f, UnitVector.angleBetween(vector(1, 0), vector(0, 1)), 1e-4f);
        // Swapping the arguments flips the sign, so a positive angle turns counterclockwise from
        // the first vector to the second.
        assertEquals(-90f, UnitVector.angleBetween(vector(0, 1), vector(1, 0)), 1e-4f);
        assertTrue(Float.isNaN(UnitVector.angleBetween(vector(0, 0), vector(1, 0))));
    }
}
