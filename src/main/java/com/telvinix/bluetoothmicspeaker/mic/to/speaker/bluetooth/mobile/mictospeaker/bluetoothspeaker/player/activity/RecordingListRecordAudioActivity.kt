/*
 * Hosts a record-audio picker fragment and passes the ad_layout view to
 * AdNetworkClass.ShowBannerAd on every resume. onCreate sets the layout and the shared open-ad
 * flag, puts a fresh picker fragment into the container, and routes taps on the back image to
 * onBackPressed with a push-down animation. The fragment hands a TextView back through onDataPass,
 * and noAudioTv keeps it. Going back sets the flag again and finishes with no transition
 * animation.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment.RecordAudioPickerFragment
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim

class RecordingListRecordAudioActivity : AppCompatActivity(), RecordAudioPickerFragment.OnDataPass {
    var iv_back: AppCompatImageView? = null
    private var noAudioTv: TextView? = null

    /**
     * Assigned in onCreate before showAudioPicker runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentManager: FragmentManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_audio_list)

        EUGeneralHelper.is_show_open_ad = true
        EUGeneralClass.BottomNavigationColor(this)

        mFragmentManager = supportFragmentManager

        iv_back = findViewById(R.id.iv_back)

        showAudioPicker()

        PushDownAnim.setPushDownAnimTo(iv_back)
            .setOnClickListener(View.OnClickListener { view: View? ->
                if (view === iv_back) {
                    onBackPressed()
                }
            })
    }

    private fun showAudioPicker() {
        val transaction = mFragmentManager.beginTransaction()
        transaction.replace(R.id.container, RecordAudioPickerFragment.newInstance())
        // Allowing state loss lets the commit go ahead even after the activity has saved its
        // state, but the swap may then be lost when that state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reloads the banner when the window regains focus while recordings are shown
        if (hasFocus && EUGeneralHelper.VISIBLE_RECORD_AUDIO) {
            // Calling onResume directly runs super.onResume and the banner load again, outside the
            // normal lifecycle order.
            onResume()
        }
    }

    var previous: String = ""

    override fun onResume() {
        super.onResume()
        AdMobConsent()
    }

    private fun AdMobConsent() {
        LoadBannerAd()
    }

    private fun LoadBannerAd() {
        val ad_layout: RelativeLayout = findViewById(R.id.ad_layout)
        AdNetworkClass.ShowBannerAd(this, ad_layout)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so finish is requested here even if super already
        // did, and the zero-zero transition removes the exit animation.
        BackScreen()
    }

    private fun BackScreen() {
        EUGeneralHelper.is_show_open_ad = true
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Keeps the reference the fragment passes, which may be null.
     */
    override fun onDataPass(data: TextView?) {
        noAudioTv = data
    }
}
