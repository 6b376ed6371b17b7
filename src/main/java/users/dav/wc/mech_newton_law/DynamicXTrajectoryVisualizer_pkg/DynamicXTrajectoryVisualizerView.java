package users.dav.wc.mech_newton_law.DynamicXTrajectoryVisualizer_pkg;

import java.awt.Frame;
import java.util.Scanner;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

/**
 * The View: its elements are in DynamicXTrajectoryVisualizerView.txt; texts, images and sizes in setViewLocale.
 */
class DynamicXTrajectoryVisualizerView extends View {

  DynamicXTrajectoryVisualizerView(Simulation _simulation, String _replaceName, Frame _replaceOwnerFrame) {
    super(_simulation, _replaceName, _replaceOwnerFrame);
    add(new Scanner(getClass().getResourceAsStream("DynamicXTrajectoryVisualizerView.txt")).useDelimiter("\\Z").next());
  }
}
