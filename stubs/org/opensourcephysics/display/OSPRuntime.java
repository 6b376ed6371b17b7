// Stand-in for OSP's OSPRuntime: the flags of the tools that a program loads (none are loaded here).
package org.opensourcephysics.display;

public class OSPRuntime {
  public static boolean loadTranslatorTool, loadVideoTool, loadExportTool;
}
