// Stand-in for the image-transform type of the image loader that the ad SDK bundles under this
// shrunk name (not served here); the loader itself hands on to Picasso.
package b.a.a;

import android.graphics.Bitmap;

public interface c0 {
    Bitmap a(Bitmap source);

    String a();
}
