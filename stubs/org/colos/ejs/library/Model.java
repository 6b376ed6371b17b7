// Stand-in for the EJS runtime's Model: the base of a model, whose variables are public fields.
package org.colos.ejs.library;

import java.beans.*;
import java.lang.reflect.Field;
import java.util.*;

public abstract class Model {
  static final Map<String, String> pages = new HashMap<>();
  protected LauncherApplet _applet;

  /** A description page, by its name. */
  public static void _addHtmlPageInfo(String page, String locale, String title, String path) { pages.put(page, path); }

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public Simulation getSimulation() { return _getSimulation(); }
  public boolean _isApplet() { return _applet != null; }
  public LauncherApplet _getApplet() { return _applet; }

  public abstract void _initializeModel();
  public abstract void _stepModel();

  public void _play() { _getSimulation().play(); }
  public void _pause() { _getSimulation().pause(); }
  public boolean _isPaused() { return _getSimulation().isPaused(); }
  public void _step() { _getSimulation().step(); }
  public void _reset() { _getSimulation().reset(); }
  public void _initialize() { _getSimulation().initialize(); }

  /** Sets a variable from its text. */
  public void _set(String name, String value) throws Exception {
    Field f = getClass().getField(name);
    PropertyEditor e = PropertyEditorManager.findEditor(f.getType());
    e.setAsText(value);
    f.set(this, e.getValue());
  }
}
