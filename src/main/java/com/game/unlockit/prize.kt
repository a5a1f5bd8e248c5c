/*
 * Shows the prize layout and wires its button1 so each click starts a new MainActivity.
 */
package com.game.unlockit

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class prize : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize)
        val backMenu = findViewById<Button>(R.id.button1)
        backMenu.setOnClickListener(){
            // No intent flags are set and this screen is not finished, so it stays on the back
            // stack beneath the new MainActivity.
            val mainAc = Intent(this, MainActivity::class.java)
            startActivity(mainAc)
        }
    }
}
