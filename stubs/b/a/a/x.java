// Stand-in for the image request of the image loader that the ad SDK bundles under this shrunk name
// (not served here): it hands on to Picasso's RequestCreator.
package b.a.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(final c0 transform) {
        request.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transform.a(source);
            }

            @Override
            public String key() {
                return transform.a();
            }
        });
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
