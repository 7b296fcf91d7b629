package com.solnotec.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope which suggests that an object should only be instantiated once per fragment.
 */
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface FragmentScope {
}
