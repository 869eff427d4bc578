// Stand-in for the GPU: one GL20 and GL10 that answers as a driver accepting everything (an id for each
// shader and program, compile and link status 1, an "OpenGL ES 2.0" version, zeros elsewhere). It draws nothing.
package com.telsavik.lwp;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

final class GlStandIn {
	static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GlStandIn.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class },
				(proxy, method, args) -> {
					String name = method.getName();
					// Every glCreate call returns the same id 1, where a driver hands out a new id
					// each time.
					if (name.startsWith("glCreate"))
						return 1;
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
							&& (args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS)))
						((IntBuffer) args[2]).put(0, 1);
					Class<?> type = method.getReturnType();
					if (type == String.class)
						return "OpenGL ES 2.0 stand-in";
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
	}
}
