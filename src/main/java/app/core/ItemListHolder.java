/*
 * Holds one list reference as given, without copying it.
 */
package app.core;

import java.util.List;

public final class ItemListHolder {

  public final List items;

  public ItemListHolder(List list) {
    this.items = list;
  }
}
