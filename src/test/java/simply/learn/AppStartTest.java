/*
 * Starts the launcher activity under Robolectric with native graphics, lays out and draws its
 * whole window at 1080 by 1920 pixels and saves that as a PNG. It then collects the visible texts
 * and checks the tab titles, a category and the ad SDK setup.
 */
package simply.learn;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import simply.learn.catalog.StudyRepository;
import simply.learn.view.StartTabActivity;

/**
 * Starts the app as its launcher does, prints the texts of the first screen and writes a
 * screenshot of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnTheMainScreen() throws Exception {
        // Sets the shared repository to an empty catalog so that the launch begins from empty
        // lists.
        StudyRepository.getInstance().setCatalog(new ArrayList<>(), new ArrayList<>());
        StartTabActivity activity = Robolectric.buildActivity(StartTabActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to the full screen size. Without measure and layout
        // before draw, the views would have no size and the bitmap would stay blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist. Try-with-resources
        // closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);
        assertTrue(texts.contains("Phrases") && texts.contains("Quiz") && texts.contains("Study"));
        assertTrue(texts.contains("Greetings"));
        // The ad SDK must already be initialised by the time setup() returns.
        assertTrue(MobileAds.isInitialized());
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, and empty TextViews add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
