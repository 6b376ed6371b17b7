/*
 * Builds the runtime controller that ties a DynamicXTrajectoryVisualizer model to its view, then
 * sets the frame rate, steps per display, autoplay, a description page and the locale. The
 * constructor writes itself into the model's _simulation field and the new view into the model's
 * _view field before the first reset runs. setViewLocale pushes display text, number formats,
 * sizes, tooltips and icon paths onto named view elements. getWindowsList and getMainWindow name
 * the five frames, with plottingFrame as the main one. initEmersion runs after construction and
 * attaches a MoodleConnection only when the applet supplies every required parameter.
 */
package users.dav.wc.mech_newton_law.DynamicXTrajectoryVisualizer_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * The Simulation for the Model.
 *
 *               Simulation for the DynamicXTrajectoryVisualizer project

 */


class DynamicXTrajectoryVisualizerSimulation extends Simulation  {

  /**
   * The applet passes either "plottingFrame" and its parent frame, or null for both, as
   * _plottingFrame and _frame; both go straight to the view constructor. The order below matters:
   * codebase, model and view are set before reset, so the reset acts on a complete model and view.
   */
  public DynamicXTrajectoryVisualizerSimulation(final DynamicXTrajectoryVisualizer _model,final String _plottingFrame,final Frame _frame,final URL _codebase,final boolean _autoplay) {

    // The video helper is put in the inherited videoUtil field before the view is built.
    videoUtil = new VideoUtil();
    // osp_ejs counts only when it equals exactly "true"; a missing property gives null and
    // "true".equals(null) is false. If reading the property throws, for example under applet
    // security limits, the catch treats the run as not under EJS.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs")));		 }
    catch (Exception ex) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    // The back-link is written straight into the model's field, so the model can reach this
    // simulation from this point on.
    _model._simulation  = this;
    // One expression stores the view both in the model's _view field and as this simulation's
    // view, so both refer to the same object.
    setView(_model._view = new DynamicXTrajectoryVisualizerView(this,_plottingFrame,_frame));
    // The window is captured only for applet runs; the name "plottingFrame" must match the frame
    // element named in setViewLocale and getMainWindow.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"plottingFrame");
    setFPS(20);
    // Steps per display times the 20 FPS above gives the model steps per second. For example, a
    // preferred value of 5 gives 100 model steps each second while running.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches call reset once. When _autoplay is true, autoplay is switched on before the
    // reset, so the reset starts the simulation; otherwise it is switched off after it.
    if (_autoplay) { setAutoplay(true); reset(); }
    else {  reset(); setAutoplay(false); }
    // The title matches the page that the applet registers through _addHtmlPageInfo, at 667 by
    // 310. recreateDescriptionPanel then rebuilds the panel so that the new page appears.
    addDescriptionPage("Dynamic Trajectory Animators",667,310,true);
    recreateDescriptionPanel();
    // An applet "locale" parameter wins. Otherwise the current locale item is applied again, so
    // setViewLocale still runs at startup. Both branches pass false.
    if ( _model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null )
      setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else setLocaleItem(getLocaleItem(),false);
  }


  /**
   * Builds a new list on each call, so a caller that changes it does not affect later calls.
   */
  public List<String> getWindowsList(){
    List<String> list = new ArrayList<String>();
    // The five names must match frame elements of the view; each one also appears in
    // setViewLocale.
    list.add("plottingFrame"); list.add("dataFrame"); list.add("positionFrame"); list.add("velocityFrame"); list.add("teacherControlFrame");
    return list;
  }
  /**
   * The same name that the constructor uses when the applet captures the window.
   */
  public String getMainWindow() { return "plottingFrame"; }

