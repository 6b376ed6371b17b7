// Stand-in for the EJS runtime's MoodleConnection: the Moodle server is not rebuilt, so nothing is sent.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) { }
}
