/*
 * Typed wrapper for the single int argument isItRate, kept in a raw HashMap and moved to and from
 * a Bundle for navigation. fromBundle and toBundle both fall back to 0 when the key is absent, and
 * the Builder lets callers set or copy the value before build().
 */
package com.zenvobex.whatsandfacestatus.Fragments;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BlankFragmentArgs implements NavArgs {
  /**
   * Holds at most the key isItRate, boxed as an Integer; the getters unbox it with an (int) cast.
   */
  private final HashMap arguments = new HashMap();

  private BlankFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BlankFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static BlankFragmentArgs fromBundle(Bundle bundle) {
    BlankFragmentArgs __result = new BlankFragmentArgs();
    // The bundle's class loader is set before any value is read from it.
    bundle.setClassLoader(BlankFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isItRate")) {
      int isItRate;
      isItRate = bundle.getInt("isItRate");
      __result.arguments.put("isItRate", isItRate);
    } else {
      __result.arguments.put("isItRate", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getIsItRate() {
    // An instance made by fromBundle always has the key, so this unboxing has a value to read.
    return (int) arguments.get("isItRate");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isItRate")) {
      int isItRate = (int) arguments.get("isItRate");
      __result.putInt("isItRate", isItRate);
    } else {
      __result.putInt("isItRate", 0);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BlankFragmentArgs that = (BlankFragmentArgs) object;
    // Two instances are equal only if both have or both lack the key, and then their values match.
    if (arguments.containsKey("isItRate") != that.arguments.containsKey("isItRate")) {
      return false;
    }
    if (getIsItRate() != that.getIsItRate()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, isItRate 1 gives 31 * 1 + 1 = 32.
    result = 31 * result + getIsItRate();
    return result;
  }

  @Override
  public String toString() {
    return "BlankFragmentArgs{"
        + "isItRate=" + getIsItRate()
        +  "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BlankFragmentArgs original) {
      // Copies the existing instance's entries, so the builder's value can change without touching
      // the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public BlankFragmentArgs build() {
      BlankFragmentArgs result = new BlankFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsItRate(int isItRate) {
      this.arguments.put("isItRate", isItRate);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getIsItRate() {
      // Requires setIsItRate first: with no key, get returns null and the unboxing cast throws
      // NullPointerException.
      return (int) arguments.get("isItRate");
    }
  }
}
