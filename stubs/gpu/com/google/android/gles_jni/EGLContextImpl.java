// Stand-in for Android's EGL context: the real one builds a JNI GLImpl when made (EGL10's EGL_NO_CONTEXT
// is one), which the test JVM cannot load. This one holds no GL; the GPU stand-in is handed in instead.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	/**
	 * Drops the handle, which Android's class keeps.
	 */
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
