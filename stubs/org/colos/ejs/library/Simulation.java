// Stand-in for the EJS runtime's Simulation: runs, resets and saves the model; keeps its description page.
package org.colos.ejs.library;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.*;
import javax.swing.*;
import org.colos.ejs.library.utils.*;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  protected VideoUtil videoUtil;
  public MoodleConnection eMersion;
  Model model;
  View view;
  URL codebase;
  boolean autoplay;
  int stepsPerDisplay = 1;
  Properties first;
  LocaleItem localeItem = LocaleItem.getLocaleItem(Locale.getDefault().toString());
  JFrame description = new JFrame();
  javax.swing.Timer timer = new javax.swing.Timer(50, e -> {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    update();
  });

  public void setUnderEjs(boolean b) { } // nothing here differs under EJS
  public void setCodebase(URL u) { codebase = u; }
  public void setModel(Model m) { model = m; first = state(); }
  public void setView(View v) { view = v; }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int n) { stepsPerDisplay = n; }
  public void setAutoplay(boolean b) { autoplay = b; }
  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public void play() { timer.start(); update(); }
  public void pause() { timer.stop(); update(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void step() { model._stepModel(); update(); }
  public void update() { view.update(); }
  public void onExit() { pause(); }
  public void initialize() { model._initializeModel(); update(); }

  /** Every variable back to its first value, then to the applet's initialState, if any. */
  public void reset() {
    pause();
    Properties p = new Properties(first);
    String s = model._isApplet() ? model._getApplet().getParameter("initialState") : null;
    if (s != null) try (InputStream in = new URL(codebase, s).openStream()) { p.load(in); } catch (Exception e) { e.printStackTrace(); }
    for (String k : p.stringPropertyNames()) try { model._set(k, p.getProperty(k)); } catch (Exception e) { }
    initialize();
    if (autoplay) play();
  }

  Properties state() {
    Properties p = new Properties();
    for (Field f : model.getClass().getFields())
      if (f.getType().isPrimitive() || f.getType() == String.class) try { p.setProperty(f.getName(), "" + f.get(model)); } catch (Exception e) { }
    return p;
  }

  public void saveState(String file) throws IOException {
    try (OutputStream out = new FileOutputStream(file)) { state().store(out, null); }
  }

  public LocaleItem getLocaleItem() { return localeItem; }
  public void setLocaleItem(LocaleItem item, boolean all) { localeItem = item; setViewLocale(); }
  protected void setViewLocale() { update(); }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    if (visible) { description.setTitle(name); description.setSize(width, height); }
  }
  public void recreateDescriptionPanel() { description.setContentPane(page(Model.pages.get(description.getTitle()))); }

  /** A page found through the ResourceLoader. */
  public JComponent page(String path) {
    try { return new JScrollPane(new JEditorPane(ResourceLoader.getResource(path))); }
    catch (Exception e) { return new JLabel(" Not found: " + path); }
  }

  public LauncherApplet initEmersion() { return model._getApplet(); }
}
