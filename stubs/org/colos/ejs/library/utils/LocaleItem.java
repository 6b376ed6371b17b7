// Stand-in for the EJS runtime's LocaleItem: a locale of the view's texts (this view has one set of texts).
package org.colos.ejs.library.utils;

public class LocaleItem {
  public static LocaleItem getLocaleItem(String name) { return new LocaleItem(); }
}
