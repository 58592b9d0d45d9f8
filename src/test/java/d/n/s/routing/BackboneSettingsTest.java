/*
 * Checks BackboneSettings defaults: a minimum length of 100, splitting allowed, enabled, and no
 * start or end. It also checks that setMinLength rejects 0.5 with an IllegalArgumentException that
 * names the value, keeps the old value after the rejection, and accepts exactly 1.
 */
package d.n.s.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BackboneSettingsTest {
    @Test
    public void keepsDefaultsAndRejectsMinimumLengthBelowOne() {
        BackboneSettings s = new BackboneSettings();
        assertEquals(100, s.getMinLength(), 0);
        assertTrue(s.isSplitAllowed() && s.isEnabled());
        assertNull(s.getStart());
        assertNull(s.getEnd());

        // fail() is reached only if no exception is thrown.
        try {
            s.setMinLength(0.5);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid minimum backbone segment length: 0.5", e.getMessage());
        }
        assertEquals(100, s.getMinLength(), 0);
        s.setMinLength(1);
        assertEquals(1, s.getMinLength(), 0);
    }
}
