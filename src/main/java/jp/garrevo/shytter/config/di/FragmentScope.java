/*
 * A runtime-retained scope that shares a binding within one fragment subcomponent.
 */
package jp.garrevo.shytter.config.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
