// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here). There is no consent server: the consent update and the form load report failure.
package com.google.android.ump;

/** The error the consent update and the form load report; nothing reads its details. */
public class FormError {

    FormError() {
    }
}
