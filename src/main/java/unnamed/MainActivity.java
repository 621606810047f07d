/*
 * Shows the frame text and the app wall. As MMDPhotoFrame_FontInterface, it paints the text with
 * whatever shader the texture picker hands over. onCreate sets the wall's publisher id and the
 * device language before inserting its layout and starting the background load.
 */
package unnamed;

import android.graphics.Shader;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hrdngpotofrms.mmdpdvthibndus.font.MMDPhotoFrame_FontInterface;

import java.util.Locale;

/**
 * The launcher activity: the frame's text, the app wall and the texture picker, whose texture
 * fills the text.
 */
public final class MainActivity extends FragmentActivity implements MMDPhotoFrame_FontInterface {
    static final String PUBLISHER_ID = "1";

    TextView frameText;
    AppWallView appWall;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frameText = findViewById(R.id.frameText);

        appWall = new AppWallView();
        appWall.publisherId = PUBLISHER_ID;
        appWall.locale = Locale.getDefault().getLanguage();
        ((FrameLayout) findViewById(R.id.appWall)).addView(appWall.createLayout(this));
        appWall.new AppLoadTask((byte) 0).execute();
    }

    @Override
    public final void setShader(Shader shader) {
        frameText.getPaint().setShader(shader);
        // Changing the Paint's shader does not redraw the view, so invalidate is needed for the
        // new texture to appear.
        frameText.invalidate();
    }
}
