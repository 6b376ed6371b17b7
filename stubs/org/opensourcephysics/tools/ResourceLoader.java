// Stand-in for OSP's ResourceLoader: finds a resource by name, as a URL or in the class path, under its search paths.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.*;

public class ResourceLoader {
  static List<String> paths = new ArrayList<>(List.of(""));

  public static void addAppletSearchPath(String path) { paths.add(path); }
  public static void addSearchPath(String path) { paths.add(path); }

  public static URL getResource(String name) {
    for (String p : paths) try {
      String s = p + name;
      URL u = s.contains(":") ? new URL(s) : ResourceLoader.class.getResource(s.startsWith("/") ? s : "/" + s);
      u.openStream().close();
      return u;
    } catch (Exception e) { }
    return null;
  }
}
