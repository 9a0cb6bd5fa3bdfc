/*
 * Renders a textured figure with OpenGL ES 1.x and animates it through a state machine that runs
 * once per frame. onSurfaceCreated uploads the ten textures and probes the GPU. onSurfaceChanged
 * sets a perspective frustum and, on its first call, starts the clock. onDrawFrame then advances
 * the current state from wall-clock time and draws the body, page leaves and eyes for that state.
 * State, positions, angles and scale are fields that carry over between frames, and a
 * PhaseListener, if one is set, is told when the close, first-shrink and settle phases end.
 */
package com.draratro.mic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.animation.Interpolator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlRenderer implements GLSurfaceView.Renderer {
    /**
     * Timing of the page-leaf animation in state 4. It runs a 400 ms open swing and a 200 ms
     * pause, repeated until openCount reaches openCountMax, then 200 ms swings that stop once
     * openCount is at least openCountMin.
     */
    private static long openSwingMs = 400L;
    private static long openPauseMs = 200L;
    private static long closeSwingMs = 200L;
    private static int openCountMax = 2;
    private static int openCountMin = 1;

    /**
     * Scale keyframes for states 5 to 10 run t·0.04 → 0.4, hold, then 0.4 → 0.08 → 0.03 → 0.4, so
     * scaleMid and scaleFinal both equal scaleMax.
     */
    private static float scaleMax = 0.4f;
    private static float scaleMin = 0.04f;
    private static float scaleMid = scaleMax;
    private static float scaleStep = 0.08f;
    private static float scaleSmall = 0.03f;
    private static float scaleFinal = scaleMax;

    /**
     * Durations of states 5 to 10, in that order; their sum is totalMs.
     */
    private static long growMs = 500L;
    private static long midMs = 400L;
    private static long holdMs = 400L;
    private static long shrinkMs = 150L;
    private static long shrink2Ms = 150L;
    private static long shrink3Ms = 150L;

    /**
     * 1750 ms with the values above (500+400+400+150+150+150); SAgentView uses it as the start
     * offset of the top text's fade-in, so the text appears after these phases.
     */
    public static long totalMs = (growMs + midMs) + holdMs + shrinkMs + shrink2Ms + shrink3Ms;

    /**
     * Each sway frame adds a random whole number from swayMin to swayMax, times 0.1π radians, to
     * swayAngle; swayAmp is the peak tilt in degrees before swayScale is applied.
     */
    private static int swayMin = 0;
    private static int swayMax = 5;
    private static float swayAmp = 10.0f;

    private PhaseListener viewListener;

    private Context mContext;
    private float swayScale;
    private double swayAngle;

    /**
     * 0 idle, 1 move posY to targetY, 2 turn angleY to targetAngle, 3 sway, 4 page open/close,
     * 5–10 grow, hold and shrink phases, 11 move and turn together.
     */
    private int state = 0;
    private float posX;
    private float posY;
    private float posZ;
    private float angleY;
    private float targetY;
    private float targetAngle;
    private float scale;

    /**
     * stateStart is the wall-clock start of the current state; mDuration is the length of states
     * 1, 2 and 11.
     */
    private long stateStart;
    private long mDuration;
    private boolean swaying;
    /**
     * Entry i pairs with textureHandles[i], and the draw code picks textures by these indices, so
     * reordering this array changes which image each face shows.
     */
    public static int[] textureResIds = {
            DrawableIds.sagent_front_l,
            DrawableIds.sagent_front_r,
            DrawableIds.sagent_back_l,
            DrawableIds.sagent_back_r,
            DrawableIds.sagent_eye_l,
            DrawableIds.sagent_eye_r,
            DrawableIds.sagent_page_b,
            DrawableIds.sagent_front,
            DrawableIds.sagent_back,
            DrawableIds.sagent_s
    };

    /**
     * Filled by glGenTextures in onSurfaceCreated; its length must match textureResIds and the
     * count of 10 used there.
     */
    private int[] textureHandles = new int[10];
    private boolean growNotified;

    /**
     * openStage is 0 for none, 1 for repeated open swings, 2 for looping open and close leaves,
     * and 3 for the same until the counters end it. stageStart times the open leaf and closeStart
     * the close leaf, and both leaves sweep from 360 down to 180 degrees.
     */
    private int openStage;
    private int openCount;
    private long stageStart;
    private long closeStart;
    private float openAngle;
    private float closeAngle;

    private boolean transparentBackground;
    private AgentModel model;

    private Interpolator growInterp;
    private Interpolator scaleInterp;
    private Interpolator easeInterp;

    private boolean surfaceReady;
    /**
     * Passed to glLightfv as the light position on each frame that has lighting on.
     */
    float[] lightPosition;

    /**
     * The context's resources hold the textures that onSurfaceCreated loads.
     */
    public GlRenderer(Context context) {
        mContext = context;
    }

    /**
     * Draws the left eye texture at the body position but 0.01 nearer on z, so the depth test
     * keeps it in front of the body face, turned f degrees about y.
     */
    private void drawEyeLeft(GL10 gl, float f) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ + 0.01f);
        gl.glScalef(scale, scale, scale);
        gl.glRotatef(f, 0.0f, 1.0f, 0.0f);
        model.draw(gl, textureHandles[4]);
        gl.glPopMatrix();
    }

    /**
     * Draws one page leaf turned f2 degrees about y, with f as its y scale. After the half turn,
     * the back face shows textureHandles[6] while a page stage is running and textureHandles[2]
     * otherwise.
     */
    private void drawFront(GL10 gl, float f, float f2) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ);
        gl.glScalef(scale, f, scale);
        gl.glRotatef(f2, 0.0f, 1.0f, 0.0f);
        model.draw(gl, textureHandles[1]);
        gl.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
        if (openStage > 0) {
            model.draw(gl, textureHandles[6]);
        } else {
            model.draw(gl, textureHandles[2]);
        }
        gl.glPopMatrix();
    }

    /**
     * Same as drawEyeLeft, but with the right-eye texture.
     */
    private void drawEyeRight(GL10 gl, float f) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ + 0.01f);
        gl.glScalef(scale, scale, scale);
        gl.glRotatef(f, 0.0f, 1.0f, 0.0f);
        model.draw(gl, textureHandles[5]);
        gl.glPopMatrix();
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        GL10 gl2 = gl10;
        gl2.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // All timing uses wall-clock milliseconds, so a state's progress depends on elapsed time
        // rather than on frame count.
        long now = System.currentTimeMillis();
        long delta = now - stateStart;
        // Advance the current animation state
        switch (state) {
            case 1:
                if (delta <= mDuration) {
                    float tRaw = delta / (float) mDuration;
                    float t = easeInterp.getInterpolation(tRaw);
                    // Each frame moves a fraction t of the remaining distance instead of
                    // interpolating from a fixed start, so the motion compounds per frame; e.g.
                    // posY 1, targetY 0 and t 0.5 give 0.5. As t nears 1 at the end of mDuration,
                    // posY lands near the target.
                    posY -= (posY - targetY) * t;
                    break;
                }
                // Past mDuration the state returns to idle and the listener is told the close
                // movement has ended.
                state = 0;
                if (viewListener != null) {
                    viewListener.onCloseFinished();
                    break;
                }
                break;
            case 2:
                if (delta <= mDuration) {
                    float tRaw2 = delta / (float) mDuration;
                    float t2 = easeInterp.getInterpolation(tRaw2);
                    // Same remaining-distance step as state 1, applied to angleY.
                    angleY -= (angleY - targetAngle) * t2;
                    break;
                }
                state = 0;
                break;
            case 3:
                if (swaying) {
                    // floor(random·6) gives 0 to 5, so the step is 0 to 0.5π radians; e.g. a draw
                    // of 3 adds about 0.94.
                    double step = (Math.floor(Math.random() * (swayMax - swayMin + 1)) + swayMin) * 0.1f * Math.PI;
                    swayAngle += step;
                    // Past a full turn the angle restarts at 0 instead of keeping the remainder.
                    if (swayAngle > 6.283185307179586d) {
                        swayAngle = 0.0d;
                        break;
                    }
                } else {
                    // Clearing swaying returns the tilt to 0 and ends the state.
                    swayAngle = 0.0d;
                    state = 0;
                    break;
                }
                break;
            case 4:
                switch (openStage) {
                    case 0:
                        openAngle = 0.0f;
                        closeAngle = 0.0f;
                        break;
                    case 1:
                        long phase = System.currentTimeMillis() - stageStart;
                        if (phase <= openSwingMs) {
                            // Linear sweep from 360 to 180 degrees over 400 ms; e.g. phase 200
                            // gives 270.
                            openAngle = 360.0f - ((phase / (float) openSwingMs) * 180.0f);
                        } else if (phase > openSwingMs + openPauseMs) {
                            openCount++;
                            // With openCount starting at 0, the second completed swing moves on to
                            // stage 2.
                            if (openCount == openCountMax) {
                                openStage = 2;
                                stageStart = System.currentTimeMillis();
                            }
                            stageStart = System.currentTimeMillis();
                            // The close leaf starts 100 ms after the open leaf.
                            closeStart = System.currentTimeMillis() + (closeSwingMs / 2);
                            break;
                        }
                        break;
                    case 2:
                    case 3:
                        long phase2 = System.currentTimeMillis() - stageStart;
                        // The open leaf sweeps 360 to 180 over 200 ms, then restarts in stage 2.
                        // In stage 3 each pass adds to openCount and, once openCount reaches
                        // openCountMin, the leaf holds at 180.
                        if (phase2 <= closeSwingMs) {
                            openAngle = 360.0f - ((phase2 / (float) closeSwingMs) * 180.0f);
                        } else if (openStage == 2) {
                            stageStart = System.currentTimeMillis();
                        } else {
                            openCount++;
                            if (openCount >= openCountMin) {
                                openAngle = 180.0f;
                            } else {
                                stageStart = System.currentTimeMillis();
                            }
                        }
                        // closeStart can lie in the future, so phase3 is negative for up to 100 ms
                        // and the close leaf keeps its angle until then.
                        long phase3 = System.currentTimeMillis() - closeStart;
                        if (phase3 <= closeSwingMs) {
                            if (phase3 > 0) {
                                closeAngle = 360.0f - ((phase3 / (float) closeSwingMs) * 180.0f);
                                break;
                            }
                        } else if (openStage == 2 || openCount < openCountMin) {
                            closeStart = System.currentTimeMillis();
                        } else {
                            closeAngle = 180.0f;
                            openStage = 0;
                            state = 0;
                            break;
                        }
                        break;
                }
                break;
            case 5:
                // Grows scale toward scaleMin along growInterp over growMs.
                long growDelta = now - stateStart;
                if (growDelta <= growMs) {
                    float tRaw3 = growDelta / (float) growMs;
                    float t3 = growInterp.getInterpolation(tRaw3);
                    scale = t3 * scaleMin;
                    // growNotified limits this 30% check to one pass; onSurfaceChanged clears it
                    // on the first size change.
                    if (tRaw3 > 0.3f && !growNotified) {
                        if (viewListener != null) {
                            PhaseListener listener = viewListener;
                        }
                        growNotified = true;
                    }
                    break;
                }
                // Each chained state resets stateStart at the hand-off, so every phase measures
                // its own elapsed time.
                state = 6;
                stateStart = System.currentTimeMillis();
                break;
            case 6:
                long holdDelta = now - stateStart;
                if (holdDelta <= midMs) {
                    float tRaw4 = holdDelta / (float) midMs;
                    float t4 = scaleInterp.getInterpolation(tRaw4);
                    // 0.04 to 0.4 along scaleInterp; e.g. t4 of 0.5 gives 0.22.
                    scale = scaleMin + (t4 * (scaleMid - scaleMin));
                    break;
                } else {
                    state = 7;
                    stateStart = System.currentTimeMillis();
                    break;
                }
            case 7:
                long target = now - stateStart;
                // State 7 only waits holdMs at full scale.
                if (target > holdMs) {
                    state = 8;
                    stateStart = System.currentTimeMillis();
                    break;
                }
                break;
            case 8:
                long shrinkDelta = now - stateStart;
                if (shrinkDelta <= shrinkMs) {
                    float tRaw5 = shrinkDelta / (float) shrinkMs;
                    float t5 = easeInterp.getInterpolation(tRaw5);
                    // 0.4 down to 0.08; onGrowFinished fires when this shrink ends.
                    scale = scaleMid + (t5 * (scaleStep - scaleMid));
                    break;
                } else {
                    state = 9;
                    stateStart = System.currentTimeMillis();
                    if (viewListener != null) {
                        viewListener.onGrowFinished();
                    }
                    break;
                }
            case 9:
                long shrink2Delta = now - stateStart;
                if (shrink2Delta <= shrink2Ms) {
                    float tRaw6 = shrink2Delta / (float) shrink2Ms;
                    float t6 = easeInterp.getInterpolation(tRaw6);
                    // 0.08 down to 0.03.
                    scale = scaleStep + (t6 * (scaleSmall - scaleStep));
                    break;
                } else {
                    state = 10;
                    stateStart = System.currentTimeMillis();
                    break;
                }
            case 10:
                long shrink3Delta = now - stateStart;
                if (shrink3Delta <= shrink3Ms) {
                    float tRaw7 = shrink3Delta / (float) shrink3Ms;
                    float t7 = easeInterp.getInterpolation(tRaw7);
                    // 0.03 back up to 0.4; when this ends, state returns to idle and
                    // onSettleFinished fires.
                    scale = scaleSmall + (t7 * (scaleFinal - scaleSmall));
                    break;
                } else {
                    state = 0;
                    if (viewListener != null) {
                        viewListener.onSettleFinished();
                    }
                    break;
                }
            case 11:
                // Moves posY and turns angleY by the same fraction on each frame.
                if (delta <= mDuration) {
                    float tRaw8 = delta / (float) mDuration;
                    float t8 = easeInterp.getInterpolation(tRaw8);
                    angleY -= (angleY - targetAngle) * t8;
                    posY -= (posY - targetY) * t8;
                    break;
                } else {
                    state = 0;
                    break;
                }
        }
        if (model != null) {
            // Lighting is turned on each frame except for GPU types 3 and 5 found in
            // onSurfaceCreated; it is disabled again at the end of the frame, so each frame starts
            // unlit.
            if (!(model.gpuType == 5 || model.gpuType == 3)) {
                gl2.glEnable(GL10.GL_LIGHTING);
                gl2.glEnable(GL10.GL_LIGHT0);
                gl2.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
            }
        }
        gl2.glMatrixMode(GL10.GL_MODELVIEW);
        // The modelview matrix is rebuilt from identity every frame; each part then pushes and
        // pops its own transform.
        gl2.glLoadIdentity();
        gl2.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, new float[]{0.5f, 0.5f, 0.5f, 1.0f}, 0);
        gl2.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, new float[]{0.8f, 0.8f, 0.8f, 1.0f}, 0);
        gl2.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, new float[]{0.5f, 0.5f, 0.5f, 1.0f}, 0);
        gl2.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 0.0f);
        float currentScale = scale;
        switch (state) {
            // Page animation draws the body back to back with textures 0 and 3, then the leaves.
            case 4:
                float y = angleY;
                gl2.glPushMatrix();
                gl2.glTranslatef(posX, posY, posZ);
                gl2.glScalef(scale, currentScale, scale);
                gl2.glRotatef(y, 0.0f, 1.0f, 0.0f);
                model.draw(gl2, textureHandles[0]);
                gl2.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                model.draw(gl2, textureHandles[3]);
                gl2.glPopMatrix();
                switch (openStage) {
                    case 0:
                        drawFront(gl2, currentScale, angleY);
                        break;
                    case 1:
                        // The base leaf follows openAngle only while it is above 330, early in a
                        // swing, and lies flat otherwise; the extra leaves drawn below show the
                        // full swing.
                        if (openAngle > 330.0f) {
                            drawFront(gl2, currentScale, openAngle);
                            break;
                        } else {
                            drawFront(gl2, currentScale, 0.0f);
                            break;
                        }
                    case 2:
                    case 3:
                        if (openAngle > 315.0f) {
                            drawFront(gl2, currentScale, openAngle);
                            break;
                        } else if (closeAngle > 315.0f) {
                            drawFront(gl2, currentScale, closeAngle);
                            break;
                        } else {
                            drawFront(gl2, currentScale, 0.0f);
                            break;
                        }
                }
                // Stage 1 and above add a leaf at openAngle, and stages 2 and 3 add another at
                // closeAngle, so up to three leaves are drawn.
                if (openStage > 0) {
                    drawFront(gl2, currentScale, openAngle);
                }
                if (openStage >= 2) {
                    drawFront(gl2, currentScale, closeAngle);
                    break;
                }
                break;
            // In the hold states 6 and 7 a single quad with texture 9 replaces the body.
            case 6:
            case 7:
                float y3 = angleY;
                gl2.glPushMatrix();
                gl2.glTranslatef(posX, posY, posZ);
                gl2.glScalef(scale, currentScale, scale);
                gl2.glRotatef(y3, 0.0f, 1.0f, 0.0f);
                model.draw(gl2, textureHandles[9]);
                gl2.glPopMatrix();
                break;
            default:
                float y2 = angleY;
                gl2.glPushMatrix();
                gl2.glTranslatef(posX, posY, posZ);
                gl2.glScalef(scale, currentScale, scale);
                // The sway tilt of sin(swayAngle)·swayAmp·swayScale degrees about the (1,1,1) axis
                // is applied before the y turn.
                gl2.glRotatef((float) (Math.sin(swayAngle) * swayAmp * swayScale), 1.0f, 1.0f, 1.0f);
                gl2.glRotatef(y2, 0.0f, 1.0f, 0.0f);
                model.draw(gl2, textureHandles[7]);
                gl2.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                model.draw(gl2, textureHandles[8]);
                gl2.glPopMatrix();
                break;
        }
        float currentScale2 = scale;
        // In state 4 the eyes appear only in the cases below; in every other state both turn with
        // angleY.
        switch (state) {
            case 4:
                if (openStage == 0) {
                    // With no page stage, the left eye shows only once closeAngle is under 270 and
                    // turns with it.
                    if (closeAngle < 270.0f) {
                        drawEyeLeft(gl2, closeAngle);
                        drawEyeRight(gl2, 0.0f);
                        break;
                    }
                } else if (openStage == 1 && openCount <= 0 && openAngle > 270.0f) {
                    drawEyeLeft(gl2, 0.0f);
                    drawEyeRight(gl2, openAngle);
                    break;
                }
                break;
            default:
                drawEyeLeft(gl2, angleY);
                drawEyeRight(gl2, angleY);
                break;
        }
        int currentState = state;
        gl2.glDisable(GL10.GL_LIGHTING);
        gl2.glDisable(GL10.GL_LIGHT0);
        gl2.glDisable(GL10.GL_LIGHTING);
        gl2.glDisable(GL10.GL_LIGHT0);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
        SAgentView.logTrace();
        gl10.glViewport(0, 0, i, i2);
        float aspect = ((float) i2) / i;
        gl10.glMatrixMode(GL10.GL_PROJECTION);
        gl10.glLoadIdentity();
        // Half extent of the near plane (near = 0.1)
        float halfWidth = (float) (0.1f * Math.tan(0.45378562808036804d));
        // Half height is half width times height/width, so the horizontal view stays fixed and a
        // taller surface sees more vertically; e.g. 480×800 gives an aspect of about 1.67.
        float halfHeight = halfWidth * aspect;
        gl10.glFrustumf(-halfWidth, halfWidth, -halfHeight, halfHeight, 0.1f, 10.0f);
        // Only the first size change starts the timing; later changes keep the running animation's
        // clock.
        if (!surfaceReady) {
            surfaceReady = true;
            stateStart = System.currentTimeMillis();
            growNotified = false;
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        SAgentView.logTrace();
        // Handle i receives the bitmap decoded from textureResIds[i]; nearest filtering keeps
        // texels unblended when scaled.
        gl10.glGenTextures(10, textureHandles, 0);
        for (int index = 0; index < 10; index++) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), textureResIds[index]);
            gl10.glBindTexture(GL10.GL_TEXTURE_2D, textureHandles[index]);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        }
        // The model is created only here, after the textures are uploaded.
        model = new AgentModel();
        gl10.glDisable(GL10.GL_DITHER);
        gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        // A transparent clear colour lets the view behind show through when transparentBackground
        // is set; otherwise the background is grey.
        if (transparentBackground) {
            gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            gl10.glClearColor(0.25f, 0.25f, 0.25f, 1.0f);
        }
        gl10.glEnable(GL10.GL_CULL_FACE);
        gl10.glFrontFace(GL10.GL_CCW);
        gl10.glShadeModel(GL10.GL_SMOOTH);
        gl10.glEnable(GL10.GL_DEPTH_TEST);
        gl10.glEnable(GL10.GL_BLEND);
        gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The alpha test drops fully transparent texels, so they write no depth and do not hide
        // parts drawn later behind them.
        gl10.glEnable(GL10.GL_ALPHA_TEST);
        gl10.glAlphaFunc(GL10.GL_GREATER, 0.0f);
        if (model != null) {
            AgentModel helper = model;
            GL10 gl2 = gl10;
            String extensions = gl2.glGetString(GL10.GL_EXTENSIONS);
            String renderer = gl2.glGetString(GL10.GL_RENDERER);
            boolean supportsDrawTexture = extensions.contains("draw_texture");
            // Pick the first known GPU name contained in the renderer string
            int i = 1;
            // Only indices 1 to 5 are tried; if none matches, gpuType keeps the value AgentModel
            // gave it, and types 3 and 5 later turn lighting off.
            while (true) {
                if (i >= 6) {
                    break;
                } else if (renderer.contains(helper.gpuNames[i])) {
                    helper.gpuType = i;
                    break;
                } else {
                    i++;
                }
            }
            String gpuName = "GPU Name: " + helper.gpuNames[helper.gpuType];
            SAgentView.logTrace();
            String extensionInfo = "renderer: " + renderer;
            SAgentView.logTrace();
            String drawTextureInfo = "supportsDrawTextureExtension: " + supportsDrawTexture;
            SAgentView.logTrace();
        }
    }
}
