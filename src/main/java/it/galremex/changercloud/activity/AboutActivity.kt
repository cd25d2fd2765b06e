/*
 * Shows the about layout and gives each of its four rows a click listener built from this activity
 * and an index from 0 to 3, so one listener class serves every row.
 */
package it.galremex.changercloud.activity

import android.os.Bundle
import android.view.View
import app.about.AboutClickListener
import androidx.appcompat.app.AppCompatActivity
import it.galremex.changercloud.R

/**
 * About screen, opened from the about card of the settings: links to the developer's LinkedIn
 * page, website, e-mail address and privacy policy.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // Each !! turns a row missing from activity_about into an immediate NullPointerException.
        // The index is the only thing that tells the shared listener class which row was tapped,
        // so swapping two indices swaps their actions.
        findViewById<View>(R.id.about_linkedin)!!.setOnClickListener(AboutClickListener(this, 0))
        findViewById<View>(R.id.about_website)!!.setOnClickListener(AboutClickListener(this, 1))
        findViewById<View>(R.id.about_email)!!.setOnClickListener(AboutClickListener(this, 2))
        findViewById<View>(R.id.about_privacy)!!.setOnClickListener(AboutClickListener(this, 3))
    }
}
