/*
 * Hosts a single LiveMicrophoneFragment inside R.id.container, loads a banner into ad_layout on
 * every resume, and closes with no exit animation when the back icon or the Back key is pressed.
 * onCreate must set mFragmentManager before showAudioPicker runs, because that method dereferences
 * it with !!. The fragment reports back through OnDataPass, which stores the TextView it hands
 * over in noAudioTv.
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
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment.LiveMicrophoneFragment
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim

class LiveMicrophoneAudioActivity : AppCompatActivity(), LiveMicrophoneFragment.OnDataPass {

    var iv_back: AppCompatImageView? = null
    private var mFragmentManager: FragmentManager? = null
    private var noAudioTv: TextView? = null
    var previous = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_microphone_audio)
        EUGeneralHelper.is_show_open_ad = true
        EUGeneralClass.BottomNavigationColor(this)
        mFragmentManager = supportFragmentManager
        iv_back = findViewById(R.id.iv_back)
        // Runs after mFragmentManager is assigned above; moving it earlier would throw on the !!
        // in showAudioPicker.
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
            LiveMicrophoneFragment.newInstance()
        )
        // commitAllowingStateLoss lets the swap go through even if state has already been saved,
        // at the cost that the change may not be restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the banner is requested again whenever the user comes back to
        // this screen.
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
        // Passing 0 for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onDataPass(data: TextView) {
        this.noAudioTv = data
    }
}
