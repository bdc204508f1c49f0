/*
 * Forwards each GLSurfaceView renderer callback on the GL thread to a native method. These cover
 * surface creation, size changes and every frame, so all GL work happens in native code.
 */
package com.belroria.ifan.videocutting;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class IFanGLRender implements GLSurfaceView.Renderer {
    public final native void DrawFrameNative();
    public final native void SurfaceChangedNative(int width, int height);
    public final native void SurfaceCreatedNative(int param);


    @Override
    public void onDrawFrame(GL10 gl) {
        DrawFrameNative();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("IFanGLRenderer", "onSurfaceChanged");
        SurfaceChangedNative(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.d("IFanGLRenderer", "onSurfaceCreated");
        // Always passes the constant 1 and does not forward the EGLConfig.
        SurfaceCreatedNative(1);
    }
}
