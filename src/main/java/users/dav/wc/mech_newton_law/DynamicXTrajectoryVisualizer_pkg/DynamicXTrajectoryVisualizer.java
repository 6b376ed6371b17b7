package users.dav.wc.mech_newton_law.DynamicXTrajectoryVisualizer_pkg;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.*;
import javax.swing.*;
import net.objecthunter.exp4j.*;
import org.colos.ejs.library.*;
import org.opensourcephysics.tools.DataTool;

/**
 * The Model: a particle moves along x under m dv/dt = Fx(x,v,t), with the force typed by the user.
 */
public class DynamicXTrajectoryVisualizer extends Model {

  public DynamicXTrajectoryVisualizerSimulation _simulation;
  public DynamicXTrajectoryVisualizerView _view;

  // Variables: the view binds to them, a saved state holds them
  public double x, vx, t, F, m = 1, x0 = 1, vx0 = 0, dt = 0.05, maxTime = 10, vScale = 0.5, fScale = 0.5, xmin = -2, xmax = 2;
  public int stride = 1, ng = 5;
  public String fx = "-x", doc = "DynamicTrajectoryVisualizer/DynamicTrajectoryVisualizer.html", msg = "", title = "Dynamic X Trajectory";
  public boolean showX, showV, showTable, hideX, hideV, hideA, drag = true, showVArrow = true, showFArrow = true, autoscale;
  // Teacher Control: the parts of the main window shown, and the window itself
  public boolean tableCheck = true, toolCheck = true, xCheck = true, vCheck = true, mCheck = true, x0Check = true, vx0Check = true,
      tCheck = true, fxCheck = true, student, teacher = true;
  // The x(t) and vx(t) graphs, and the table rows t, x, v, a
  public List<double[]> xPoints = new ArrayList<>(), vPoints = new ArrayList<>(), rows = new ArrayList<>();
  Expression force;
  int steps;

  public DynamicXTrajectoryVisualizer(String _replaceName, Frame _replaceFrame, URL _codebase, LauncherApplet _anApplet, String[] _args, boolean _allowAutoplay) {
    _applet = _anApplet;
    new DynamicXTrajectoryVisualizerSimulation(this, _replaceName, _replaceFrame, _codebase, _allowAutoplay);
    if (!msg.isEmpty()) report(msg);
  }

  public Simulation _getSimulation() { return _simulation; }
  public View _getView() { return _view; }
  public int _getPreferredStepsPerDisplay() { return 1; }

  public void _initializeModel() {
    t = steps = 0;
    x = x0;
    vx = vx0;
    xPoints.clear();
    vPoints.clear();
    rows.clear();
    force();
    record();
  }

  // Runge-Kutta (midpoint) step of dx/dt = v, dv/dt = Fx(x,v,t)/m; it pauses at max t
  public void _stepModel() {
    double vm = vx + F / m * dt / 2, am = fx(x + vx * dt / 2, vm, t + dt / 2) / m;
    x += vm * dt;
    vx += am * dt;
    t += dt;
    record();
    if (t >= maxTime - dt / 2) _pause();
  }

  double fx(double x, double v, double t) { return force.setVariable("x", x).setVariable("v", v).setVariable("t", t).evaluate(); }

  // The force now, a point of each graph, and a table row every stride steps
  void record() {
    F = fx(x, vx, t);
    xPoints.add(new double[] {t, x});
    vPoints.add(new double[] {t, vx});
    if (steps++ % stride == 0) rows.add(new double[] {t, x, vx, F / m});
  }

  /** Takes the force fx; one that does not evaluate is reported and the force stays as it was. */
  public void force() {
    Expression last = force;
    try {
      force = new ExpressionBuilder(fx).variables("x", "v", "t").build();
      F = fx(x, vx, t);
    } catch (RuntimeException e) {
      force = last;
      report("Fx(x,v,t) = " + fx + ": " + e.getMessage());
    }
  }

  void report(String s) { SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, s)); }

  public void eraseTable() { rows.clear(); }
  public void erasePosition() { xPoints.clear(); }
  public void eraseVelocity() { vPoints.clear(); }
  public void openTool() { new DataTool("Data", new String[] {"t", "x", "v", "a"}, rows); }
  public void openDoc() {
    JFrame f = new JFrame(doc);
    f.add(_simulation.page(doc));
    f.setSize(667, 310);
    f.setVisible(true);
  }

  public void save() {
    JFileChooser c = new JFileChooser();
    if (c.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) saveTo(c.getSelectedFile());
  }

  /** Saves the state; in student mode, one that does not offer the Teacher Control window. */
  public void saveTo(File file) {
    teacher = !student;
    try { _simulation.saveState(file.getPath()); }
    catch (Exception e) { report("Not saved: " + e); }
    teacher = true;
  }
}
