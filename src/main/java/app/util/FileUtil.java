/*
 * Creates an empty file at a path, truncating an existing one only when always is true, and maps
 * grid cells to pixel centres.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil
{

    public static void createFile(final String path, final boolean always) {
    	try {
    		final File f = new File(path);
    		if (!f.exists() || always) {
    			final FileOutputStream fos = new FileOutputStream(f, false);
    			final byte[] filler = new byte[1024];
    			fos.write(filler, 0, 0);
    			fos.flush();
    			fos.close();
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }

    public static void gridToPixel(final Vector2 result, final Vector2 loc) {
        // Adds half a cell before scaling, so loc.x = 2 gives 2.5 * 48 = 120.
        result.x = (loc.x + 0.5f) * 48.0f;
        result.y = (loc.y + 0.5f) * 48.0f;
    }
}
