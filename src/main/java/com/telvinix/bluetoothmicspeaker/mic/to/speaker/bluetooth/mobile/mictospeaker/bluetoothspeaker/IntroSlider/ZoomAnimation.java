/*
 * Runs the four-page first-run intro. onCreate finds the views, installs the adapter and the page
 * transformer, and hooks page changes to SetPage. SetPage redraws the dots and swaps next and done
 * on every selected page. FinishIntro stores the first-time flag, opens the home screen only when
 * the splash screen started the intro, and then closes. The views must be found before the first
 * SetPage call, because it uses indicator_container, next and done.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.IntroSlider;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.MyPref;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.StartActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;

/**
 * First-run intro: the intro pages in a ViewPager with a zoom transformer, dots, skip, next and
 * done. Skip or done stores IS_USER_FIRST_TIME, so SplashActivity goes straight home next time.
 */
public class ZoomAnimation extends AppCompatActivity {

    ViewPager view_pager;
    LinearLayout indicator_container;
    TextView skip;
    ImageView next, done;

    /**
     * The array order is the page order. Its length sets the page count, the number of dots and
     * which page is the last, so adding a layout here adds a page and a dot with no other change.
     */
    int[] layouts = new int[]{R.layout.intro, R.layout.intro2, R.layout.intro3, R.layout.intro4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout);

        // Sets the shared flag that EUGeneralHelper describes as set again once the user is back
        // in the app.
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(ZoomAnimation.this);

        view_pager = findViewById(R.id.view_pager);
        indicator_container = findViewById(R.id.indicator_container);
        skip = findViewById(R.id.skip);
        next = findViewById(R.id.next);
        done = findViewById(R.id.done);

        view_pager.setAdapter(new IntroPagerAdapter());
        // Installs the zoom effect described on ZoomPageTransformer, which is applied to every
        // page as it scrolls.
        view_pager.setPageTransformer(true, new ZoomPageTransformer());
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SetPage(position);
            }
        });
        // ViewPager does not report a selection for the page it starts on, so the first dots and
        // buttons are drawn here by hand.
        SetPage(0);

        PushDownAnim.setPushDownAnimTo(skip, next, done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == next) {
                    // Next is hidden on the last page, and ViewPager clamps an index past the end
                    // in any case.
                    view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
                } else if (v == skip || v == done) {
                    FinishIntro();
                }
            }
        });
    }

    /**
     * Draws one dot per page (white for the current one) and shows done instead of next on the
     * last page.
     */
    private void SetPage(int position) {
        // The dots are rebuilt on each call; without clearing, each page change would append four
        // more.
        indicator_container.removeAllViews();
        // Converts 4 dp to pixels. At density 2.75 this gives (int) 11.0 = 11 px on each side of a
        // dot.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < layouts.length; i++) {
            ImageView dot = new ImageView(ZoomAnimation.this);
            dot.setImageResource(i == position ? R.drawable.indicator_dot_white : R.drawable.indicator_dot_grey);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicator_container.addView(dot, params);
        }

        // With four layouts the last index is 3, so only the fourth page shows done.
        if (position == layouts.length - 1) {
            next.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            done.setVisibility(View.GONE);
        }
    }

    private void FinishIntro() {
        new MyPref(ZoomAnimation.this).setPref("IS_USER_FIRST_TIME", true);
        // A missing extra yields null, and equals then returns false. In that case the intro just
        // finishes and the screen beneath it reappears.
        if ("SPLASH".equals(getIntent().getStringExtra("FROM_WHERE"))) {
            startActivity(new Intent(ZoomAnimation.this, StartActivity.class));
            AppConstants.overridePendingTransitionEnter(ZoomAnimation.this);
        }
        finish();
    }

    private class IntroPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return layouts.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without attaching and added by hand. It is returned as the page
            // key, so isViewFromObject can match it by identity.
            View view = LayoutInflater.from(ZoomAnimation.this).inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes pages that ViewPager drops outside its offscreen range; instantiateItem
            // inflates them again when they are needed.
            container.removeView((View) object);
        }
    }

    /**
     * Pages shrink towards MIN_SCALE and fade towards MIN_ALPHA as they move one page away from
     * the centre; pages further off are hidden.
     */
    private static class ZoomPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Position -1 to 1 covers the pages partly on screen; anything beyond that is fully
            // off screen.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
                return;
            }
            // Worked example at position 0.1: scale = max(0.85, 0.9) = 0.9, the shift is width ×
            // 0.05, and alpha = 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. From |position| 0.15 outwards
            // the page stays at 0.85 scale and 0.5 alpha.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Pulls the shrunken page towards the centre so the gap between pages stays small.
            float horizontal_margin = page.getWidth() * (1 - scale) / 2;
            // A page to the left (position < 0) moves right and a page to the right moves left, so
            // both move inward.
            page.setTranslationX(position < 0 ? horizontal_margin : -horizontal_margin);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