  /**
   * Sets the View locale.
   */
  protected void setViewLocale() {
// Set the strings in the current view
    getView().getElement("plottingFrame").setProperty("size","752,210");
    // A getElement call with no setProperty only looks the element up and sets nothing.
    getView().getElement("upperPanel");
    getView().getElement("functionPanel");
    getView().getElement("fxPanel");
    getView().getElement("fxLabel").setProperty("text", " Fx(x,v,t) = ");
    getView().getElement("fx").setProperty("size", "0,23").setProperty("tooltip", "Force in x-direction");
    getView().getElement("plottingPanel").setProperty("titleX","x").setProperty("titleY","y");
    getView().getElement("ghostSet");
    getView().getElement("particle");
    getView().getElement("vArrow");
    getView().getElement("fArrow");
    getView().getElement("vText").setProperty("text", "V");
    getView().getElement("fText").setProperty("text", "F");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size", "200,23");
    // imageOn shows play and imageOff shows pause, so the button icon changes with the running
    // state.
    getView().getElement("startButton").setProperty("tooltip","Starts and stops the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif").setProperty("tooltip","Setp the simulation");
    getView().getElement("resetTimeButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip", "Reset the simulation time");
    getView().getElement("docButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/value.gif").setProperty("tooltip", "Load documentation file");
    getView().getElement("toolButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/wrench_monkey.gif");
    getView().getElement("initialConditions");
    getView().getElement("massPanel");
    getView().getElement("massLabel").setProperty("text", " m =");
    // "0.0#" is read as a decimal pattern with at least one and at most two fraction digits: a
    // mass of 2 shows as 2.0, and 1.234 shows as 1.23.
    getView().getElement("massField").setProperty("format", "0.0#").setProperty("size", "0,24").setProperty("tooltip", "Particle mass");
    getView().getElement("x0Panel");
    getView().getElement("x0Label").setProperty("text", " x0 =");
    getView().getElement("x0Field").setProperty("format", "0.0#").setProperty("size", "0,24").setProperty("tooltip", "Inital particle x-postion");
    getView().getElement("vx0Panel");
    getView().getElement("vx0Label").setProperty("text", " vx0 =");
    getView().getElement("vx0Field").setProperty("format", "0.0#").setProperty("size", "0,24").setProperty("tooltip", "Initial particle x-velocity");
    getView().getElement("tPanel");
    getView().getElement("tLabel").setProperty("text", " t =");
    // "0.###" forces no fraction digits and allows up to three: a time of 2 shows as 2, and
    // 1.23456 shows as 1.235.
    getView().getElement("tField").setProperty("format", "0.###").setProperty("size", "0,23").setProperty("tooltip", "time");
    getView().getElement("checkPanel");
    getView().getElement("graphLabel").setProperty("text", " Graph:");
    getView().getElement("showXYGraphCheck").setProperty("text", "x");
    getView().getElement("showVGraphCheck").setProperty("text", "v");
    getView().getElement("showTableCheck").setProperty("text", "table");
    getView().getElement("dataFrame").setProperty("title", "Data").setProperty("size","300,300");
    getView().getElement("xyDataTable");
    getView().getElement("tableControlPanel");
    getView().getElement("eraseTableButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("tooltip", "Clear the data table");
    getView().getElement("stridePanel");
    getView().getElement("strideLabel").setProperty("text", " stride = ");
    // The "0" pattern shows the stride as a whole number with no fraction.
    getView().getElement("strideField").setProperty("format", "0");
    getView().getElement("optionPanel");
    // The element name hidelLabel must match the view's element name exactly, or the lookup fails.
    getView().getElement("hidelLabel").setProperty("text", "Hide columns: ");
    getView().getElement("hideXCheck").setProperty("text", "X");
    getView().getElement("hideVCheck").setProperty("text", "V");
    getView().getElement("hideACheck").setProperty("text", "A");
    getView().getElement("positionFrame").setProperty("title", "Position").setProperty("size","300,300");
    getView().getElement("positionPlottingPanel").setProperty("titleX","t");
    // The position trail plots x against t; its axis labels agree with the panel's titleX of "t"
    // on the line above.
    getView().getElement("xTrail").setProperty("xLabel","t").setProperty("yLabel","x");
    getView().getElement("positionControlPanel");
    getView().getElement("erasePositionButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("size", "40,23").setProperty("tooltip", "Clear the x-graph");
    getView().getElement("positionVarsPanel");
    getView().getElement("xpPanel");
    getView().getElement("xpLabel").setProperty("text", " x =");
    getView().getElement("xpField").setProperty("format", "0.###").setProperty("size", "0,23");
    getView().getElement("timePanel");
    getView().getElement("tpLabel").setProperty("text", " t =");
    getView().getElement("tpField").setProperty("format", "0.###").setProperty("size", "0,23");
    getView().getElement("velocityFrame").setProperty("title", "Velocity").setProperty("size","300,300");
    getView().getElement("velocityPlottingPanel").setProperty("titleX","t");
    // The velocity trail plots vx against t, in the same way as the position trail.
    getView().getElement("vxTrail").setProperty("xLabel","t").setProperty("yLabel","vx");
    getView().getElement("vControlPanel");
    getView().getElement("eraseVelocityButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("size", "40,23").setProperty("tooltip", "Clear the v-graph");
    getView().getElement("velocityVarsPanel");
    getView().getElement("vxPanel");
    getView().getElement("vxLabel").setProperty("text", " vx =");
    getView().getElement("vxField").setProperty("format", "0.###").setProperty("size", "0,23").setProperty("tooltip", "current velocity");
    getView().getElement("timePanel2");
    getView().getElement("tpLabel2").setProperty("text", " t =");
    getView().getElement("tpField2").setProperty("format", "0.###").setProperty("size", "0,23");
    // The teacher frame gets a wide, short size of 770 by 119, which differs from the 300 by 300
    // used for the data, position and velocity frames.
    getView().getElement("teacherControlFrame").setProperty("title", "Teacher Control").setProperty("size", "770,119");
    getView().getElement("teacherControlPanel");
    getView().getElement("displayPanel");
    getView().getElement("dataPanel").setProperty("borderTitle", "Data");
    getView().getElement("tableCheck").setProperty("text", "Table").setProperty("tooltip", "Show the data table");
    getView().getElement("toolCheck").setProperty("text", "Tool").setProperty("tooltip", "Show the data tool");
    getView().getElement("decorationPanel").setProperty("borderTitle", "Decoration");
    getView().getElement("dragCheck").setProperty("text", "drag").setProperty("tooltip", "Allow user to drag the mass");
    getView().getElement("velocityCheck").setProperty("text", "v scale:").setProperty("tooltip", "Show velocity vector");
    getView().getElement("vScaleField").setProperty("format", "0.#").setProperty("tooltip", "Velocity vector scale");
    getView().getElement("forceCheck").setProperty("text", "F scale:").setProperty("tooltip", "Show force vector");
    getView().getElement("fScaleField").setProperty("format", "0.#").setProperty("tooltip", "Velocity vector scale");
    getView().getElement("ngLabel").setProperty("text", " ghost:");
    // The "0" format shows the ghost count as a whole number.
    getView().getElement("ngFieldField").setProperty("format", "0").setProperty("tooltip", "Number of ghosts");
    getView().getElement("positionGraphPanel").setProperty("borderTitle", "Graphs");
    getView().getElement("xCheck").setProperty("text", "x(t)");
    getView().getElement("vCheck").setProperty("text", "v(t)");
    getView().getElement("variablesPanel").setProperty("borderTitle", "Variables");
    getView().getElement("mCheck").setProperty("text", "m").setProperty("tooltip", "Show mass");
    getView().getElement("r0Check").setProperty("text", "r0").setProperty("tooltip", "Show initial position");
    getView().getElement("v0Check").setProperty("text", "vo").setProperty("tooltip", "Show initial velocity");
    getView().getElement("timeCheck").setProperty("text", "t").setProperty("tooltip", "Show time field");
    getView().getElement("scalePanel");
    getView().getElement("xscalePanel");
    getView().getElement("autoscaleCheck").setProperty("text", "autoscale").setProperty("tooltip", "Autoscale XY space view");
    getView().getElement("xminPanel");
    getView().getElement("xminLabel").setProperty("text", "x min=");
    getView().getElement("xminField").setProperty("format", "0.0##");
    getView().getElement("xmaxPanel");
    getView().getElement("xmaxLabel").setProperty("text", "x max=");
    getView().getElement("xmaxField").setProperty("format", "0.0##");
    getView().getElement("dtPanel");
    // The Java escape leaves one backslash, so the label text holds the sequence $\Delta$ followed
    // by "t".
    getView().getElement("dtLabel").setProperty("text", " $\\Delta$t =");
    getView().getElement("dtField").setProperty("format", "0.##").setProperty("tooltip", "Time step");
    getView().getElement("maxTimePanel");
    getView().getElement("maxTimeLabel").setProperty("text", " max t =");
    getView().getElement("maxTimeField").setProperty("format", "0.0#").setProperty("size", "0,24").setProperty("tooltip", "Maximum simulation time");
    getView().getElement("forceEquationCheck").setProperty("text", "F equation").setProperty("tooltip", "Show force equation");
    getView().getElement("parametersPanel");
    getView().getElement("savePanel");
    getView().getElement("saveButton").setProperty("text", "Save").setProperty("tooltip", "Saves the state.");
    getView().getElement("studentCheck").setProperty("text", "student").setProperty("tooltip", "Save student mode state without customization option");
    getView().getElement("filePanel");
    getView().getElement("fileLabel").setProperty("text", " doc: ");
    getView().getElement("fileField").setProperty("tooltip", "Documentation file or URL");
    getView().getElement("msgPanel");
    getView().getElement("msgLabel").setProperty("text", " msg:");
    getView().getElement("msgField").setProperty("tooltip", "Startup message");
    getView().getElement("titlePanel");
    getView().getElement("titleLabel").setProperty("text", " title:");
    getView().getElement("titleField").setProperty("size", "0,24").setProperty("tooltip", "Frame title");
    getView().getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("size", "40,23").setProperty("tooltip", "Reset all parameters");
    // The base class call comes last, after every element property here has been set.
    super.setViewLocale();
  }

	/** 
	 * Lets the simulation finish starting up.
	*/ 

	public LauncherApplet initEmersion() {
    		// The base class does the remaining startup and returns the launching applet, which
    		// may be null; the null check below handles that case.
    		LauncherApplet applet = super.initEmersion();
	    	// Set up a MoodleConnection when all the needed applet parameters are given
	    	if ((applet!=null) && (applet.getParameter("moodle_upload_file")!=null) && 
	    			(applet.getParameter("ejsapp_id")!=null) &&
	    			(applet.getParameter("user_id")!=null) && (applet.getParameter("context_id")!=null) &&
	    			(applet.getParameter("language")!=null) && (applet.getParameter("username")!=null)) {
	    	    	// The connection goes into the inherited eMersion field. It is made only when
	    	    	// all six parameters are present; if any one is missing, the field is left
	    	    	// unchanged.
	    	    	eMersion = new MoodleConnection(applet,this);
	    	}
	    	// The same applet goes back to the caller whether or not a connection was made.
	    	return applet;
	}
}
