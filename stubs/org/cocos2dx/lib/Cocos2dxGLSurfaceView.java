/*
 * Stand-in for the Cocos2d-x engine's game view (not a renderer): a GL surface view that nothing
 * draws on.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
