/*
 * Hosts HoldToSpeakAudioPickerFragment in R.id.container and keeps a banner in ad_layout. The
 * banner is loaded on resume, and again whenever the window regains focus while
 * EUGeneralHelper.VISIBLE_HOLD_TO_SPEAK is true. The back icon and the Back key both close the
 * activity with no exit animation. The fragment hands a TextView up through OnDataPass, which is
 * kept in noAudioTv.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment.HoldToSpeakAudioPickerFragment
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim

class RecordingListHoldToSpeakActivity : AppCompatActivity(), HoldToSpeakAudioPickerFragment.OnDataPass {

    var iv_back: AppCompatImageView? = null
    private var mFragmentManager: FragmentManager? = null
    private var noAudioTv: TextView? = null
    var previous = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hold_to_speak_list)
        EUGeneralHelper.is_show_open_ad = true
        EUGeneralClass.BottomNavigationColor(this)
        mFragmentManager = supportFragmentManager
        iv_back = findViewById(R.id.iv_back)
        // Must come after mFragmentManager is set, since showAudioPicker dereferences it with !!.
        showAudioPicker()
        PushDownAnim.setPushDownAnimTo(iv_back).setOnClickListener { view ->
            if (view == iv_back) {
                onBackPressed()
            }
        }
    }

    private fun showAudioPicker() {
        val fragmentTransaction = mFragmentManager!!.beginTransaction()
        fragmentTransaction.replace(
            R.id.container,
            HoldToSpeakAudioPickerFragment.newInstance()
        )
        // commitAllowingStateLoss applies the swap even after state has been saved, so the change
        // may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return without the activity resuming, for instance when a dialog over it
        // closes. Calling onResume here then reloads the banner, but only while the flag is set.
        if (hasFocus && EUGeneralHelper.VISIBLE_HOLD_TO_SPEAK) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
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
        // Zero for both animations removes the closing transition.
        overridePendingTransition(0, 0)
    }

    override fun onDataPass(data: TextView?) {
        // Keeps the TextView handed up by the fragment. The parameter is nullable here, so
        // noAudioTv may be set back to null.
        this.noAudioTv = data
    }
}
