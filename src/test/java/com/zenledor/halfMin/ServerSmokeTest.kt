// Temporary smoke test of the API stand-in (deleted after the check).
package com.zenledor.halfMin

import apiserver.ApiServer
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.module.usercenter.FollowAC
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerSmokeTest {
    @Before fun setUp() { StandIn.start() }

    @Test fun a_follow() {
        assertTrue(isOuted())
        val uid = StandIn.login()
        val ac = Robolectric.buildActivity(FollowAC::class.java).setup().get()
        UserDo(2, 401)
        assertTrue(StandIn.idle { ApiServer.state(uid).follows.contains(2) })
        ac.curPage = 1; ac.loadStart()
        assertTrue(StandIn.idle { ac.all.size == 1 })
        println("SMOKE " + ac.all[0].chineseName + " " + ac.all[0].isIsCollected)
    }

    @Test fun b_reset() {
        assertTrue(isOuted())
        val uid = StandIn.login()
        val ac = Robolectric.buildActivity(FollowAC::class.java).setup().get()
        StandIn.idle(1500) { false }
        assertTrue(ac.all.isEmpty() && ApiServer.state(uid).follows.isEmpty())
    }
}
