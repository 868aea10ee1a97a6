// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here). There is no consent server: the consent update and the form load report failure.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A loaded consent form. Form loads always fail here, so nothing implements it. */
public interface ConsentForm {

    void show(@NonNull Activity activity, @NonNull OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
