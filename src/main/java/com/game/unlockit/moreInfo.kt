/*
 * Shows the how-to-play layout, whose one button leads back to the main game screen.
 */
package com.game.unlockit

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class moreInfo : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.how_to_play)
        val backMenu = findViewById<Button>(R.id.button1)
        backMenu.setOnClickListener(){
            // Any MainActivity this starts draws its own code in onCreate and clears the shared
            // queue, so earlier switch entries are dropped.
            val mainAc = Intent(this, MainActivity::class.java)
            startActivity(mainAc)
        }
    }
}
