package com.draratro.mic.view;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured unit square that GlRenderer draws for each part of the agent, and the GPU type picked
 * from the GL renderer string (index into gpuNames, 0 when unknown).
 */
final class AgentModel {

    /** The code names no GPUs: placeholders, six as GlRenderer expects. */
    final String[] gpuNames = {"Unknown", "GPU1", "GPU2", "GPU3", "GPU4", "GPU5"};

    int gpuType = 0;

    private final FloatBuffer vertices = buffer(new float[] {
            -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f});

    private final FloatBuffer texCoords = buffer(new float[] {
            0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f});

    private static FloatBuffer buffer(float[] values) {
        final FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    /**
     * Draws the square, counter-clockwise from the front, with the given texture.
     */
    void draw(GL10 gl, int texture) {
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }
}
