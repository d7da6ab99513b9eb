/*
 * Declares an empty public class with no fields or methods.
 */
package jp.garrevo.shytter.utils;

public class AdMobUtils {
}
