/*
 * Restricts annotated String values to the two constants below, checked only by tools because
 * retention is SOURCE.
 */
package com.solnotec.login;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({SocialType.FACEBOOK, SocialType.GOOGLE})
@Retention(RetentionPolicy.SOURCE)
public @interface SocialType {
    String FACEBOOK = "FACEBOOK";
    String GOOGLE = "GOOGLE";
}
