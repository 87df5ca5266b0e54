/*
 * Pins the edge cases of the Utils circle tests, the empty-string check and the MD5 helper.
 */
package com.elberex.mess.tools;

import com.badlogic.gdx.math.Circle;
import org.junit.Test;

import static org.junit.Assert.*;

public class UtilsTest {

    @Test
    public void isInCircleHoldsWhenEitherLiesWhollyInsideTouchingAllowed() {
        assertTrue(Utils.isInCircle(new Circle(0, 0, 10), new Circle(3, 0, 6)));
        assertTrue(Utils.isInCircle(new Circle(3, 0, 6), new Circle(0, 0, 10)));
        // Distance 4 plus radius 6 is exactly 10, so touching from inside still counts; at 5 the
        // small circle pokes out by 1.
        assertTrue(Utils.isInCircle(new Circle(0, 0, 10), new Circle(4, 0, 6)));
        assertFalse(Utils.isInCircle(new Circle(0, 0, 10), new Circle(5, 0, 6)));
    }

    @Test
    public void isIntersectNeedsAnOverlapNotATouch() {
        // Centres 15 apart against radii summing to 16 overlap, and a small circle inside the
        // large one also counts; at 16 apart they only touch, which gives false.
        assertTrue(Utils.isIntersect(new Circle(0, 0, 10), new Circle(15, 0, 6)));
        assertTrue(Utils.isIntersect(new Circle(0, 0, 10), new Circle(1, 0, 2)));
        assertFalse(Utils.isIntersect(new Circle(0, 0, 10), new Circle(16, 0, 6)));
    }

    @Test
    public void isEmptyCountsNullNothingAndOneSpaceOnly() {
        assertTrue(Utils.isEmpty(null));
        assertTrue(Utils.isEmpty(""));
        // One space counts as empty but two do not, so this is not a trimmed check.
        assertTrue(Utils.isEmpty(" "));
        assertFalse(Utils.isEmpty("  "));
        assertFalse(Utils.isEmpty("a"));
    }

    @Test
    public void md5GivesLowercaseHexWithLeadingZerosKept() {
        // The digest of "a" begins with 0, so a hex conversion that dropped leading zeros would
        // give 31 characters and fail.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.md5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utils.md5("a"));
    }
}
