// Stand-in for the EJS runtime's View: one generic element, keyed by a type name, makes windows, panels,
// labels, fields, buttons, checks, tables, and plotting panels with drawables.
package org.colos.ejs.library;

import java.awt.*;
import java.awt.event.*;
import java.text.DecimalFormat;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.AbstractTableModel;

public class View {
  Simulation sim;
  Map<String, Element> elements = new LinkedHashMap<>();

  // The applet that captures a window shows its title on its own frame (replaceName, owner)
  public View(Simulation sim, String replaceName, Frame owner) { this.sim = sim; }

  public Element getElement(String name) { return elements.get(name); }

  /** Declares elements, a line each: "type name key=value ...", in the one above it with one space less. */
  protected void add(String lines) {
    Element[] open = new Element[20];
    for (String line : lines.split("\n")) {
      int d = line.length() - line.stripLeading().length();
      String[] w = line.trim().split(" ");
      Element e = open[d] = new Element(), p = e.parent = d > 0 ? open[d - 1] : null;
      e.type = w[0];
      if (p != null) p.kids.add(e);
      e.plot = p == null || p.type.equals("plot") ? p : p.plot;
      for (int i = 2; i < w.length; i++) {
        String[] kv = w[i].split("=");
        e.props.put(kv[0], kv[1]);
        if (!kv[0].startsWith("action")) try { e.run(kv[1]); e.bound.add(kv[0]); } catch (RuntimeException x) { }
      }
      e.build();
      elements.put(w[1], e);
    }
  }

  public void update() { for (Element e : elements.values()) e.update(); }

  public class Element {
    String type;
    Element parent, plot;
    List<Element> kids = new ArrayList<>();
    Map<String, String> props = new HashMap<>();
    Set<String> bound = new HashSet<>();
    Map<String, Object> shown = new HashMap<>();
    public Component comp;
    AbstractTableModel table;
    double[] r = new double[4]; // a plot's ranges

