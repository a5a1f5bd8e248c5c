/*
 * Shows the credits layout, and its one button leads back to the main game screen.
 */
package com.game.unlockit

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class credits : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credits)
        val backMenu = findViewById<Button>(R.id.button1)
        backMenu.setOnClickListener(){
            // A MainActivity created by this intent draws a fresh code and empties the queue that
            // every instance shares.
            val mainAc = Intent(this, MainActivity::class.java)
            startActivity(mainAc)
        }
    }
}
