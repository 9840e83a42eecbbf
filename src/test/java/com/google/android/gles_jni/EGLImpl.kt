/*
 * Test stand-in for Android's native EGL binding, which Robolectric can't load: it reports one
 * config, so AndroidGraphics finds GLES 2.0 and builds its surface view; nothing is rendered.
 */
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * Implements every EGL10 method with a fixed answer and keeps no state. Calls report success,
 * queries write nothing, and displays and surfaces come back null.
 */
class EGLImpl : EGL10 {
    /**
     * Only count[0] is written, and set to 1; the configs array is left as the caller passed it.
     */
    override fun eglChooseConfig(display: EGLDisplay?, attribs: IntArray?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?): Boolean {
        count?.set(0, 1)
        return true
    }

    override fun eglCopyBuffers(display: EGLDisplay?, surface: EGLSurface?, pixmap: Any?) = true
    /**
     * Each call builds a new EGLContextImpl with its default handle, so two calls never return the
     * same object.
     */
    override fun eglCreateContext(display: EGLDisplay?, config: EGLConfig?, share: EGLContext?, attribs: IntArray?): EGLContext = EGLContextImpl()
    /**
     * Every surface-creating method returns null, so a caller gets no surface from this binding.
     */
    override fun eglCreatePbufferSurface(display: EGLDisplay?, config: EGLConfig?, attribs: IntArray?): EGLSurface? = null
    override fun eglCreatePixmapSurface(display: EGLDisplay?, config: EGLConfig?, pixmap: Any?, attribs: IntArray?): EGLSurface? = null
    override fun eglCreateWindowSurface(display: EGLDisplay?, config: EGLConfig?, window: Any?, attribs: IntArray?): EGLSurface? = null
    override fun eglDestroyContext(display: EGLDisplay?, context: EGLContext?) = true
    override fun eglDestroySurface(display: EGLDisplay?, surface: EGLSurface?) = true
    /**
     * Returns true without writing into value, so the caller reads whatever its array already
     * held.
     */
    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray?) = true
    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, size: Int, count: IntArray?) = true
    /**
     * A new context is made on each call, so it is never the object eglCreateContext returned.
     */
    override fun eglGetCurrentContext(): EGLContext = EGLContextImpl()
    override fun eglGetCurrentDisplay(): EGLDisplay? = null
    override fun eglGetCurrentSurface(readdraw: Int): EGLSurface? = null
    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay? = null
    /**
     * The error query always reports EGL_SUCCESS, so any error check that follows a call passes.
     */
    override fun eglGetError() = EGL10.EGL_SUCCESS
    override fun eglInitialize(display: EGLDisplay?, version: IntArray?) = true
    override fun eglMakeCurrent(display: EGLDisplay?, draw: EGLSurface?, read: EGLSurface?, context: EGLContext?) = true
    override fun eglQueryContext(display: EGLDisplay?, context: EGLContext?, attribute: Int, value: IntArray?) = true
    override fun eglQueryString(display: EGLDisplay?, name: Int): String = ""
    /**
     * Like the other queries, this one leaves value untouched and returns true.
     */
    override fun eglQuerySurface(display: EGLDisplay?, surface: EGLSurface?, attribute: Int, value: IntArray?) = true
    override fun eglSwapBuffers(display: EGLDisplay?, surface: EGLSurface?) = true
    override fun eglTerminate(display: EGLDisplay?) = true
    override fun eglReleaseThread() = true
    override fun eglWaitGL() = true
    override fun eglWaitNative(engine: Int, bindTarget: Any?) = true
}
