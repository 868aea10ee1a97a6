// Replacement of androidx.core.splashscreen (core-splashscreen; the served AAR's resources need
// API 31 framework attributes that this build's framework lacks). Keeps the launch window's
// background (the splash) on screen by holding back the first draw of the activity's views while
// the caller's condition holds.
package androidx.core.splashscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public final class SplashScreen {

    private final Activity activity;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call before super.onCreate. The activity keeps the theme its manifest entry gives it; no
     * post-splash theme is applied.
     */
    @NonNull
    public static SplashScreen installSplashScreen(@NonNull Activity activity) {
        return new SplashScreen(activity);
    }

    /**
     * While condition.shouldKeepOnScreen() returns true, every draw of the activity's view tree is
     * cancelled, so the window background stays visible. The condition is asked again before each
     * frame; once it returns false the views draw and the check is removed.
     */
    public void setKeepOnScreenCondition(@NonNull final KeepOnScreenCondition condition) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (condition.shouldKeepOnScreen()) {
                    return false;
                }
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /** Asked before each frame while the splash is kept. */
    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }
}
