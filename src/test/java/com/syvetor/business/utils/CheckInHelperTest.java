package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rule of the daily check-in (CheckInHelper.isRewardAllowed: rule type, amount, day, count).
 * checkSignIn itself can't apply it: the day of the first check-in, the count, the last time and the check-in
 * configuration are all kept under one hidden prefs key, so no configuration can be read and it answers false.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckInHelperTest {

    @Test
    public void eachRuleAllowsItsDaysAndCounts() {
        // once a day (type 1, amount 1): the first check-in of the first day, not the second, not on the second day
        assertTrue(CheckInHelper.isRewardAllowed(1, 1, 1, 1));
        assertFalse(CheckInHelper.isRewardAllowed(1, 1, 1, 2));
        assertFalse(CheckInHelper.isRewardAllowed(1, 1, 2, 1));

        assertTrue(CheckInHelper.isRewardAllowed(0, 0, 2, 2));
        assertFalse(CheckInHelper.isRewardAllowed(0, 1, 1, 1));
        assertTrue(CheckInHelper.isRewardAllowed(2, 2, 5, 9));
        assertFalse(CheckInHelper.isRewardAllowed(3, 0, 1, 1));
    }
}
