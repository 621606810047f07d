/*
 * Shows frame images in a grid with three tab sets and turns the tapped image into a mirrored
 * BitmapShader for the host activity. The host must implement MMDPhotoFrame_FontInterface, because
 * onAttach casts it. selectedTab ties the grid's adapter to the array used on a tap: each tab
 * button sets both together, and the tap handler decodes the resource at the tapped position from
 * the array that selectedTab names.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hrdngpotofrms.mmdpdvthibndus.font.MMDPhotoFrame_FontInterface;

public final class FrameShaderFragment extends Fragment {
    ImageGridAdapter adapter;
    GridView gridView;

    Button firstButton;
    Button secondButton;
    Button thirdButton;

    /**
     * Holds 0, 1 or 2 for the first, second or third set. It must match the set the adapter shows,
     * or a tap would decode an image from a different array.
     */
    int selectedTab;

    Bitmap selectedBitmap;
    Shader shader;

    MMDPhotoFrame_FontInterface frameHost;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity ctx) {
        // Throws ClassCastException when the activity does not implement the interface; the cast
        // runs before any tap can call setShader.
        frameHost = (MMDPhotoFrame_FontInterface)ctx;
        super.onAttach(ctx);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_image_shader, container, false);

        gridView = view.findViewById(R.id.gridView);

        firstButton = view.findViewById(R.id.firstTab);
        secondButton = view.findViewById(R.id.secondTab);
        thirdButton = view.findViewById(R.id.thirdTab);

        // The grid starts on the set that selectedTab names: the first until a tab is picked, and
        // the picked one when the view is rebuilt from the back stack.
        adapter = new ImageGridAdapter(getActivity(), selectedTab == 1 ? ImageSets.secondSet
                : selectedTab == 2 ? ImageSets.thirdSet : ImageSets.firstSet);
        gridView.setAdapter(adapter);


        return view;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has looked up the buttons and the grid.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedTab = 0;
                adapter = new ImageGridAdapter(getActivity(), ImageSets.firstSet);
                gridView.setAdapter(adapter);

            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedTab = 1;
                adapter = new ImageGridAdapter(getActivity(), ImageSets.secondSet);
                gridView.setAdapter(adapter);
            }
        });
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedTab = 2;
                adapter = new ImageGridAdapter(getActivity(), ImageSets.thirdSet);
                gridView.setAdapter(adapter);

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the shown adapter uses; for example, after
                // the second tab is chosen, position 3 decodes ImageSets.secondSet[3].
                if (selectedTab == 0) {
                    selectedBitmap = BitmapFactory.decodeResource(getResources(), ImageSets.firstSet[position]);
                }
                if (selectedTab == 1) {
                    selectedBitmap = BitmapFactory.decodeResource(getResources(), ImageSets.secondSet[position]);
                }
                if (selectedTab == 2) {
                    selectedBitmap = BitmapFactory.decodeResource(getResources(), ImageSets.thirdSet[position]);
                }
                // MIRROR on both axes repeats the image flipped at each edge, so an area larger
                // than the bitmap is filled without visible seams.
                shader = new BitmapShader(selectedBitmap,  Shader.TileMode.MIRROR,  Shader.TileMode.MIRROR);
                // Every tap decodes the bitmap again and hands the host a new shader.
                frameHost.setShader(shader);



            }
        });
    }


}
