/*
 * Robolectric tests of the game's screens. The launcher opens MainActivity with every switch,
 * radio button and both links visible. Checking switch n checks radio n and queues n in userCode,
 * and a 3 s timer later switches the oldest one off and drops it. Each link opens its screen,
 * whose button1 returns to MainActivity. Timing rests on real sleeps followed by idling the main
 * looper.
 */
package com.game.unlockit

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnlockItTest {
    /**
     * Switch n and radio n sit at index n - 1, which the switch and radio helpers rely on.
     */
    private val switches = listOf(R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5)
    private val radios = listOf(R.id.radiobutton1, R.id.radiobutton2, R.id.radiobutton3, R.id.radiobutton4, R.id.radiobutton5)

    @Before
    fun emptyQueue() {
        // userCode lives outside the test class, so each test starts from an empty queue.
        userCode = queue(mutableListOf())
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun Activity.switch(n: Int) = findViewById<Switch>(switches[n - 1])

    private fun Activity.radio(n: Int) = findViewById<RadioButton>(radios[n - 1])

    // Sleeps until the pending 3 s timers have posted, then runs what they posted on the main thread
    private fun waitOut(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pops the next started activity from the shadow, so each call sees only what was started
     * since the previous call, or null when nothing was.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    // Clicks button1 on the screen and expects a new MainActivity
    private fun backToMenu(screen: Class<out Activity>) {
        val activity = Robolectric.buildActivity(screen).setup().get()
        activity.findViewById<Button>(R.id.button1).performClick()
        assertEquals(MainActivity::class.java.name, started(activity))
    }

    @Test
    fun startsFromTheLauncherIntent() {
        val intent = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.game.unlockit")!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Covers twelve views: five switches, five radios and both links.
        for (id in switches + radios + R.id.textView2 + R.id.textView3) {
            assertTrue(activity.findViewById<TextView>(id).isShown)
        }
    }

    @Test
    fun switchingOnChecksAndQueuesSwitchingOffOnlyUnchecks() {
        val activity = main()
        activity.switch(3).isChecked = true
        assertTrue(activity.radio(3).isChecked)
        assertEquals("[3]", userCode.toString())
        activity.switch(3).isChecked = false
        assertTrue(!activity.radio(3).isChecked)
        assertEquals("[3]", userCode.toString())
        // Lets the timer started by the check run out inside this test.
        waitOut(3200)
    }

    @Test
    fun timerSwitchesOffAndDropsTheOldestEntry() {
        val activity = main()
        activity.switch(1).isChecked = true
        // Switch 1 is checked at 0 s and switch 2 at 1.5 s, so at about 3.2 s only switch 1's
        // timer has fired, and by about 4.7 s switch 2's timer, due at 4.5 s, has fired too.
        Thread.sleep(1500)
        activity.switch(2).isChecked = true
        waitOut(1700)
        assertTrue(!activity.switch(1).isChecked && !activity.radio(1).isChecked && activity.switch(2).isChecked)
        assertEquals("[2]", userCode.toString())
        waitOut(1500)
        assertTrue(!activity.switch(2).isChecked && userCode.isEmpty())
    }

    // Clicks a link on the main screen, expects its screen, and follows that screen's button1 back
    private fun opensAndLeadsBack(link: Int, screen: Class<out Activity>) {
        val activity = main()
        activity.findViewById<TextView>(link).performClick()
        assertEquals(screen.name, started(activity))
        backToMenu(screen)
    }

    @Test
    fun howToPlayOpensAndLeadsBack() = opensAndLeadsBack(R.id.textView2, moreInfo::class.java)

    @Test
    fun creditsOpenAndLeadBack() = opensAndLeadsBack(R.id.textView3, credits::class.java)

    /**
     * Builds every permutation recursively: an empty list gives one empty order, otherwise each n
     * is put in front of every order of the rest, which gives 120 orders for five numbers.
     */
    private fun orders(numbers: List<Int>): List<List<Int>> =
        if (numbers.isEmpty()) listOf(emptyList()) else numbers.flatMap { n -> orders(numbers - n).map { listOf(n) + it } }

    @Test
    fun onlyTheSecretOrderStartsThePrize() {
        val activity = main()
        var wins = 0
        for (order in orders(listOf(1, 2, 3, 4, 5))) {
            order.forEach { activity.switch(it).isChecked = true }
            order.forEach { activity.switch(it).isChecked = false }
            // After all five switches are checked and unchecked, the queue must be empty again, so
            // each order starts clean.
            assertTrue(userCode.isEmpty())
            when (started(activity)) {
                prize::class.java.name -> wins++
                null -> {}
                else -> throw AssertionError("unexpected screen")
            }
        }
        // Exactly one of the 120 orders may open prize.
        assertEquals(1, wins)
        // A new try right after a check keeps its entry while the earlier timers fire
        Thread.sleep(1500)
        activity.switch(1).isChecked = true
        // The loop's timers are due about 3 s after it ends and the new one at about 4.5 s, so the
        // entry is still there at 3.2 s and gone at 4.7 s.
        waitOut(1700)
        assertEquals("[1]", userCode.toString())
        waitOut(1500)
        assertTrue(userCode.isEmpty())
        // Also checks that prize's button1 leads back to MainActivity.
        backToMenu(prize::class.java)
    }
}
