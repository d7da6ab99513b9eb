/*
 * A javax.inject scope, kept at runtime, that caches a binding within one activity subcomponent.
 */
package jp.garrevo.shytter.config.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
