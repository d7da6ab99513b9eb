/*
 * Dagger factory for TwitterApi: it needs no dependencies, so create returns one shared factory,
 * while get builds a new TwitterApi on every call.
 */
package jp.garrevo.shytter.models.repository.twitter;

import dagger.internal.Factory;

public final class TwitterApi_Factory implements Factory<TwitterApi> {
  private static final TwitterApi_Factory INSTANCE = new TwitterApi_Factory();

  @Override
  public TwitterApi get() {
    return provideInstance();
  }

  public static TwitterApi provideInstance() {
    return new TwitterApi();
  }

  public static TwitterApi_Factory create() {
    return INSTANCE;
  }

  public static TwitterApi newTwitterApi() {
    return new TwitterApi();
  }
}
