// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here). There is no consent server: the consent update and the form load report failure.
package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ConsentInformation {

    /** Here always reports its failure listener, on the main looper. */
    void requestConsentInfoUpdate(@NonNull Activity activity, @NonNull ConsentRequestParameters params,
            @NonNull OnConsentInfoUpdateSuccessListener onSuccess,
            @NonNull OnConsentInfoUpdateFailureListener onFailure);

    /** One of ConsentStatus; here always UNKNOWN. */
    int getConsentStatus();

    boolean isConsentFormAvailable();

    void reset();

    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;

        private ConsentStatus() {
        }
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(@NonNull FormError formError);
    }
}
