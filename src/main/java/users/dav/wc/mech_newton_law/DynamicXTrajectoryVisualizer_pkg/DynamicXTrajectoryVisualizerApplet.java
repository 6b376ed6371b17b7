package users.dav.wc.mech_newton_law.DynamicXTrajectoryVisualizer_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
  * This class wraps the Model in a LauncherApplet.
  */

public class DynamicXTrajectoryVisualizerApplet extends LauncherApplet {

  static {
        // These static flags are set once, before any applet instance exists, so the translator,
        // video and export tools are already off when init builds the model.
        OSPRuntime.loadTranslatorTool = false;
        OSPRuntime.loadVideoTool = false;
        OSPRuntime.loadExportTool = false;
  }

  public void init() {
       super.init();
        ResourceLoader.addAppletSearchPath("/users/dav/wc/mech_newton_law/");
        ResourceLoader.addSearchPath(getCodeBase()+"users/dav/wc/mech_newton_law/");
                ResourceLoader.addSearchPath("users/dav/wc/mech_newton_law/");
					DynamicXTrajectoryVisualizer._addHtmlPageInfo("Dynamic Trajectory Animators","_default_","Dynamic Trajectory Animators","/users/dav/wc/mech_newton_law/DynamicTrajectoryVisualizer/DynamicTrajectoryVisualizer.html");
					// With a parent frame, the model is built with "plottingFrame" and that frame.
					// Without one, both are passed as null. Both branches then read _simulation
					// and _view back from the model.
					if (getParentFrame()!=null) {
						_model = new DynamicXTrajectoryVisualizer("plottingFrame",getParentFrame(),getCodeBase(),this,null,true);
						_simulation = _model._getSimulation();
						_view = _model._getView();
					} else {
						_model = new DynamicXTrajectoryVisualizer(null,null,getCodeBase(),this,null,true);
						_simulation = _model._getSimulation();
						_view = _model._getView();
					}
					// This runs only after both branches have assigned _simulation.
					_simulation.initEmersion();
  } // end of init method

  /**
   * Resets the model.
   */

  public void _reset() {
	_model._reset();
  } // end of _reset method

    /**
     * initialize the _model
     */

  public void _initialize() {
	_model._initialize();
  } // end _initialize method

    /**
     * Stops the simulation and cleans up when the applet is destroyed.
     */

   public void destroy(){
	// Exit handling goes through the model's simulation.
	_model.getSimulation().onExit();
	super.destroy();
   } // end of destroy method

} // end of class
