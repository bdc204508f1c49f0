package com.belroria.ifan.videocutting;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class IFanGLSurfaceView extends GLSurfaceView {
    public IFanGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(3);
        renderer = new IFanGLRender();
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public IFanGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must precede setRenderer. The single-argument constructor sets the same renderer,
        // so renderer is set there too.
        setEGLContextClientVersion(3);
        renderer = new IFanGLRender();
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public IFanGLRender renderer;
}
