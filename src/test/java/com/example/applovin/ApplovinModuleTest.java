/*
 * These tests drive the applovin module the way a uni-app page would. A Page supplies the activity
 * and also acts as the callback, so each test checks the order of codes, statuses and messages in
 * page.replies. The stubs under com.applovin make loads, shows and rewards happen during the call
 * itself, so every reply is already recorded when the assertion runs. The tests show which calls
 * must come first: without init, a load reports status "error".
 */
package com.example.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ApplovinModuleTest {
    private final Page page = new Page();
    /**
     * load sets the module's mUniSDKInstance to the page's activity before any module method runs.
     */
    private final applovin module = page.load(new applovin());

    /**
     * Every load and show takes this options shape. The tests give show a null adUnitId, so they
     * expect show to find its ad by adUnitNum alone.
     */
    private static JSONObject slot(String adUnitId, int adUnitNum) {
        JSONObject options = new JSONObject();
        options.put("adUnitId", adUnitId);
        options.put("adUnitNum", adUnitNum);
        return options;
    }

    /**
     * Gives one value per reply, in the order the replies arrived. A reply without the key gives
     * null.
     */
    private List<String> replied(String key) {
        return page.replies.stream().map(reply -> reply.getString(key)).collect(Collectors.toList());
    }

    /**
     * Looks for an exact match on the message, over every captured log line and every tag.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void initRepliesOnceWith100() {
        module.init(page);
        assertEquals(Arrays.asList("100"), replied("code"));
    }

    @Test
    public void onCreateStartsTheSdkButMakesNoSlots() {
        module.onCreate();
        assertTrue(logged("AppLovin SDK is initialized, start loading ads"));
        module.loadRewardedAd(slot("r-create", 0), page);
        assertEquals(Arrays.asList("error"), replied("status"));
    }

    @Test
    public void sayHiLogsSdkInit() {
        module.sayHi("unit", page);
        assertTrue(logged("sdk Init"));
    }

    @Test
    public void rewardedAdLoadsRewardsAndCloses() {
        // A null callback means init sends no reply, so the first "100" below comes from the load.
        module.init(null);
        module.loadRewardedAd(slot("r-job", 0), page);
        module.showRewardedAd(slot(null, 0));
        module.loadRewardedAd(slot("r-job", 0), page);
        module.showRewardedAd(slot(null, 0));
        // The load gives 100 and the show gives 104 for the reward and 107 for the close. The
        // second load of "r-job" repeats the same three codes.
        assertEquals(Arrays.asList("100", "104", "107", "100", "104", "107"), replied("code"));
        // Reply 1 is the 104 reward reply; its text carries the stub's MaxReward(10, "coins").
        assertEquals("Rewarded user: 10 coins", page.replies.get(1).getString("message"));
    }

    @Test
    public void interstitialAdLoadsAndCloses() {
        module.init(null);
        module.loadInterstitialAd(slot("i-job", 3), page);
        module.showInterstitialAd(slot(null, 3));
        module.loadInterstitialAd(slot("i-job", 3), page);
        module.showInterstitialAd(slot(null, 3));
        // No reward step here, so each load and show gives only 100 then 107; slot 3 is accepted.
        assertEquals(Arrays.asList("100", "107", "100", "107"), replied("code"));
    }

    @Test
    public void slotsAreCheckedAndFailuresReported() {
        // Both loads come before init, so both must fail.
        module.loadRewardedAd(slot("r-early", 0), page);
        module.loadInterstitialAd(slot("i-early", 0), page);
        module.init(null);
        // The test expects slot numbers 4 and -1 to be refused even after init.
        module.loadRewardedAd(slot("r-high", 4), page);
        module.loadInterstitialAd(slot("i-high", 4), page);
        module.loadInterstitialAd(slot("i-low", -1), page);
        assertEquals(Arrays.asList("error", "error", "error", "error", "error"), replied("status"));
        // Clearing the list makes the indices below count from the first reply after it.
        page.replies.clear();

        // The stub fails an empty ad unit id with MaxError(-1), which the test expects as code 106
        // with error text.
        module.loadInterstitialAd(slot("", 0), page);
        module.loadInterstitialAd(slot("i-again", 0), page);
        module.showInterstitialAd(slot(null, 0));
        // Slot 2 was never loaded, and the expected list has only three codes, so this show must
        // send no reply.
        module.showRewardedAd(slot(null, 2));
        assertEquals(Arrays.asList("106", "100", "107"), replied("code"));
        assertNotNull(page.replies.get(0).getString("error"));

        module.loadRewardedAd(slot("r-finishing", 1), page);
        // With the activity finishing, the stub clears the ad and then fails the display.
        page.activity.finish();
        module.showRewardedAd(slot(null, 1));
        module.showRewardedAd(slot(null, 1));
        // The first show gives 109. The second finds the ad already used and must send nothing, so
        // there is only one 109.
        assertEquals(Arrays.asList("106", "100", "107", "100", "109"), replied("code"));
        assertNotNull(page.replies.get(4).getString("error"));
    }
}