    void build() {
      String l = props.get("layout");
      JComponent c;
      switch (type) {
        case "frame":
          comp = new JFrame();
          return;
        case "panel":
          c = new JPanel(l == null ? new FlowLayout(FlowLayout.LEFT, 2, 0) : l.equals("border") ? new BorderLayout()
              : new GridLayout(l.charAt(0) - '0', l.charAt(2) - '0'));
          break;
        case "label": c = new JLabel(); break;
        case "field":
          JTextField t = new JTextField(4);
          t.addActionListener(e -> edit("variable", t.getText()));
          c = t;
          break;
        case "button": case "check":
          AbstractButton b = type.equals("check") ? new JCheckBox() : new JButton();
          b.addActionListener(e -> edit("selected", "" + b.isSelected()));
          c = b;
          break;
        case "plot":
          c = new JPanel() {
            protected void paintComponent(Graphics g) { super.paintComponent(g); paintPlot(g); }
          };
          c.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
              for (Element k : kids) if (k.type.equals("particle") && k.is("enabled")) k.edit("x", "" + (r[0] + (e.getX() - 40) * (r[1] - r[0]) / (comp.getWidth() - 45)));
            }
          });
          c.setBackground(Color.white);
          break;
        case "table":
          c = new JScrollPane(new JTable(table = new AbstractTableModel() {
            public int getRowCount() { return ((List<?>) get("rows")).size(); }
            public int getColumnCount() { return column(-1); }
            public String getColumnName(int c) { return props.get("columns").split(",")[column(c)]; }
            public Object getValueAt(int row, int c) { return (float) ((List<double[]>) get("rows")).get(row)[column(c)]; }
          }));
          break;
        default: return; // a drawable, painted by its plot
      }
      c.setInheritsPopupMenu(true);
      ((Container) parent.comp).add(comp = c, props.get("pos"));
    }

    // The table's column shown at c; for -1, how many are shown
    int column(int c) {
      int n = 0, i = 0;
      for (; i < props.get("columns").split(",").length; i++) if (!is("hide" + i) && n++ == c) return i;
      return n;
    }

    Object get(String k) { return bound.contains(k) ? run(props.get(k)) : props.get(k); }
    double d(String k) { return props.containsKey(k) ? Double.parseDouble("" + get(k)) : 0; }
    boolean is(String k) { return "true".equals("" + get(k)); }

    // A model variable's value, or what a model method returns
    Object run(String n) {
      Object m = sim.model;
      try { return m.getClass().getField(n).get(m); }
      catch (Exception e) {
        try { return m.getClass().getMethod(n).invoke(m); } catch (Exception x) { throw new RuntimeException(x); }
      }
    }

    public synchronized Element setProperty(String k, String v) {
      props.put(k, v);
      update();
      return this;
    }

    // The user set k to v: a bound variable takes it, then the action runs
    void edit(String k, String v) {
      try { if (bound.contains(k)) sim.model._set(props.get(k), v); }
      catch (Exception e) { shown.remove(k); }
      String a = props.get(is("on") ? "actionOn" : "action");
      if (a != null) run(a);
      sim.update();
    }

    synchronized void update() { // init sets texts as the timer runs
      for (String k : props.keySet()) {
        Object v = get(k);
        if (comp != null && !Objects.equals(v, shown.get(k))) apply(k, v);
        shown.put(k, v);
      }
      if (type.equals("plot")) {
        r = new double[] {d("xmin"), d("xmax"), d("ymin"), d("ymax")};
        if (is("auto")) {
          r = new double[] {1e300, -1e300, 1e300, -1e300};
          for (Element k : kids) k.draw(null, 0, 0);
          double dx = (r[1] - r[0]) / 10 + 0.01, dy = (r[3] - r[2]) / 10 + 0.01;
          r = new double[] {r[0] - dx, r[1] + dx, r[2] - dy, r[3] + dy};
        }
        comp.repaint();
      }
      if (table != null) table.fireTableDataChanged();
    }

    void apply(String k, Object o) {
      String s = "" + o;
      boolean b = "true".equals(s);
      JComponent j = comp instanceof JComponent ? (JComponent) comp : null;
      switch (k) {
        case "text": if (comp instanceof JLabel) ((JLabel) comp).setText(s); else ((AbstractButton) comp).setText(s); break;
        case "tooltip": j.setToolTipText(s); break;
        case "borderTitle": j.setBorder(BorderFactory.createTitledBorder(s)); break;
        case "title": ((Frame) comp).setTitle(s); break;
        case "visible": comp.setVisible(b); break;
        case "enabled": comp.setEnabled(b); break;
        case "selected": ((AbstractButton) comp).setSelected(b); break;
        case "variable": case "format":
          String f = props.get("format");
          ((JTextField) comp).setText(f == null ? "" + get("variable") : new DecimalFormat(f).format(get("variable")));
          break;
        case "size":
          int w = Integer.parseInt(s.split(",")[0]), h = Integer.parseInt(s.split(",")[1]);
          Dimension d = comp.getPreferredSize();
          comp.setPreferredSize(d = new Dimension(w > 0 ? w : d.width, h > 0 ? h : d.height));
          comp.setSize(d); // a window's; a component's is its layout's
          comp.revalidate();
          break;
        case "on": case "image": case "imageOn": case "imageOff":
          String p = props.get(props.containsKey("imageOn") ? is("on") ? "imageOn" : "imageOff" : "image");
          if (p != null) ((AbstractButton) comp).setIcon(new ImageIcon(View.class.getResource(p)));
          break;
        default: if (k.startsWith("hide")) table.fireTableStructureChanged();
      }
    }

    int X(double x) { return (int) (40 + (x - r[0]) * (comp.getWidth() - 45) / (r[1] - r[0])); }
    int Y(double y) { return (int) (comp.getHeight() - 20 - (y - r[2]) * (comp.getHeight() - 25) / (r[3] - r[2])); }

    void paintPlot(Graphics g) {
      int w = comp.getWidth(), h = comp.getHeight();
      g.setColor(Color.gray);
      g.drawRect(40, 5, w - 45, h - 25);
      for (int i = 0; i < 4; i++) g.drawString(String.format("%.3g", r[i]), i == 1 ? w - 40 : i == 0 ? 40 : 2, i < 2 ? h - 6 : i == 2 ? h - 20 : 15);
      g.drawString(props.getOrDefault("titleX", ""), w / 2, h - 6);
      g.drawString(props.getOrDefault("titleY", ""), 2, h / 2);
      g.setColor(Color.black);
      for (Element k : kids) k.draw(g, 0, 0);
    }

    void grow(double x, double y) {
      r = new double[] {Math.min(r[0], x), Math.max(r[1], x), Math.min(r[2], y), Math.max(r[3], y)};
    }

    // Paints a drawable and its children or, with no Graphics, grows its plot's range
    void draw(Graphics g, double ox, double oy) {
      if ("false".equals("" + get("visible"))) return;
      double x = ox + d("x"), y = oy + d("y"), s = props.containsKey("scale") ? d("scale") : 1, ex = x + s * d("dx"), ey = y + s * d("dy");
      List<double[]> pts = props.containsKey("points") ? (List<double[]>) get("points") : List.of();
      if (g == null) {
        plot.grow(x, y);
        plot.grow(ex, ey);
        if (type.equals("trail")) for (double[] p : pts) plot.grow(p[0], p[1]);
      } else {
        int px = plot.X(x), py = plot.Y(y), qx = plot.X(ex), qy = plot.Y(ey);
        switch (type) {
          case "particle": g.fillOval(px - 6, py - 6, 12, 12); break;
          case "arrow":
            g.drawLine(px, py, qx, qy);
            g.fillOval(qx - 3, qy - 3, 6, 6);
            break;
          case "text": g.drawString(props.get("text"), px + 3, py - 3); break;
          case "trail":
            for (int i = 1; i < pts.size(); i++)
              g.drawLine(plot.X(pts.get(i - 1)[0]), plot.Y(pts.get(i - 1)[1]), plot.X(pts.get(i)[0]), plot.Y(pts.get(i)[1]));
            break;
          case "ghosts":
            for (int i = Math.max(0, pts.size() - 1 - (int) d("count")); i < pts.size() - 1; i++) g.drawOval(plot.X(pts.get(i)[1]) - 6, py - 6, 12, 12);
        }
      }
      for (Element k : kids) k.draw(g, ex, ey);
    }
  }
}
