// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here). There is no consent server: the consent update and the form load report failure.
package com.google.android.ump;

import androidx.annotation.NonNull;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /** Nothing reads it: there is no consent server to tell. */
        @NonNull
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        @NonNull
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
