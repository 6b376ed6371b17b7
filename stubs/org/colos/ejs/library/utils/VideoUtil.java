// Stand-in for the EJS runtime's VideoUtil: no video tool here (the applet turns it off).
package org.colos.ejs.library.utils;

public class VideoUtil {
}
