/*
 * Immutable pair of two values with value equality. equals compares each side through
 * QuizStatusResolver.valuesEqual. hashCode combines the two hashes, with null counted as 0, and
 * toString prints the pair as (first, second).
 */
package app.core;

import java.io.Serializable;

public final class Pair implements Serializable {

  public final Object first;
  public final Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Pair)) {
      return false;
    }
    Pair pair = (Pair) other;
    if (!QuizStatusResolver.valuesEqual(this.first, pair.first)) {
      return false;
    }
    if (!QuizStatusResolver.valuesEqual(this.second, pair.second)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Object obj = this.first;
    int i2 = 0;
    // The hash is 31 times the first hash plus the second hash. For hashes 2 and 5 it is 67.
    int i = (obj == null ? 0 : obj.hashCode()) * 31;
    Object obj2 = this.second;
    if (obj2 != null) {
      i2 = obj2.hashCode();
    }
    return i + i2;
  }

  @Override
  public final String toString() {
    return "(" + this.first + ", " + this.second + ")";
  }
}
