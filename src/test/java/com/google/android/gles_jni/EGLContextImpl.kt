/*
 * Test stand-in for Android's native EGL context, handed out by the EGLImpl stand-in.
 */
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

class EGLContextImpl(val handle: Long = 0) : EGLContext() {
    override fun getGL(): GL? = null
}
