/*
 * Tests the applet end to end: each test starts it in a JFrame with parameters served by a proxy
 * AppletStub, reaches the model through the applet and view elements by name, then drives buttons,
 * checks, fields, mouse events and model calls before asserting on model variables and Swing
 * state. Each call to start builds a new applet, so a test can restart with other parameters.
 */
package users.dav.wc.mech_newton_law.DynamicXTrajectoryVisualizer_pkg;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import javax.swing.*;
import org.junit.Test;

public class DynamicXTrajectoryVisualizerTest {
  DynamicXTrajectoryVisualizerApplet a;
  DynamicXTrajectoryVisualizer m;

  // Starts the applet in a frame, as its host does, with parameters: name, value, ...
  void start(String... p) {
    a = new DynamicXTrajectoryVisualizerApplet();
    // Only getParameter is answered: the name is looked up in p and the item after it is returned,
    // so start("initialState", url) yields url; any other call or unknown name gives null.
    a.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class}, (o, call, args) ->
        call.getName().equals("getParameter") && Arrays.asList(p).contains(args[0]) ? p[Arrays.asList(p).indexOf(args[0]) + 1] : null));
    new JFrame().add(a);
    a.init();
    m = (DynamicXTrajectoryVisualizer) a._model;
  }

  Component element(String name) { return a._view.getElement(name).comp; }

  void click(String name) { ((AbstractButton) element(name)).doClick(); }

  @Test public void mainAndTeacherWindows() {
    start();
    for (String n : new String[] {"fx", "plottingPanel", "startButton", "massField", "x0Field", "vx0Field", "tField", "showTableCheck"}) assertTrue(n, a.isAncestorOf(element(n)));
    assertEquals(" Fx(x,v,t) = ", ((JLabel) element("fxLabel")).getText());
    assertTrue(element("teacherControlFrame").isVisible());
  }

  @Test public void motionAndABadForce() throws Exception {
    start();
    // With Fx = -x, m = 1, x0 = 1 and vx0 = 0, x = cos t and v = -sin t. The run pauses at the
    // first t >= 3.1416 - 0.025, which is 63 steps or t = 3.15, where x ≈ -0.99996 and v ≈ 0.008.
    m.maxTime = 3.1416;
    while (!m._isPaused()) Thread.sleep(50);
    assertEquals(-1, m.x, 1e-3);
    assertEquals(0, m.vx, 1e-2);
    // "-x*" does not build, so force() reports it and keeps -x. One midpoint step from x = 1 then
    // gives vm = -0.025 and x = 1 - 0.025 * 0.05 = 0.99875, within 1e-5 of cos 0.05.
    m.fx = "-x*";
    m.force();
    m._initialize();
    m._step();
    assertEquals(Math.cos(0.05), m.x, 1e-5);
  }

  @Test public void graphWindows() {
    start();
    m._pause();
    click("showXYGraphCheck");
    assertTrue(element("positionFrame").isVisible());
    click("erasePositionButton");
    assertTrue(m.xPoints.isEmpty());
  }

  @Test public void dataTable() {
    start();
    m._pause();
    // Rows are kept when the step counter is a multiple of 5. The counter runs from 0 at
    // initialize to 20 after 20 steps, so rows are kept at 0, 5, 10, 15 and 20, five in all.
    m.stride = 5;
    m._initialize();
    for (int i = 0; i < 20; i++) m._step();
    assertEquals(5, m.rows.size());
    click("hideXCheck");
    assertEquals(3, ((JTable) ((JScrollPane) element("xyDataTable")).getViewport().getView()).getColumnCount());
  }

  @Test public void dragOnlyWhenDragIsOn() {
    start();
    m._pause();
    Component p = element("plottingPanel");
    // The drag's x pixel of 40 is the left edge of the plot area, so with drag on, the particle's
    // x takes the plot's minimum. After dragCheck turns drag off, the same drag leaves x at x0.
    MouseEvent e = new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0, 0, 40, 9, 1, false);
    p.dispatchEvent(e);
    assertEquals(-2, m.x, 0);
    click("dragCheck");
    m._initialize();
    p.dispatchEvent(e);
    assertEquals(1, m.x, 0);
  }

  @Test public void teacherControl() {
    start();
    click("mCheck");
    assertFalse(element("massPanel").isVisible());
    ((JTextField) element("titleField")).setText("Spring");
    ((JTextField) element("titleField")).postActionEvent();
    // The title typed in the teacher window reaches the applet's own frame.
    assertEquals("Spring", ((Frame) SwingUtilities.getWindowAncestor(a)).getTitle());
    assertTrue(m._simulation.page(m.doc) instanceof JScrollPane);
    click("resetButton");
    assertTrue(element("massPanel").isVisible());
  }

  @Test public void studentState() throws Exception {
    start();
    m.m = 2;
    m.student = true;
    File f = File.createTempFile("state", "");
    m.saveTo(f);
    // The saved file is given as initialState, so a reset loads m = 2 from it over the value set
    // in between. Because student was true when it was saved, teacher is false in the file.
    start("initialState", f.toURI().toString());
    assertFalse(element("teacherControlFrame").isVisible() || element("teacherControlFrame").isEnabled());
    m.m = 3;
    a._reset();
    assertEquals(2, m.m, 0);
  }

  @Test public void hostCalls() {
    String[] p = {"moodle_upload_file", "f", "ejsapp_id", "1", "user_id", "2", "context_id", "3", "language", "en", "username", "u"};
    // Without the username pair, no connection is made. With all six pairs, one is made.
    start(Arrays.copyOf(p, 10));
    assertNull(a._simulation.eMersion);
    start(p);
    assertNotNull(a._simulation.eMersion);
    a.stop();
    a.start();
    assertFalse(m._isPaused());
    a.destroy();
    assertTrue(m._isPaused());
  }
}
