/*
 * Empty class with only a no-argument constructor, holding no state.
 */
package jp.garrevo.shytter;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
