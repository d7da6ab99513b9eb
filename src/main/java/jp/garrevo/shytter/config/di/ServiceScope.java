/*
 * A runtime-retained javax.inject scope. A subcomponent marked with it caches the bindings that
 * carry the same scope.
 */
package jp.garrevo.shytter.config.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceScope {
}
