/*
 * Application subclass with no members, adding no behaviour of its own.
 */
package v01.MD;

import android.app.Application;

public class MDApplication extends Application {}
