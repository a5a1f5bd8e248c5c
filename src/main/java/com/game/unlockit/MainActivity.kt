package com.game.unlockit

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Top-level, so one queue is shared by every MainActivity instance and outlives each of them while
 * the process lives; each new instance empties it as it draws its code.
 */
var userCode = queue(mutableListOf())

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val appCode = appCodeBuilder()
        // A new code starts from an empty queue
        userCode.setItems(mutableListOf())

        val switch1 = findViewById<Switch>(R.id.switch1)
        val radiobutton1 = findViewById<RadioButton>(R.id.radiobutton1)
        val switch2 = findViewById<Switch>(R.id.switch2)
        val radiobutton2 = findViewById<RadioButton>(R.id.radiobutton2)
        val switch3 = findViewById<Switch>(R.id.switch3)
        val radiobutton3 = findViewById<RadioButton>(R.id.radiobutton3)
        val switch4 = findViewById<Switch>(R.id.switch4)
        val radiobutton4 = findViewById<RadioButton>(R.id.radiobutton4)
        val switch5 = findViewById<Switch>(R.id.switch5)
        val radiobutton5 = findViewById<RadioButton>(R.id.radiobutton5)
        val howToPlay = findViewById<TextView>(R.id.textView2)
        val credits = findViewById<TextView>(R.id.textView3)

        howToPlay.setOnClickListener{
            startActivity(Intent(this, moreInfo::class.java))
        }

        switch1.setOnCheckedChangeListener() { buttonView, isChecked ->
            radiobutton1.isChecked = isChecked
            // The queue only grows on switching on; switching off adds nothing, so the order of
            // switch-ons is the guess.
            if (isChecked) {
                userCode.enqueue(1)
            }
            // Runs on every change, including the automatic switch-off from timer, but acts only
            // when five entries are queued.
            checkingCode(appCode, userCode)
            // Switching off by hand starts no timer, while a pending timer still removes an entry
            // when it fires.
            timer(isChecked,switch1)
        }

        switch2.setOnCheckedChangeListener() { buttonView, isChecked ->
            radiobutton2.isChecked = isChecked
            if (isChecked) {
                userCode.enqueue(2)
            }
            checkingCode(appCode, userCode)
            timer(isChecked,switch2)

        }

        switch3.setOnCheckedChangeListener() { buttonView, isChecked ->
            radiobutton3.isChecked = isChecked
            if (isChecked) {
                userCode.enqueue(3)
            }
            checkingCode(appCode, userCode)
            timer(isChecked,switch3)

        }

        switch4.setOnCheckedChangeListener() { buttonView, isChecked ->
            radiobutton4.isChecked = isChecked
            if (isChecked) {
                userCode.enqueue(4)
            }
            checkingCode(appCode, userCode)
            timer(isChecked,switch4)

        }

        switch5.setOnCheckedChangeListener() { buttonView, isChecked ->
            radiobutton5.isChecked = isChecked
            if (isChecked) {
                userCode.enqueue(5)
            }
            checkingCode(appCode, userCode)
            timer(isChecked,switch5)

        }

        credits.setOnClickListener{
            startActivity(Intent(this, com.game.unlockit.credits::class.java))
        }


    }

    // Builds a random order of the numbers 1..5, each used once
    private fun appCodeBuilder(): IntArray {
        var codeLength = 5
        val appCode = IntArray(codeLength)
        var ran = 0
        var check: Boolean
        for (i in appCode.indices) {
            do {
                // Redraws until an unused number comes up, so each of the five slots gets a
                // distinct value; slots start at 0, which is never drawn.
                ran = (1..5).random()
                check = appCode.contains(ran)
            } while (check)
            appCode[i] = ran
        }
        return appCode
    }

    // Once five switches were turned on, compares their order with the code and empties the queue
    private fun checkingCode(appCode: IntArray, userCode: queue) {
        // All five entries are dequeued whether or not they match, and a new list takes the next
        // try, so a wrong guess leaves the queue empty for a fresh try.
        if (userCode.size() == 5) {
            var allCorrect = true
            for (i in 0..4) {
                // Compares position by position: code 3,1,5,2,4 needs switches 3, 1, 5, 2, 4
                // switched on in that order.
                if (!(appCode[i] == userCode.dequeue())) {
                    allCorrect = false
                }
            }
            userCode.setItems(mutableListOf())
            if (allCorrect) {
                startActivity(Intent(this, prize::class.java))

            }
        }
    }

    // Turns the switch back off after three seconds and drops the oldest entry
    private fun timer(check : Boolean, s : Switch){
            if (check) {
                // The list that holds this switch's entry; none if checkingCode already took it
                val items = if (userCode.isEmpty()) null else userCode.getItems()
                // Sleeps on a background thread so the UI keeps responding; the switch change
                // itself must happen back on the UI thread.
                Thread {
                    Thread.sleep(3000)
                    runOnUiThread {
                        s.setChecked(false)
                        // Drops the oldest entry, not this switch's own, and does nothing once
                        // checkingCode has taken this switch's entry.
                        if (items === userCode.getItems()) userCode.dequeue()
                    }
                }.start()
            }
    }
}
