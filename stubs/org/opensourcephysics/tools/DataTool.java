// Stand-in for OSP's DataTool: a window that shows the data it is given as a table.
package org.opensourcephysics.tools;

import java.util.*;
import javax.swing.*;

public class DataTool extends JFrame {
  public DataTool(String title, String[] columns, List<double[]> rows) {
    super(title);
    add(new JScrollPane(new JTable(rows.stream().map(r -> Arrays.stream(r).boxed().toArray()).toArray(Object[][]::new), columns)));
    pack();
    setVisible(true);
  }
}
