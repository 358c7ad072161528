/*
 * Checks what ItsApp's startup leaves when the install attribution lookup has nothing. The test
 * marks the user as new, runs initBaseParams, waits until the answered LiveData turns true, then
 * expects both subscription-key flags false, no campaign group and the user not counted as a
 * subscription-ad user.
 */
package com.beldera.security.vpn

import app.account.Backend
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ItsApp asks Kochava (its stand-in) for the install attribution; with none, its LiveData take their no-attribution values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ItsApp::class)
class ItsAppAttributionTest {

    @Test
    fun noAttributionLeavesSubscriptionAdValuesUnset() {
        val app = RuntimeEnvironment.getApplication() as ItsApp
        AppSettings.saveNewUser(true)

        app.initBaseParams()

        Backend.await("attribution answered") { ItsApp.kochavaInfoCallback.value == true }
        assertEquals(false, ItsApp.kochavaHasSubKeyCallback.value)
        assertEquals(false, ItsApp.kochavaHasSubKeyCallbackInvalidation.value)
        assertNull(ItsApp.campaignGroupId.value)
        assertEquals(false, AppSettings.isSubAdUser())
    }
}
