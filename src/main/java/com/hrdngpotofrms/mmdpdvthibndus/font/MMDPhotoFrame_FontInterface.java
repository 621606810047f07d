package com.hrdngpotofrms.mmdpdvthibndus.font;

import android.graphics.Shader;

/**
 * Implemented by the activity that hosts FrameShaderFragment; receives the picked texture.
 */
public interface MMDPhotoFrame_FontInterface {
    /**
     * Called with the shader of the picked texture; MainActivity fills the frame text with it.
     */
    void setShader(Shader shader);
}
