// Stand-in for the EJS runtime's LocaleItem: names the locale of the view's texts.
package org.colos.ejs.library.utils;

public class LocaleItem {
  public String name;

  public static LocaleItem getLocaleItem(String name) {
    LocaleItem item = new LocaleItem();
    item.name = name;
    return item;
  }
}
