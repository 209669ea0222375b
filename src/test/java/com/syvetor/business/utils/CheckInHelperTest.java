package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.TestRig;

/**
 * Issue 13, job 3: the daily check-in of CheckInHelper.
 *
 * What the code does with its hidden strings: the day of the first check-in, the count, the last time and the
 * check-in configuration are all kept under one hidden prefs key, so no configuration can be read and checkSignIn
 * answers false. The rule it would apply (isRewardAllowed) works: under a "once a day" rule (type 1, amount 1) the
 * first check-in of the first day is allowed and the second one refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckInHelperTest {

    @Before
    public void setUp() throws Exception {
        TestRig.start(RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkInWithoutAReadableConfigurationIsRefused() {
        assertFalse(CheckInHelper.checkSignIn(true));
        assertFalse(CheckInHelper.checkSignIn(false));
    }

    @Test
    public void onceADayAllowsTheFirstCheckInAndRefusesTheSecond() {
        assertTrue(CheckInHelper.isRewardAllowed(1, 1, 1, 1));
        assertFalse(CheckInHelper.isRewardAllowed(1, 1, 1, 2));
        assertFalse(CheckInHelper.isRewardAllowed(1, 1, 2, 1));
    }

    @Test
    public void otherRulesFollowTheirDayAndCount() {
        assertTrue(CheckInHelper.isRewardAllowed(0, 0, 2, 2));
        assertFalse(CheckInHelper.isRewardAllowed(0, 1, 1, 1));
        assertTrue(CheckInHelper.isRewardAllowed(2, 2, 5, 9));
        assertFalse(CheckInHelper.isRewardAllowed(3, 0, 1, 1));
    }
}
