// Stand-in for the device's GL thread and GL driver (see the class comment).
package host;

import android.opengl.GLSurfaceView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's GL thread and GL driver, which Robolectric doesn't have: under it
 * GLSurfaceView.setRenderer never calls the renderer. This plays the GL thread's part (surface
 * created, surface changed, then onDrawFrame in a loop on its own thread) with a GL10/GL11 whose
 * calls draw nothing: they only hand out texture and buffer names and answer glGetString.
 */
public final class GlThreadStandIn implements Runnable {
    private final GLSurfaceView.Renderer renderer;
    private final int width;
    private final int height;
    private volatile boolean running;
    private Thread thread;
    /** Frames drawn so far. */
    public final AtomicInteger frames = new AtomicInteger();

    public GlThreadStandIn(GLSurfaceView.Renderer renderer, int width, int height) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
    }

    /** A GL whose calls do nothing but hand out names and answer glGetString. */
    public static GL10 newGl() {
        final AtomicInteger names = new AtomicInteger();
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if ((name.equals("glGenTextures") || name.equals("glGenBuffers")) && args.length == 3) {
                    int[] out = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        out[(Integer) args[2] + i] = names.incrementAndGet();
                    }
                    return null;
                }
                if (name.equals("glGetString")) {
                    return "GL stand-in";
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                }
                if (type == int.class) {
                    return 0;
                }
                return null;
            }
        };
        return (GL10) Proxy.newProxyInstance(GlThreadStandIn.class.getClassLoader(),
                new Class<?>[] { GL10.class, GL11.class }, handler);
    }

    public void start() {
        running = true;
        thread = new Thread(this, "GLThread stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        GL10 gl = newGl();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, width, height);
        while (running) {
            renderer.onDrawFrame(gl);
            frames.incrementAndGet();
        }
    }

    public void stop() throws InterruptedException {
        running = false;
        if (thread != null) {
            thread.join(2000);
        }
    }
}
