/*
 * Shows LocalAudioPickerFragment in R.id.container and lets the user switch its content through a
 * popup menu anchored to rl_spinner. The screen opens with the fragment built for "item1".
 * Choosing one of the four menu entries copies that entry's title into tv_list and replaces the
 * fragment with a new instance built from the matching key. A banner is loaded into ad_layout on
 * each resume, and the back icon and the Back key both end the activity without an exit animation.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment.LocalAudioPickerFragment
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim

class MusicListActivity : AppCompatActivity() {

    var iv_back: AppCompatImageView? = null
    private var mFragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_list)
        EUGeneralHelper.is_show_open_ad = true
        EUGeneralClass.BottomNavigationColor(this)
        mFragmentManager = supportFragmentManager
        iv_back = findViewById(R.id.iv_back)
        // Opens with the "item1" page, while tv_list keeps whatever text the layout gives it until
        // a menu choice overwrites it.
        showAudioPicker("item1")
        val textView = findViewById<TextView>(R.id.tv_list)
        val relativeLayout = findViewById<RelativeLayout>(R.id.rl_spinner)

        // A new PopupMenu is built and inflated from menu_main on every tap, so no menu state
        // carries over between openings.
        relativeLayout.setOnClickListener { view ->
            //Creating the instance of PopupMenu
            val popup = PopupMenu(this@MusicListActivity, view)
            //Inflating the Popup using xml file
            menuInflater
                .inflate(R.menu.menu_main, popup.menu)
            //registering popup with OnMenuItemClickListener
            popup?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // For example, tapping item3 sets tv_list to item3's title and calls
                    // showAudioPicker("item3"). Picking the same entry twice still replaces the
                    // fragment with a fresh instance. Any other id returns false, leaving the
                    // click unhandled.
                    when (item.itemId) {
                        R.id.item1 -> {
                            textView.text = item.title
                            showAudioPicker("item1")
                            return true

                        }

                        R.id.item2 -> {
                            textView.text = item.title
                            showAudioPicker("item2")
                            return true
                        }
                        R.id.item3 -> {
                            textView.text = item.title
                            showAudioPicker("item3")
                            return true
                        }
                        R.id.item4 -> {
                            textView.text = item.title
                            showAudioPicker("item4")
                            return true
                        }

                        else -> {return false }
                    }
                }
            })

            popup.show()
        }

        PushDownAnim.setPushDownAnimTo(iv_back).setOnClickListener { view ->
            if (view == iv_back) {
                onBackPressed()
            }
        }
    }

    /**
     * Builds a new LocalAudioPickerFragment from whichpageopen and swaps it into R.id.container
     * without adding it to the back stack, so Back leaves the screen instead of stepping through
     * earlier lists. It needs mFragmentManager set in onCreate first, and commitAllowingStateLoss
     * commits even after state has been saved.
     */
    private fun showAudioPicker(whichpageopen: String) {
        val fragmentTransaction = mFragmentManager!!.beginTransaction()
        fragmentTransaction.replace(
            R.id.container,
            LocalAudioPickerFragment.newInstance(whichpageopen)
        )
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the banner is reloaded every time the screen comes back to the
        // front.
        AdMobConsent()
    }

    //============================ enable ads Start
    private fun AdMobConsent() {
        LoadBannerAd()
    }

    private fun LoadBannerAd() {
        val layout: RelativeLayout = findViewById(R.id.ad_layout)
        AdNetworkClass.ShowBannerAd(this, layout)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        BackScreen()
    }

    private fun BackScreen() {
        EUGeneralHelper.is_show_open_ad = true
        finish()
        // Zero for both animations closes the screen with no transition.
        overridePendingTransition(0, 0)
    }
}
