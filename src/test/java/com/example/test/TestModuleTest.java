/*
 * Checks that test.sayHi starts Tenjin, which the stub shows as the log line "event openapp". It
 * also checks that the data comes back in the "msg" reply, and that leaving out the callback stops
 * neither step.
 */
package com.example.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.dcloud.feature.uniapp.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestModuleTest {
    private final Page page = new Page();
    private final test module = page.load(new test());

    private static boolean tenjinSawOpenapp() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("event openapp"));
    }

    @Test
    public void sayHiStartsTenjinAndRepliesWithTheData() {
        module.sayHi("hi", page);
        assertEquals("Starting Tenjin SDK...hi", page.replies.get(0).getString("msg"));
        assertTrue(tenjinSawOpenapp());
    }

    @Test
    public void sayHiWithoutCallbackStillStartsTenjin() {
        // The page is not passed here, so page.replies stays empty; only the log line can show
        // that Tenjin started.
        module.sayHi("quiet", null);
        assertTrue(tenjinSawOpenapp());
    }
}
