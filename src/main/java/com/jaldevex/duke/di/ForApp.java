package com.jaldevex.duke.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Denotes that the annotated element should be provided from the application scope.
 * For example, an Application context, or a singleton component scoped to the life of the
 * application.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApp
{


}
