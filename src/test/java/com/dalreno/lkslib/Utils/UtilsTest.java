/*
 * Checks MathUtil division and half-up rounding against exact expected doubles, and checks that
 * ReflectionUtils reaches a private field by name and throws for an unknown one.
 */
package com.dalreno.lkslib.Utils;

import java.math.BigDecimal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The number and reflection helpers on the inputs their comments name. */
public class UtilsTest {
    private int known;

    @Test
    public void unlimitedDivisionAndHalfUpRounding() {
        assertEquals(1 / 3.0, MathUtil.div(1, 3, -1), 1e-16);
        assertEquals(2 / 3.0, MathUtil.divDown(2, 3, -1), 1e-15);
        // The double 2.675 is stored slightly below 2.675, so rounding its exact binary value half
        // up would give 2.67; the exact expected 2.68 requires rounding the decimal text instead.
        assertEquals(2.68, MathUtil.round(2.675, 2, BigDecimal.ROUND_HALF_UP), 0);
    }

    @Test
    public void unknownFieldFailsWithItsName() {
        ReflectionUtils.setFieldValue(this, "known", 4);
        assertEquals(4, ReflectionUtils.getFieldValue(this, "known"));
        for (Runnable r : new Runnable[]{() -> ReflectionUtils.setFieldValue(this, "nope", 1),
                () -> ReflectionUtils.getFieldValue(this, "nope")}) {
            try {
                r.run();
                // fail throws an AssertionError, which the catch below doesn't handle, so any call
                // that returns normally fails the test.
                fail("no error for a missing field");
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("nope"));
            }
        }
    }
}
