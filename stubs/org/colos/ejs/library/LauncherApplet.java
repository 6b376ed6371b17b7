// Stand-in for the EJS runtime's LauncherApplet: an applet that holds the model and shows its main window.
package org.colos.ejs.library;

import java.awt.*;
import javax.swing.*;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Shows the window in the applet, its title on the applet's frame, and a menu of the other windows. */
  public void captureWindow(Model model, String name) {
    JFrame f = (JFrame) model._getView().getElement(name).comp;
    JComponent c = (JComponent) f.getContentPane();
    setContentPane(c);
    f.addPropertyChangeListener("title", e -> { if (getParentFrame() != null) getParentFrame().setTitle(f.getTitle()); });
    c.setComponentPopupMenu(new JPopupMenu() {
      public void show(Component invoker, int x, int y) {
        removeAll();
        Simulation s = model._getSimulation();
        add(s.description.getTitle()).addActionListener(e -> s.description.setVisible(true));
        for (String n : s.getWindowsList()) {
          View.Element e = s.getView().getElement(n);
          if (!n.equals(s.getMainWindow()) && e.comp.isEnabled()) add(((Frame) e.comp).getTitle()).addActionListener(a -> e.comp.setVisible(true));
        }
        super.show(invoker, x, y);
      }
    });
  }
}
