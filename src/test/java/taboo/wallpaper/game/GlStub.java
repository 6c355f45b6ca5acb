/*
 * Answers every GL call through a dynamic proxy. surface points the current Gdx.graphics at the
 * proxy and applies a size. frame resets the count, runs one frame and returns what it drew. The
 * proxy answers just enough for shaders, textures and meshes to set up. drawnQuads is shared
 * static state, so only one frame can be counted at a time.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's GL driver, so the real Android backend runs create, resize and render
 * with no EGL; it counts the quads that each frame draws.
 */
class GlStub {

    static int drawnQuads;
    private static int nextId;

    /**
     * One object implements both GL20 and GL10, so it can go to setGL20 and to the renderer
     * callbacks that take GL10.
     */
    static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class, GL10.class},
            (proxy, method, args) -> {
                String name = method.getName();
                // Ids start at 1 and keep rising across all calls, since 0 means no object in GL.
                // && binds tighter than ||, so only glGen calls that return an int get an id.
                if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen") && method.getReturnType() == int.class)
                    return ++nextId;
                // Reporting success for compile and link lets shader programs pass their checks.
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                    ((IntBuffer) args[2]).put(0, 1);
                if (name.equals("glGetIntegerv") && (int) args[0] == GL20.GL_MAX_TEXTURE_SIZE)
                    ((IntBuffer) args[1]).put(0, 4096);
                // Each quad is drawn as two triangles, six indices, so a count of 186 adds 31.
                if (name.equals("glDrawElements"))
                    drawnQuads += (int) args[1] / 6;
                if (name.equals("glGetString"))
                    return "2.0";
                // Any other call returns the zero value of its type, or null for objects and void.
                Class<?> type = method.getReturnType();
                if (type == boolean.class)
                    return false;
                if (type == int.class)
                    return 0;
                return type == float.class ? (Object) 0f : null;
            });

    /** The surface of the backend that Gdx.graphics now is: create and resize to width x height. */
    static AndroidGraphics surface(int width, int height) {
        // Gdx.graphics is whichever backend was started last, so call this right after starting
        // the one to drive.
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(GL);
        graphics.onSurfaceChanged((GL10) GL, width, height);
        return graphics;
    }

    /** One frame; returns the quads it drew. */
    static int frame(AndroidGraphics graphics) {
        drawnQuads = 0;
        graphics.onDrawFrame((GL10) GL);
        return drawnQuads;
    }
}
